/*
 * Shows the workouts for one day picked on a horizontal calendar that runs from fifteen days
 * before today to fifteen days after. When the intent's "type" extra is "program", online-program
 * workouts are shown instead. Picking a date, and each resume, runs one of two loaders. Each
 * loader clears the shared workoutList, shows the progress dialog and posts the user id and a
 * yyyy-MM-dd date to its endpoint. The reply refills workoutList, which both the adapter and the
 * start button read. selectedDate ties these steps together: it decides which reply is accepted
 * and which day onResume reloads.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.WorkoutPlanAdapter;
import com.cymeno.fitway.customer.binding.CalendarScheduleBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutPlanActivity extends AppCompatActivity {


    CalendarScheduleBinding binding;
    /**
     * Holds each workout as its JSON text. The adapter is built on this same list object, so it is
     * changed in place and followed by notifyDataSetChanged.
     */
    ArrayList<String> workoutList = new ArrayList<>();
    WorkoutPlanAdapter adapter;
    Handler uiHandler, backgroundHandler;
    ProgressDialog progressDialog;
    /**
     * The yyyy-MM-dd date being shown. Replies for any other date are dropped, and onResume
     * reloads this date.
     */
    String selectedDate;
    /**
     * "program" selects the online-program endpoint and start screen; any other value selects the
     * user's own workouts.
     */
    String type = "";

    /**
     * Fetches the user's workouts for one date from the by-date endpoint. The list is emptied and
     * the adapter refreshed before the request, so the previous day's entries disappear while the
     * dialog shows. The reply's array elements are then stored as JSON strings.
     */
    private void loadWorkoutsForDate(String date) {
        workoutList.clear();
        adapter.notifyDataSetChanged();
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonObject.put("date", date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.userWorkoutsByDateUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = response.getJSONArray("data");
                            // A reply for a date other than selectedDate, as when the user has
                            // picked another day meanwhile, returns without touching the list.
                            // This return also skips the dismissal below, which the reply for the
                            // current date then performs.
                            if (!date.equals(selectedDate)) {
                                return;
                            }
                            // Cleared again because two loads of the same day, from a resume and a
                            // tap, can both pass the date check; without this, the second reply
                            // would add the day's entries a second time.
                            workoutList.clear();
                            if (jsonArray.length() == 0) {
                                binding.todayButton.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                binding.todayButton.setVisibility(View.VISIBLE);
                                try {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject workout = jsonArray.getJSONObject(i);
                                        workoutList.add(workout.toString());
                                    }


                                    // The adapter is refreshed once the entries are added. An
                                    // empty day refreshes it in the branch above.
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Reached whether the success flag is true or false, so a refused request
                    // still closes the dialog.
                    uiHandler.post(() -> progressDialog.dismiss());
                } catch (JSONException e) {
                    e.printStackTrace();
                    uiHandler.post(() -> progressDialog.dismiss());
                }
            }

            @Override
            public void onError(VolleyError error) {
                uiHandler.post(() -> progressDialog.dismiss());
            }
        });
    }

    /**
     * Same steps as loadWorkoutsForDate, with the same body and date check, against the
     * online-program workouts endpoint; the entries are later handed to the program start screen.
     */
    private void loadProgramsForDate(String date) {
        workoutList.clear();
        adapter.notifyDataSetChanged();
        progressDialog.show();


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonObject.put("date", date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.onlineProgramWorkoutsUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = response.getJSONArray("data");
                            if (!date.equals(selectedDate)) {
                                return;
                            }
                            workoutList.clear();
                            if (jsonArray.length() == 0) {
                                binding.todayButton.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                binding.todayButton.setVisibility(View.VISIBLE);
                                try {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject workout = jsonArray.getJSONObject(i);
                                        workoutList.add(workout.toString());
                                    }


                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    uiHandler.post(() -> progressDialog.dismiss());
                } catch (JSONException e) {
                    e.printStackTrace();
                    uiHandler.post(() -> progressDialog.dismiss());
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Binds the layout, sets up the list and its adapter over workoutList, creates the handlers
     * and the progress dialog, builds the calendar, and registers the date and button listeners.
     * selectedDate is set to today here, and the first load happens in onResume, which runs after
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_plan);
        // Inflates the layout again and makes it the content view; every binding field refers to
        // this copy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_plan);

        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.weight_dark));


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new WorkoutPlanAdapter(this, workoutList);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);


        uiHandler = HandlerFactory.createMainHandler(this);

        // Background thread for work kept off the main thread.
        backgroundHandler = HandlerFactory.createBackgroundHandler("store_activity_bg_thread");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Calendar startDate = Calendar.getInstance();
        // A 31-day window from today minus 15 days to today plus 15 days, with five dates on
        // screen at once.
        startDate.add(Calendar.DAY_OF_MONTH, -15);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 15);

        HorizontalCalendar.Builder calendarBuilder = new HorizontalCalendar.Builder(this, R.id.calendarView);
        calendarBuilder.range(startDate, endDate);
        calendarBuilder.datesNumberOnScreen(5);
        HorizontalCalendar horizontalCalendar = calendarBuilder.build();

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Only the day remains after the yyyy-MM-dd format. Locale.US keeps the same digits on
        // every device locale, so the text matches what the listener produces and the string
        // comparison in the loaders holds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        selectedDate = dateFormat.format(calendar.getTime());
        Log.i("Ydatess = ", selectedDate);
        type = getIntent().getStringExtra("type");

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar calendar, int i) {
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                String date = sdf.format(calendar.getTime());
                // The loader gets the new date directly, and selectedDate is updated right after,
                // so the date check in the reply compares against this pick.
                if (type.equals("program")) {
                    loadProgramsForDate(date);

                } else {
                    loadWorkoutsForDate(date);
                }
                selectedDate = date;
                Log.i("Ydate = ", date);
            }
        });

        // Passes the current workoutList, an ArrayList of JSON strings, as the "list" extra; the
        // non-program screen also gets selectedDate.
        binding.todayButton.setOnClickListener(v -> {
            if (type.equals("program")) {
                Intent i = new Intent(WorkoutPlanActivity.this, StartWorkoutplanActivity.class);
                i.putExtra("list", workoutList);
                startActivity(i);
            } else {
                Intent i = new Intent(WorkoutPlanActivity.this, StartWorkoutPlanActivityNew.class);
                i.putExtra("list", workoutList);
                i.putExtra("date", selectedDate);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting the load defers it until onResume has returned, and the selected day is fetched
        // again each time the screen comes back to the front.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type.equals("program")) {
                    loadProgramsForDate(selectedDate);

                } else {
                    loadWorkoutsForDate(selectedDate);
                }
            }
        });
    }
}
