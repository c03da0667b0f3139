package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.bodycomposition.WeightAdapter;
import com.cymeno.fitway.customer.model.Measurement2;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

/** The weight screens colour each metric against its range; body fat and weight ranges depend on sex and height. */
@RunWith(RobolectricTestRunner.class)
public class WeightRulesTest {
    private WeightActivity activity;

    private int colour(int gender, int height, String name, String value) {
        UserProfile2 profile = DatabaseManager.getInstance().getUserSettings();
        profile.setGender(gender);
        profile.setHeight(height);
        WeightAdapter adapter = new WeightAdapter(Collections.singletonList(new Measurement2(name, value)), profile,
                new HashMap<>(), item -> { }, activity);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder((WeightAdapter.ViewHolder) row, 0);
        return ((ColorDrawable) row.itemView.findViewById(R.id.measure_highlighter).getBackground()).getColor();
    }

    @Test
    public void metricsAreColouredByTheirRanges() throws Exception {
        activity = WeightScreens.open("weight_history_fragment");
        int blue = activity.getColor(R.color.blue_A400), green = activity.getColor(R.color.green_A400),
                deepGreen = activity.getColor(R.color.green_A700), orange = activity.getColor(R.color.orange_400),
                red = activity.getColor(R.color.red_400);

        // BMI: under 18.5 low, up to 25 healthy, from 25 high; a missing (zero) BMI is not "low".
        assertEquals(blue, colour(2, 165, "BMI", "17.0"));
        assertEquals(green, colour(2, 165, "BMI", "24.9"));
        assertEquals(red, colour(2, 165, "BMI", "25.0"));
        assertEquals(red, colour(2, 165, "BMI", "0"));

        // Body fat: 21 % is high for gender 1 and healthy otherwise.
        assertEquals(green, colour(1, 165, "BODYFATRATE", "15"));
        assertEquals(orange, colour(1, 165, "BODYFATRATE", "21"));
        assertEquals(red, colour(1, 165, "BODYFATRATE", "26"));
        assertEquals(blue, colour(2, 165, "BODYFATRATE", "15"));
        assertEquals(green, colour(2, 165, "BODYFATRATE", "21"));
        assertEquals(orange, colour(2, 165, "BODYFATRATE", "31"));

        // Weight against the ideal from height: 0.7 * (180 - 80) = 70 kg for gender 1.
        assertEquals(blue, colour(1, 180, "WEIGHT", "56"));
        assertEquals(deepGreen, colour(1, 180, "WEIGHT", "70"));
        assertEquals(orange, colour(1, 180, "WEIGHT", "80"));
        assertEquals(red, colour(1, 180, "WEIGHT", "84"));

        // Protein above the range is adequate and below it low; visceral fat 9.05 is above the low
        // band; a metabolic age above the member's own (born 1992) is older.
        assertEquals(deepGreen, colour(1, 165, "PROTEIN", "19"));
        assertEquals(blue, colour(2, 165, "PROTEIN", "15"));
        assertEquals(orange, colour(1, 165, "VISCERALFAT", "9.05"));
        assertEquals(orange, colour(2, 165, "METABOLICAGE", "60"));
    }

    @Test
    public void proteinInItsRangeIsStandardForGender2Too() throws Exception {
        activity = WeightScreens.open("weight_history_fragment");
        assertEquals(activity.getColor(R.color.green_A400), colour(2, 165, "PROTEIN", "17"));
    }
}
