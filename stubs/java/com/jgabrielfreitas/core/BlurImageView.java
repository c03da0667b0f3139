// Stand-in for BlurImageView (jgabrielfreitas): the app only places it in layouts, so it is a plain image view that shows its picture unblurred.
package com.jgabrielfreitas.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {
    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
