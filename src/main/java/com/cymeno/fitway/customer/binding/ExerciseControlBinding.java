/*
 * Holds final references to the views of R.layout.fragment_exercise_control and inflates that
 * layout. The views range from the app bar and collapsing toolbar to text, image, pager and
 * guideline views. inflateView fills in DataBindingUtil's default component and delegates to
 * inflateViewWithComponent, which hands the layout id to ViewDataBinding.inflateInternal. The
 * class is abstract with a protected constructor, so a subclass sets each reference exactly once
 * and nothing can reassign it afterwards.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ExerciseControlBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView setsText;

    @NonNull
    public final TextView repsText;

    /**
     * A ViewPager shows no pages until a PagerAdapter is set on it.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView menuImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView favoriteImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView targetText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView timerText;

    /**
     * The root ConstraintLayout; the three Guideline fields only take effect as children of a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView weightText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView infoImage;

    /**
     * Guidelines are invisible positioning helpers that draw nothing. Changing their percent or
     * offset moves every view constrained to them.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * Each argument is stored as given. Many neighbours share TextView or ImageView, so a swapped
     * argument compiles silently and binds the wrong view. For example, setsText and repsText sit
     * side by side.
     */
    protected ExerciseControlBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, TextView titleText, TextView subtitleText,
            CollapsingToolbarLayout collapsingToolbar, TextView caloriesText, TextView durationText,
            TextView setsText, TextView repsText, ViewPager viewPager, ImageView backImage,
            ImageView menuImage, ImageView playImage, ImageView thumbImage,
            ImageView favoriteImage, TextView nameText, TextView descriptionText,
            TextView targetText, TextView levelText, TextView timerText,
            ConstraintLayout rootLayout, TextView weightText, TextView distanceText,
            Toolbar toolbar, ImageView infoImage, Guideline startGuideline,
            Guideline centerGuideline, Guideline endGuideline) {
        // localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.collapsingToolbar = collapsingToolbar;
        this.caloriesText = caloriesText;
        this.durationText = durationText;
        this.setsText = setsText;
        this.repsText = repsText;
        this.viewPager = viewPager;
        this.backImage = backImage;
        this.menuImage = menuImage;
        this.playImage = playImage;
        this.thumbImage = thumbImage;
        this.favoriteImage = favoriteImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.targetText = targetText;
        this.levelText = levelText;
        this.timerText = timerText;
        this.rootLayout = rootLayout;
        this.weightText = weightText;
        this.distanceText = distanceText;
        this.toolbar = toolbar;
        this.infoImage = infoImage;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
    }

    @NonNull
    public static ExerciseControlBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is attached to the container; the
        // container may be null only if it is false.
        return inflateViewWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExerciseControlBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_exercise_control and returns the binding it creates,
        // typed to this class by the caller's expected return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_control, container, attachToRoot, component);
    }
}
