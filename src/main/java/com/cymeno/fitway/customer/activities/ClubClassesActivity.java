/*
 * Lists the scheduled classes of one gym, grouped by workout type. onCreate sets up the list and a
 * loading dialog, then runs loadClasses on a background handler. loadClasses posts the gym id to
 * the workout-schedule URL and turns each returned group and its details into an ItemGroup holding
 * CatalogItems. workoutTypes is shared with the adapter, so it is refilled in place and the
 * adapter is notified through mainHandler; the dialog is dismissed on each outcome handled here.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.ClassListAdapter;
import com.cymeno.fitway.customer.model.CatalogItem;
import com.cymeno.fitway.customer.model.ItemGroup;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubClassesActivity extends AppCompatActivity {
    ImageView backButton;
    RecyclerView trainersRecycler;
    ClassListAdapter adapter;
    Handler mainHandler;
    Handler backgroundHandler;
    ProgressDialog loadingDialog;
    /**
     * The same list object the adapter displays; loadClasses clears and refills it.
     */
    ArrayList<ItemGroup> workoutTypes = new ArrayList<>();
    int gymId;

    private void loadClasses() {
        JSONObject params = new JSONObject();
        try {
            params.put("gymId", gymId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is {"gymId": id}.
        ApiRequest.post(this, NetworkUtils2.gymWorkoutScheduleUrl, params,new ResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // Clears the list before parsing, so a failed response leaves it empty. The
                    // adapter is notified on the non-empty path and after a parse error.
                    workoutTypes.clear();
                    Log.d("getTrainers", data.toString());
                    // Only a response with the success flag true and a "data" array fills the
                    // list; a missing or false flag only closes the dialog.
                    if (data.has(NetworkUtils2.successStatus)) {
                        boolean success = data.getBoolean(NetworkUtils2.successStatus);
                        if (success) {
                            if (data.has("data")) {
                                JSONArray items = (JSONArray) data.get("data");
                                if (items.length() != 0) {
                                    for (int i = 0; i < items.length(); i++) {
                                        JSONObject group = items.getJSONObject(i);
                                        // A group is added only after all of its details parse. If
                                        // a detail fails, earlier groups stay and the rest are
                                        // dropped: a bad detail in the third group leaves two
                                        // groups on screen.
                                        ItemGroup workoutGroup = new ItemGroup();
                                        workoutGroup.setWorkoutType(group.getString("workout_type"));
                                        workoutGroup.setWorkoutIcon(group.getString("workout_icon"));
                                        ArrayList<CatalogItem> details = new ArrayList<>();
                                        JSONArray detailItems = group.getJSONArray("details");
                                        for (int index = 0; index < detailItems.length(); index++) {
                                            JSONObject detail = detailItems.getJSONObject(index);
                                            CatalogItem detailItem = new CatalogItem();
                                            detailItem.setDescription(detail.getString("desc"));
                                            // Each detail's "date" string is kept as it comes.
                                            // ClassDetailsActivity later matches that field
                                            // exactly against its formatted calendar dates.
                                            detailItem.setDate(detail.getString("date"));
                                            detailItem.setTrainerName(detail.getString("trainer"));
                                            detailItem.setImageUrl(detail.getString("trainer_pic"));
                                            detailItem.setStartTime(detail.getString("start_time"));
                                            detailItem.setEndTime(detail.getString("end_time"));
                                            detailItem.setDuration(detail.getString("duration"));
                                            details.add(detailItem);
                                        }
                                            workoutGroup.setItems(details);
                                            workoutTypes.add(workoutGroup);
                                    }
                                    // The adapter is notified only through mainHandler, which
                                    // posts to the main thread.
                                    mainHandler.post(() -> adapter.notifyDataSetChanged());
                                }else{
                                    // An empty "data" array shows a message, and the list stays
                                    // cleared.
                                    Toast.makeText(ClubClassesActivity.this, "No data found",Toast.LENGTH_LONG).show();
                                }
                            }

                        }
                    }
                    // Posted after the notify, so the dialog closes after the redraw request on
                    // the same handler.
                    mainHandler.post(()->loadingDialog.dismiss());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error the adapter is still notified, since the list may hold
                    // the groups parsed so far.
                    mainHandler.post(() -> {
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ClubClassesActivity.this, "Could not load classes", Toast.LENGTH_LONG).show();
                    });
                    mainHandler.post(()->loadingDialog.dismiss());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the dialog closes and the error text is shown; the list keeps
                // its earlier contents.
                loadingDialog.dismiss();
                Toast.makeText(ClubClassesActivity.this, error.toString(),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_classes);
        backButton = (ImageView)findViewById(R.id.back);
        trainersRecycler = (RecyclerView) findViewById(R.id.trainers_recycler);
        trainersRecycler.setLayoutManager(new LinearLayoutManager(ClubClassesActivity.this));
        adapter = new ClassListAdapter(ClubClassesActivity.this,workoutTypes);
        trainersRecycler.addItemDecoration(new DividerItemDecoration(trainersRecycler.getContext(),
                DividerItemDecoration.VERTICAL));
        trainersRecycler.setAdapter(adapter);
        mainHandler = HandlerFactory.createMainHandler(this);
        backgroundHandler = HandlerFactory.createBackgroundHandler("club_class_activity_bg_thread");

        // Falls back to gym id 1 when the extra is absent.
        gymId = getIntent().getIntExtra("gymId",1);
        loadingDialog = new ProgressDialog(ClubClassesActivity.this);
        loadingDialog.setMessage("loading");
        // Shown before the request starts and dismissed by each response path in loadClasses.
        loadingDialog.show();

        // The request is started from the background handler's thread instead of directly in
        // onCreate.
        backgroundHandler.post(()->loadClasses());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



    }
}
