package com.cymeno.fitway.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;


/**
 * View helpers the screens import as nested classes: status bar, rounded button backgrounds and
 * blurred backdrops.
 */
public class UiUtils {

    public static class StatusBarUtils extends com.cymeno.fitway.customer.utils.StatusBarUtils {
    }

    public static class StatusBarHelper extends com.cymeno.fitway.customer.utils.StatusBarUtils {
    }

    /** Lays the activity out behind a transparent status bar. */
    public static class TransparentStatusHelper {
        public static void apply(Activity activity) {
            com.cymeno.fitway.customer.utils.StatusBarUtils.makeStatusBarTransparent(activity.getWindow());
        }
    }

    /** Solid app-colour shapes whose corner radius is a dimension resource. */
    public static class DrawableUtils {
        public static Drawable getRoundedBackground(Context context, int radiusDimen) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(context.getResources().getDimension(radiusDimen));
            shape.setColor(ContextCompat.getColor(context, NetworkUtils2.getAppColor(context)));
            return shape;
        }

        public static Drawable createRoundedDrawable(Context context, int radiusDimen) {
            return getRoundedBackground(context, radiusDimen);
        }

        public static Drawable createBackground(Context context, int radiusDimen) {
            return getRoundedBackground(context, radiusDimen);
        }
    }

    /** Puts a blurred copy of a bitmap behind a view. */
    public static class BlurHelper {
        public static void blur(Context context, Bitmap source, View target) {
            apply(context, source, target, 16, Color.argb(96, 0, 0, 0));
        }

        public static void blurLight(Context context, Bitmap source, View target) {
            apply(context, source, target, 8, Color.argb(96, 255, 255, 255));
        }

        private static void apply(Context context, Bitmap source, View target, int factor, int tint) {
            if (source == null || target == null) {
                return;
            }
            int w = Math.max(1, source.getWidth() / factor);
            int h = Math.max(1, source.getHeight() / factor);
            // Scaling down and back up with filtering smooths the picture into a blur.
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            Drawable[] layers = {new BitmapDrawable(context.getResources(), blurred), new ColorDrawable(tint)};
            target.setBackground(new LayerDrawable(layers));
        }
    }

    /** Sets a zone bar's width; it lays the bar out again only when the width changes, so a global-layout listener that calls it settles. */
    public static void resizeBar(View bar, int width) {
        if (bar.getLayoutParams().width != width) {
            bar.getLayoutParams().width = width;
            bar.requestLayout();
        }
    }
}
