/*
 * Shows the user's scheduled live workouts for one day, picked from a horizontal calendar that
 * covers today and the next 15 days. loadLiveSessions posts a request on a background handler and
 * stores each returned day object as a JSON string in the static sessionJsons cache.
 * showSessionsForDate then finds the day whose date string equals the selected one, turns its
 * details into SessionDetails and sets a new adapter on the list view's thread. selectedDate
 * connects the two: the calendar listener updates it, and each reload filters by it again. Reloads
 * happen in onResume and when a broadcast arrives with code 0; the receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.LiveSessionAdapter;
import com.cymeno.fitway.customer.binding.CalendarPickerBinding;
import com.cymeno.fitway.customer.model.SessionDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.receivers.NoOpReceiver;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.razorpay.R;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSessiosActivity extends AppCompatActivity {
    CalendarPickerBinding binding;
    ArrayList<String> specialEvents = new ArrayList<>();

    /**
     * Sessions for the selected day. Each showSessionsForDate call clears and rebuilds it, and it
     * is handed to every new adapter.
     */
    ArrayList<SessionDetails> sessions = new ArrayList<>();

    /**
     * One JSON string per day from the last successful load. Because it is static, it outlives
     * this activity and is shared by every instance.
     */
    public static ArrayList<String> sessionJsons = new ArrayList<>();
    public static boolean isDataLoaded = false;
    /**
     * Key into sessionJsons, formatted as local midnight with a literal Z, so it ends in
     * T00:00:00.000Z. It must equal the server's date field exactly.
     */
    String selectedDate;
    public Handler handler;
    LiveSessionAdapter adapter;
    private NotificationReceiver notificationReceiver;

    /**
     * Read from the launching intent and sent with every load; the values 1, 2 and 3 also choose
     * the empty-state text.
     */
    private int segmentType = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that was never
        // registered throws, so the two calls must stay together.
        unregisterReceiver(notificationReceiver);
    }


    /**
     * Starts from the empty state (header hidden, footer shown) and switches only if a cached
     * day's date equals the given string exactly. Days are scanned in cache order and the first
     * match ends the scan, so a later day with the same date is ignored. An entry that fails to
     * parse or lacks a key is printed and skipped, but sessions added before the failing key stay
     * in the list.
     */
    private void showSessionsForDate(String date, String class_name) {
        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.VISIBLE);

        sessions.clear();
        Log.i("Club", "" + date);
        for (int i = 0; i < sessionJsons.size(); i++) {

            try {
                JSONObject jsonObject = new JSONObject(sessionJsons.get(i));
                Log.i("array", sessionJsons.get(i) +"");
                if (date.equals(jsonObject.getString("date"))) {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                    binding.footerLayout.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("details");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject sessionJson = jsonArray.getJSONObject(j);
                        SessionDetails session = new SessionDetails();
                        // Each JSON key goes into the setter beside it even where the names
                        // differ, and the date becomes the class name. Changing a pairing here
                        // changes what the matching getter returns.
                        session.setClassName(date);
                       session.setStatus(sessionJson.getString("workout_type"));
                        session.setBookingDate(sessionJson.getString("workout_icon"));
                        session.setTrainerName(sessionJson.getString("desc"));
                      session.setEndTime(sessionJson.getString("trainer"));
                        session.setLocation(sessionJson.getString("trainer_pic"));
                        session.setIgnoredNote(sessionJson.getString("start_time"));
                        session.setIgnoredNote(sessionJson.getString("end_time"));
                        session.setDescription(sessionJson.getString("id"));
                        session.setCategory(sessionJson.getString("booked"));
                        session.setIgnoredLabel(sessionJson.getString("gym_name"));
                        session.setDifficulty(sessionJson.getString("gym_branch_name"));
                        session.setRoomName(sessionJson.getString("gym_logo"));
                        session.setNotes(sessionJson.getString("duration"));
                        session.setStartTime(sessionJson.getString("broadcast_id"));
                        session.setImageUrl(sessionJson.getString("trainer_id"));
                        // The two timestamps are read as longs and every other field as a string.
                        // Android's getString also accepts numbers and booleans by converting
                        // them.
                        session.setStartEpoch(sessionJson.getLong("start_timestamp"));
                        session.setEndEpoch(sessionJson.getLong("end_timestamp"));
                        session.setCancelReason(sessionJson.getString("is_live"));
                        session.setRescheduleNote(sessionJson.getString("is_recorded"));
                        session.setTimezone(sessionJson.getString("video_url"));
                        sessions.add(session);
                    }

                    // The adapter swap is posted to the list view so it runs on the UI thread,
                    // whatever thread called this method.
                    binding.listView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new LiveSessionAdapter(LiveSessiosActivity.this, sessions);
                            binding.listView.setAdapter( adapter);
                        }
                    });


                    break;

                } else {
                    // A day that does not match still posts an adapter over the current sessions,
                    // which shows an empty list when no day has matched yet.
                    binding.listView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new LiveSessionAdapter(LiveSessiosActivity.this, sessions);
                            binding.listView.setAdapter( adapter);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the request on the background handler from the user id, the app name, platform id 2
     * and the current segmentType. Results reach the list only through sessionJsons and
     * selectedDate.
     */
    public void loadLiveSessions(String class_name) {
        // The cache is cleared and refilled only after the request comes back.
        handler.post(new Runnable() {
            @Override
            public void run() {


                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", UserWeightDao.getInstance(LiveSessiosActivity.this).getProfile().getUserId());
                    jsonObject.put("appName", getString(R.string.app_name));
                    jsonObject.put("platformId", 2);
                    jsonObject.put("segmentType", segmentType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiRequest.post(LiveSessiosActivity.this, NetworkUtils2.scheduleLiveWorkoutsUrl, jsonObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        try {
                            // The empty state is set first, so a response without a matching day
                            // leaves it showing.
                            binding.headerLayout.setVisibility(View.GONE);
                            binding.footerLayout.setVisibility(View.VISIBLE);
                            Log.d("getLiveSessions", jsonObject.toString());
                            if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {

                                if (jsonObject.has("data")) {

                                    JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                                    // The cache is cleared only when the response has a data key;
                                    // a false status keeps the previous days.
                                    sessionJsons.clear();

                                    if (jsonArray.length() != 0) {

                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            sessionJsons.add(jsonObject1.toString());
                                            // The filter runs after each day is added, so with
                                            // three days it runs three times and only the last run
                                            // sees the whole cache. An empty array leaves the
                                            // cache empty and the list unchanged.
                                            showSessionsForDate(selectedDate, class_name);
                                        }
                                    } else {
                                        Toast.makeText(LiveSessiosActivity.this, "No workout data found", Toast.LENGTH_LONG).show();
                                    }
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError apiError) {
                        // On a network error the cached days and the list stay as they were.
                        Toast.makeText(LiveSessiosActivity.this, "Unable to load workout data", Toast.LENGTH_LONG).show();
                    }

                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen's resources are named with the full package because the imported R belongs
        // to a different package.
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_live_sessios);
        binding = (CalendarPickerBinding) DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_live_sessios);

        StatusBarUtils.applyStatusBarColor(getWindow(), ContextCompat.getColor(LiveSessiosActivity.this, com.cymeno.fitway.mycfitness.R.color.white));
        // Created before onResume, which is the first caller of loadLiveSessions.
        handler = HandlerFactory.createBackgroundHandler("main_activity_bg_thread");

        // Defaults to 0 when the intent has no extra. Values other than 1 to 3 keep the layout's
        // own empty text.
        segmentType = getIntent().getIntExtra("segmentType", 0);

        if (segmentType == 1){
            binding.emptyText.setText(com.cymeno.fitway.mycfitness.R.string.live_classes);
        }else if (segmentType == 2){
            binding.emptyText.setText(com.cymeno.fitway.mycfitness.R.string.group_training);
        }else if (segmentType == 3){
            binding.emptyText.setText(com.cymeno.fitway.mycfitness.R.string.yoga_classes);
        }
        HandlerFactory.createMainHandler(this);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; showSessionsForDate later replaces this adapter instead of
        // notifying it.
        adapter = new LiveSessionAdapter(this, sessions);
        binding.listView.setAdapter(adapter);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, 0);

        Calendar endDate = Calendar.getInstance();
        // The calendar runs from today to 15 days ahead, with 5 dates visible at once.
        endDate.add(Calendar.DATE, 15);

        HorizontalCalendar.Builder horizontalCalendar = new HorizontalCalendar.Builder(this, com.cymeno.fitway.mycfitness.R.id.calendarView);
        horizontalCalendar.range(startDate, endDate);

        horizontalCalendar.datesNumberOnScreen(5);
        HorizontalCalendar c = horizontalCalendar.build();

        Calendar now = Calendar.getInstance();
        // Hours, minutes and seconds are set to zero so selectedDate matches the midnight form the
        // listener builds. Milliseconds are left as they are, but the pattern never prints them.
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0,0);
        // In this pattern sss repeats the seconds, padded to three digits, and 'Z' is literal
        // text. Midnight therefore prints as T00:00:00.000Z with no zone conversion.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
        selectedDate = formatter.format(now.getTime());

       formatter.format(now.getTime());
        Log.i("Ydatess = ", selectedDate);

        c.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
                // Works on a clone so the calendar's own Calendar object is not changed.
                Calendar day = (Calendar) date.clone();
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                String field = formatter.format(day.getTime());
                // The new date is shown before selectedDate is updated; later reloads then filter
                // by it again.
                showSessionsForDate(field, "");
                selectedDate = field;
                Log.i("Ydate = ", field);
            }
        });

        notificationReceiver = new LiveSessiosActivity.NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.notificationlistenerexample");
        // Receives this action while the activity exists; it is unregistered in onDestroy.
        registerReceiver(notificationReceiver, intentFilter);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the list is
        // rebuilt from a fresh request each time.
        loadLiveSessions("");
    }

    // Reloads the sessions when a broadcast arrives with notification code 0.
    public class NotificationReceiver extends NoOpReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1, so only broadcasts that set the code to 0 cause a
            // reload.
            int rCode = intent.getIntExtra("Notification Code", -1);
            if (rCode == 0) loadLiveSessions("");
        }
    }


}
