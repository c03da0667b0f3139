/*
 * Exposes the views of one leaderboard row and an Exercise entry to show in it. Callers create it
 * through inflate, which inflates the item_leader_board layout and returns the matching concrete
 * binding. Subclasses implement bindEntry to store the entry.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.model.Exercise;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LeaderBoardItemBinding extends ViewDataBinding {

    public final TextView rankText;

    public final ImageView medalImage;

    public final View divider;

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final TextView scoreText;

    /**
     * The entry shown in this row. It is protected and not set here, so its value depends on the
     * subclass's bindEntry; it is null until that runs.
     */
    protected Exercise entry;

    protected LeaderBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView rankText, ImageView medalImage, View divider, CircleImageView avatarImage,
                                     TextView nameText, TextView scoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankText = rankText;
        this.medalImage = medalImage;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.scoreText = scoreText;
    }

    /**
     * Implemented by the concrete binding that inflate returns.
     */
    public abstract void bindEntry(Exercise entry);

    /**
     * Uses the process-wide default component set through DataBindingUtil, which may be null if
     * none was set.
     */
    public static LeaderBoardItemBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LeaderBoardItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while item_leader_board is the data binding layout generated for
        // this type.
        return (LeaderBoardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_leader_board, root, attachToRoot, component);
    }
}
