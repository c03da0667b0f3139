/*
 * Shows the live class list for segment 1, keeps a reference to its adapter, then feeds a
 * RemoteMessage with mode "Live" straight into the messaging service's onMessageReceived. The list
 * counts as read again when it holds a different adapter instance. The test therefore depends on
 * the screen replacing its adapter on reload rather than updating the old one.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertNotSame;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.LiveSessiosActivity;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.firebase.MyFirebaseMessagingService;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fitway.stub.AppHarness;

/** Live classes: a "Live" push while the list shows makes it read the classes again from the server. */
@RunWith(RobolectricTestRunner.class)
public class LivePushJobTest {

    @Test
    public void livePushRefreshesTheClassList() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSessiosActivity.class).putExtra("segmentType", 1);
        LiveSessiosActivity activity = Robolectric.buildActivity(LiveSessiosActivity.class, intent).setup().get();
        RecyclerView list = ClubsSession.waitForRows(activity.findViewById(R.id.listView), 3);
        RecyclerView.Adapter<?> shown = list.getAdapter();

        // Only the data map, with mode "Live" and Type "1", drives the refresh; the string passed
        // to the builder is just its destination argument.
        RemoteMessage push = new RemoteMessage.Builder("gym@fcm").addData("mode", "Live").addData("Type", "1").build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);
        // Polls at most 30 times, 100 each, for the adapter instance to change.
        for (int i = 0; i < 30 && list.getAdapter() == shown; i++) AppHarness.idle(100);
        assertNotSame("the list is read again", shown, list.getAdapter());
    }
}
