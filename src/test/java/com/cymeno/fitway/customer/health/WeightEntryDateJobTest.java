/*
 * Reaches the weight screen from the dashboard's weight card and opens the manual entry form. It
 * picks a date 40 days back in the year, month and day pickers, saves a weight, and checks that
 * the oldest unsynced record falls on that day. Only the year and the day of year are compared, so
 * the time of day the form attaches to the date does not matter.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.binding.HomeBinding;
import com.cymeno.fitway.customer.binding.WeightManualEntryFragmentBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import fitway.stub.AppHarness;

/** A weight entered by hand for a past day, from the dashboard's weight card, is stored on that day. */
@RunWith(RobolectricTestRunner.class)
public class WeightEntryDateJobTest {

    @Test
    public void aPastDateIsStoredAsPicked() throws Exception {
        Activity main = HealthSession.dashboard();
        HomeBinding home = DataBindingUtil.getBinding(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView());
        // Clicking activitySection is how the weight card is opened; the next assertion checks
        // that WeightActivity was reached.
        home.activitySection.performClick();   // the weight card
        Activity weight = AppHarness.follow(main, 2);
        assertTrue(AppHarness.describe(weight), weight instanceof WeightActivity);

        // With no scale saved, "record weight" opens the manual entry form; its date opens the picker.
        weight.findViewById(R.id.record_weight).performClick();
        AppHarness.idle(300);
        // The form is found by its fragment tag and read through data binding, so the idle above
        // must first let the fragment transaction commit.
        WeightManualEntryFragmentBinding form = DataBindingUtil.getBinding(((WeightActivity) weight).getSupportFragmentManager()
                .findFragmentByTag("weight_manual_entry_fragment").getView());
        // Clicking titleText opens the date picker, which is then picked up as the latest dialog.
        form.titleText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed. For example, on 10 February, minus 40
        // days gives 1 January of the same year.
        day.add(Calendar.DATE, -40);
        ((NumberPicker) picker.findViewById(R.id.year_picker)).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewById(R.id.month_picker)).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) picker.findViewById(R.id.day_picker)).setValue(day.get(Calendar.DAY_OF_MONTH));
        // The month picker is set to MONTH + 1 because Calendar.MONTH counts from 0 while the
        // picker takes 1 to 12. next_button confirms the chosen date.
        picker.findViewById(R.id.next_button).performClick();

        ((EditText) weight.findViewById(R.id.weight)).setText("70.5");
        ((EditText) weight.findViewById(R.id.body_fat)).setText("21");
        weight.findViewById(R.id.save_weight).performClick();
        AppHarness.idle(300);
        Calendar stored = Calendar.getInstance();
        // getOldestUnsynced is used because the freshly saved record has no server id yet.
        stored.setTimeInMillis(DatabaseManager.getInstance().settingsDao.getOldestUnsynced().getTimestampMillis());
        assertEquals(day.get(Calendar.YEAR), stored.get(Calendar.YEAR));
        // Comparing DAY_OF_YEAR together with YEAR pins the calendar day whatever the hour of the
        // saved timestamp.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
    }
}
