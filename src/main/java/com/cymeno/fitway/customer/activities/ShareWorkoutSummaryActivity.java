/*
 * Shows a workout photo, given by the "attachment-url" extra, with a summary fetched through
 * ApiRequests.fetchUserSummary and ShareSummaryCallback. Tapping the footer captures the content
 * layout as a bitmap, writes it as a PNG to a fixed file in a Screenshots folder on external
 * storage, and, if the file exists, opens a share chooser with a FileProvider URI. Without the
 * extra the screen leaves at once. The background handler's looper is quit in onDestroy.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.MaterialCardItemBinding;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.mycfitness.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

public class ShareWorkoutSummaryActivity extends AppCompatActivity {
    Handler backgroundHandler, mainHandler;
    MaterialCardItemBinding binding;
    /**
     * Both paths are built once, when the class loads. Every capture overwrites the same
     * myWorkout.png.
     */
    static final String screenshotsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
    static final File workoutImageFile = new File(screenshotsDir, "myWorkout.png");

    private void loadSummary() {
        // The summary request is started on the background handler; ShareSummaryCallback is given
        // this activity.
        backgroundHandler.post(() -> ApiRequests.fetchUserSummary(getApplicationContext(), new ShareSummaryCallback(this)));
    }

    private void shareWorkoutImage() {

        // A content URI from the app's file provider, which the receiving app can open with the
        // read grant below.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", workoutImageFile);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        share.putExtra(Intent.EXTRA_TEXT, "Look at my awesome workout");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share images..."));
    }

    /**
     * Turns a millisecond count into minutes and seconds with two-digit seconds, padding minutes
     * under 10 with a zero. 65000 gives "01:05", 754000 gives "12:34", and 3723000 gives "62:03"
     * because minutes are never folded into hours.
     */
    public String formatDuration(int duration) {
        if(TimeUnit.MILLISECONDS.toMinutes(duration) < 10) {
            if (TimeUnit.MILLISECONDS.toSeconds(duration) % 60 < 10)
                return "0" + TimeUnit.MILLISECONDS.toMinutes(duration) + ":" + "0" + TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
            else
                return "0" + TimeUnit.MILLISECONDS.toMinutes(duration) + ":" + TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        }
        if(TimeUnit.MILLISECONDS.toSeconds(duration) % 60 < 10)
            return TimeUnit.MILLISECONDS.toMinutes(duration) + ":" + "0" + TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        else
            return TimeUnit.MILLISECONDS.toMinutes(duration) + ":" + TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
    }

    public Bitmap getViewBitmap(View view)
    {
        view.setDrawingCacheEnabled(true);
        // The cache is copied before it is disabled, because disabling it can free the bitmap that
        // getDrawingCache returned.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        File file = new File(screenshotsDir);
        if (!file.exists()){
            file.mkdirs();
        }

        try{
            // Any failure, including missing storage permission, is printed and the image file is
            // removed, so no earlier or partial image is shared.
            FileOutputStream outputStream = new FileOutputStream(workoutImageFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        }catch(Exception e){
            e.printStackTrace();
            workoutImageFile.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_workout_summary);
        mainHandler = HandlerFactory.createMainHandler(this);
        backgroundHandler = HandlerFactory.createBackgroundHandler("share_workout_summary_activity_bg_handler");

       if(!getIntent().hasExtra("attachment-url"))
           onBackPressed();
       else{
           binding.footerText.setOnClickListener(v -> {
               saveBitmap(getViewBitmap(binding.contentLayout));
               if (workoutImageFile.exists())
                   shareWorkoutImage();
           });
           binding.dateText.setOnClickListener(v -> onBackPressed());

           ColorDrawable placeholder = new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.grey_700));
           Glide.with(binding.getRoot().getContext())
                   .load(getIntent().getStringExtra("attachment-url"))
                   .apply(new RequestOptions()
                           .placeholder(placeholder).error(placeholder)).into(binding.photoImage);
           backgroundHandler.post(this::loadSummary);
       }
    }

    @Override
    protected void onDestroy() {
        // quitSafely lets messages already due on the background thread finish, then stops its
        // looper so the thread can end.
        backgroundHandler.getLooper().quitSafely();
        super.onDestroy();
    }
}
