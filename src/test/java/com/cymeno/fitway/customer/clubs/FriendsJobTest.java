package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AddFriendActivity;
import com.cymeno.fitway.customer.activities.FriendsActivity;
import com.cymeno.fitway.customer.adapters.FriendRequestAdapter;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Friends: the list, incoming requests (accept) and finding a member by e-mail to add. */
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
        ClubsSession.waitForRows(requests, 1);
        assertTrue(ClubsSession.texts(requests), ClubsSession.texts(requests).contains("Meera Iyer"));
        requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accept).performClick();
        for (int i = 0; i < 30 && ApiServer.stored("friend_requests").length() > 0; i++) AppHarness.idle(100);
        assertEquals(0, ApiServer.stored("friend_requests").length());
    }

    @Test
    public void aMemberFoundByEmailIsSentARequest() throws Exception {
        ClubsSession.signIn(true);
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search)).setText("dev@fitway.test");
        RecyclerView found = ClubsSession.waitForRows(activity.findViewById(R.id.friend_recycler), 1);
        assertTrue(ClubsSession.texts(found), ClubsSession.texts(found).contains("Dev Patel"));
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_friend).performClick();
        JSONArray sent = new JSONArray();
        for (int i = 0; i < 30 && sent.length() == 0; i++) {
            AppHarness.idle(100);
            sent = ApiServer.stored("sent_friend_requests");
        }
        assertEquals(23, sent.getJSONObject(0).getInt("friendId"));
        assertEquals(ClubsSession.USER_ID, sent.getJSONObject(0).getLong("userId"));
    }
}
