/*
 * Opens the code entry screen as the on-demand flow does and checks that Done leaves it open while
 * the code field is empty, then finishes it with the typed code once one is entered.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.ScannedBarcodeActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The mirror code screen hands a read code back with result 300; an empty code is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScannedBarcodeTest {

    @Test
    public void codeIsHandedBackOnlyWhenEntered() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScannedBarcodeActivity.class)
                .putExtra("from", "onDemand");
        ScannedBarcodeActivity activity = Robolectric.buildActivity(ScannedBarcodeActivity.class, intent).setup().get();
        // With no text in the code field the click must not finish the activity.
        activity.findViewById(R.id.doneButton).performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.codeInput)).setText(" MIRROR-7 ");
        // The typed code has surrounding spaces; the returned extra must hold it trimmed.
        activity.findViewById(R.id.doneButton).performClick();
        assertTrue(activity.isFinishing());
        // Result code 300 and the "barcodeId" extra are what the screen's caller reads back.
        assertEquals(300, Shadows.shadowOf(activity).getResultCode());
        assertEquals("MIRROR-7", Shadows.shadowOf(activity).getResultIntent().getStringExtra("barcodeId"));
    }
}
