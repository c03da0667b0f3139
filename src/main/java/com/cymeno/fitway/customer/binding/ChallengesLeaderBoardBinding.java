/*
 * Holds final references to the leaderboard header's views, split into a user group and an entry
 * group. Each group has matching avatar, name, rank, calories and minutes fields.
 * ChallengesBinding keeps an instance of this class as includedToolbar, and these views are
 * reached through that field. Only the constructor sets the fields, and this class declares no
 * inflate or bind helper.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Leaderboard header: the current user against the top entry (picture, name, rank, calories, minutes).
 */
public abstract class ChallengesLeaderBoardBinding extends ViewDataBinding {
    /**
     * A Guideline only positions other views in the ConstraintLayout and draws nothing.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline middleGuide;
    /**
     * userAvatar and entryAvatar share one type, so only their position in the constructor call
     * separates the two people.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView entryAvatar;
    /**
     * The container of this header, held under its own field separately from the binding's root
     * argument.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView userCalories;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView userRank;
    @NonNull
    public final android.widget.TextView userMinutes;
    @NonNull
    public final android.widget.TextView entryCalories;
    @NonNull
    public final android.widget.TextView entryName;
    @NonNull
    public final android.widget.TextView entryRank;
    @NonNull
    public final android.widget.TextView entryMinutes;

    /**
     * Takes twelve views. The eight TextViews come in the order user calories, name, rank,
     * minutes, then entry calories, name, rank, minutes. Because they all share one type, a
     * reordered call compiles and shows one figure in another's place.
     */
    protected ChallengesLeaderBoardBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.Guideline middleGuide
            , de.hdodenhof.circleimageview.CircleImageView userAvatar
            , de.hdodenhof.circleimageview.CircleImageView entryAvatar
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.TextView userCalories
            , android.widget.TextView userName
            , android.widget.TextView userRank
            , android.widget.TextView userMinutes
            , android.widget.TextView entryCalories
            , android.widget.TextView entryName
            , android.widget.TextView entryRank
            , android.widget.TextView entryMinutes
            ) {
        // The base records root and localFieldCount before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.middleGuide = middleGuide;
        this.userAvatar = userAvatar;
        this.entryAvatar = entryAvatar;
        this.rootLayout = rootLayout;
        this.userCalories = userCalories;
        this.userName = userName;
        this.userRank = userRank;
        this.userMinutes = userMinutes;
        this.entryCalories = entryCalories;
        this.entryName = entryName;
        this.entryRank = entryRank;
        this.entryMinutes = entryMinutes;
    }
}
