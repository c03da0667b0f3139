/*
 * Loads a stored weight entry on a background handler, shows it in one list and, when a different
 * entry is found, a comparison in a second list, with two header views switching between them.
 * onAttach keeps the host, onCreateView inflates the binding and onActivityCreated wires the
 * clicks and starts the load; every view change from the load is posted back through
 * activity.uiHandler. Tapping weightValue draws the scroll view's content into a bitmap, writes it
 * as a PNG to one fixed file and sends it through a share chooser using a FileProvider URI.
 * captureScrollView, saveBitmap and shareScreenshot share that single file path, so each share
 * overwrites the previous image.
 */
package com.cymeno.fitway.customer.scale.connect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.bodycomposition.BodyMetricAdapter;
import com.cymeno.fitway.customer.binding.WeightShareFragmentBinding;
import com.cymeno.fitway.customer.bodycomposition.BodyCompositionAdapter;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.AppPreferences;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.mycfitness.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows one weight entry, optionally compared with another, and shares a screenshot of the scroll
 * view. Call setRecordId before the view is created, because the background lookup uses it.
 */
public class WeightShareFragment extends Fragment {

    private WeightShareFragmentBinding binding;
    private WeightActivity activity;
    private Long recordId;
    /**
     * Fixed at construction; saveBitmap writes it and shareScreenshot turns it into a content URI.
     */
    private final File screenshotFile;
    private final String screenshotDir;

    public WeightShareFragment() {

        // The directory is under external storage root and is created by saveBitmap when missing.
        this.screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        this.screenshotFile = new File(this.screenshotDir, "myFile.png");
    }

    private Bitmap captureScrollView(ScrollView scrollView) {

        // Measures the scroll view's child, not the scroll view, so the whole scrolled content is
        // captured rather than only the visible part.
        int height = scrollView.getChildAt(0).getHeight();
        int width = scrollView.getChildAt(0).getWidth();

        // The helper takes height before width, matching this call.
        return drawViewToBitmap(scrollView, height, width);
    }

    private void shareScreenshot() {

        // The authority is the package name plus ".provider"; FileProvider.getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the file's path.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", screenshotFile);

        Intent screenshotIntent = new Intent();
        screenshotIntent.setAction(Intent.ACTION_SEND);
        screenshotIntent.putExtra(Intent.EXTRA_TEXT, "Today's Weight Metric");
        screenshotIntent.putExtra(Intent.EXTRA_STREAM, uri);
        screenshotIntent.setType("image/*");
        // The read grant lets the receiving app open the content URI without storage permission.
        screenshotIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        this.startActivity(Intent.createChooser(screenshotIntent, "Share images..."));
    }

    /**
     * The order matters: the file must be written before its URI is shared. Any exception,
     * including the RuntimeException from saveBitmap, is printed and nothing is shared, with no
     * message to the user.
     */
    private void captureAndShare() {

        try {
            Bitmap bitmap = captureScrollView(binding.scrollView);
            saveBitmap(bitmap);
            shareScreenshot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter on the calling background thread with the shown entry's metrics and the
     * other entry's data as reference, then posts only the view updates to the UI thread.
     */
    private void showComparison(SortableEntry last, SortableEntry comparedEntry, UserProfile2 currentUser, int userAge) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        BodyMetricAdapter adapter = new BodyMetricAdapter((double) last.getWeight(), currentUser.getGender(), currentUser.getHeight(), userAge);

        adapter.setMetrics(last.getPayload());
        adapter.setReferenceData(comparedEntry.getPayload());

        activity.uiHandler.post(() -> {

            // The note names the compared entry's date, not the shown entry's.
            String compareText = "Compared with " + dateFormat.format(comparedEntry.getTimestampDate());

            binding.noteText.setText(compareText);
            binding.historyList.setAdapter(adapter);
        });
    }

    /**
     * Fills shareList with the shown entry's composition and puts its date, with weekday, in
     * emptyText; only the view work is posted to the UI handler.
     */
    private void showHistory(SortableEntry userEntry, UserProfile2 currentUser, int userAge) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.getDefault());
        BodyCompositionAdapter adapter = new BodyCompositionAdapter((double) userEntry.getWeight(), currentUser.getGender(), currentUser.getHeight(), userAge);

        adapter.setItems(userEntry.getPayload());

