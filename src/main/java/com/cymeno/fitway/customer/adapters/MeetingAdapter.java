/*
 * Lists meetings as rows showing a name, two formatted times, a blinking OTP when there is one,
 * and a horizontal strip of participants. Each row is a MemberStats carrying meeting data. The
 * display name is the title, the weight and height values are epoch seconds, and the calorie count
 * is the OTP. The last active and join date strings hold JSON arrays of participants.
 * onBindViewHolder parses those arrays into UserProfile2 objects and hands them to the inner
 * MemberAdapter. Tapping a row or a participant opens MeetingsActivity.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.MeetingsActivity;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MeetingViewHolder> {

    private Context context;

    /**
     * Held by reference from the constructor; each bind reads the entry at its position.
     */
    private ArrayList<MemberStats> meetings;

    public MeetingAdapter(Context context, ArrayList<MemberStats> meetings) {
        this.context = context;
        this.meetings = meetings;
    }

    /**
     * Caches the views of meeting_list_item; trainerRecycler hosts the participant strip.
     */
    protected static class MeetingViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        ImageView profileImage;
        protected TextView nameView;
        protected TextView timeView;
        protected TextView otpView;
        protected TextView statusView;
        RecyclerView trainerRecycler;
        RecyclerView memberRecycler;
        LinearLayout mainLayout;

        public MeetingViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.profileImage = view.findViewById(R.id.image_prof);
            this.nameView = view.findViewById(R.id.name);
            this.timeView = view.findViewById(com.razorpay.R.id.time);
            this.otpView = view.findViewById(R.id.otp);
            this.statusView = view.findViewById(R.id.status);
            this.trainerRecycler = view.findViewById(R.id.trainerRecyclr);
            this.memberRecycler = view.findViewById(R.id.memberRecyclr);
            this.mainLayout = view.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Each position gets its own view type, so the blink animation and hidden labels stay with
     * their own row's holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.meetings.size();
    }

    // Formats a Unix timestamp in seconds as local time.
    private String formatTime(Long epoch) {
        // Uses the device's current default zone, so times follow the phone's setting.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();

        Log.d("Time zone: ", timeZone.getDisplayName());

        // h:mm a gives 12-hour time with a marker; for example, epoch 3600 in UTC formats as "1:00
        // AM" in an English locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");

        dateFormat.setTimeZone(timeZone);

        // Converts seconds to milliseconds for Date; a null epoch throws when unboxed.
        String time = dateFormat.format(new Date(epoch * 1000));

        Log.d("TimeStamp: ", time);
        return time;
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder holder, final int position) {
        MemberStats meeting = meetings.get(position);
        holder.nameView.setText(meeting.getDisplayName() + "");
        // Each value is narrowed with intValue to int seconds, boxed back to Long for formatTime,
        // and the two results are stacked on separate lines.
        holder.timeView.setText(formatTime(Long.valueOf(meeting.getWeightKg().intValue()))+"\n"+
                formatTime(Long.valueOf(meeting.getHeightCm().intValue())));
        // The status label is hidden on every row.
        holder.statusView.setVisibility(View.GONE);
        // A calorie count of 0 means there is no OTP, so the label is hidden. Otherwise the label
        // fades from alpha 0 to 1 over 500 ms, reverses, and repeats forever, starting 20 ms after
        // binding.
        if(meeting.getCalorieCount() == 0)
        {
            holder.otpView.setVisibility(View.GONE);
        }
        else {
            holder.otpView.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.otpView.startAnimation(anim);
            // For example, a count of 4821 shows "OTP:4821".
            holder.otpView.setText("OTP:"+meeting.getCalorieCount());
        }

        // Tapping anywhere in the row opens MeetingsActivity with no extras.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MeetingsActivity.class);

                context.startActivity(intent);

            }
        });

        ArrayList<UserProfile2> trainers = new ArrayList<>();

        // getLastActiveDate must hold a JSON array of objects with name and profile_pic. The
        // picture URL is stored via setAlternatePhone, which MemberAdapter loads as the image. A
        // parse error stops the loop but keeps the profiles already added.
        try {
            JSONArray jsonArray = new JSONArray(meeting.getLastActiveDate());
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject object = jsonArray.getJSONObject(j);

                UserProfile2 user = new UserProfile2();
                user.setName(object.getString("name"));
                user.setAlternatePhone(object.getString("profile_pic"));
                // User type 1 leaves the type label visible in MemberAdapter.
                user.setUserType(1);
                trainers.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<UserProfile2> members = new ArrayList<>();

        // Entries parsed from getJoinDate get user type 0 and are appended after the type 1
        // entries in the same list. The strip shows them last, without a type label.
        try {
            JSONArray jsonArray = new JSONArray(meeting.getJoinDate());
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject object = jsonArray.getJSONObject(j);

                UserProfile2 user = new UserProfile2();
                user.setName(object.getString("name"));
                user.setAlternatePhone(object.getString("profile_pic"));
                user.setUserType(0);
                trainers.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new layout manager and adapter are built on every bind, because each meeting has its
        // own participant list.
        holder.trainerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MemberAdapter memberAdapter = new MemberAdapter(context, trainers, "triner");
        holder.trainerRecycler.setAdapter(memberAdapter);

    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meeting_list_item, parent, false);
        return new MeetingViewHolder(view);
    }


    /**
     * Inner adapter for the participant strip. Each item shows a name, a picture loaded from the
     * alternatePhone value, and a type label that is hidden for user type 0.
     */
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

        private ArrayList<UserProfile2> members;
        private Context context;

        public MemberAdapter(Context context, ArrayList<UserProfile2> members, String type) {
            this.context = context;
            this.members = members;

        }

        protected class MemberViewHolder extends RecyclerView.ViewHolder {

            protected View rootView;
            ImageView profileImage;
            protected TextView nameView;
            protected TextView typeView;

            public MemberViewHolder(View view) {
                super(view);
                this.rootView = view;
                this.profileImage = view.findViewById(R.id.image_prof);
                this.nameView = view.findViewById(R.id.name);
                this.typeView = view.findViewById(R.id.type);
            }
        }

        /**
         * Per-position view types mean a holder whose label was hidden for a type 0 user is never
         * rebound to a type 1 user; the label is only ever set to GONE here.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return this.members.size();
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            UserProfile2 member = members.get(position);
            holder.nameView.setText(member.getName() + "");
            // The image URL comes from getAlternatePhone, where onBindViewHolder stored each
            // participant's profile_pic.
            Glide.with(context).load(member.getAlternatePhone())
                    .placeholder(R.drawable.coach_new).into(holder.profileImage);
            if (member.getUserType() == 0) {
                holder.typeView.setVisibility(View.GONE);
            }
            // Tapping a participant also opens MeetingsActivity with no extras.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, MeetingsActivity.class);

                    context.startActivity(intent);
                }
            });
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Items are inflated unattached from member_list_item, and viewType is ignored.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.member_list_item, parent, false);
            return new MemberViewHolder(view);
        }
    }
}
