/*
 * Holds final references to an ImageView and a LinearLayout from one layout, set once by a
 * subclass through the protected constructor, which also forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout rowLayout;

    protected IconRowBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconImage, LinearLayout rowLayout) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
    }
}
