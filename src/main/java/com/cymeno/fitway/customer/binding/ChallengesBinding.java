/*
 * Exposes the challenges screen views as final fields and offers two ways to get an instance. The
 * two inflate overloads inflate fragment_challenges through the default binding component, and
 * bind wraps a view that is already inflated. Both go through the data binding library, which
 * creates the concrete subclass for the layout and calls the protected constructor with the views.
 * One of those arguments is a nested binding for the included leaderboard header rather than a
 * view.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Challenges fragment: friends/gym tabs, the included leaderboard header and the ranking list.
 */
public abstract class ChallengesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.TextView headerTitle;
    /**
     * This field is a binding object, not a view: the header's widgets are reached through its own
     * fields, for example includedToolbar.userName.
     */
    @NonNull
    public final ChallengesLeaderBoardBinding includedToolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The pull-to-refresh container around the ranking list.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * The three TextViews titleText, textOne and headerTitle share one type, so only their
     * position in this call keeps them apart.
     */
    protected ChallengesBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView headerImage
            , com.google.android.material.appbar.AppBarLayout appBar
            , android.widget.TextView titleText
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
            , android.widget.TextView textOne
            , android.widget.TextView headerTitle
            , ChallengesLeaderBoardBinding includedToolbar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , android.widget.LinearLayout contentLayout
            ) {
        // The subclass chooses localFieldCount; this class stores it only through the base
        // constructor.
        super(bindingComponent, root, localFieldCount);
        this.headerImage = headerImage;
        this.appBar = appBar;
        this.titleText = titleText;
        this.collapsingToolbar = collapsingToolbar;
        this.textOne = textOne;
        this.headerTitle = headerTitle;
        this.includedToolbar = includedToolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters; when attachToRoot is true, the inflated tree is
        // also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_challenges, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChallengesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the XML root are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_challenges, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ChallengesBinding bind(@NonNull View view) {
        // view should be the root of a fragment_challenges tree; the library's generic result is
        // cast to this type.
        return (ChallengesBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_challenges);
    }
}
