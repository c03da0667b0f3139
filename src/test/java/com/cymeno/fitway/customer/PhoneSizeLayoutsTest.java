/*
 * Inflates app layouts into a plain Activity at a phone-size screen qualifier and checks chosen
 * views in each. check measures and lays each layout out at exactly 411 by 891, the qualifier's
 * numbers. For each id it asserts a non-zero size, non-empty text for a TextView and a drawable
 * for an ImageView. The view must also end at or above 891 or have a ScrollView or
 * NestedScrollView parent somewhere on its way up to the root. The three tests differ only in the
 * layouts and ids they pass.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a phone-size screen the actions that the weight, heart-rate zone, sign-up, goal, shop, treadmill,
 * incoming-call and trainer jobs are tapped through have a size, say what they do, and lie on the screen or in a part that scrolls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneSizeLayoutsTest {

    @Test
    public void actionsAreOnScreenWithAWordOrImage() {
        // A bare Activity supplies only the inflater and resources; no screen's own code runs, so
        // views show only what the layout XML sets.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        check(activity, R.layout.fragment_weight_history, R.id.record_weight, R.id.manual_weight);
        check(activity, R.layout.activity_heart_rate_zone, R.id.max_heart_rate_switch, R.id.custom_zone_switch, R.id.save_zone, R.id.close_activity);
        check(activity, R.layout.fragment_auth_signup_fourth, R.id.age_picker, R.id.goal_picker, R.id.save_text);
        check(activity, R.layout.activity_caller_screen, R.id.accept, R.id.decline);
        check(activity, R.layout.fragment_trainer_intro_2, R.id.commentsText, R.id.categoryText);
        check(activity, R.layout.activity_trainer_intro, R.id.chat_trainer, R.id.book_trainer);
        check(activity, R.layout.activity_trainer_intro_old, R.id.chat_trainer, R.id.book_trainer);
        check(activity, R.layout.activity_change_goal, R.id.picker_fifth);
        check(activity, R.layout.activity_product_details, R.id.buy_now, R.id.cartButton);
        check(activity, R.layout.fragment_exercise_treadmill_control, R.id.quickSpeed1, R.id.quickIncline5, R.id.speedUp, R.id.inclineDown);
        check(activity, R.layout.activity_fitnessband_scan__f2, R.id.scan, R.id.disconnect, R.id.set_notification);
        check(activity, R.layout.activity_summary, R.id.back, R.id.share);
        check(activity, R.layout.fragment_exercise_control, R.id.exercise_control_view_pager, R.id.stop);
        check(activity, R.layout.trainer_pt_booking_dialog, R.id.selectDate, R.id.timeslotRecycler);
        check(activity, R.layout.activity_home_slot_booking, R.id.selectDate, R.id.timeslotRecycler);
        check(activity, R.layout.activity_play_on_demand_video_exo, R.id.thumbnail, R.id.playIcon);
    }

    @Test
    public void shareAndRetryHaveAnImageOrWord() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        check(activity, R.layout.activity_trainer_intro, R.id.share);
        check(activity, R.layout.activity_trainer_intro_old, R.id.share);
        check(activity, R.layout.fragment_relax, R.id.refresh_mindfulness);
    }

    /** Back, chat, sensor, send, delete, add-face and banner actions on the trainer, PT, live-class, KYC and shop screens. */
    @Test
    public void moreScreensHaveSizedActionsWithAWordOrImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each of these layouts is checked for its back view alone.
        for (int layout : new int[]{R.layout.activity_trainer_description, R.layout.activity_ptrainer_packages, R.layout.activity_chat_list,
                R.layout.activity_pt_payment_summary, R.layout.activity_trainer_select_list, R.layout.activity_doctor_cunsultation, R.layout.activity_doctors_list}) {
            check(activity, layout, R.id.back);
        }
        check(activity, R.layout.activity_ptsession_booking, R.id.navIcon, R.id.recyclerView);
        check(activity, R.layout.activity_live_stream, R.id.cast, R.id.chatBtn, R.id.setting, R.id.addBtn);
        check(activity, R.layout.kyc_list_item, R.id.delete_add);
        check(activity, R.layout.activity_face_recognition, R.id.add_face);
        check(activity, R.layout.image_item, R.id.layout);
    }

    private static void check(Activity activity, int layout, int... ids) {
        // With a null parent the root's own layout_ sizes are not applied; the exact measure specs
        // below set its size instead.
        View root = activity.getLayoutInflater().inflate(layout, null);
        // EXACTLY specs force the root to 411 by 891 whatever its layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 411, 891);
        for (int id : ids) {
            View view = root.findViewById(id);
            // The failure message names the id and its size, such as "save_zone 0x0".
            String name = activity.getResources().getResourceEntryName(id) + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(name, view.getWidth() > 0 && view.getHeight() > 0);
            // Any TextView, Button included, must have non-empty text; views of other types pass
            // this check.
            assertTrue(name + " has no word or image", !(view instanceof TextView) || ((TextView) view).getText().length() > 0);
            // Any ImageView, ImageButton included, must have a drawable set.
            assertTrue(name + " has no image", !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
            int top = 0;
            boolean scrolls = false;
            // getTop is relative to the parent, so the walk adds each step's top up to the root; a
            // view at 40 inside a row at 820 ends with top 860. A scrolling parent met anywhere on
            // the path exempts the view.
            for (View v = view; v != root; v = (View) v.getParent()) {
                top += v.getTop();
                scrolls |= v.getParent() instanceof ScrollView || v.getParent() instanceof NestedScrollView;
            }
            // With top 860 and height 48 the view ends at 908, past 891, so it fails unless a
            // scrolling parent was found.
            assertTrue(name + " below the screen at " + top, scrolls || top + view.getHeight() <= 891);
        }
    }
}
