/*
 * Robolectric tests of the member's codes. Each test starts signed in on MainActivity, held in
 * main, and reaches the dashboard toolbar inside the fragmentMain fragment. One test types a club
 * code on ScannedBarcodeActivity and expects the access-granted text. The other opens
 * QRCodeActivity through settings and decodes the image shown with ZXing, expecting the member id
 * 7.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.QRCodeActivity;
import com.cymeno.fitway.customer.activities.ScannedBarcodeActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.mycfitness.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** The member's codes: a club code typed on the dashboard's scanner checks the member in; Settings → QR draws the member's id. */
@RunWith(RobolectricTestRunner.class)
public class MemberCodeJobTest {

    /**
     * Set by startSignedIn before each test and used by both tests to reach the dashboard.
     */
    private MainActivity main;

    @Before
    public void startSignedIn() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
        Activity start = AppHarness.launch();
        assertTrue(AppHarness.describe(start), start instanceof MainActivity);
        main = (MainActivity) start;
        // Gives the dashboard two seconds of posted work and loading before a test touches it.
        AppHarness.idle(2000);
    }

    private Toolbar dashboardToolbar() {
        // The toolbar belongs to the fragment's view, so it is looked up there rather than in the
        // activity's own layout.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar);
    }

    @Test
    public void aClubCodeTypedOnTheScannerChecksTheMemberIn() throws Exception {
        Toolbar toolbar = dashboardToolbar();
        assertTrue(toolbar.getMenu().findItem(R.id.scanner).isVisible());
        // performIdentifierAction fires the scanner item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.scanner, 0);
        Activity screen = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(screen), screen instanceof ScannedBarcodeActivity);

        AuthScreens.type(screen, R.id.codeInput, "1");
        AuthScreens.click(screen, R.id.doneButton);
        assertFalse(screen.isFinishing());
        // The result is read from the screen's description text, which must contain the
        // access_granted string.
        assertTrue(AppHarness.describe(screen), AppHarness.describe(screen).contains(screen.getString(R.string.access_granted)));
    }

    @Test
    public void theQrEntryDrawsTheMembersIdAsAQrImage() throws Exception {
        dashboardToolbar().performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        settings.findViewById(R.id.qr_option).performClick();
        Activity screen = AppHarness.follow(settings, 3);
        assertTrue(AppHarness.describe(screen), screen instanceof QRCodeActivity);

        // Takes the bitmap from the ImageView's BitmapDrawable.
        Bitmap image = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the pixels row by row, using the image width as the stride, into one int per
        // pixel.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // ZXing binarizes the luminance and must read back exactly "7".
        assertEquals("7", new QRCodeReader().decode(read).getText());
    }
}