        activity.uiHandler.post(() -> {

            binding.shareList.setAdapter(adapter);
            binding.shareList.setVisibility(View.VISIBLE);
            binding.emptyText.setText(dateFormat.format(userEntry.getTimestampDate()));
        });
    }

    /**
     * month follows Calendar's numbering, where January is 0. Age drops by one when today's month
     * and day are before the birthday's. Example: born 1990-06-10, today 2024-03-01 gives 34 - 1 = 33.
     */
    private int computeAge(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    /**
     * Paints the view's background, or white when it has none, before the view itself, so the PNG
     * has no transparent areas. Bitmap.createBitmap throws IllegalArgumentException when width or
     * height is zero, and captureAndShare catches it.
     */
    private Bitmap drawViewToBitmap(View view, int height, int width) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = view.getBackground();

        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);

        return bitmap;
    }

    /**
     * Must be called before onActivityCreated, whose background task reads recordId; a null id
     * goes to findById unchanged.
     */
    public void setRecordId(Long id) {

        this.recordId = id;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Disabled until the background task finds a comparison entry with another server id.
        this.binding.subtitle.setEnabled(false);

        // The weightUnit tab highlights itself and shows shareList; the subtitle tab below does
        // the reverse and also shows noteText.
        this.binding.weightUnit.setOnClickListener((view) -> {

            this.binding.subtitle.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.blue_500));
            this.binding.subtitle.setBackgroundColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));

            this.binding.weightUnit.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.white));
            this.binding.weightUnit.setBackground(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.background_blue_left_rounded));

            this.binding.historyList.setVisibility(View.GONE);
            this.binding.shareList.setVisibility(View.VISIBLE);
            this.binding.noteText.setVisibility(View.GONE);
        });

        this.binding.subtitle.setOnClickListener((view) -> {

            this.binding.weightUnit.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.blue_500));
            this.binding.weightUnit.setBackgroundColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));

            this.binding.subtitle.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.white));
            this.binding.subtitle.setBackground(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.background_blue_right_rounded));

            this.binding.shareList.setVisibility(View.GONE);
            this.binding.historyList.setVisibility(View.VISIBLE);
            this.binding.noteText.setVisibility(View.VISIBLE);
        });

        // dateText receives the profile name.
        this.binding.dateText.setText(DatabaseManager.getInstance().settingsDao.getProfile().getName());

        this.binding.title.setOnClickListener((view) -> this.activity.onBackPressed());

        this.binding.weightValue.setOnClickListener((view) -> this.captureAndShare());

        // The avatar is center-cropped and then given 20 pixel rounded corners.
        Glide.with(this.activity.getApplicationContext())
                .load(UserWeightDao.getInstance(this.activity.getApplicationContext()).getProfile().getProfilePic())
                .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(20)))
                .into(this.binding.avatar);

        // Database reads run on a background handler. Every view change goes back through
        // activity.uiHandler, including onBackPressed when no entry is found.
        HandlerFactory.createBackgroundHandler("weight_share_fragment_bg_handler").post(() -> {

            UserProfile2 currentUser = DatabaseManager.getInstance().settingsDao.getProfile();
            // Age uses the profile's date of birth fields as computeAge expects them.
            int userAge = this.computeAge(currentUser.getDateOfBirth().getYear(), currentUser.getDateOfBirth().getMonth(), currentUser.getDateOfBirth().getDay());

            // A null result sends the user back, see the else branch below.
            SortableEntry userEntry = UserWeightDao.getInstance(this.activity.getApplicationContext()).findById(this.recordId);

            if (userEntry != null) {
                this.showHistory(userEntry, currentUser, userAge);

                // With no saved selection the comparison falls back to the newest record in
                // settingsDao.
                final Long selectedId = AppPreferences.getSelectedWeightId(this.activity.getApplicationContext());

                SortableEntry comparedEntry;

                if (selectedId == null) {

                    comparedEntry = DatabaseManager.getInstance().settingsDao.getNewestRecord();
                } else {

                    comparedEntry = DatabaseManager.getInstance().settingsDao.findById(selectedId);
                }

                // The comparison is shown only when the other entry's server id differs. Otherwise
                // the two entries are treated as the same and the comparison stays disabled.
                if (comparedEntry != null && comparedEntry.getServerId() != userEntry.getServerId()) {

                    // Enabling is posted before showComparison posts its list, so both reach the
                    // UI thread in that order.
                    this.activity.uiHandler.post(() -> this.binding.subtitle.setEnabled(true));

                    this.showComparison(userEntry, comparedEntry, currentUser, userAge);
                }

            } else {

                // Leaves the screen when no entry matches recordId.
                this.activity.uiHandler.post(() -> this.activity.onBackPressed());
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must be a WeightActivity, since uiHandler and onBackPressed are used through
        // this field.
        this.activity = (WeightActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the fragment as taking part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = WeightShareFragmentBinding.inflate(inflater, container, false);

        return this.binding.getRoot();
    }

    /**
     * Creates the Screenshots directory when missing, then writes the PNG; Bitmap.compress ignores
     * the quality value 85 for lossless PNG. A write failure is wrapped in RuntimeException for
     * captureAndShare to catch.
     */
    public void saveBitmap(Bitmap screenshotBitmap) {

        File screenshotsDir = new File(this.screenshotDir);

        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        try {
            FileOutputStream fileStream = new FileOutputStream(this.screenshotFile);
            screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 85, fileStream);
            fileStream.flush();
            fileStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
