/*
 * Lists bookable gym session slots and lets the user book or cancel one, working with the
 * LiveSessionFragment that created it. Each row reads a WorkoutPlan whose fields carry the slot:
 * two epoch-second times shown as local HH:mm, a date string, a slot id, open and close times, a
 * capacity, and a JSON array of existing bookings. A book or cancel tap checks connectivity and
 * posts JSON to the server. On a success response it shows the server message and calls
 * fetchSessions with the fragment's selectedDate, so the list reloads. The gym id comes from
 * PrefsHelper's stored gym data.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ClubMemberActivity;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.schedule.LiveSessionFragment;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionBookingAdapter extends RecyclerView.Adapter<SessionBookingAdapter.SessionBookingViewHolder> {

    private Context context;
    private List<WorkoutPlan> bookings;
    private LayoutInflater inflater;

    /**
     * Used for the reload after a booking or cancellation; selectedDate is read when the response
     * arrives, so the reload uses whichever day is selected then.
     */
    LiveSessionFragment listener;

    public SessionBookingAdapter(Context context, ArrayList<WorkoutPlan> myBookings, String logoUrl, LiveSessionFragment valueCallback) {
        this.context = context;
        this.bookings = myBookings;
        this.listener = valueCallback;
    }

    /**
     * Books the slot with this id, sending only the part of d before the first "T" as the date,
     * along with the open and close times and the device's UTC offset in hours; offline, it shows
     * a toast and sends nothing.
     */
    private void requestSlotBooking(String d, int id, String time1, String time2) {
        if (!NetworkUtils2.isOnline(context)) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        String s[] = d.split("T");
        String date = s[0];
        TimeZone tz = TimeZone.getDefault();
        Log.i("offset", tz.getRawOffset() + "");
        // getRawOffset is in milliseconds and leaves out daylight saving; integer division yields
        // whole seconds before the float conversion, so 19800000 ms becomes 19800 s and then 5.5
        // hours.
        float offsetFromUtc = tz.getRawOffset() / 1000;
        Log.i("offset1", offsetFromUtc + "");
        // device UTC offset in hours
        offsetFromUtc = offsetFromUtc / 3600;
        Log.i("offset2", offsetFromUtc + "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            // getLong throws JSONException if the stored gym data lacks gymId; the catch then
            // leaves the later keys unset, and the request is still sent.
            jsonObject.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
            jsonObject.put("date", date);
            jsonObject.put("slotId", id);
            jsonObject.put("openTime", time1);
            jsonObject.put("closeTime", time2);
            jsonObject.put("deviceTimestamp", offsetFromUtc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.bookGymHoursUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getGymDetail", response.toString());

                    // Without a true success flag nothing visible happens: no toast and no reload.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                        listener.fetchSessions(listener.selectedDate);

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Multiplies epoch seconds by 1000 for milliseconds and formats them as 24-hour HH:mm in the
     * device's zone, e.g. 3600 gives 01:00 on a UTC device and 06:30 on a UTC+5:30 one.
     */
    private String formatTime(Long timestamp) {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        /* date formatter in local timezone */
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        sdf.setTimeZone(tz);
        String localTime = sdf.format(new Date(timestamp * 1000));
        Log.d("Time zone: ", tz.getDisplayName());
        Log.d("TimeStamp: ", localTime);
        return localTime;
    }

    /**
     * Cancels the booking with this id at the stored gym; on success it reloads the sessions
     * before showing the server message.
     */
    private void cancelBooking(int bookingId) {
        if (!NetworkUtils2.isOnline(context)) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
            jsonObject.put("bookingId", bookingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.cancelGymHoursUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        listener.fetchSessions(listener.selectedDate);
                        Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "error", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public SessionBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout using DataBindingUtil
        if (inflater == null) {
            // Created from the first parent's context and reused for every later holder.
            inflater = LayoutInflater.from(parent.getContext());
        }
        CircleAvatarCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.pt_session_book_list, parent, false);

        // Return a new ViewHolder
        return new SessionBookingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SessionBookingViewHolder viewHolder, final int postion) {
        final WorkoutPlan currentBooking = bookings.get(postion);
        // Bind the data to the ViewHolder

        Glide.with(context).load(ClubMemberActivity.logoUrl).placeholder(R.drawable.trainer_new).into(viewHolder.binding.avatarImage);
        viewHolder.binding.statusText.setText(ClubMemberActivity.branchName);

        // Both slot times are stored as epoch seconds in numeric fields and are cast to long
        // before formatting.
        String startTime = formatTime((long) currentBooking.getDifficulty());
        String endTime = formatTime((long) currentBooking.getRestSeconds());
        String sessionTime = startTime + " - " + endTime;

        viewHolder.binding.goalText.setText(startTime + " to " + endTime);

        viewHolder.binding.heightText.setText(currentBooking.getImageUrl() + "");
        // The title view acts as the book button and passes the slot's date string, slot id, and
        // open and close times.
        viewHolder.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSlotBooking(currentBooking.getCooldown(), currentBooking.getSessions(), currentBooking.getGoal(), currentBooking.getInstructions());
            }
        });

        viewHolder.binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the current user's entry in the bookings array and cancels by that entry's
                // id field; with no match id stays 0 and 0 is sent, and if the array cannot be
                // parsed nothing is sent.
                try {
                    JSONArray array = new JSONArray(currentBooking.getName());
                    int id = 0;
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject JO = array.getJSONObject(index);
                        if (JO.getInt("user_id") == DatabaseManager.getInstance().getUserSettings().getUserId()) {
                            id = JO.getInt("id");
                        }
                    }
                    cancelBooking(id);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // "No" marks a slot with no bookings: only the book button shows and the count line is
        // left unset.
        if (currentBooking.getName().equals("No")) {
            viewHolder.binding.titleText.setVisibility(View.VISIBLE);
            viewHolder.binding.footerText.setVisibility(View.GONE);
        } else {
            try {
                int position2 = 0;
                boolean flag = false;
                JSONArray array = new JSONArray(currentBooking.getName());
                // Counts the array's entries against the slot's capacity, e.g. 3 entries and a
                // capacity of 10 give "3 booked of 10".
                viewHolder.binding.ageText.setText(array.length()+" booked of "+currentBooking.getOrder());
                // If the user appears more than once, the last matching entry's booking_id is the
                // one kept.
                for (int index = 0; index < array.length(); index++) {
                    JSONObject JO = array.getJSONObject(index);
                    if (JO.getInt("user_id") == DatabaseManager.getInstance().getUserSettings().getUserId()) {
                        position2 = JO.getInt("booking_id");
                        flag = true;
                    }
                }
                if (flag == true) {
                    viewHolder.binding.titleText.setVisibility(View.GONE);
                    viewHolder.binding.footerText.setVisibility(View.VISIBLE);
                    viewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                    // A booking_id up to the capacity is a confirmed place; above it, the
                    // difference is the waitlist place, e.g. capacity 10 and booking_id 12 give
                    // "WaitList Id :2".
                    if(position2<=currentBooking.getOrder()) {
                        viewHolder.binding.subtitleText.setText("Booking Id :"+position2);
                    }else {
                        int temp=(int)(position2-currentBooking.getOrder());
                        viewHolder.binding.subtitleText.setText("WaitList Id :"+temp);
                    }
                } else {
                    viewHolder.binding.titleText.setVisibility(View.VISIBLE);
                    viewHolder.binding.footerText.setVisibility(View.GONE);
                }
            } catch (JSONException ex) {
                // A parse failure leaves the row's buttons and texts as its last bind set them.
                ex.printStackTrace();
            }
        }

    }
    // Return the size of your data set (invoked by the layout manager)

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so holders are not recycled between
     * positions and the visibility set for one slot never shows on another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class SessionBookingViewHolder extends RecyclerView.ViewHolder {

        private CircleAvatarCardBinding binding;

        public SessionBookingViewHolder(CircleAvatarCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
