/*
 * Holds final references to the many views of a profile-detail layout: an app bar with a
 * collapsing toolbar, a CurveView, two circular avatar images, a RecyclerView, a toolbar, two
 * Guidelines and many image, text and layout views. The constructor takes every view as a
 * parameter and assigns each one to its field after the base ViewDataBinding is set up. There is
 * no binding logic, no variable and no listener here. Code using this binding reads the fields
 * directly, and the concrete subclass decides which inflated view each field refers to.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.utils.CurveView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileDetailBinding extends ViewDataBinding {

    /**
     * The fields fall into recurring runs. One run is a View, two ImageViews, a ConstraintLayout
     * and a TextView (for example view1 through textView2). Another is an ImageView, a
     * ConstraintLayout and a TextView (for example imageView8 through textView5).
     */
    public final ImageView imageView1;
    public final ConstraintLayout constraintLayout1;
    public final LinearLayout linearLayout1;
    public final TextView textView1;
    /**
     * The view1 to view14 fields are declared as plain View, so only View members are available on
     * them without a cast.
     */
    public final View view1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ConstraintLayout constraintLayout2;
    public final TextView textView2;
    /**
     * AppBarLayout and CollapsingToolbarLayout come from the Material components library imported
     * above.
     */
    public final AppBarLayout appBarLayout;
    public final View view2;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ConstraintLayout constraintLayout3;
    public final TextView textView3;
    public final View view3;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ConstraintLayout constraintLayout4;
    public final TextView textView4;
    /**
     * This run has no leading View and only one ImageView, unlike the run before it, which shows
     * that the layout's rows do not all have the same shape.
     */
    public final ImageView imageView8;
    public final ConstraintLayout constraintLayout5;
    public final TextView textView5;
    public final View view4;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final ConstraintLayout constraintLayout6;
    public final TextView textView6;
    public final View view5;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ConstraintLayout constraintLayout7;
    public final TextView textView7;
    public final View view6;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ConstraintLayout constraintLayout8;
    public final TextView textView8;
    public final ImageView imageView15;
    public final ConstraintLayout constraintLayout9;
    public final TextView textView9;
    /**
     * Only one CollapsingToolbarLayout field exists. Code that changes the collapsing title or
     * scrims goes through this reference.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout constraintLayout10;
    public final View view7;
    public final ImageView imageView16;
    public final ImageView imageView17;
    /**
     * Two TextViews in a row break the usual run pattern here, so the names alone do not show
     * which run a text view belongs to.
     */
    public final TextView textView10;
    public final TextView textView11;
    public final View view8;
    public final ImageView imageView18;
    public final LinearLayout linearLayout2;
    public final ImageView imageView19;
    public final ConstraintLayout constraintLayout11;
    public final TextView textView12;
    public final ImageView imageView20;
    public final ConstraintLayout constraintLayout12;
    public final TextView textView13;
    /**
     * The two Guidelines are ConstraintLayout helpers that set positions for other views and draw
     * nothing. Moving one shifts every view constrained to it.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView imageView21;
    public final ConstraintLayout constraintLayout13;
    public final TextView textView14;
    public final View view9;
    public final ImageView imageView22;
    public final ImageView imageView23;
    public final ConstraintLayout constraintLayout14;
    public final TextView textView15;
    public final View view10;
    public final ImageView imageView24;
    public final ImageView imageView25;
    public final ConstraintLayout constraintLayout15;
    public final TextView textView16;
    public final ImageView imageView26;
    public final TextView textView17;
    public final ConstraintLayout constraintLayout16;
    public final View view11;
    public final ImageView imageView27;
    public final ImageView imageView28;
    public final ConstraintLayout constraintLayout17;
    public final TextView textView18;
    public final ImageView imageView29;
    public final ConstraintLayout constraintLayout18;
    public final TextView textView19;
    public final TextView textView20;
    public final ImageView imageView30;
    public final ConstraintLayout constraintLayout19;
    public final TextView textView21;
    public final ImageView imageView31;
    public final ConstraintLayout constraintLayout20;
    public final TextView textView22;
    public final ImageView imageView32;
    public final ConstraintLayout constraintLayout21;
    public final TextView textView23;
    /**
     * CurveView is the app's own view class in com.cymeno.fitway.customer.utils, not a platform
     * widget.
     */
    public final CurveView curveView;
    public final View view12;
    public final ImageView imageView33;
    /**
     * avatarImage1 and avatarImage2 are both CircleImageView from the de.hdodenhof library. They
     * are separate views, so code that updates one avatar does not update the other.
     */
    public final CircleImageView avatarImage1;
    public final ImageView imageView34;
    public final ConstraintLayout constraintLayout22;
    public final TextView textView24;
    public final CircleImageView avatarImage2;
    public final View view13;
    public final ImageView imageView35;
    public final ImageView imageView36;
    public final ConstraintLayout constraintLayout23;
    public final TextView textView25;
    public final ImageView imageView37;
    public final ConstraintLayout constraintLayout24;
    /**
     * The third LinearLayout field. Like linearLayout1 and linearLayout2, it is only a stored
     * reference with no behavior attached here.
     */
    public final LinearLayout linearLayout3;
    public final TextView textView26;
    public final View view14;
    public final ImageView imageView38;
    public final ImageView imageView39;
    public final ConstraintLayout constraintLayout25;
    public final TextView textView27;
    /**
     * The only RecyclerView field in this binding. Its adapter and layout manager are not set
     * here, so code using the binding must supply them.
     */
    public final RecyclerView recyclerView;
    public final ImageView imageView40;
    public final ConstraintLayout constraintLayout26;
    public final TextView textView28;
    public final ConstraintLayout constraintLayout27;
    public final ImageView imageView41;
    public final ConstraintLayout constraintLayout28;
    public final TextView textView29;
    /**
     * Written with its fully qualified name, but this is the same androidx.appcompat Toolbar class
     * as the import, so it needs no different handling.
     */
    public final androidx.appcompat.widget.Toolbar toolbar1;
    public final ConstraintLayout constraintLayout29;
    public final TextView textView30;
    /**
     * textView30 to textView32 come in a run of three TextViews with no ImageView or layout
     * between them.
     */
    public final TextView textView31;
    public final TextView textView32;
    public final ImageView imageView42;
    public final ConstraintLayout constraintLayout30;
    public final TextView textView33;

    /**
     * The parameters appear in the same order as the field declarations. Many of them share the
     * types ImageView, TextView, ConstraintLayout and View, so the compiler cannot catch two
     * arguments passed in swapped positions. Such a mistake would silently point fields at the
     * wrong views, so a subclass must match this order exactly.
     */
    protected ProfileDetailBinding(Object bindingComponent, View view, int localFieldCount,
                                   ImageView imageView1, ConstraintLayout constraintLayout1, LinearLayout linearLayout1, TextView textView1,
                                   View view1, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout2, TextView textView2,
                                   AppBarLayout appBarLayout, View view2, ImageView imageView4, ImageView imageView5,
                                   ConstraintLayout constraintLayout3, TextView textView3, View view3, ImageView imageView6, ImageView imageView7,
                                   ConstraintLayout constraintLayout4, TextView textView4, ImageView imageView8, ConstraintLayout constraintLayout5,
                                   TextView textView5, View view4, ImageView imageView9, ImageView imageView10, ConstraintLayout constraintLayout6,
                                   TextView textView6, View view5, ImageView imageView11, ImageView imageView12, ConstraintLayout constraintLayout7,
                                   TextView textView7, View view6, ImageView imageView13, ImageView imageView14, ConstraintLayout constraintLayout8,
                                   TextView textView8, ImageView imageView15, ConstraintLayout constraintLayout9, TextView textView9,
                                   CollapsingToolbarLayout collapsingToolbar, ConstraintLayout constraintLayout10, View view7, ImageView imageView16,
                                   ImageView imageView17, TextView textView10, TextView textView11, View view8, ImageView imageView18,
                                   LinearLayout linearLayout2, ImageView imageView19, ConstraintLayout constraintLayout11, TextView textView12,
                                   ImageView imageView20, ConstraintLayout constraintLayout12, TextView textView13, Guideline guidelineStart,
                                   Guideline guidelineEnd, ImageView imageView21, ConstraintLayout constraintLayout13, TextView textView14,
                                   View view9, ImageView imageView22, ImageView imageView23, ConstraintLayout constraintLayout14, TextView textView15,
                                   View view10, ImageView imageView24, ImageView imageView25, ConstraintLayout constraintLayout15, TextView textView16,
                                   ImageView imageView26, TextView textView17, ConstraintLayout constraintLayout16, View view11, ImageView imageView27,
                                   ImageView imageView28, ConstraintLayout constraintLayout17, TextView textView18, ImageView imageView29,
                                   ConstraintLayout constraintLayout18, TextView textView19, TextView textView20, ImageView imageView30,
                                   ConstraintLayout constraintLayout19, TextView textView21, ImageView imageView31, ConstraintLayout constraintLayout20,
                                   TextView textView22, ImageView imageView32, ConstraintLayout constraintLayout21, TextView textView23,
                                   CurveView curveView, View view12, ImageView imageView33, CircleImageView avatarImage1,
                                   ImageView imageView34, ConstraintLayout constraintLayout22, TextView textView24, CircleImageView avatarImage2,
                                   View view13, ImageView imageView35, ImageView imageView36, ConstraintLayout constraintLayout23,
                                   TextView textView25, ImageView imageView37, ConstraintLayout constraintLayout24, LinearLayout linearLayout3,
                                   TextView textView26, View view14, ImageView imageView38, ImageView imageView39, ConstraintLayout constraintLayout25,
                                   TextView textView27, RecyclerView recyclerView, ImageView imageView40, ConstraintLayout constraintLayout26,
                                   TextView textView28, ConstraintLayout constraintLayout27, ImageView imageView41, ConstraintLayout constraintLayout28,
                                   TextView textView29, androidx.appcompat.widget.Toolbar toolbar1, ConstraintLayout constraintLayout29,
                                   TextView textView30, TextView textView31, TextView textView32, ImageView imageView42,
                                   ConstraintLayout constraintLayout30, TextView textView33) {
        // The base ViewDataBinding must be set up first. It receives the binding component, the
        // root view and the number of observable fields the subclass tracks.
        super(bindingComponent, view, localFieldCount);
        // The assignments below copy each argument into the field of the same name, one to one, in
        // declaration order. They do no null checks, so a null argument becomes a null field.
        this.imageView1 = imageView1;
        this.constraintLayout1 = constraintLayout1;
        this.linearLayout1 = linearLayout1;
        this.textView1 = textView1;
        this.view1 = view1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.constraintLayout2 = constraintLayout2;
        this.textView2 = textView2;
        this.appBarLayout = appBarLayout;
        this.view2 = view2;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.constraintLayout3 = constraintLayout3;
        this.textView3 = textView3;
        this.view3 = view3;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.constraintLayout4 = constraintLayout4;
        this.textView4 = textView4;
        this.imageView8 = imageView8;
        this.constraintLayout5 = constraintLayout5;
        this.textView5 = textView5;
        this.view4 = view4;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.constraintLayout6 = constraintLayout6;
        this.textView6 = textView6;
        this.view5 = view5;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.constraintLayout7 = constraintLayout7;
        this.textView7 = textView7;
        this.view6 = view6;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.constraintLayout8 = constraintLayout8;
        this.textView8 = textView8;
        this.imageView15 = imageView15;
        this.constraintLayout9 = constraintLayout9;
        this.textView9 = textView9;
        // collapsingToolbar sits between the second image-layout-text run and the next View. Its
        // position in the parameter list is as fixed as the repeated widgets around it.
        this.collapsingToolbar = collapsingToolbar;
        this.constraintLayout10 = constraintLayout10;
        this.view7 = view7;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.view8 = view8;
        this.imageView18 = imageView18;
        this.linearLayout2 = linearLayout2;
        this.imageView19 = imageView19;
        this.constraintLayout11 = constraintLayout11;
        this.textView12 = textView12;
        this.imageView20 = imageView20;
        this.constraintLayout12 = constraintLayout12;
        this.textView13 = textView13;
        // The two Guidelines are assigned next to each other in start-then-end order, matching
        // their parameter positions.
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageView21 = imageView21;
        this.constraintLayout13 = constraintLayout13;
        this.textView14 = textView14;
        this.view9 = view9;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.constraintLayout14 = constraintLayout14;
        this.textView15 = textView15;
        this.view10 = view10;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.constraintLayout15 = constraintLayout15;
        this.textView16 = textView16;
        this.imageView26 = imageView26;
        this.textView17 = textView17;
        this.constraintLayout16 = constraintLayout16;
        this.view11 = view11;
        this.imageView27 = imageView27;
        this.imageView28 = imageView28;
        this.constraintLayout17 = constraintLayout17;
        this.textView18 = textView18;
        this.imageView29 = imageView29;
        this.constraintLayout18 = constraintLayout18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.imageView30 = imageView30;
        this.constraintLayout19 = constraintLayout19;
        this.textView21 = textView21;
        this.imageView31 = imageView31;
        this.constraintLayout20 = constraintLayout20;
        this.textView22 = textView22;
        this.imageView32 = imageView32;
        this.constraintLayout21 = constraintLayout21;
        this.textView23 = textView23;
        // curveView is the only field of the app's CurveView type, so its argument cannot be
        // confused with a neighbour by type.
        this.curveView = curveView;
        this.view12 = view12;
        this.imageView33 = imageView33;
        // The two CircleImageView assignments are separated by other views. Only parameter
        // position, not type, tells avatarImage1 from avatarImage2.
        this.avatarImage1 = avatarImage1;
        this.imageView34 = imageView34;
        this.constraintLayout22 = constraintLayout22;
        this.textView24 = textView24;
        this.avatarImage2 = avatarImage2;
        this.view13 = view13;
        this.imageView35 = imageView35;
        this.imageView36 = imageView36;
        this.constraintLayout23 = constraintLayout23;
        this.textView25 = textView25;
        this.imageView37 = imageView37;
        this.constraintLayout24 = constraintLayout24;
        this.linearLayout3 = linearLayout3;
        this.textView26 = textView26;
        this.view14 = view14;
        this.imageView38 = imageView38;
        this.imageView39 = imageView39;
        this.constraintLayout25 = constraintLayout25;
        this.textView27 = textView27;
        // recyclerView is stored like the other views; no adapter or decoration is attached in
        // this constructor.
        this.recyclerView = recyclerView;
        this.imageView40 = imageView40;
        this.constraintLayout26 = constraintLayout26;
        this.textView28 = textView28;
        this.constraintLayout27 = constraintLayout27;
        this.imageView41 = imageView41;
        this.constraintLayout28 = constraintLayout28;
        this.textView29 = textView29;
        // toolbar1 keeps the passed Toolbar reference. Menu or navigation setup, if any, is left
        // to code using the binding.
        this.toolbar1 = toolbar1;
        this.constraintLayout29 = constraintLayout29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.imageView42 = imageView42;
        this.constraintLayout30 = constraintLayout30;
        // Last assignment. After it, every declared view field holds the reference it was
        // constructed with, and the fields cannot be reassigned because they are final.
        this.textView33 = textView33;
    }
}
