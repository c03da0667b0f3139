/*
 * Device picker screen that routes each tap to the matching scan or setup activity. The toolbar
 * texts open the exercise or weight screens with a fragment extra, or the tracker scan for an arm
 * band. The subtitle opens a full-screen dialog in which two images choose between the tracker
 * scan for a fitness band and the F2 band scan.
 */
package com.cymeno.fitway.customer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ToolbarTextBinding;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

public class AddNewDeviceActivity extends AppCompatActivity {
    ToolbarTextBinding binding;

    /**
     * Builds a new full-screen dialog on each call. The click handlers start the next activity
     * without dismissing the dialog, so it is still showing when the user comes back.
     */
    private void showBandDialog(){
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);

        dialog.setContentView(R.layout.select_band_dialog);


        ImageView f1band = dialog.findViewById(R.id.f1band);

        ImageView f2band = dialog.findViewById(R.id.f2band);

        f1band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(AddNewDeviceActivity.this, TrackerScanActivity.class);
                // TrackerScanActivity receives the band type in the deviceType extra:
                // "FitnessBand" here and "ArmBand" from the title text.
                intent.putExtra("deviceType","FitnessBand");
                startActivity(intent);
            }
        });


        f2band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // This intent carries no deviceType extra.
                Intent intent = new Intent(AddNewDeviceActivity.this, FitnessbandScanActivity_F2.class);
                startActivity(intent);
            }
        });


        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_device);

        HandlerFactory.createBackgroundHandler("main_activity_background_handler");
        HandlerFactory.createMainHandler(this);
        StatusBarUtils.setStatusBarColor(this.getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(),R.color.white));
        binding.backText.setOnClickListener(view -> {
            Intent intent = new Intent(this, ExerciseActivity.class);
            // The exercise screen and the weight screen are both sent the same fragment extra
            // value.
            intent.putExtra("fragment", "weight_scale_Scan_fragment");
            startActivity(intent);
        });
        binding.actionText.setOnClickListener(view -> {
            Intent intent = new Intent(this, WeightActivity.class);

            intent.putExtra("fragment", "weight_scale_Scan_fragment");
            startActivity(intent);
        });
        binding.titleText.setOnClickListener(view -> {
            Intent intent = new Intent(AddNewDeviceActivity.this, TrackerScanActivity.class);
            intent.putExtra("deviceType","ArmBand");
            startActivity(intent);
        });
        // The toolbar navigation icon and the plain back action both leave through onBackPressed.
        binding.toolbar.setNavigationOnClickListener(l-> onBackPressed());
        binding.subtitleText.setOnClickListener(l->{
            showBandDialog();
        });
    }
}
