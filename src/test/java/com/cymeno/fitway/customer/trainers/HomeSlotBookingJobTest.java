/*
 * Builds the slot booking screen from a UserProfile3 that carries a PT pack, then walks the
 * booking flow through the layout's data binding. Confirming with no slot only shows a toast. The
 * date field opens a picker whose positive button keeps today, after which the slot list loads. A
 * taken slot is ignored and a free one is selected, and confirming stores a booking and finishes
 * the screen. The selection is read from a static field of the activity, shared by every instance.
 * The booking is checked in the "pt_bookings" store, where it is expected after one earlier entry.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.HomeSlotBookingActivity;
import com.cymeno.fitway.customer.binding.ActivityChooseBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.model.UserProfile3;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A member's PT pack: pick a day and a free slot of the trainer and book it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSlotBookingJobTest {

    @Test
    public void freeSlotOfThePickedDayIsBooked() throws Exception {
        ClubsSession.signIn(true);
        // The pack as the dashboard's package list hands it on (user_packages of the stand-in).
        UserProfile3 pack = new UserProfile3();
        // Each setter carries a pack field. The booking below reads height 64 back as billId.
        pack.setFirstName("Nisha Kapoor");
        pack.setLastName("");
        pack.setAvatarUrl("Online PT");
        pack.setEmail("PT");
        pack.setWeight(8);
        pack.setGoal(2);
        pack.setHeight(64);
        pack.setLevel(1);
        pack.setAge(31);
        pack.setPoints(1);
        pack.setSteps(30);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeSlotBookingActivity.class).putExtra("trainer", pack);
        HomeSlotBookingActivity activity = Robolectric.buildActivity(HomeSlotBookingActivity.class, intent).setup().get();
        // The first child of android.R.id.content is the root of the layout, and its binding gives
        // typed access to the buttons and the slot list.
        ActivityChooseBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // btnCancel acts as the confirm button here; pressed with no slot selected, it only shows
        // a toast.
        screen.btnCancel.performClick();
        assertEquals("Please select slot first", ShadowToast.getTextOfLatestToast());

        screen.mbpPlanCardGymName.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button without changing anything keeps the picker's initial day,
        // today, which the field then shows in ISO form.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(200);
        assertEquals(LocalDate.now().toString(), screen.mbpPlanCardGymName.getText().toString());
        RecyclerView slots = ClubsSession.waitForRows(screen.recyclerView, 2);

        // The trainer's 08:00 slot is taken: picking it does nothing.
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.time).performClick();
        // -1 means no slot is selected, and it stays -1 after clicking the taken slot at position
        // 1.
        assertEquals(-1, HomeSlotBookingActivity.selectedSlotIndex);
        slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time).performClick();
        assertEquals(0, HomeSlotBookingActivity.selectedSlotIndex);

        screen.btnCancel.performClick();
        JSONArray booked = ApiServer.stored("pt_bookings");
        // Polls until the store holds two entries, because the new booking is read at index 1.
        for (int i = 0; i < 30 && booked.length() < 2; i++) {
            AppHarness.idle(100);
            booked = ApiServer.stored("pt_bookings");
        }
        AppHarness.idle(500);
        JSONObject booking = booked.getJSONObject(1);
        // Position 0 was the free slot picked above; it maps to slot 201, the half hour from 07:00
        // to 07:30.
        assertEquals(201, booking.getInt("slotId"));
        assertEquals("07:00:00", booking.getString("bookStartTime"));
        assertEquals("07:30:00", booking.getString("bookEndTime"));
        assertEquals(LocalDate.now().toString(), booking.getString("bookingDate"));
        // Height 64, set on the pack, comes back as billId.
        assertEquals(64, booking.getInt("billId"));
        assertTrue(activity.isFinishing());
    }
}
