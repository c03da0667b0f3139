/*
 * Lists the user's bills under three tabs and downloads a single bill as a PDF. onCreate builds
 * the list with an InvoiceAdapter over the bills field and loads the bill tab. Each tab click
 * calls selectTab for the highlight and then loadAccessBills or loadBills with that tab's
 * endpoint. Both loaders clear bills, post the app name and user id, rebuild bills from the
 * response's data array and notify the adapter; an empty array switches to the container view
 * instead. downloadInvoice hands a PDF URL to the system DownloadManager and registers
 * downloadReceiver, which opens the saved file once the download finishes. showProgress and
 * dismissProgress bracket each request.
 */
package com.cymeno.fitway.customer.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.InvoiceAdapter;
import com.cymeno.fitway.customer.binding.RecyclerToolbarBinding4;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.UserProfile;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceActivity extends AppCompatActivity {

    RecyclerView billsRecycler;
    RecyclerToolbarBinding4 binding;
    TextView toolbarName;
    ImageView backButton, menuButton;
    ProgressDialog progressDialog;
    /**
     * Rows shown by the adapter, filled in place by both loaders.
     */
    ArrayList<UserProfile> bills = new ArrayList<>();
    InvoiceAdapter adapter;

    /**
     * Tags "bill", "pt" and "diet" stand for the title, footer and subtitle views; the chosen view
     * gets the rounded white background and the other two lose theirs, and any other tag changes
     * nothing.
     */
    private void selectTab(String tab) {
        if(tab.equals("bill")){
            binding.title.setBackground(ContextCompat.getDrawable(InvoiceActivity.this, R.drawable.round_corner_without_border));
            binding.title.setBackgroundTintList(ContextCompat.getColorStateList(InvoiceActivity.this, R.color.white));
            binding.footer.setBackgroundResource(0);
            binding.subtitle.setBackgroundResource(0);
        }
        else if(tab.equals("pt")){
            binding.footer.setBackground(ContextCompat.getDrawable(InvoiceActivity.this, R.drawable.round_corner_without_border));
            binding.footer.setBackgroundTintList(ContextCompat.getColorStateList(InvoiceActivity.this, R.color.white));
            binding.title.setBackgroundResource(0);
            binding.subtitle.setBackgroundResource(0);
        }
        else if(tab.equals("diet")){
            binding.subtitle.setBackground(ContextCompat.getDrawable(InvoiceActivity.this, R.drawable.round_corner_without_border));
            binding.subtitle.setBackgroundTintList(ContextCompat.getColorStateList(InvoiceActivity.this, R.color.white));
            binding.footer.setBackgroundResource(0);
            binding.title.setBackgroundResource(0);
        }
    }

    /**
     * Loader for the diet tab, whose entries carry program start and end dates and take their name
     * from the nested program object.
     */
    private void loadBills(final String link){
        showProgress();
        // The list view is shown and the empty-state container hidden before the request; the
        // callback clears bills again before parsing.
        bills.clear();
        binding.container.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        try {
            // If a put throws, the trace is printed and the request still goes out with the keys
            // put so far.
            params.put("appName", getString(com.razorpay.R.string.app_name));
            params.put("userId", UserWeightDao.getInstance(InvoiceActivity.this).getProfile().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(InvoiceActivity.this, link, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    bills.clear();
                    Log.d("getBills", response.toString());
                    JSONArray jsonArray;
                    // When status is missing or false, or data is absent, nothing is parsed, but
                    // the progress dialog is still dismissed below.
                    if (response.has(NetworkUtils2.STATUS) && response.getBoolean(NetworkUtils2.STATUS)) {
                        if (response.has("data")) {
                            jsonArray = (JSONArray) response.get("data");
                            // An empty array swaps the list for the container view.
                            if (jsonArray.length() == 0) {
                                binding.container.setVisibility(View.VISIBLE);
                                binding.recycler.setVisibility(View.GONE);
                            } else {
                                String[] snames = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    UserProfile profile = new UserProfile();
                                    profile.setBillId(obj.getInt("id"));
                                    // package_fees is read with getInt and stored through
                                    // setReservedCode, so a fractional fee is truncated.
                                    profile.setReservedCode(obj.getInt("package_fees"));
                                    profile.setShowBill(obj.getInt("show_bill"));
                                    profile.setActivePackage(obj.getInt("active_package"));
                                    // A missing program object or any missing field throws and
                                    // stops parsing; the catch prints the trace and dismisses the
                                    // dialog without notifying the adapter.
                                    JSONObject program = obj.getJSONObject("program");
                                    profile.setName(program.getString("name"));
                                    profile.setStartDate(obj.getString("programStartDate"));
                                    profile.setEndDate(obj.getString("programEndDate"));
                                    bills.add(profile);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    dismissProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            // On a network error the progress dialog is dismissed.
            @Override
            public void onError(VolleyError error) {
                dismissProgress();
            }
        });

    }

    /**
     * Loader for the bill and pt tabs, whose entries carry access_start_date and access_end_date
     * instead of program dates and may have a package_name.
     */
    private void loadAccessBills(final String link){
            showProgress();
            bills.clear();
            binding.container.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);

            JSONObject params = new JSONObject();
            try {
                params.put("appName", getString(com.razorpay.R.string.app_name));
                params.put("userId", UserWeightDao.getInstance(InvoiceActivity.this).getProfile().getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiRequest.post(InvoiceActivity.this, link, params, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        bills.clear();
                        Log.d("getBills", response.toString());
                        JSONArray jsonArray;
                        if (response.has(NetworkUtils2.STATUS) && response.getBoolean(NetworkUtils2.STATUS)) {
                            if (response.has("data")) {
                                jsonArray = (JSONArray) response.get("data");
                                if (jsonArray.length() == 0) {
                                    binding.container.setVisibility(View.VISIBLE);
                                    binding.recycler.setVisibility(View.GONE);
                                } else {
                                    String[] snames = new String[jsonArray.length()];
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        UserProfile profile = new UserProfile();
                                        profile.setBillId(obj.getInt("id"));
                                        profile.setReservedCode(obj.getInt("package_fees"));
                                        profile.setStartDate(obj.getString("access_start_date"));
                                        profile.setEndDate(obj.getString("access_end_date"));
                                        profile.setShowBill(obj.getInt("show_bill"));
                                        profile.setActivePackage(obj.getInt("active_package"));
                                        // Fall back to the program name when no package name is present
                                        try{
                                            profile.setName(obj.getString("package_name"));
                                        }
                                        catch (Exception e){
                                            // If program is missing as well, that JSONException
                                            // reaches the outer catch and parsing stops.
                                            JSONObject package_ = obj.getJSONObject("program");
                                            profile.setName(package_.getString("name"));
                                        }
                                        bills.add(profile);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        dismissProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
                @Override
                public void onError(VolleyError error) {
                    dismissProgress();
                    // Appending "" turns a null message into the text null, so the log call still
                    // gets a string.
                    Log.i("Alex",error.getMessage() + "");
                }
            });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4 is the one hasStoragePermission uses; that result is read and not passed
        // on, while other codes go to the superclass.
        switch (requestCode){
            case 4 : int grantResult = grantResults[0]; break;
            default:super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * Returns true only when write access to external storage is already granted. Otherwise it
     * opens the system prompt and returns false at once, and the user's answer arrives later in
     * onRequestPermissionsResult with code 4.
     */
    public boolean hasStoragePermission() {
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4);
            return false;
        }
        return true;
    }

    /**
     * Builds the invoice URL from the API base, the bill id, the gym id stored in preferences and
     * the user id; id 42, gym 7 and user 15 give invoice/getPdfByInvNum?invId=42&gymId=7&userId=15
     * after the base. The progress dialog stays up until downloadReceiver finds the saved file.
     */
    public void downloadInvoice(int id) {
        showProgress();
        try {
            // getLong throws JSONException when the stored gym data has no gymId; the catch then
            // only prints, so nothing is enqueued.
            String pdfURL = NetworkUtils2.apiBase + "invoice/getPdfByInvNum?invId="+id+"&gymId="+PrefsHelper.loadGymData(this).getLong("gymId")+"&userId="+ UserWeightDao.getInstance(this).getProfile().getUserId();
            Log.i("pdfUrl=",pdfURL);
            DownloadManager.Request request=new DownloadManager.Request(Uri.parse(pdfURL));
            request.setTitle("Bill");
            request.setMimeType("application/pdf");
            // The download may use metered networks and keeps its notification after it completes.
            request.allowScanningByMediaScanner();
            request.setAllowedOverMetered(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saved as Bill.pdf in Downloads; when that file exists already the download manager
            // picks another name, which the receiver reads back from the download.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"Bill.pdf");
            DownloadManager downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            // Registered after enqueue, the receiver hears every download-complete broadcast, not
            // only the one for this bill.
            registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Opens the downloaded bill once the download has completed
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("alexDDD","completed");
            // The receiver fires for any completed download, and opens the file that this
            // download saved when it exists.
            Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)));
            // An unknown id leaves the cursor empty, which gives a null URI and a File with an
            // empty path that does not exist, so nothing is opened.
            String localUri = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
            cursor.close();
            File file = new File(localUri == null ? "" : Uri.parse(localUri).getPath());
            if(file.exists()){
                // The dialog is dismissed only once the file is found.
                progressDialog.dismiss();
                if(Build.VERSION.SDK_INT >= 24){
                    Uri fileUri = FileProvider.getUriForFile(InvoiceActivity.this,
                            getPackageName() + ".provider",
                            file);
                    Intent intentPdfView = new Intent(Intent.ACTION_VIEW);
                    intentPdfView.setData(fileUri);
                    // The viewer is granted read access to this content URI.
                    intentPdfView.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Unlike the older path, no MIME type is set; a missing PDF viewer shows the
                    // same toast.
                    try {
                        startActivity(intentPdfView);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(InvoiceActivity.this,
                                        "No Application available to view pdf",
                                        Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setDataAndType(Uri.fromFile(file),"application/pdf");
                    // On older versions the raw file URI goes out with the PDF MIME type, and this
                    // activity finishes once a viewer has started.
                    target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(target);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(InvoiceActivity.this,
                                        "No Application available to view pdf",
                                        Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    };

    /**
     * Dismisses whichever dialog the field holds at the time of the call.
     */
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    public void showProgress() {
        // Each call creates a new dialog and replaces the field, so dismissProgress reaches only
        // the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice);
        StatusBarUtils.setStatusBarColor(getWindow(),ContextCompat.getColor(this, R.color.white));
        HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        HandlerFactory.createMainHandler(this);
        backButton = (ImageView) findViewById(R.id.back);
        menuButton = (ImageView) findViewById(R.id.menu);
        toolbarName = (TextView) findViewById(R.id.toolbarName);
        billsRecycler = (RecyclerView) findViewById(R.id.bills_recycler);
        billsRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceAdapter(this, bills);
        billsRecycler.addItemDecoration(new DividerItemDecoration(billsRecycler.getContext(), DividerItemDecoration.VERTICAL));
        billsRecycler.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        // The first load fills the list from BILLS_URL without calling selectTab.
        loadAccessBills(NetworkUtils2.BILLS_URL);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Title, subtitle and footer act as the bill, diet and pt tabs; each click highlights its
        // tab and then reloads the list from that tab's endpoint.
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab("bill");
                loadAccessBills(NetworkUtils2.BILLS_URL);
            }
        });

        binding.subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab("diet");
                // Only the diet tab uses loadBills, since its entries are parsed with program
                // dates.
                loadBills(NetworkUtils2.DIET_BILLS_URL);
            }
        });

        binding.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab("pt");
                // The pt tab shares the access-bills parsing with the bill tab and differs only in
                // its URL.
                loadAccessBills(NetworkUtils2.PT_BILLS_URL);
            }
        });
    }
}
