/*
 * Shows bookable gym time slots for a day chosen in a horizontal calendar that covers today and
 * the next two days. Each load posts a live-session request for one date on a background handler.
 * The reply is kept as JSON strings in the static liveSessions list. parseSlots then finds the
 * session whose day matches the requested date and turns its schedule into WorkoutPlan rows for a
 * new SessionBookingAdapter. The static selectedDate holds the latest chosen day, and a reply for
 * any other day is dropped.
 */
package com.cymeno.fitway.customer.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.SessionBookingAdapter;
import com.cymeno.fitway.customer.binding.GymSlotBookingBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GymSlotBookingActivity extends AppCompatActivity {

    GymSlotBookingBinding binding;
    SessionBookingAdapter adapter;
    ArrayList<WorkoutPlan> slots = new ArrayList<>();
    public Handler backgroundHandler;
    /**
     * Latest chosen day, in yyyy-MM-dd form once onCreate finishes. Each response callback
     * compares its own date with it.
     */
    public static String selectedDate;
    /**
     * Raw JSON text of each session from the current reply. loadSessions clears it before each
     * request.
     */
    public static ArrayList<String> liveSessions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_slot_booking);
        // This binding replaces the layout set on the line above, and views are reached through it
        // from here on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gym_slot_booking);
        // Session requests are posted to this handler rather than built on the UI thread.
        backgroundHandler = HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        String gymName = getIntent().getStringExtra("gymName");
        String gymImage = getIntent().getStringExtra("gymImage");

        binding.backButton.setOnClickListener(view -> onBackPressed());

        HandlerFactory.createMainHandler(this);
        binding.slotRecycler.setLayoutManager(new LinearLayoutManager(this));
        // An empty adapter with no date, so the list has one before any reply.
        adapter = new SessionBookingAdapter(this, slots,"", null);
        binding.slotRecycler.setAdapter(adapter);

        // The range runs from today (adding 0 days) to two days later. Opened on the 10th, for
        // example, it offers the 10th, 11th and 12th.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, 2);
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(calendar, calendar1)
                .datesNumberOnScreen(5)
                .build();

        Calendar calendar2 = Calendar.getInstance();
        // Today at midnight, with the time fields set to 0.
        calendar2.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DATE), 0, 0, 0);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");

        // This timestamp form is only logged. selectedDate is overwritten with the plain
        // yyyy-MM-dd date further down, before the first load.
        selectedDate = (dateFormat.format(calendar2.getTime()));
        dateFormat.format(calendar2.getTime());
        Log.i("Ydatess = ", selectedDate);

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The selected day goes to loadSessions and is also stored as selectedDate, so a
                // later tap turns replies for this date stale.
                String frmt = dateFormat.format(date.getTime());
                loadSessions(frmt);
                selectedDate = frmt;
                Log.i("Ydate = ", frmt);
            }
        });


        Date c = Calendar.getInstance().getTime();

        // The first load uses today in the same yyyy-MM-dd form as the calendar listener, so
        // parseSlots compares both paths the same way.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        selectedDate = formattedDate;
        loadSessions(formattedDate);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void loadSessions(final String date) {
        // The list is cleared on the calling thread before the request is queued on the background
        // handler.
        liveSessions.clear();
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = new JSONObject();
                try {
                    // If the gym data lacks "gymId" or another put fails, the JSONException is
                    // printed and the request goes out with the fields filled so far.
                    obj.put("gymId", PrefsHelper.loadGymData(GymSlotBookingActivity.this).getLong("gymId"));
                    obj.put("workingDate", date);
                    obj.put("gender", DatabaseManager.getInstance().getUserSettings().getGender());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiRequest.post(GymSlotBookingActivity.this, NetworkUtils2.liveSessionsUrl, obj, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Drops a reply whose date no longer equals selectedDate, such as a reply
                        // for the first day that arrives after the user tapped the second.
                        if (!date.equals(selectedDate)) return;
                        try {
                            Log.d("getLiveSessions", response.toString());
                            JSONArray data;
                            if (response.has(NetworkUtils2.STATUS) && response.getBoolean(NetworkUtils2.STATUS)) {
                                if (response.has("data")) {
                                    data = (JSONArray) response.get("data");
                                    if (data.length() != 0) {

                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jsonObject = data.getJSONObject(i);
                                            // parseSlots runs again after each session is added,
                                            // so the slot list is rebuilt from all sessions
                                            // gathered so far.
                                            liveSessions.add(jsonObject.toString());

                                            parseSlots(selectedDate,date);
                                        }
                                    } else
                                        Toast.makeText(GymSlotBookingActivity.this, "No workout data found", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so the slots already on screen stay as they were.
                    @Override
                    public void onError(VolleyError error) {

                    }
                });
            }
        });
    }

    /**
     * Rebuilds slots from every stored session. Only a session whose day equals date adds rows;
     * every session rebinds the adapter.
     */
    private void parseSlots(String selectedDate,String date) {
        slots.clear();
        Log.i("Club", "" + selectedDate);
        for (int i = 0; i < this.liveSessions.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(this.liveSessions.get(i));
                Log.i("array",""+this.liveSessions.get(i));
                // Splitting at "T" keeps the day part of the session timestamp. Both sides get the
                // same midnight suffix, so the test below compares days only.
                final String[] dateRay = jsonObject.getString("date").split("T");
                String date1=(dateRay[0]+"T00:00:00.000Z");
                String date2= (date+"T00:00:00.000Z");
                // Only the session day matching the requested date fills the slot list
                if(!date2.equals(date1)){
                    // A non-matching session still rebinds an adapter over the current slots. post
                    // runs the rebind on the RecyclerView's thread.
                    binding.slotRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new SessionBookingAdapter(GymSlotBookingActivity.this, slots,dateRay[0], null);
                            binding.slotRecycler.setAdapter(adapter);
                        }
                    });

                }
                else {
                    JSONArray jsonArray = jsonObject.getJSONArray("schedule");
                    // An empty schedule for the matching day hides the list and shows the no-slots
                    // view and message.
                    if (jsonArray.length() == 0) {
                        binding.slotRecycler.setVisibility(View.GONE);
                        binding.noSlotsView.setVisibility(View.VISIBLE);
                        binding.noSlotsMessage.setVisibility(View.VISIBLE);
                    } else {
                        binding.slotRecycler.setVisibility(View.VISIBLE);
                        binding.noSlotsView.setVisibility(View.GONE);
                        binding.noSlotsMessage.setVisibility(View.GONE);


                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject timeObject = jsonArray.getJSONObject(j);
                            WorkoutPlan workoutPlan = new WorkoutPlan();
                            // Slot fields go into WorkoutPlan as follows: cooldown holds the date,
                            // sessions the slot id, difficulty the open timestamp, goal the open
                            // time, instructions the close time, restSeconds the close timestamp,
                            // order the maximum members and imageUrl the slot type name.
                            workoutPlan.setCooldown(date2);
                            workoutPlan.setSessions(timeObject.getInt("id"));
                            workoutPlan.setDifficulty(timeObject.getInt("open_timestamp"));
                            workoutPlan.setGoal(timeObject.getString("open_time"));
                            workoutPlan.setInstructions(timeObject.getString("close_time"));
                            workoutPlan.setRestSeconds(timeObject.getInt("close_timestamp"));
                            workoutPlan.setOrder(timeObject.getInt("max_members"));
                            workoutPlan.setImageUrl(timeObject.getString("slot_type_name"));
                            try{
                                // name holds the text of the "booking" array, or "No" when the
                                // slot has no such array.
                                workoutPlan.setName(""+timeObject.getJSONArray("booking"));
                            }
                            catch (Exception ignored){
                                workoutPlan.setName("No");
                            }
                            slots.add(workoutPlan);
                        }

                        binding.slotRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter gets the session's day part, dateRay[0], together
                                // with the filled slot list.
                                adapter = new SessionBookingAdapter(GymSlotBookingActivity.this, slots,dateRay[0], null);
                                binding.slotRecycler.setAdapter(adapter);
                            }
                        });

                    }
                }


            } catch (JSONException e) {
                // A malformed session is skipped, and the loop goes on with the next one.
                e.printStackTrace();
            }
        }
    }
}
