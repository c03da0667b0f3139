/*
 * Holds three ImageViews and a TextView of R.layout.item_saved_device and inflates that layout.
 * inflateView fills in DataBindingUtil's default component and delegates to
 * inflateViewWithComponent, which calls ViewDataBinding.inflateInternal with the layout id.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class SavedDeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ImageView removeImage;

    /**
     * deviceImage, statusImage and removeImage are all ImageViews, so the call site must pass them
     * in this order; a swap still compiles but binds the wrong images.
     */
    protected SavedDeviceItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView deviceImage, TextView deviceNameText, ImageView statusImage,
            ImageView removeImage) {
        super(bindingComponent, root, localFieldCount);
        this.deviceImage = deviceImage;
        this.deviceNameText = deviceNameText;
        this.statusImage = statusImage;
        this.removeImage = removeImage;
    }

    @NonNull
    public static SavedDeviceItemBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean endToStartView) {
        // endToStartView travels unchanged to inflateInternal's attach-to-parent argument. When it
        // is true, the inflated root is added to container.
        return inflateViewWithComponent(inflater, container, endToStartView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SavedDeviceItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean endToStartView, @Nullable Object component) {
        // Despite @Deprecated, inflateView depends on this method; component may be null, as
        // annotated.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_saved_device, container, endToStartView, component);
    }
}
