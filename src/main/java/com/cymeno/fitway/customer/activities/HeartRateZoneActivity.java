/*
 * Edits and previews heart rate training zones in one of three modes: limits derived from the
 * profile's age by a formula, limits derived from a typed maximum, or all five limits typed by
 * hand. onStart loads the saved zones, restores the saved mode through onModeSelected, and wires
 * the two switches, the six input fields and the save button. Every mode change, focus change and
 * save click runs calculateZones. calculateZones reads the fields for the current zoneMode,
 * validates them and writes four zone labels. When saving, it stores changed zones on a background
 * handler and then leaves the screen.
 */
package com.cymeno.fitway.customer.activities;

import static com.cymeno.fitway.customer.session.HeartRateZoneManager.DEFAULT_RESTING_HEART_RATE;
import static com.cymeno.fitway.customer.session.HeartRateZoneManager.ZONE_TYPE_ONE;
import static com.cymeno.fitway.customer.session.HeartRateZoneManager.ZONE_TYPE_THREE;
import static com.cymeno.fitway.customer.session.HeartRateZoneManager.ZONE_TYPE_TWO;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ProfileFormBinding;
import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

public class HeartRateZoneActivity extends AppCompatActivity {
    /**
     * Current mode. ONE derives the maximum from the profile's age when a profile exists, TWO uses
     * the maximum typed in ageInput, and THREE uses five hand-entered limits. Only onModeSelected
     * changes it, and calculateZones both branches on it and passes it to hasZonesChanged and
     * saveZones.
     */
    private int zoneMode = ZONE_TYPE_ONE;
    /**
     * Handler from HandlerFactory.createBackgroundHandler; calculateZones posts saves to it rather
     * than running saveZones inside the click handler.
     */
    private Handler backgroundHandler;
    ProfileFormBinding binding;
    AlertDialog.Builder dialogBuilder;
    /**
     * Starts as an empty dialog created in onStart, so showErrorDialog can call isShowing before
     * any error has appeared. Each new error dialog replaces it.
     */
    AlertDialog alertDialog;

    /**
     * Copies the saved limits into the custom-mode inputs, whose names do not match their
     * contents: weightInput holds the maximum, goalInput the threshold, nameInput fitness,
     * heightInput temperate and notesInput healthy.
     */
    private void populateZoneFields() {
        HeartRateZones heartRateZones = HeartRateZoneManager.getInstance().loadZones();
        binding.weightInput.setText(String.valueOf(heartRateZones.getMaxHeartRate()));
        binding.goalInput.setText(String.valueOf(heartRateZones.getThresholdZone()));
        binding.nameInput.setText(String.valueOf(heartRateZones.getFitnessZone()));
        binding.heightInput.setText(String.valueOf(heartRateZones.getTemperateZone()));
        binding.notesInput.setText(String.valueOf(heartRateZones.getHealthyZone()));
    }

    /**
     * Puts the saved maximum into ageInput, the single input that modes ONE and TWO read.
     */
    private void populateMaxHeartRateField() {
        binding.ageInput
                .setText(String.valueOf(HeartRateZoneManager.getInstance().loadZones().getMaxHeartRate()));
    }

