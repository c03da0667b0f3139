package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base binding for the feed video item (feeds_audio_video_item): a player view, a platform
 * VideoView, a thumbnail and a loading bar. VideoPlayerBinding fills it.
 */
public abstract class VideoPlayerBindingBase extends ViewDataBinding {
    public final ImageView image;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progress;
    public final PlayerView videoView;
    public final VideoView videoView2;

    protected VideoPlayerBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView image, ConstraintLayout rootLayout, ProgressBar progress,
            PlayerView videoView, VideoView videoView2) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.videoView = videoView;
        this.videoView2 = videoView2;
    }

    /**
     * The layout declares no variables, so none is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
