/*
 * Shows a list of bookable time slots and lets the user book or cancel one through server calls.
 * Each row's state comes from the slot's booking JSON, from the booking ids gathered on this
 * screen in BookPtSessionSlotsActivity.insertList, from the current user id, and from the
 * activity's static maxMembers and totalSessions. A successful book or cancel updates insertList
 * and selectedSlots together. It then asks the activity to reload the schedule for currentDate and
 * refresh its booked count, which rebuilds the rows with the new state.
 */
package com.cymeno.fitway.customer.adapters;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.BookPtSessionSlotsActivity;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookSlotAdapter extends RecyclerView.Adapter<BookSlotAdapter.SlotViewHolder> {

    /**
     * Serves as context for Glide, toasts and network calls, and receives loadSchedule and
     * updateBookedCount after a successful server reply.
     */
    private BookPtSessionSlotsActivity activity;
    /**
     * The list given to the constructor is stored directly, so rows show later changes to it once
     * the adapter is notified.
     */
    private List<WorkoutPlan> slots;
    private LayoutInflater inflater;

    public BookSlotAdapter(BookPtSessionSlotsActivity activity, ArrayList<WorkoutPlan> items) {
        this.activity = activity;
        this.slots = items;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        CircleAvatarCardBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.pt_session_book_list, parent, false);
        return new SlotViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // As used below, getWarmup is the image URL, getEquipment the status text, getDifficulty
        // and getRestSeconds the start and end in epoch seconds, and getName the booking JSON or
        // the marker "No".
        WorkoutPlan plan = slots.get(position);

        Glide.with(activity).load(plan.getWarmup()).placeholder(R.drawable.trainer_new).into(holder.binding.avatarImage);
        holder.binding.ageText.setText("Contact : "+plan.getReps());
        holder.binding.statusText.setText(plan.getEquipment());
        // The contact line is filled but hidden; ageText is shown again below only when it carries
        // a booked count.
        holder.binding.ageText.setVisibility(View.GONE);

        String fromTime = formatTime((long) plan.getDifficulty());
        String toTime = formatTime((long) plan.getRestSeconds());
        String timestamp = fromTime+" - "+toTime;

        // Both times appear as "HH:mm to HH:mm", for example "09:00 to 10:00".
        holder.binding.goalText.setText(fromTime+" to "+toTime);

        try {
            // "No" marks a slot without bookings
            JSONArray jsonArray = plan.getName().equals("No") ? new JSONArray() : new JSONArray(plan.getName());
            // For a slot with at least one booking, the code first looks for a booking made on
            // this screen, whose id is in insertList.
            if (!plan.getName().equals("No") && jsonArray.length() != 0) {
                boolean isBooking = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (BookPtSessionSlotsActivity.insertList.contains(jsonObject.getInt("id"))) {
                        isBooking = true;
                        break;
                    }
                }

                // A match hides the book button and shows the cancel control instead.
                if (isBooking) {
                    holder.binding.titleText.setVisibility(View.GONE);
                    holder.binding.footerText.setVisibility(View.VISIBLE);
                } else {

                    // A booking of this user that is not part of the current selection shows the
                    // cancel control; it is cancelled only when the user taps it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (DatabaseManager.getInstance().getUserSettings().getUserId() == jsonObject.getInt("user_id")) {
                            isBooking = true;
                            break;
                        }
                    }

                    if (isBooking) {
                        holder.binding.titleText.setVisibility(View.GONE);
                        holder.binding.footerText.setVisibility(View.VISIBLE);
                    } else
                    if (BookPtSessionSlotsActivity.maxMembers==0){
                        holder.binding.titleText.setVisibility(View.VISIBLE);
                        holder.binding.footerText.setVisibility(View.GONE);
                        holder.binding.ageText.setVisibility(View.VISIBLE);
                        String book_Text = jsonArray.length()+" booked";
                        holder.binding.ageText.setText(book_Text);
                    }else {
                        // Example: with maxMembers 3 and 2 bookings the line reads "2 out of 3
                        // booked". With 3 bookings, or with maxMembers 1 and any booking, control
                        // falls to the else branch, which greys out the book button and disables
                        // it.
                        if (BookPtSessionSlotsActivity.maxMembers>1 && BookPtSessionSlotsActivity.maxMembers>jsonArray.length()) {
                            holder.binding.titleText.setVisibility(View.VISIBLE);
                            holder.binding.footerText.setVisibility(View.GONE);
                            holder.binding.ageText.setVisibility(View.VISIBLE);
                            String book_Text = jsonArray.length()+" out of "+BookPtSessionSlotsActivity.maxMembers+" booked";
                            holder.binding.ageText.setText(book_Text);
                        } else {
                            holder.binding.titleText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.grey_500));
                            holder.binding.titleText.setEnabled(false);
                        }
                    }

                }
            } else {
                // No bookings, either the marker "No" or an empty array: the book button shows.
                // The count line reads "0 booked" when maxMembers is 0, "0 out of M booked" when
                // maxMembers is above 1, and stays hidden when maxMembers is 1.
                holder.binding.titleText.setVisibility(View.VISIBLE);
                holder.binding.footerText.setVisibility(View.GONE);
                if (BookPtSessionSlotsActivity.maxMembers==0){
                    holder.binding.titleText.setVisibility(View.VISIBLE);
                    holder.binding.footerText.setVisibility(View.GONE);
                    holder.binding.ageText.setVisibility(View.VISIBLE);
                    String book_Text = jsonArray.length()+" booked";
                    holder.binding.ageText.setText(book_Text);
                }else {
                    if (BookPtSessionSlotsActivity.maxMembers>1) {
                        holder.binding.titleText.setVisibility(View.VISIBLE);
                        holder.binding.footerText.setVisibility(View.GONE);
                        holder.binding.ageText.setVisibility(View.VISIBLE);
                        String book_Text = jsonArray.length()+" out of "+BookPtSessionSlotsActivity.maxMembers+" booked";
                        holder.binding.ageText.setText(book_Text);
                    }
                }
            }

        } catch (JSONException e) {
            // A booking string that is neither "No" nor a valid JSON array ends here; the error is
            // only printed, and the click listeners below are still attached.
            e.printStackTrace();
        }

        holder.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking is allowed only while fewer slots have been booked on this screen than
                // totalSessions. For example, with totalSessions 4, a tap after four successful
                // bookings shows the toast instead.
                if (BookPtSessionSlotsActivity.insertList.size() < BookPtSessionSlotsActivity.totalSessions){
                    // Slot values are passed by position; bookSlot decides which JSON key each one
                    // goes into.
                    bookSlot(plan.getWeeks(), plan.getCooldown(), plan.getSessions(), plan.getGoal(), plan.getInstructions(), plan.getRounds(), plan.getOrder(), plan);
                }else {
                    Toast.makeText(activity, "You have booked all slots", Toast.LENGTH_LONG).show();
                }

            }
        });

        holder.binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // bookId stays 0 when the cancel control was shown for a booking that is not
                    // in insertList, such as one matched only by user id.
                    int bookId = 0;
                    JSONArray jsonArray = new JSONArray(plan.getName());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (BookPtSessionSlotsActivity.insertList.contains(jsonObject.getInt("id"))) {
                            bookId = jsonObject.getInt("id");
                            break;
                        }
                    }
                    // The booking id is not sent to the server; cancelBooking uses it only to drop
                    // the local entry.
                    cancelBooking(plan.getWeeks(), plan.getCooldown(), plan.getSessions(), plan.getGoal(), plan.getInstructions(), plan.getRounds(), bookId, plan);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for that same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Posts a booking request. By position, bookingDateTime is sent as trainerId, rounds as
     * slotId, repeatSetsUnit and instructions as bookStartTime and bookEndTime, and totalSlot as
     * maxMembers.
     */
    private void bookSlot(int bookingDateTime, String name, int rounds, String repeatSetsUnit, String instructions, int trainerId, int totalSlot, WorkoutPlan workoutPlan) {

        if (!NetworkUtils2.isOnline(activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        // The booking date is the text before the first "T" of the slot's date-time string; a
        // string with no "T" is sent whole.
        String bookingDate = name.split("T")[0];

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonObject.put("bookingDate", bookingDate);
            jsonObject.put("trainerId", bookingDateTime);
            jsonObject.put("slotId", rounds);
            jsonObject.put("bookStartTime", repeatSetsUnit);
            jsonObject.put("bookEndTime", instructions);
            jsonObject.put("maxMembers", totalSlot);

        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with the fields set
            // before it.
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.bookOnlinePtUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    // A reply counts as success only when the success flag is present and true.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        if (response.has("data")) {
                            JSONObject jsonObject1 = response.getJSONObject("data");
                            // The insert id and the slot are appended together so the two lists
                            // stay index-aligned; cancelBooking relies on this when it removes the
                            // same index from each.
                            BookPtSessionSlotsActivity.insertList.add(jsonObject1.getInt("insertId"));
                            BookPtSessionSlotsActivity.selectedSlots.add(workoutPlan);
                            Log.i("hashmap", "" + BookPtSessionSlotsActivity.insertList);
                            // Reloading rebuilds the rows, which now find the new id in insertList
                            // and show the cancel control for this slot.
                            activity.loadSchedule(BookPtSessionSlotsActivity.currentDate);
                            activity.updateBookedCount();
                        } else {
                            // A success reply with no data object shows the server's message and
                            // changes no local state.
                            Toast.makeText(activity, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // A failed reply shows the server message, or "Booking failed" when there
                        // is none.
                        Toast.makeText(activity, response.optString("message", "Booking failed"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(activity, "Booking failed", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Multiplies epoch seconds by 1000 and formats only the hour and minute in the device's
     * default zone. For example, 3600 gives "01:00" on a device set to UTC and "02:00" on one set
     * to UTC+1.
     */
    private String formatTime(Long timestamp) {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        Log.d("Time zone: ", timeZone.getDisplayName());
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(timeZone);
        String formattedDate = dateFormat.format(new Date(timestamp * 1000L)); //Timestamp to date conversion
        Log.d("TimeStamp: ", formattedDate);
        return formattedDate;
    }

    /**
     * Posts a cancel request with the same body as bookSlot minus maxMembers, so the server
     * identifies the booking by user, date, trainer, slot and times.
     */
    private void cancelBooking(int bookingDateTime, String name, int rounds, String repeatSetsUnit, String instructions, int trainerId, int bookingId, WorkoutPlan workoutPlan) {

        if (!NetworkUtils2.isOnline(activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        String bookingDate = name.split("T")[0];

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonObject.put("bookingDate", bookingDate);
            jsonObject.put("trainerId", bookingDateTime);
            jsonObject.put("slotId", rounds);
            jsonObject.put("bookStartTime", repeatSetsUnit);
            jsonObject.put("bookEndTime", instructions);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.cancelOnlinePtUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        // Removes the matching id and the slot at the same index so both lists
                        // stay aligned; if no id matches, for example when bookingId is 0, neither
                        // list changes.
                        for (int i = 0; i < BookPtSessionSlotsActivity.insertList.size(); i++) {
                            if (BookPtSessionSlotsActivity.insertList.get(i) == bookingId) {
                                BookPtSessionSlotsActivity.insertList.remove(i);
                                BookPtSessionSlotsActivity.selectedSlots.remove(i);
                            }
                        }

                        Log.i("hashmap", "" + BookPtSessionSlotsActivity.insertList);
                        activity.loadSchedule(BookPtSessionSlotsActivity.currentDate);
                        activity.updateBookedCount();
                    } else {
                        Toast.makeText(activity, response.optString("message", "Cancellation failed"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(activity, "Cancellation failed", Toast.LENGTH_LONG).show();
            }
        });


    }
    /**
     * Holds the row's data binding; onBindViewHolder reaches every view through it.
     */
    protected static class SlotViewHolder extends RecyclerView.ViewHolder {

        private CircleAvatarCardBinding binding;

        public SlotViewHolder(CircleAvatarCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
