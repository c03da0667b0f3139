/*
 * Opens the chat activity for a room, sends a message, and checks that it shows on the right-hand
 * side. It then presses send with an empty box, reopens the same room in a second activity, and
 * checks that the history holds exactly that one message. Finally it sends eleven more messages
 * and hands the long list to PhoneSizeLists.check together with the input, send and fab views. The
 * room id ends with System.nanoTime(), so each run starts from an empty history; the single-row
 * assertion depends on that.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.ChatActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat room: a sent message comes back from the socket.io stand-in and stays in the room's history; a long chat keeps the message box on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChatJobTest {

    /**
     * Each call builds a fresh activity. Passing the same roomId is what ties the two instances in
     * the test to one shared history.
     */
    private ChatActivity open(String roomId) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class)
                .putExtra("roomId", roomId).putExtra("roomName", "Nisha Kapoor").putExtra("trainerId", "31");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void sentMessageShowsAndStaysInTheRoom() throws Exception {
        TrainersSession.signIn();
        // The timestamp suffix keeps the room unique across runs, so messages stored earlier
        // cannot raise the row count.
        String room = "userId_7_trnId_31_" + System.nanoTime();
        ChatActivity chat = open(room);
        ((EditText) chat.findViewById(R.id.editText)).setText("Hello coach");
        chat.findViewById(R.id.addBtn).performClick();
        RecyclerView messages = TrainersSession.waitForRows(chat.findViewById(R.id.recyclerView), 1);
        assertTrue(TrainersSession.texts(messages), TrainersSession.texts(messages).contains("Hello coach"));
        // The member's own message shows on the right side only.
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.rightText).isShown());
        assertFalse(row.findViewById(R.id.leftText).isShown());

        // A blank message is not sent.
        chat.findViewById(R.id.addBtn).performClick();
        // Reopening reads the room again. The blank send above must not have added a row, so the
        // count stays at 1.
        ChatActivity again = open(room);
        RecyclerView history = TrainersSession.waitForRows(again.findViewById(R.id.recyclerView), 1);
        fitway.stub.AppHarness.idle(500);
        assertTrue(history.getAdapter().getItemCount() == 1);
        assertTrue(TrainersSession.texts(history), TrainersSession.texts(history).contains("Hello coach"));

        // Messages 2 to 12 add eleven more, twelve in all with the first. waitForRows waits for
        // all twelve before the layout check runs.
        for (int i = 2; i <= 12; i++) {
            ((EditText) again.findViewById(R.id.editText)).setText("Message " + i);
            again.findViewById(R.id.addBtn).performClick();
        }
        PhoneSizeLists.check(again, TrainersSession.waitForRows(history, 12), R.id.editText, R.id.addBtn, R.id.fab_img);
    }
}
