/*
 * Shows a day-picker calendar of a trainer's personal-training slots and the user's booked-session
 * count. onCreate reads intent extras into static fields, builds the calendar, and starts
 * loadLiveSessions for today and loadPtStatus. loadLiveSessions posts a request from a background
 * handler and stores each returned schedule entry as JSON text in scheduleJsonList. It then calls
 * populateSlots, which turns the entry whose date matches the chosen day into WorkoutPlan rows for
 * a new PTSessionBookingAdapter. selectedDate is the shared guard: responses for any other day are
 * dropped, and each calendar tap reassigns it.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.PTSessionBookingAdapter;
import com.cymeno.fitway.customer.binding.CalendarToolbarBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTSessionBookingActivity extends AppCompatActivity {
    /**
     * Replaced by a new adapter each time populateSlots posts to the RecyclerView; the
     * empty-schedule branch of loadLiveSessions notifies whichever instance is current.
     */
    PTSessionBookingAdapter adapter;
    /**
     * The row list handed to every adapter; cleared at the start of each populateSlots run and on
     * an empty schedule.
     */
    ArrayList<WorkoutPlan> slots = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * How many days after today the calendar reaches, from the "days" extra, default 1.
     */
    int days = 0;
    /**
     * Handler from HandlerFactory on which loadLiveSessions builds and sends its request.
     */
    public Handler bgHandler;

    /**
     * Static, so it outlives a single activity instance; each element is one trainerSchedule entry
     * kept as JSON text and read back by populateSlots.
     */
    public static ArrayList<String> scheduleJsonList = new ArrayList<>();
    /**
     * These static ids are overwritten from intent extras on every onCreate and default to 0 when
     * an extra is absent.
     */
    public static int billId = 0;
    public static int packType = 0;
    public static int maxMembers = 0;
    /**
     * Day the user last picked, as "yyyy-MM-dd"; a schedule response whose requested day differs
     * from it is ignored.
     */
    public static String selectedDate;
    public static int calendarPosition = 0;
    /**
     * Set from the status response; they drive the "booked/total" subtitle and whether the title
     * is shown.
     */
    public static int bookedSessions = 0;
    public static int totalSessions = 0;

    CalendarToolbarBinding binding;

    public static int trainerId = 0;

    /**
     * Rebuilds slots from scheduleJsonList for one day; only dateFromServer is used for matching,
     * todayDate is only logged.
     */
    private void populateSlots(String todayDate, String dateFromServer){

        slots.clear();

        Log.i("Club",""+todayDate);

        for(int i = 0 ; i < scheduleJsonList.size() ; i++){
            try {
                JSONObject epoc = new JSONObject(scheduleJsonList.get(i));
                Log.i("array",""+scheduleJsonList.get(i));

                String epoch = epoc.getString("date");
                // Keeps the date part and appends a fixed midnight suffix, so
                // "yyyy-MM-ddT10:30:00Z" becomes "yyyy-MM-ddT00:00:00.000Z" and compares equal to
                // a sessionDate built from the same day.
                epoch = epoch.split("T")[0]+"T00:00:00.000Z";

                String sessionDate = dateFromServer+"T00:00:00.000Z";

                //Get schedule according to date
                if(sessionDate.equals(epoch)){

                    // Each element of the entry's "schedule" array becomes one row; a missing key
                    // throws JSONException, which the outer catch logs, rows already added stay,
                    // and the scan moves to the next entry.
                    JSONArray db = epoc.getJSONArray("schedule");

                    for (int j = 0; j < db.length(); j++) {

                        JSONObject c = db.getJSONObject(j);

                        WorkoutPlan plan = new WorkoutPlan();
                        plan.setCooldown(sessionDate);
                        // The WorkoutPlan setters carry unrelated fields here: rounds holds the
                        // bill id, sessions the schedule id, weeks the trainer id, and so on as
                        // read below.
                        plan.setRounds(billId);//billId
                        plan.setSessions(c.getInt("id"));//scheduleId
                        plan.setWeeks(c.getInt("trainer_id"));
                        plan.setDifficulty(c.getInt("open_timestamp"));
                        plan.setGoal(c.getString("open_time"));
                        plan.setInstructions(c.getString("close_time"));
                        plan.setEquipment(c.getString("name"));
                        plan.setRestSeconds(c.getInt("close_timestamp"));
                        plan.trackWarmup(c.getInt("is_pt_available"));
                        plan.setWarmup(c.getString("profile_pic"));
                        plan.trackDifficulty(c.getInt("gender"));
                        plan.setReps(c.getLong("contact_no"));

                        // If "booking" is absent or empty, getJSONObject(0) throws and the row's
                        // name becomes "No"; otherwise the name holds the whole booking array as
                        // JSON text.
                        try {
                            JSONArray jsonArray = c.getJSONArray("booking");
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            plan.setName(jsonArray + "");
                        } catch (Exception e) {
                            plan.setName("No");
                        }

                        slots.add(plan);

                    }

                    // Only the first entry matching the date is shown
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new PTSessionBookingAdapter(PTSessionBookingActivity.this, slots);
                            binding.recyclerView.setAdapter(adapter);
                        }
                    });
                    // Stops scanning once the matching entry is rendered, so later entries with
                    // the same date are never read.
                    return;

                }else{

                    // A non-matching entry still posts an adapter over slots, to which this call
                    // has added nothing.
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new PTSessionBookingAdapter(PTSessionBookingActivity.this, slots);
                            binding.recyclerView.setAdapter(adapter);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the user id and app name to the PT status endpoint and writes the returned session
     * counts into the toolbar.
     */
    public void loadPtStatus(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonObject.put("appName",getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.onlinePtStatusUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPtStatus", response.toString());

                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {

                            if (response.has("data")) {

                                JSONObject jArray = (JSONObject) response.get("data");

                                try{

                                    bookedSessions = jArray.getInt("booked_sessions");
                                    totalSessions = jArray.getInt("total_sessions");

                                    // The subtitle reads, for example, "<sessions_booked text> :
                                    // 3/10".
                                    binding.subtitleText.setText(getString(com.cymeno.fitway.mycfitness.R.string.sessions_booked)+" : "+bookedSessions +"/"+totalSessions);

                                    // The title is shown while sessions remain or when bookings
                                    // exceed the pack; with 7 booked of 5 it reads "Unbook 2
                                    // classes to proceed further", and with equal counts it is
                                    // hidden.
                                    if(bookedSessions<totalSessions){
                                        binding.titleText.setVisibility(View.VISIBLE);
                                    }else if(bookedSessions>totalSessions){
                                        binding.titleText.setVisibility(View.VISIBLE);
                                        int diff = bookedSessions-totalSessions;
                                        binding.titleText.setText("Unbook "+diff+" classes to proceed further");
                                    }else{
                                        binding.titleText.setVisibility(View.GONE);
                                    }

                                }catch (Exception e){
                                    // Reached when "booked_sessions" is missing or any step above
                                    // throws; the booked count becomes 0 and only total_sessions
                                    // is read again, so the subtitle shows "0/total".
                                    e.printStackTrace();

                                    bookedSessions = 0;

                                    try {
                                        totalSessions = jArray.getInt("total_sessions");
                                        binding.subtitleText.setText(getString(com.cymeno.fitway.mycfitness.R.string.sessions_booked)+" : 0/"+jArray.getInt("total_sessions"));

                                        // With booked forced to 0, the title is shown whenever
                                        // total_sessions is positive.
                                        if(bookedSessions<totalSessions){
                                            binding.titleText.setVisibility(View.VISIBLE);
                                        }else{
                                            binding.titleText.setVisibility(View.GONE);
                                        }
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError anError) {
                Toast.makeText(PTSessionBookingActivity.this, "Unable to load session status", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears the shared schedule list and requests the trainer's schedule for the given
     * "yyyy-MM-dd" day; the dialog is dismissed when the request completes.
     */
    public void loadLiveSessions(String session){

        // Creates a new dialog on each call and stores it in progressDialog; the callbacks below
        // dismiss whichever dialog the field holds when they run.
        showLoading();

        // Emptied before the request so populateSlots only sees entries from this call's response.
        scheduleJsonList.clear();

        bgHandler.post(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = new JSONObject();

                try {

                    jsonObject.put("trainerId", trainerId);
                    jsonObject.put("workingDate", session);
                    jsonObject.put("packType", packType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiRequest.post(PTSessionBookingActivity.this, NetworkUtils2.onlinePtTrainerByDayUrl, jsonObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        // selectedDate is read when the reply arrives; both callers assign it
                        // right after starting the request, so a reply for a day the user has
                        // since left returns here, before the dismiss below.
                        if (!session.equals(selectedDate)) {
                            return;
                        }

                        try {

                            Log.d("getLiveSessions", response.toString());

                            if (response.has(NetworkUtils2.successStatus)) {

                                if (response.getBoolean(NetworkUtils2.successStatus)) {

                                    if (response.has("data")) {

                                        JSONArray jArray =(JSONArray) ((JSONObject) response.get("data")).get("trainerSchedule");
                                        if (jArray.length() != 0) {

                                            for (int i = 0; i < jArray.length(); i++) {

                                                JSONObject jsonarr = jArray.getJSONObject(i);
                                                scheduleJsonList.add(jsonarr.toString());
                                                // Called after every append, so each call rescans
                                                // all entries stored so far, and the final call sees
                                                // the complete array.
                                                populateSlots(selectedDate,session);
                                            }

                                        }else{

                                            // An empty schedule clears the rows and refreshes the
                                            // current adapter rather than building a new one.
                                            slots.clear();
                                            adapter.notifyDataSetChanged();
                                            Toast.makeText(PTSessionBookingActivity.this, "No workout data found", Toast.LENGTH_LONG).show();
                                        }

                                    }

                                }
                            }

                            // Reached on every success path not dropped above, including a false
                            // success flag or missing data.
                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(VolleyError anError) {
                        progressDialog.dismiss();
                        Toast.makeText(PTSessionBookingActivity.this, "Unable to load sessions", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    public void showLoading(){
        progressDialog = new ProgressDialog(PTSessionBookingActivity.this);
        progressDialog.setMessage("loading"); // Setting Message
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_ptsession_booking);

        binding = DataBindingUtil.setContentView(this,com.cymeno.fitway.mycfitness.R.layout.activity_ptsession_booking);

        bgHandler = HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        days = getIntent().getIntExtra("days",1);
        // Zero when the extra is missing, and that value is sent as trainerId in every schedule
        // request.
        trainerId = getIntent().getIntExtra("trainer_id",0);
        billId = getIntent().getIntExtra("billId",0);
        packType = getIntent().getIntExtra("pack_type",0);
        maxMembers = getIntent().getIntExtra("max_members",0);

        binding.navIcon.setOnClickListener(v -> onBackPressed());

        Handler mainHandler = HandlerFactory.createMainHandler(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
         adapter = new PTSessionBookingAdapter(PTSessionBookingActivity.this, slots);
        binding.recyclerView.setAdapter(adapter);

        Calendar calendarNow = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        int happyHour = 0;

        // happyHour is a day offset for the calendar start, so 0 starts it today; the end lies
        // "days" days after today.
        calendarNow.add(Calendar.DATE, happyHour);
        endDate.add(Calendar.DATE, 0 + days);

        devs.mulham.horizontalcalendar.HorizontalCalendar.Builder horizontalCalendar = new devs.mulham.horizontalcalendar.HorizontalCalendar.Builder(this, com.cymeno.fitway.mycfitness.R.id.calendarView);
        horizontalCalendar.range(calendarNow, endDate);
        horizontalCalendar.datesNumberOnScreen(5);
        devs.mulham.horizontalcalendar.HorizontalCalendar horizontalCal = horizontalCalendar.build();
        Calendar now = Calendar.getInstance();
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
        selectedDate = dateFormat.format(now.getTime());
        Log.i("Ydatess = ",dateFormat.format(now.getTime()));

        horizontalCal.setCalendarListener(new devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {

                // Locale.ENGLISH keeps the formatted digits independent of the device locale, so
                // the string matches the one compared in loadLiveSessions.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String todayDate = sdf.format(date.getTime());

                loadLiveSessions(todayDate);

                // Assigned after the request is queued; the guard in loadLiveSessions reads it
                // when the reply arrives.
                selectedDate = todayDate;


                Log.i("Ydate = ",todayDate);
            }
        });

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormatNoTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String todayDate = dateFormatNoTime.format(date);

        // This plain "yyyy-MM-dd" value replaces the timestamp built above and is what today's
        // response is checked against.
        selectedDate = todayDate;
        calendarPosition=0;
        loadLiveSessions(todayDate);

        // The status request runs independently of the schedule request, and either may finish
        // first.
        loadPtStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
