/*
 * Robolectric tests of the notifications list and the dashboard bell, each starting signed in
 * after a fresh install. openList builds NotificationActivity and waits for it to load. list lays
 * out its RecyclerView so rows exist. storedFor and clubsOf read the fake API server's tables to
 * get the expected counts and clubs. push delivers a data message to MyFirebaseMessagingService,
 * and answer taps a button on the latest dialog. The gym-request test answers Yes from a list row,
 * then reopens the dialog by hand to answer No, checking replies and memberships on the server
 * after each.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.NotificationActivity;
import com.cymeno.fitway.customer.firebase.MyFirebaseMessagingService;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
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

/** The notifications list: load, mark all read, accept or decline a club's request to add the member; a push updates the dashboard's bell. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Before
    public void signIn() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    private NotificationActivity openList() throws Exception {
        // Built with no intent; the 1.5-second idle lets the list's download land.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        AppHarness.idle(1500);
        return screen;
    }

    private static RecyclerView list(NotificationActivity screen) {
        RecyclerView list = screen.findViewById(R.id.notification_recycler_view);
        // measure(0, 0) passes unspecified specs for both width and height. With a 4000-pixel-tall
        // layout, every row the tests need is bound as a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static int storedFor(int userId) throws Exception {
        JSONArray stored = ApiServer.stored("notifications");
        int count = 0;
        // optInt gives 0 for a missing user_id, so such rows count only when asking for user 0.
        for (int i = 0; i < stored.length(); i++) if (stored.getJSONObject(i).optInt("user_id") == userId) count++;
        return count;
    }

    @Test
    public void loadsTheMembersNotifications() throws Exception {
        NotificationActivity screen = openList();
        int stored = storedFor(7);
        // The list must show exactly as many rows as the server stores for user 7.
        assertEquals(stored, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void aPushWhileTheDashboardShowsUpdatesTheBell() throws Exception {
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        // The menu is fetched once; the same object is read again after each push, so its items
        // reflect what the push changed.
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        push();
        assertTrue("unread notifications: the badged bell", menu.findItem(R.id.bell_notification).isVisible());

        // The member marks them all read on the list, and a push follows: the bell is plain again.
        openList().onOptionsItemSelected(new RoboMenuItem(R.id.read_all));
        // The read_all id is handed straight to onOptionsItemSelected, and the idle lets the
        // mark-read call finish before the next push.
        AppHarness.idle(1500);
        push();
        assertTrue(menu.findItem(R.id.bell).isVisible());
        assertTrue(!menu.findItem(R.id.bell_notification).isVisible());
    }

    private static void push() throws Exception {
        // The service is created by Robolectric and given a data-only message with mode "Reward"
        // and Type "3".
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("server@fcm").addData("mode", "Reward").addData("Type", "3").build());
        AppHarness.idle(1500);
    }

    /** What gym/idByUser answers for the member: the clubs, in order. */
    private static JSONArray clubsOf(int userId) throws Exception {
        // Keeps the server's stored order, which the test relies on when indexing the clubs.
        JSONArray stored = ApiServer.stored("gym_members"), clubs = new JSONArray();
        for (int i = 0; i < stored.length(); i++) if (stored.getJSONObject(i).optInt("user_id") == userId) clubs.put(stored.getJSONObject(i));
        return clubs;
    }

    private static void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the dialog's callbacks on the main looper first, then idles for the network reply.
        ShadowLooper.idleMainLooper();
        AppHarness.idle(1500);
    }

    @Test
    public void acceptingAGymRequestMakesTheMemberThatClubsMember() throws Exception {
        NotificationActivity screen = openList();
        JSONArray clubs = clubsOf(7);
        // The club's request as the list shows it; tapping it asks Yes or No.
        RecyclerView list = list(screen);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // When several rows match, the last one wins.
            if (((TextView) list.getChildAt(i).findViewById(R.id.notification_description)).getText().toString().contains("asks to add you")) row = list.getChildAt(i);
        }
        JSONObject request = null;
        for (int i = 0; i < ApiServer.stored("notifications").length(); i++) {
            JSONObject body = new JSONObject(ApiServer.stored("notifications").getJSONObject(i).getString("notification"));
            // Each stored notification keeps its body as a JSON string. The last body with mode
            // "Auth" is taken as the request.
            if (body.getString("mode").equals("Auth")) request = body;
        }
        row.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        JSONArray replies = ApiServer.stored("gym_replies");
        // The last stored reply must be 1 for Yes.
        assertEquals(1, replies.getJSONObject(replies.length() - 1).getInt("reply"));
        assertEquals("the answered request leaves the list", storedFor(7), list(screen).getAdapter().getItemCount());
        for (int i = 0; i < ApiServer.stored("notifications").length(); i++) {
            // No stored notification may keep id 92, which is the answered request's id.
            assertNotEquals(92, ApiServer.stored("notifications").getJSONObject(i).optInt("id"));
        }
        // Yes: the member is that club's member with that trainer, after the clubs the member had,
        // and the app keeps the first of them.
        JSONArray now = clubsOf(7);
        // The new club is appended after the existing ones. With one club before, for example, it
        // sits at index 1 and the total becomes 2.
        assertEquals(now.toString(), clubs.length() + 1, now.length());
        assertEquals(clubs.getJSONObject(0).getLong("gym_id"), now.getJSONObject(0).getLong("gym_id"));
        assertEquals(request.getLong("gymId"), now.getJSONObject(clubs.length()).getLong("gym_id"));
        assertEquals(request.getLong("trainerId"), now.getJSONObject(clubs.length()).getLong("trainer_id"));
        // The gym kept in prefs stays the member's first club, not the one just added.
        assertEquals(clubs.getJSONObject(0).getLong("gym_id"), PrefsHelper.loadGymData(screen).getLong("gymId"));

        // No: the reply is sent and no club is added.
        screen.showRequestDialog(92L, request.getString("body"), request.getLong("gymId"), request.getLong("trainerId"),
                request.getString("accessStartDate"), request.getString("accessEndDate"));
        // The request row is gone by now, so the No case reopens the dialog directly with id 92
        // and the request's own fields. A No must store reply 0 and leave the club count
        // unchanged.
        answer(DialogInterface.BUTTON_NEGATIVE);
        replies = ApiServer.stored("gym_replies");
        assertEquals(0, replies.getJSONObject(replies.length() - 1).getInt("reply"));
        assertEquals(now.length(), clubsOf(7).length());
    }
}
