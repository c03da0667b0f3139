/*
 * Exposes the views of R.layout.fragment_home_new as 98 final fields and inflates that layout
 * through the data binding library. A subclass collects the views and passes them to the protected
 * constructor, which stores each in its matching field. The inflate overloads chain from the
 * default binding component to inflateInternal. The class only holds references: it sets no
 * adapters, listeners or text, so callers configure every view themselves.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * This is the first of 98 final view references, each assigned exactly once in the constructor.
   * Adding a view needs a field, a parameter and an assignment, all in matching order.
   */
  public final CardView headerCard;

  public final TextView greetingText;

  /**
   * appBar here and collapsingToolbar below are Material library types; this class only stores
   * them and sets no behaviour on them.
   */
  public final AppBarLayout appBar;

  public final LinearLayout topSection;

  public final LinearLayout statsSection;

  /**
   * statsList is the first of ten RecyclerView fields. Nothing here sets an adapter or layout
   * manager on any of them.
   */
  public final RecyclerView statsList;

  public final TextView statsTitle;

  public final TextView statsValue;

  public final LinearLayout goalSection;

  public final RecyclerView goalList;

  public final TextView goalTitle;

  public final TextView goalValue;

  public final LinearLayout activitySection;

  public final CardView activityCard;

  public final LinearLayout activityContent;

  public final TextView activityTitle;

  public final CardView workoutCard;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final TextView workoutTitle;

  public final TextView workoutSubtitle;

  public final LinearLayout workoutSection;

  public final TextView workoutDuration;

  public final TextView workoutCalories;

  public final TextView workoutLevel;

  public final LinearLayout workoutActions;

  public final TextView nutritionTitle;

  public final CardView nutritionCard;

  public final LinearLayout nutritionSection;

  public final TextView nutritionValue;

  public final TextView nutritionGoal;

  /**
   * bannerLayout is one of only two ConstraintLayout fields; mainLayout is the other.
   */
  public final ConstraintLayout bannerLayout;

  /**
   * promoCard is the only MaterialCardView; every other card field is a plain CardView. Code
   * treating all cards alike can use the CardView type, which MaterialCardView extends.
   */
  public final MaterialCardView promoCard;

  public final LinearLayout promoSection;

  public final RecyclerView promoList;

  public final CardView challengeCard;

  public final TextView challengeTitle;

  public final LinearLayout challengeSection;

  public final RecyclerView challengeList;

  /**
   * iconOne to iconFive are five ImageView fields in sequence, told apart only by their names and
   * constructor positions.
   */
  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final TextView messageText;

  public final LinearLayout messageSection;

  public final ImageView messageIcon;

  public final LinearLayout reminderSection;

  public final RecyclerView reminderList;

  public final TextView reminderText;

  public final ImageView reminderIcon;

  public final TextView reminderTime;

  public final CardView reminderCard;

  public final CardView trackerCard;

  public final LinearLayout trackerSection;

  public final RecyclerView trackerList;

  public final LinearLayout waterSection;

  public final RecyclerView waterList;

  /**
   * avatarImage is a CircleImageView from the de.hdodenhof library, an ImageView subclass.
   */
  public final CircleImageView avatarImage;

  public final RecyclerView sleepList;

  public final LinearLayout sleepSection;

  public final CardView sleepCard;

  /**
   * scrollView is an androidx NestedScrollView, held as a plain reference.
   */
  public final NestedScrollView scrollView;

  public final CardView weightCard;

  public final CardView heightCard;

  public final CardView bmiCard;

  public final CardView stepsCard;

  public final TextView stepsText;

  public final TextView stepsValue;

  public final TextView distanceText;

  public final TextView distanceValue;

  public final LinearLayout caloriesSection;

  public final LinearLayout heartSection;

  /**
   * refreshLayout is a SwipeRefreshLayout; callers must set any refresh listener and refreshing
   * state, since this class only holds the reference.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout mainLayout;

  public final LinearLayout footerSection;

  /**
   * toolbar is the androidx.appcompat Toolbar rather than android.widget.Toolbar, so it is the
   * type AppCompatActivity.setSupportActionBar accepts.
   */
  public final Toolbar toolbar;

  public final CardView footerCard;

  public final LinearLayout headerSection;

  public final LinearLayout bodySection;

  public final LinearLayout actionSection;

  public final RecyclerView recentList;

  public final TextView recentTitle;

  public final TextView recentSubtitle;

  public final TextView recentTime;

  public final TextView recentValue;

  public final TextView recentLabel;

  public final TextView recentDetail;

  public final TextView recentStatus;

  /**
   * bannerPager is typed as the app's AutoScrollViewPager from the home fragment's auto_scroll
   * package, so moving or renaming that class breaks this file.
   */
  public final AutoScrollViewPager bannerPager;

  public final CardView bannerCard;

  public final LinearLayout bannerSection;

  public final TextView bannerTitle;

  public final TextView bannerSubtitle;

  public final LinearLayout bannerFooter;

  public final TextView bannerCaption;

  public final CardView exploreCard;

  public final LinearLayout exploreSection;

  public final RecyclerView exploreList;

  /**
   * Parameters arrive in the same order as the fields and are stored one to one. Many share a type
   * (ten RecyclerViews and many TextViews, LinearLayouts and CardViews), so a subclass that passes
   * two in the wrong order still compiles and wires the wrong views. super must come first and
   * forwards _localFieldCount, the number of observable fields ViewDataBinding tracks for this
   * layout.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView headerCard, TextView greetingText, AppBarLayout appBar, LinearLayout topSection,
      LinearLayout statsSection, RecyclerView statsList, TextView statsTitle, TextView statsValue,
      LinearLayout goalSection, RecyclerView goalList, TextView goalTitle, TextView goalValue,
      LinearLayout activitySection, CardView activityCard, LinearLayout activityContent,
      TextView activityTitle, CardView workoutCard, CollapsingToolbarLayout collapsingToolbar,
      TextView workoutTitle, TextView workoutSubtitle, LinearLayout workoutSection,
      TextView workoutDuration, TextView workoutCalories, TextView workoutLevel,
      LinearLayout workoutActions, TextView nutritionTitle, CardView nutritionCard,
      LinearLayout nutritionSection, TextView nutritionValue, TextView nutritionGoal,
      ConstraintLayout bannerLayout, MaterialCardView promoCard, LinearLayout promoSection,
      RecyclerView promoList, CardView challengeCard, TextView challengeTitle,
      LinearLayout challengeSection, RecyclerView challengeList, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive,
      TextView messageText, LinearLayout messageSection, ImageView messageIcon,
      LinearLayout reminderSection, RecyclerView reminderList, TextView reminderText,
      ImageView reminderIcon, TextView reminderTime, CardView reminderCard, CardView trackerCard,
      LinearLayout trackerSection, RecyclerView trackerList, LinearLayout waterSection,
      RecyclerView waterList, CircleImageView avatarImage, RecyclerView sleepList,
      LinearLayout sleepSection, CardView sleepCard, NestedScrollView scrollView,
      CardView weightCard, CardView heightCard, CardView bmiCard, CardView stepsCard,
      TextView stepsText, TextView stepsValue, TextView distanceText, TextView distanceValue,
      LinearLayout caloriesSection, LinearLayout heartSection, SwipeRefreshLayout refreshLayout,
      ConstraintLayout mainLayout, LinearLayout footerSection, Toolbar toolbar, CardView footerCard,
      LinearLayout headerSection, LinearLayout bodySection, LinearLayout actionSection,
      RecyclerView recentList, TextView recentTitle, TextView recentSubtitle, TextView recentTime,
      TextView recentValue, TextView recentLabel, TextView recentDetail, TextView recentStatus,
      AutoScrollViewPager bannerPager, CardView bannerCard, LinearLayout bannerSection,
      TextView bannerTitle, TextView bannerSubtitle, LinearLayout bannerFooter,
      TextView bannerCaption, CardView exploreCard, LinearLayout exploreSection,
      RecyclerView exploreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerCard = headerCard;
    this.greetingText = greetingText;
    this.appBar = appBar;
    this.topSection = topSection;
    this.statsSection = statsSection;
    this.statsList = statsList;
    this.statsTitle = statsTitle;
    this.statsValue = statsValue;
    this.goalSection = goalSection;
    this.goalList = goalList;
    this.goalTitle = goalTitle;
    this.goalValue = goalValue;
    this.activitySection = activitySection;
    this.activityCard = activityCard;
    this.activityContent = activityContent;
    this.activityTitle = activityTitle;
    this.workoutCard = workoutCard;
    this.collapsingToolbar = collapsingToolbar;
    this.workoutTitle = workoutTitle;
    this.workoutSubtitle = workoutSubtitle;
    this.workoutSection = workoutSection;
    this.workoutDuration = workoutDuration;
    this.workoutCalories = workoutCalories;
    this.workoutLevel = workoutLevel;
    this.workoutActions = workoutActions;
    this.nutritionTitle = nutritionTitle;
    this.nutritionCard = nutritionCard;
    this.nutritionSection = nutritionSection;
    this.nutritionValue = nutritionValue;
    this.nutritionGoal = nutritionGoal;
    this.bannerLayout = bannerLayout;
    this.promoCard = promoCard;
    this.promoSection = promoSection;
    this.promoList = promoList;
    this.challengeCard = challengeCard;
    this.challengeTitle = challengeTitle;
    this.challengeSection = challengeSection;
    this.challengeList = challengeList;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.messageText = messageText;
    this.messageSection = messageSection;
    this.messageIcon = messageIcon;
    this.reminderSection = reminderSection;
    this.reminderList = reminderList;
    this.reminderText = reminderText;
    this.reminderIcon = reminderIcon;
    this.reminderTime = reminderTime;
    this.reminderCard = reminderCard;
    this.trackerCard = trackerCard;
    this.trackerSection = trackerSection;
    this.trackerList = trackerList;
    this.waterSection = waterSection;
    this.waterList = waterList;
    this.avatarImage = avatarImage;
    this.sleepList = sleepList;
    this.sleepSection = sleepSection;
    this.sleepCard = sleepCard;
    this.scrollView = scrollView;
    this.weightCard = weightCard;
    this.heightCard = heightCard;
    this.bmiCard = bmiCard;
    this.stepsCard = stepsCard;
    this.stepsText = stepsText;
    this.stepsValue = stepsValue;
    this.distanceText = distanceText;
    this.distanceValue = distanceValue;
    this.caloriesSection = caloriesSection;
    this.heartSection = heartSection;
    this.refreshLayout = refreshLayout;
    this.mainLayout = mainLayout;
    this.footerSection = footerSection;
    this.toolbar = toolbar;
    this.footerCard = footerCard;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.actionSection = actionSection;
    this.recentList = recentList;
    this.recentTitle = recentTitle;
    this.recentSubtitle = recentSubtitle;
    this.recentTime = recentTime;
    this.recentValue = recentValue;
    this.recentLabel = recentLabel;
    this.recentDetail = recentDetail;
    this.recentStatus = recentStatus;
    this.bannerPager = bannerPager;
    this.bannerCard = bannerCard;
    this.bannerSection = bannerSection;
    this.bannerTitle = bannerTitle;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerFooter = bannerFooter;
    this.bannerCaption = bannerCaption;
    this.exploreCard = exploreCard;
    this.exploreSection = exploreSection;
    this.exploreList = exploreList;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToParent true, the new root is added to
   * parent; with false, parent only supplies layout parameters and the caller attaches the
   * returned root.
   */
  public static HomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly. inflateInternal returns the layout's
   * binding typed as HomeBinding, so the layout must be bound by a HomeBinding subclass or the
   * assignment fails with ClassCastException.
   */
  @Deprecated
  public static HomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, com.cymeno.fitway.mycfitness.R.layout.fragment_home_new, parent, attachToParent, bindingComponent);
  }
}
