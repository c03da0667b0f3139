/*
 * Books a session with a trainer passed in the intent. The user picks a date, the trainer's
 * schedule for that date is fetched into a four-column grid of time slots, the user taps a start
 * slot, and a confirm button posts the booking. The slots list, each slot's state and the static
 * selectedSlotIndex are shared between the tap callback handed to SlotTimeAdapter and the booking
 * methods. Slots exist only after a date is picked, so a date must come first. One of two
 * endpoints is chosen by the trainer's email value, and both send the same body.
 */
package com.cymeno.fitway.customer.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.SlotTimeAdapter;
import com.cymeno.fitway.customer.binding.ActivityChooseBinding;
import com.cymeno.fitway.customer.callbacks.IntCallback;
import com.cymeno.fitway.customer.model.UserProfile3;
import com.cymeno.fitway.customer.model.UserProfile4;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSlotBookingActivity extends AppCompatActivity {
    /**
     * Index into slots of the chosen start slot, or -1 for none. Because it is public static it
     * outlives an instance, so onCreate and each date pick reset it.
     */
    public static int selectedSlotIndex = -1;
    /**
     * Not reassigned in this class, so the balance label is built from 0.
     */
    private int walletBalance = 0;
    /**
     * Date in yyyy-MM-dd form, set by the date picker and empty until then; sent as workingDate
     * when fetching slots and as bookingDate when booking.
     */
    private String bookingDate = "";
    ActivityChooseBinding binding;
    UserProfile3 trainer;
    /**
     * Session length in minutes, taken from trainer.getSteps() in onCreate and added to each
     * slot's open time to produce its close time.
     */
    int timeOffsetMinutes = 0;
    public ArrayList<UserProfile4> slots = new ArrayList<>();

    private Calendar calendar;
    private DatePickerDialog datePickerDialog;

    private SlotTimeAdapter slotAdapter;
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;


    /**
     * Posts the booking to bookPtSessionUrl; used when the trainer's email field equals Offline.
     * It needs selectedSlotIndex to point into slots. A JSONException while building the body is
     * only logged, so the request still goes out with the fields added so far.
     */
    private void bookOffline() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonParams.put("name", trainer.getAvatarUrl());
            jsonParams.put("bookingDate", bookingDate);
            jsonParams.put("gymId", trainer.getLevel());
            jsonParams.put("trainerId", trainer.getAge());
            jsonParams.put("slotId", slots.get(selectedSlotIndex).getSlotId());
            jsonParams.put("bookStartTime", slots.get(selectedSlotIndex).getOpenTime());
            jsonParams.put("bookEndTime", slots.get(selectedSlotIndex).getCloseTime());
            jsonParams.put("billId", trainer.getHeight());
            jsonParams.put("meetingDescId", trainer.getPoints());
            Log.d("devJson", jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure an error message is shown; on success the message is shown and the screen closes.
        ApiRequest.post(HomeSlotBookingActivity.this, NetworkUtils2.bookPtSessionUrl,
                jsonParams, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getResponse", response.toString());
                            // Success needs the status key to be present and true; it shows the
                            // server's message and closes the screen. Any other reply, and any
                            // transport error, gets the same failure toast and keeps the screen
                            // open.
                            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                Toast.makeText(HomeSlotBookingActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                                onBackPressed();
                            } else {
                                Toast.makeText(HomeSlotBookingActivity.this, "Booking failed", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(HomeSlotBookingActivity.this, "Booking failed", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Same body and reply handling as bookOffline; only the endpoint, bookOnlinePtUrl, differs.
     */
    private void bookOnline() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonParams.put("name", trainer.getAvatarUrl());
            jsonParams.put("bookingDate", bookingDate);
            jsonParams.put("gymId", trainer.getLevel());
            jsonParams.put("trainerId", trainer.getAge());
            jsonParams.put("slotId", slots.get(selectedSlotIndex).getSlotId());
            jsonParams.put("bookStartTime", slots.get(selectedSlotIndex).getOpenTime());
            jsonParams.put("bookEndTime", slots.get(selectedSlotIndex).getCloseTime());
            jsonParams.put("billId", trainer.getHeight());
            jsonParams.put("meetingDescId", trainer.getPoints());

            Log.d("devJson", jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(HomeSlotBookingActivity.this, NetworkUtils2.bookOnlinePtUrl,
                jsonParams, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getSlots", response.toString());
                            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                Toast.makeText(HomeSlotBookingActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                                onBackPressed();
                            } else {
                                Toast.makeText(HomeSlotBookingActivity.this, "Booking failed", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(HomeSlotBookingActivity.this, "Booking failed", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the trainer's schedule for bookingDate and rebuilds slots from it. The list is
     * cleared and the adapter notified before the request, so the grid empties while loading. It
     * stays empty if the call fails, because onError does nothing.
     */
    private void loadTrainerSlots() {
        slots.clear();
        slotAdapter.notifyDataSetChanged();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("userId", trainer.getAge());
            jsonParams.put("userType", 2);
            jsonParams.put("workingDate", bookingDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(HomeSlotBookingActivity.this, NetworkUtils2.trainerMeetingListUrl,
                jsonParams, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getSlots", response.toString());
                            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                if (response.has("data")) {
                                    JSONObject resultData = response.getJSONObject("data");
                                    JSONArray jsonArrayPrsnl = resultData.getJSONArray("trainerSchedule");
                                    // Only the first entry of trainerSchedule is read; its
                                    // schedule array becomes the slot list in order.
                                    JSONArray results = jsonArrayPrsnl.getJSONObject(0).getJSONArray("schedule");
                                    if (results.length() != 0) {
                                        for (int i = 0; i < results.length(); i++) {
                                            JSONObject slot = results.getJSONObject(i);
                                            UserProfile4 timeSlot = new UserProfile4();
                                            timeSlot.setSlotId(slot.getInt("id"));
                                            timeSlot.setSessionCost(slot.getDouble("session_cost"));
                                            // is_booked becomes the slot state, and state 1 is
                                            // what the tap handler treats as taken.
                                            timeSlot.setState(slot.getInt("is_booked"));
                                            timeSlot.setOpenTime(slot.getString("open_time"));
                                            timeSlot.setOpenTimestamp(slot.getInt("open_timestamp"));

                                            // Close time is open time plus the session length,
                                            // formatted back as HH:mm:ss; for example, 09:30:00
                                            // with a 60-minute session becomes 10:30:00.
                                            SimpleDateFormat parser = new SimpleDateFormat("HH:mm:ss");
                                            Date date = null;
                                            try {
                                                date = parser.parse(slot.getString("open_time"));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Calendar c = Calendar.getInstance();
                                            c.setTime(date);
                                            c.add(Calendar.MINUTE, timeOffsetMinutes);
                                            timeSlot.setCloseTime(parser.format(c.getTime()));

                                            slots.add(timeSlot);
                                        }
                                        // Mark the trailing slots that a full session would run past
                                        int slotCounts = trainer.getSteps().intValue() / 30 - 1;
                                        // slotCounts is how many more 30-minute slots a session
                                        // needs after its first. For 90 minutes, 90 / 30 - 1 = 2,
                                        // so the last two slots get state 2. The size bound stops
                                        // the loop when the list is shorter than that.
                                        for (int i = 1; i <= slotCounts && i <= slots.size(); i++) {
                                            slots.get(slots.size() - i).setState(2);
                                        }
                                        slotAdapter.notifyDataSetChanged();
                                    } else {
                                        slotAdapter.notifyDataSetChanged();
                                        Toast.makeText(HomeSlotBookingActivity.this, "No data found", Toast.LENGTH_LONG).show();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_slot_booking);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_slot_booking);
        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(this, R.color.transparent));
        UiUtils.StatusBarUtils.drawBehindStatusBar(getWindow());

        // Clears a selection left in the static field by an earlier instance.
        selectedSlotIndex = -1;
        trainer = (UserProfile3) getIntent().getExtras().getSerializable("trainer");
        timeOffsetMinutes = trainer.getSteps();
        calendar = Calendar.getInstance();
        binding.contentDescription.setText(trainer.getAvatarUrl());
        Glide.with(this).load(trainer.getLastName()).placeholder(R.drawable.ic_user).into(binding.imageValue);
        binding.infoTitle.setText(trainer.getFirstName());
        // Four slots per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Tap handler. It stores the tapped position as the start slot only when the whole session
        // fits in free slots. It then notifies the adapter so the grid redraws.
        slotAdapter = new SlotTimeAdapter(this, slots, new IntCallback() {
            @Override
            public void onCount(int position) {
                Log.i("devSlots", slots.get(position).getOpenTime() + "    " + slots.get(position).getCloseTime());
                boolean isSlotAvail = false;
                // Same extra-slot count as in loadTrainerSlots. With a 30-minute session it is 0,
                // and the else branch checks only the tapped slot.
                int slotCounts = trainer.getSteps().intValue() / 30 - 1;
                if (slotCounts != 0) {
                    // For a 90-minute session, tapping position 5 checks positions 5, 6 and 7.
                    // Only state 1 blocks a slot. Slots marked 2 near the end are still refused
                    // because the run would pass the end of the list. isSlotAvail is set when a
                    // conflict is found.
                    for (int i = 0; i <= slotCounts; i++) {
                        // Checks the tapped slot and each slot the session runs into; running past
                        // the end of the list counts as unavailable.
                        if (position + i >= slots.size() || slots.get(position + i).getState() == 1) {
                            isSlotAvail = true;
                            Toast.makeText(HomeSlotBookingActivity.this, "Slot not available", Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                    if (!isSlotAvail) {
                        if (selectedSlotIndex != -1) {
                            // The previous start slot's state is reset to 0 before the new index
                            // is stored.
                            slots.get(selectedSlotIndex).setState(0);
                        }
                        selectedSlotIndex = position;
                        slotAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (slots.get(position).getState() == 1) {
                        Toast.makeText(HomeSlotBookingActivity.this, "Slot not available", Toast.LENGTH_LONG).show();
                    } else {
                        if (selectedSlotIndex != -1) {
                            slots.get(selectedSlotIndex).setState(0);
                        }
                        selectedSlotIndex = position;
                        slotAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.recyclerView.setAdapter(slotAdapter);
        binding.conformGetNotification.setText("INR " + walletBalance + " wallet balance");
        binding.mbpPlanCardGymName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a new date drops any selection; loadTrainerSlots then replaces the slot
                // list.
                selectedSlotIndex = -1;
                // calendar is set once in onCreate and never moved, so the picker always opens on
                // the day the screen was opened.
                pickerYear = calendar.get(Calendar.YEAR);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(HomeSlotBookingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the + 1. Month index 2 with day
                        // 5 gives a string ending in -03-05.
                        bookingDate = year + "-" + String.format("%02d", (monthOfYear + 1))
                                + "-" + String.format("%02d", (dayOfMonth));
                        binding.mbpPlanCardGymName.setText(bookingDate);
                        loadTrainerSlots();
                    }
                }, pickerYear, pickerMonth, pickerDay);
                // Days before today cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        binding.confirmButtonsLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Booking is allowed only while the trainer's getGoal() is at most getWeight();
                // otherwise the all-booked toast shows and no request is made.
                if (trainer.getGoal() <= trainer.getWeight()) {
                    if (selectedSlotIndex != -1) {
                        // Only the exact text Offline routes to bookOffline; any other email value
                        // goes to bookOnline.
                        if (trainer.getEmail().equals("Offline")) {
                            bookOffline();
                        } else {
                            bookOnline();
                        }
                    } else {
                        Toast.makeText(HomeSlotBookingActivity.this, "Please select slot first", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(HomeSlotBookingActivity.this, "All Slots are already booked", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
}
