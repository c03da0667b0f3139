/*
 * Checks the friends screen under Robolectric. The friend list loads from the stub, and the
 * requests button makes the second list switch to a FriendRequestAdapter. Accepting the first
 * request must then leave the stub's friend_requests collection empty.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.FriendsActivity;
import com.cymeno.fitway.customer.adapters.FriendRequestAdapter;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Friends: the list and incoming requests (accept); adding a member is in ChallengesTabJobTest. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

    @Test
    public void friendsAreListedAndARequestIsAccepted() throws Exception {
        ClubsSession.signIn(true);
        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView friends = ClubsSession.waitForRows(activity.findViewById(R.id.friend_recycler), 1);
        assertTrue(ClubsSession.texts(friends), ClubsSession.texts(friends).contains("Kiran Shah"));

        activity.findViewById(R.id.requests).performClick();
        RecyclerView requests = activity.findViewById(R.id.friend_recycler2);
        // Until the requests arrive this list shows the friends' adapter.
        for (int i = 0; i < 30 && !(requests.getAdapter() instanceof FriendRequestAdapter); i++) AppHarness.idle(100);
        // Rows are awaited only after the adapter has changed, so the friends' rows shown
        // meanwhile cannot satisfy the wait.
        ClubsSession.waitForRows(requests, 1);
        assertTrue(ClubsSession.texts(requests), ClubsSession.texts(requests).contains("Meera Iyer"));
        requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accept).performClick();
        // Polls until the stored requests drain, or until 30 idle steps pass; the assertion after
        // it then reports a request that was never removed.
        for (int i = 0; i < 30 && ApiServer.stored("friend_requests").length() > 0; i++) AppHarness.idle(100);
        assertEquals(0, ApiServer.stored("friend_requests").length());
    }
}
