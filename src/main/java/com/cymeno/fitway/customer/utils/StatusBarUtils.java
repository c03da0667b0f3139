/*
 * Colours a Window's status bar, lets content draw beneath a transparent bar, and switches the
 * bar's icons between dark and light. Most public methods forward to one of three cores:
 * setStatusBarColor for the colour, makeStatusBarTransparent for drawing under the bar, and the
 * light-icon flag set in setLightStatusBar or cleared in setDarkStatusBarColor. Flags are merged
 * into the decor view's existing system UI visibility, so calls stack. Any colour call clears the
 * translucent flag that makeTranslucent adds.
 */
package com.cymeno.fitway.customer.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, transparency and light/dark icon helpers shared by the screens.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Window window, int color) {
        // The window paints the colour set next only when it draws system bar backgrounds and the
        // bar is not translucent, so both flags change first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void applyStatusBarColor(Window window, int color) {
        setStatusBarColor(window, color);
    }

    public static void tintStatusBar(Window window, int color) {
        setStatusBarColor(window, color);
    }

    /** A light bar colour with dark icons. */
    public static void setLightStatusBarColor(Window window, int color) {
        setStatusBarColor(window, color);
        setLightStatusBar(window);
    }

    public static void setLightStatusBar(Window window, int color) {
        setLightStatusBarColor(window, color);
    }

    public static void setLightStatusBar(Window window) {
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR keeps any layout flags already set. The light-icon flag exists from API 23, so
            // older devices keep their default icons.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** A dark bar colour with light icons. */
    public static void setDarkStatusBarColor(Window window, int color) {
        setStatusBarColor(window, color);
        View decor = window.getDecorView();
        // AND with the complement clears only the light-icon bit and leaves the layout flags from
        // makeStatusBarTransparent in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Lets the content draw behind a transparent status bar. */
    public static void makeStatusBarTransparent(Window window) {
        View decor = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out from the top of the screen, under
        // the bar. getStatusBarHeight gives the inset a header needs to clear it.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setStatusBarColor(window, Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(Window window, int color) {
        makeStatusBarTransparent(window);
        // Runs after makeStatusBarTransparent, so the given colour replaces the transparent one
        // while the layout flags stay set.
        window.setStatusBarColor(color);
    }

    public static void applyTransparentStatusBar(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void drawBehindStatusBar(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void enableLayoutBehindStatusBar(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void setStatusBarFlags(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void setupWindow(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void initStatusBar(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void setStatusBar(Window window) {
        makeStatusBarTransparent(window);
    }

    public static void apply(Window window) {
        makeStatusBarTransparent(window);
    }

    /** Transparent bar with dark icons, for screens with a light header. */
    public static void styleStatusBar(Window window) {
        makeStatusBarTransparent(window);
        // Both steps OR into the same visibility value, so the layout bits and the light-icon bit
        // all end up set.
        setLightStatusBar(window);
    }

    public static void makeTranslucent(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and that case gives a
        // height of 0 pixels.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
