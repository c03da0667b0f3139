/*
 * Checks the plan timeline screen and PlanFactory. onDateSet is called directly with chosen dates
 * to read the weekday code and label it sets. The start-date button's dialog is driven through its
 * positive button. createPlan is called with mileages on both sides of each boundary to check the
 * goal or level it picks.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;


import com.cymeno.fitway.customer.activities.ChooseTimelineActivity;
import com.cymeno.fitway.customer.utils.PlanFactory;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Plan timeline: the start date picked sets the plan's first weekday; PlanFactory picks goal and level. */
@RunWith(RobolectricTestRunner.class)
public class TimelineJobTest {

    @Test
    public void pickedStartDateSetsWeekdayAndTypeIsRequired() {
        // The extras give the screen a goal, a current capacity, a long-run day and a seven-slot
        // training-day array, so it starts in the state the earlier steps would leave it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseTimelineActivity.class)
                .putExtra("goal", 4).putExtra("curruntCapacity", 40).putExtra("longDay", "DAY_6")
                .putExtra("trainingDays", new int[]{1, 0, 1, 0, 1, 1, 0});
        ChooseTimelineActivity activity = Robolectric.buildActivity(ChooseTimelineActivity.class, intent).setup().get();

        // Months are zero-based as in Calendar, so 11 is December. Dec 14, 2026 is a Monday and
        // gives DAY_1, and Dec 20, 2026 is a Sunday and gives DAY_7, so the codes run from Monday
        // to Sunday.
        activity.onDateSet((com.tsongkha.spinnerdatepicker.DatePicker) null, 2026, 11, 14);
        assertEquals("DAY_1", activity.getWeekdayCode());
        assertEquals("Dec 14", ((TextView) activity.findViewById(R.id.workout_type_time_countdown_btn)).getText().toString());
        activity.onDateSet((com.tsongkha.spinnerdatepicker.DatePicker) null, 2026, 11, 20);
        assertEquals("DAY_7", activity.getWeekdayCode());

        // No workout type has been chosen yet, so Next stops with a toast.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("Please select DailyWorkout type.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startDateOffersTodayAndNextMonth() {
        ChooseTimelineActivity activity = Robolectric.buildActivity(ChooseTimelineActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.workout_type_time_countdown_btn);
        String today = start.getText().toString();
        start.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's date callback. Accepting the dialog without
        // changing the date must leave today's label in place.
        ShadowLooper.idleMainLooper();
        assertEquals(today, start.getText().toString());

        // Calendar.add moves into the next year when the month is December, so the picked date
        // stays valid. The expected label is the month name's first three letters followed by the
        // day.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        start.performClick();
        com.tsongkha.spinnerdatepicker.DatePickerDialog dialog = (com.tsongkha.spinnerdatepicker.DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.monthName(next.get(Calendar.MONTH)).substring(0, 3) + " 15", start.getText().toString());
    }

    @Test
    public void weeklyMileageBoundariesPickGoalAndLevel() {
        // With goal 4, a mileage of 30 is the last value for the 5K goal and 31 is the first for
        // 10K.
        assertEquals(PlanFactory.goal5k, PlanFactory.createPlan(4, 30, "", "", new String[0], 0, 6, false).getLabel());
        assertEquals(PlanFactory.goal10k, PlanFactory.createPlan(4, 31, "", "", new String[0], 0, 6, false).getLabel());
        // At 120 only the level is checked, and it must still be competitive; one more, 121, moves
        // the goal to marathon.
        assertEquals(PlanFactory.levelCompetitive, PlanFactory.createPlan(4, 120, "", "", new String[0], 0, 6, false).getSpeed());
        assertEquals(PlanFactory.goalMarathon, PlanFactory.createPlan(4, 121, "", "", new String[0], 0, 6, false).getLabel());
        // With goal 3 the label is maintenance, even at a mileage of 500.
        assertEquals(PlanFactory.goalMaintenance, PlanFactory.createPlan(3, 500, "", "", new String[0], 0, 6, false).getLabel());
    }
}
