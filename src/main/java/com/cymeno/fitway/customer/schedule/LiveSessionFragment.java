/*
 * Shows the gym's open hours as bookable slots on a date strip and lists the slots for the picked
 * day. onCreateView binds the layout, creates a background handler and calls fetchSessions. That
 * method sends the request from the background thread. Its reply sets the strip range from
 * advanceDays, stores each schedule entry in the static sessionJsonList and calls loadSessions for
 * the static selectedDate. Choosing a date on the strip runs loadSessions again over the stored
 * entries. Both static fields are shared with every other instance.
 */
package com.cymeno.fitway.customer.schedule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.SessionBookingAdapter;
import com.cymeno.fitway.customer.binding.GymSlotBookingBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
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

public class LiveSessionFragment extends Fragment {
    /**
     * Handler on a background thread, created in onCreateView. fetchSessions posts to it, so
     * fetchSessions needs onCreateView to have run first.
     */
    public Handler backgroundHandler;

    HorizontalCalendar horizontalCalendar;
    GymSlotBookingBinding binding;
    SessionBookingAdapter adapter;
    /**
     * Set in onAttach to the hosting activity; used for the adapter, the prefs lookup, the request
     * and toasts.
     */
    Context context;
    ArrayList<WorkoutPlan> sessions = new ArrayList<>();
    /**
     * Day being shown, as yyyy-MM-dd. It is static, so its last value outlives this fragment.
     */
    public static String selectedDate;

    /**
     * Schedule entries as JSON text, one per slot. Each fetch clears and refills it.
     */
    public static ArrayList<String> sessionJsonList = new ArrayList<>();

    /**
     * Days after today that the strip reaches, taken from the reply's advanceDays.
     */
    int advanceDays = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = GymSlotBookingBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();
        binding.toolbar.setVisibility(View.GONE);

        // The background handler must exist before fetchSessions below posts to it. The main
        // handler is created, but its return value is not kept here.
        backgroundHandler = HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        HandlerFactory.createMainHandler(getActivity());

