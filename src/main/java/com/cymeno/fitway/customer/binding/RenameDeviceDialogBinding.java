/*
 * Binds a dialog layout with a name input, a confirm button, a label and a LinearLayout, and
 * offers static factories that inflate dialog_rename_device. inflate uses the default binding
 * component and delegates to inflateWithComponent. inflateWithComponent calls inflateInternal and
 * casts the result to this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.button.MaterialButton;

public abstract class RenameDeviceDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout rootLayout;
    protected RenameDeviceDialogBinding(Object bindingComponent, View root, int localFieldCount
            , EditText nameInput
            , MaterialButton confirmButton
            , TextView label
            , LinearLayout rootLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.confirmButton = confirmButton;
        this.label = label;
        this.rootLayout = rootLayout;
    }
    // Inflate methods with and without a binding component
    @NonNull
    public static RenameDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns null when no default has been set, and that null is passed
        // on as an allowed binding component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RenameDeviceDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // A null parent with attachToParent set to false yields a detached view tree, so the
        // caller must place the root in a dialog or window itself.
        return (RenameDeviceDialogBinding)inflateInternal(inflater, R.layout.dialog_rename_device, null, false, bindingComponent);
    }
}
