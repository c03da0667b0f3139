/*
 * Starts the trainer profile screen with a Measurement that carries the trainer's data, presses
 * its chat button, and checks the chat intent that gets started. It then opens the chat list and
 * checks that the room appears there and reopens with the same ids. The room id is expected to
 * combine the signed-in user, 7, with the trainer index, 31, so the test depends on the profile
 * screen reading setIndex as the trainer id.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.ChatActivity;
import com.cymeno.fitway.customer.activities.ChatListActivity;
import com.cymeno.fitway.customer.activities.TrainerIntroActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import fitway.stub.AppHarness;

/** Chatting with a trainer from the trainer's profile creates the room that the chat list shows. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {

    @Test
    public void trainerChatAppearsInTheChatList() throws Exception {
        TrainersSession.signIn();
        // The setters are reused as a carrier for trainer data. Index carries the trainer id that
        // ends up in the room id, and code carries the name the chat list later shows.
        Measurement trainer = new Measurement();
        trainer.setIndex(31);
        trainer.setCode("Nisha Kapoor");
        trainer.setGroup("");
        trainer.setLabel("");
        trainer.setName("Strength and mobility coach");
        trainer.setPosition(3);
        trainer.setUnit("Senior trainer");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrainerIntroActivity.class)
                .putExtra("trainer", trainer).putExtra("showButton", true);
        TrainerIntroActivity intro = Robolectric.buildActivity(TrainerIntroActivity.class, intent).setup().get();
        intro.findViewById(R.id.chat_trainer).performClick();
        Intent chat = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The room id follows the pattern userId_<user>_trnId_<trainer>, here with user 7 and
        // index 31. It has no timestamp, so the list can find a fixed room.
        assertEquals("userId_7_trnId_31", chat.getStringExtra("roomId"));
        // Waits so the room created by the chat action is stored before the chat list reads it.
        AppHarness.idle(1500);

        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        RecyclerView rooms = TrainersSession.waitForRows(list.findViewById(R.id.chat_recycler), 1);
        assertTrue(TrainersSession.texts(rooms), TrainersSession.texts(rooms).contains("Nisha Kapoor"));
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("userId_7_trnId_31", opened.getStringExtra("roomId"));
        // The trainer id comes back from the list row as the string "31", although it went in as
        // the int index.
        assertEquals("31", opened.getStringExtra("trainerId"));
    }
}
