/*
 * Holds final references to the views of the fragment_exercise_history layout and offers static
 * factories that inflate it. inflate supplies DataBindingUtil's default component and delegates to
 * inflateWithMapper. inflateWithMapper calls ViewDataBinding.inflateInternal with the layout id,
 * which returns the concrete subclass tied to that layout. The views include an app bar with a
 * collapsing toolbar, a swipe-refresh container, a nested scroll view, a custom sliding-menu
 * recycler, two extended floating action buttons and a circular progress button.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ExerciseHistoryBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView textView1;
    public final TextView textView2;
    /**
     * A ConstraintLayout Group sets visibility and elevation for the views it references, so
     * changing this group also changes those views.
     */
    public final Group group;
    /**
     * Typed as the app's own SlidingItemMenuRecyclerView, not a plain RecyclerView, so callers can
     * use that class's members without a cast.
     */
    public final SlidingItemMenuRecyclerView recyclerView;
    public final ConstraintLayout constraintLayout1;
    public final TextView textView3;
    public final NestedScrollView scrollView;
    public final ImageView imageView1;
    public final TextView textView4;
    public final ImageView imageView2;
    public final TextView textView5;
    public final ImageView imageView3;
    public final TextView textView6;
    public final ExtendedFloatingActionButton addButton;
    /**
     * Code using this binding controls the refresh indicator through this container, for example
     * by calling setRefreshing.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final ConstraintLayout constraintLayout2;
    /**
     * CircularProgressButton comes from the loading_button_lib library in the imports.
     */
    public final CircularProgressButton progressButton;
    public final ExtendedFloatingActionButton fab;
    public final ConstraintLayout constraintLayout3;

    /**
     * The parameter list follows the field declaration order exactly. TextViews, ImageViews,
     * ConstraintLayouts and the two ExtendedFloatingActionButtons repeat, so a subclass must keep
     * this order or fields will point at the wrong views without any compile error.
     */
    protected ExerciseHistoryBinding(Object bindingComponent, View view, int localFieldCount,
                                     AppBarLayout appBar,
                                     CollapsingToolbarLayout collapsingToolbar,
                                     TextView textView1,
                                     TextView textView2,
                                     Group group,
                                     SlidingItemMenuRecyclerView recyclerView,
                                     ConstraintLayout constraintLayout1,
                                     TextView textView3,
                                     NestedScrollView scrollView,
                                     ImageView imageView1,
                                     TextView textView4,
                                     ImageView imageView2,
                                     TextView textView5,
                                     ImageView imageView3,
                                     TextView textView6,
                                     ExtendedFloatingActionButton addButton,
                                     SwipeRefreshLayout swipeRefresh,
                                     Toolbar toolbar,
                                     ConstraintLayout constraintLayout2,
                                     CircularProgressButton progressButton,
                                     ExtendedFloatingActionButton fab,
                                     ConstraintLayout constraintLayout3) {
        // The base class receives the binding component, root view and observable field count
        // before the view fields are stored.
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.group = group;
        this.recyclerView = recyclerView;
        this.constraintLayout1 = constraintLayout1;
        this.textView3 = textView3;
        this.scrollView = scrollView;
        this.imageView1 = imageView1;
        this.textView4 = textView4;
        this.imageView2 = imageView2;
        this.textView5 = textView5;
        this.imageView3 = imageView3;
        this.textView6 = textView6;
        this.addButton = addButton;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.constraintLayout2 = constraintLayout2;
        this.progressButton = progressButton;
        this.fab = fab;
        this.constraintLayout3 = constraintLayout3;
    }

    /**
     * When attachToRoot is true, the inflated view is added to group as in LayoutInflater.inflate.
     * When it is false, group only supplies layout parameters and the caller attaches the returned
     * binding's root itself.
     */
    public static ExerciseHistoryBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil, so callers need not
        // supply one.
        return inflateWithMapper(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. It stays public for callers that need to pass their own binding
     * component.
     */
    @Deprecated
    public static ExerciseHistoryBinding inflateWithMapper(LayoutInflater inflater, ViewGroup group, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal uses the fragment_exercise_history layout id. The result is cast to
        // ExerciseHistoryBinding, so that layout must produce a subclass of this class.
        return ViewDataBinding.inflateInternal(inflater, com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_history,
                group, attachToRoot, bindingComponent);
    }
}
