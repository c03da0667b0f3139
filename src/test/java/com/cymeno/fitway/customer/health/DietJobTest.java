package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.CaloriesActivity;
import com.cymeno.fitway.customer.activities.SearchFoodActivity;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Diet: the day's plan and targets, finding a food and adding it, marking consumed, deleting. */
@RunWith(RobolectricTestRunner.class)
public class DietJobTest {

    @Test
    public void showsPlanFindsAndAddsFoodMarksAndDeletes() throws Exception {
        HealthSession.signIn();
        CaloriesActivity calories = Robolectric.buildActivity(CaloriesActivity.class).setup().get();
        RecyclerView meals = HealthSession.rows(calories.findViewById(R.id.recycler), 1);
        RecyclerView foods = HealthSession.rows(meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planList), 1);
        String shown = HealthSession.texts(meals);
        assertTrue(shown, shown.contains("Breakfast") && shown.contains("350 kcal") && shown.contains("Oats"));

        // A planned food's quantity being typed as "." neither crashes nor is added.
        foods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.quantity)).setText(".");
        edit.findViewById(R.id.add).performClick();
        assertTrue(edit.isShowing());
        edit.findViewById(R.id.cancel).performClick();

        // "Add food" opens the search for that meal.
        meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addFood).performClick();
        Intent search = Shadows.shadowOf(calories).getNextStartedActivity();
        assertEquals(SearchFoodActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("type", 0));

        SearchFoodActivity searchScreen = Robolectric.buildActivity(SearchFoodActivity.class, search).setup().get();
        // Part of a name, in any case, finds the food.
        ((EditText) searchScreen.findViewById(R.id.search)).setText("ban");
        searchScreen.findViewById(R.id.searchQueary).performClick();
        RecyclerView found = HealthSession.rows(searchScreen.findViewById(R.id.friend_recycler), 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(HealthSession.texts(found), HealthSession.texts(found).contains("Banana"));

        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.quantity)).setText("2");
        dialog.findViewById(R.id.add).performClick();
        JSONArray added = waitFor("diet_added", 1);
        assertTrue(added.toString(), added.toString().contains("\"foodId\":12") && added.toString().contains("\"type\":1"));
        // The day's totals take in the stored foods: 350 kcal of oats and two bananas of 105.
        CaloriesActivity again = Robolectric.buildActivity(CaloriesActivity.class).setup().get();
        RecyclerView meal = HealthSession.rows(again.findViewById(R.id.recycler), 1);
        HealthSession.rows(meal.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planList), 2);
        assertTrue(HealthSession.texts(meal), HealthSession.texts(meal).contains("560 kcal") && HealthSession.texts(meal).contains("Banana"));

        // The note tab adds a free-text entry to the meal instead of a food.
        SearchFoodActivity noteScreen = Robolectric.buildActivity(SearchFoodActivity.class, search).setup().get();
        noteScreen.findViewById(R.id.note).performClick();
        ((EditText) noteScreen.findViewById(R.id.noteEdit)).setText("Green salad");
        noteScreen.findViewById(R.id.addNote).performClick();
        added = waitFor("diet_added", 2);
        assertTrue(added.toString(), added.toString().contains("\"notes\":\"Green salad\""));

        // Ticking the food marks it consumed: after the day's reload it stays ticked and locked.
        foods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_box).performClick();
        for (int i = 0; i < 20 && foods.getAdapter().getItemCount() < 3; i++)
            foods = HealthSession.rows(HealthSession.rows(meals, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planList), 3);
        CheckBox ticked = foods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_box);
        assertTrue(ticked.isChecked() && !ticked.isEnabled());
        assertEquals(1, ApiServer.stored("diet_plan_items").getJSONObject(0).getInt("isConsumed"));
        // The added banana's delete control removes it alone; the plan's oats and the note stay.
        foods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price_text).performClick();
        for (int i = 0; i < 50 && ApiServer.stored("diet_added").length() > 1; i++) AppHarness.idle(100);
        assertFalse(ApiServer.stored("diet_added").toString(), ApiServer.stored("diet_added").toString().contains("Banana"));
        assertEquals(1, ApiServer.stored("diet_added").length());
        assertEquals(1, ApiServer.stored("diet_plan_items").length());

        // The dashboard's diet list shows the day's own items: the oats, no banana.
        String diet = HealthSession.texts(HealthSession.rows(HealthSession.dashboard().findViewById(R.id.nutritionPlanRecyclr), 1));
        assertTrue(diet, diet.contains("Oats") && !diet.contains("Banana"));
    }

    private static JSONArray waitFor(String collection, int n) throws Exception {
        JSONArray items = ApiServer.stored(collection);
        for (int i = 0; i < 50 && items.length() < n; i++) {
            AppHarness.idle(100);
            items = ApiServer.stored(collection);
        }
        return items;
    }
}
