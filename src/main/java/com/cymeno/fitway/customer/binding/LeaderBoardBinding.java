/*
 * Holds the list view of a live exercise leader board and inflates its layout. Callers use inflate
 * to get an instance bound to fragment_exercise_live_leader_board, then read leaderBoardList
 * directly.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

public abstract class LeaderBoardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView leaderBoardList;
    protected LeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView leaderBoardList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leaderBoardList = leaderBoardList;
    }
    /**
     * Uses the default binding component from DataBindingUtil and delegates to the four-argument
     * overload. root may be null; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static LeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component. inflateInternal inflates the
     * layout resource and returns its binding typed as LeaderBoardBinding.
     */
    @NonNull
    @Deprecated
    public static LeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_live_leader_board, root, attachToRoot, bindingComponent);
    }
}
