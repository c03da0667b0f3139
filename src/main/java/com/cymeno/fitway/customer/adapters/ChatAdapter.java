/*
 * Renders a chat thread in which each row is a message stored as a JSON string in messageIds, with
 * messageType, senderId, message and timestamp keys. onBindViewHolder parses the string and shows
 * one of four layouts: a text bubble or a media bubble, on the right for the logged-in user (read
 * from DatabaseManager) and on the left for everyone else. Text rows also get a time built by
 * formatTimestamp. Tapping either image opens it in an outside viewer through ACTION_VIEW, or
 * plays a video in a dialog through showVideoDialog. A JSONException during binding is printed,
 * and the row keeps whatever state it already had.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ChatActivity;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    private List<HashMap<String, Object>> messages;
    /**
     * Each entry is a JSON object in string form. getItemCount reads this list, so its size sets
     * how many rows exist.
     */
    List<String> messageIds;
    Context context;

    public ChatAdapter(ChatActivity context, ArrayList<HashMap<String, Object>> messages, ArrayList<String> messageIds) {
        this.context = context;
        this.messages = messages;
        this.messageIds = messageIds;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.msglist, parent, false);

        return new ChatHolder(itemView);
    }

    /**
     * Drops any fractional part after the first dot, reads the rest as epoch milliseconds, and
     * formats it as day, short month and 24-hour time in the device's current time zone. For
     * example, "90061000.25" is read as 90061000 ms. If the integer part is not a whole number,
     * Long.valueOf throws NumberFormatException, which no caller here catches.
     */
    private String formatTimestamp(String timestamp) {
        String TimeStamp;
        String[] yogTime = timestamp.split("\\.");
        Log.i("yogTime", yogTime[0]);
        timestamp = yogTime[0];
        Long timeStampLong = Long.valueOf(yogTime[0]);
        TimeZone zone = Calendar.getInstance().getTimeZone();
        Log.d("Time zone: ", zone.getDisplayName());
        // No locale is given, so month names follow the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM HH:mm");
        sdf.setTimeZone(zone);
        TimeStamp = sdf.format(new Date(timeStampLong));
        Log.d("TimeStamp: ", TimeStamp);
        return TimeStamp;
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();

        HashMap<String, Object> chat = new HashMap<>();
        // Read on every bind. A message is drawn as the user's own only when its senderId equals
        // this id's decimal string.
        Long loggedInUserId = databaseManager.getUserSettings().getUserId();
        String yog = messageIds.get(position);

        try {
            JSONObject message = new JSONObject(yog);
            // message.get returns an Object, so these equals checks only match string JSON values.
            // A missing key throws JSONException, and the rest of the bind is skipped.
            if (message.get("messageType").equals("image") || message.get("messageType").equals("video")) {
                // own messages are shown on the right side
                if (message.get("senderId").equals("" + loggedInUserId)) {
                    // Media rows hide both text layouts and the other side's image layout so that
                    // only one bubble shows. Image and video rows get no date.
                    holder.rightTextLayout.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.VISIBLE);
                    holder.leftImageLayout.setVisibility(View.GONE);
                    // The message value is the URL to load, and the logo shows while it loads. For
                    // video, the play icon is set visible over this image.
                    Glide.with(context).load("" + message.get("message")).placeholder(R.drawable.img_cymeno_logo).into(holder.rightImage);
                    holder.leftTextLayout.setVisibility(View.GONE);
                    if (message.get("messageType").equals("video"))
                        holder.rightPlayButton.setVisibility(View.VISIBLE);
                    else
                        holder.rightPlayButton.setVisibility(View.GONE);

                } else {
                    // Another sender's media goes on the left, mirroring the branch above.
                    holder.leftTextLayout.setVisibility(View.GONE);
                    holder.leftImageLayout.setVisibility(View.VISIBLE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    Glide.with(context).load("" + message.get("message")).placeholder(R.drawable.img_cymeno_logo).into(holder.leftImage);
                    holder.rightTextLayout.setVisibility(View.GONE);
                    if (message.get("messageType").equals("video"))
                        holder.leftPlayButton.setVisibility(View.VISIBLE);
                    else
                        holder.leftPlayButton.setVisibility(View.GONE);

                }

            } else if (message.get("messageType").equals("text")) {
                // Text from the logged-in user shows only the right text bubble, with its time.
                if (message.get("senderId").equals("" + loggedInUserId)) {
                    holder.rightTextLayout.setVisibility(View.VISIBLE);
                    holder.rightText.setText("" + message.get("message"));
                    holder.leftTextLayout.setVisibility(View.GONE);
                    holder.leftImageLayout.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    // getString returns the timestamp value as text, which formatTimestamp then
                    // splits and parses.
                    holder.rightDate.setText(formatTimestamp(message.getString("timestamp")));
                } else {
                    holder.leftTextLayout.setVisibility(View.VISIBLE);
                    holder.leftText.setText("" + message.get("message"));
                    holder.rightTextLayout.setVisibility(View.GONE);
                    holder.leftImageLayout.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.leftDate.setText(formatTimestamp(message.getString("timestamp")));

                }
            }

            // Both image listeners are attached on every bind, whatever the type. Each captures
            // this row's parsed message and checks its type again when tapped.
            holder.rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any type other than "image" goes to the video dialog.
                        if (message.get("messageType").equals("image")) {
                            Uri uri = Uri.parse("" + message.get("message"));
                            Intent in1 = new Intent(Intent.ACTION_SEND);
                            // The action passed to the constructor is replaced here, so the Intent
                            // asks for a viewer for the URI with the image/png type.
                            in1.setAction(Intent.ACTION_VIEW);
                            in1.setDataAndType(uri, "image/png");
                            context.startActivity(in1);
                        } else{
                            showVideoDialog("" + message.get("message"));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            });

            // Same tap handling for media shown on the left.
            holder.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (message.get("messageType").equals("image")) {
                            Uri uri = Uri.parse("" + message.get("message"));
                            Intent in1 = new Intent(Intent.ACTION_SEND);
                            in1.setAction(Intent.ACTION_VIEW);
                            in1.setDataAndType(uri, "image/png");
                            context.startActivity(in1);
                        } else {
                            showVideoDialog("" + message.get("message"));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // A JSON error anywhere in the bind is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog with no title, holding a VideoView. It streams the given URL into the view
     * and adds on-screen playback controls. The progress bar stays visible until the player
     * reports it is prepared.
     */
    private void showVideoDialog(String videoUrl) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_dialog_layout);
        dialog.show();
        // New layout params sized to wrap content are filled from the shown window's current
        // attributes and written back to that window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(lp);
        VideoView vidView = dialog.findViewById(R.id.surface_view);
        ProgressBar progressBar = dialog.findViewById(R.id.progress);

        Uri vidUri = Uri.parse(videoUrl);
        vidView.setVideoURI(vidUri);
        // start() can come before the media is prepared, because VideoView begins playback once
        // preparation finishes.
        vidView.start();

        MediaController vidControl = new MediaController(context);
        vidControl.setAnchorView(vidView);
        vidView.setMediaController(vidControl);
        vidView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows messageIds, not the messages list.
        return messageIds.size();
    }

    /**
     * Holds both sides of a message row. Binding chooses which of the four layouts is visible.
     */
    public class ChatHolder extends RecyclerView.ViewHolder {
        public TextView rightText;

        public TextView leftText;
        ImageView leftImage;
        ImageView rightImage;
        ImageView leftPlayButton;
        ImageView rightPlayButton;

        ConstraintLayout leftImageLayout;
        ConstraintLayout rightImageLayout;
        LinearLayout leftTextLayout;
        LinearLayout rightTextLayout;
        public TextView rightDate, leftDate;

        public ChatHolder(View itemView) {
            super(itemView);

            rightText = itemView.findViewById(R.id.rightText);
            leftText = itemView.findViewById(R.id.leftText);
            leftImage = itemView.findViewById(R.id.leftImage);
            rightImage = itemView.findViewById(R.id.rightImage);
            leftPlayButton = itemView.findViewById(R.id.playLeft);
            rightPlayButton = itemView.findViewById(R.id.playRight);

            leftImageLayout = itemView.findViewById(R.id.leftImageLayout);
            rightImageLayout = itemView.findViewById(R.id.rightImageLayout);
            leftTextLayout = itemView.findViewById(R.id.leftTextLayout);
            rightTextLayout = itemView.findViewById(R.id.rightTextLayout);
            rightDate = itemView.findViewById(R.id.rightDate);
            leftDate = itemView.findViewById(R.id.leftDate);
        }
    }
}
