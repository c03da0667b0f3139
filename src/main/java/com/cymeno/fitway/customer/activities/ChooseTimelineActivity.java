/*
 * Collects the start date, plan length and workout type for a running plan, then combines them
 * with the goal, capacity, long day and training-day flags from the intent into a RunData through
 * PlanFactory. onCreate starts the date at today and reads the extras. The spinner date picker
 * moves the start date, the week spinner sets weeks, and the two workout-type buttons set
 * workoutType. The submit control runs submitTimeline only once a workout type is chosen; it maps
 * the day flags to "DAY_n" codes, builds the plan and lays its values out as a JSON object.
 */
package com.cymeno.fitway.customer.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.FormFieldsBinding;
import com.cymeno.fitway.customer.model2.RunData;
import com.cymeno.fitway.customer.utils.BetterSpinner;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.PlanFactory;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTimelineActivity extends Activity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener {

    private Calendar today;
    /**
     * Today's year, month and day, used as the picker's default and as the base of its upper
     * bound.
     */
    private int year;
    private int month;
    private int day;
    Date startDate;
    ArrayList weekOptions = new ArrayList<>();
    int goal;
    int capacity;
    String longDay;
    /**
     * One flag per weekday, where index i maps to code DAY_(i+1), the same codes getWeekdayCode
     * returns (DAY_1 is Monday); 1 marks a training day. Replaced by the intent array in onCreate.
     */
    int[] trainingDayFlags = new int[7];
    /**
     * Start of the plan in milliseconds: local midnight of the chosen day.
     */
    long startMillis;
    Boolean excludeHills = Boolean.FALSE;
    /**
     * Plan length, 6 to 13, from the week spinner; it stays 6 until the user picks an option.
     */
    int weeks = 6;
    ImageView menuButton;
    TextView titleView;
    FormFieldsBinding binding;
    BetterSpinner planWeekSpinner;
    /**
     * Empty until a workout-type button is clicked; submit is refused while it is empty.
     */
    String workoutType = "";
    /**
     * Weekday code of startDate, updated by onCreate and by the spinner picker callback.
     */
    String startWeekDay;
    String[] trainingDays;
    ArrayList<String> selectedDays = new ArrayList<>();

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        final Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
        updateDateLabel(calendar);

    }
    private void updateDateLabel(Calendar calendar) {
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        binding.valueText.setText(dateFormat.format(calendar.getTime()));
    }
    @Override
    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        final String monthString = monthName(monthOfYear).substring(0, 3);
        final Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        startMillis = calendar.getTimeInMillis();
        binding.valueText.setText(monthString + " " + dayOfMonth);
        startDate = new Date(calendar.getTimeInMillis());
        startWeekDay = getWeekdayCode();
        Log.i("startweekday",startWeekDay);
    }
    /**
     * Maps Calendar's Sunday-first DAY_OF_WEEK (1 to 7) onto Monday-first codes: Monday (2) gives
     * DAY_1, Saturday (7) gives DAY_6, Sunday (1) gives DAY_7. It reads startDate, so that must be
     * set first.
     */
    public String getWeekdayCode(){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if(day == 1){
            return "DAY_7";
        }else if(day == 2){
            return "DAY_1";
        }else if(day == 3){
            return "DAY_2";
        }else if(day == 4){
            return "DAY_3";
        }else if(day == 5){
            return "DAY_4";
        }else if(day == 6){
            return "DAY_5";
        }else if(day == 7){
            return "DAY_6";
        }else{
            return "";
        }

    }

    private void showDatePicker() {
        final SpinnerDatePickerDialogBuilder datePickerDialog = new SpinnerDatePickerDialogBuilder();
        datePickerDialog.context(this);
        datePickerDialog.callback(this);
        datePickerDialog.spinnerTheme(R.style.NumberPickerStyle);
        datePickerDialog.showTitle(true);
        datePickerDialog.showDaySpinner(true);
        // Opens on today's date and allows picks up to one year later; months are zero-based, as
        // in Calendar.
        datePickerDialog.defaultDate(year, month, day);
        datePickerDialog.maxDate(year + 1, month, day);
        datePickerDialog.minDate(2017, 0, 1);
        datePickerDialog.build().show();
    }
    private void setupWeekSpinner(final ArrayList items, final BetterSpinner spinner) {
        // Each dropdown row is drawn centred in dark grey.
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, items) {
            public android.view.View getView(final int position, final android.view.View convertView, final android.view.ViewGroup parent) {
                final android.view.View view = super.getView(position, convertView, parent);
                final TextView textView = (TextView) view;
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.DKGRAY);
                return view;
            }
        });
    }
    private void submitTimeline() {
        int i;
        // excludeHills is the inverse of the checkbox: checked means hills are kept.
        if(binding.agreeCheckBox.isChecked()){
            excludeHills = false;
        }else{
            excludeHills = true;
        }

        // Clears selectedDays first, so pressing submit again does not add the days once more.
        // A null trainingDayFlags throws here.
        selectedDays.clear();
        for( i =0; i < trainingDayFlags.length; i++){
            if(trainingDayFlags[i] == 1){
                // Flag index i gives DAY_(i+1); for example, flags {1,0,1,0,0,0,1} give DAY_1,
                // DAY_3 and DAY_7.
                selectedDays.add("DAY_"+(i+1));
            }
        }

        trainingDays = new String[selectedDays.size()];
        trainingDays = selectedDays.toArray(trainingDays);

        RunData data = PlanFactory.createPlan(goal, capacity, workoutType, longDay, trainingDays, startMillis, weeks, excludeHills);
        // The start weekday code is recomputed here from startDate rather than read from
        // startWeekDay.
        data.setMessage(getWeekdayCode());
        JSONObject params = new JSONObject();
        try {
            // The two fitness goal labels get no preferredPeak entry; every other label gets one
            // from getCalories.
            if(data.getLabel().equals("RUN_LONG_FITNESS") || data.getLabel().equals("RUN_SHORT_FITNESS")){

            }else{
                params.put("preferredPeak",data.getCalories());
            }
            params.put("longDay",data.getResistance());
            params.put("units",data.getElapsedTime());
            params.put("goal",data.getLabel());
            params.put("rounder",data.getHeartRate());
            params.put("currentCapacity",data.getStatus());
            params.put("experience",data.getSpeed());
            params.put("excludeHills",data.isRunning());
            params.put("startDate",data.getTimestamp());
            params.put("startDateWeekDay",data.getMessage());
            // goalDate is getDuration minus 86400000 ms, which is exactly one day.
            params.put("goalDate",data.getDuration()-86400000L);

            JSONArray days = new JSONArray();
            for(i =0;i< trainingDays.length;i++){
                days.put(trainingDays[i]);
            }

            params.put("trainingDays",days);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(),"USER GOAL ACTIVITY NOT FOUND",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_timeline);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_timeline);
        planWeekSpinner = (BetterSpinner) findViewById(R.id.plan_week_spinner);
        binding.footerText.setOnClickListener(this);
        binding.noteText.setOnClickListener(this);
        HandlerFactory.createBackgroundHandler("choose_timeline_activity_bg_thread");
        HandlerFactory.createMainHandler(this);
        menuButton = (ImageView)findViewById(R.id.member_menu_btn);
        titleView = (TextView)findViewById(com.razorpay.R.id.action_bar_title);
        titleView.setText("Choose Timeline");
        menuButton.setOnClickListener(v-> onBackPressed());
        // The start date defaults to local midnight today, so a submit without using the picker
        // still has a start.
        today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
        final DateFormat df = new SimpleDateFormat("MMM");
        final String monthShort = df.format(today.getTime());

        final Calendar calendar = new GregorianCalendar(year, month, day);
        startMillis = calendar.getTimeInMillis();
        startDate = new Date(calendar.getTimeInMillis());
        startWeekDay = getWeekdayCode();
        binding.valueText.setText(monthShort + " " + day);

        binding.valueText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker();
            }
        });
        weekOptions.add("6 Weeks");
        weekOptions.add("7 Weeks");
        weekOptions.add("8 Weeks");
        weekOptions.add("9 Weeks");
        weekOptions.add("10 Weeks");
        weekOptions.add("11 Weeks");
        weekOptions.add("12 Weeks");
        weekOptions.add("13 Weeks");
        // Both numeric extras fall back to 0 when absent (000 is an octal zero literal).
        goal = getIntent().getIntExtra("goal", 000);
        capacity  = getIntent().getIntExtra("curruntCapacity", 000);
        longDay = getIntent().getStringExtra("longDay");
        trainingDayFlags = getIntent().getIntArrayExtra("trainingDays");
        setupWeekSpinner(weekOptions, planWeekSpinner);

        planWeekSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(final AdapterView<?> parent, final android.view.View view, final int position, final long id) {
                if(planWeekSpinner.getText() != null){
                    Toast.makeText(ChooseTimelineActivity.this, planWeekSpinner.getText().toString(), Toast.LENGTH_SHORT).show();
                    // Positions follow weekOptions order, so position 0 gives 6 weeks and position
                    // 7 gives 13.
                    weeks = position + 6;
                }


            }
        });

        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!workoutType.equals("")){
                    submitTimeline();
                }else{
                    Toast.makeText(ChooseTimelineActivity.this,"Please select DailyWorkout type.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Styles one as selected (blue background, white text) and two as unselected.
     */
    private void highlightOption(TextView one, TextView two) {

        one.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_round_corner));
        one.setTextColor(ContextCompat.getColor(this, R.color.white));
        two.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner));
        two.setTextColor(ContextCompat.getColor(this, R.color.textDarkPrimary));
    }
    public String monthName(int monthIndex) {
        // Full month name in the default locale; the spinner callback keeps its first three
        // letters.
        return new DateFormatSymbols().getMonths()[monthIndex];
    }

    @Override
    public void onClick(View v) {
        // Each workout-type button highlights itself, dims the other and sets the workoutType code
        // that submit requires.
        switch ((v.getId())) {
            case (R.id.workout_type_distance_countdown_btn): {
                highlightOption(binding.footerText, binding.noteText);
                workoutType = "DISTANCE_METERS";
                break;
            }
            case (R.id.workout_type_time_countdown_btn):
            {
                highlightOption(binding.noteText, binding.footerText);
                workoutType = "DURATION_SECONDS";
                break;
            }
        }
    }
}
