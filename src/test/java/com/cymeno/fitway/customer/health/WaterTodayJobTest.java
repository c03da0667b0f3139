/*
 * Drives the water flow from the dashboard. It reads the banner subtitle through the main
 * fragment's data binding, clicks the banner footer and follows the started activity to
 * WaterActivity. There it opens the first history row, checks that it is today's, taps the first
 * glass, and reads today's water record back from the DAO to confirm that a quarter litre was
 * stored. The steps must run in this order, because each screen is reached only from the one
 * before.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.WaterActivity;
import com.cymeno.fitway.customer.binding.HomeBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** Water from the dashboard: the card shows the member's water goal, and today's row takes a glass. */
@RunWith(RobolectricTestRunner.class)
public class WaterTodayJobTest {

    @Test
    public void cardShowsTheGoalAndTodaysRowTakesAGlass() throws Exception {
        Activity main = HealthSession.dashboard();
        // The binding comes from the fragment's root view, so this works only after
        // HealthSession.dashboard has laid out fragmentMain; a missing fragment throws here.
        HomeBinding home = DataBindingUtil.getBinding(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView());
        // The member's goal is 2 litres, 8 glasses of 0.25.
        assertEquals("Goal 8 glasses", home.bannerSubtitle.getText().toString());

        home.bannerFooter.performClick();
        Activity water = AppHarness.follow(main, 2);
        // AppHarness.describe is the failure message, so a wrong screen is named rather than
        // reported as a bare false.
        assertTrue(AppHarness.describe(water), water instanceof WaterActivity);
        RecyclerView days = HealthSession.rows(water.findViewById(R.id.water_history_recycler_view), 1);
        // Rows are read only after HealthSession.rows returns, so the view holder at position 0 is
        // expected to exist; if it is null, itemView throws.
        View today = days.findViewHolderForAdapterPosition(0).itemView;
        // The failure message holds the text of every row, which shows what came first when
        // today's row is not at position 0.
        assertTrue(HealthSession.texts(days), HealthSession.texts(today).contains("Today"));
        today.performClick();
        RecyclerView glasses = HealthSession.rows(water.findViewById(R.id.water_glass_recycler_view), 1);
        glasses.findViewHolderForAdapterPosition(0).itemView.performClick();   // the empty glass
        // getDistance carries the water amount here, so one tap on the empty glass must give 0.25,
        // one glass of the 8-glass, 2 litre goal. The 0.001 tolerance absorbs float rounding.
        assertEquals(0.25f, DatabaseManager.getInstance().waterDao.getTodayOrNew().getDistance(), 0.001f);
    }
}
