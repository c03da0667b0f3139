/*
 * Holds non-null references to the sixteen views of an exercise video screen. These include text
 * labels, a thumbnail, an author avatar, a comment list, a media player view and a paging view,
 * all inside a scroll view. A subclass finds each view in the inflated tree and passes it to the
 * protected constructor, which stores it in a final field. Screens then read the fields directly
 * instead of searching the view tree. The class holds no state beyond these references and does no
 * binding itself.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ExerciseVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final android.widget.TextView likesText;
    @NonNull
    public final android.widget.TextView commentsText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentList;
    @NonNull
    public final android.widget.TextView viewsText;
    @NonNull
    public final android.widget.TextView categoryText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView authorAvatar;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 mediaPager;
    /**
     * Nine of the sixteen parameters are TextViews, and nothing but their position tells them
     * apart. If two are swapped in a subclass call, the code still compiles but the wrong label
     * lands in the field. The superclass call must come first, as Java requires, and each final
     * field is then assigned once.
     */
    protected ExerciseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ConstraintLayout headerLayout, TextView descriptionText
        , TextView authorText, TextView dateText, TextView durationText, NestedScrollView scrollView
        , ImageView thumbnailImage, TextView likesText, TextView commentsText
        , RecyclerView commentList, TextView viewsText, TextView categoryText
        , CircleImageView authorAvatar, PlayerView playerView, ViewPager2 mediaPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.descriptionText = descriptionText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.durationText = durationText;
        this.scrollView = scrollView;
        this.thumbnailImage = thumbnailImage;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.commentList = commentList;
        this.viewsText = viewsText;
        this.categoryText = categoryText;
        this.authorAvatar = authorAvatar;
        this.playerView = playerView;
        this.mediaPager = mediaPager;
    }
}
