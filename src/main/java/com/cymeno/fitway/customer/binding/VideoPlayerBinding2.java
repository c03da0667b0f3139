/*
 * Holds a single non-null VideoView that a subclass passes to the protected constructor and that
 * callers read directly.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {
    @NonNull
    public final VideoView videoView;
    protected VideoPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }
}
