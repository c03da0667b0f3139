/*
 * Holds final references to a message TextView, a confirm MaterialButton and two NumberPickers,
 * all set once through the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton confirmButton;

    /**
     * A NumberPicker's range comes from setMinValue and setMaxValue. hourPicker and minutePicker
     * share a type, so swapping them at the constructor call compiles but exchanges the two
     * fields.
     */
    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;

    protected PickerDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView messageText, MaterialButton confirmButton, NumberPicker hourPicker,
            NumberPicker minutePicker) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }
}
