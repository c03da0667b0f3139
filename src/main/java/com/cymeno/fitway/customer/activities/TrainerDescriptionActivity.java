/*
 * Shows one trainer's profile from the launching intent and lets the member rate the trainer or
 * book a session paid from the wallet. onCreate fills the profile views and the weekly schedule
 * list from the trainer object. It then fires four separate POST requests for specializations,
 * average rating, meeting types and wallet balance, and their callbacks fill fields and views as
 * each response arrives. Booking runs in a full-screen dialog in a fixed order: pick a booking
 * type, then a date (which loads that day's slots), then a slot, then confirm with the wallet box
 * checked. The dialog's progress lives in activity fields that these callbacks share, and the
 * chosen slot index and the dialog binding are static.
 */
package com.cymeno.fitway.customer.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.SpecsAdapter;
import com.cymeno.fitway.customer.adapters.TimeSlotAdapter;
import com.cymeno.fitway.customer.adapters.TrainerScheduleAdapter;
import com.cymeno.fitway.customer.binding.AbstractProfileBinding;
import com.cymeno.fitway.customer.binding.SelectionListBinding;
import com.cymeno.fitway.customer.callbacks.IntCallback;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.customer.model.RangeStats;
import com.cymeno.fitway.customer.model.UserProfile4;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.razorpay.R;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;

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

public class TrainerDescriptionActivity  extends AppCompatActivity {
    AbstractProfileBinding binding;
    Measurement trainer;
    SpecsAdapter specializationAdapter;
    TrainerScheduleAdapter scheduleAdapter;
    /**
     * Shared list shown by SpecsAdapter in the horizontal recycler: loadSpecializations appends to
     * it and loadTrainerRating clears it when its request is built.
     */
    ArrayList<String> specializations = new ArrayList<>();
    ArrayList<RangeStats> schedules = new ArrayList<>();
    /**
     * Id of the chosen meeting type; 0 means no type has been chosen, and the date picker refuses
     * to open while it is 0.
     */
    int bookingTypeId = 0;
    /**
     * Index into meetingTypes of the chosen type, -1 until one is picked. loadTimeSlots, the slot
     * tap callback and the confirm button all index meetingTypes with it, so they rely on a type
     * being chosen first.
     */
    int selectedBookingTypeIndex = -1;
    /**
     * Stays 0 unless the wallet response carries an entry whose expiry has not passed.
     */
    private int walletBalance = 0;
    /**
     * Meeting types from the server, each with memberId = id, displayName = name and stepCount =
     * meeting_time. The code treats meeting_time as minutes: it is added to open times, divided
     * into 30-minute slots and shown with "min".
     */
    ArrayList<MemberStats> meetingTypes = new ArrayList<>();
    private Calendar calendar;
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    private DatePickerDialog datePickerDialog;
    /**
     * Chosen booking date as year-MM-day text. It is empty until a date is picked and is emptied
     * again when the booking type changes. It is sent with the slot request and the booking
     * request.
     */
    private String workingDate="";
    /**
     * Minutes of the chosen meeting type, added to each slot's open time to produce its close
     * time.
     */
    int sessionDuration = 0;
    String bookingTypeName="";
    ArrayList<MemberStats> pendingMeetingTypes = new ArrayList<>();
    int isOnline=0;
    /**
     * One day's slots for the dialog grid. TimeSlotAdapter holds this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    public ArrayList<UserProfile4> timeSlots = new ArrayList<>();
    private TimeSlotAdapter slotAdapter;
    /**
     * Index into timeSlots of the chosen slot, or -1 for none. It is reset whenever the dialog
     * opens, the type changes or the date control is tapped. Being static, it is shared by every
     * instance of this activity.
     */
    public static int selectedSlotIndex=-1;
    /**
     * Binding of the booking dialog built most recently. showBookingDialog sets it and onDestroy
     * clears it.
     */
    static  SelectionListBinding bookingBinding;

