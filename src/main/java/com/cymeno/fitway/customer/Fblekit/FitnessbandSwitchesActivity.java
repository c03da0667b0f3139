/*
 * Loads the stored message config, or a fresh one the first time, and binds one switch to each app
 * flag. A toggle updates that flag, pushes the whole config to the band manager when one exists,
 * and always stores it under the same key it was read from.
 */
package com.cymeno.fitway.customer.Fblekit;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.binding.SettingsSwitchesBinding;
import com.cymeno.fitway.mycfitness.R;
import com.wear.sdk.ble.config.MessageConfig;

/**
 * Message-reminder switches of a saved F1 band, opened from ManageDevicesActivity. Each switch
 * updates one app of the band's message config, sends the whole config to the band and stores it,
 * as MessageRemindActivity does for the F2 band.
 */
public class FitnessbandSwitchesActivity extends AppCompatActivity {

    private MessageConfig messageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsSwitchesBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fitnessband_switches);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        messageConfig = BandPreferences.getInstance().getObject("message_config", MessageConfig.class);
        if (messageConfig == null) {
            messageConfig = new MessageConfig();
        }
        // The switches are matched to apps by these lines alone: darkModeSwitch drives facebook,
        // locationSwitch drives email, and so on, whatever the view ids say.
        bind(binding.darkModeSwitch, messageConfig.facebook, (c, on) -> messageConfig.facebook = on);
        bind(binding.locationSwitch, messageConfig.email, (c, on) -> messageConfig.email = on);
        bind(binding.marketingSwitch, messageConfig.missedCall, (c, on) -> messageConfig.missedCall = on);
        bind(binding.notificationSwitch, messageConfig.other, (c, on) -> messageConfig.other = on);
        bind(binding.privacySwitch, messageConfig.qq, (c, on) -> messageConfig.qq = on);
        bind(binding.reminderSwitch, messageConfig.sms, (c, on) -> messageConfig.sms = on);
        bind(binding.soundSwitch, messageConfig.skype, (c, on) -> messageConfig.skype = on);
        bind(binding.optionSwitch, messageConfig.wechat, (c, on) -> messageConfig.wechat = on);
        bind(binding.vibrationSwitch, messageConfig.whatsApp, (c, on) -> messageConfig.whatsApp = on);
    }

    /**
     * The switch is set before the listener is attached, so showing the stored state does not send
     * the config to the band or store it again.
     */
    private void bind(Switch view, boolean checked, CompoundButton.OnCheckedChangeListener update) {
        view.setChecked(checked);
        view.setOnCheckedChangeListener((button, on) -> {
            update.onCheckedChanged(button, on);
            // With no band manager the send is skipped, but the change below is still stored, so
            // the switch keeps its new state when the screen is opened again.
            if (BandPreferences.getInstance().getBandManager() != null) {
                BandPreferences.getInstance().getBandManager().setMessageConfig(messageConfig);
            }
            BandPreferences.getInstance().putObject("message_config", messageConfig);
        });
    }
}
