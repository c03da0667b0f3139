/*
 * Shows one trainer's meetings for a chosen day and lets the signed-in member book a session with
 * that trainer from a full-screen dialog. onCreate reads the trainer from the intent and wires a
 * month calendar and a horizontal day strip. Taps on the calendar move the strip, and the strip
 * reports its selections to onDateSelected, which sets workingDate and calls loadMeetings to
 * refill the list. At start it also fetches the wallet balance and the booking types. In the
 * booking dialog a booking type must be chosen before a date, and the date drives loadTimeSlots
 * from the trainer's weekly availability. Confirming needs the wallet box ticked and enough
 * balance, and then submitBooking posts the meeting with start and end times in epoch seconds.
 */
package com.cymeno.fitway.customer.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.TrainerSlotAdapter;
import com.cymeno.fitway.customer.binding.ActivityCalendarBinding;
import com.cymeno.fitway.customer.binding.SelectionListBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.customer.model.SessionDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.SessionManager;
import com.cymeno.fitway.customer.utils.NetworkUtils;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;

import com.android.volley.VolleyError;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the day strip's DatePickerListener; setupDatePicker registers this activity as the
 * listener, so chosen days arrive in onDateSelected.
 */
public class BookTrainerSlotActivity extends AppCompatActivity implements DatePickerListener {
    ActivityCalendarBinding binding;
    TrainerSlotAdapter meetingAdapter;
    /**
     * Rows shown by meetingAdapter. loadMeetings clears and refills this same list object, so the
     * adapter has to be notified after each change rather than given a new list.
     */
    ArrayList<MemberStats> meetings = new ArrayList();

