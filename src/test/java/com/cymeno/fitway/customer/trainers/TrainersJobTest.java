package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.TrainersMainActivity;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Online trainers: the list from the API stand-in, the name search and a member's rating. */
@RunWith(RobolectricTestRunner.class)
public class TrainersJobTest {

    private TrainersMainActivity open() throws Exception {
        TrainersSession.signIn();
        // The two trainer fragments are cached for the life of the process; each test starts a new one.
        for (Class<?> fragment : new Class<?>[]{TrainerIntroFragment.class, TrainersListFragment.class}) {
            java.lang.reflect.Field instance = fragment.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TrainersMainActivity activity = Robolectric.buildActivity(TrainersMainActivity.class).setup().get();
        for (int i = 0; i < 40 && activity.trainers.size() < 2; i++) AppHarness.idle(100);
        AppHarness.idle(500);
        return activity;
    }

    @Test
    public void trainerListShowsTrainersAndSearchKeepsMatchingNames() throws Exception {
        TrainersMainActivity activity = open();
        assertEquals(2, activity.trainers.size());

        activity.findViewById(R.id.detailText).performClick();
        AppHarness.idle(300);
        RecyclerView list = TrainersSession.waitForRows(activity.findViewById(R.id.trainers_recycler), 2);
        String shown = TrainersSession.texts(list);
        assertTrue(shown, shown.contains("Nisha Kapoor") && shown.contains("Arjun Mehta"));

        SearchView search = activity.findViewById(R.id.searchView);
        search.setQuery("arjun", false);
        AppHarness.idle(300);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void ratingATrainerIsStored() throws Exception {
        TrainersMainActivity activity = open();
        TrainerIntroFragment intro = (TrainerIntroFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TrainerIntroFragment.class.getSimpleName());
        intro.submitReview(4, "Clear and kind");
        JSONObject stored = null;
        for (int i = 0; i < 40 && stored == null; i++) {
            AppHarness.idle(100);
            JSONArray ratings = ApiServer.stored("ratings");
            if (ratings.length() > 0) stored = ratings.getJSONObject(ratings.length() - 1);
        }
        assertEquals(4, stored.getInt("rating"));
        assertEquals("Clear and kind", stored.getString("review"));
        assertEquals(TrainersSession.USER_ID, stored.getLong("userId"));
        assertEquals(31, stored.getLong("ratingId"));
    }
}
