/*
 * The first two tests open a stored record's detail, choose the share menu item to open the share
 * card, lay out the window and press its share button. They then inspect the started chooser: its
 * wrapped ACTION_SEND intent carries the caption text and an image Uri under the app's ".provider"
 * authority that can be opened and read. The last two tests build the share-card adapter and the
 * comparison adapter directly and bind one protein row of 17 to check that it is rated Standard.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.bodycomposition.BodyCompositionAdapter;
import com.cymeno.fitway.customer.bodycomposition.BodyMetricAdapter;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import fitway.stub.AppHarness;

/** A record's detail shares a picture of its metrics card. */
@RunWith(RobolectricTestRunner.class)
public class WeightShareJobTest {

    @Test
    public void shareSendsTheRecord() throws Exception {
        // Resets the file provider roots through ClubsSession before anything is stored or opened,
        // ahead of the provider lookup that sharing performs.
        ClubsSession.forgetFileProviderRoots();
        WeightScreens.store(0, 72.4f, 18.2f, 26.6f, System.currentTimeMillis());
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);
        // Clicking the row itself, not its goal_text control, opens the record's detail.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.idle(300);
        // Waits for the detail's metrics list so the share item acts on a filled detail.
        HealthSession.rows(activity.findViewById(R.id.weight_measure_info_recycler_view), 3);

        // The detail's share item opens the share card, whose share button sends a picture of it.
        Shadows.shadowOf(activity).clickMenuItem(R.id.share);
        AppHarness.idle(300);
        RecyclerView card = HealthSession.rows(activity.findViewById(R.id.single_weight_metric), 3);
        // The decor view is laid out explicitly so the card has a size before the share button
        // turns it into a picture.
        HealthSession.layout(activity.getWindow().getDecorView());
        assertTrue(HealthSession.texts(card), HealthSession.texts(card).contains("Body Fat"));
        activity.findViewById(R.id.share).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser; the actual send intent is nested under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Today's Weight Metric", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSendsTheImageThroughTheProvider() throws Exception {
        ClubsSession.forgetFileProviderRoots();
        WeightScreens.store(0, 72.4f, 18.2f, 26.6f, System.currentTimeMillis());
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.idle(300);
        Shadows.shadowOf(activity).clickMenuItem(R.id.share);
        AppHarness.idle(300);
        HealthSession.rows(activity.findViewById(R.id.single_weight_metric), 3);
        HealthSession.layout(activity.getWindow().getDecorView());
        activity.findViewById(R.id.share).performClick();
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // EXTRA_STREAM holds the image Uri. Its authority must be the package name plus
        // ".provider", and read() returning something other than -1 shows the file behind it holds
        // at least one byte.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", image.getAuthority());
        assertTrue(activity.getContentResolver().openInputStream(image).read() >= 0);
    }

    /** The texts of the one card the adapter shows for a 17 % protein reading of a member of gender 2. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String proteinCard(RecyclerView.Adapter adapter) {
        // View type 0 and a bare FrameLayout parent are enough to inflate one row; binding
        // position 0 shows the adapter's single metric.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(ApplicationProvider.getApplicationContext()), 0);
        adapter.onBindViewHolder(row, 0);
        return HealthSession.texts(row.itemView);
    }

    private static JSONArray protein() throws Exception {
        // The value here is the number 17.0, whereas WeightScreens.store writes its values as
        // strings.
        return new JSONArray().put(new JSONObject().put("name", "PROTEIN").put("value", 17.0));
    }

    @Test
    public void shareCardRatesProteinInItsRangeStandard() throws Exception {
        // The adapter is built outside any activity, so the rating is checked without a screen; 2
        // and 165 are the same gender and height the helper's javadoc names.
        BodyCompositionAdapter card = new BodyCompositionAdapter(60.0, 2, 165, 30);
        card.setItems(protein());
        String texts = proteinCard(card);
        assertTrue(texts, texts.contains("Standard"));
    }

    @Test
    public void comparisonRatesProteinInItsRangeStandard() throws Exception {
        BodyMetricAdapter card = new BodyMetricAdapter(60.0, 2, 165, 30);
        card.setMetrics(protein());
        // Both the metrics and the reference data get the same protein reading, so the comparison
        // row has a value on each side.
        card.setReferenceData(protein());
        String texts = proteinCard(card);
        assertTrue(texts, texts.contains("Standard"));
    }
}
