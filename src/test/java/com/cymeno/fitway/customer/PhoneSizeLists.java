package com.cymeno.fitway.customer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Checks at the phone's size: each action has a size, a word or image and lies on screen (or in a part
 * that scrolls); a list that holds the member's rows shows at least one whole row.
 */
public final class PhoneSizeLists {
    private PhoneSizeLists() {
    }

    /** Each view has a size and a word or image, and lies wholly on the screen or in a part that scrolls. */
    public static void shown(View... views) {
        for (View view : views) {
            assertNotNull("no such view on the screen", view);
            Rect seen = new Rect();
            boolean whole = view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
            String name = (view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : view.getTag())
                    + " " + view.getWidth() + "x" + view.getHeight() + ", seen " + seen;
            boolean scrolls = false;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent())
                scrolls |= parent instanceof ScrollView || parent instanceof NestedScrollView;
            assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            if (view instanceof TextView) {
                CharSequence word = ((TextView) view).getText().toString().trim().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
                assertTrue(name + " has no word", word != null && word.length() > 0);
            }
            assertTrue(name + " has no image", !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
            assertTrue(name + " off the screen", scrolls || whole);
        }
    }

    public static void tap(View view) {
        shown(view);
        view.performClick();
    }

    /** The list's screen laid out at the phone's size: the views are shown, and the list shows at least one whole row. */
    public static void check(Activity activity, RecyclerView list, int... ids) {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        list.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        for (int id : ids) shown(root.findViewById(id));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        boolean whole = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            whole |= row.getTop() >= 0 && row.getBottom() <= list.getHeight() && at[1] + row.getBottom() <= height;
        }
        String rows = list.getChildCount() > 0 ? " rows of " + list.getChildAt(0).getHeight() : " no rows";
        assertTrue("no whole row in " + list.getHeight() + " px at " + at[1] + rows, whole);
    }
}