        binding.slotRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SessionBookingAdapter(context, sessions, "", this);
        binding.slotRecyclerView.setAdapter(adapter);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_MONTH, 2);

        final Calendar calToday = Calendar.getInstance();
        // Midnight today, with the milliseconds left as they were. The text built from it is only
        // logged.
        calToday.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");

        String ydate = sdf.format(calToday.getTime());
        selectedDate = ydate;

        // selectedDate is replaced by today's date in yyyy-MM-dd form. loadSessions appends its
        // midnight suffix to exactly this shape.
        Date newDate = Calendar.getInstance().getTime();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = sdf.format(newDate);


        String ydate1 = sdf.format(calToday.getTime());
        Log.i("Ydatess = ", ydate);

        // Starts the gym hours request; the strip appears once its reply arrives.
        fetchSessions(selectedDate);

        return rootView;

    }

    /**
     * Same strip setup as for group classes, with the range reaching advanceDays ahead.
     * advanceDays 0 gives a strip holding only today.
     */
    private void setupCalendar(int advanceDays) {

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, advanceDays);

        horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();
        horizontalCalendar.setCalendarListener(dateListener);
    }

    HorizontalCalendarListener dateListener = new HorizontalCalendarListener() {
        @Override
        public void onDateSelected(Calendar date, int position) {

            // Only the date part is formatted, so the time of day carried by the strip's calendar
            // has no effect on matching.
            String ydate = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
            selectedDate = ydate;
            loadSessions(ydate, "");

            Log.i("Ydate = ", ydate);
        }

    };


    /**
     * Rebuilds the slot list for one day. The entry's gym_date is cut at its first T, and both it
     * and the given day get the same T00:00:00.000Z suffix. An entry with any time after the T
     * therefore still matches its day. Each entry, matching or not, posts a task to the list view
     * that builds a new adapter over the shared sessions list and sets it.
     */
    private void loadSessions(String date, String sessionName) {

        binding.slotRecyclerView.setVisibility(View.GONE);
        binding.actionImage.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        sessions.clear();

        Log.i("Club", "" + date);
        for (int i = 0; i < sessionJsonList.size(); i++) {
            try {

                JSONObject jsonObj = new JSONObject(sessionJsonList.get(i));
                Log.i("array", "" + sessionJsonList.get(i));
                // parts[0] is the text before the first T; a gym_date without any T keeps the
                // whole string there.
                String[] parts = jsonObj.getString("gym_date").split("T");
                String gym_date = parts[0] + "T00:00:00.000Z";
                String selectedDay = date + "T00:00:00.000Z";

                if (selectedDay.equals(gym_date)) {

                    binding.slotRecyclerView.setVisibility(View.VISIBLE);
                    binding.actionImage.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.GONE);

                    WorkoutPlan sessionData = new WorkoutPlan();

                    // The row's setCooldown value is the rebuilt midnight text, not the raw
                    // gym_date.
                    sessionData.setCooldown(selectedDay);

                    sessionData.setSessions(jsonObj.getInt("id"));
                    sessionData.setDifficulty(jsonObj.getInt("open_timestamp"));
                    sessionData.setGoal(jsonObj.getString("open_time"));
                    sessionData.setInstructions(jsonObj.getString("close_time"));
                    sessionData.setRestSeconds(jsonObj.getInt("close_timestamp"));

                    sessionData.setOrder(jsonObj.getInt("max_members"));
                    sessionData.setImageUrl(jsonObj.getString("slot_type_name"));

                    // When booking is absent or not an array, the row's name is No; otherwise it
                    // holds the array's JSON text.
                    try {
                        sessionData.setName("" + jsonObj.getJSONArray("booking"));
                    } catch (Exception e) {
                        sessionData.setName("No");
                    }

                    sessions.add(sessionData);

                    binding.slotRecyclerView.post(new Runnable() {
                        public void run() {
                            adapter = new SessionBookingAdapter(context, sessions, date, LiveSessionFragment.this);
                            binding.slotRecyclerView.setAdapter(adapter);
                        }

                    });

                } else {
                    binding.slotRecyclerView.post(new Runnable() {
                        public void run() {
                            adapter = new SessionBookingAdapter(context, sessions, date, LiveSessionFragment.this);
                            binding.slotRecyclerView.setAdapter(adapter);
                        }

                    });

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the stored entries at once, then builds and sends the request on the background
     * thread. The body carries the gym id and gender. The reply must hold a true success flag and
     * a data array whose first element has advanceDays and a schedule array. An empty schedule
     * shows a toast and leaves the rows already on screen in place.
     */
    public void fetchSessions(String sessionType) {
        sessionJsonList.clear();

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject requestObj = new JSONObject();

                try {
                    requestObj.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));

                    requestObj.put("gender", DatabaseManager.getInstance().getUserSettings().getGender());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ApiRequest.post(context, NetworkUtils2.gymHoursOnConditionUrl, requestObj, new ResponseListener() {

                    @Override
                    public void onSuccess(JSONObject responseObj) {

                        try {
                            Log.d("getLiveSessions", responseObj.toString());

                            if (responseObj.has(NetworkUtils2.successStatus)) {
                                if (responseObj.getBoolean(NetworkUtils2.successStatus)) {

                                    if (responseObj.has("data")) {

                                        // Here data is an array, unlike in the group class reply,
                                        // and only its first element is read. An empty array
                                        // throws JSONException, which is caught and logged below.
                                        JSONArray responseObjData1 = (JSONArray) responseObj.get("data");
                                        JSONObject responseObjData2 = responseObjData1.getJSONObject(0);
                                        advanceDays = responseObjData2.getInt("advanceDays");

                                        try {
                                            setupCalendar(advanceDays);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        JSONArray responseObjData = (JSONArray) responseObjData2.get("schedule");

                                        if (responseObjData.length() != 0) {
                                            for (int i = 0; i < responseObjData.length(); i++) {

                                                JSONObject sessionJson = responseObjData.getJSONObject(i);
                                                sessionJsonList.add(sessionJson.toString());

                                            }

                                            loadSessions(selectedDate, sessionType);
                                        } else {
                                            Toast.makeText(context, "No workout data found", Toast.LENGTH_LONG).show();
                                        }

                                    }

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.e("getLiveSessions", "" + error);
                        Toast.makeText(context, "Unable to load gym hours", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

}
