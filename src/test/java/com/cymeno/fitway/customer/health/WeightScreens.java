package com.cymeno.fitway.customer.health;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import fitway.stub.AppHarness;

/** Opens the weight screens the way the app does and stores records as the scale screen saves them. */
final class WeightScreens {
    private WeightScreens() {
    }

    /** Opens the weight screens with the extra that the dashboard ("weight_history_fragment") or the add-device screen sends. */
    static WeightActivity open(String fragment) throws Exception {
        HealthSession.signIn();
        HealthSession.bind(DataSyncService.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WeightActivity.class)
                .putExtra("fragment", fragment);
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class, intent).setup().get();
        AppHarness.idle(500);
        return activity;
    }

    /** A record with weight, body fat and BMI and the named metrics. */
    static void store(int serverId, float weight, float fat, float bmi, long time) throws Exception {
        HealthSession.signIn();
        JSONArray metrics = new JSONArray()
                .put(new JSONObject().put("name", "WEIGHT").put("value", String.valueOf(weight)))
                .put(new JSONObject().put("name", "BMI").put("value", String.valueOf(bmi)))
                .put(new JSONObject().put("name", "BODYFATRATE").put("value", String.valueOf(fat)));
        DatabaseManager.getInstance().settingsDao.insertRecord(new SortableEntry(0, serverId, weight, fat, bmi, metrics, time));
    }
}
