/*
 * Opens the trainers screen anew for each test and checks four actions on it: the list with its
 * name search, posting a rating and seeing the average change, opening a trainer's chat room, and
 * sharing a trainer's link. open() clears the static instance field of both trainer fragments by
 * reflection, then waits for two trainers and for the first pager page to be laid out. Every test
 * runs at the fixed phone size given by the Config qualifiers.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ChatActivity;
import com.cymeno.fitway.customer.activities.TrainersMainActivity;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Online trainers on a phone-size screen: the list from the API stand-in, the name search, a member's rating and a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TrainersJobTest {

    private TrainersMainActivity open() throws Exception {
        // Signing in also pauses the frame clock, so layout and frames advance only during the
        // AppHarness.idle waits below.
        TrainersSession.signIn();
        // The two trainer fragments are cached for the life of the process; each test starts a new one.
        for (Class<?> fragment : new Class<?>[]{TrainerIntroFragment.class, TrainersListFragment.class}) {
            // getDeclaredField finds the field whatever its access, and setAccessible lets the
            // null be written from outside the fragment class.
            java.lang.reflect.Field instance = fragment.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TrainersMainActivity activity = Robolectric.buildActivity(TrainersMainActivity.class).setup().get();
        // Waits up to 40 × 100 ms for the two trainers to load.
        for (int i = 0; i < 40 && activity.trainers.size() < 2; i++) AppHarness.idle(100);
        // The first trainer's page is laid out (and selected) on a later frame.
        for (int i = 0; i < 40 && !firstPageShown(activity); i++) AppHarness.idle(100);
        AppHarness.idle(500);
        return activity;
    }

    private static boolean firstPageShown(TrainersMainActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.viewPager2);
        // The pager's first child is its inner RecyclerView, and a page is shown once that holds
        // any child view; a missing pager returns false so the wait keeps idling.
        return pager != null && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 0;
    }

    @Test
    public void trainerListShowsTrainersAndSearchKeepsMatchingNames() throws Exception {
        TrainersMainActivity activity = open();
        assertEquals(2, activity.trainers.size());

        // The detail text switches to the trainers list, which then needs two rows before its
        // texts are read.
        activity.findViewById(R.id.detailText).performClick();
        AppHarness.idle(300);
        RecyclerView list = TrainersSession.waitForRows(activity.findViewById(R.id.trainers_recycler), 2);
        String shown = TrainersSession.texts(list);
        assertTrue(shown, shown.contains("Nisha Kapoor") && shown.contains("Arjun Mehta"));

        SearchView search = activity.findViewById(R.id.searchView);
        // The query is lower case while both names shown are capitalised, so the filter must
        // ignore case; one of the two trainers remains.
        search.setQuery("arjun", false);
        AppHarness.idle(300);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRatingCountsInTheTrainersRating() throws Exception {
        TrainersMainActivity activity = open();
        // The second page, Arjun Mehta: rated 4.0 over 5.
        androidx.viewpager2.widget.ViewPager2 pages = activity.findViewById(R.id.viewPager2);
        // Passing false switches the page at once, without a scroll animation to wait for.
        pages.setCurrentItem(1, false);
        assertEquals("4.0", rating(activity, "4.0"));
        activity.findViewById(R.id.commentsText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.review)).setText("Clear and kind");
        dialog.findViewById(R.id.add).performClick();
        JSONObject stored = null;
        // Polls up to 40 times for a stored rating and takes the newest, the last entry of the
        // array.
        for (int i = 0; i < 40 && stored == null; i++) {
            AppHarness.idle(100);
            JSONArray ratings = ApiServer.stored("ratings");
            if (ratings.length() > 0) stored = ratings.getJSONObject(ratings.length() - 1);
        }
        assertEquals(5, stored.getInt("rating"));
        assertEquals("Clear and kind", stored.getString("review"));
        assertEquals(TrainersSession.USER_ID, stored.getLong("userId"));
        assertEquals(32, stored.getLong("ratingId"));

        // Back to the first trainer and again to Arjun: the page loads his rating again, 4.17 over 6.
        pages.setCurrentItem(0, false);
        // The result is not checked; the call only waits until the first page shows its own
        // rating, so the next read cannot return the text left from before.
        rating(activity, "4.5");
        pages.setCurrentItem(1, false);
        // Worked: 4.0 over 5 ratings is a sum of 20; adding a 5 makes 25 over 6, about 4.1667,
        // shown to two decimals as 4.17.
        assertEquals("4.17", rating(activity, "4.17"));
    }

    /** Lets the page's rating arrive: the text shown once it reads as expected (or time runs out). */
    private static String rating(TrainersMainActivity activity, String expected) throws Exception {
        TextView shown = activity.findViewById(R.id.likesText);
        // Polls up to 40 times, 100 ms apart; if the expected text never shows, the current text
        // is returned so the caller's assertEquals reports what was seen.
        for (int i = 0; i < 40 && !expected.contentEquals(shown.getText()); i++) AppHarness.idle(100);
        return shown.getText().toString();
    }

    @Test
    public void chatOnATrainersPageOpensTheirRoom() throws Exception {
        TrainersMainActivity activity = open();
        // The pager's first child is its inner RecyclerView, whose adapter position 0 is the first
        // trainer's page.
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.viewPager2)).getChildAt(0);
        AppHarness.idle(500);   // the first page is laid out on the next frame
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_trainer).performClick();
        Intent chat = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The room id joins the signed-in member's id 7 and the first trainer's id 31.
        assertEquals("userId_7_trnId_31", chat.getStringExtra("roomId"));
    }

    @Test
    public void shareOnATrainersPageSendsTheirLink() throws Exception {
        TrainersMainActivity activity = open();
        com.google.firebase.FirebaseApp.initializeApp(activity);   // as the manifest's FirebaseInitProvider does at start
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.viewPager2)).getChildAt(0);
        AppHarness.idle(500);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The trainer id sits URL-encoded inside the shared text, so trainerId=31 appears as
        // trainerId%3D31.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("trainerId%3D31"));
    }
}
