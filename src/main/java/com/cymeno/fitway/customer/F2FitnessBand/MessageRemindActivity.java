/*
 * Provides a settings screen for which phone notifications the band relays. It loads a
 * MessageConfig stored as JSON under "message_config", or a new one if nothing is stored, and
 * shows each flag on the preference with the matching key. Each change updates one flag, sends the
 * whole config to the band through bandManager, and saves it back through BandPreferences. A
 * separate entry opens the system screen for notification access. Preferences missing from
 * R.xml.prefs_message are skipped by the null checks.
 */
package com.cymeno.fitway.customer.F2FitnessBand;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.provider.Settings;

import com.cymeno.fitway.mycfitness.R;
import com.wear.sdk.ble.config.MessageConfig;

public class MessageRemindActivity extends DelegatedPreferenceActivity {

    /**
     * One object is shared by all the listeners, so each change sends every flag to the band, not
     * only the one that changed.
     */
    private MessageConfig messageConfig;

    /**
     * For switch-like preferences the checked state is set directly. For other preference types
     * only the default changes, and a default applies only when nothing is stored yet.
     */
    private static void showConfigValue(Preference preference, boolean value) {
        if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(value);
        } else {
            preference.setDefaultValue(value);
        }
    }

    /**
     * First tries the standard notification-listener settings action. If no activity handles it,
     * opens the settings component by name with an extra that asks for the notification access
     * page. Returns false only when both attempts fail.
     */
    private boolean openNotificationSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // The intent gets its own task flag, so the settings screen opens in a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so these preferences use the band preference file chosen in
        // DelegatedPreferenceActivity.
        addPreferencesFromResource(R.xml.prefs_message);
        setTitle(getString(R.string.message_remind));

        // With no stored value, getObject returns null and a fresh config with default flags is
        // used instead.
        messageConfig = BandPreferences.getInstance().getObject("message_config", MessageConfig.class);
        if (messageConfig == null) {
            messageConfig = new MessageConfig();
        }
        Preference notification=findPreference("message_notification");
        if (notification!=null){
            notification.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openNotificationSettings();
                    // Returning true marks the click as handled, so no other click handling runs.
                    return true;
                }
            });
        }
        Preference facebook = findPreference("msg_remind_facebook");
        if (facebook != null) {
            // Shows the stored config value, replacing any value the preference saved earlier.
            showConfigValue(facebook, messageConfig.facebook);
            // The cast expects a Boolean, as switch-like preferences send. The band gets the
            // update before storage, and returning true lets the preference also save its own
            // value.
            facebook.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.facebook = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference whatsApp = findPreference("msg_remind_whatsApp");
        if (whatsApp != null) {
            showConfigValue(whatsApp, messageConfig.whatsApp);
            // Same flow as facebook: update the flag, send the config to the band, then store the
            // JSON.
            whatsApp.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.whatsApp = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference skype = findPreference("msg_remind_skype");
        if (skype != null) {
            showConfigValue(skype, messageConfig.skype);
            skype.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.skype = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference qq = findPreference("msg_remind_qq");
        if (qq != null) {
            showConfigValue(qq, messageConfig.qq);
            // Same flow as facebook, applied to the qq flag.
            qq.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.qq = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference wechat = findPreference("msg_remind_wechat");
        if (wechat != null) {
            showConfigValue(wechat, messageConfig.wechat);
            wechat.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.wechat = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference sms = findPreference("msg_remind_sms");
        if (sms != null) {
            showConfigValue(sms, messageConfig.sms);
            sms.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.sms = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference email = findPreference("msg_remind_email");
        if (email != null) {
            showConfigValue(email, messageConfig.email);
            // Same flow as facebook, applied to the email flag.
            email.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.email = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference missedCall = findPreference("msg_remind_missedCall");
        if (missedCall != null) {
            showConfigValue(missedCall, messageConfig.missedCall);
            missedCall.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.missedCall = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
        Preference other = findPreference("msg_remind_other");
        if (other != null) {
            showConfigValue(other, messageConfig.other);
            // The last flag follows the same three steps, so all nine switches keep the band and
            // the saved JSON in step.
            other.setOnPreferenceChangeListener((p, newValue) -> {
                messageConfig.other = (boolean) newValue;
                bandManager.setMessageConfig(messageConfig);
                BandPreferences.getInstance().putObject("message_config", messageConfig);
                return true;
            });
        }
    }
}
