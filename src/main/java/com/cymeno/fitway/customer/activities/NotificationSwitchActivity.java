/*
 * Shows whether this device's OneSignal subscription matches the one the server has on record for
 * the user, and lets the user send a test notification. On start, checkPushSubscription reads the
 * local OneSignal user id, compares it with the player_id of the first record from the device
 * lookup, and sets the switch from the result. The test button posts a notification whose sender
 * and receiver are both the current profile user, each with userType 1. Both requests ignore
 * network errors.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ActivitySettingsBinding;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.onesignal.OneSignal;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSwitchActivity extends AppCompatActivity {

    ActivitySettingsBinding binding;

    private void checkPushSubscription() {
        // The local OneSignal id for this device. Concatenating it with an empty string when
        // logging lets a null id print as text, since Log rejects a null message.
        String currentToken = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        Log.i("TokenFcm", "" + currentToken);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(
                    "userId",
                    UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonBody.put("userType", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(
                this,
                NetworkUtils2.deviceIdFetchUrl,
                jsonBody,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getFitcoins", response.toString());
                            if (response.has(NetworkUtils2.successStatus)
                                    && response.getBoolean(NetworkUtils2.successStatus)) {
                                // Only the first record is compared. An empty data array throws
                                // JSONException, which is caught and leaves the switch unchanged.
                                JSONArray array = response.getJSONArray("data");
                                String playerId =
                                        array.getJSONObject(0).getString("player_id");
                                // Calling equals on the server value means a null local token
                                // gives an unchecked switch instead of throwing.
                                if (playerId.equals(currentToken)) {
                                    binding.button.setChecked(true);
                                } else {
                                    binding.button.setChecked(false);
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // On a network error the switch keeps its layout default.
                    @Override
                    public void onError(VolleyError error) {}
                });
    }

    /**
     * Builds a notification with title and body plus a nested extraData object, posts it, and only
     * logs the response.
     */
    private void sendTestNotification() {
        String currentToken =
                OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        Log.i("TokenFcm", "" + currentToken);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("title", "Notification test");
            jsonBody.put("body", "This is a test messege");
            jsonBody.put(
                    "senderUserId",
                    UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonBody.put("senderUserType", 1);
            JSONObject extraBody = new JSONObject();
            extraBody.put("body", "send a Image");
            extraBody.put("title", "Notification test");
            jsonBody.put("extraData", extraBody);
            // The receiver is the same profile user as the sender, so the notification is
            // addressed to the user who sends it.
            jsonBody.put(
                    "recieverUserId",
                    UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonBody.put("recieverUserType", 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(
                this,
                NetworkUtils2.sendNotificationUrl,
                jsonBody,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getSendNotification", response.toString());
                            if (response.has(NetworkUtils2.successStatus)) {
                                response.getBoolean(NetworkUtils2.successStatus);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {}
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(
                        this,
                        R.layout.activity_notification_switch);

        StatusBarUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(this, R.color.white));

        // The subscription check runs once per creation and does not repeat on resume.
        checkPushSubscription();
        binding.buttonCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendTestNotification();
                    }
                });
    }
}
