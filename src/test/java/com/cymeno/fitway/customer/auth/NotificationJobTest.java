package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.NotificationActivity;
import com.cymeno.fitway.customer.firebase.MyFirebaseMessagingService;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import com.google.firebase.messaging.RemoteMessage;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** The notifications list: load, mark all read, answer a gym's access request; a push updates the dashboard's bell. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Before
    public void signIn() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    private NotificationActivity openList() throws Exception {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        AppHarness.idle(1500);
        return screen;
    }

    private static RecyclerView list(NotificationActivity screen) {
        RecyclerView list = screen.findViewById(R.id.notification_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static int storedFor(int userId) throws Exception {
        JSONArray stored = ApiServer.stored("notifications");
        int count = 0;
        for (int i = 0; i < stored.length(); i++) if (stored.getJSONObject(i).optInt("user_id") == userId) count++;
        return count;
    }

    @Test
    public void loadsTheMembersNotifications() throws Exception {
        NotificationActivity screen = openList();
        int stored = storedFor(7);
        assertEquals(stored, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void aPushWhileTheDashboardShowsUpdatesTheBell() throws Exception {
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        push();
        assertTrue("unread notifications: the badged bell", menu.findItem(R.id.bell_notification).isVisible());

        // The member marks them all read on the list, and a push follows: the bell is plain again.
        openList().onOptionsItemSelected(new RoboMenuItem(R.id.read_all));
        AppHarness.idle(1500);
        push();
        assertTrue(menu.findItem(R.id.bell).isVisible());
        assertTrue(!menu.findItem(R.id.bell_notification).isVisible());
    }

    private static void push() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("server@fcm").addData("mode", "Reward").addData("Type", "3").build());
        AppHarness.idle(1500);
    }

    @Test
    public void answeringAGymRequestSendsTheReply() throws Exception {
        NotificationActivity screen = openList();
        screen.showRequestDialog(92L, "FitWay Central asks to add you as a member", 1L, 3L, "2026-12-01", "2027-12-01");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AppHarness.idle(1500);
        JSONArray replies = ApiServer.stored("gym_replies");
        assertEquals(1, replies.length());
        assertEquals(1, replies.getJSONObject(0).getInt("reply"));
        assertEquals("the answered request leaves the list", storedFor(7), list(screen).getAdapter().getItemCount());
        for (int i = 0; i < ApiServer.stored("notifications").length(); i++) {
            assertNotEquals(92, ApiServer.stored("notifications").getJSONObject(i).optInt("id"));
        }
    }
}
