package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.scale.connect.WeightHistoryFragment;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Weight: records are entered by hand or measured, shown with their metrics, compared, shared, deleted and synced. */
@RunWith(RobolectricTestRunner.class)
public class WeightJobTest {

    /** Opens the weight screens with the extra that the dashboard and the add-device screen send. */
    static WeightActivity open(String fragment) throws Exception {
        HealthSession.signIn();
        HealthSession.bind(DataSyncService.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WeightActivity.class)
                .putExtra("fragment", fragment);
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class, intent).setup().get();
        AppHarness.idle(500);
        return activity;
    }

    @Test
    public void manualEntryIsStoredAndSynced() throws Exception {
        WeightActivity activity = open("weight_history_fragment");

        // With no scale saved, "record weight" opens the manual entry form.
        activity.findViewById(R.id.record_weight).performClick();
        AppHarness.idle(300);
        ((EditText) activity.findViewById(R.id.weight)).setText("70.5");
        ((EditText) activity.findViewById(R.id.body_fat)).setText("21");
        activity.findViewById(R.id.save_weight).performClick();
        AppHarness.idle(300);

        SortableEntry saved = DatabaseManager.getInstance().settingsDao.getNewestRecord();
        assertEquals(70.5f, saved.getScore(), 0.001f);
        // BMI from the profile's 165 cm: 70.5 / 1.65^2.
        assertEquals(25.9f, saved.getRatio(), 0.01f);

        // Pulling the history down uploads the record.
        ((WeightHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        JSONArray stored = new JSONArray();
        for (int i = 0; i < 50 && !stored.toString().contains("70.5"); i++) {
            AppHarness.idle(100);
            stored = ApiServer.stored("weight_records");
        }
        assertTrue(stored.toString(), stored.toString().contains("\"weight\":70.5"));
    }

    /** A stored record as the scale screen saves it: weight, body fat and BMI, with the named metrics. */
    static void store(int serverId, float weight, float fat, float bmi, long time) throws Exception {
        JSONArray metrics = new JSONArray()
                .put(new JSONObject().put("name", "WEIGHT").put("value", String.valueOf(weight)))
                .put(new JSONObject().put("name", "BMI").put("value", String.valueOf(bmi)))
                .put(new JSONObject().put("name", "BODYFATRATE").put("value", String.valueOf(fat)));
        DatabaseManager.getInstance().settingsDao.insertRecord(new SortableEntry(0, serverId, weight, fat, bmi, metrics, time));
    }

    @Test
    public void detailShowsMetricsColouredByRange() throws Exception {
        HealthSession.signIn();
        store(0, 72.4f, 18.2f, 26.6f, System.currentTimeMillis());
        WeightActivity activity = open("weight_history_fragment");
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);

        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView metrics = HealthSession.rows(activity.findViewById(R.id.weight_measure_info_recycler_view), 3);
        String shown = HealthSession.texts(metrics);
        assertTrue(shown, shown.contains("Body Fat") && shown.contains("26.6"));
        // A BMI of 26.6 lies above the healthy band and is shown red.
        View bmiRow = metrics.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getColor(R.color.red_400),
                ((ColorDrawable) bmiRow.findViewById(R.id.measure_highlighter).getBackground()).getColor());
    }

    @Test
    public void historyComparesNewestWithOldest() throws Exception {
        HealthSession.signIn();
        long day = 24L * 3600 * 1000;
        store(0, 80.0f, 25.0f, 29.4f, System.currentTimeMillis() - 3 * day);
        store(0, 78.5f, 24.0f, 28.8f, System.currentTimeMillis());
        WeightActivity activity = open("weight_history_fragment");
        HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 2);
        AppHarness.idle(300);

        // The bar compares the newest record with the oldest one: 80.0 - 78.5 kg and 25 - 24 % fat.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weight_comparision).getVisibility());
        assertEquals("+1.5", ((TextView) activity.findViewById(R.id.weight_difference)).getText().toString());
        assertEquals("+1.0", ((TextView) activity.findViewById(R.id.body_fat_difference)).getText().toString());
    }

    @Test
    public void shareSendsTheRecord() throws Exception {
        HealthSession.signIn();
        store(0, 72.4f, 18.2f, 26.6f, System.currentTimeMillis());
        WeightActivity activity = open("weight_history_fragment");
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        HealthSession.rows(activity.findViewById(R.id.weight_measure_info_recycler_view), 3);

        // The detail's share item opens the share card, whose share button sends a picture of it.
        Shadows.shadowOf(activity).clickMenuItem(R.id.share);
        RecyclerView card = HealthSession.rows(activity.findViewById(R.id.single_weight_metric), 3);
        HealthSession.layout(activity.getWindow().getDecorView());
        assertTrue(HealthSession.texts(card), HealthSession.texts(card).contains("Body Fat"));
        activity.findViewById(R.id.share).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Today's Weight Metric", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deletingASyncedRecordRemovesItOnTheServer() throws Exception {
        WeightActivity activity = open("weight_history_fragment");
        // A sync brings the server's record (id 801) into the history.
        WeightHistoryFragment fragment = (WeightHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment");
        fragment.onRefresh();
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);
        assertEquals(801, DatabaseManager.getInstance().settingsDao.getNewestRecord().getPriority());

        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goal_text).performClick();
        for (int i = 0; i < 50 && DatabaseManager.getInstance().settingsDao.count() > 0; i++) AppHarness.idle(100);
        assertEquals(0, DatabaseManager.getInstance().settingsDao.count());
        assertFalse(ApiServer.stored("weight_records").toString().contains("\"id\":801"));
        HealthSession.rows(history, 0);
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
