/*
 * Shows a layout with a bottom sheet that starts hidden; a circular button toggles the sheet
 * between collapsed and expanded. The status bar is made transparent, and on API 19 and above the
 * layout extends behind the system bars. A nested callback logs every handled sheet state and
 * slide offset.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrainerIntroNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_intro_new);
        StatusBarUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.transparentnew));
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
        // Starting hidden means the sheet stays off screen until the button is tapped.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        sheetBehavior.addBottomSheetCallback(new SheetStateLogger());
        CircleImageView btn = findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Collapsed becomes expanded; every other state, hidden included, becomes
                    // collapsed. So the first tap shows the sheet collapsed and the next tap
                    // expands it.
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
            }
        });
    }

    /**
     * Logs the five named states and every slide offset; unhandled state values produce no log.
     */
    class SheetStateLogger extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.i("BottomSheetCallback", "slideOffset: " + slideOffset);
        }
    }

}
