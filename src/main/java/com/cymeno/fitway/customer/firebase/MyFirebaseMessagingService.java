/*
 * Receives Firebase Cloud Messaging pushes and turns them into broadcasts, call screens and
 * notifications. onMessageReceived sends any notification body to broadcastNotificationMessage and
 * parses any data payload for handlePushData. For pushes with call details, handlePushData passes
 * a ValueEventListener to databaseReference.b, on a reference built from "PTSession", roomId and
 * "callStatus". onDataChange then either posts a missed-call notification or opens the call
 * screen, which also posts an incoming-call notification and starts PlayRingtoneService.
 * Separately, handlePushData reads mode and Type to send broadcasts.
 */
package com.cymeno.fitway.customer.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cymeno.fitway.customer.activities.CallerScreenActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.services.PlayRingtoneService;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseService";

    /**
     * Reassigned on each push with a roomId, so only the latest room's reference is kept; earlier
     * listeners are not held anywhere here.
     */
    DatabaseReference databaseReference;
    FirebaseDatabase database;

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
    }

    private void handlePushData(JSONObject push_json) {

        Log.e(TAG, "push json: " + push_json.toString());

        try {
            // A missing body, roomId, trainerProfilePic or Trainer_Name throws and skips the call
            // handling, but the second try block below still runs.
            JSONObject data = new JSONObject(push_json.getString("body"));
            String roomId = data.getString("roomId");
            String profPicUrl = data.getString("trainerProfilePic");
            String Trainer_Name = data.getString("Trainer_Name");


            // An empty roomId skips the listener, so no call screen or notification follows.
            if (!roomId.equals("")) {

                database = FirebaseDatabase.getInstance();
                databaseReference = database.getReference("PTSession").child(roomId).child("callStatus");

                databaseReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        Log.i("getValue", snapshot.getValue() + "");

                        if (snapshot.getValue() == null) {
                            return;
                        }

                        // Only the exact text "stop" posts the missed-call notification; any other
                        // value opens the call screen.
                        if (snapshot.getValue().equals("stop")) {
                            // Casting milliseconds to int keeps the low 32 bits, so the id can be
                            // negative. It only has to differ between notifications.
                            int notificationId = (int) System.currentTimeMillis();
                            showMissedCallNotification(notificationId, Trainer_Name);
                            snapshot.getRef().removeEventListener(this);

                        } else {
                            openCallScreen(roomId, profPicUrl, Trainer_Name);
                        }

                    }
                });

            }


        } catch (Exception e) {
            // Pushes without call details are ignored here.
        }


        // Runs for every data push. Without a mode key, the JSONException skips both the Live
        // broadcast and the Type handling.
        try {

            String m = push_json.getString("mode");
            if (m.equals("Live")) {
                // Sent whenever mode is exactly Live, whatever the foreground state.
                Intent intent = new Intent("com.example.notificationlistenerexample");
                intent.putExtra("Notification Code", 0);
                sendBroadcast(intent);
            }
            // getInt also accepts a numeric string; e.g. Type 3 becomes the message "3".
            String msg = "" + push_json.getInt("Type");


            // isAppInForeground returns true in the background, so this branch runs while the app
            // is in the foreground. In the background only a log line is written.
            boolean isAppInForeground = AppForegroundChecker.isAppInForeground(getApplicationContext());
            if (!isAppInForeground) {
                Intent pushNotification = new Intent(NetworkUtils2.pushNotificationKey);
                pushNotification.putExtra("message", msg);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                getApplicationContext();
            } else {
                Log.e("push_json: ", "called yo");
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getData());

        if (remoteMessage == null)
            return;


        // The notification and data parts are handled separately, so a message carrying both does
        // both.
        if (remoteMessage.getNotification() != null) {

            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            broadcastNotificationMessage(remoteMessage.getNotification().getBody());
        }


        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // Copies the data map's entries into a JSONObject; an error is only logged.
                JSONObject json = new JSONObject(remoteMessage.getData());
                handlePushData(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * As in handlePushData, the inverted check means msg is sent only while the app is in the
     * foreground and is dropped in the background.
     */
    private void broadcastNotificationMessage(String msg) {

        if (!AppForegroundChecker.isAppInForeground(getApplicationContext())) {

            Intent pushNotification = new Intent(NetworkUtils2.pushNotificationKey);
            pushNotification.putExtra("message", msg);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            getApplicationContext();

        }
    }


    /**
     * Builds a notification whose tap opens CallerScreenActivity for the call's room, posts it under
     * notificationId, then starts PlayRingtoneService.
     */
    public void showIncomingCallNotification(int notificationId, String title, String roomId, String profPic) {


        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001");
        Intent ii = new Intent(getApplicationContext(), CallerScreenActivity.class);
        ii.putExtra("roomId", roomId);
        ii.putExtra("profPic", profPic);
        ii.putExtra("name", title);
        ii.putExtra("notificationId", notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, ii, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("Incoming video call");
        bigText.setBigContentTitle(title);

        notifyBuilder.setContentIntent(pendingIntent);
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        notifyBuilder.setContentTitle(title);
        notifyBuilder.setContentText("Incoming video call");
        notifyBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notifyBuilder.setStyle(bigText);
        notifyBuilder.setOngoing(true);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // keeps the existing one, so repeating this on every call adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationChannel notificationChannel = new NotificationChannel("Your_channel_id", "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notifyBuilder.setChannelId("Your_channel_id");

        }

        notificationManager.notify(notificationId, notifyBuilder.build());
        Intent intent = new Intent(getApplicationContext(), PlayRingtoneService.class);
        startService(intent);


    }

    /**
     * Same steps as showIncomingCallNotification, with four differences: the tap opens
     * MainActivity without the call's details, the two strings given to setContentTitle and setContentText are swapped, setOngoing is not called, and no ringtone
     * service starts.
     */
    public void showMissedCallNotification(int notificationId, String title) {


        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001");
        Intent ii = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, ii, PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("Missed video call");
        bigText.setBigContentTitle(title);

        notifyBuilder.setContentIntent(pendingIntent);
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        notifyBuilder.setContentTitle("Missed video call");
        notifyBuilder.setContentText(title);
        notifyBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notifyBuilder.setStyle(bigText);


        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationChannel notificationChannel = new NotificationChannel("Your_channel_id", "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notifyBuilder.setChannelId("Your_channel_id");

        }

        notificationManager.notify(notificationId, notifyBuilder.build());


    }

    public void openCallScreen(String roomId, String profPic, String name) {

        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(getApplicationContext(), CallerScreenActivity.class);
        // Needed because a Service has no activity task of its own to start the activity in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomId", roomId);
        intent.putExtra("profPic", profPic);
        intent.putExtra("name", name);
        // The same id is passed to showIncomingCallNotification below, tying this intent to the
        // notification it posts.
        intent.putExtra("notificationId", notificationId);
        startActivity(intent);

        showIncomingCallNotification(notificationId, name, roomId, profPic);

    }

}
