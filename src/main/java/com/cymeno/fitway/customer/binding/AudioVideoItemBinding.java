/*
 * Holds typed references to the root constraint layout and the ExoPlayer PlayerView of the
 * audio_video_item layout, so callers reach them without a view lookup. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with that layout, and the three-argument form supplies
 * DataBindingUtil's default component.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class AudioVideoItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    /**
     * Takes the views already found in the inflated tree and passes localFieldCount straight to
     * ViewDataBinding.
     */
    protected AudioVideoItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.exoplayer2.ui.PlayerView playerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.playerView = playerView;
    }
    public static AudioVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudioVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding that inflateInternal returns for
        // R.layout.audio_video_item is of this type; otherwise a ClassCastException is thrown
        // here.
        return (AudioVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.audio_video_item, root, attachToRoot, bindingComponent);
    }

}
