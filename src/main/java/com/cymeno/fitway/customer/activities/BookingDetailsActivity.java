/*
 * Shows the signed-in user's booking history as a vertical list. onCreate attaches a
 * BookingAdapter over the shared bookings list, shows a progress dialog, creates a background
 * handler and a main-thread handler, and then posts loadBookings to the background handler.
 * loadBookings posts the stored profile's user id to the booking history endpoint. On success it
 * turns each element of the "data" array into an Address3 row and posts one adapter refresh to the
 * main handler. The success, JSON-error and network-error paths each post the dialog's dismissal
 * to the main handler.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.BookingAdapter;
import com.cymeno.fitway.customer.model.Address3;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists a user's booking history fetched from the server; each entry is kept in an Address3.
 */
public class BookingDetailsActivity extends AppCompatActivity {

    /**
     * Shared with bookingAdapter, which was built over this same list. Rows are only appended to
     * it, never cleared.
     */
    ArrayList<Address3> bookings=new ArrayList<>();

    ImageView backButton;
    RecyclerView bookingRecycler;
    BookingAdapter bookingAdapter;
    /**
     * Runs loadBookings off the main thread; its name is fixed in onCreate.
     */
    Handler backgroundHandler;
    /**
     * Receives every view update the response callbacks make: adapter refreshes and dialog
     * dismissal.
     */
    Handler mainHandler;
    ProgressDialog progressDialog;

    /**
     * Reads the user id from the stored profile, so it needs a saved profile. If putting the id
     * fails, the exception is only printed and the request is sent with an empty body.
     */
    private void loadBookings(){


        JSONObject param = new JSONObject();
        try {

            param.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());

        } catch (JSONException ae) {
            ae.printStackTrace();
        }


        ApiRequest.post(this, NetworkUtils2.bookingHistoryUrl, param, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers",response.toString());
                    // The status key must be present and true. Otherwise nothing is parsed, and
                    // only the dismissal below runs.
                    if(response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)){
                        if(response.has("data")){

                            // The cast expects "data" to be a JSON array.
                            JSONArray array = (JSONArray) response.get("data");

                            // An empty array only shows a toast. The adapter is not refreshed, so
                            // the list stays blank.
                            if (array.length()==0){

                                Toast.makeText(BookingDetailsActivity.this, "No data found", Toast.LENGTH_LONG).show();

                            }else {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject trainer = array.getJSONObject(i);

                                    Address3 booking = new Address3();

                                    booking.setTrainerName(trainer.getString("name"));
                                    // getInt and getString throw JSONException on a missing key,
                                    // which abandons the rest of the array; rows already added
                                    // stay in the list and the adapter is notified in the catch.
                                    booking.setUserId(trainer.getInt("user_id"));

                                    // class_id is optional. Any exception here is swallowed, and
                                    // the row keeps whatever class id Address3 starts with.
                                    try {
                                        booking.setClassId(trainer.getInt("class_id"));
                                    }catch (Exception e){
                                    }

                                    booking.setWorkoutType(trainer.getString("workout_type"));
                                    booking.setWorkoutIcon(trainer.getString("workout_icon"));
                                    booking.setDescription(trainer.getString("description"));
                                    booking.setDate(trainer.getString("date"));
                                    booking.setStartTime(trainer.getString("start_time"));
                                    booking.setEndTime(trainer.getString("end_time"));
                                    bookings.add(booking);


                                }

                                // One refresh after the loop covers every appended row.
                                mainHandler.post(()->{

                                    bookingAdapter.notifyDataSetChanged();
                                });
                            }



                        }



                    }


                    // Runs after every successful response, whatever its status or data.
                    mainHandler.post(()->{

                        progressDialog.dismiss();
                    });

                } catch (JSONException e) {
                    // Rows parsed before the failure are already in the list, so this refresh
                    // shows them.
                    e.printStackTrace();
                    mainHandler.post(()->{

                        bookingAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    });
                }


            }

            @Override
            public void onError(VolleyError error) {

                // On a network error only the dialog is closed. The list stays empty, and no
                // message is shown.
                mainHandler.post(()->{

                    progressDialog.dismiss();
                });


            }
        });



    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        backButton=findViewById(R.id.back);
        bookingRecycler=findViewById(R.id.booking_recycler);
        // The adapter is attached before the load starts, so the callbacks can refresh it.
        bookingRecycler.setLayoutManager(new LinearLayoutManager(this));
        bookingAdapter=new BookingAdapter(BookingDetailsActivity.this,bookings);
        bookingRecycler.setAdapter(bookingAdapter);
        {
            StatusBarUtils.setLightStatusBar(getWindow(), ContextCompat.getColor(this, R.color.white));
        }
        {
            // Both handlers must exist before the post below, because loadBookings and its
            // callbacks use them.
            backgroundHandler = HandlerFactory.createBackgroundHandler("booking_detal_activity_bg_handler");
            mainHandler = HandlerFactory.createMainHandler(this);
        }


        progressDialog=new ProgressDialog(this);

        progressDialog.setMessage("loading");

        // Stays on screen until one of the response paths dismisses it.
        progressDialog.show();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backgroundHandler.post(()->loadBookings());
    }
}
