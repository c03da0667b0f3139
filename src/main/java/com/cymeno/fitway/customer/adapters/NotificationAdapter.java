/*
 * Binds notification records from a JSONArray into cards, choosing from each record's mode which
 * icon to show and what a tap on the card does. Each record keeps its display text and routing
 * data as JSON text under notification and data, and both are parsed again on every bind. For
 * unread Reward, Club, Add Friend, Accept Friend and Share cards, a tap first queues a request for
 * the record's id on the activity's worker handler, then opens the matching screen. Auth cards
 * instead open a dialog in the activity.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.FitCoinActivity;
import com.cymeno.fitway.customer.activities.FriendsActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.NotificationActivity;
import com.cymeno.fitway.customer.activities.ShareWorkoutSummaryActivity;
import com.cymeno.fitway.customer.binding.AbstractNotificationCardBinding;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData replaces it
     * wholesale.
     */
    private JSONArray items = new JSONArray();
    /**
     * Receives taps on the title text, whose tag holds the notification id as a Long.
     */
    private View.OnClickListener clickListener;

    NotificationActivity activity;

    public NotificationAdapter(View.OnClickListener clickListener, NotificationActivity activity) {
        this.clickListener = clickListener;
        this.activity = activity;
    }

    private void markAsRead(Long id) {
        // Runs through the activity's worker handler with a callback wrapping this adapter.
        // Callers invoke it only while user_read is 0, and the local JSON is not changed here, so
        // another tap before setData supplies new records queues it again.
        activity.workerHandler.post(() -> ApiRequests.fetchDetailsById(activity.getApplicationContext(), id, new SessionCallback(this)));
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private AbstractNotificationCardBinding binding;

        public NotificationViewHolder(AbstractNotificationCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        try {
            // Each record needs id, user_read, and notification and data fields that hold JSON
            // text rather than nested objects. Any missing field or bad JSON jumps to the catch at
            // the end, leaving the rest of the card unbound.
            final JSONObject notification = items.getJSONObject(position);
            final JSONObject element = new JSONObject(notification.getString("notification"));
            final JSONObject data = new JSONObject(notification.getString("data"));
            // The title goes into timeText and the body into messageText, as the layout's ids
            // stand.
            holder.binding.timeText.setText(element.getString("title"));
            holder.binding.messageText.setText(element.getString("body"));
            holder.binding.titleText.setTag(notification.getLong("id"));
            holder.binding.titleText.setOnClickListener(view -> clickListener.onClick(view));
            // Unread cards (user_read 0) get a white background; any other value gets the light
            // blue one.
            if (notification.getInt("user_read") == 0) {
                holder.binding.actionsLayout.setBackgroundColor(ContextCompat.getColor(holder.binding.actionsLayout.getContext(),
                        R.color.white));
            } else {
                holder.binding.actionsLayout.setBackgroundColor(ContextCompat.getColor(holder.binding.actionsLayout.getContext(),
                        R.color.blue_50));
            }
            // Modes are matched ignoring case; anything unmatched falls to the last branch, which
            // gives a default icon and no tap action. Only Share shows iconImage, so every other
            // branch hides it.
            if (element.getString("mode").equalsIgnoreCase("Reward")) {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_coin);
                holder.binding.badgeImage.setImageDrawable(placeholder);
                holder.binding.actionsLayout.setOnClickListener(view -> {
                    try {
                        if (notification.getInt("user_read") == 0) {
                            markAsRead(notification.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(new Intent(activity, FitCoinActivity.class));
                });
            } else if (element.getString("mode").equalsIgnoreCase("Auth")) {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_authentication);
                holder.binding.badgeImage.setImageDrawable(placeholder);
                holder.binding.actionsLayout.setOnClickListener(view -> {
                    try {
                        // Auth taps queue no id request; the id, body, gym and trainer ids and
                        // access window from the notification object go to the activity's dialog.
                        // If a field is missing, the error is printed and no dialog opens.
                        activity.showRequestDialog(
                                notification.getLong("id"),
                                element.getString("body"),
                                element.getLong("gymId"),
                                element.getLong("trainerId"),
                                element.getString("accessStartDate"),
                                element.getString("accessEndDate")
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else if (element.getString("mode").equalsIgnoreCase("Club")) {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_notifications_black_24dp);
                // Backslashes are stripped from the icon URL before loading, and the bell drawable
                // covers both loading and failure.
                Glide.with(holder.binding.getRoot().getContext())
                        .load(data.getString("Icon").replace("\\", ""))
                        .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                        .into(holder.binding.badgeImage);
                holder.binding.actionsLayout.setOnClickListener(v -> {
                    try {
                        if (notification.getInt("user_read") == 0) {
                            markAsRead(notification.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // A null parse result does nothing. A session at or before now whose
                        // formatted date differs from today's shows the finished toast. Otherwise
                        // the raw date string goes into MainActivity's static pendingSessionDate
                        // and the activity goes back.
                        final Date sessionDate = DateUtils2.parseDate(data.getString("Session_Date"));
                        if (sessionDate != null) {
                            if (sessionDate.compareTo(new Date()) <= 0 &&
                                    !DateUtils2.formatDate(sessionDate.getTime())
                                            .equals(DateUtils2.formatDate(new Date().getTime()))) {
                                Toast.makeText(activity.getApplicationContext(),
                                        "Session already finished", Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                MainActivity.pendingSessionDate = data.getString("Session_Date");
                                activity.onBackPressed();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else if (element.getString("mode").equalsIgnoreCase("Add Friend")) {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_add_friend_24dp);
                holder.binding.badgeImage.setImageDrawable(placeholder);
                holder.binding.actionsLayout.setOnClickListener(v -> {
                    try {
                        if (notification.getInt("user_read") == 0) {
                            markAsRead(notification.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent nextActivityIntent = new Intent(activity, FriendsActivity.class);
                    // Add Friend passes the body extra requested, while Accept Friend opens the
                    // same screen without it.
                    nextActivityIntent.putExtra("body", "requested");
                    activity.startActivity(nextActivityIntent);
                });
            } else if (element.getString("mode").equalsIgnoreCase("Accept Friend")) {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_friend_24dp);
                holder.binding.badgeImage.setImageDrawable(placeholder);
                holder.binding.actionsLayout.setOnClickListener(v -> {
                    try {
                        if (notification.getInt("user_read") == 0) {
                            markAsRead(notification.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(new Intent(activity, FriendsActivity.class));
                });
            } else if (element.getString("mode").equalsIgnoreCase("Share")) {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_notification_share);
                holder.binding.badgeImage.setImageDrawable(placeholder);

                // The placeholder variable is reused: the share icon is already on the badge, and
                // the person drawable now serves as placeholder and error image for the attachment
                // picture.
                placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_man_filled);
                holder.binding.iconImage.setVisibility(View.VISIBLE);
                Glide.with(holder.binding.getRoot().getContext())
                        .load(data.getString("attachment-url").replace("\\", ""))
                        .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                        .into(holder.binding.iconImage);
                holder.binding.actionsLayout.setOnClickListener(v -> {
                    try {
                        if (notification.getInt("user_read") == 0) {
                            markAsRead(notification.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent nextActivityIntent = new Intent(activity.getApplicationContext(), ShareWorkoutSummaryActivity.class);
                    try {
                        // Passes on the same backslash-stripped attachment URL that the card
                        // displays.
                        nextActivityIntent.putExtra("attachment-url",
                                data.getString("attachment-url").replace("\\", ""));
                        activity.startActivity(nextActivityIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                holder.binding.iconImage.setVisibility(View.GONE);
                Drawable placeholder = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_favorite);
                holder.binding.badgeImage.setImageDrawable(placeholder);
                // Clears any earlier listener so the card does nothing on tap.
                holder.binding.actionsLayout.setOnClickListener(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final AbstractNotificationCardBinding binding = AbstractNotificationCardBinding.inflate(inflater, parent, false);
        return new NotificationViewHolder(binding);
    }

    public void setData(@Nullable JSONArray items) {
        // Replaces the records without notifying, so the caller must call notifyDataSetChanged or
        // a similar method afterwards.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.length();
    }
}
