// Stand-in for the edmodo image cropper's CropImageActivity: picks a picture when none is given, shows it, and on "Crop" writes the centred crop (aspect, min and max size applied) to the cache folder.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 200;
    private Uri source;
    private Bitmap bitmap;
    private CropImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new CropImageView(this);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        setContentView(layout);

        source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Only a gallery chooser is offered here, while the library's picker can also list
            // camera apps.
            startActivityForResult(Intent.createChooser(pick, "Select source"), PICK_IMAGE);
        } else {
            load();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) return;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        source = data.getData();
        load();
    }

    private void load() {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // The picture is decoded at full size and not turned by its EXIF orientation, which
            // the library does.
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            fail(new IOException("Failed to load sampled bitmap: " + source));
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * This stub always crops the largest centred area of the asked aspect, with no crop window for
     * the user to move or resize as in the library.
     */
    private void crop() {
        if (bitmap == null) return;
        Intent in = getIntent();
        int[] aspect = in.getIntArrayExtra("aspect");
        int[] min = in.getIntArrayExtra("min");
        int[] max = in.getIntArrayExtra("max");
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (in.getBooleanExtra("fixAspectRatio", false) && aspect != null) {
            if ((long) w * aspect[1] > (long) h * aspect[0]) {
                w = h * aspect[0] / aspect[1];
            } else {
                h = w * aspect[1] / aspect[0];
            }
        }
        if (min != null && (w < min[0] || h < min[1])) {
            fail(new IllegalArgumentException("Picture is smaller than " + min[0] + "x" + min[1]));
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (max != null && (w > max[0] || h > max[1])) {
            float scale = Math.min((float) max[0] / w, (float) max[1] / h);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        }
        try {
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out));
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            fail(e);
        }
    }

    private void fail(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
