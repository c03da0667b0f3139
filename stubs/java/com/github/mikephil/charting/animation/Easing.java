// Stand-in for MPAndroidChart's Easing: timing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * The library defines many more easing curves than these two.
 */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = t -> t;

    public static final EasingFunction EaseInOutQuad = t -> {
        float d = t * 2f;
        if (d < 1f) return 0.5f * d * d;
        d -= 1f;
        return -0.5f * (d * (d - 2f) - 1f);
    };
}
