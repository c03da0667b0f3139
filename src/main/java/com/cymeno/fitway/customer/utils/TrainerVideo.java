package com.cymeno.fitway.customer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of a trainer's video screen (TrainerVideoBinding, TrainerDetailBinding2).
 */
public class TrainerVideo extends VideoView {
    public TrainerVideo(Context context) {
        super(context);
    }

    public TrainerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
