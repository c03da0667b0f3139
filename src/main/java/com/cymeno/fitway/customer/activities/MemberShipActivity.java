/*
 * Lists a gym's membership packages from the server and downloads and opens invoice PDFs. onCreate
 * reads the gym id from the intent, shows a progress dialog and posts loadPackages to a background
 * handler. loadPackages posts the gym and user ids, parses the returned array into the shared
 * packages list, and swaps in a new adapter on the main handler. downloadInvoice builds an invoice
 * URL and runs PdfDownloadTask, which saves the bytes under external storage and hands the file to
 * a PDF viewer. Both flows share the progressDialog field and dismiss it when they finish.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.MemberShipAdapter;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.WorkoutStats;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberShipActivity extends AppCompatActivity {
    ImageView backButton;
    RecyclerView packageList;
    Handler bgHandler;
    Handler mainHandler;
    MemberShipAdapter adapter;
    /**
     * Filled only by the response callback and handed to each adapter; it is cleared before every
     * successful parse, so a repeated response replaces the rows instead of adding to them.
     */
    ArrayList<WorkoutStats> packages = new ArrayList<>();
    /**
     * showProgress replaces this reference, so every dismiss call reaches only the most recently
     * created dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Zero means the intent carried no gym id, and loadPackages then falls back to the gym saved
     * in preferences.
     */
    int gymId=0;


    /**
     * Deletes any earlier file at the target path and streams the URL into it. Returns the saved
     * path, or null on any exception, which includes a null path from getFitWayFilePath because
     * new File(null) throws.
     */
    private String downloadFile(String fileURL, String fileName) {
        try {
            File futureStudioIconFile = new File(getFitWayFilePath("Pdf", fileName));
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            URL url = new URL(fileURL);
            // The streams are closed when the copy ends, whether it succeeds or throws.
            try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                 FileOutputStream fout = new FileOutputStream(futureStudioIconFile)) {

                final byte data[] = new byte[1024];
                int count;
                // read returns -1 at end of stream, and only count bytes are written, so a final
                // partial chunk of, say, 300 bytes is not padded to 1024.
                while ((count = in.read(data, 0, 1024)) != -1) {
                    fout.write(data, 0, count);
                }
            }
            return futureStudioIconFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadPackages(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored gym id is read as a long and the intent id as an int; both go into the
            // request under the same key.
            if(gymId == 0) {
                jsonObject.put("gymId", PrefsHelper.loadGymData(this.getApplicationContext()).getLong("gymId"));
            } else {
                jsonObject.put("gymId", gymId);
            }
            jsonObject.put("userId",UserWeightDao.getInstance(this).getProfile().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.allPackWithUserPackUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Clears the list before checking the status, so an unsuccessful response also
                    // leaves the list empty.
                    packages.clear();
                    Log.d("getPackages", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            // An empty array only shows a toast and leaves the current adapter in
                            // place.
                            if (jsonArray.length() != 0) {

                                // Every element needs all ten keys. A missing key throws, ending
                                // the loop with the packages parsed so far still in the list, and
                                // the adapter is not replaced.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    WorkoutStats pack = new WorkoutStats();
                                    pack.setPackName(jsonObj.getString("pack_name"));
                                    pack.setId(jsonObj.getInt("id"));
                                    pack.setGymId(jsonObj.getInt("gym_id"));
                                    pack.setDurationDays(jsonObj.getInt("duration_days"));
                                    pack.setDurationMins(jsonObj.getInt("duration_mins"));
                                    pack.setPackFees(jsonObj.getInt("pack_fees"));
                                    pack.setPackId(jsonObj.getInt("pack_id"));
                                    pack.setStatus(jsonObj.getInt("status"));
                                    pack.setSubscribed(jsonObj.getInt("subscribed"));
                                    pack.setNumOfClass(jsonObj.getInt("num_of_class"));
                                    packages.add(pack);
                                }
                                // A new adapter is built with the current gymId, which is still 0
                                // when the intent carried none.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter = new MemberShipAdapter(MemberShipActivity.this, packages,gymId );
                                        packageList.setAdapter(adapter);
                                    }
                                });
                            } else {
                                Toast.makeText(MemberShipActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }

                        }

                    }
                    // Reached after every branch that does not throw, including a false success
                    // flag or a missing data key, so the dialog always closes.
                    mainHandler.post(() -> progressDialog.dismiss());

                } catch (JSONException e) {
                    e.printStackTrace();
                    mainHandler.post(() -> progressDialog.dismiss());

                }


            }

            @Override
            public void onError(VolleyError error) {

                // On a network error the list keeps whatever it held before.
                mainHandler.post(() -> progressDialog.dismiss());

            }

        });

    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ship);
        bgHandler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);
        backButton = findViewById(R.id.back);
        packageList = findViewById(R.id.package_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        packageList.setLayoutManager(layoutManager);
        // Sets an adapter over the still-empty list so the RecyclerView has one before data
        // arrives. gymId is still 0 at this point because the extra is read afterwards.
        adapter = new MemberShipAdapter(this, packages,gymId );
        DividerItemDecoration decoration = new DividerItemDecoration(packageList.getContext(), DividerItemDecoration.VERTICAL);
        packageList.addItemDecoration(decoration);
        packageList.setAdapter(adapter);


        Intent intent = getIntent();
        gymId = intent.getIntExtra("gymId", 0);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
        // Runs after the dialog is shown, so the dialog is up before the request starts.
        bgHandler.post(() -> loadPackages());
        backButton.setOnClickListener((View v) -> {

            onBackPressed();
        });

    }
    /**
     * Builds external storage/FitWay[/folder][/fileName] and creates the directories first. For
     * example, "Pdf" and "Bill.pdf" give .../FitWay/Pdf/Bill.pdf. A null folder stops at FitWay,
     * and a null fileName returns the directory itself. Returns null if mkdirs fails or anything
     * throws.
     */
    public static String getFitWayFilePath(String folder, String fileName) {
        try {
            String myDir = Environment.getExternalStorageDirectory() + File.separator + "FitWay" + (folder == null ? "" : (File.separator + folder));
            File f = new File(myDir);
            if (!f.exists()) {
                if (!f.mkdirs()) {
                    return null;
                }
            }
            return fileName == null ? (f.getPath()) : (f.getPath() + File.separator + fileName);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Expects params[0] to be the URL and params[1] to be the file name. The download runs off the
     * main thread, and onPostExecute runs on it, where the dialog and intents are handled.
     */
    private class PdfDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String pdfURL = params[0];
            String pdfName = params[1];

            String pdfSavedPath = downloadFile(pdfURL, pdfName);
            return pdfSavedPath;
        }

        @Override
        protected void onPostExecute(String pdfName) {
            super.onPostExecute(pdfName);
            Log.i("pdfName = ", String.valueOf(pdfName));
            // This opens the returned pdfName; a failed download (null) only dismisses the
            // progress dialog.
            if (pdfName == null) {
                progressDialog.dismiss();
                return;
            }
            File myFile = new File(pdfName);
            // The dialog is dismissed and a viewer launched only when the file exists.
            if (myFile.exists()) {
                progressDialog.dismiss();

                if (Build.VERSION.SDK_INT >= 24) {

                    Uri uri = FileProvider.getUriForFile(MemberShipActivity.this, getPackageName() + ".provider", myFile);
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setData(uri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(target);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MemberShipActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Older versions take the raw file URI with an explicit PDF type, and this
                    // branch finishes the activity once a viewer starts.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(myFile), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MemberShipActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }
    /**
     * The gym id comes from saved preferences, not the intent. Every invoice is saved as Bill.pdf,
     * overwriting the previous one.
     */
    public void downloadInvoice(int id){
        showProgress();
        try {
            String pdfUrl=NetworkUtils2.apiBase + "invoice/getPdfByInvNum?invId="+id+"&gymId="+PrefsHelper.loadGymData(this).getLong("gymId")+"&userId="+UserWeightDao.getInstance(this).getProfile().getUserId();

            Log.i("pdfUrl=", pdfUrl);

            new PdfDownloadTask().execute(pdfUrl, "Bill.pdf");

        } catch (JSONException e) {
            // A JSONException from reading preferences means no download task is started.
            e.printStackTrace();
        }
    }
    /**
     * Each call creates a new dialog and replaces the field.
     */
    public void showProgress(){
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();

    }
}
