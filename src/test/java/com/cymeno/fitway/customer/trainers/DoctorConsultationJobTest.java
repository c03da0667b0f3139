/*
 * Opens the consultation screen with a type extra after signing in, and checks that the type
 * filters the specialities in the grid. "Doctor Consultation" shows the general physician and
 * dietician entries but not physiotherapy, while "Therapy" shows only physiotherapy. Clicking the
 * first speciality starts the doctors list. The test builds that activity itself from the captured
 * intent, so the chosen speciality reaches it only through that intent's extras.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.DoctorCunsultationActivity;
import com.cymeno.fitway.customer.activities.DoctorsListActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Doctor consultation: specialities of the chosen kind, then the doctors of one speciality. */
@RunWith(RobolectricTestRunner.class)
public class DoctorConsultationJobTest {

    /**
     * Signs in before the activity is built so that it starts with a session. Every test goes
     * through this method.
     */
    private DoctorCunsultationActivity open(String type) throws Exception {
        TrainersSession.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DoctorCunsultationActivity.class)
                .putExtra("type", type);
        return Robolectric.buildActivity(DoctorCunsultationActivity.class, intent).setup().get();
    }

    @Test
    public void specialityOpensItsDoctors() throws Exception {
        DoctorCunsultationActivity activity = open("Doctor Consultation");
        // Waits for at least two rows, because the assertion needs both specialities to be laid
        // out.
        RecyclerView grid = TrainersSession.waitForRows(activity.findViewById(R.id.listRecyclr), 2);
        String shown = TrainersSession.texts(grid);
        assertTrue(shown, shown.contains("General physician") && shown.contains("Dietician"));
        assertFalse(shown, shown.contains("Physiotherapy"));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorsListActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the test replays it
        // into a real activity here.
        DoctorsListActivity doctors = Robolectric.buildActivity(DoctorsListActivity.class, next).setup().get();
        RecyclerView list = TrainersSession.waitForRows(doctors.findViewById(R.id.trainers_recycler), 2);
        assertTrue(TrainersSession.texts(list), TrainersSession.texts(list).contains("Nisha Kapoor"));
    }

    @Test
    public void otherKindsShowTherapySpecialities() throws Exception {
        DoctorCunsultationActivity activity = open("Therapy");
        RecyclerView grid = TrainersSession.waitForRows(activity.findViewById(R.id.listRecyclr), 1);
        // Exactly one row is expected, so any other speciality showing for this type fails the
        // test.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(TrainersSession.texts(grid).contains("Physiotherapy"));
    }
}
