/*
 * Holds two TextViews of R.layout.item_date_sticky_header and gives two ways to inflate that
 * layout. inflateView fills in DataBindingUtil's default component and delegates to
 * inflateViewWithComponent, which calls ViewDataBinding.inflateInternal with the layout id.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class DateStickyHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    /**
     * titleText and dateText are both TextViews, so an argument swap compiles but puts each field
     * on the other view.
     */
    protected DateStickyHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
    }

    @NonNull
    public static DateStickyHeaderBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean endToStartView) {
        // endToStartView is forwarded unchanged as inflateInternal's attach-to-parent argument;
        // when it is true the inflated root is added to container.
        return inflateViewWithComponent(inflater, container, endToStartView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DateStickyHeaderBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean endToStartView, @Nullable Object component) {
        // Despite @Deprecated, inflateView depends on this method, so removing it breaks
        // inflateView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_date_sticky_header, container, endToStartView, component);
    }
}
