/*
 * Shows the user's meetings with their time range, approval status, an optional OTP, the people
 * involved, and buttons to answer, add a calendar reminder or join a video call. onBindViewHolder
 * reads each MemberStats item: two second-based timestamps for start and end, a status code that
 * picks the highlighted answer button, and two JSON strings whose entries are merged into one list
 * shown by the inner MemberAdapter. Answering posts the chosen status through sendMeetingStatus,
 * which asks MeetingsActivity to reload the meetings on success. When the item's flag is 1, the
 * join button appears for a meeting dated today whose start is under 30 minutes away and whose end
 * has not passed. It launches a Jitsi conference in the room the item names.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.MeetingsActivity;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingsAdapter extends RecyclerView.Adapter<MeetingsAdapter.MeetingViewHolder> {

    private MeetingsActivity activity;
    private ArrayList<MemberStats> meetings;

    public MeetingsAdapter(MeetingsActivity activity, ArrayList<MemberStats> meetings) {
        this.activity = activity;
        this.meetings = meetings;
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_inner_list_item, parent, false);
        return new MeetingViewHolder(view);
    }
    /**
     * Returns the whole minutes from the current clock time to openTime, comparing times of day
     * only; a positive result means openTime is still ahead. Both strings are parsed with the same
     * HH:mm:ss pattern, so they land on the same base day and the subtraction compares clock times
     * alone. Example: openTime "10:15:00" at 10:00:30 gives 870000 ms, which integer division
     * turns into 14. At 10:16:30 it gives -90000 ms, truncated toward zero to -1. Throws
     * ParseException if openTime is not in HH:mm:ss form.
     */
    private int minutesUntil(String openTime) throws ParseException
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // The current time is formatted to the same pattern so it can be parsed back and compared
        // on equal terms with openTime.
        String currentTime = simpleDateFormat.format(new Date());
        Log.d("RoomData open_time3", openTime);
        Log.d("RoomData currentTime4", currentTime);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm:ss");

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date1 = format.parse(openTime);
        Date date2 = format.parse(currentTime);

        long difference = date1.getTime() - date2.getTime();

        Log.d("RoomData Time diff: ", difference + " millies");
        long mins=difference / (1000 * 60);
        Log.d("RoomData Time diff: ", mins + " minutes");
        Log.d("RoomData Time diff: ", difference / (1000 * 60 * 60) + " hrs");

        return (int) mins;
    }
    /**
     * Turns a Unix time in seconds into a 12-hour clock string in the device's time zone. Example:
     * 3600 seconds with a UTC device zone becomes "1:00 AM".
     */
    private String formatTime12h(Long timeStamp) {

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        Log.d("Time zone: ",tz.getDisplayName());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        simpleDateFormat.setTimeZone(tz);
        String time = simpleDateFormat.format(new Date(timeStamp * 1000));
        Log.d("TimeStamp: ",time);
        return time;
    }
    /**
     * Does the same conversion as formatTime12h, but in the 24-hour HH:mm:ss form that
     * minutesUntil parses. Example: 3600 seconds in UTC becomes "01:00:00".
     */
    private String formatTime24h(Long timeStamp) {

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        Log.d("Time zone: ",tz.getDisplayName());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(tz);
        String time = simpleDateFormat.format(new Date(timeStamp * 1000));
        Log.d("TimeStamp: ",time);
        return time;
    }
    /**
     * True only when dateString, in yyyy-MM-dd form, falls on the current local day. A string that
     * cannot be parsed yields false after its stack trace is printed.
     */
    private boolean isDateToday(String dateString){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal1 = Calendar.getInstance(); //current date
        Calendar cal2 = Calendar.getInstance();
        try {
            cal2.setTime(sdf.parse(dateString));
            return DateUtils.isToday(cal2.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder holder, int position) {

        MemberStats entity = meetings.get(position);
        holder.nameView.setText(entity.getDisplayName()+"");
        // Start and end are shown on two lines. The values from getWeightKg and getHeightCm are
        // treated as seconds since the epoch.
        holder.timeView.setText(formatTime12h((long) entity.getWeightKg().intValue())+"\n"+formatTime12h((long) entity.getHeightCm().intValue()));
        // All three answer buttons are first reset to white with dark text, so only the one
        // matching the current status ends up highlighted below.
        holder.maybeButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
        holder.maybeButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.colorPrimaryDark));
        holder.yesButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
        holder.yesButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.colorPrimaryDark));
        holder.noButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
        holder.noButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.colorPrimaryDark));
        // Status 0 is pending and highlights maybe, 1 is approved and highlights yes, and any
        // other value is rejected and highlights no. These match the codes the buttons send
        // through sendMeetingStatus.
        if (entity.getAgeYears().intValue() == 0) {
            holder.statusView.setText(activity.getString(R.string.pending));
            holder.statusView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.pending_color));
            holder.maybeButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.red_300));
            holder.maybeButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.white));
        } else if (entity.getAgeYears().intValue() == 1) {
            holder.statusView.setText(activity.getString(R.string.approved));
            holder.statusView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.approved_color));
            holder.yesButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.red_300));
            holder.yesButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.white));
        } else {
            holder.statusView.setText(activity.getString(R.string.rejected));
            holder.statusView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.red_300));
            holder.noButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.red_300));
            holder.noButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.white));
        }
        // An OTP value of 0 means there is none, and the view is hidden.
        if (entity.getCalorieCount().intValue() == 0)
            holder.otpView.setVisibility(View.GONE);
        else {
            holder.otpView.setVisibility(View.VISIBLE);


                // Alpha fades from 0 to 1 over 500 ms and back again, repeating forever, so the
                // OTP blinks on a one-second cycle while shown.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                holder.otpView.startAnimation(anim);


            holder.otpView.setText("OTP:" + entity.getCalorieCount());
        }

        JSONArray organizers;
        ArrayList<UserProfile2> members = new ArrayList<>();
        try {

            // getLastActiveDate holds a JSON array of organisers, each with name, profile_pic,
            // is_organiser and is_participant. A JSONException stops the loop but keeps the
            // entries already added.
            organizers = new JSONArray(entity.getLastActiveDate());
            for (int index = 0; index < organizers.length(); index++) {
                JSONObject order = organizers.getJSONObject(index);
                UserProfile2 textData = new UserProfile2();
                textData.setName(order.getString("name"));
                textData.setProfilePic(order.getString("profile_pic"));
                // userType 1 marks organisers, and MemberAdapter keeps the type label visible for
                // them.
                textData.setUserType(1);
                textData.setIgnoredNumber(order.getInt("is_organiser"));
                textData.setExternalId(order.getInt("is_participant"));
                members.add(textData);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray attendee;

        ArrayList<UserProfile2> attendeesMember = new ArrayList<>();

        try {

            // Attendees from getJoinDate are appended with userType 0 to the same members list as
            // the organisers. One horizontal list therefore shows organisers first, then
            // attendees.
            attendee = new JSONArray(entity.getJoinDate());
            for (int index = 0; index < attendee.length(); index++) {
                JSONObject order = attendee.getJSONObject(index);
                UserProfile2 textData = new UserProfile2();
                textData.setName(order.getString("name"));
                textData.setProfilePic(order.getString("profile_pic"));
                textData.setUserType(0);
                textData.setIgnoredNumber(order.getInt("is_organiser"));
                textData.setExternalId(order.getInt("is_participant"));
                members.add(textData);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A new horizontal layout manager and a new MemberAdapter are attached on every bind.
        holder.trainersList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        MemberAdapter adapter = new MemberAdapter(activity, members, "triner");
        holder.trainersList.setAdapter(adapter);


        holder.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes sends "1", No sends "2" and Maybe sends "0". These are the same codes read
                // back from getAgeYears to colour the buttons.
                sendMeetingStatus("1", entity.getMemberId());
            }
        });
        holder.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMeetingStatus("2", entity.getMemberId());
            }
        });
        holder.maybeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMeetingStatus("0", entity.getMemberId());
            }
        });
        holder.reminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored seconds are converted to the milliseconds the calendar extras expect.
                // Example: 3600 becomes 3600000.
                Long startDate =(long) entity.getWeightKg().intValue();
                Long endDate =(long) entity.getHeightCm().intValue();
                startDate = startDate * 1000;
                endDate = endDate * 1000;
                // ACTION_EDIT with the event item type opens a calendar app's new-event editor,
                // filled in with the start time, end time and title.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("beginTime", startDate);
                intent.putExtra("allDay", false);
                intent.putExtra("endTime", endDate);
                intent.putExtra("title", entity.getDisplayName());
                activity.startActivity(intent);



            }
        });

        // Join and reminder visibility is decided only when this flag is 1. For any other value
        // neither button is changed here.
        if(entity.getTargetWeight().intValue()==1){

            try {
                Log.i("yogTime",formatTime12h((long) entity.getWeightKg().intValue())+"\n"+formatTime12h((long) entity.getHeightCm().intValue()));
                // Start and end are turned into clock strings and measured against now, and
                // isDateToday covers the date that minutesUntil ignores. Example: a start 20
                // minutes ahead and an end 80 minutes ahead give 20 < 30 and 80 > 0, so join
                // shows. A start 45 minutes ahead fails the first test, so the reminder shows
                // instead.
                int reqStart=minutesUntil(formatTime24h((long) entity.getWeightKg().intValue()));
                int reqEnd=minutesUntil(formatTime24h((long) entity.getHeightCm().intValue()));
                if(isDateToday(entity.getBio())&&(reqStart<30)&&(reqEnd>0)) {
                    holder.joinButton.setVisibility(View.VISIBLE);
                    holder.reminderButton.setVisibility(View.GONE);
                }
                else
                {

                    holder.joinButton.setVisibility(View.GONE);
                    holder.reminderButton.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    JSONArray jsonArray = new JSONArray(entity.getLastActiveDate());
                    JSONObject firstEntry = jsonArray.getJSONObject(0);
                    Integer name=firstEntry.getInt("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Build options object for joining the conference.

                String room_name=entity.getAvatarUrl();
                // The room name comes from getAvatarUrl, and the user's email and display name
                // come from the stored user settings.
                JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();

                userInfo.setEmail(DatabaseManager.getInstance().getUserSettings().getEmail());
                userInfo.setDisplayName(DatabaseManager.getInstance().getUserSettings().getName());

                JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                        .setRoom(room_name)
                        .setUserInfo(userInfo)
                        .build();
                // Launch the new activity with the given options. The launch() method takes care
                // of creating the required Intent and passing the options.
                JitsiMeetActivity.launch(activity, options);
            }
        });

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    /**
     * Holds the views of one meeting row so binding avoids repeated lookups.
     */
    protected static class MeetingViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        ImageView profileImage;
        protected TextView nameView;
        protected TextView timeView;
        protected TextView statusView;
        protected TextView yesButton;
        protected TextView noButton;
        protected TextView maybeButton;
        RecyclerView trainersList;
        protected TextView otpView;
        LinearLayout mainLayout;
        ConstraintLayout bottomLayout;
        Button joinButton;
        Button reminderButton;

        public MeetingViewHolder(View view) {
            super(view);
            this.rootView = view;
            profileImage = view.findViewById(R.id.image_prof);
            nameView = view.findViewById(R.id.name);
            timeView = view.findViewById(com.razorpay.R.id.time);
            statusView = view.findViewById(R.id.status);
            yesButton = view.findViewById(R.id.yes);
            noButton = view.findViewById(R.id.no);
            maybeButton = view.findViewById(R.id.maybe);
            trainersList = view.findViewById(R.id.trainerRecyclr);
            otpView = view.findViewById(R.id.otp);
            mainLayout = view.findViewById(R.id.mainLayout);
            bottomLayout = view.findViewById(R.id.bottomLayout);
            joinButton = view.findViewById(R.id.joinBtn);
            reminderButton = view.findViewById(R.id.reminder);

        }

    }

    /**
     * Inner adapter for the people in one meeting, showing each person's name and photo. It hides
     * the type label for attendees. It tints each row by getExternalId: 0 yellow, 1 green, 2 red,
     * and anything else white.
     */
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

        private Context context;
        private ArrayList<UserProfile2> members;

        public MemberAdapter(Context context, ArrayList<UserProfile2> categories, String type) {
            this.context = context;
            this.members = categories;
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_list_item, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {

            UserProfile2 entity = members.get(position);
            holder.nameView.setText(entity.getName() + "");
            Glide.with(context).load(entity.getProfilePic()).placeholder(R.drawable.coach_new).into(holder.profileImage);
            if (entity.getUserType() ==0)
                holder.typeView.setVisibility(View.GONE);
            // White is set first, so a value outside 0 to 2 ends up white.
            holder.mainLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
            if (entity.getExternalId() == 0) {
                holder.mainLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.yellow_100));
            }else if (entity.getExternalId() == 1) {
                holder.mainLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_100));
            }else if (entity.getExternalId() == 2) {
                holder.mainLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red_100));
            }

        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        protected class MemberViewHolder extends RecyclerView.ViewHolder {

            protected View rootView;
            ImageView profileImage;
            protected TextView nameView;
            protected TextView typeView;
            LinearLayout mainLayout;

            public MemberViewHolder(View view) {
                super(view);
                rootView = view;
                profileImage = view.findViewById(R.id.image_prof);
                nameView = (TextView) view.findViewById(R.id.name);
                typeView = (TextView) view.findViewById(R.id.type);
                mainLayout = view.findViewById(R.id.mainLayout);

            }

        }
    }


    /**
     * Posts the user's answer for one meeting. The body holds userType 1, the stored user id, the
     * status string, and the given id as meetingId. A JSONException while building the body is
     * only printed, and the request still goes out.
     */
    private void sendMeetingStatus(String status, Integer memberId) {

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userType", 1);
            jsonBody.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonBody.put("meetingStatus", status);
            jsonBody.put("meetingId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.updateMeetingRequestUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {

                    Log.d("getMeetings", response.toString());
                    // Success needs the success key to be present and true. Only then is the list
                    // reloaded through loadMeetings, so the new status shows; the server message
                    // is toasted either way.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        activity.loadMeetings();
                    } else {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network failures show the Volley error text.
                Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
