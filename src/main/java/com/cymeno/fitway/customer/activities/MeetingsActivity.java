/*
 * Shows the meetings for one chosen day, picked either from a horizontal date strip or from a
 * month calendar that two toggle buttons swap between. A date chosen in the strip arrives at
 * onDateSelected, which reduces it to yyyy-MM-dd, moves the calendar to that day and calls
 * loadMeetings. Calendar taps move the strip to the tapped day. loadMeetings posts a request for
 * that day and rebuilds the list from the response's data.list, refilling the one shared meetings
 * list in place.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.MeetingsAdapter;
import com.cymeno.fitway.customer.binding.CalendarBinding;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingsActivity extends AppCompatActivity implements DatePickerListener {
    CalendarBinding binding;
    /**
     * The single list handed to each MeetingsAdapter; loadMeetings clears and refills it rather
     * than replacing it.
     */
    ArrayList<MemberStats> meetings = new ArrayList<>();
    MeetingsAdapter adapter;
    private HorizontalPicker datePicker;
    /**
     * A yyyy-MM-dd string set by onDateSelected, sent as "workingDate" and copied onto each row
     * through setBio; it is null until a first date is chosen.
     */
    String selectedDate;

    /**
     * Several properties are set twice, and the later call wins: unselected day text ends up
     * grey_800, while month-and-year and day-of-week text end up colorPrimaryDark. All setters run
     * before init() so the strip is built with them.
     */
    private void initDatePicker(){
        HorizontalPicker picker = datePicker;
        picker.setListener(this);
        picker.setDays(300);
        picker.setOffset(150);
        picker.setDateSelectedColor(getResources().getColor(R.color.red));
        picker.setDateSelectedTextColor(getResources().getColor(R.color.white));
        picker.setMonthAndYearTextColor(getResources().getColor(R.color.grey_800));
        picker.setTodayButtonTextColor(getResources().getColor(R.color.grey_800));
        picker.setTodayDateTextColor(getResources().getColor(R.color.red));
        picker.setTodayDateBackgroundColor(getResources().getColor(R.color.grey_200));
        picker.setUnselectedDayTextColor(getResources().getColor(R.color.grey_600));
        picker.setDayOfWeekTextColor(getResources().getColor(R.color.grey_800));
        picker.setUnselectedDayTextColor(getResources().getColor(R.color.grey_800));
        picker.setMonthAndYearTextColor(getResources().getColor(R.color.colorPrimaryDark));
        picker.setDayOfWeekTextColor(getResources().getColor(R.color.colorPrimaryDark));


        picker.showTodayButton(false);
        picker.init();

        datePicker.setBackgroundColor(getResources().getColor(R.color.white));
        // Once the strip is built, today's date is set and then selected in it.
        datePicker.setDate(new DateTime());
        com.github.jhonnyx2012.horizontalpicker.Day pickerItem = new com.github.jhonnyx2012.horizontalpicker.Day(new DateTime());
        datePicker.onDateSelected(pickerItem);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meetings);
        StatusBarUtils.applyStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));

        binding.back.setOnClickListener(v -> {
            onBackPressed();
        });

        datePicker = (HorizontalPicker)findViewById(R.id.datePicker);
        // new Handler() binds to the main looper because onCreate runs there, so initDatePicker
        // runs on the main thread about 1000 ms later; until then selectedDate stays null and no
        // meetings are loaded.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDatePicker();

            }
        },1000);

        binding.calendarView.setHeaderColor(R.color.white);
        binding.calendarView.setHeaderLabelColor(R.color.colorPrimaryDark);

        binding.calendarView.setOnDayClickListener(eventDay -> {

                // The tapped day's time is reset to 00:00:00, then formatted and parsed back into
                // a Date so the strip gets midnight of that day.
                Calendar clickedDayCalendar = eventDay.getCalendar();
                clickedDayCalendar.set(clickedDayCalendar.get(Calendar.YEAR),
                        clickedDayCalendar.get(Calendar.MONTH),
                        clickedDayCalendar.get(Calendar.DAY_OF_MONTH),
                        0,0,0
                );

                String inputDate = ""+( new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(clickedDayCalendar.getTime()));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();
                // If parsing fails, dt keeps the current time and the strip moves to the current
                // day instead.
                try {
                    dt = sdf.parse(inputDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateTime date = new DateTime(dt);
                datePicker.setDate(date);
        });

        binding.meetingRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MeetingsAdapter(this,meetings);
        binding.meetingRecycler.addItemDecoration(new DividerItemDecoration(binding.meetingRecycler.getContext(), RecyclerView.VERTICAL));
        binding.meetingRecycler.setAdapter(adapter);

        // The two toggles swap roles: this one shows the month calendar and hides the strip, the
        // other does the reverse, so exactly one view of each pair is visible after either tap.
        binding.calendarTypeWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.calendarTypeMonth.setVisibility(View.VISIBLE);
                binding.calendarTypeWeek.setVisibility(View.GONE);
                binding.calendarView.setVisibility(View.VISIBLE);
                binding.datePicker.setVisibility(View.GONE);
            }
        });

        binding.calendarTypeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.calendarTypeMonth.setVisibility(View.GONE);
                binding.calendarTypeWeek.setVisibility(View.VISIBLE);
                binding.calendarView.setVisibility(View.GONE);
                binding.datePicker.setVisibility(View.VISIBLE);
            }
        });
    }
    

    public void loadMeetings() {
        // Emptying the list first clears the screen while the request is in flight.
        meetings.clear();
        adapter.notifyDataSetChanged();

        JSONObject jsonBody = new JSONObject();
        try {
            // userType is fixed at 1 and only page 1 with pageSize 100 is requested, so at most
            // one page of that size is shown.
            jsonBody.put("userType", 1);
            jsonBody.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonBody.put("pageNo", 1);
            jsonBody.put("pageSize", 100);
            jsonBody.put("workingDate", selectedDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.meetingRoomsByDayUrl,jsonBody,new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The response carries meeting passcodes, so its body is not logged.
                    Log.d("getMeetings", "Meetings response received");
                    // A missing success key, a false success value or a missing "data" key all
                    // leave the list empty with no message; only an empty data.list shows the
                    // toast.
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            if (response.has("data")) {
                                JSONObject data_ = (JSONObject) response.get("data");
                                JSONArray jsonArray = data_.getJSONArray("list");
                                // Clearing again before refilling makes a later response replace
                                // the rows of an earlier one rather than add to them.
                                meetings.clear();

                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each meeting is packed into MemberStats fields under
                                        // different names: roomId goes into the avatar URL, flags,
                                        // timestamps and passcode into numeric fields, and the
                                        // trainer and user arrays are kept as JSON text. A missing
                                        // or non-integer key throws JSONException, which ends the
                                        // loop and skips the adapter rebuild below.
                                        JSONObject meeting = jsonArray.getJSONObject(i);

                                        MemberStats member = new MemberStats();
                                        member.setMemberId(meeting.getInt("id"));
                                        member.setDisplayName(meeting.getString("name"));
                                        member.setAvatarUrl(meeting.getString("roomId"));

                                        member.setIgnoredNumber(meeting.getInt("is_organiser"));
                                        member.setAgeYears(meeting.getInt("is_participant"));
                                        member.setTargetWeight(meeting.getInt("is_video"));
                                        member.setWeightKg(meeting.getInt("startTimestamp"));
                                        member.setHeightCm(meeting.getInt("endTimestamp"));
                                        member.setBio(selectedDate);
                                        member.setCalorieCount(meeting.getInt("passcode"));
                                        member.setLastActiveDate(meeting.getJSONArray("meetingTrainers").toString());
                                        member.setJoinDate(meeting.getJSONArray("meetingUsers").toString());
                                        meetings.add(member);
                                    }
                                    // A new layout manager and a new adapter over the refilled
                                    // list are attached after every non-empty response.
                                    binding.meetingRecycler.setLayoutManager(new LinearLayoutManager(
                                            MeetingsActivity.this
                                            , RecyclerView.VERTICAL
                                            , false
                                    ));
                                     adapter = new MeetingsAdapter(MeetingsActivity.this, meetings);
                                    binding.meetingRecycler.addItemDecoration(new DividerItemDecoration(
                                            binding.meetingRecycler.getContext(), RecyclerView.VERTICAL));
                                    binding.meetingRecycler.setAdapter(adapter);
                                } else {
                                    binding.meetingRecycler.setLayoutManager(new LinearLayoutManager(
                                            MeetingsActivity.this
                                            , RecyclerView.VERTICAL
                                            , false
                                    ));
                                    adapter = new MeetingsAdapter(MeetingsActivity.this, meetings);
                                    binding.meetingRecycler.addItemDecoration(new DividerItemDecoration(
                                            binding.meetingRecycler.getContext(), RecyclerView.VERTICAL));
                                    binding.meetingRecycler.setAdapter(adapter);
                                    // An empty data.list still rebuilds the adapter over the
                                    // now-empty list before the message appears.
                                    Toast.makeText(MeetingsActivity.this, "No data found" ,Toast.LENGTH_LONG).show();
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
                // Shows the Volley error's text; the list stays empty after the earlier clear.
                Toast.makeText(MeetingsActivity.this, error.toString() ,Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onDateSelected(DateTime date) {

        Log.i("HorizontalPicker", "Selected date is " + date.toString());

        // DateTime.toString() yields an ISO string starting with the date. SimpleDateFormat.parse
        // reads only the leading yyyy-MM-dd and ignores the rest, so formatting dt1 again leaves
        // just the day.
        String inputDateStr = date.toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = sdf.parse(inputDateStr);
            // Keeps the month calendar on the same day as the strip before the meetings are
            // loaded.
            binding.calendarView.setDate(dt1);
            String selectedDateStr = sdf.format(dt1);
            this.selectedDate = selectedDateStr;
            loadMeetings();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
