/*
 * Lets the user pick one integer step between a ChartConfig's minimum and maximum, shows each step
 * scaled by the config's factor with its unit label, and on confirm passes the chosen step to the
 * ProgressListener and closes.
 */
package com.cymeno.fitway.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.cymeno.fitway.customer.binding.UnitPickerBinding;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.ProgressListener;
import com.cymeno.fitway.mycfitness.R;

import java.text.NumberFormat;
import java.util.Locale;

public class WeightPickerDialog extends Dialog {
    UnitPickerBinding binding;
    public Context context;
    private final ChartConfig unit;
    ProgressListener listener;

    public WeightPickerDialog(Context context, ChartConfig unitConfig, ProgressListener listener) {
        super(context);
        this.context = context;
        this.unit = unitConfig;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UnitPickerBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.titleText.setText(context.getString(R.string.set) + unit.name + " (" + unit.unitLabel.trim() + ")");
        binding.unitPicker.setMaxValue(unit.maxValue);
        // The current value is rounded to the nearest step, and the maximum is set first so the
        // value is not held back by earlier bounds.
        binding.unitPicker.setValue(Math.round(unit.currentValue));
        binding.unitPicker.setMinValue(unit.minValue);
        binding.unitPicker.setWrapSelectorWheel(false);
        // Clearing displayed values makes the picker render through the formatter set below.
        binding.unitPicker.setDisplayedValues(null);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw picker step is reported, not the step times the factor shown on screen.
                listener.onProgress(binding.unitPicker.getValue());
                dismiss();
            }
        });
        binding.unitPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                // Formats step times factor in the default locale; for example, step 150 with
                // factor 0.5 shows 75, a space and the label.
                return NumberFormat.getNumberInstance(Locale.getDefault()).format(i * unit.factor) + " " + unit.unitLabel;
            }
        });
    }
}
