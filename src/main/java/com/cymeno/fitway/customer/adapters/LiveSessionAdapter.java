/*
 * Lists live sessions in a RecyclerView and drives booking from each row. Tapping a row does one
 * of two things. If the session's cancel reason is "1", it opens LiveStreamActivity with the
 * session fields as extras. Otherwise it posts to the booking summary URL, parses the response
 * into friend profiles and shows them in a bottom dialog through showRemindDialog. That dialog's
 * book and unbook buttons lead to bookSession, or to confirmCancel and then cancelBooking. Each of
 * these posts to the add or delete booking URL. On a true success status it reloads the activity's
 * list with loadLiveSessions("") and dismisses the dialog.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.LiveSessiosActivity;
import com.cymeno.fitway.customer.activities.LiveStreamActivity;
import com.cymeno.fitway.customer.binding.AbstractCardItemBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.SessionDetails;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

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

public class LiveSessionAdapter extends RecyclerView.Adapter<LiveSessionAdapter.LiveSessionViewHolder>
{

    /**
     * Backing list from the constructor, held by reference rather than copied; every bind and the
     * item count read it directly.
     */
    private List<SessionDetails> sessions;

    /**
     * Created on the first onCreateViewHolder from the parent's context and reused for all later
     * rows.
     */
    private LayoutInflater inflater;

    /**
     * Context for toasts, dialogs, Glide and requests, and the target of loadLiveSessions after a
     * booking changes.
     */
    private LiveSessiosActivity activity;

    public LiveSessionAdapter(LiveSessiosActivity activity,
            ArrayList<SessionDetails> sessions) {
        this.activity = activity;
        this.sessions = sessions;
    }

    /**
     * Posts the user id, the session description as classId and the trainer id to the add booking
     * URL. When offline it only shows a toast and sends nothing. If building the JSON throws, the
     * exception is printed and the partly filled object is still posted.
     */
    private void bookSession(SessionDetails session, Dialog dialog) {

        if (!NetworkUtils2.isOnline(activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            object.put("classId", session.getDescription());
            object.put("trainerId", session.getImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this.activity, NetworkUtils2.addLiveBookingUrl, object,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
            try {
                Log.d("getGymDetail", response.toString());
                // has() is checked first because getBoolean throws JSONException on a missing key.
                // Only a true status reloads the list, shows the toast and closes the dialog; any
                // other response leaves the dialog open.
                if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    activity.loadLiveSessions("");
                    Toast.makeText(activity, "Class booked successfully!", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();
            }
        }

                    @Override
                    public void onError(VolleyError error) {
            Toast.makeText(activity, "" + error, Toast.LENGTH_LONG).show();
        }
    });

    }

    /**
     * Sends the same payload as bookSession to the delete booking URL; when offline it returns
     * without any message. The dialog passed in is the remind dialog, not the confirmation alert,
     * so success closes the booking sheet after starting the list reload.
     */
    private void cancelBooking(SessionDetails session, Dialog dialog) {

        if (!NetworkUtils2.isOnline(activity)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            object.put("classId", session.getDescription());
            object.put("trainerId", session.getImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this.activity, NetworkUtils2.deleteLiveBookingUrl, object,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
            try {
                Log.d("getGymDetail", response.toString());
                if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    Toast.makeText(activity, "Booking Cancel successfully!", Toast.LENGTH_LONG).show();
                    activity.loadLiveSessions("");
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "" + e, Toast.LENGTH_LONG).show();
            }
        }

                    @Override
                    public void onError(VolleyError error) {
            // Network errors are shown to the user as their string form.
            Toast.makeText(activity, "" + error, Toast.LENGTH_LONG).show();
        }
    });

    }


    /**
     * Requests the booking summary for this class, builds one UserProfile2 per friends_list entry
     * and opens the remind dialog with the totals. time is only passed through to the dialog.
     * Nothing is shown when the status is false, when data is absent, or when a required field is
     * missing, because the JSONException is only printed.
     */
    private void fetchBookingDetails(SessionDetails session, String time) {

        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            object.put("classId", session.getDescription());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this.activity, NetworkUtils2.liveBookingSummaryUrl, object,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
            try {
                Log.d("getGymDetail", response.toString());
                if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    if (response.has("data")) {
                        JSONObject data = (JSONObject) response.get("data");
                        // total_bookings is required; if it is missing, getInt throws and the
                        // outer catch ends parsing.
                        int total_bookings = data.getInt("total_bookings");
                        int friend_bookings = 0;

                        // friend_bookings is optional: any failure reading it leaves the count at
                        // 0.
                        try {
                            friend_bookings = data.getInt("friend_bookings");
                        } catch (Exception e) {

                        }
                        JSONArray friendsList = data.getJSONArray("friends_list");

                        ArrayList<UserProfile2> userProfile2s = new ArrayList<>();

                        // Every field read with getInt, getLong or getString is required, so one
                        // bad entry throws and no dialog appears for the whole response.
                        for (int i = 0; i < friendsList.length(); i++) {
                            JSONObject object = friendsList.getJSONObject(i);
                            UserProfile2 userProfile = new UserProfile2();
                            userProfile.setUserId(object.getLong("id"));
                            userProfile.setEmail(String.valueOf(object.get("email")));
                            userProfile.setName(String.valueOf(object.get("name")));
                            userProfile.setGender(object.getInt("gender"));
                            // BirthDate receives year, month and day in that order from the dob_
                            // fields.
                            userProfile.setDateOfBirth(
                                    new BirthDate(object.getInt("dob_year"), object.getInt("dob_month"),
                                            object.getInt("dob_day")));
                            userProfile.setHeight(object.getInt("height"));
                            userProfile.setWeight(object.getInt("weight"));
                            userProfile.setFitnessLevel(object.getInt("fitness_level"));
                            userProfile.setProfilePic(object.getString("profile_pic"));
                            userProfile.setAge(object.getInt("booked_class"));
                            userProfile2s.add(userProfile);

                        }

                        // The friends list may be empty; showRemindDialog then leaves its recycler
                        // at the layout's own visibility.
                        showRemindDialog(session, total_bookings, friend_bookings, userProfile2s, time);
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


    // Formats a Unix timestamp in seconds as local time.
    private String formatTime(Long epoch)
    {
        // Uses the device's current default zone, so the same epoch shows different times on
        // devices in other zones.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();

        Log.d("Time zone: ", timeZone.getDisplayName());

        // HH:mm is 24-hour time with no date part; for example, epoch 3600 in UTC formats as
        // "01:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        dateFormat.setTimeZone(timeZone);

        // epoch is in seconds and is multiplied by 1000 for Date's milliseconds. A null epoch
        // throws NullPointerException when it is unboxed.
        String time = dateFormat.format(new Date(epoch * 1000));

        Log.d("TimeStamp: ", time);
        return time;
    }

    /**
     * Asks for confirmation before cancelling. Yes runs cancelBooking with the remind dialog and
     * closes only the alert; cancelBooking dismisses the remind dialog later, on success. No just
     * closes the alert.
     */
    private void confirmCancel(SessionDetails session, Dialog dialog) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setMessage("Are you sure, You wanted to make decision");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                cancelBooking(session, dialog);
                dialogInterface.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                dialogInterface.cancel();
            }
        });
        // show alert
        alertDialogBuilder.create().show();


    }


    /**
     * Holds the data binding for live_sessions_list_item, so binding reaches the row's views
     * without findViewById lookups.
     */
    protected static class LiveSessionViewHolder extends RecyclerView.ViewHolder {

        private AbstractCardItemBinding binding;

        public LiveSessionViewHolder(AbstractCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position. This
     * is why the green background set for category "1" never carries over to another row, even
     * though nothing clears it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids are positions, so they stay stable only while the list order does not change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.sessions.size();
    }

    /**
     * Fills the row from the session at this position. The avatar URL comes from location, the
     * title from trainer name, the date line from status and end time, and the subtitle from
     * difficulty. It then attaches a tap handler that chooses between the stream and the booking
     * sheet.
     */
    @Override
    public void onBindViewHolder(LiveSessionViewHolder holder, int position) {
        final SessionDetails session = sessions.get(position);

        Glide.with(activity).load(session.getLocation()).placeholder(R.drawable.img_cymeno_logo).into(holder.binding.avatarImage);
        holder.binding.nameText.setText(session.getTrainerName());
        holder.binding.dateText.setText(session.getStatus() + " by " + session.getEndTime());
        holder.binding.subtitleText.setText(session.getDifficulty());

        // Both times are formatted in the device zone. fullTime joins them with " - " for the
        // remind dialog, while the row shows the same pair as, for example, "08:00 to 09:00".
        String startTime = formatTime(session.getStartEpoch());
        String endTime = formatTime(session.getEndEpoch());
        String fullTime = startTime + " - " + endTime;

        holder.binding.unitText.setText(startTime + " to " + endTime);

        // A cancel reason of "1" shows valueText here and also sends taps to LiveStreamActivity
        // below; any other value hides it and taps open the booking sheet. A null cancel reason
        // throws here.
        if (session.getCancelReason().equals("1")) {
            holder.binding.valueText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.valueText.setVisibility(View.GONE);
        }

        holder.binding.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are parsed on every tap, before the branch. A non-numeric
                // reschedule note or description throws NumberFormatException out of the click
                // handler.
                int isRecorded = Integer.parseInt(session.getRescheduleNote());
                int id = Integer.parseInt(session.getDescription());

                Log.i("isRecorded =", "" + isRecorded);

                if (session.getCancelReason().equals("1")) {
                    // sessionId carries the parsed int form of the same description that id
                    // carries as a string.
                    Intent intent = new Intent(activity, LiveStreamActivity.class);
                    intent.putExtra("broadId", session.getStartTime());
                    intent.putExtra("id", session.getDescription());
                    intent.putExtra("gymLogo", session.getImageUrl());
                    intent.putExtra("sessionId", id);
                    intent.putExtra("workName", session.getStatus());
                    intent.putExtra("workIcon", session.getBookingDate());
                    intent.putExtra("date", session.getClassName());
                    intent.putExtra("startTime", session.getStartEpoch());
                    intent.putExtra("is_recorded", isRecorded);
                    intent.putExtra("url", session.getTimezone());
                    activity.startActivity(intent);
                } else {
                    // Otherwise the summary request runs, and on success it opens the remind
                    // dialog with the time range.
                    fetchBookingDetails(session, fullTime);
                }
            }
        });

        if (session.getCategory().equals("1")) {
            holder.binding.cardView.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_200));
        }


    }

    /**
     * viewType here is the position, but it is ignored. Every row inflates the same layout through
     * data binding, unattached to the parent as RecyclerView requires.
     */
    @Override
    public LiveSessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        AbstractCardItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.live_sessions_list_item, parent, false);
        LiveSessionViewHolder viewHolder = new LiveSessionViewHolder(binding);
        return viewHolder;
    }

    /**
     * Builds a full-width, bottom-aligned dialog with a transparent window background. It shows
     * the booking summary and a FriendInviteAdapter list of friends for this class. The dialog is
     * handed to FriendInviteAdapter, bookSession and confirmCancel; the booking calls dismiss it
     * after a successful request.
     */
    public void showRemindDialog(SessionDetails item, int totalBookings, int friendsBookings,
            ArrayList<UserProfile2> userProfileBySDCs, String time) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.live_session_remind_dialog);
        // MATCH_PARENT width with BOTTOM gravity pins the dialog to the screen's bottom edge, and
        // the transparent drawable replaces the default window background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT  , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity( Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView date = (TextView) dialog.findViewById(R.id.date);
        final TextView name = (TextView) dialog.findViewById(R.id.name);
        final TextView trainerName = (TextView) dialog.findViewById(R.id.trainerName);
        final TextView frndsCount = (TextView) dialog.findViewById(R.id.frndsCount);
        final TextView total = (TextView) dialog.findViewById(R.id.total);
        final TextView book = (TextView) dialog.findViewById(R.id.confirm);
        final TextView bandId = (TextView) dialog.findViewById(R.id.band_id);
        final TextView unbook = (TextView) dialog.findViewById(R.id.unbook);
        final LinearLayout book_layout = (LinearLayout) dialog.findViewById(R.id.booking_btn);
        final RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(
                new DividerItemDecoration(recycler.getContext(), LinearLayoutManager.VERTICAL));
        // The session description is passed to the invite adapter as a String.
        FriendInviteAdapter itemCardAdapter = new FriendInviteAdapter(activity, userProfileBySDCs,
                item.getDescription() + "", dialog);
        recycler.setAdapter(itemCardAdapter);
        // The recycler is made visible only when there is at least one friend; otherwise it keeps
        // the visibility set in the layout.
        if (userProfileBySDCs.size() != 0)
            recycler.setVisibility(View.VISIBLE);
        name.setText("Booking for " + item.getStatus());
        trainerName.setText("Trainer - " + item.getEndTime());
        frndsCount.setText(friendsBookings + "");
        total.setText(totalBookings + "");
        date.setText("Time : " + time);
        // For category "1" the confirm button is hidden and the booking_btn layout is shown
        // instead; for other categories both keep their layout defaults.
        if (item.getCategory().equals("1")) {
            book_layout.setVisibility(View.VISIBLE);
            book.setVisibility(View.GONE);
        }

        // Unbooking goes through a confirmation alert, while booking posts as soon as it is
        // tapped.
        unbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel(item, dialog);
            }
        });
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookSession(item, dialog);
            }
        });


        dialog.show();
    }
}
