package com.cymeno.fitway.customer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen whose list holds the member's rows, laid out at the phone's size: its actions have a size,
 * a word or image and lie on screen, and the list shows at least one whole row.
 */
public final class PhoneSizeLists {
    private PhoneSizeLists() {
    }

    public static void check(Activity activity, RecyclerView list, int... ids) {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        list.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        int[] at = new int[2];
        for (int id : ids) {
            View view = root.findViewById(id);
            view.getLocationInWindow(at);
            String name = activity.getResources().getResourceEntryName(id) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[1];
            assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= height);
            if (view instanceof TextView) {
                CharSequence word = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
                assertTrue(name + " has no word", word != null && word.length() > 0);
            }
            assertTrue(name + " has no image", !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
        }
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
