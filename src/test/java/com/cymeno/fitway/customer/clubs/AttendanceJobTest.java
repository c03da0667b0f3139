/*
 * Opens AttendanceActivity for the signed-in member and reads what it shows from the server's seed
 * data. The first test checks the check-in rows and the monthly figures; the second checks that
 * check-in times are formatted in the device's default time zone.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AttendanceActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import fitway.stub.AppHarness;

/** Attendance: the month's check-ins with their direction, the working days and the average stay. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    @Test
    public void checkInsAndMonthlyAverageAreShown() throws Exception {
        ClubsSession.signIn(true);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // Waits for at least one check-in row before reading the list.
        RecyclerView list = ClubsSession.waitForRows(activity.findViewById(R.id.list), 1);
        AppHarness.idle(300);
        assertTrue(ClubsSession.texts(list), ClubsSession.texts(list).contains("In"));
        // Text of every TextView in the window, so the figures outside the list are included.
        String shown = ClubsSession.texts(activity);
        // 5,025,000 ms is 1 h 23 min 45 s.
        assertTrue(shown, shown.contains("12") && shown.contains("01:23:45"));
    }

    @Test
    public void checkInTimeIsShownInTheDeviceZone() throws Exception {
        // TimeZone.setDefault changes the whole JVM, so the old zone is kept and restored in
        // finally for the tests that run after this one.
        TimeZone zone = TimeZone.getDefault();
        // Kolkata has a fixed +5:30 offset with no daylight saving, so the expected time holds on
        // any date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            ClubsSession.signIn(true);
            AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
            RecyclerView list = ClubsSession.waitForRows(activity.findViewById(R.id.list), 1);
            // The stand-in's check-in at 07:05 UTC is 12:35 in India.
            assertTrue(ClubsSession.texts(list), ClubsSession.texts(list).contains("Time : 12:35"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