    /**
     * Shows at most one error dialog at a time; while one is visible, later messages are dropped.
     * Posting to the UI thread lets any thread call it. OK dismisses the dialog and moves the
     * cursor to the end of the field that failed, ready for correction.
     */
    private void showErrorDialog(String message, final EditText editText) {
        runOnUiThread(() -> {
            if (!alertDialog.isShowing()) {
                dialogBuilder.setTitle("Error").setMessage(message).setCancelable(false).setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    editText.setSelection(editText.getText().length());
                });
                alertDialog = dialogBuilder.create();
                alertDialog.setTitle("Error");
                alertDialog.show();
            }
        });

    }

    /**
     * Handles a tap on either switch: genderSwitch stands for THREE and unitSwitch for TWO.
     * Turning one on unchecks the other and hides its layout, keeping them mutually exclusive.
     * Turning a mode off falls back to ONE only if that mode was current, so unchecking an
     * inactive switch leaves zoneMode alone. Any other value, such as ONE from onStart, matches no
     * branch and only recomputes.
     */
    private void onModeSelected(int mode) {
        if (mode == ZONE_TYPE_THREE && binding.genderSwitch.isChecked()) {
            // The fields are filled before calculateZones runs below, so the preview uses the
            // saved limits rather than whatever text was left in them.
            populateZoneFields();
            zoneMode = ZONE_TYPE_THREE;
            binding.unitSwitch.setChecked(false);
            binding.unitLayout.setVisibility(View.GONE);
            binding.genderLayout.setVisibility(View.VISIBLE);
        } else if (mode == ZONE_TYPE_THREE) {
            UiUtils.TransparentStatusHelper.apply(this);
            if (zoneMode == ZONE_TYPE_THREE) {
                zoneMode = ZONE_TYPE_ONE;
            }
            binding.genderLayout.setVisibility(View.GONE);
        } else if (mode == ZONE_TYPE_TWO && binding.unitSwitch.isChecked()) {
            populateMaxHeartRateField();
            zoneMode = ZONE_TYPE_TWO;
            binding.genderSwitch.setChecked(false);
            binding.genderLayout.setVisibility(View.GONE);
            binding.unitLayout.setVisibility(View.VISIBLE);
        } else if (mode == ZONE_TYPE_TWO) {
            UiUtils.TransparentStatusHelper.apply(this);
            if (zoneMode == ZONE_TYPE_TWO) {
                zoneMode = ZONE_TYPE_ONE;
            }
            binding.unitLayout.setVisibility(View.GONE);
        }
        calculateZones(false);

    }

    /**
     * Derives four zone limits for the current mode and shows them. Empty fields count as 0, and
     * any other text goes through Integer.parseInt. A failed check shows an error and returns
     * before the labels change or anything is saved, so a save click with bad input keeps the
     * screen open.
     */
    private void calculateZones(boolean save) {
        int zone1, zone2, zone3, zone4;
        int maxHeartRate;
        if (zoneMode == ZONE_TYPE_THREE) {
            zone4 = binding.notesInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.notesInput.getText().toString());
            zone3 = binding.heightInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.heightInput.getText().toString());
            zone2 = binding.nameInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.nameInput.getText().toString());
            zone1 = binding.goalInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.goalInput.getText().toString());
            maxHeartRate = binding.weightInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.weightInput.getText().toString());

            // Custom limits must rise strictly from healthy through temperate, fitness and
            // threshold to the maximum. Each check returns on the first field out of order; for
            // example, healthy 100 and temperate 100 stops at the temperate check.
            if (maxHeartRate > HeartRateZoneManager.MAX_HEART_RATE_LIMIT) {
                showErrorDialog("Performance zone heart rate must be lower than 250", binding.weightInput);
                return;
            }
            if (zone4 < DEFAULT_RESTING_HEART_RATE) {
                showErrorDialog("Healthy zone heart rate must be greater than 60", binding.notesInput);
                return;
            }
            if (zone3 <= zone4) {
                showErrorDialog("Temperate zone heart rate must be greater than Healthy zone", binding.heightInput);
                return;
            }
            if (zone2 <= zone3) {
                showErrorDialog("Fitness zone heart rate must be greater than Temperate zone", binding.nameInput);
                return;
            }
            if (zone1 <= zone2) {
                showErrorDialog("Threshold zone heart rate must be greater than Fitness zone", binding.goalInput);
                return;
            }
            if (maxHeartRate <= zone1) {
                showErrorDialog("Performance zone heart rate must be greater than Threshold zone", binding.weightInput);
                return;
            }
        } else {
            maxHeartRate = binding.ageInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.ageInput.getText().toString());
            if (zoneMode == ZONE_TYPE_ONE) {
                // With a stored profile, mode ONE ignores the typed value and uses the formula
                // minus the profile's age. Without one, it keeps whatever ageInput holds.
                if (UserWeightDao.getInstance(getApplicationContext()).getProfile() != null) {
                    maxHeartRate = HeartRateZoneManager.FORMULA_MAX_HEART_RATE
                            - UserWeightDao.getInstance(getApplicationContext()).getProfile().calculateAge();

                }
            } else {
                maxHeartRate = binding.ageInput.getText().toString().equals("") ? 0 : Integer.parseInt(binding.ageInput.getText().toString());
                if (maxHeartRate > HeartRateZoneManager.MAX_HEART_RATE_LIMIT) {
                    showErrorDialog("Maximum heart rate must be lower than 250", binding.ageInput);
                    return;
                }
            }
            // Zone limits are fixed percentages of the maximum heart rate
            zone1 = (maxHeartRate * 85 / 100);
            // Integer division truncates: a maximum of 190 gives 161, 142, 114 and 95 for zone1 to
            // zone4.
            zone2 = (maxHeartRate * 75 / 100);
            zone3 = (maxHeartRate * 60 / 100);
            zone4 = (maxHeartRate * 50 / 100);
        }
        // label6 gets zone1, label2 zone2, label4 zone3 and label8 zone4. This matches onStart,
        // which fills the same labels from the saved threshold, fitness, temperate and healthy
        // values.
        binding.label6.setText(String.valueOf(zone1));
        binding.label4.setText(String.valueOf(zone3));
        binding.label2.setText(String.valueOf(zone2));
        binding.label8.setText(String.valueOf(zone4));
        if (save) {
            // A write happens only when hasZonesChanged reports a difference, but the screen is
            // left either way.
            if (HeartRateZoneManager.getInstance().hasZonesChanged(zoneMode, maxHeartRate, zone1, zone2, zone3, zone4)) {
                // maxHeartRate is assigned more than once above, so it is not effectively final
                // and the lambda needs this copy. zone1 to zone4 are each assigned once per path
                // and can be captured directly.
                final int savedMaxHeartRate = maxHeartRate;
                backgroundHandler.post(() -> {
                    HeartRateZoneManager.getInstance().saveZones(
                            new HeartRateZones(zoneMode, savedMaxHeartRate, zone1, zone2, zone3, zone4));
                });
            }
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_zone);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_heart_rate_zone);

        backgroundHandler = HandlerFactory.createBackgroundHandler("heart_rate_zone_activity_bg_thread");


    }

    @Override
    protected void onStart() {
        super.onStart();

        // The builder and an empty first dialog are created before any listener can fire, because
        // showErrorDialog needs both to be non-null.
        dialogBuilder = new AlertDialog.Builder(this);
        alertDialog = dialogBuilder.create();
        UiUtils.StatusBarUtils.tintStatusBar(getWindow(), androidx.core.content.ContextCompat.getColor(this, R.color.white));
        binding.avatarImage.setOnClickListener(v -> onBackPressed());
        binding.genderSwitch.setOnClickListener(v -> onModeSelected(ZONE_TYPE_THREE));
        binding.unitSwitch.setOnClickListener(v -> onModeSelected(ZONE_TYPE_TWO));
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{androidx.core.content.ContextCompat.getColor(this, R.color.hrZoneWarmUp),
                        androidx.core.content.ContextCompat.getColor(this, R.color.hrZOneFatBurn),
                        androidx.core.content.ContextCompat.getColor(this, R.color.hrZoneCardio),
                        androidx.core.content.ContextCompat.getColor(this, R.color.hrZonePeak)});
        gd.setCornerRadius(getResources().getDimension(R.dimen.dp_xs));
        gd.setBounds(100, 0, 0, 100);
        binding.divider1.setBackground(gd);
        binding.saveButton.setOnClickListener(view -> calculateZones(true));
        // Fires on both gaining and losing focus, so moving between fields refreshes the preview
        // labels.
        View.OnFocusChangeListener listener = (view, hasFocus) -> calculateZones(false);
        binding.ageInput.setOnFocusChangeListener(listener);
        binding.weightInput.setOnFocusChangeListener(listener);
        binding.goalInput.setOnFocusChangeListener(listener);
        binding.nameInput.setOnFocusChangeListener(listener);
        binding.heightInput.setOnFocusChangeListener(listener);
        binding.notesInput.setOnFocusChangeListener(listener);
        // The labels first show the stored zones. The onModeSelected call below then overwrites
        // them through calculateZones unless validation fails.
        HeartRateZones heartRateZones = HeartRateZoneManager.getInstance().loadZones();
        binding.label6.setText(String.valueOf(heartRateZones.getThresholdZone()));
        binding.label4.setText(String.valueOf(heartRateZones.getTemperateZone()));
        binding.label2.setText(String.valueOf(heartRateZones.getFitnessZone()));
        binding.label8.setText(String.valueOf(heartRateZones.getHealthyZone()));
        // The switch is checked before calling onModeSelected because that method opens a mode
        // only when its switch is checked. Without this step, a saved THREE or TWO mode would stay
        // at ONE.
        if (heartRateZones.getZoneType() == ZONE_TYPE_THREE) {
            binding.genderSwitch.setChecked(true);
            onModeSelected(ZONE_TYPE_THREE);
        } else {
            if (heartRateZones.getZoneType() == ZONE_TYPE_TWO) {
                binding.unitSwitch.setChecked(true);
                onModeSelected(ZONE_TYPE_TWO);
            } else {
                onModeSelected(ZONE_TYPE_ONE);
            }
        }
        binding.saveButton.setVisibility(View.VISIBLE);
    }
}
