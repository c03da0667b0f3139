/*
 * Holds the views of an exercise music card item and inflates item_exercise_music_card to create
 * one. The inflate overloads return a binding whose eight final fields (text labels, an item
 * layout, a play icon and a round album image) are filled through the protected constructor. A
 * list adapter or screen can then set the card's content through these fields.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MusicCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.TextView musicName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playIcon;
    /**
     * Five of the eight parameters are TextViews and are matched only by position, so their order
     * must stay fixed. durationText, albumArt and artistText are declared after the constructor
     * but, being final, are assigned here once.
     */
    protected MusicCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, LinearLayout itemLayout, TextView musicName,
        AppCompatImageView playIcon, TextView durationText, CircleImageView albumArt,
        TextView artistText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemLayout = itemLayout;
        this.musicName = musicName;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.albumArt = albumArt;
        this.artistText = artistText;
    }
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView albumArt;
    @NonNull
    public final android.widget.TextView artistText;
    /**
     * Supplies DataBindingUtil's default component and forwards to the overload below. Pass
     * attachToRoot false when an adapter adds the card to its parent later.
     */
    @NonNull
    public static MusicCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant with an explicit binding component. It inflates the card layout through
     * inflateInternal and returns the binding for it.
     */
    @NonNull
    @Deprecated
    public static MusicCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_exercise_music_card, root, attachToRoot, bindingComponent);
    }
}
