/*
 * Binds each WorkoutPlan slot to a card for online PT sessions and drives booking, cancelling,
 * rebooking and joining from its buttons. The card's mode is derived from plan.getName(), which is
 * either "No" or a JSON array of booking objects carrying "id" and "user_id", compared against the
 * logged-in user's id. State is shared with PTSessionBookingActivity through calendarPosition (the
 * id of a booking awaiting replacement, 0 when none), bookedSessions, totalSessions, maxMembers
 * and selectedDate. Cancelling either posts straight away when bookings exceed the quota, or
 * stores the user's booking id in calendarPosition and reloads so the next booking tap posts a
 * rebook that cancels it. Successful requests reload the session list and PT status through the
 * activity.
 */
package com.cymeno.fitway.customer.adapters;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.PTSessionBookingActivity;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTSessionBookingAdapter extends RecyclerView.Adapter<PTSessionBookingAdapter.PtSessionViewHolder> {
    private PTSessionBookingActivity activity;
    private List<WorkoutPlan> items;
    /**
     * Created lazily in onCreateViewHolder from the first parent's context and reused for every
     * later row.
     */
    private LayoutInflater inflater;

    public PTSessionBookingAdapter(PTSessionBookingActivity activity, ArrayList<WorkoutPlan> items) {

        this.activity = activity;
        this.items = items;
    }


    protected static class PtSessionViewHolder extends RecyclerView.ViewHolder {

        private CircleAvatarCardBinding binding;

        public PtSessionViewHolder(CircleAvatarCardBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Stable id is just the adapter position, so ids shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PtSessionViewHolder holder, int position) {

        final WorkoutPlan plan = items.get(position);

        // The trainer image URL comes from getWarmup(); trainer_new shows while it loads or if it
        // is null.
        Glide.with(this.activity).load(plan.getWarmup()).placeholder(R.drawable.trainer_new).into(holder.binding.avatarImage);


        holder.binding.ageText.setText("Contact : " + plan.getReps());

        holder.binding.statusText.setText(plan.getEquipment());
        // The contact text set just above is hidden right away, so the row never shows it.
        holder.binding.ageText.setVisibility(View.GONE);
        // formatTime reads these values as Unix seconds and prints HH:mm in the device zone; for
        // example 0 becomes "00:00" on a UTC device and "05:30" on a UTC+5:30 device.
        final String start = formatTime((long) plan.getDifficulty());
        final String end = formatTime((long) plan.getRestSeconds());
        String name = start + " - " + end;
        holder.binding.goalText.setText(start + " to " + end);

        // The book button posts a rebook when a booking is waiting to be replaced
        // (calendarPosition non-zero), otherwise a plain booking.
        holder.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PTSessionBookingActivity.calendarPosition != 0) {
                    rebookSession(plan.getWeeks(), plan.getCooldown(), plan.getSessions(), plan.getGoal(), plan.getInstructions(), plan.getRounds());
                } else {
                    bookSession(plan.getWeeks(), plan.getCooldown(), plan.getSessions(), plan.getGoal(), plan.getInstructions(), plan.getRounds());
                }
            }
        });
        holder.binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only when bookedSessions is strictly greater than totalSessions is the cancel
                // sent directly; at or under quota the cancel needs a replacement slot.
                if (PTSessionBookingActivity.bookedSessions > PTSessionBookingActivity.totalSessions) {
                    confirmBooking(plan.getWeeks(), plan.getCooldown(), plan.getSessions(), plan.getGoal(), plan.getInstructions(), plan.getRounds());
                } else {
                    try {
                        // The first booking entry whose user_id matches the current user supplies
                        // the id stored in calendarPosition; if the JSON fails to parse,
                        // calendarPosition is left unchanged but the toast and reload still run.
                        JSONArray jArray = new JSONArray(plan.getName());
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);

                            int bookId = object.getInt("id");

                            if (object.getInt("user_id") == DatabaseManager.getInstance().getUserSettings().getUserId()) {
                                activity.calendarPosition = bookId;
                                break;
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(activity, "Please select replacement slot for cancel booking" , Toast.LENGTH_LONG).show();
                    // Reloading makes every row rebind with a non-zero calendarPosition, so the
                    // quota check below no longer greys out the book buttons.
                    activity.loadLiveSessions(activity.selectedDate);
                }

            }
        });
        // "No" marks a slot with no bookings; its book button is greyed and unclickable only when
        // no replacement is pending and the quota is already filled.
        if (plan.getName().equals("No")) {
            if (activity.calendarPosition == 0 && activity.bookedSessions >= activity.totalSessions) {
                holder.binding.titleText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.grey_500));
                holder.binding.titleText.setClickable(false);
            } else {
                holder.binding.titleText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
                holder.binding.titleText.setClickable(true);
            }

        } else {
            try {
                // Entries are checked in order and each one may restyle the buttons, so the last
                // entry checked decides unless the user's own entry ends the loop first.
                JSONArray jArray = new JSONArray(plan.getName());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject object = jArray.getJSONObject(i);

                    int bookId = object.getInt("id");

                    Log.d("RoomData1", object.getString("room_data"));

                    // The user's own booking swaps the book button for the cancel button.
                    if (object.getInt("user_id") == DatabaseManager.getInstance().getUserSettings().getUserId()) {
                        holder.binding.titleText.setVisibility(View.GONE);
                        holder.binding.footerText.setVisibility(View.VISIBLE);
                    } else if (activity.calendarPosition == 0 && activity.bookedSessions >= activity.totalSessions) {
                        holder.binding.titleText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.grey_500));
                        holder.binding.titleText.setClickable(false);

                    } else if (activity.maxMembers == 0 )  {

                        holder.binding.titleText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
                        holder.binding.titleText.setClickable(true);
                    }else if (activity.maxMembers > 1  && jArray.length() < activity.maxMembers )  {

                        holder.binding.titleText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
                        holder.binding.titleText.setClickable(true);
                    }
                    try {
                        // The join button appears for the user's own booking today, less than 30 minutes before start
                        int totalMins = minutesUntil(start + ":00");
                        // The date in getCooldown() must fall on today in the device's local
                        // calendar, because minutesUntil compares clock times only.
                        if (isSameDayAsToday(plan.getCooldown())) {
                            if (totalMins < 30) {
                                if (object.getInt("user_id") == DatabaseManager.getInstance().getUserSettings().getUserId()) {
                                    holder.binding.weightText.setVisibility(View.VISIBLE);
                                    holder.binding.titleText.setVisibility(View.GONE);
                                    holder.binding.footerText.setVisibility(View.GONE);
                                    // The join button is greyed whenever booked and total sessions
                                    // differ, but it stays clickable, and the click handler
                                    // explains why joining is refused.
                                    if(activity.bookedSessions < activity.totalSessions || activity.bookedSessions > activity.totalSessions) {
                                        holder.binding.weightText.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.grey_500));

                                    }
                                    holder.binding.weightText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(activity.bookedSessions < activity.totalSessions){
                                                Toast.makeText(activity, "Please book remaining slots to join session", Toast.LENGTH_LONG).show();
                                            }else if(activity.bookedSessions > activity.totalSessions){
                                                Toast.makeText(activity, "Please unbook extra slots to join session", Toast.LENGTH_LONG).show();
                                            } else{
                                                // getWeeks() is passed as the trainer id, the same
                                                // value sent as trainerId when booking.
                                                notifyUser(plan.getWeeks());
                                                // Room name is built from getWeeks() and
                                                // getDifficulty(); for example 12 and 1700000000
                                                // give "userId_12_1700000000".
                                                String newString = "userId_"+plan.getWeeks()+"_"+plan.getDifficulty();
                                                JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder().setRoom(newString).build();
                                                JitsiMeetActivity.launch(activity, options);
                                            }

                                        }
                                    });


                                }
                            }
                        }
                        // Stopping at the user's own entry keeps later entries from restyling
                        // buttons already set for that booking.
                        if (object.getInt("user_id") == DatabaseManager.getInstance().getUserSettings().getUserId()) {
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Books a free slot; offline it only shows a toast and sends nothing.
     */
    private void bookSession(int trainerId, String bookingDate, int slotId, String bookStartTime, String bookEndTime, int billId) {
        if (!NetworkUtils2.isOnline(activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        // Keeps only the part before the first "T" of an ISO timestamp, giving the calendar date.
        bookingDate = bookingDate.split("T")[0];

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonBody.put("bookingDate", bookingDate);
            jsonBody.put("trainerId", trainerId);
            jsonBody.put("slotId", slotId);
            jsonBody.put("bookStartTime", bookStartTime);
            jsonBody.put("bookEndTime", bookEndTime);
            jsonBody.put("billId", billId);
            jsonBody.put("maxMembers", activity.maxMembers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A response with a false or missing success flag is ignored silently; a network error
        // still reloads the session list.
        ApiRequest.post(activity, NetworkUtils2.bookOnlinePtUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        Toast.makeText(activity, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                        activity.loadLiveSessions(activity.selectedDate);
                        activity.loadPtStatus();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError anError) {
                Toast.makeText(activity, "Booking failed, please try again", Toast.LENGTH_LONG).show();
                activity.loadLiveSessions(activity.selectedDate);
            }
        });
    }

    /**
     * Books the chosen slot and sends the pending booking's id as bookingCancelId, so the server
     * swaps one booking for the other.
     */
    private void rebookSession(int trainerId, String bookingDate, int slotId, String bookStartTime, String bookEndTime, int billId) {
        if (!NetworkUtils2.isOnline(activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        bookingDate = bookingDate.split("T")[0];

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonBody.put("bookingDate", bookingDate);
            jsonBody.put("trainerId", trainerId);
            jsonBody.put("slotId", slotId);
            jsonBody.put("bookStartTime", bookStartTime);
            jsonBody.put("bookEndTime", bookEndTime);
            jsonBody.put("billId", billId);
            jsonBody.put("bookingCancelId", activity.calendarPosition);
            jsonBody.put("maxMembers", activity.maxMembers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.cancelOnlinePtWithBookingUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        Toast.makeText(activity, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                        // Clearing calendarPosition before the reload puts the rows back into
                        // normal booking mode; a failed request leaves it set, so the next tap
                        // rebooks again.
                        activity.calendarPosition = 0;
                        activity.loadLiveSessions(activity.selectedDate);
                        activity.loadPtStatus();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError anError) {
                Toast.makeText(activity, "Rebooking failed, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Both times are parsed with the same HH:mm:ss pattern onto the same base day in the default
     * zone, so only the time of day counts and a slot after midnight reads as hours in the past.
     */
    private int minutesUntil(String mins) throws ParseException {

        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

        Log.d("RoomData open_time3", mins);
        Log.d("RoomData currentTime4", currentTime);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date time1 = format.parse(mins);

        format = new SimpleDateFormat("HH:mm:ss");
        Date time2 = format.parse(currentTime);

        long difference_In_Time = time1.getTime() - time2.getTime();
        Log.d("RoomData Time diff: ", difference_In_Time + " millies");

        // Integer division truncates toward zero, so 29 min 59 s gives 29 and -59 s gives 0.
        long allMins =  difference_In_Time / (60 * 1000);
        Log.d("RoomData Time diff: ", allMins + " minutes");

        // The hour count is only logged; the method returns minutes.
        long difference_In_Hours = (difference_In_Time / (60 * 60 * 1000));
        Log.d("RoomData Time diff: ", difference_In_Hours + " hrs");

        return (int) allMins;
    }

    /**
     * Converts Unix seconds to milliseconds and prints hours and minutes in the device's default
     * time zone, dropping the date.
     */
    private String formatTime(Long startTime) {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        Log.d("Time zone: ", tz.getDisplayName());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(tz);
        String date = sdf.format(new Date(startTime * 1000));
        Log.d("TimeStamp: ", date);

        return date;
    }

    /**
     * Parses the ISO timestamp with a literal 'Z', so it is read in the device's zone rather than
     * as UTC, then checks whether that instant falls on the current local day; unparseable input
     * returns false.
     */
    private boolean isSameDayAsToday(String fromTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Calendar fromCal = Calendar.getInstance();
        Calendar toCal = Calendar.getInstance();
        try {
            fromCal.setTime(dateFormat.parse(fromTime));
            if (DateUtils.isToday(fromCal.getTimeInMillis())) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }



    @Override
    public PtSessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        CircleAvatarCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.pt_session_book_list, parent, false);
        return new PtSessionViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Sends a meeting notification from the current user to the given trainer id; the response is
     * only logged and errors are dropped.
     */
    private void notifyUser(int trainerId) {


        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("sendFromUserId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonBody.put("sendToUserId", trainerId);
            jsonBody.put("sendToUserType", 2);
            jsonBody.put("sendFromUserType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.sendMeetingNotificationUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        if (response.has("data")) {

                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError anError) {
            }
        });
    }

    /**
     * Cancels the given booking with no replacement and without maxMembers; on success it reloads
     * sessions and PT status before the toast, and network errors are dropped.
     */
    private void confirmBooking(int trainerId, String bookingDate, int slotId, String bookStartTime, String bookEndTime, int billId) {
        if (!NetworkUtils2.isOnline(activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        bookingDate = bookingDate.split("T")[0];

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonBody.put("bookingDate", bookingDate);
            jsonBody.put("trainerId", trainerId);
            jsonBody.put("slotId", slotId);
            jsonBody.put("bookStartTime", bookStartTime);
            jsonBody.put("bookEndTime", bookEndTime);
            jsonBody.put("billId", billId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.cancelOnlinePtUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        activity.loadLiveSessions(activity.selectedDate);
                        activity.loadPtStatus();
                        Toast.makeText(activity, "" + response.getString("message"), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError anError) {
            }
        });
    }


}
