/*
 * Shows a date strip of group classes for the current gym and lists the classes held on the picked
 * day. onCreateView binds the layout, attaches an empty adapter and starts fetchClasses. The
 * server reply does three things: it sets the strip's range from group_advance_days, stores each
 * schedule entry as a JSON string in the static classJsonList, and filters that list for
 * selectedDate through showClassesForDate. Picking a date on the strip runs the same filter again.
 * Because classJsonList is static, every instance shares it, and it is cleared at the start of
 * each fetch.
 */
package com.cymeno.fitway.customer.schedule;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.ClassBookingAdapter;
import com.cymeno.fitway.customer.binding.GroupClassBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.utils.PrefsHelper;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupClassFragment extends Fragment {
    /**
     * Text that each class's date field must equal exactly. It is set in onCreateView after
     * fetchClasses is started, and replaced on each strip selection.
     */
    String selectedDate;
    GroupClassBinding binding;
    HorizontalCalendar horizontalCalendar;
    ClassBookingAdapter adapter;
    /**
     * Rows shown in the list. showClassesForDate clears and refills this list, and every adapter
     * built here is handed this same instance.
     */
    ArrayList<WorkoutPlan> sessions = new ArrayList<>();
    /**
     * Days after today that the strip reaches. The server's group_advance_days overwrites it
     * before setupCalendar uses it.
     */
    int advanceDays = 1;
    /**
     * Schedule entries as JSON text, one string per class. Only the fetch reply fills it;
     * showClassesForDate parses every entry again on each call.
     */
    public static ArrayList<String> classJsonList = new ArrayList<>();

    /**
     * Builds the strip from today to today plus advanceDays, with five dates visible at once; with
     * advanceDays 3 it spans four days. binding must already be inflated, because the strip is
     * looked up under its root by R.id.calendarView.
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

                // Works on a copy so the strip's own calendar is not changed, then zeroes the time
                // so the formatted text has the yyyy-MM-ddT00:00:00.000Z shape compared against
                // each class's date field.
                Calendar day = (Calendar) date.clone();
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                String ydate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(day.getTime());
                selectedDate = ydate;
                showClassesForDate(ydate);

            Log.i("Ydate = ", ydate);
        }

    };

    /**
     * Rebuilds the list for one day. Every stored entry is parsed, and only those whose date
     * string equals the given text exactly become WorkoutPlan rows. The placeholder is shown first
     * and swapped for the list on the first match, so a day with no match keeps the placeholder.
     * An entry missing a required field throws JSONException and is logged and skipped; the loop
     * then moves on to the next entry.
     */
    public void showClassesForDate(String date) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.placeholderImage.setVisibility(View.VISIBLE);
        sessions.clear();
        for (int i = 0; i < classJsonList.size(); i++) {
            try {
                JSONObject jsonObj = new JSONObject(classJsonList.get(i));
                if (date.equals(jsonObj.getString("date"))) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.placeholderImage.setVisibility(View.GONE);

                    WorkoutPlan sessionData = new WorkoutPlan();
                    sessionData.setCooldown(jsonObj.getString("date"));
                    sessionData.setEquipment(jsonObj.getString("name"));
                    sessionData.setSubtitle(jsonObj.getString("description"));
                    sessionData.setSessions(jsonObj.getInt("id"));
                    sessionData.setDifficulty(jsonObj.getInt("open_timestamp"));
                    sessionData.setGoal(jsonObj.getString("start_time"));
                    sessionData.setInstructions(jsonObj.getString("end_time"));
                    sessionData.setRestSeconds(jsonObj.getInt("close_timestamp"));
                    sessionData.setOrder(jsonObj.getInt("max_members"));
                    sessionData.setImageUrl(jsonObj.getString("slot_type_name"));
                    sessionData.setVideoUrl(jsonObj.getString("workout_type"));
                    sessionData.setNotes(jsonObj.getString("workout_icon"));
                    sessionData.trackVideo(jsonObj.getString("duration"));
                    sessionData.setWeeks(jsonObj.getInt("trainer_id"));
                    sessionData.setWarmup(jsonObj.getString("trainer_pic"));

                    sessionData.setTag(jsonObj.getString("class_setting_id"));
                    sessionData.trackCooldown(jsonObj.getInt("is_slot_available"));
                    sessionData.trackOrder(jsonObj.getInt("is_waitlist"));
                    sessionData.setCalories(jsonObj.getInt("booked"));
                    sessionData.setHeartRate(jsonObj.getInt("session_cost"));

                    // restrict_access is optional: when it is absent or not an int, the row gets
                    // 0.
                    try {
                        sessionData.setIntensity(jsonObj.getInt("restrict_access"));
                    } catch (Exception e) {
                        sessionData.setIntensity(0);
                    }

                    // booking_id may be absent; setDuration is then never called, and the row
                    // keeps WorkoutPlan's initial value for it.
                    try {
                        sessionData.setDuration(jsonObj.getInt("booking_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    sessions.add(sessionData);
                }

                Log.i("rowan=", "" + sessions.size());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A fresh adapter over the refilled list replaces the old one, so the view is redrawn even
        // when no row matched.
        adapter = new ClassBookingAdapter(getActivity(), sessions, "", this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = GroupClassBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ClassBookingAdapter(getActivity(), sessions, "", this);
        binding.recyclerView.setAdapter(adapter);

        // The calendar strip only appears once this request's reply sets its range.
        fetchClasses();

        final Calendar calToday = Calendar.getInstance();
        // Today's date with hour, minute and second set to zero. Calendar.set with these six
        // fields leaves the millisecond field as it was.
        calToday.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");

        String ydate = sdf.format(calToday.getTime());
        selectedDate = ydate;


        String ydate1 = sdf.format(calToday.getTime());
        Log.i("Ydatess = ", ydate);

        return rootView;

    }

    /**
     * Posts the gym id, user id and gender to the group schedule endpoint. A JSONException while
     * building the body is only logged, and the request goes out with the fields added before it.
     * The reply is used only when it carries a true success flag and a data object. Its first
     * groupClassSetting entry gives the strip range, and each groupClassSchedule entry is copied
     * into classJsonList before the list is filtered for selectedDate.
     */
    public void fetchClasses() {
        classJsonList.clear();

        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("gymId", PrefsHelper.loadGymData(getActivity()).getLong("gymId"));

            requestObj.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            requestObj.put("gender", DatabaseManager.getInstance().getUserSettings().getGender());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(getActivity(), NetworkUtils2.workoutScheduleOnConditionUrl, requestObj, new ResponseListener() {

            @Override
            public void onSuccess(JSONObject responseObj) {

                try {
                    Log.d("getClubs", responseObj.toString());

                    if (responseObj.has(NetworkUtils2.successStatus)) {
                        if (responseObj.getBoolean(NetworkUtils2.successStatus)) {

                            if (responseObj.has("data")) {


                                JSONObject requestObj = responseObj.getJSONObject("data");
                                JSONArray responseObjData = requestObj.getJSONArray("groupClassSetting");


                                // Only the first setting entry is read. An empty array throws
                                // JSONException here, which the outer catch logs, so no schedule
                                // is stored.
                                JSONObject dataObj = responseObjData.getJSONObject(0);

                                advanceDays = dataObj.getInt("group_advance_days");

                                // Wrapped so that a failure while building the strip still lets
                                // the schedule be stored and shown.
                                try {
                                    setupCalendar(advanceDays);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                responseObjData = requestObj.getJSONArray("groupClassSchedule");
                                // Cleared right before filling, so only this reply's entries
                                // remain.
                                classJsonList.clear();

                                if (responseObjData.length() != 0) {
                                    for (int i = 0; i < responseObjData.length(); i++) {

                                        JSONObject classJson = responseObjData.getJSONObject(i);



                                        classJsonList.add(classJson.toString());


                                    }

                                    showClassesForDate(selectedDate);
                                } else {
                                    // An empty schedule hides the list and shows the placeholder,
                                    // the same view as a failed request below.
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.placeholderImage.setVisibility(View.VISIBLE);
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
                binding.recyclerView.setVisibility(View.GONE);
                binding.placeholderImage.setVisibility(View.VISIBLE);
            }
        });
    }

}
