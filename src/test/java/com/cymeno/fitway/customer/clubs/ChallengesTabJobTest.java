/*
 * Follows the main screen's challenges tab from its header figures through the friends screen to
 * sending a friend request. The expected calories and minutes are recomputed from the server's
 * stored workout summaries and compared with the header's data-bound views. A member is then found
 * by email search and added, and the stored friend request is checked.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AddFriendActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.binding.ChallengesBinding;
import com.cymeno.fitway.customer.binding.ChallengesLeaderBoardBinding;
import com.cymeno.fitway.customer.challenge.ChallengeFragment;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** The challenges tab of the main screen: its header opens the friends, where a member is added. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTabJobTest {

    @Test
    public void challengesTabLeadsToAddingAFriend() throws Exception {
        ClubsSession.signIn(true);
        Activity start = AppHarness.launch();
        assertTrue(AppHarness.describe(start), start instanceof MainActivity);
        // Gives MainActivity time to finish its start-up loads before the tab is switched.
        AppHarness.idle(2000);
        ((BottomNavigationView) start.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_challenges_auth);
        AppHarness.idle(1500);
        // The header sums the member's stored workouts: calories and minutes.
        JSONArray runs = ApiServer.stored("workout_summaries");
        double calories = 0;
        long ms = 0;
        for (int i = 0; i < runs.length(); i++) {
            if (runs.getJSONObject(i).getLong("user_id") != ClubsSession.USER_ID) continue;
            calories += runs.getJSONObject(i).getDouble("calories");
            ms += runs.getJSONObject(i).getLong("time");
        }
        // The header binding is reached through the fragment's root view, using
        // ChallengeFragment's static instance.
        ChallengesLeaderBoardBinding header = ((ChallengesBinding) DataBindingUtil.getBinding(ChallengeFragment.getInstance().getView())).includedToolbar;
        // Calories are rounded, so 412.6 shows as "413 Cal".
        assertEquals(Math.round(calories) + " Cal", header.userCalories.getText().toString());
        // Integer division drops partial minutes: 150000 ms shows as "2 min".
        assertEquals(ms / 60000 + " min", header.userMinutes.getText().toString());
        // The opponent card shows the leaderboard time in minutes (Kiran Shah: 60 min).
        assertEquals("Kiran Shah 60 min", header.entryName.getText() + " " + header.entryMinutes.getText());
        start.findViewById(R.id.add_friends).performClick();
        Activity friends = AppHarness.follow(start, 3);
        AppHarness.idle(1000);
        friends.findViewById(R.id.add_friend).performClick();
        Activity add = AppHarness.follow(friends, 3);
        assertTrue(AppHarness.describe(add), add instanceof AddFriendActivity);

        ((EditText) add.findViewById(R.id.search)).setText("dev@fitway.test");
        RecyclerView found = ClubsSession.waitForRows(add.findViewById(R.id.friend_recycler), 1);
        assertTrue(ClubsSession.texts(found), ClubsSession.texts(found).contains("Dev Patel"));
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_friend).performClick();
        JSONArray sent = new JSONArray();
        // Polls for up to about 3 s until the server has stored a sent request.
        for (int i = 0; i < 30 && sent.length() == 0; i++) {
            AppHarness.idle(100);
            sent = ApiServer.stored("sent_friend_requests");
        }
        // The first stored request must carry friendId 23 and the signed-in member as userId.
        assertEquals(23, sent.getJSONObject(0).getInt("friendId"));
        assertEquals(ClubsSession.USER_ID, sent.getJSONObject(0).getLong("userId"));
    }
}