    /**
     * Posts a booking for the chosen slot on workingDate. The start and end are the slot's open
     * and close times, turned into epoch seconds by dividing parseDateTimeToMillis's milliseconds
     * by 1000. The close time already covers the whole session, so a 60-minute type ends 60
     * minutes after the tapped slot opens, spanning two 30-minute slots.
     */
    private void bookSession(Dialog dialog, Double totalCost) {
        JSONObject json = new JSONObject();

        try {
            json.put("name",bookingTypeName);
            // If parsing throws, the exception is caught here, any timestamp not yet put is left
            // out, and the rest of the request is still sent.
            try {
                json.put("startTimestamp",parseDateTimeToMillis(workingDate+" "+timeSlots.get(selectedSlotIndex).getOpenTime())/1000);
                json.put("endTimestamp",parseDateTimeToMillis(workingDate+" "+timeSlots.get(selectedSlotIndex).getCloseTime())/1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
            json.put("isVideo",0);
            json.put("workingDate",workingDate);
            json.put("meetingDescId",bookingTypeId);
            // The Double is sent as text, so a cost of 600 goes out as "600.0".
            json.put("sessionCost",totalCost+"");
            json.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));

            JSONObject json2 = new JSONObject();
            json2.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            json2.put("userType",1);
            json2.put("isOrganiser",1);
            json2.put("isParticipant",1);

            JSONObject json3 = new JSONObject();
            json3.put("userId", trainer.getIndex());
            json3.put("userType",2);
            json3.put("isOrganiser",0);
            json3.put("isParticipant",0);


            // The trainer goes first as userType 2, neither organiser nor participant. The current
            // user follows as userType 1 and is both.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(json3);
            jsonArray.put(json2);
            json.put("users",jsonArray);
            Log.i("samResponse",json+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerDescriptionActivity.this, NetworkUtils.createMeetingRoomUrl, json, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.d("getMeetingRoomType",response.toString());
                    // The dialog closes only when the success flag is true. Otherwise it stays
                    // open so the member can retry, and a network error just shows its text in a
                    // toast.
                    if(response.has(NetworkUtils.successStatus)&& response.getBoolean(NetworkUtils.successStatus)) {
                        Toast.makeText(TrainerDescriptionActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) { Toast.makeText(TrainerDescriptionActivity.this, error.toString(), Toast.LENGTH_LONG).show(); }
        });
    }

    /**
     * Fetches the booking types for the trainer's role, with roleId taken from getSortOrder. It
     * also sends the isOnline flag from the intent, which is -1 when the extra was absent. Entries
     * are appended to meetingTypes in response order, so an index picked in the chooser maps
     * straight onto them.
     */
    private void loadMeetingTypes() {
        pendingMeetingTypes.clear();
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put("appName", getString(R.string.app_name));
            jsonObject.put("roleId",trainer.getSortOrder());
            jsonObject.put("isOnline",isOnline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerDescriptionActivity.this, NetworkUtils.meetingRoomNameByRoleUrl, jsonObject, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.d("getMeetingRoomType",response.toString());
                    if(response.has(NetworkUtils.successStatus)&& response.getBoolean(NetworkUtils.successStatus)) {
                        if(response.has("data")) {
                            JSONArray array = response.getJSONArray("data");

                            // With no entries, a toast is shown and meetingTypes is left as it
                            // was, so the chooser offers whatever it already held.
                            if (array.length() == 0) {
                                Toast.makeText(TrainerDescriptionActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                return;
                            }

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                MemberStats stats = new MemberStats();
                                stats.setMemberId(object.getInt("id"));
                                stats.setDisplayName(object.getString("name"));
                                stats.setStepCount(object.getInt("meeting_time"));
                                meetingTypes.add(stats);
                            }
                        }
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) { Toast.makeText(TrainerDescriptionActivity.this, error.toString(), Toast.LENGTH_LONG).show(); }
        });
    }

