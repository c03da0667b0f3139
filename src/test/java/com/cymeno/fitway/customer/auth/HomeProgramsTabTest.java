package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.MusicControlActivity;
import com.cymeno.fitway.customer.challenge.HomeFragment2;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/**
 * MainActivity's programs tab: HomeFragment2 loads the mindfulness programs from the server (after
 * AppSetup's network check, which pings the API host with /system/bin/ping), stores them, lists them
 * and searches them by title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeProgramsTabTest {

    @Test
    public void programsTabListsTheServersProgramsAndSearchesByTitle() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
        JSONArray programs = ApiServer.stored("mindfulness");
        // Nothing stored from an earlier session: what the tab shows is what it loads now.
        WorkoutRepository.getInstance(RuntimeEnvironment.getApplication()).savePrograms(RuntimeEnvironment.getApplication(), new JSONArray());
        Activity start = AppHarness.launch();
        assertTrue(AppHarness.describe(start), start instanceof MainActivity);

        ((BottomNavigationView) start.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_programs_auth);
        AppHarness.idle(3000);
        assertTrue(((MainActivity) start).getSupportFragmentManager().findFragmentById(R.id.fragmentMain) instanceof HomeFragment2);
        RecyclerView list = start.findViewById(R.id.mindfulness_recycler_view);
        // On a loaded machine the load (after the network check) may take longer than the wait above.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() < programs.length(); i++) AppHarness.idle(250);
        assertTrue(programs.length() > 0);
        assertEquals(programs.length(), list.getAdapter().getItemCount());
        assertEquals(programs.length(), PrefsHelper.loadMindfulness(start).length());
        assertTrue(AppHarness.describe(start), AppHarness.describe(start).contains("10 min"));
        // On a phone the banner leaves the search field and a whole first row above the tab bar.
        int[] row = new int[2], tabs = new int[2];
        list.getChildAt(0).getLocationInWindow(row);
        start.findViewById(R.id.bottom_navigation).getLocationInWindow(tabs);
        assertTrue(row[1] + " + " + list.getChildAt(0).getHeight() + " > " + tabs[1], row[1] + list.getChildAt(0).getHeight() <= tabs[1]);

        // The query is lowercased before it is matched, so "CALM" finds "Evening calm".
        EditText search = start.findViewById(R.id.search_edit_text);
        search.setText("CALM");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("no such program");
        assertEquals(0, list.getAdapter().getItemCount());

        // The row that "box" finds opens that program, not the first of the whole list.
        search.setText("box");
        AppHarness.idle(500);
        AppHarness.hostBoundServices();
        PhoneSizeLists.tap(list.getChildAt(0));
        Activity player = AppHarness.follow(start, 3);
        assertTrue(AppHarness.describe(player), player instanceof MusicControlActivity && AppHarness.describe(player).contains("Box breathing"));
    }
}
