/*
 * Reads the stored profile, shows its name and user id as text, and encodes the user id as a QR
 * matrix. That matrix is turned pixel by pixel into a bitmap for the image view. Without a profile
 * both texts are blank and no image is drawn.
 */
package com.cymeno.fitway.customer.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Opened from Settings: shows the member's code (the user id) as a QR image that the club's front
 * desk scans, with the code as text below it.
 */
public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        UserProfile2 profile = UserWeightDao.getInstance(this).getProfile();
        ((TextView) findViewById(R.id.qr_member_name)).setText(profile != null ? profile.getName() : "");
        ((TextView) findViewById(R.id.qr_member_code)).setText(profile != null ? String.valueOf(profile.getUserId()) : "");
        // With no profile there is no id to encode, so the method stops after blanking the texts.
        if (profile == null) return;
        try {
            // The size asked for is 512 by 512, but the loops below read the width and height back
            // from the matrix instead of assuming them.
            BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(profile.getUserId()), BarcodeFormat.QR_CODE, 512, 512);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Pixels are stored row by row. For example, x=3, y=2 in a 512-wide matrix
                    // lands at index 2*512+3 = 1027. Set modules are black and all others white.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ((ImageView) findViewById(R.id.qr_code_image)).setImageBitmap(Bitmap.createBitmap(pixels,
                    matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // If encoding fails, the texts are still shown and the image view keeps what the
            // layout gave it.
            e.printStackTrace();
        }
    }
}
