/*
 * Connects a large dashboard layout to a typed holder. A static table gives each of 84 view ids a
 * slot, and the public constructor has mapBindings collect the inflated views into an 85-slot
 * array. The private constructor then casts each slot and passes it to the superclass, keeping
 * only slot 0, the CoordinatorLayout root, for itself. The layout has no variables or expressions,
 * so all that remains is one dirty-flag field: construction and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero, each under a
 * lock on the instance.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This is the concrete binding for the dashboard layout. The views it resolves are stored through
 * the superclass constructor, and this class adds only the root reference and the rebinding state.
 */
public class DashboardBinding3 extends HomeDashboardBinding2  {

    /**
     * No included layouts are declared, so mapBindings has no include tags to turn into nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots run from 1 to 84 with none
     * repeated, and slot 0 is left for the root view, which the constructor reads on its own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is filled once when the class loads and is only read after that, so every
        // instance shares it.
        sViewsWithIds = new SparseIntArray();
        // Example: app_bar_layout takes slot 1, so mapBindings puts the view with that id at
        // bindings[1], and the constructor casts it to AppBarLayout and passes it as the first
        // view argument.
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 3);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.test, 4);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.profile_img, 5);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.user_greeting, 6);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.user_name, 7);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.swipe_refresh_exercise_history, 8);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.scrollable_content, 9);
        // viewPager2 takes slot 10, so the view found under that id must be an
        // AutoScrollViewPager, or the cast in the constructor fails.
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.viewPager2, 10);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.header_live, 11);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.live_recycler, 12);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.topLayout, 13);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.programs, 14);
        // workoutType_ (slot 15) and workoutType (slot 18) are different ids. The constructor
        // passes slot 15 before slot 18, so mixing them up would swap the two TextViews handed to
        // the superclass.
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.workoutType_, 15);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.join_live, 16);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.book_live, 17);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.workoutType, 18);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.content_header, 19);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.first_dashed_line, 20);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.second_dashed_line, 21);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.content_header_group, 22);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.gym_tile, 23);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.gym_member, 24);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.live_icon, 25);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.live_header, 26);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.live_current, 27);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.bookGymSlot, 28);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.bookPtSlot, 29);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.bookGrpClass, 30);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.gym_not_member, 31);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.distLayout, 32);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.distance, 33);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.logo_img, 34);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.name, 35);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.center_type, 36);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.treadmill_tile, 37);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.workout_selector, 38);
        // The workout start views come in pairs: 39 and 40, 41 and 42, 43 and 44. In each pair the
        // ImageView comes first and its TextView second, and the constructor passes them in that
        // order.
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_hr_workout, 39);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_hr_workout_text, 40);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_outdoor_workout, 41);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_outdoor_workout_text, 42);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_treadmill_workout, 43);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_treadmill_workout_text, 44);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.point_tile, 45);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.point_icon, 46);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.point_header, 47);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.point_store, 48);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.point_icon_text, 49);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.point_current, 50);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.exercise_tile, 51);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.exercise_icon, 52);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.exercise_goal_text, 53);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.exercise_goal, 54);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.exercise_current, 55);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.workPlan, 56);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.steps_tile, 57);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.steps_icon, 58);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.google_fit, 59);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.smart_band, 60);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.steps_current, 61);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.calorieStep, 62);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.steps_goal_text, 63);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.steps_goal, 64);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.body_measurement_tile, 65);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.body_measurement_icon, 66);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.body_measurement_goal_text, 67);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.body_measurement_goal, 68);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.body_measurement_current, 69);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.water_tile, 70);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.water_icon, 71);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.water_goal_text, 72);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.water_goal, 73);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.water_current, 74);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.sleep_tile, 75);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.sleep_icon, 76);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.sleep_goal_text, 77);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.sleep_goal, 78);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.sleep_current, 79);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.calorie_tile, 80);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.calorie_icon, 81);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.calorie_goal_text, 82);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.calorie_goal, 83);
        // The highest slot is 84, which is why the constructor asks mapBindings for 85 entries.
        // Adding a view needs a new slot here, a larger count there and a matching cast in the
        // constructor.
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.calorie_current, 84);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Walks the inflated view tree once through mapBindings into an 85-slot array (0 for the root,
     * 1 to 84 for the ids above) and hands the array to the private constructor.
     */
    public DashboardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already-filled array. Computing it inside the this(...) call is the only way to
     * use it before super runs, because the constructor call must be the first statement.
     */
    private DashboardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order; the second
        // argument, for instance, is slot 69. Each cast must match the view's class in the layout,
        // or construction throws ClassCastException. A local field count of 0 means no observable
        // fields are tracked, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[66]
            , (com.google.android.material.card.MaterialCardView) bindings[65]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[82]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.TextView) bindings[62]
            , (com.google.android.material.card.MaterialCardView) bindings[80]
            , (android.widget.TextView) bindings[36]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[52]
            , (com.google.android.material.card.MaterialCardView) bindings[51]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (com.google.android.material.card.MaterialCardView) bindings[45]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.ImageView) bindings[76]
            , (com.google.android.material.card.MaterialCardView) bindings[75]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[58]
            , (com.google.android.material.card.MaterialCardView) bindings[57]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager) bindings[10]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[71]
            , (com.google.android.material.card.MaterialCardView) bindings[70]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the layout root and is not among the superclass arguments, so it is kept here
        // as a CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the tag is free for ordinary
        // use again.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer has already set every flag bit. invalidateAll lowers the flags to
        // 1, which is still nonzero, and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the dirty flags. It uses the
     * same lock as every other access to the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll. The flag is read under the same lock that writes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets one dirty bit under the lock, then requests the rebind after the lock is released, so
     * scheduling does not happen while this object's monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so no change can arrive,
     * and returning false tells the framework nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The variable is neither stored nor checked. Returning true reports any id as accepted, and
     * nothing is rebound as a result.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
