/*
 * Declares the views of the face enrolment layout as final public fields. Subclasses fill them
 * once through the protected constructor, which also passes the binding component, the root view
 * and the local field count on to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base binding of the face enrolment screen (activity_face_recognition): the enrolled-faces list,
 * the on/off switch and the add and remove-all actions under a collapsing toolbar.
 */
public abstract class ActivityFaceRecognitionBinding extends ViewDataBinding {

    public final TextView addFaceButton;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final SlidingItemMenuRecyclerView faceList;
    public final Switch statusCheck;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout primaryAction;
    public final TextView removeButton;
    public final Toolbar toolbar;

    /**
     * The argument order must match the call in the subclass. addFaceButton and removeButton are
     * both TextViews, so swapping them would still compile but would wire the wrong buttons.
     */
    protected ActivityFaceRecognitionBinding(Object bindingComponent, View root, int localFieldCount,
                                             TextView addFaceButton, AppBarLayout appBarLayout,
                                             CollapsingToolbarLayout collapsingToolbar, SlidingItemMenuRecyclerView faceList,
                                             Switch statusCheck, NestedScrollView nestedScrollView, LinearLayout primaryAction,
                                             TextView removeButton, Toolbar toolbar) {
        // ViewDataBinding must be set up with the root and field count before the view fields are
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.addFaceButton = addFaceButton;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.faceList = faceList;
        this.statusCheck = statusCheck;
        this.nestedScrollView = nestedScrollView;
        this.primaryAction = primaryAction;
        this.removeButton = removeButton;
        this.toolbar = toolbar;
    }
}
