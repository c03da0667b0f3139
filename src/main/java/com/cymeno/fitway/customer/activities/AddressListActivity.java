/*
 * Shows the user's saved addresses and reloads them each time the screen resumes. onResume shows
 * the progress dialog and posts loadAddresses to a background handler, which posts the user and
 * gym ids to the address endpoint. Each returned record becomes a Session plus a parallel id, and
 * the adapter is then notified. Every outcome of the request dismisses the dialog. The label opens
 * AddAddressActivity; returning from it resumes this screen and triggers a fresh load.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.AddressListAdapter;
import com.cymeno.fitway.customer.binding.ToolbarRecyclerBinding2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.Session;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends AppCompatActivity {
    ToolbarRecyclerBinding2 binding;
    AddressListAdapter adapter;
    /**
     * addresses and addressIds are parallel lists, where index i of both belongs to the same
     * server record. They are added to and cleared together, and the adapter holds both by
     * reference.
     */
    ArrayList<Session> addresses = new ArrayList<>();
    ArrayList<Integer> addressIds = new ArrayList<>();
    Handler mainHandler;
    Handler backgroundHandler;
    ProgressDialog progressDialog;
    /**
     * Static, so it can be read without an instance; each onCreate overwrites it from the
     * "from_settings" extra, which defaults to false.
     */
    public static boolean fromSettings;

    /**
     * Called on the background handler; the lists are cleared and the adapter is notified through
     * mainHandler.
     */
    public void loadAddresses(){
        // Both this clear and the notify after a successful reply go through the same main handler
        // in posting order, so the clear always runs before the new rows are shown.
        mainHandler.post(()->{
            addresses.clear();
            addressIds.clear();
            adapter.notifyDataSetChanged();
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(AddressListActivity.this).getProfile().getUserId());

            // If the profile or gym data lookup throws, the error is swallowed and the request is
            // sent with only the keys set before the failure.
            jsonObject.put("gymId", PrefsHelper.loadGymData(AddressListActivity.this).getLong("gymId"));

        } catch (Exception ex) {

        }

        ApiRequest.post(this,
                NetworkUtils2.userAddressGetUrl,
                jsonObject,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getAddress", response.toString() + "");
                            // Any reply without a true success flag and a data key skips parsing
                            // and falls through to dismissing the dialog, leaving the list empty.
                            if (response.has(NetworkUtils2.successStatus) &&
                                    response.getBoolean(NetworkUtils2.successStatus)&&
                                    response.has("data")) {
                                JSONArray array = (JSONArray) response.get("data");
                                // An empty array shows a toast and posts no further notify; the
                                // cleared list stays on screen.
                                if(array.length()==0){
                                    Toast.makeText(AddressListActivity.this,"No data found",Toast.LENGTH_LONG).show();
                                }else{
                                    for(int i=0;i<array.length();i++){
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        Session session = new Session();
                                        // The record id is stored both in the Session and, further
                                        // down, in addressIds at the same index.
                                        session.setCalories(jsonObject.getInt("id"));
                                        session.setReserved(jsonObject.getInt("country_code"));
                                        session.setDurationMillis(jsonObject.getLong("contact_no"));
                                        session.setTitle(jsonObject.getString("address_tag"));
                                        session.setDate(jsonObject.getString("address"));
                                        session.setAuthor(jsonObject.getString("city"));
                                        session.setReservedLabel(jsonObject.getString("state"));
                                        session.setNotes(jsonObject.getString("country"));
                                        session.setHeartRate(jsonObject.getInt("pin_code"));
                                        session.setMaxHeartRate(jsonObject.getInt("is_default"));
                                        try {
                                            // When address_type is absent or not an int, the
                                            // session gets 1 instead and the loop goes on.
                                            session.setSteps(jsonObject.getInt("address_type"));
                                        }catch(Exception e){
                                            e.printStackTrace();
                                            session.setSteps(1);
                                        }

                                        addresses.add(session);
                                        addressIds.add(jsonObject.getInt("id"));
                                   }
                                    mainHandler.post(()->{
                                        adapter.notifyDataSetChanged();
                                    });
                                }

                            }
                            mainHandler.post(()-> {
                                progressDialog.dismiss();
                            });

                        } catch (JSONException e) {

                            e.printStackTrace();
                            // A malformed record stops the loop part way; entries already added
                            // stay in the lists, and the dialog is still dismissed.
                            mainHandler.post(()-> {
                                progressDialog.dismiss();
                            });
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mainHandler.post(()-> {
                            progressDialog.dismiss();
                        });
                    }
                });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_address_list);
        progressDialog = new ProgressDialog(this);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter(this,addresses,addressIds);
        binding.itemList.setAdapter(adapter);
        mainHandler = HandlerFactory.createMainHandler(this);
        backgroundHandler= HandlerFactory.createBackgroundHandler("address_list_activity_bg_handler");
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.white));
        binding.icon.setOnClickListener(l->{
            onBackPressed();
        });
        fromSettings = getIntent().getBooleanExtra("from_settings",false);
        binding.label.setOnClickListener(l->{
            startActivity(new Intent(this,AddAddressActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismissed only by the request callbacks inside loadAddresses.
        progressDialog.show();
        // The background handler is created in onCreate, which runs before onResume.
        backgroundHandler.post(()->{
            loadAddresses();
        });
    }
}
