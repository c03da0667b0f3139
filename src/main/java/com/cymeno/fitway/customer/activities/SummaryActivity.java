/*
 * Shows the summary of a finished or saved workout and lets the user save, delete or share it.
 * onStart reads the figures from the intent extras, falls back to zero placeholders when there are
 * none, and fills the bound text views. When no runParams arrive, the screen is in doneOnly mode:
 * the main button reads DONE and just closes the screen, and the delete button asks the server to
 * change the record's state. Otherwise the main button saves runParams with heart-rate and
 * polyline data through DatabaseManager. Sharing captures the root view without its buttons,
 * writes it as a PNG to a fixed file and sends it through a chooser.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.DualButtonBinding;
import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.ConnectionStateListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class SummaryActivity extends AppCompatActivity {

    /**
     * This is a fixed location under external storage, so every share overwrites the same
     * myFile.png.
     */
    static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
    static final File SCREENSHOT_FILE = new File(SCREENSHOT_DIR, "myFile.png");

    List<RunParams> runParams;
    private String heartRate;
    private String polyline;
    DualButtonBinding binding;
    int workoutType;
    /**
     * This is true when the screen opens without runParams; it makes the main button and the image
     * close the screen and lets the delete button contact the server.
     */
    boolean doneOnly = false;
    /**
     * The value stays -1 unless the extras supply an id.
     */
    int workoutId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_summary);
    }

    @Override
    protected void onStart() {
        super.onStart();

        String date, calories, averageSpeed, totalDistance, runTime, averageIncline;

        // These are read in onStart, so the views are filled again each time the activity becomes
        // visible.
        Bundle args = getIntent().getExtras();

        if (args != null) {
            date = args.getString("date");
            calories = args.getString("calorie");
            averageSpeed = args.getString("averageSpeed");
            totalDistance = args.getString("totalDistance");
            runTime = args.getString("runTime");
            runParams = args.getParcelableArrayList("runParams");
            workoutType = args.getInt("workoutType");
            averageIncline = args.getString("averageIncline");
            // The id extra must be a numeric string, because a missing or non-numeric value makes
            // parseInt throw.
            workoutId = Integer.parseInt(args.getString("id"));
            heartRate = args.getString("f_heartrate");
            polyline = args.getString("polyline");
        } else {
            date = "Today";
            calories = "0 kCal";
            averageSpeed = "0 km/hr";
            totalDistance = "0 km";
            runTime = "0 min";
            averageIncline = "0 %";
        }

        binding.text4.setText(date);
        binding.text3.setText(calories);
        binding.text2.setText(averageSpeed);
        binding.text5.setText(totalDistance);
        binding.text6.setText(runTime);
        binding.text1.setText(averageIncline);

        // runParams also stays null when extras exist but lack the runParams list, which likewise
        // puts the screen in doneOnly mode.
        if (runParams == null) {
            doneOnly = true;
            binding.button2.setText("DONE");
            binding.button2.setVisibility(View.VISIBLE);
        }

        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doneOnly) {
                    saveWorkout();
                } else {
                    onBackPressed();
                }
            }
        });

        // The image gives the same save-or-close action as the main button.
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doneOnly) {
                    saveWorkout();
                } else {
                    onBackPressed();
                }
            }
        });

        binding.image2.setOnClickListener(v -> shareScreenshot());
        binding.button1.setOnClickListener(v -> confirmDelete());
    }

    private void confirmDelete() {
        if (doneOnly) {
            // The local workout id is mapped to the server's record id before the request is sent.
            int recordId = DatabaseManager.getInstance().workoutDao.getServerId(workoutId);
            ApiRequests.setActiveState(this, UserWeightDao.getInstance(this).getProfile().getUserId(), recordId, new ConnectionStateListener() {
                @Override
                public void onConnected() {
                    finish();
                }

                @Override
                public void onDisconnected() {
                    finish();
                }

                @Override
                public void onNetworkChanged(boolean connected) {
                    // Only a reported reconnection deletes the local record and returns
                    // appVersionCode to the caller as the result code; every other callback just
                    // closes the screen.
                    if (connected) {
                        DatabaseManager.getInstance().workoutDao.deleteRecord((long) workoutId);
                        setResult(NetworkUtils2.appVersionCode);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            // Outside doneOnly mode nothing has been saved yet, so leaving the screen discards the
            // unsaved workout.
            onBackPressed();
        }
    }

    private void saveWorkout() {
        // Saving uses runParams, workoutType, heartRate and polyline as they were read from the
        // extras in onStart.
        DatabaseManager.getInstance().saveHeartDataWithExtra(runParams, workoutType, heartRate, polyline);
        finish();
    }

    private void shareImage() {

        // The authority is the package name plus .provider, so a FileProvider with that authority
        // must cover the Screenshots path or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", SCREENSHOT_FILE);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Look at my awesome workout");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // This grants the receiving app read access to the content uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share images..."));

    }

    //capture the root view as a bitmap, hiding the action buttons meanwhile
    public Bitmap captureScreenshot(View view) {
        // The buttons are hidden so they do not appear in the image, and they are shown again
        // after the copy is made.
        binding.image2.setVisibility(View.GONE);
        binding.button2.setVisibility(View.GONE);
        binding.button1.setVisibility(View.GONE);

        View root = view.getRootView();

        root.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = root.getDrawingCache();

        // The bitmap is copied because the cached one is released once the drawing cache is
        // disabled on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        root.setDrawingCacheEnabled(false);

        binding.image2.setVisibility(View.VISIBLE);
        binding.button2.setVisibility(View.VISIBLE);
        binding.button1.setVisibility(View.VISIBLE);

        return bitmap;
    }

    public void shareScreenshot() {
        try {
            saveBitmap(captureScreenshot(findViewById(R.id.mainLayout)));
            // The exists check skips sharing when saveBitmap deleted the file after a failed
            // write.
            if (SCREENSHOT_FILE.exists()) {
                shareImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //save bitmap to a file
    public void saveBitmap(Bitmap bitmap) {

        File imagePath = new File(SCREENSHOT_DIR);

        if(!imagePath.exists()){
            imagePath.mkdirs();
        }

        try (FileOutputStream fos = new FileOutputStream(SCREENSHOT_FILE)) {
            // PNG is lossless, so the quality value 85 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file keeps shareScreenshot from sending a broken image.
            SCREENSHOT_FILE.delete();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after super makes sure the activity closes.
        finish();
    }
}
