/*
 * Abstract holder for a video item with an ExoPlayer PlayerView, a thumbnail and play icon, title
 * and duration texts, controls and info LinearLayouts, and the root ConstraintLayout. The
 * constructor passes the component, root and field count to ViewDataBinding and stores each view
 * in a public final field. Nothing here inflates a layout or binds data.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding3 extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.LinearLayout controlsLayout;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView durationText;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.ImageView playIcon;
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    /**
     * controlsLayout and infoLayout share a type, as do titleText and durationText, so only
     * argument order keeps each field on the right view.
     */
    protected VideoPlayerBinding3(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout controlsLayout
        , android.widget.TextView titleText
        , android.widget.ImageView thumbnail
        , android.widget.TextView durationText
        , android.widget.LinearLayout infoLayout
        , android.widget.ImageView playIcon
        , com.google.android.exoplayer2.ui.PlayerView playerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this. rootLayout = rootLayout;
        this. controlsLayout = controlsLayout;
        this. titleText = titleText;
        this. thumbnail = thumbnail;
        this. durationText = durationText;
        this. infoLayout = infoLayout;
        this. playIcon = playIcon;
        this. playerView = playerView;
    }

}
