/*
 * Both tests start from the same state: a fresh install with a member already signed in, so each
 * launch lands on MainActivity without passing through login. The first test switches to the shop
 * tab, compares the category list with the stub server's stored categories, and taps the banner
 * through to the PT slot screen. The second starts a trainer video on Home and checks that leaving
 * the tab ends the player's playback thread.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.PTSessionBookingActivity;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** With a stored profile the app starts on the main screen; its shop tab shows the store home, whose banner opens the PT slots. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Runs before each test, so every launch begins from a reset install that holds a stored
     * profile for this member.
     */
    @Before
    public void signIn() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    @Test
    public void storedProfileStartsOnTheMainScreenAndItsShopTabLoadsCategories() throws Exception {
        Activity start = AppHarness.launch();
        assertTrue(AppHarness.describe(start), start instanceof MainActivity);
        BottomNavigationView tabs = start.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.nav_shop_auth);
        AppHarness.idle(2000);
        RecyclerView categories = start.findViewById(R.id.rvCategory);
        assertNotNull(categories);
        // The list holds one row per category stored on the stub server, so a dropped or
        // duplicated category changes the count.
        assertEquals(ApiServer.stored("store_categories").length(), categories.getAdapter().getItemCount());
        // The banner's link names an online-PT pack; the member holds one, so the PT slots open.
        ((ViewPager) start.findViewById(R.id.viewPager2)).getChildAt(0).performClick();
        Activity slots = AppHarness.follow(start, 5);
        assertTrue(AppHarness.describe(slots), slots instanceof PTSessionBookingActivity);
    }

    @Test
    public void trainerVideoIsReleasedWhenTheMemberLeavesHome() throws Exception {
        Activity main = AppHarness.launch();
        AppHarness.idle(2000);
        RecyclerView trainers = main.findViewById(R.id.trainer_recycler);
        // Robolectric performs no real layout pass here, so the list is measured and laid out by
        // hand; otherwise findViewHolderForAdapterPosition(0) finds no bound row and returns null.
        trainers.measure(0, 0);
        trainers.layout(0, 0, 1080, 600);
        android.view.View row = trainers.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.play).performClick();
        // The player's playback thread is captured while the row still holds its player, so the
        // test can watch that thread after the tab switch.
        Thread playback = ((com.google.android.exoplayer2.ExoPlayer) ((com.google.android.exoplayer2.ui.PlayerView) row.findViewById(R.id.videoView)).getPlayer()).getPlaybackLooper().getThread();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_programs_auth);
        AppHarness.idle(500);
        // Waits up to 5 s for the thread to end; it only ends once the player is released and its
        // looper quits, so a still-running thread means Home kept the video alive.
        playback.join(5000);
        assertFalse(playback.isAlive());
    }
}