    /**
     * Reloads timeSlots for the trainer on workingDate. It reads only the schedule of the first
     * trainerSchedule entry. It must run after a booking type is chosen because it uses
     * sessionDuration and the meeting type at selectedBookingTypeIndex.
     */
    private void loadTimeSlots() {
        timeSlots.clear();
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put("userId", trainer.getIndex());
            jsonObject.put("userType",2);
            jsonObject.put("workingDate",workingDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils.trainerMeetingListUrl, jsonObject, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.d("getSlots",response.toString());
                    if(response.has(NetworkUtils.successStatus)&& response.getBoolean(NetworkUtils.successStatus)) {
                        if(response.has("data")) {
                            JSONObject obkj = response.getJSONObject("data");
                            JSONArray array = obkj.getJSONArray("trainerSchedule");
                            JSONObject object = array.getJSONObject(0);
                            JSONArray array1 = object.getJSONArray("schedule");

                            // The adapter is refreshed even when the list is empty, so the grid
                            // drops the slots removed by the clear above.
                            if (array1.length() == 0) {
                                slotAdapter.notifyDataSetChanged();
                                Toast.makeText(TrainerDescriptionActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                return;
                            }

                            for (int i = 0; i < array1.length(); i++) {
                                JSONObject object1 = array1.getJSONObject(i);
                                UserProfile4 timeSlot = new UserProfile4();
                                timeSlot.setSlotId(object1.getInt("id"));
                                timeSlot.setSessionCost(object1.getDouble("session_cost"));
                                // The state starts as the server's is_booked value. The tap
                                // callback treats 1 as taken, and this method sets 2 on trailing
                                // slots below.
                                timeSlot.setState(object1.getInt("is_booked"));
                                timeSlot.setOpenTime(object1.getString("open_time"));
                                timeSlot.setOpenTimestamp(object1.getInt("open_timestamp"));

                                // Close time = open_time + sessionDuration minutes, for example
                                // "09:00:00" with 60 gives "10:00:00". The parsed value carries no
                                // real date, so only the time of day survives the round trip.
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                String closeTime="";
                                String openTime=object1.getString("open_time");
                                Date sTime = null;
                                try {
                                    sTime = formatter.parse(openTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(sTime);
                                cal.add(Calendar.MINUTE, sessionDuration);
                                closeTime = formatter.format(cal.getTime());

                                timeSlot.setCloseTime(closeTime);
                                timeSlots.add(timeSlot);
                            }

                            // Number of 30-minute slots one session covers, by integer division:
                            // 90 minutes gives 3, and 45 or 30 gives 1.
                            int slotsToBeBooked = meetingTypes.get(selectedBookingTypeIndex).getStepCount()/30 ;

                            // The last slots cannot start a session that spans several 30-minute slots
                            int count=0;
                            // With 90 minutes, j runs from 1 to 2 and sets state 2 on the last and
                            // second-to-last slots. With 30 or 45 minutes, the loop body never
                            // runs.
                            for(int j=1;j<=slotsToBeBooked-1;j++){
                                count=j;
                                timeSlots.get(timeSlots.size()-count).setState(2);
                            }
                            slotAdapter.notifyDataSetChanged();

                        }
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text in the device's default time zone and returns epoch
     * milliseconds, throwing ParseException when the text does not match. A day without zero
     * padding, as workingDate produces, still parses because the fields are separated by '-'.
     */
    public static long parseDateTimeToMillis(String dateTimeString) throws ParseException {
        // Get the default timezone
        TimeZone timezone = Calendar.getInstance().getTimeZone();
        Log.d("Time zone: ", timezone.getDisplayName());

        // Define the date-time format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Set the timezone for the SimpleDateFormat
        sdf.setTimeZone(timezone);

        // Parse the date-time string to a Date object
        Date date = sdf.parse(dateTimeString);

        return date.getTime();
    }

    /**
     * Shows the avg_rating of the first data entry as plain text in heightText, so 4.5 is shown as
     * "4.5". It also empties the specialization list when the request is built.
     */
    private void loadTrainerRating(int id) {
        specializations.clear();
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put("trainerId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerDescriptionActivity.this, NetworkUtils.ratingByTrainerUrl, jsonObject, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.d("getTrainersRating",response.toString());
                    if(response.has(NetworkUtils.successStatus)&& response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = response.getJSONArray("data");

                        JSONObject object = array.getJSONObject(0);
                        binding.heightText.setText(object.getDouble("avg_rating")+"");
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Adds each entry's specialization text to the shared list, then attaches a new SpecsAdapter
     * over that same list. When there are no entries, the levelText header is hidden.
     */
    private void loadSpecializations() {
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put("trainerId", trainer.getIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerDescriptionActivity.this, NetworkUtils.specializationsUrl, jsonObject, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.d("getTrainers",response.toString());
                    if(response.has(NetworkUtils.successStatus)&& response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = response.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject pack = array.getJSONObject(i);
                            specializations.add(pack.getString("specialization"));
                        }

                        if(array.length() == 0) {
                            binding.levelText.setVisibility(View.GONE);
                        }

                        specializationAdapter = new SpecsAdapter(TrainerDescriptionActivity.this, specializations);
                        binding.statsRecycler.setAdapter(specializationAdapter);

                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Loads the member's wallet for the stored gym. walletBalance is set only when the entry's
     * expiry date has not passed. A failed date parse or an empty data array leaves it at 0.
     */
    private void loadWalletBalance() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId",DatabaseManager.getInstance().getUserSettings().getUserId());
            JSONObject gymId = PrefsHelper.loadGymData(TrainerDescriptionActivity.this);
            json.put("gymId", gymId.getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerDescriptionActivity.this, NetworkUtils.walletBalanceUrl, json, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.i("getBalance",response.toString());
                    if(response.has(NetworkUtils.successStatus)&& response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = response.getJSONArray("data");

                        if(array.length()!=0) {
                            JSONObject object = array.getJSONObject(0);
                            try {
                                String dateString = object.getString("wallet_expiry_date");
                                // The trailing 'Z' is matched as a literal character, so the
                                // expiry is read in the device's default time zone. The comparison
                                // below is inclusive, so the balance still counts at the exact
                                // expiry instant.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                                Date date = dateFormat.parse(dateString);

                                long currentTimestamp = System.currentTimeMillis();
                                long thresholdTimestamp = date.getTime();

                                if (currentTimestamp <= thresholdTimestamp) {
                                    walletBalance = object.getInt("wallet_balance");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) { }
        });
    }

    /**
     * Lists meetingTypes by name. Choosing an entry clears the slots, the selected slot and the
     * date, so that any slots loaded later match the new type's duration. It then records the id,
     * duration and name from the same index.
     */
    private void showBookingTypeDialog(TextView textView) {
        final ArrayList<String> packageNames = new ArrayList<>();
        for(int i=0;i< meetingTypes.size();i++) {
            packageNames.add(meetingTypes.get(i).getDisplayName());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        builder.setTitle("Select Booking Type");
        builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, packageNames), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int popupWhich) {
                timeSlots.clear();
                selectedSlotIndex=-1;
                slotAdapter.notifyDataSetChanged();
                workingDate="";
                bookingBinding.rowSubtitle.setText("Select Date");
                selectedBookingTypeIndex = popupWhich;
                textView.setText(packageNames.get(popupWhich));
                bookingTypeId = meetingTypes.get(popupWhich).getMemberId();
                sessionDuration = meetingTypes.get(popupWhich).getStepCount();
                bookingTypeName = meetingTypes.get(popupWhich).getDisplayName();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds a new full-screen booking dialog each time it is called. This replaces the static
     * bookingBinding and slotAdapter. It resets bookingTypeId to 0 and the selection indices to
     * -1, so a type must be chosen again before a date can be picked.
     */
    private void showBookingDialog() {
        timeSlots.clear();
         selectedSlotIndex=-1;
         bookingTypeId = 0;
         selectedBookingTypeIndex = -1;

        Dialog dialog = new Dialog(TrainerDescriptionActivity.this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        bookingBinding =  DataBindingUtil.inflate(LayoutInflater.from(TrainerDescriptionActivity.this), com.cymeno.fitway.mycfitness.R.layout.trainer_pt_booking_dialog, null, false);
        View dialogView = bookingBinding.getRoot();
        dialog.setContentView(dialogView);

        Glide.with(TrainerDescriptionActivity.this).load(trainer.getGroup()).placeholder(com.cymeno.fitway.mycfitness.R.drawable.ic_user).into(bookingBinding.avatar);

        bookingBinding.itemTitle.setText(trainer.getCode());

        // Time slots are laid out four per row.
        bookingBinding.recyclerView.setLayoutManager(new GridLayoutManager(TrainerDescriptionActivity.this, 4));

        // Runs when a slot is tapped. It accepts the tap only if every following slot the session
        // would cover is free, then shows the cost and duration.
        slotAdapter = new TimeSlotAdapter(TrainerDescriptionActivity.this,  timeSlots, trainer.getIndex(), workingDate, new IntCallback() {
            @Override
            public void onCount(int position) {

                Log.i("samSlots",timeSlots.get(position).getOpenTime()+"    "+timeSlots.get(position).getCloseTime());

                    // A longer session also needs the following 30-minute slots to be free
                    Boolean slotNotAvail = false;
                    // Extra slots needed after the tapped one: 60 minutes gives 1, 90 gives 2, and
                    // 30 gives 0, which takes the else branch with no look-ahead.
                    int slotsToBeBooked = meetingTypes.get(selectedBookingTypeIndex).getStepCount() / 30 - 1;

                    int count = 0;
                    if (slotsToBeBooked != 0) {
                        for (int j = 1; j <= slotsToBeBooked; j++) {
                            count = position + j;
                            // Only state 1, booked according to the server, blocks the choice. The
                            // trailing slots marked 2 by loadTimeSlots are not checked here.
                            if (timeSlots.get(count).getState() == 1) {
                                slotNotAvail = true;
                                Toast.makeText(TrainerDescriptionActivity.this, "Slot not available", Toast.LENGTH_LONG).show();
                                break;
                            }
                        }
                        if (!slotNotAvail) {
                            // The previously chosen slot's state goes back to 0 before the new
                            // index is stored, so only one slot stays marked as chosen.
                            if (selectedSlotIndex != -1) {
                                timeSlots.get(selectedSlotIndex).setState(0);
                            }
                            selectedSlotIndex = position;
                            slotAdapter.notifyDataSetChanged();

                            // Cost = slot session_cost × session minutes. For example, 10 × 60
                            // shows "Rs 600.00". The confirm button recomputes the same product.
                            double money = timeSlots.get(selectedSlotIndex).getSessionCost();
                            Double totalCost = money * meetingTypes.get(selectedBookingTypeIndex).getStepCount();
                            bookingBinding.rowValue.setText("Rs " + String.format("%.2f", totalCost));
                            bookingBinding.rowFooter.setText(meetingTypes.get(selectedBookingTypeIndex).getStepCount() + " min");
                        }else{
                            return;
                        }
                    } else {
                        if (selectedSlotIndex != -1) {
                            timeSlots.get(selectedSlotIndex).setState(0);
                        }
                        selectedSlotIndex = position;
                        slotAdapter.notifyDataSetChanged();

                        double money = timeSlots.get(selectedSlotIndex).getSessionCost();
                        Double totalCost = money * meetingTypes.get(selectedBookingTypeIndex).getStepCount();
                        bookingBinding.rowValue.setText("Rs " + String.format("%.2f", totalCost));
                        bookingBinding.rowFooter.setText(meetingTypes.get(selectedBookingTypeIndex).getStepCount() + " min");
                    }
            }
        });
        bookingBinding.recyclerView.setAdapter(slotAdapter);

        // The label is set once, from whatever balance has loaded by the time the dialog is built.
        bookingBinding.selectCheck.setText("INR "+walletBalance+" wallet balance");

        bookingBinding.rowSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the day held by calendar, which was captured in onCreate.
                // Its minimum date is now, so earlier days cannot be chosen.
                selectedSlotIndex=-1;
                if(bookingTypeId==0){
                    Toast.makeText(TrainerDescriptionActivity.this, "Please Select Booking Type", Toast.LENGTH_LONG).show();
                    return;
                }
                pickerYear = calendar.get(Calendar.YEAR);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(TrainerDescriptionActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The month is padded to two digits but the day is not: month index 2 and
                        // day 5 give "-03-5". Picking a date reloads the slots.
                        workingDate = year+"-" +String.format("%02d", (month + 1)) +"-"+day;
                        bookingBinding.rowSubtitle.setText(workingDate);
                        loadTimeSlots();
                    }
                }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        bookingBinding.rowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBookingTypeDialog(bookingBinding.rowTitle);
            }
        });

        bookingBinding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        bookingBinding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking needs a chosen slot and the wallet box checked. The balance must be
                // strictly greater than the cost, so a balance equal to the cost sends the member
                // to the wallet screen instead.
                if(selectedSlotIndex==-1){
                    Toast.makeText(TrainerDescriptionActivity.this, "Please select slot", Toast.LENGTH_LONG).show();
                    return;
                }
                if(bookingBinding.selectCheck.isChecked()){
                    double money = timeSlots.get(selectedSlotIndex).getSessionCost();
                    double totalCost = money *meetingTypes.get(selectedBookingTypeIndex).getStepCount();
                    if(walletBalance>totalCost){
                        bookSession(dialog,totalCost);
                    }else{
                        Toast.makeText(TrainerDescriptionActivity.this, "Wallet Balance is low", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(TrainerDescriptionActivity.this,WalletActivity.class));
                    }
                }else{
                    Toast.makeText(TrainerDescriptionActivity.this, "Please select wallet for payment", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });


        dialog.show();
    }


    /**
     * Shows a rating dialog. The star value is rounded to the nearest whole number, and 0 stars or
     * an empty review is rejected. The dialog closes as soon as the request is sent, before any
     * response.
     */
    private void showRatingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(com.cymeno.fitway.mycfitness.R.layout.rating_review_dialog);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

        final TextView button = dialog.findViewById(R.id.add);
        final TextView txtTitle = dialog.findViewById(com.cymeno.fitway.mycfitness.R.id.name);
        final RatingBar ratingBar = dialog.findViewById(com.cymeno.fitway.mycfitness.R.id.ratingBar);
        final EditText txtReason = dialog.findViewById(com.cymeno.fitway.mycfitness.R.id.review);
        txtTitle.setText("Rate Trainer");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int rating = Math.round(ratingBar.getRating());

                if(rating == 0|| txtReason.getText().toString().equals("")) {
                    Toast.makeText(TrainerDescriptionActivity.this, "Please Fill all fields", Toast.LENGTH_LONG).show();
                    return;
                }

                submitRating(rating, txtReason.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the rating with the user id taken from UserWeightDao's profile and the trainer's index
     * as ratingId. A success toast is shown only when the success flag is true. Errors show
     * nothing.
     */
    public void submitRating(final int rating, final String review) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserWeightDao.getInstance(TrainerDescriptionActivity.this).getProfile().getUserId());
            json.put("ratingId", trainer.getIndex());
            json.put("userType", 1);
            json.put("ratingType", 2);
            json.put("rating", rating);
            json.put("review", review);
        } catch (JSONException e) { e.printStackTrace(); }
        ApiRequest.post(TrainerDescriptionActivity.this, NetworkUtils.insertRatingUrl, json, new ResponseListener(){
            @Override
            public void onSuccess(JSONObject response){
                try {
                    Log.d("getRating",response.toString());
                    if(response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        Toast.makeText(TrainerDescriptionActivity.this, "Review Submitted Successfully!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }
            @Override
            public void onError(VolleyError error) { }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_trainer_description);

        // The data-binding call sets the same layout again and returns the binding that all later
        // view access goes through.
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_trainer_description);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, com.cymeno.fitway.mycfitness.R.color.white));

        Intent menuItemsList = getIntent();
        // The trainer must arrive as a Serializable "trainer" extra, because every view and
        // request below reads from it.
        trainer = (Measurement)menuItemsList.getExtras().getSerializable("trainer");
        isOnline = menuItemsList.getIntExtra("isOnline",-1);
        calendar = Calendar.getInstance();

        Glide.with(TrainerDescriptionActivity.this).load(trainer.getGroup()).placeholder(com.cymeno.fitway.mycfitness.R.drawable.trainer_new).into(binding.profileImage);
        binding.nameText.setText(trainer.getName());
        binding.genderText.setText(trainer.getCode());
        binding.pointsText.setText(trainer.getCode());

        binding.statsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        specializationAdapter = new SpecsAdapter(this, specializations);
        binding.statsRecycler.setAdapter(specializationAdapter);

        binding.historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        scheduleAdapter = new TrainerScheduleAdapter(this, schedules);
        binding.historyRecycler.addItemDecoration(new DividerItemDecoration(binding.historyRecycler.getContext(), LinearLayoutManager.VERTICAL));
        binding.historyRecycler.setAdapter(scheduleAdapter);

        // The unit text is shown when present. Otherwise a fitness-level line is built from
        // getPosition.
        if(trainer.getUnit()!=null) {
            binding.emailText.setText(trainer.getUnit());
        }else{
            binding.emailText.setText("Fitness Level : "+trainer.getPosition());
        }

        // The booking button is hidden when getMaxValue is 0, so the booking dialog can only be
        // opened for other trainers.
        if(trainer.getMaxValue().intValue() == 0) {
            binding.editButton.setVisibility(View.GONE);
        } else {
            binding.editButton.setVisibility(View.VISIBLE);
        }

        binding.weightText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showRatingDialog();
            }
        });

        binding.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the packages screen, passing the trainer's level, id, name, picture and
                // coach type.
                Intent menuItemsList = new Intent(TrainerDescriptionActivity.this, PTrainerPackagesActivity.class);
                menuItemsList.putExtra("level",trainer.getPosition());
                menuItemsList.putExtra("id",trainer.getIndex());
                menuItemsList.putExtra("name",trainer.getCode());
                menuItemsList.putExtra("pic",trainer.getGroup());
                menuItemsList.putExtra("coachType",trainer.getPrecision());
                startActivity(menuItemsList);
            }
        });

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookingDialog();
            }
        });

        // getDescription holds a JSON array of weekly schedule entries, with day_0 to day_6 mapped
        // to Sunday through Saturday. A JSON error stops parsing at that entry.
        try {
            JSONArray array = new JSONArray(trainer.getDescription());
            for (int i = 0; i < array.length(); i++) {
                JSONObject schedule = array.getJSONObject(i);

                RangeStats stats = new RangeStats();
                stats.setId(schedule.getInt("id"));
                stats.setTimeZone(schedule.getString("time_zone"));
                stats.setCloseTime(schedule.getString("close_time"));
                stats.setOpenTime(schedule.getString("open_time"));
                stats.setSessionDuration(schedule.getInt("session_duration"));
                stats.setSunday(schedule.getInt("day_0"));
                stats.setMonday(schedule.getInt("day_1"));
                stats.setTuesday(schedule.getInt("day_2"));
                stats.setWednesday(schedule.getInt("day_3"));
                stats.setThursday(schedule.getInt("day_4"));
                stats.setFriday(schedule.getInt("day_5"));
                stats.setSaturday(schedule.getInt("day_6"));
                stats.setSessionCost(schedule.getInt("session_cost"));
                stats.setIsPtAvailable(schedule.getInt("is_pt_available"));
                schedules.add(stats);
            }
            scheduleAdapter.notifyDataSetChanged();
        } catch (JSONException e) { e.printStackTrace(); }

        // These four requests run independently and their responses can arrive in any order. The
        // booking type chooser only lists types whose response has arrived, and the dialog's
        // balance label only shows a balance already loaded.
        loadSpecializations();
        loadTrainerRating(trainer.getIndex());
        loadMeetingTypes();
        loadWalletBalance();
    }

    /**
     * Clearing the static binding keeps the dialog's views from being held after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bookingBinding = null;
    }

}
