/*
 * Binds the home dashboard layout to typed view references. The public constructor has mapBindings
 * walk the inflated tree once into a 99-entry array, with slot 0 for the CoordinatorLayout root
 * and slots 1 to 98 for the ids in viewIdMap. The private constructor then casts the mapped
 * entries and passes them to the parent constructor. No variables or observable fields are bound,
 * so the rebind cycle carries no view updates. It only sets a pending flag on construction and
 * invalidateAll, and clears it in executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class HomeDashboardBinding3 extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are array slots. Each value must be unique and below 99.
     * center_type at 98 is the highest slot, which is why 99 is passed as the array length.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slots 1 to 10 map the header and scrolling frame, running from app_bar_layout through
        // user_name.
        viewIdMap.put(R.id.app_bar_layout, 1);
        viewIdMap.put(R.id.collapsing_toolbar, 2);
        viewIdMap.put(R.id.swipe_refresh_exercise_history, 3);
        viewIdMap.put(R.id.scrollable_content, 4);
        viewIdMap.put(R.id.mainLinear, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.test, 7);
        viewIdMap.put(R.id.profile_img, 8);
        viewIdMap.put(R.id.user_greeting, 9);
        viewIdMap.put(R.id.user_name, 10);
        // Slots 11 to 16 cover the live members layout and text, the pager with its card, and
        // today's activity option with its recycler.
        viewIdMap.put(R.id.liveMembersLayout, 11);
        viewIdMap.put(R.id.liveMemberTxt, 12);
        viewIdMap.put(R.id.viewPagerCardView, 13);
        viewIdMap.put(R.id.viewPager2, 14);
        viewIdMap.put(R.id.todaysActivityOption, 15);
        viewIdMap.put(R.id.meetingRecyclr, 16);
        // Slots 17 to 28 hold four tiles, each mapped as container, goal text, then current text.
        // The super call passes each tile in reverse, as with bindings[19], [18] and [17] for the
        // exercise tile.
        viewIdMap.put(R.id.exerciseTile, 17);
        viewIdMap.put(R.id.exercise_goal, 18);
        viewIdMap.put(R.id.exercise_current, 19);
        viewIdMap.put(R.id.stepsTile, 20);
        viewIdMap.put(R.id.steps_goal, 21);
        viewIdMap.put(R.id.steps_current, 22);
        viewIdMap.put(R.id.bodyMeasurementTile, 23);
        viewIdMap.put(R.id.body_measurement_goal, 24);
        viewIdMap.put(R.id.body_measurement_current, 25);
        viewIdMap.put(R.id.waterTile, 26);
        viewIdMap.put(R.id.water_goal, 27);
        viewIdMap.put(R.id.water_current, 28);
        viewIdMap.put(R.id.at_home_store_header_layout, 29);
        viewIdMap.put(R.id.all_category, 30);
        viewIdMap.put(R.id.storeLayout, 31);
        // The three store cards share one pattern of card, image and label. So accessories, img1
        // and txt1 take slots 32, 33 and 34, and the next card starts three slots later.
        viewIdMap.put(R.id.accessories, 32);
        viewIdMap.put(R.id.img1, 33);
        viewIdMap.put(R.id.txt1, 34);
        viewIdMap.put(R.id.clothing, 35);
        viewIdMap.put(R.id.img2, 36);
        viewIdMap.put(R.id.txt2, 37);
        viewIdMap.put(R.id.shoes, 38);
        viewIdMap.put(R.id.img3, 39);
        viewIdMap.put(R.id.txt3, 40);
        viewIdMap.put(R.id.package_header_layout, 41);
        viewIdMap.put(R.id.packageRecyclr, 42);
        // Headers and their content sit in adjacent slots. The package header at 41 is followed by
        // its recycler at 42, and the at-home header at 43 by its recycler at 44.
        viewIdMap.put(R.id.at_home_header_layout, 43);
        viewIdMap.put(R.id.athomeRecyclr, 44);
        viewIdMap.put(R.id.track_workout_header_layout, 45);
        viewIdMap.put(R.id.track_workout_layout, 46);
        viewIdMap.put(R.id.start_treadmill_workout, 47);
        viewIdMap.put(R.id.start_outdoor_workout, 48);
        viewIdMap.put(R.id.start_hr_workout, 49);
        viewIdMap.put(R.id.book_slots_header_layout, 50);
        viewIdMap.put(R.id.bookGymSlot, 51);
        viewIdMap.put(R.id.imageViewb, 52);
        viewIdMap.put(R.id.gx_txtb, 53);
        viewIdMap.put(R.id.renewalReminderOption, 54);
        // Slots 55 to 59 repeat the shape of the wallet block at 83 to 87: card, currency, total,
        // status, balance. Each id here carries a _renew suffix. The super call places the
        // matching text views side by side, for example balance then balance_renew as bindings[87]
        // and bindings[59].
        viewIdMap.put(R.id.renewalRemindercard, 55);
        viewIdMap.put(R.id.currency_renew, 56);
        viewIdMap.put(R.id.txt_total_balance_renew, 57);
        viewIdMap.put(R.id.status_renew, 58);
        viewIdMap.put(R.id.balance_renew, 59);
        // Each plan section (nutrition, workout, image) maps an option layout, a card, a recycler
        // and a more button. Nutrition also has a no-plan card with an image and a text in slots
        // 61 to 63, so its plan card moves to 64.
        viewIdMap.put(R.id.nutrition_plan_option, 60);
        viewIdMap.put(R.id.nutrition_no_plan_card, 61);
        viewIdMap.put(R.id.nutrionImage, 62);
        viewIdMap.put(R.id.food_intake_txt, 63);
        viewIdMap.put(R.id.nutrition_plan_card, 64);
        viewIdMap.put(R.id.nutritionPlanRecyclr, 65);
        viewIdMap.put(R.id.nutritionMoreBtn, 66);
        viewIdMap.put(R.id.workout_plan_option, 67);
        viewIdMap.put(R.id.workout_pkan_card, 68);
        viewIdMap.put(R.id.workoutPlanRecyclr, 69);
        viewIdMap.put(R.id.workPlanMoreBtn, 70);
        viewIdMap.put(R.id.image_plan_option, 71);
        viewIdMap.put(R.id.image_plan_card, 72);
        viewIdMap.put(R.id.imagePlanRecyclr, 73);
        viewIdMap.put(R.id.imagePlanMoreBtn, 74);
        viewIdMap.put(R.id.blogOption, 75);
        viewIdMap.put(R.id.blogRecyclr, 76);
        viewIdMap.put(R.id.group_class_option, 77);
        viewIdMap.put(R.id.recyclerViewClass, 78);
        viewIdMap.put(R.id.group_class_card, 79);
        viewIdMap.put(R.id.imageView2, 80);
        viewIdMap.put(R.id.gx_txt, 81);
        viewIdMap.put(R.id.wallet_option, 82);
        viewIdMap.put(R.id.topcard, 83);
        viewIdMap.put(R.id.currency, 84);
        viewIdMap.put(R.id.txt_total_balance, 85);
        viewIdMap.put(R.id.status, 86);
        viewIdMap.put(R.id.balance, 87);
        viewIdMap.put(R.id.trainerOption, 88);
        viewIdMap.put(R.id.trainer_recycler, 89);
        // Slots 90 to 98 cover gyms: the option layout and recycler, then gym_tile and the views
        // mapped after it, up to center_type.
        viewIdMap.put(R.id.gyms_option, 90);
        viewIdMap.put(R.id.gyms_recycler, 91);
        viewIdMap.put(R.id.gym_tile, 92);
        viewIdMap.put(R.id.gym_not_member, 93);
        viewIdMap.put(R.id.distLayout, 94);
        viewIdMap.put(R.id.distance, 95);
        viewIdMap.put(R.id.logo_img, 96);
        viewIdMap.put(R.id.name, 97);
        viewIdMap.put(R.id.center_type, 98);
    }

    /**
     * The field starts at -1 so every bit reads dirty until the constructor's invalidateAll
     * narrows it to 0x1. Any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public HomeDashboardBinding3(DataBindingComponent bindingComponent, View root) {
        // Slot 0 receives the root. Any slot whose id has no matching view in the inflated tree
        // stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, includes, viewIdMap));
    }

    private HomeDashboardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the first
        // three are slots 32, 30 and 1. Adding or moving a view means editing viewIdMap, this list
        // and, when a slot passes 98, the array length together. Otherwise a cast throws
        // ClassCastException, for example if viewPager2 in slot 14 is not an AutoScrollViewPager,
        // or a view arrives as null.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[32]
                , (android.widget.TextView) bindings[30]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[29]
                , (androidx.recyclerview.widget.RecyclerView) bindings[44]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[59]
                , (android.widget.LinearLayout) bindings[75]
                , (androidx.recyclerview.widget.RecyclerView) bindings[76]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.cardview.widget.CardView) bindings[51]
                , (android.widget.LinearLayout) bindings[50]
                , (android.widget.TextView) bindings[98]
                , (androidx.cardview.widget.CardView) bindings[35]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[56]
                , (android.widget.LinearLayout) bindings[94]
                , (android.widget.TextView) bindings[95]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[63]
                , (androidx.cardview.widget.CardView) bindings[79]
                , (android.widget.LinearLayout) bindings[77]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[53]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
                , (com.google.android.material.card.MaterialCardView) bindings[92]
                , (android.widget.LinearLayout) bindings[90]
                , (androidx.recyclerview.widget.RecyclerView) bindings[91]
                , (androidx.cardview.widget.CardView) bindings[72]
                , (android.widget.TextView) bindings[74]
                , (android.widget.LinearLayout) bindings[71]
                , (androidx.recyclerview.widget.RecyclerView) bindings[73]
                , (android.widget.ImageView) bindings[80]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[96]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (android.widget.TextView) bindings[97]
                , (android.widget.ImageView) bindings[62]
                , (android.widget.TextView) bindings[66]
                , (androidx.cardview.widget.CardView) bindings[61]
                , (androidx.cardview.widget.CardView) bindings[64]
                , (android.widget.LinearLayout) bindings[60]
                , (androidx.recyclerview.widget.RecyclerView) bindings[65]
                , (android.widget.LinearLayout) bindings[41]
                , (androidx.recyclerview.widget.RecyclerView) bindings[42]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[78]
                , (android.widget.LinearLayout) bindings[54]
                , (androidx.cardview.widget.CardView) bindings[55]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[38]
                , (androidx.cardview.widget.CardView) bindings[49]
                , (androidx.cardview.widget.CardView) bindings[48]
                , (androidx.cardview.widget.CardView) bindings[47]
                , (android.widget.TextView) bindings[86]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[31]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[83]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[88]
                , (androidx.recyclerview.widget.RecyclerView) bindings[89]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (android.widget.LinearLayout) bindings[82]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[70]
                , (androidx.cardview.widget.CardView) bindings[68]
                , (android.widget.LinearLayout) bindings[67]
                , (androidx.recyclerview.widget.RecyclerView) bindings[69]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag is cleared first, then setRootTag records this binding on the root view
        // so it can be looked up from that view later.
        setRootTag(root);
        // This call comes last so the pending flag and rebind request follow the assignment of
        // every field.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset here, under the same monitor that invalidateAll and
        // hasPendingBindings use.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The call sits outside the synchronized block, so scheduling the rebind does not hold
        // this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the lock so a value set on another thread is visible. The method
        // returns true between any invalidateAll and the next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never marks this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
