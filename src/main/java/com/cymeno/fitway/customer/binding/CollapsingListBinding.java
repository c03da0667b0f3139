/*
 * Holds non-null references to the views of a list screen with a collapsing app bar, a
 * swipe-to-refresh list, and separate empty and loading layouts. A subclass finds the thirteen
 * views in the inflated tree and hands them to the protected constructor, which stores them in
 * final fields for callers to read directly. The class does no binding of its own.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Arguments are matched by position only. Four parameters are ConstraintLayouts
     * (containerLayout, emptyLayout, loadingLayout, rootLayout) and three are TextViews, so a
     * subclass that swaps two of the same type still compiles but wires the wrong view into the
     * field. After the superclass call, each view is assigned to its final field once.
     */
    protected CollapsingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleText, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar
        , ConstraintLayout containerLayout, ConstraintLayout emptyLayout, TextView titleText
        , NestedScrollView scrollView, TextView emptyText, RecyclerView recyclerView
        , ConstraintLayout loadingLayout, SwipeRefreshLayout swipeRefresh, Toolbar toolbar
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loadingLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
}
