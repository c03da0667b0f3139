package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.WorkoutProgramActivity;
import com.cymeno.fitway.customer.challenge.HomeFragment;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/**
 * The home job: a signed-in club member starts on MainActivity's HomeFragment, which lays its
 * sections out in the server's order, fills them and opens the screen an "At Home" entry names.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardJobTest {

    /** The server's section names and the views HomeFragment.loadDashboardLayout puts for them. */
    private static final Map<String, Integer> SECTION_VIEWS = new HashMap<>();

    static {
        SECTION_VIEWS.put("Banner", R.id.viewPagerCardView);
        SECTION_VIEWS.put("Store", R.id.at_home_store_header_layout);
        SECTION_VIEWS.put("At Home", R.id.at_home_header_layout);
        SECTION_VIEWS.put("Track Workouts", R.id.track_workout_layout);
        SECTION_VIEWS.put("Nearby Clubs", R.id.gyms_option);
        SECTION_VIEWS.put("Today's Activities", R.id.todaysActivityOption);
        SECTION_VIEWS.put("Today's Workout Plan", R.id.workout_plan_option);
        SECTION_VIEWS.put("Today's Nutrition Plan", R.id.nutrition_plan_option);
        SECTION_VIEWS.put("Book Slots", R.id.book_slots_header_layout);
        SECTION_VIEWS.put("Wallet", R.id.wallet_option);
        SECTION_VIEWS.put("Trainer", R.id.trainerOption);
        SECTION_VIEWS.put("Blog", R.id.blogOption);
        SECTION_VIEWS.put("Group Classes", R.id.group_class_option);
        SECTION_VIEWS.put("Bookings", R.id.package_header_layout);
        SECTION_VIEWS.put("Image Based Plan", R.id.image_plan_option);
        SECTION_VIEWS.put("Renewal and Pending Payment Summary", R.id.renewalReminderOption);
    }

    @Test
    public void memberSeesSectionsInServerOrderAndAnAtHomeEntryOpensItsScreen() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));

        Activity start = AppHarness.launch();
        assertTrue(AppHarness.describe(start), start instanceof MainActivity);
        MainActivity main = (MainActivity) start;
        AppHarness.idle(3000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentMain) instanceof HomeFragment);

        // Sections: toolbar and live members first, then the server's order.
        List<Integer> expected = new ArrayList<>();
        expected.add(R.id.toolbar);
        expected.add(R.id.liveMembersLayout);
        List<String> atHome = new ArrayList<>();
        JSONArray order = ApiServer.stored("ui_sections");
        for (int i = 0; i < order.length(); i++) {
            JSONObject section = order.getJSONObject(i);
            if (section.getString("screen").equals("Customer App Dashboard Layout")) {
                expected.add(SECTION_VIEWS.get(section.getString("section_name")));
            } else {
                atHome.add(section.getString("section_name"));
            }
        }
        ViewGroup container = main.findViewById(R.id.mainLinear);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) shown.add(container.getChildAt(i).getId());
        assertEquals(expected, shown);

        // Sections filled from the server: wallet, renewal, today's nutrition, popup.
        assertEquals("1,500", ((TextView) main.findViewById(R.id.balance)).getText().toString());
        String shownHome = AppHarness.describe(main);
        assertTrue(shownHome, shownHome.contains("350.0 kcal") && shownHome.contains("P : 12.0 gm"));
        assertEquals("No pending amount", ((TextView) main.findViewById(R.id.txt_total_balance)).getText().toString());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup != null && popup.isShowing());
        popup.dismiss();

        // The Home tab comes back while its background loads may run beside a layout pass: the diet
        // list the rows are bound from changes only on the main thread, and the row shows again.
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.nav_programs_auth);
        AppHarness.idle(500);
        ShadowLooper background = Shadows.shadowOf(main.backgroundHandler.getLooper());
        background.pause();
        tabs.setSelectedItemId(R.id.nav_home_auth);
        // Frames run as the clock moves: the main thread lays the Home tab out while its loads wait.
        for (int i = 0; i < 40 && main.findViewById(R.id.nutritionPlanRecyclr) == null; i++) Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        RecyclerView.Adapter<?> diet = ((RecyclerView) main.findViewById(R.id.nutritionPlanRecyclr)).getAdapter();
        int rows = diet.getItemCount();
        background.idle();
        assertTrue(rows > 0);
        assertEquals(rows, diet.getItemCount());
        background.unPause();
        AppHarness.idle(3000);
        assertTrue(AppHarness.describe(main).contains("350.0 kcal"));

        // Unread notifications on the server switch the toolbar to the badged bell. The count is
        // asked for on every return to the screen; returning once more makes sure the toolbar menu
        // already exists (on the first resume the stand-in may answer before the first frame).
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment home = fragments.findFragmentById(R.id.fragmentMain);
        fragments.beginTransaction().setMaxLifecycle(home, Lifecycle.State.STARTED).commitNow();
        fragments.beginTransaction().setMaxLifecycle(home, Lifecycle.State.RESUMED).commitNow();
        AppHarness.idle(1500);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.bell_notification).isVisible());
        assertFalse(menu.findItem(R.id.bell).isVisible());

        // "At Home" entries in the server's order; "Workout Programs" asks the server and, no program bought, opens the shop.
        RecyclerView grid = main.findViewById(R.id.athomeRecyclr);
        assertEquals(atHome.size(), grid.getAdapter().getItemCount());
        int programs = -1;
        for (int i = 0; i < atHome.size(); i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name);
            assertEquals(atHome.get(i), name.getText().toString());
            if (atHome.get(i).equals("Workout Programs")) programs = i;
        }
        grid.findViewHolderForAdapterPosition(programs).itemView.performClick();
        AppHarness.idle(2000);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WorkoutProgramActivity.class.getName(), opened.getComponent().getClassName());
    }
}
