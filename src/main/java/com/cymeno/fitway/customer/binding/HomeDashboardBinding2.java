/*
 * Holds public final references to the views of one layout: an app bar, cards, rows, a banner
 * pager, a workouts RecyclerView, a swipe-to-refresh container, tabs and a footer. It has no
 * inflate helpers of its own. The protected constructor takes the binding component, root view,
 * local field count and 84 views. It passes the first three to ViewDataBinding and stores each
 * view once in its matching field. Being abstract, the class is only instantiated through a
 * subclass, whose constructor call must list the views in exactly this parameter order.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeDashboardBinding2 extends ViewDataBinding {
    /**
     * appBar and collapsingToolbar are Material Components app bar widgets; toolbar, declared
     * further down, is a separate AppCompat Toolbar field.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView greetingText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * MaterialCardView extends CardView and adds stroke and checkable settings. summaryCard,
     * workoutMediaCard and planMediaCard are typed as plain CardView, so only CardView methods are
     * available on them without a cast.
     */
    @NonNull
    public final MaterialCardView profileCard;

    /**
     * quickActionsRow, statsRow, bannerRow, tipsRow and footerRow are LinearLayouts; any child
     * added at run time is placed in the row's declared orientation after its existing children.
     */
    @NonNull
    public final LinearLayout quickActionsRow;

    @NonNull
    public final LinearLayout statsRow;

    @NonNull
    public final CardView summaryCard;

    @NonNull
    public final LinearLayout bannerRow;

    @NonNull
    public final TextView bannerTitleText;

    @NonNull
    public final TextView bannerSubtitleText;

    @NonNull
    public final TextView bannerActionText;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final MaterialCardView progressCard;

    @NonNull
    public final TextView goalText;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView streakText;

    /**
     * A ConstraintLayout Group only references other view ids. Setting its visibility or elevation
     * applies that value to every referenced view, so hiding contentGroup can hide views held in
     * other fields here.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final LinearLayout tipsRow;

    @NonNull
    public final TextView tipTitleText;

    @NonNull
    public final TextView tipBodyText;

    @NonNull
    public final TextView tipAuthorText;

    @NonNull
    public final TextView tipDateText;

    @NonNull
    public final ImageView tipImage;

    @NonNull
    public final MaterialCardView tipCard;

    /**
     * divider and bottomDivider are typed as plain View, so only View methods such as visibility
     * and background apply without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView tipThumbImage;

    @NonNull
    public final ConstraintLayout promoLayout;

    @NonNull
    public final ConstraintLayout workoutLayout;

    @NonNull
    public final MaterialCardView workoutCard;

    @NonNull
    public final TextView workoutTitleText;

    @NonNull
    public final CardView workoutMediaCard;

    @NonNull
    public final TextView workoutDurationText;

    @NonNull
    public final TextView workoutCaloriesText;

    @NonNull
    public final ImageView workoutImage;

    /**
     * A RecyclerView lays out no items until both an adapter and a layout manager are attached,
     * and it redraws only when the adapter reports changes.
     */
    @NonNull
    public final RecyclerView workoutsRecycler;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final TextView trainerNameText;

    @NonNull
    public final TextView trainerRoleText;

    @NonNull
    public final TextView trainerRatingText;

    @NonNull
    public final ImageView trainerImage;

    @NonNull
    public final TextView planTitleText;

    @NonNull
    public final TextView planDescText;

    @NonNull
    public final MaterialCardView planCard;

    /**
     * profileCircleImage is a CircleImageView, an ImageView drawn clipped to a circle, and it
     * accepts only the CENTER_CROP scale type. avatarImage and the other image fields are ordinary
     * ImageViews.
     */
    @NonNull
    public final CircleImageView profileCircleImage;

    @NonNull
    public final CardView planMediaCard;

    /**
     * NestedScrollView, like tabScroll's HorizontalScrollView, accepts only one direct child;
     * adding a second throws IllegalStateException.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView walletText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final ImageView rankImage;

    @NonNull
    public final MaterialCardView offerCard;

    @NonNull
    public final ImageView offerImage;

    @NonNull
    public final ImageView offerIconImage;

    @NonNull
    public final TextView offerTitleText;

    @NonNull
    public final ImageView offerArrowImage;

    @NonNull
    public final TextView offerActionText;

    @NonNull
    public final ImageView chevronImage;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final MaterialCardView shareCard;

    /**
     * SwipeRefreshLayout keeps its spinner showing after a pull until setRefreshing(false) is
     * called; the pull is delivered to the listener set with setOnRefreshListener.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final HorizontalScrollView tabScroll;

    @NonNull
    public final MaterialCardView tabCard;

    @NonNull
    public final TextView tabOneText;

    @NonNull
    public final TextView tabTwoText;

    /**
     * bannerPager uses the app's own AutoScrollViewPager type and is stored like every other view;
     * its paging behaviour lives in that class.
     */
    @NonNull
    public final AutoScrollViewPager bannerPager;

    @NonNull
    public final TextView pagerTitleText;

    @NonNull
    public final TextView pagerSubtitleText;

    @NonNull
    public final TextView pagerDateText;

    @NonNull
    public final ImageView pagerImage;

    @NonNull
    public final MaterialCardView pagerCard;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView footerTitleText;

    @NonNull
    public final TextView footerBodyText;

    /**
     * Parameters map one to one onto fields in declaration order. Many neighbours share a type:
     * tipTitleText, tipBodyText, tipAuthorText and tipDateText are all TextViews. A swapped
     * argument therefore compiles and runs yet binds the wrong view.
     */
    protected HomeDashboardBinding2(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, TextView greetingText, TextView nameText, TextView dateText,
            ImageView avatarImage, MaterialCardView profileCard, LinearLayout quickActionsRow,
            LinearLayout statsRow, CardView summaryCard, LinearLayout bannerRow,
            TextView bannerTitleText, TextView bannerSubtitleText, TextView bannerActionText,
            ImageView bannerImage, TextView progressText, MaterialCardView progressCard,
            TextView goalText, CollapsingToolbarLayout collapsingToolbar, TextView streakText,
            Group contentGroup, LinearLayout tipsRow, TextView tipTitleText, TextView tipBodyText,
            TextView tipAuthorText, TextView tipDateText, ImageView tipImage,
            MaterialCardView tipCard, View divider, ImageView tipThumbImage,
            ConstraintLayout promoLayout, ConstraintLayout workoutLayout,
            MaterialCardView workoutCard, TextView workoutTitleText, CardView workoutMediaCard,
            TextView workoutDurationText, TextView workoutCaloriesText, ImageView workoutImage,
            RecyclerView workoutsRecycler, ImageView playImage, TextView trainerNameText,
            TextView trainerRoleText, TextView trainerRatingText, ImageView trainerImage,
            TextView planTitleText, TextView planDescText, MaterialCardView planCard,
            CircleImageView profileCircleImage, CardView planMediaCard,
            NestedScrollView scrollContainer, View bottomDivider, TextView walletText,
            TextView pointsText, TextView rankText, ImageView rankImage, MaterialCardView offerCard,
            ImageView offerImage, ImageView offerIconImage, TextView offerTitleText,
            ImageView offerArrowImage, TextView offerActionText, ImageView chevronImage,
            TextView ratingText, TextView reviewText, TextView commentText, TextView likesText,
            ImageView shareImage, MaterialCardView shareCard, SwipeRefreshLayout refreshLayout,
            ConstraintLayout contentLayout, Toolbar toolbar, HorizontalScrollView tabScroll,
            MaterialCardView tabCard, TextView tabOneText, TextView tabTwoText,
            AutoScrollViewPager bannerPager, TextView pagerTitleText, TextView pagerSubtitleText,
            TextView pagerDateText, ImageView pagerImage, MaterialCardView pagerCard,
            LinearLayout footerRow, ConstraintLayout footerLayout, TextView footerTitleText,
            TextView footerBodyText) {
        // localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        // @NonNull is only an annotation here; nothing in the constructor checks the views for
        // null before storing them.
        this.appBar = appBar;
        this.greetingText = greetingText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.profileCard = profileCard;
        this.quickActionsRow = quickActionsRow;
        this.statsRow = statsRow;
        this.summaryCard = summaryCard;
        this.bannerRow = bannerRow;
        this.bannerTitleText = bannerTitleText;
        this.bannerSubtitleText = bannerSubtitleText;
        this.bannerActionText = bannerActionText;
        this.bannerImage = bannerImage;
        this.progressText = progressText;
        this.progressCard = progressCard;
        this.goalText = goalText;
        this.collapsingToolbar = collapsingToolbar;
        this.streakText = streakText;
        this.contentGroup = contentGroup;
        this.tipsRow = tipsRow;
        this.tipTitleText = tipTitleText;
        this.tipBodyText = tipBodyText;
        this.tipAuthorText = tipAuthorText;
        this.tipDateText = tipDateText;
        this.tipImage = tipImage;
        this.tipCard = tipCard;
        this.divider = divider;
        this.tipThumbImage = tipThumbImage;
        this.promoLayout = promoLayout;
        this.workoutLayout = workoutLayout;
        this.workoutCard = workoutCard;
        this.workoutTitleText = workoutTitleText;
        this.workoutMediaCard = workoutMediaCard;
        this.workoutDurationText = workoutDurationText;
        this.workoutCaloriesText = workoutCaloriesText;
        this.workoutImage = workoutImage;
        this.workoutsRecycler = workoutsRecycler;
        this.playImage = playImage;
        this.trainerNameText = trainerNameText;
        this.trainerRoleText = trainerRoleText;
        this.trainerRatingText = trainerRatingText;
        this.trainerImage = trainerImage;
        this.planTitleText = planTitleText;
        this.planDescText = planDescText;
        this.planCard = planCard;
        this.profileCircleImage = profileCircleImage;
        this.planMediaCard = planMediaCard;
        this.scrollContainer = scrollContainer;
        this.bottomDivider = bottomDivider;
        this.walletText = walletText;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.rankImage = rankImage;
        this.offerCard = offerCard;
        this.offerImage = offerImage;
        this.offerIconImage = offerIconImage;
        this.offerTitleText = offerTitleText;
        this.offerArrowImage = offerArrowImage;
        this.offerActionText = offerActionText;
        this.chevronImage = chevronImage;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.commentText = commentText;
        this.likesText = likesText;
        this.shareImage = shareImage;
        this.shareCard = shareCard;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.tabScroll = tabScroll;
        this.tabCard = tabCard;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.bannerPager = bannerPager;
        this.pagerTitleText = pagerTitleText;
        this.pagerSubtitleText = pagerSubtitleText;
        this.pagerDateText = pagerDateText;
        this.pagerImage = pagerImage;
        this.pagerCard = pagerCard;
        this.footerRow = footerRow;
        this.footerLayout = footerLayout;
        this.footerTitleText = footerTitleText;
        this.footerBodyText = footerBodyText;
    }
}
