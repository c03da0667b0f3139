/*
 * Holds eight layout views as public final fields for a concrete binding subclass to fill. It adds
 * no state or behaviour beyond the ViewDataBinding base class.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

public abstract class BluetoothScanFragmentBinding extends ViewDataBinding {

    public final ImageView backgroundImage;

    public final RecyclerView listView;

    public final ImageView centerImage;

    public final RippleBackground scanRipple;

    public final LinearLayout headerLayout;

    public final ImageView backButton;

    public final ProgressBar scanProgress;

    public final LinearLayout footerLayout;

    /**
     * Stores the views exactly in the order the subclass passes them. _localFieldCount is the
     * number of observable fields the base class tracks; the one subclass shown passes 0 because
     * it observes nothing.
     */
    protected BluetoothScanFragmentBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, ImageView backgroundImage, RecyclerView listView,
                                           ImageView centerImage, RippleBackground scanRipple, LinearLayout headerLayout,
                                           ImageView backButton, ProgressBar scanProgress, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.listView = listView;
        this.centerImage = centerImage;
        this.scanRipple = scanRipple;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.scanProgress = scanProgress;
        this.footerLayout = footerLayout;
    }
}