    /**
     * Stays at its last value unless loadWalletBalance finds an unexpired wallet. The booking
     * dialog shows it and compares it with sessionCost.
     */
    private int walletBalance = 0;
    /**
     * Filled by loadBookingTypes: memberId holds the type id, displayName its name and stepCount
     * its meeting_time in minutes.
     */
    ArrayList<MemberStats> bookingTypes = new ArrayList();
    SelectionListBinding dialogBinding;
    /**
     * Booking date as yyyy-MM-dd, set by the dialog's date picker; loadTimeSlots and submitBooking
     * both read it.
     */
    private String selectedDate="";
    /**
     * Created once in onCreate, so the booking date picker always opens on the day the activity
     * started.
     */
    private Calendar calendar;
    private int pickerYear,pickerMonth,pickerDay;
    private DatePickerDialog datePickerDialog;
    /**
     * 0 means no booking type is chosen. showBookingDialog resets it, so a date can only be picked
     * after a type is chosen in the current dialog.
     */
    int bookingTypeId=0;
    /**
     * Length of one session in minutes, added to each slot start in loadTimeSlots.
     */
    int slotDuration=0;
    String bookingTypeName="";
    ArrayList<Integer> selectedDateArr=new ArrayList<>();
    /**
     * Slots built by loadTimeSlots for selectedDate, each with a start and end in HH:mm:ss form.
     */
    public ArrayList<SessionDetails> timeSlots=new ArrayList<>();
    /**
     * Sent as a string in the booking request and compared with walletBalance before submitting.
     */
    public int sessionCost = 0;
    private HorizontalPicker datePicker;
    /**
     * -1 means no slot is chosen; submitBooking reads timeSlots at this index.
     */
    int selectedSlotIndex = -1;
    /**
     * Day whose meetings loadMeetings requests, as yyyy-MM-dd, set in onDateSelected.
     */
    String workingDate;
    /**
     * Read from the intent under "trainer". Its getters supply the avatar, the title, the user id
     * sent to the server and the availability JSON.
     */
    Measurement trainer;
    /**
     * Builds the create-meeting request from the dialog's choices and posts it. The users array
     * holds the trainer as userType 2, followed by the signed-in member as userType 1, flagged as
     * both organiser and participant. On a success flag it shows the server message and dismisses
     * the dialog passed in.
     */
    private void submitBooking(Dialog dialog) {

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("name", bookingTypeName);

            try {
                // Both times are joined with selectedDate, parsed in the device time zone and cut
                // to epoch seconds. An exception here is caught, so the rest of the request is
                // still built and sent.
                long startSec = parseToMillis(selectedDate+" "+timeSlots.get(selectedSlotIndex).getStartTime())/1000;
                long endSec = parseToMillis(selectedDate+" "+timeSlots.get(selectedSlotIndex).getEndTime())/1000;
                // A slot that wraps past midnight ends on the following day.
                if (endSec < startSec) {
                    // For a 23:45:00 start and a 00:15:00 end, the end falls 23.5 hours before the
                    // start on the same date; adding 86400 seconds puts it 30 minutes after the
                    // start.
                    endSec += 24 * 60 * 60;
                }
                jsonRequest.put("startTimestamp", startSec);
                jsonRequest.put("endTimestamp", endSec);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonRequest.put("isVideo", 0);
            jsonRequest.put("workingDate", selectedDate);
            jsonRequest.put("meetingDescId", bookingTypeId);
            jsonRequest.put("sessionCost", sessionCost + "");
            // gymId comes from the stored gym JSON. A missing key throws JSONException, which the
            // outer catch takes, so the request is posted with only the fields set before it.
            jsonRequest.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
            JSONObject organizerJson = new JSONObject();
            organizerJson.put("userId", SessionManager.getInstance().getUser().getUserId());
            organizerJson.put("userType", 1);
            organizerJson.put("isOrganiser", 1);
            organizerJson.put("isParticipant", 1);

            JSONObject trainerJson = new JSONObject();
            trainerJson.put("userId", trainer.getIndex());
            trainerJson.put("userType", 2);
            trainerJson.put("isOrganiser", 0);
            trainerJson.put("isParticipant", 0);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(trainerJson);
            jsonArray.put(organizerJson);
            jsonRequest.put("users", jsonArray);
            Log.i("kiranResponse",jsonRequest+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // onError does nothing and a false success flag is ignored, so in both cases the dialog
        // stays open with no message.
        ApiRequest.post(this, NetworkUtils.createMeetingRoomUrl, jsonRequest, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Log.d("getMeetingRoomType", jsonObject.toString());
                    if (jsonObject.has(NetworkUtils.successStatus) && jsonObject.getBoolean(NetworkUtils.successStatus)) {
                        Toast.makeText(BookTrainerSlotActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {


            }
        });

    }

    /**
     * Fetches the booking types for this app's name and appends each one to bookingTypes for
     * showBookingTypeDialog. An empty data array only shows a toast.
     */
    private void loadBookingTypes() {
        meetings.clear();


        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("appName", getString(com.razorpay.R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils.getMeetingRoomType, jsonRequest, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getMeetingRoomType", response.toString());
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        if (response.has("data")) {
                            JSONArray dataArray = response.getJSONArray("data");
                            if (dataArray.length() == 0) {
                                Toast.makeText(BookTrainerSlotActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            } else {
                                for (int index = 0; index < dataArray.length(); index++) {
                                    JSONObject trainerData = dataArray.getJSONObject(index);
                                    MemberStats type = new MemberStats();
                                    type.setMemberId(trainerData.getInt("id"));
                                    type.setDisplayName(trainerData.getString("name"));
                                    type.setStepCount(trainerData.getInt("meeting_time"));
                                    bookingTypes.add(type);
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
            }
        });

    }
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone and returns epoch
     * milliseconds. Text that doesn't fit the pattern throws ParseException to the caller.
     */
    public static long parseToMillis(String s) throws ParseException {
        Calendar mydate = Calendar.getInstance();
        TimeZone tz = mydate.getTimeZone();
        Log.d("Time zone: ", tz.getDisplayName());
        DateFormat sdfAmerica = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfAmerica.setTimeZone(tz);
        Date date = sdfAmerica.parse(s);
        return date.getTime();
    }

    /**
     * Requests the member's wallet for the current gym and reads only the first entry of the data
     * array.
     */
    private void loadWalletBalance() {

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("userId", SessionManager.getInstance().getUser().getUserId());
            jsonRequest.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils.getBalance, jsonRequest, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getBalance", response.toString());
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray dataArray = response.getJSONArray("data");
                        if (dataArray.length() != 0) {
                            JSONObject trainerData = dataArray.getJSONObject(0);
                            // The trailing Z is matched as literal text, so the expiry time is
                            // read in the device's default zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.ENGLISH);
                            Date date = null;
                            try {
                                String dateToParse = trainerData.getString("wallet_expiry_date");
                                date = format.parse(dateToParse);
                                // the balance only counts while the wallet has not expired
                                if (System.currentTimeMillis() <= date.getTime()) {
                                    // If the wallet has expired or its expiry fails to parse,
                                    // walletBalance keeps its previous value, which is 0 at start.
                                    walletBalance = trainerData.getInt("wallet_balance");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Configures the horizontal day strip and selects today. The range and color setters run
     * before init(), and setDate runs after it. Where a color setter is called twice, the later
     * call is the one left in effect.
     */
    private void setupDatePicker() {

        datePicker.setListener(this);

        datePicker.setDays(300);

        datePicker.setOffset(150);

        datePicker.setDateSelectedColor(getResources().getColor(R.color.red));

        // colors
        datePicker.setDateSelectedTextColor(getResources().getColor(R.color.white));
        datePicker.setMonthAndYearTextColor(getResources().getColor(R.color.grey_800));
        datePicker.setTodayButtonTextColor(getResources().getColor(R.color.grey_800));
        datePicker.setTodayDateTextColor(getResources().getColor(R.color.red));
        datePicker.setTodayDateBackgroundColor(getResources().getColor(R.color.grey_200));
        datePicker.setUnselectedDayTextColor(getResources().getColor(R.color.grey_600));
        datePicker.setDayOfWeekTextColor(getResources().getColor(R.color.grey_800));
        datePicker.setUnselectedDayTextColor(getResources().getColor(R.color.grey_800));
        datePicker.setMonthAndYearTextColor(getResources().getColor(R.color.colorPrimaryDark));
        datePicker.setDayOfWeekTextColor(getResources().getColor(R.color.colorPrimaryDark));


        datePicker.showTodayButton(false);

        datePicker.init();

        datePicker.setBackgroundColor(getResources().getColor(R.color.white));

        // select today
        datePicker.setDate(new DateTime());

        // Hands today to the strip's own selection handler, as if that day had been tapped.
        datePicker.onDateSelected(new com.github.jhonnyx2012.horizontalpicker.Day(new DateTime()));

    }

    /**
     * Rebuilds timeSlots for selectedDate from the trainer's availability JSON, an array of
     * entries with day_0 to day_6 flags and open_time and close_time strings. For each entry that
     * is on for the date's weekday, it walks the quarter-hour marks from open_time to close_time
     * inclusive and adds one slot per mark, each lasting slotDuration minutes. Example: open
     * 09:00:00, close 10:00:00 and 30 minutes give five slots, 09:00 to 09:30 through 10:00 to
     * 10:30.
     */
    private void loadTimeSlots(SelectionListBinding dialogBinding) {
        timeSlots.clear();
        // all quarter-hour marks of a day as "HH:mm:ss"
        ArrayList<String> selectedHours = new ArrayList<>();
        // i from 0 to 95 covers 00:00:00 to 23:45:00; for example, i = 38 is 34200 seconds, which
        // gives "09:30:00".
        for (int i = 0; i < 96; i++) {
            String slot = formatSlotTime(i * 15 * 60);
            selectedHours.add(slot);
        }
        String dateString = selectedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date mDate;
        try {
            mDate = sdf.parse(dateString);

            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayOfWeek - 1 picks day_0
            // for Sunday.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            Log.i("kiranDate", dayOfWeek + "");

            try {
                JSONArray jsonArray = new JSONArray(trainer.getDescription());
                for (int index = 0; index < jsonArray.length(); index++) {

                    JSONObject ent = jsonArray.getJSONObject(index);
                    ArrayList<Integer> selectedDays = new ArrayList<>();
                    selectedDays.add(ent.getInt("day_0"));
                    selectedDays.add(ent.getInt("day_1"));
                    selectedDays.add(ent.getInt("day_2"));
                    selectedDays.add(ent.getInt("day_3"));
                    selectedDays.add(ent.getInt("day_4"));
                    selectedDays.add(ent.getInt("day_5"));
                    selectedDays.add(ent.getInt("day_6"));
                    // Only entries flagged 1 for this weekday produce slots; entries for other
                    // days are skipped whole.
                    if (selectedDays.get(dayOfWeek - 1) == 1) {
                        String st_time = "";
                        boolean selected = false;
                        for (int i=0;i<selectedHours.size();i++){
                            String st = selectedHours.get(i);
                            // Times are matched as exact strings, so open_time must equal a
                            // quarter mark in HH:mm:ss form; otherwise selected stays false and
                            // the entry adds nothing.
                            if (st.equals(ent.getString("open_time"))){
                                st_time = ent.getString("close_time");
                                selected = true;
                            }
                            if (!selected){
                                continue;
                            }

                            // Reaching close_time adds one last slot starting at close_time and
                            // ends the walk. If close_time is never matched, slots go on until
                            // 23:45:00.
                            if (st.equals(st_time)){
                                SessionDetails tf = new SessionDetails();
                                tf.setStartTime(st);
                                String timeStr = st;

                                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                                Date d = sdf2.parse(timeStr);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(d);
                                // The end keeps only HH:mm:ss, so a slot that runs past midnight
                                // gets an earlier clock time: 23:45:00 plus 30 minutes gives
                                // 00:15:00, and submitBooking adds a day for that case.
                                cal.add(Calendar.MINUTE, slotDuration);
                                timeStr = sdf2.format(cal.getTime());
                                tf.setEndTime(timeStr);
                                tf.setStatus("0");
                                timeSlots.add(tf);
                                break;
                            }
                            SessionDetails tf = new SessionDetails();
                            tf.setStartTime(st);
                            String timeStr = st;

                            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                            Date d = sdf2.parse(timeStr);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(d);
                            cal.add(Calendar.MINUTE, slotDuration);
                            timeStr = sdf2.format(cal.getTime());
                            tf.setEndTime(timeStr);
                            tf.setStatus("0");
                            timeSlots.add(tf);
                        }
                    }
                }
                Log.i("kiran",timeSlots.size()+"");
            } catch (Exception err) {
                err.printStackTrace();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Lists the booking type names in a picker. Choosing one writes its name into the given view
     * and copies its id, duration and name into the fields that the date picker, loadTimeSlots and
     * submitBooking read.
     */
    private void showBookingTypeDialog(TextView textView) {
        ArrayList<CharSequence> dialog_list = new ArrayList<>();
        for (int i = 0; i < bookingTypes.size(); i++) {
            dialog_list.add(bookingTypes.get(i).getDisplayName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setTitle("Select Booking Type");
        builder.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, dialog_list), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(dialog_list.get(which));
                bookingTypeId = bookingTypes.get(which).getMemberId();
                slotDuration = bookingTypes.get(which).getStepCount();
                bookingTypeName = bookingTypes.get(which).getDisplayName();
            }
        });
        builder.create().show();
    }

    /**
     * Opens the full-screen booking form for the trainer. The wallet label is filled once, when
     * the dialog is built, so a balance that arrives later shows only after the dialog is opened
     * again.
     */
    private void showBookingDialog() {
        bookingTypeId = 0;
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.trainer_pt_booking_dialog, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        Glide.with(this).load(trainer.getGroup()).placeholder(R.drawable.ic_user).into(dialogBinding.avatar);
        dialogBinding.itemTitle.setText(trainer.getCode());
        dialogBinding.selectCheck.setText("INR " + walletBalance + " wallet balance");
        dialogBinding.rowSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date can only be chosen after a booking type, because the slot lengths come
                // from that type's duration.
                if (bookingTypeId != 0) {
                    pickerYear = calendar.get(Calendar.YEAR);
                    pickerMonth = calendar.get(Calendar.MONTH);
                    pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                    datePickerDialog = new DatePickerDialog(BookTrainerSlotActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Month and day are zero-padded, so 5 March gives "2024-03-05";
                            // the same string is also sent as workingDate.
                            selectedDate = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth);
                            dialogBinding.rowSubtitle.setText(selectedDate);
                            // Each date choice rebuilds timeSlots with the current slotDuration.
                            loadTimeSlots(dialogBinding);
                        }
                    }, pickerYear, pickerMonth, pickerDay);
                    datePickerDialog.show();
                } else {
                    Toast.makeText(BookTrainerSlotActivity.this, "Please Select Booking Type", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialogBinding.rowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookingTypeDialog(dialogBinding.rowTitle);
            }
        });
        dialogBinding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialogBinding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBinding.selectCheck.isChecked()) {
                    // The comparison is strict: a balance equal to sessionCost also counts as too
                    // low, and the wallet screen opens.
                    if (walletBalance > sessionCost) {
                        submitBooking(dialog);
                    } else {
                        Toast.makeText(BookTrainerSlotActivity.this, "Wallet Balance is low", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(BookTrainerSlotActivity.this, WalletActivity.class));
                    }
                } else {
                    Toast.makeText(BookTrainerSlotActivity.this, "Please select wallet for payment", Toast.LENGTH_LONG).show();

                }
            }
        });
        dialog.show();
    }

    /**
     * Clears the list at once, so the previous day's rows disappear while the request runs, then
     * requests the trainer's meetings on workingDate, first page only, up to 100. Each item goes
     * into a MemberStats: roomId in avatarUrl, the is_organiser, is_participant and is_video
     * flags, the start and end timestamps as ints, and the meetingTrainers and meetingUsers arrays
     * as JSON strings.
     */
    public void loadMeetings() {
        meetings.clear();
        meetingAdapter.notifyDataSetChanged();


        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("userType", 2);
            jsonRequest.put("userId", trainer.getIndex());
            jsonRequest.put("pageNo", 1);
            jsonRequest.put("pageSize", 100);
            jsonRequest.put("workingDate", workingDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils.meetingRoomsByDay, jsonRequest, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getMeetings", response.toString());
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        if (response.has("data")) {
                            // data must be an object whose list array holds the meetings; a
                            // missing list throws JSONException and leaves the list empty.
                            JSONObject datainnerobj = (JSONObject) response.get("data");
                            JSONArray dataArray = datainnerobj.getJSONArray("list");
                            if (dataArray.length() == 0) {
                                meetingAdapter.notifyDataSetChanged();
                                Toast.makeText(BookTrainerSlotActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            } else {
                                for (int index = 0; index < dataArray.length(); index++) {
                                    JSONObject trainerData = dataArray.getJSONObject(index);
                                    MemberStats type = new MemberStats();
                                    type.setMemberId(trainerData.getInt("id"));
                                    type.setDisplayName(trainerData.getString("name"));
                                    type.setAvatarUrl(trainerData.getString("roomId"));
                                    type.setIgnoredNumber(trainerData.getInt("is_organiser"));
                                    type.setAgeYears(trainerData.getInt("is_participant"));
                                    type.setTargetWeight(trainerData.getInt("is_video"));
                                    type.setWeightKg(trainerData.getInt("startTimestamp"));
                                    type.setHeightCm(trainerData.getInt("endTimestamp"));
                                    type.setLastActiveDate(trainerData.getJSONArray("meetingTrainers").toString());
                                    type.setJoinDate(trainerData.getJSONArray("meetingUsers").toString());

                                    meetings.add(type);
                                }
                                meetingAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });

    }
    /**
     * Turns seconds since midnight into zero-padded hours, minutes and seconds: 3700 gives
     * 01:01:40. Hours are not wrapped, so 86400 would give 24:00:00.
     */
    public String formatSlotTime (int timeSec) {
        int hours = timeSec / 3600;
        int minutes = (timeSec % 3600) / 60;
        int seconds = timeSec % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public void onDateSelected(DateTime day) {
        Log.i("HorizontalPicker", "Selected date is " + day.toString());

        String tempDate = day.toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(tempDate);
            binding.calendarView.setDate(date);

            workingDate = sdf.format(date);
            loadMeetings();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_trainer_slot);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_trainer_slot);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));
        trainer = (Measurement) getIntent().getExtras().getSerializable("trainer");
        calendar = Calendar.getInstance();
        bookingTypeId=0;
        binding.backImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );


        datePicker = (HorizontalPicker) findViewById(R.id.datePicker);


        // The strip is configured one second after creation, so today is selected at that point
        // rather than at once.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                setupDatePicker();
            }
        }, 1000);

        binding.calendarView.setHeaderColor(R.color.white);
        binding.calendarView.setHeaderLabelColor(R.color.colorPrimaryDark);

        // A tapped calendar day is set to midnight, formatted and parsed back into a Date, then
        // handed to the day strip. If the parse fails, the current moment is used.
        binding.calendarView.setOnDayClickListener(day -> {
            Calendar clickedDayCalendar = day.getCalendar();
            clickedDayCalendar.set(clickedDayCalendar.get(Calendar.YEAR),
                    clickedDayCalendar.get(Calendar.MONTH),
                    clickedDayCalendar.get(Calendar.DAY_OF_MONTH),
                    0, 0,0);
            String dateString = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(clickedDayCalendar.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DateTime day1 = new DateTime(date);
            datePicker.setDate(day1);
        });

        binding.itemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        meetingAdapter = new TrainerSlotAdapter(this, meetings);
        binding.itemList.addItemDecoration(new DividerItemDecoration(binding.itemList.getContext(), DividerItemDecoration.VERTICAL));
        binding.itemList.setAdapter(meetingAdapter);
        // The prev and next arrows swap between the month calendar and the horizontal strip,
        // showing one arrow at a time.
        binding.prevImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nextImage.setVisibility(View.VISIBLE);
                binding.prevImage.setVisibility(View.GONE);
                binding.calendarView.setVisibility(View.VISIBLE);
                binding.horizontalPicker.setVisibility(View.GONE);

            }
        } );
        binding.nextImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nextImage.setVisibility(View.GONE);
                binding.prevImage.setVisibility(View.VISIBLE);
                binding.calendarView.setVisibility(View.GONE);
                binding.horizontalPicker.setVisibility(View.VISIBLE);

            }
        } );
        binding.calanderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookingDialog();
            }
        });

        // Both requests run asynchronously; the booking dialog reads their results only when it is
        // opened.
        loadWalletBalance();
        loadBookingTypes();
    }
}
