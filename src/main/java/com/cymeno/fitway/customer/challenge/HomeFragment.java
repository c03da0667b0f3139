/*
 * Builds the home dashboard. It links each card and list to the screen it opens, fills the lists
 * from a series of JSON POST requests, and shows today's steps, weight, water and exercise minutes
 * from the local database and the step store. Setup runs in onActivityCreated once the view
 * binding exists. Network loads and the step-store connection are posted to the activity's
 * backgroundHandler, and most view updates are posted back through mainHandler. The stored gymId
 * chooses between the club-member layout and a location-driven nearby-club search, which runs
 * through the GoogleApiClient callbacks and ends in loadClubs. Event-bus handlers and onResume
 * re-read local stats, and loadDashboardLayout reorders the sections in the order the server
 * sends.
 */
package com.cymeno.fitway.customer.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.activities.BlogsActivity;
import com.cymeno.fitway.customer.activities.CaloriesActivity;
import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.activities.ClubMemberActivity;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.GroupClassesActivity;
import com.cymeno.fitway.customer.activities.ImageBasedPlanActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.NotificationActivity;
import com.cymeno.fitway.customer.activities.ScannedBarcodeActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.activities.StepActivity;
import com.cymeno.fitway.customer.activities.StoreActivityNew;
import com.cymeno.fitway.customer.activities.StoreCategoriesActivity;
import com.cymeno.fitway.customer.activities.WalletActivity;
import com.cymeno.fitway.customer.activities.WaterActivity;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.adapters.TrainerListAdapter;
import com.cymeno.fitway.customer.adapters.BannerPagerAdapter;
import com.cymeno.fitway.customer.adapters.BlogsAdapter;
import com.cymeno.fitway.customer.adapters.DietListAdapter;
import com.cymeno.fitway.customer.adapters.GroupClassesAdapter;
import com.cymeno.fitway.customer.adapters.GymListAdapter;
import com.cymeno.fitway.customer.adapters.MeetingAdapter;
import com.cymeno.fitway.customer.adapters.HomeMenuAdapter;
import com.cymeno.fitway.customer.adapters.TrainerAdapter2;
import com.cymeno.fitway.customer.adapters.TrainerVideoAdapter;
import com.cymeno.fitway.customer.adapters.WorkoutPlanAdapter2;
import com.cymeno.fitway.customer.binding.HomeBinding;
import com.cymeno.fitway.customer.event.ExerciseUpdateEvent;
import com.cymeno.fitway.customer.event.FitSyncEvent;
import com.cymeno.fitway.customer.event.WaterUpdateEvent;
import com.cymeno.fitway.customer.event.WeightUpdateEvent;
import com.cymeno.fitway.customer.event.device.steps.StepsHistoryEvent;
import com.cymeno.fitway.customer.event.device.steps.StepsSessionEvent;
import com.cymeno.fitway.customer.event.fitness.metrics.StepsChangedEvent;
import com.cymeno.fitway.customer.model.AccountKey;
import com.cymeno.fitway.customer.model.ActivityMetrics;
import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.model.FormatSpec;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.customer.model.PlanDetails;
import com.cymeno.fitway.customer.model.Tag;
import com.cymeno.fitway.customer.model.UserProfile3;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.model.WorkoutProfile;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.StepsRepository;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.customer.utils.fitness.FitnessCallback;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance serves as the step-store callback (FitnessCallback), the GoogleApiClient
 * connection and failure listener, the receiver of the location-settings result and the receiver
 * of location updates, so `this` is passed to each of those registrations.
 */
public class HomeFragment extends Fragment implements FitnessCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    com.google.android.gms.common.api.ResultCallback<com.google.android.gms.location.LocationSettingsResult>, com.google.android.gms.location.LocationListener {

  /**
   * These are static, so every user of the class sees the last reverse-geocoded position and
   * locality. onLocationChanged writes them only after the geocoder returns at least one address,
   * and loadClubs reads them back for a "Nearby" search.
   */
  public static double latitude, longitude;
  public static String city;

  private Drawable genderIcon;
  private MainActivity activity;
  private boolean resolvingFitError;
  ArrayList<PlanDetails> clubs = new ArrayList<>();
  ArrayList<String> banners = new ArrayList<>();
  private BannerPagerAdapter bannerAdapter;
  GymListAdapter clubAdapter;
  private LocationRequest locationRequest;
  TrainerListAdapter packageAdapter;
  /**
   * Each list here is the one handed to its adapter in onActivityCreated. The load methods clear
   * and refill these same objects instead of assigning new ones, so the adapters and the lists
   * stay paired.
   */
  ArrayList<WorkoutDetails> categories = new ArrayList<>();
  ArrayList<Measurement> trainers = new ArrayList<>();
  ArrayList<WorkoutProfile> workouts = new ArrayList<>();
  ArrayList<ActivityMetrics> foods = new ArrayList<>();
  ArrayList<FormatSpec> blogs = new ArrayList<>();
  ArrayList<MemberStats> meetings = new ArrayList<>();
  ArrayList<UserProfile3> packages = new ArrayList<>();
  ArrayList<WorkoutPlan> groupClasses = new ArrayList<>();
  BlogsAdapter blogAdapter;
  MeetingAdapter meetingAdapter;
  TrainerVideoAdapter trainerAdapter;
  TrainerAdapter2 imagePlanAdapter;
  WorkoutPlanAdapter2 workoutAdapter;
  private GoogleApiClient googleApiClient;
  Location lastLocation;

  /**
   * Both values go into the LocationRequest that requestLocationUpdates builds just before it
   * registers this fragment for location updates.
   */
  private final long intervalMillis = 15000;
  private final long fastestIntervalMillis = 5000;
  /**
   * Backing list of promoList's adapter. loadClubs appends each gym from the search response and
   * then shows or hides promoSection according to this list's size.
   */
  ArrayList<PlanDetails> nearbyClubs = new ArrayList<>();
  ArrayList<Tag> sections = new ArrayList<>();
  private HomeMenuAdapter sectionAdapter;
  private MenuItem bellItem, bellNotificationItem;
  /**
   * Backing list of challengeList's adapter, cleared and refilled by loadImagePlans on every
   * onResume.
   */
  private ArrayList<AccountKey> imagePlans;
  private DietListAdapter dietListAdapter;
  GroupClassesAdapter groupClassAdapter;
  /**
   * Today's date as yyyy-MM-dd, set once in onActivityCreated and sent to the workout, diet,
   * group-class and meeting requests. onResume reuses it, so it keeps the day on which the view
   * was set up.
   */
  String workingDate;
  /**
   * Holds the single instance that getInstance hands out.
   */
  private static HomeFragment oneInstance;

  /**
   * The step store is taken from DatabaseManager's stepsRepository at construction, so DatabaseManager
   * must already be usable when the fragment is created. imagePlans is built here rather than at
   * its declaration.
   */
  public HomeFragment() {
    imagePlans = new ArrayList<>();
    healthStore = DatabaseManager.getInstance().stepsRepository;
  }

  private HomeBinding binding;
  private UserProfile2 userProfile;
  private StepsRepository healthStore;

  /**
   * Creates the instance lazily and returns the same object on every later call until its main
   * screen goes. Lists, adapters and the binding held in its fields carry over between uses of it.
   */
  public static HomeFragment getInstance() {
    if (oneInstance == null) {
      oneInstance = new HomeFragment();
    }
    return oneInstance;
  }

  /**
   * Runs once the view exists. It builds every list's layout manager and adapter, chooses the
   * member or non-member layout from the stored gymId, attaches click targets, starts location and
   * step tracking, computes workingDate and starts all the dashboard loads. The adapters are
   * created before any load is queued, because the load callbacks call them.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    activity.setSupportActionBar(binding.toolbar);

    activity.getSharedPreferences(NetworkUtils2.settingsPrefs, Context.MODE_PRIVATE);
    activity.getSharedPreferences(NetworkUtils2.goalsPrefs, Context.MODE_PRIVATE).edit();
    activity.getSharedPreferences(NetworkUtils2.profilePrefs, Context.MODE_PRIVATE).edit();
    // The popup request is queued on backgroundHandler and does not hold up the rest of the setup.
    // loadBanner shows the dialog only when the response carries a non-empty data object.
    activity.backgroundHandler.post(() -> loadBanner());

    // Each list is bound to its adapter over the matching field list, so a later load only has to
    // refill that list.
    binding.recentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    trainerAdapter = new TrainerVideoAdapter(activity, trainers);
    binding.recentList.setAdapter(trainerAdapter);

    binding.goalList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    blogAdapter = new BlogsAdapter(activity, blogs);
    binding.goalList.setAdapter(blogAdapter);

    binding.promoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    clubAdapter = new GymListAdapter(activity, nearbyClubs);
    binding.promoList.setAdapter(clubAdapter);

    // Sections from loadAtHomeSections are laid out three to a row.
    binding.statsList.setLayoutManager(new GridLayoutManager(activity, 3));
    sectionAdapter = new HomeMenuAdapter(activity, sections);
    binding.statsList.setAdapter(sectionAdapter);

    binding.reminderList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    meetingAdapter = new MeetingAdapter(activity, meetings);
    binding.reminderList.addItemDecoration(new DividerItemDecoration(binding.reminderList.getContext(), DividerItemDecoration.VERTICAL));
    binding.reminderList.setAdapter(meetingAdapter);
    // A click on the reminder list view itself opens BlogsActivity.
    binding.reminderList.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, BlogsActivity.class);
        startActivity(intent);
      }
    });

    binding.waterList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    packageAdapter = new TrainerListAdapter(activity, packages);
    binding.waterList.setAdapter(packageAdapter);

    binding.exploreList.setLayoutManager(new LinearLayoutManager(activity));
    workoutAdapter = new WorkoutPlanAdapter2(activity, workouts);
    binding.exploreList.addItemDecoration(new DividerItemDecoration(binding.exploreList.getContext(), DividerItemDecoration.VERTICAL));
    binding.exploreList.setAdapter(workoutAdapter);

    binding.challengeList.setLayoutManager(new LinearLayoutManager(activity));
    imagePlanAdapter = new TrainerAdapter2(activity, imagePlans);
    binding.challengeList.setAdapter(imagePlanAdapter);

    binding.trackerList.setLayoutManager(new LinearLayoutManager(activity));
    dietListAdapter = new DietListAdapter(activity, foods);
    binding.trackerList.setAdapter(dietListAdapter);

    binding.sleepList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    groupClassAdapter = new GroupClassesAdapter(getActivity(), groupClasses);
    binding.sleepList.setAdapter(groupClassAdapter);

    binding.getRoot().setFitsSystemWindows(true);

    // With the outline provider removed the app bar casts no elevation shadow, and its background
    // tint is forced to the app colour.
    binding.appBar.setOutlineProvider(null);
    binding.appBar.setBackgroundTintList(
        getResources().getColorStateList(R.color.appcolor));

    binding.bannerPager.startAutoScroll();

    // The banner pager gets an interval of 3000, cycles back to the first page after the last, and
    // is set to stop scrolling while it is touched.
    binding.bannerPager.setInterval(3000);
    binding.bannerPager.setCycle(true);
    binding.bannerPager.setStopScrollWhenTouch(true);

    // A stored gym id means the user is a club member
    try {
      // Membership depends on whether the stored JSON yields a gymId. When it does, bannerLayout
      // is hidden, the message, nutrition, banner, activity and sleep sections are shown, location
      // tracking is stopped and renewal data is loaded. When the key is missing, getLong throws
      // JSONException and the catch applies the non-member layout.
      Long value = PrefsHelper.loadGymData(activity).getLong("gymId");
      if (value != null) {
        binding.bannerLayout.setVisibility(View.GONE);
        binding.messageSection.setVisibility(View.VISIBLE);
        disconnectGoogleApi();
        binding.nutritionSection.setVisibility(View.VISIBLE);
        binding.bannerSection.setVisibility(View.VISIBLE);
        binding.activityContent.setVisibility(View.VISIBLE);
        binding.sleepSection.setVisibility(View.VISIBLE);
        loadRenewal();
      }
    } catch (JSONException e) {
      // Non-member layout: of these views only bannerLayout stays visible, and the club-only
      // sections are hidden.
      binding.bannerLayout.setVisibility(View.VISIBLE);
      binding.messageSection.setVisibility(View.GONE);
      binding.nutritionSection.setVisibility(View.GONE);
      binding.bannerSection.setVisibility(View.GONE);
      binding.activityContent.setVisibility(View.GONE);
      binding.sleepSection.setVisibility(View.GONE);

      e.printStackTrace();
    }

    // Opens the details screen for the first entry in clubs, passed as a Serializable extra under
    // "user".
    binding.bannerLayout.setOnClickListener(
        view -> {
          if (clubs.isEmpty()) return;
          Intent intent = new Intent(activity, ClubDetailsActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("user", clubs.get(0));
          intent.putExtras(bundle);
          startActivity(intent);
        });

    // Location is used right away only if fine-location permission is already granted. Otherwise
    // hasLocationPermission asks for it with request code 2, and onRequestPermissionsResult
    // connects once it is granted.
    if (hasLocationPermission()) {
      connectGoogleApi();
    }

    binding.toolbar.setOnClickListener(
        view -> startActivity(new Intent(activity, SettingActivity.class)));

    // Reads the screen width in pixels to size the banner pager.
    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    int width = outMetrics.widthPixels;

    // Sets the pager height from the width so it is nearly square: a 1080-pixel-wide screen gives
    // a pager 1060 pixels high.
    binding.bannerPager.getLayoutParams().height = width - 20;

    // The four workout cards all open ExerciseActivity and differ only in the "fragment" extra
    // they pass to it.
    binding.workoutActions.setOnClickListener(
        view -> {
          Intent intent = new Intent(activity, ExerciseActivity.class);
          intent.putExtra("fragment", "weight_history_fragment");
          startActivity(intent);
        });

    binding.heightCard.setOnClickListener(
        view -> {
          Intent intent = new Intent(activity, ExerciseActivity.class);
          intent.putExtra("fragment", "Hr");
          startActivity(intent);
        });

    binding.stepsCard.setOnClickListener(
        view -> {
          Intent intent = new Intent(activity, ExerciseActivity.class);
          intent.putExtra("fragment", "treadmill");
          startActivity(intent);
        });

    binding.bmiCard.setOnClickListener(
        view -> {
          Intent intent = new Intent(activity, ExerciseActivity.class);
          intent.putExtra("fragment", "outdoor");
          startActivity(intent);
        });

    binding.bannerFooter.setOnClickListener(
        view -> startActivity(new Intent(activity, WaterActivity.class)));

    binding.challengeTitle.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(activity, ImageBasedPlanActivity.class);
            startActivity(intent);
          }
        });

    binding.caloriesSection.setOnClickListener(
        view -> startActivity(new Intent(activity, StepActivity.class)));

    binding.activitySection.setOnClickListener(
        view -> {
          Intent intent = new Intent(activity, WeightActivity.class);
          intent.putExtra("fragment", "weight_history_fragment");
          startActivity(intent);
        });

    binding.greetingText.setOnClickListener(
        view -> {
          Intent intent = new Intent(activity, StoreCategoriesActivity.class);
          startActivity(intent);
        });

    binding.activityCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startActivity(new Intent(activity,
                    ClubMemberActivity.class)
                    .putExtra("open", 0));
          }
        });

    // The stored profile is read once and kept in userProfile for onStart, updateWater and
    // updateWeight. A gender code of 1 selects the man icon and any other value the woman icon;
    // genderIcon is later used as the avatar's placeholder and error image.
    userProfile = UserWeightDao.getInstance(getContext()).getProfile();
    genderIcon =
        androidx.core.content.ContextCompat.getDrawable(
            binding.getRoot().getContext(),
            userProfile.getGender() == 1
                ? R.drawable.ic_man_filled
                : R.drawable.ic_woman_filled);

    // healthStore is used only when devicePrefs exists and its deviceName is empty or absent. In
    // that case the fragment registers as listener, then either connects (onConnected follows) or,
    // if already connected, refreshes the step card and starts syncing.
    activity.backgroundHandler.post(
        () -> {
          SharedPreferences devicePrefs = activity.devicePrefs;
          if (devicePrefs != null
              && Objects.equals(devicePrefs.getString("deviceName", ""), "")) {
            healthStore.setListener(this);
            if (!healthStore.isConnected()) {
              healthStore.connect();
            } else {
              updateSteps();
              healthStore.startSync();
            }
          }
        });

    // Pulling to refresh only stops the spinner at once; no data is reloaded.
    binding.refreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            binding.refreshLayout.setRefreshing(false);
          }
        });
    // The three store cards open StoreActivityNew for the first, second and third category. Each
    // checks the list size first, so a tap before loadCategories has filled enough entries does
    // nothing.
    binding.headerSection.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (categories.size() != 0) {
                  Intent intent = new Intent(activity, StoreActivityNew.class);
                  intent.putExtra("type", "cat");
                  intent.putExtra("id", categories.get(0).getSets());
                  startActivity(intent);
                }
              }
            });

    binding.workoutCard.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (categories.size() > 1) {
                  Intent intent = new Intent(activity, StoreActivityNew.class);
                  intent.putExtra("type", "cat");
                  intent.putExtra("id", categories.get(1).getSets());
                  startActivity(intent);
                }
              }
            });

    binding.weightCard.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (categories.size() > 2) {
                  Intent intent = new Intent(activity, StoreActivityNew.class);
                  intent.putExtra("type", "cat");
                  intent.putExtra("id", categories.get(2).getSets());
                  startActivity(intent);
                }
              }
            });

    binding.bannerSection.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startActivity(new Intent(activity, WalletActivity.class));
              }
            });

    binding.bannerCaption.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startActivity(new Intent(activity, WorkoutPlanActivity.class).putExtra("type", "plan"));
              }
            });

    binding.reminderTime.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startActivity(new Intent(activity, CaloriesActivity.class));
              }
            });

    binding.reminderCard.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startActivity(new Intent(activity, CaloriesActivity.class));
              }
            });

    binding.nutritionSection.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startActivity(new Intent(activity, GroupClassesActivity.class));
              }
            });

    bannerAdapter = new BannerPagerAdapter(activity, banners);
    binding.bannerPager.setAdapter(bannerAdapter);

    // Sets today's date to local midnight before formatting it, so workingDate depends only on the
    // calendar day and not on the time the screen was opened.
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    calendar.set(year, month, day, 0, 0, 0);

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    workingDate = sdf.format(calendar.getTime());

    // Banners are requested directly, while the seven content loads below are queued together as
    // one runnable on backgroundHandler and run in the listed order.
    loadAppBanners();

    activity.backgroundHandler.post(
            new Runnable() {
              @Override
              public void run() {
                loadPackages();
                loadWorkoutPlan(workingDate);
                loadDietPlan(workingDate);
                loadCategories();
                loadTrainers();
                loadBlogs();
                loadGroupClasses(workingDate);
              }
            });

    // The two ui-order requests go out last. loadDashboardLayout rebuilds dashboardContainer
    // whenever its response arrives, which may be before or after the sections above have been
    // filled.
    loadDashboardLayout();
    loadAtHomeSections();
  }

  /**
   * Stores the host cast to MainActivity, so this fragment can only be attached to that activity.
   * Every later use of activity, including its handlers and flags, depends on this having run.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (MainActivity) context;
  }

  /**
   * Step-store connection callback. It queues a sync start and a step-card refresh on
   * backgroundHandler, in that order.
   */
  @Override
  public void onConnected() {
    activity.backgroundHandler.post(
        () -> {
          healthStore.startSync();
          updateSteps();
        });
  }

  /**
   * Step-store failure callback. When resolvingFitError is set, the failure goes to
   * healthStore.resolveError once and the flag is cleared. Otherwise the toast appears only while
   * the activity's resultHandled flag is set, and clearing that flag means repeated failures show
   * it once until something sets the flag again.
   */
  @Override
  public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
    activity.backgroundHandler.post(
        () -> {
          if (resolvingFitError) {
            onFitRetryNeeded();
            healthStore.resolveError(activity, result);
            resolvingFitError = false;
          } else {
            if (activity.resultHandled) {
              activity.resultHandled = false;
              Toast.makeText(
                      activity.getApplicationContext(), "Google fit connection failed!", Toast.LENGTH_SHORT)
                  .show();
            }
            onFitUnavailable();
          }
        });
  }

  /**
   * Turns on this fragment's part of the options menu, so onCreateOptionsMenu is called for it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  /**
   * Inflates home_menu, keeps both bell items, passes the bell and scanner icons with the black
   * colour to the androidx drawable helpers, and hides the scanner for users without a stored
   * gymId.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    activity.getMenuInflater().inflate(R.menu.home_menu, menu);

    MenuItem scannerItem = menu.findItem(R.id.scanner);

    // Both bell items are kept in fields so loadNotificationCount can switch between them when its
    // response arrives.
    bellItem = menu.findItem(R.id.bell);
    bellNotificationItem = menu.findItem(R.id.bell_notification);

    Drawable scannerIconDrawable = menu.findItem(R.id.scanner).getIcon();
    Drawable notificationIconDrawable = menu.findItem(R.id.bell).getIcon();
    menu.findItem(R.id.bell_notification).getIcon();

    androidx.core.graphics.drawable.DrawableCompat.setTint(
        androidx.core.graphics.drawable.DrawableCompat.wrap(notificationIconDrawable),
            androidx.core.content.ContextCompat.getColor(activity, R.color.black));
    androidx.core.graphics.drawable.DrawableCompat.setTint(
        androidx.core.graphics.drawable.DrawableCompat.wrap(scannerIconDrawable),
            androidx.core.content.ContextCompat.getColor(activity, R.color.black));
    // As in onActivityCreated, a JSONException from a missing gymId marks a non-member, so the
    // scanner is hidden in that case too.
    try {
      Long value = PrefsHelper.loadGymData(activity).getLong("gymId");
      if (value == null) {
        scannerItem.setVisible(false);
      }
    } catch (JSONException e) {
      scannerItem.setVisible(false);

      e.printStackTrace();
    }
  }

  /**
   * Inflates the view binding. Every other method reaches its views through this binding, so none
   * of them may run before this one.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = HomeBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  /**
   * Stops location updates and disconnects the location client, connected or still connecting,
   * when the fragment is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    disconnectGoogleApi();
    if (googleApiClient != null) googleApiClient.disconnect();
    if (trainerAdapter != null) trainerAdapter.releasePlayer();
    if (oneInstance == this && (activity.isFinishing() || activity.isChangingConfigurations())) {
      oneInstance = null;
    }
  }

  /**
   * Exercise sessions changed, so today's active minutes are recomputed. The handler runs on the
   * event bus's background mode, which is why updateActivityTime posts its text changes to
   * mainHandler.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(ExerciseUpdateEvent event) {
    updateActivityTime();
  }

  /**
   * Both bell items, plain and badged, open NotificationActivity. The scanner opens
   * ScannedBarcodeActivity with from set to "becon"; any other item goes to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.bell || id == R.id.bell_notification) {
      Intent intent = new Intent(activity, NotificationActivity.class);
      startActivity(intent);
      return true;
    } else if (id == R.id.scanner) {
      Intent intent = new Intent(activity, ScannedBarcodeActivity.class);
      intent.putExtra("from", "becon");
      startActivity(intent);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Request code 2 is the one used by hasLocationPermission. A grant for it builds and connects
   * the location client; every other request code is passed to the superclass.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 2) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) connectGoogleApi();
    } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * On every return to the screen, local stats and meetings are re-read on backgroundHandler.
   * Wallet balance, live member count, notification count and image plans are requested directly
   * from here.
   */
  @Override
  public void onResume() {
    super.onResume();

    binding.bannerPager.startAutoScroll();

    activity.backgroundHandler.post(this::refreshStats);

    activity.backgroundHandler.post(
            new Runnable() {
              @Override
              public void run() {
                loadMeetings(workingDate);
              }
            });
    loadBalance();
    loadLiveMembers();
    loadNotificationCount();
    loadImagePlans();
  }

  /**
   * Registers with the event bus, paired with the call in onStop, and loads the profile picture
   * with genderIcon as both placeholder and error image. The greeting and the display name are set
   * afterwards.
   */
  @Override
  public void onStart() {
    super.onStart();
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    com.bumptech.glide.Glide.with(binding.getRoot().getContext())
        .load(userProfile.getProfilePic())
        .apply(
            new com.bumptech.glide.request.RequestOptions()
                .placeholder(genderIcon)
                .error(genderIcon)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(30)))
        .into(binding.avatarImage);
    // Upper-cases only the first letter of the stored name, so "runner" becomes "Runner"; an
    // empty name is left as it is.
    String displayName = userProfile.getName().isEmpty() ? userProfile.getName() :
        userProfile.getName().substring(0, 1).toUpperCase() + userProfile.getName().substring(1);

    binding.recentDetail.setText(buildGreeting());
    binding.recentStatus.setText(displayName);
  }

  /**
   * Mirrors onStart: the pager call and the event-bus call here are the counterparts of those made
   * when the screen started.
   */
  @Override
  public void onStop() {
    super.onStop();
    binding.bannerPager.stopAutoScroll();

    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  /**
   * Location client connected. Builds a location-settings check around the locationRequest
   * prepared in connectGoogleApi and passes this fragment to the pending result, which is answered
   * in onResult.
   */
  @Override
  public void onConnected(Bundle bundle) {
    com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
    builder.addLocationRequest(locationRequest);
    builder.setAlwaysShow(true);

    com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(this);
  }

  /**
   * A suspended connection is ignored; no reconnect is attempted.
   */
  @Override
  public void onConnectionSuspended(int i) {
  }

  /**
   * A weight was logged elsewhere, so the weight card is refreshed from the database.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(WeightUpdateEvent event) {
    updateWeight();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(WaterUpdateEvent event) {
    updateWater();
  }

  /**
   * Sync notice from the step store. When no latest date is recorded, syncing stops; otherwise the
   * day rollover is scheduled. Nothing happens while the store is disconnected.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(FitSyncEvent event) {
    if (healthStore.isConnected()) {
      if (healthStore.getLatestDate() == null) {
        healthStore.stopSync();
      } else {
        healthStore.scheduleDayRollover();
      }
    }
  }

  /**
   * Live step updates, session notices and history notices all lead to the same full refresh of
   * today's step card.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(StepsChangedEvent event) {
    updateSteps();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(StepsSessionEvent event) {
    updateSteps();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(StepsHistoryEvent event) {
    updateSteps();
  }

  /**
   * Both bodies are empty, so the calls in onConnectionFailed and onError reach these methods and
   * do nothing more.
   */
  private void onFitUnavailable() {

  }

  private void onFitRetryNeeded() {}

  /**
   * Builds a location client with this fragment as its connection and failure listener, connects
   * it, and prepares the LocationRequest that onConnected(Bundle) wraps in the settings check.
   * Each call creates a new client and replaces the field, so disconnectGoogleApi only ever
   * reaches the latest one.
   */
  private void connectGoogleApi() {
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
    builder.addApi(com.google.android.gms.location.LocationServices.API);
    builder.addConnectionCallbacks(this);
    builder.addOnConnectionFailedListener(this);
    googleApiClient = builder.build();
    googleApiClient.connect();
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  /**
   * Computes the weight value and goal on the calling thread and posts only the text assignments
   * to mainHandler.
   */
  private void updateWeight() {
    // Latest logged weight, else the profile weight
    double weight =
        DatabaseManager.getInstance().settingsDao.getNewestRecord() != null
            ? Double.parseDouble(
                String.valueOf(DatabaseManager.getInstance().settingsDao.getNewestRecord().getBodyFat()))
            : userProfile.getWeight() + 0.0;
    // The goal comes from a fresh profile lookup, not from the cached userProfile.
    int weightGoal = UserWeightDao.getInstance(getContext()).getProfile().getWeightGoal();

    activity.mainHandler.post(
        () -> {
          binding.statsValue.setText(String.valueOf(DateUtils2.roundTo(weight, 2)));

          // weightGoal + 0.0f turns the int goal into a float before it is passed to the
          // data_with_kilogram_unit format string.
          binding.goalValue.setText(
              "Goal "
                  + String.format(
                      activity.getResources().getString(R.string.data_with_kilogram_unit),
                      weightGoal + 0.0f));
        });
  }

  /**
   * Shows a cancelable dialog with no title and a transparent window background, loading imageurl
   * into the profile_image view with the app logo as placeholder. Tapping the book_now view only
   * dismisses the dialog.
   */
  private void showTrainerPopup(String imageurl) {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.custom_pt_popup);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    ImageView profileImage = dialog.findViewById(R.id.profile_image);
    TextView bookNowButton = dialog.findViewById(R.id.book_now);
    com.bumptech.glide.Glide.with(activity)
            .load(imageurl).placeholder(R.drawable.img_cymeno_logo)
            .into(profileImage);

    bookNowButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * Rebuilds the exercise card from workoutDao's sessions and the profile's exercise goal, then
   * posts the texts to mainHandler.
   */
  private void updateActivityTime() {
    long activeTime = 0;
    // Sum the durations of today's sessions
    for (WorkoutSummary session : DatabaseManager.getInstance().workoutDao.getTodayRecords()) {
      activeTime += session.getRoutineId();
    }

    int exerciseGoal = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getExerciseGoal();
    // Rounds the milliseconds to the nearest minute. For 150000 ms, toMinutes gives 2, the
    // leftover 150 % 60 = 30 seconds gives 30 / 60 = 0.5, which rounds up to 1, so 3 minutes are
    // shown.
    long totalMinutes = TimeUnit.MILLISECONDS.toMinutes(activeTime)
        + Math.round(TimeUnit.MILLISECONDS.toSeconds(activeTime) % 60L / 60.0F);

    activity.mainHandler.post(
        () -> {
          binding.workoutLevel.setText(
              "Goal "
                  + String.format(
                      activity.getResources().getString(R.string.data_with_minute_unit),
                      exerciseGoal));

          binding.workoutCalories.setText(
              String.format(
                  activity.getResources().getString(R.string.data_with_minute_unit), totalMinutes));

          // This second assignment replaces the formatted text just set, so the card ends up
          // showing the bare number of minutes.
          binding.workoutCalories.setText(String.valueOf(totalMinutes));
        });
  }

  /**
   * Full local refresh, queued on backgroundHandler by onResume. Each update reads its own source
   * and posts its texts to mainHandler.
   */
  private void refreshStats() {
    updateSteps();
    updateWeight();
    updateActivityTime();
    updateWater();
  }

  /**
   * Formats the step goal and today's step count with the default locale's grouping (10000 becomes
   * "10,000" in an English locale) and posts both strings to the distance card. When no profile is
   * stored, the card is left as it is.
   */
  private void updateSteps() {
    if (UserWeightDao.getInstance(getContext()).getProfile() != null) {

      String goal =
              NumberFormat.getNumberInstance(Locale.getDefault())
                      .format(
                              UserWeightDao.getInstance(getContext()).getProfile().getStepsGoal());

      // getTodayRecord is given the current moment as a Calendar, and the steps of the summary it
      // returns are what the card shows.
      FitnessRecord summary = healthStore.getTodayRecord(Calendar.getInstance(Locale.getDefault()));

      String value = NumberFormat.getNumberInstance(Locale.getDefault()).format(summary.getSteps());
      activity.mainHandler.post(
              () -> {
                binding.distanceValue.setText(
                        "Goal "
                                + String.format(
                                activity.getResources().getString(R.string.data_with_steps_unit),
                                goal));

                binding.distanceText.setText(value);
              });
    }
  }

  /**
   * Requests the "Customer App At Home" ui order and builds the section grid from it. sections is
   * cleared as soon as the call is made, before any response, and a failed request or any error
   * leaves it empty.
   */
  private void loadAtHomeSections() {
    sections.clear();

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));
      jsonObject.put("appScreenName", "Customer App At Home");

    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getAppUiOrderHome";

    ApiRequest.post(
            activity,
            NetworkUtils2.uiOrderUrl,
            jsonObject,
            new ResponseListener() {
              @Override
              public void onSuccess(JSONObject response) {
                try {
                  Log.i(TAG, response.toString());
                  if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    JSONArray array = response.getJSONArray("data");

                    // Each entry becomes a Tag holding only id and section_name. A missing field
                    // throws to the catch, which ends the loop without reaching the adapter call
                    // below.
                    for (int i = 0; i < array.length(); i++) {
                      JSONObject obj = array.getJSONObject(i);
                      Tag tag = new Tag();
                      tag.setReserved(obj.getInt("id"));
                      tag.setText(obj.getString("section_name"));
                      sections.add(tag);
                    }
                    sectionAdapter.notifyDataSetChanged();
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(VolleyError error) {
              }
            });
  }

  /**
   * Reads the newest water row and posts two texts: the profile's water goal in glasses formatted
   * with the water unit string, and the glass count.
   */
  private void updateWater() {
    ActivityRecord record = DatabaseManager.getInstance().waterDao.getTodayOrNew();

    // Worked glass count: an amount of 1.6 gives 1.6 / 0.25 = 6.4, which Math.round turns into 6.
    activity.mainHandler.post(
        () -> {
          binding.bannerSubtitle.setText(
              "Goal "
                  + String.format(
                      activity.getResources().getString(R.string.data_with_water_unit),
                      Math.round(userProfile.getWaterIntakeGoal() / 0.25)));
          // Each glass holds 0.25
          binding.bannerTitle.setText(String.valueOf(Math.round(record.getDistance().floatValue() / 0.25)));
        });
  }

  /**
   * Asks the app-popup endpoint about this user. The dialog is shown only when data is a non-empty
   * object, and its image_url is the image the dialog loads.
   */
  private void loadBanner() {
    JSONObject jsonObject = new JSONObject();

    try {
      // userType 1 is the value every request in this class sends when it includes a userType.
      jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
      jsonObject.put("appName", getString(R.string.app_name));
      jsonObject.put("userType", 1);

    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getBanner";

    ApiRequest.post(
        activity,
        NetworkUtils2.appPopupUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.d(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                  JSONObject object = (JSONObject) response.get("data");

                  // An empty data object means there is no popup for this user.
                  if (object.length() != 0) {
                    String image_url = object.getString("image_url");
                    showTrainerPopup(image_url);
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Removes location updates and then disconnects, but only when a client exists and its
   * connection check passes. Calls before connectGoogleApi, or after a disconnect, therefore do
   * nothing.
   */
  private void disconnectGoogleApi() {
    if (googleApiClient != null && googleApiClient.isConnected()) {

      com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

      googleApiClient.disconnect();
    }
  }

  /**
   * Fetches banner image URLs for the pager. banners is cleared as the request goes out, and each
   * image_url in data is appended in order.
   */
  private void loadAppBanners() {
    banners.clear();

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));

    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getAppbanner";

    ApiRequest.post(
        activity,
        NetworkUtils2.appBannersUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.i(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                JSONArray array = response.getJSONArray("data");

                // The pager is made visible only when at least one banner arrives; with none it
                // keeps its current visibility.
                if (array.length() > 0) {
                  binding.bannerPager.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i < array.length(); i++) {
                  JSONObject obj = array.getJSONObject(i);

                  banners.add(obj.getString("image_url"));
                }
                bannerAdapter.notifyDataSetChanged();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Loads the blog strip. blogs is cleared before the request; a success with an empty data array
   * hides goalSection, and a non-empty one shows it and fills blogs.
   */
  private void loadBlogs() {
    activity.mainHandler.post(
        () -> {
          blogs.clear();
          blogAdapter.notifyDataSetChanged();
        });

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getBlogs";

    ApiRequest.post(
        activity,
        NetworkUtils2.blogUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.d(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                  JSONArray array = (JSONArray) response.get("data");
                  // The section is hidden only for an empty array, so a failed status or a missing
                  // data key leaves goalSection as it was.
                  if (array.length() == 0) {
                    binding.goalSection.setVisibility(View.GONE);
                  } else {
                    binding.goalSection.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                      JSONObject obj = array.getJSONObject(i);

                      FormatSpec formatSpec = new FormatSpec();

                      formatSpec.setReservedMode(obj.getInt("id"));
                      formatSpec.setReservedFlag(obj.getInt("crm_user_id"));

                      formatSpec.setKey(obj.getString("header"));
                      formatSpec.setValue(obj.getString("image_path"));
                      formatSpec.setUnit(obj.getString("blog_path"));
                      formatSpec.setFormat(obj.getString("content_by"));
                      formatSpec.setPattern(obj.getString("designation"));

                      blogs.add(formatSpec);
                    }

                    activity.mainHandler.post(
                        () -> {
                          binding.goalList.getRecycledViewPool().clear();
                          blogAdapter.notifyDataSetChanged();
                        });
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Loads today's meetings for the reminder list, asking for the first page with up to 100 entries
   * for workingDate. meetings is cleared on the main thread when the answer arrives, and the
   * adapter is told on mainHandler.
   */
  private void loadMeetings(String date) {

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userType", 1);
      jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
      jsonObject.put("pageNo", 1);
      // Page 1 and size 100 are fixed, so a day with more meetings than that shows only the first
      // 100.
      jsonObject.put("pageSize", 100);
      jsonObject.put("workingDate", date);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getMeetings";

    ApiRequest.post(
        activity,
        NetworkUtils2.meetingRoomsByDayUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.d(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                  JSONObject objectMain = (JSONObject) response.get("data");
                  JSONArray array = objectMain.getJSONArray("list");
                  meetings.clear();

                  if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                      JSONObject obj = array.getJSONObject(i);

                      // The meeting fields are stored through MemberStats setters whose names
                      // differ from the JSON keys: roomId goes to setAvatarUrl, the timestamps and
                      // passcode go to int setters, and the trainer and user arrays are kept as
                      // JSON text.
                      MemberStats memberStats = new MemberStats();

                      memberStats.setMemberId(obj.getInt("id"));
                      memberStats.setDisplayName(obj.getString("name"));
                      memberStats.setAvatarUrl(obj.getString("roomId"));
                      memberStats.setIgnoredNumber(obj.getInt("is_organiser"));
                      memberStats.setAgeYears(obj.getInt("is_participant"));
                      memberStats.setTargetWeight(obj.getInt("is_video"));
                      memberStats.setWeightKg(obj.getInt("startTimestamp"));
                      memberStats.setHeightCm(obj.getInt("endTimestamp"));
                      memberStats.setCalorieCount(obj.getInt("passcode"));
                      memberStats.setLastActiveDate(obj.getJSONArray("meetingTrainers").toString());
                      memberStats.setJoinDate(obj.getJSONArray("meetingUsers").toString());

                      meetings.add(memberStats);
                    }
                  }

                  activity.mainHandler.post(
                      () -> {
                        binding.reminderList.getRecycledViewPool().clear();
                        meetingAdapter.notifyDataSetChanged();
                      });
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Loads store categories for this gym. Entries are appended to categories, and the first three
   * feed the three store cards and their click handlers.
   */
  private void loadCategories() {

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));
      // Without a stored gymId this put throws after appName is set, so the request goes out with
      // appName only, because the catch just logs.
      jsonObject.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getCategory";

    ApiRequest.post(
        activity,
        NetworkUtils2.allCategoriesUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.d(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                  JSONArray array = (JSONArray) response.get("data");

                  for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    WorkoutDetails workoutDetails = new WorkoutDetails();
                    workoutDetails.setSets(obj.getInt("id"));
                    workoutDetails.setSubtitle(obj.getString("categoryName"));
                    workoutDetails.setTitle(obj.getString("icon"));
                    categories.add(workoutDetails);
                  }

                  // Visibility and the first three titles and icons are set on mainHandler. An
                  // empty list hides statsSection, and each later slot is filled only if the list
                  // is long enough: two categories fill recentTitle and recentSubtitle and leave
                  // recentTime unchanged.
                  activity.mainHandler.post(
                      () -> {
                        if (categories.size() != 0) {
                          binding.statsSection.setVisibility(View.VISIBLE);
                          binding.recentTitle.setText(
                                  "" + categories.get(0).getSubtitle());
                          com.bumptech.glide.Glide.with(activity)
                                  .load(categories.get(0).getTitle())
                                  .placeholder(R.drawable.img_cymeno_logo)
                                  .into(binding.iconThree);
                          if (categories.size() > 1) {
                            binding.recentSubtitle.setText(
                                    "" + categories.get(1).getSubtitle());
                            com.bumptech.glide.Glide.with(activity)
                                    .load(categories.get(1).getTitle())
                                    .placeholder(R.drawable.img_cymeno_logo)
                                    .into(binding.iconFour);
                          }
                          if (categories.size() > 2) {
                            binding.recentTime.setText(
                                    "" + categories.get(2).getSubtitle());
                            com.bumptech.glide.Glide.with(activity)
                                    .load(categories.get(2).getTitle())
                                    .placeholder(R.drawable.img_cymeno_logo)
                                    .into(binding.iconFive);
                          }

                        } else {

                          binding.statsSection.setVisibility(View.GONE);
                        }
                      });
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Returns early only when both fine and coarse location are denied. Otherwise it stores the
   * client's last known location in lastLocation and registers for updates.
   */
  public void fetchLastLocation() {
    if (androidx.core.content.ContextCompat.checkSelfPermission(
                activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        && androidx.core.content.ContextCompat.checkSelfPermission(
                activity, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return;
    lastLocation = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    requestLocationUpdates();
  }

  /**
   * Loads today's top diet items into trackerList. An empty array shows reminderCard in place of
   * trackerCard; otherwise each item becomes an ActivityMetrics.
   */
  public void loadDietPlan(String workingDate) {

    activity.mainHandler.post(
            () -> {
              foods.clear();
              dietListAdapter.notifyDataSetChanged();
            });

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
      jsonObject.put("date", workingDate);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getDietplanTop";

    ApiRequest.post(
            activity,
            NetworkUtils2.dietTopThreeUrl,
            jsonObject,
            new ResponseListener() {
              @Override
              public void onSuccess(JSONObject response) {
                try {
                  Log.d(TAG, response.toString());

                  if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                    if (response.has("data")) {

                      JSONArray array = response.getJSONArray("data");

                      if (array.length() == 0) {

                        activity.mainHandler.post(
                                () -> {
                                  binding.reminderCard.setVisibility(View.VISIBLE);
                                  binding.trackerCard.setVisibility(View.GONE);
                                });
                      } else {

                        for (int i = 0; i < array.length(); i++) {

                          JSONObject obj = array.getJSONObject(i);

                          // getInt and getDouble throw on a missing or non-numeric value. Each try
                          // turns that into 0 for that one field, so one bad number does not drop
                          // the item.
                          ActivityMetrics activityMetrics = new ActivityMetrics();

                          // Missing numeric values default to zero
                          try {
                            activityMetrics.setId(obj.getInt("id"));
                          } catch (Exception e) {
                            activityMetrics.setId(0);
                          }

                          try {
                            activityMetrics.setFoodId(obj.getInt("foodId"));
                          } catch (Exception e) {
                            activityMetrics.setFoodId(0);
                          }

                          try {
                            activityMetrics.setConsumed(obj.getInt("isConsumed"));
                          } catch (Exception e) {
                            activityMetrics.setConsumed(0);
                          }

                          try {
                            activityMetrics.setCategoryId(obj.getInt("categoryId"));
                          } catch (Exception e) {
                            activityMetrics.setCategoryId(0);
                          }

                          try {
                            activityMetrics.setVolume(obj.getDouble("volume"));
                          } catch (Exception e) {
                            activityMetrics.setVolume(0.0);
                          }

                          try {
                            activityMetrics.setMeasure(obj.getDouble("measure"));
                          } catch (Exception e) {
                            activityMetrics.setMeasure(0.0);
                          }

                          try {
                            activityMetrics.setFats(obj.getDouble("fats"));
                          } catch (Exception e) {
                            activityMetrics.setFats(0.0);
                          }

                          try {
                            activityMetrics.setCarbohydrates(obj.getDouble("carbohydrates"));
                          } catch (Exception e) {
                            activityMetrics.setCarbohydrates(0.0);
                          }

                          try {
                            activityMetrics.setProteins(obj.getDouble("protiens"));
                          } catch (Exception e) {
                            activityMetrics.setProteins(0.0);
                          }

                          try {
                            activityMetrics.setCalories(obj.getDouble("calories"));
                          } catch (Exception e) {
                            activityMetrics.setCalories(0.0);
                          }

                          try {
                            activityMetrics.setVolumeToConsume(obj.getDouble("volumeToConsume"));
                          } catch (Exception e) {
                            activityMetrics.setVolumeToConsume(0.0);
                          }

                          try {
                            activityMetrics.setFatsToConsume(obj.getDouble("fatsToConsume"));
                          } catch (Exception e) {
                            activityMetrics.setFatsToConsume(0.0);
                          }

                          try {
                            activityMetrics.setCarbohydratesToConsume(obj.getDouble("carbohydratesToConsume"));
                          } catch (Exception e) {
                            activityMetrics.setCarbohydratesToConsume(0.0);
                          }

                          try {
                            activityMetrics.setProteinsToConsume(obj.getDouble("protiensToConsume"));
                          } catch (Exception e) {
                            activityMetrics.setProteinsToConsume(0.0);
                          }

                          try {
                            activityMetrics.setCaloriesToConsume(obj.getDouble("caloriesToConsume"));
                          } catch (Exception e) {
                            activityMetrics.setCaloriesToConsume(0.0);
                          }

                          // These five string fields have no fallback. A missing key throws
                          // JSONException to the outer catch, which ends the loop and skips the
                          // list update, leaving foods with only the items read so far.
                          activityMetrics.setImageUrl(obj.getString("imageUrl"));
                          activityMetrics.setName(obj.getString("name"));
                          activityMetrics.setCategory(obj.getString("category"));
                          activityMetrics.setNotes(obj.getString("notes"));
                          activityMetrics.setMeasureInText(obj.getString("measureInText"));

                          foods.add(activityMetrics);
                        }

                        activity.mainHandler.post(
                                () -> {
                                  binding.trackerList.getRecycledViewPool().clear();
                                  dietListAdapter.notifyDataSetChanged();
                                });
                      }
                    }
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(VolleyError error) {
              }
            });
  }

  /**
   * Location-settings result. Only the two handled status codes act, and any other code leaves
   * location off. The resolution dialog is started with request code 121.
   */
  @Override
  public void onResult(com.google.android.gms.location.LocationSettingsResult locationSettingsResult) {
    final Status status = locationSettingsResult.getStatus();
    switch (status.getStatusCode()) {
      case LocationSettingsStatusCodes.SUCCESS:
        // Location settings are satisfied
        fetchLastLocation();
        break;
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        // Location settings can be fixed by asking the user
        try {
          status.startResolutionForResult(activity, 121);
        } catch (IntentSender.SendIntentException e) {
          // Ignore the error.
        }
        break;
    }
  }

  /**
   * Step-store error callback. The unavailable hook is queued on backgroundHandler, and the toast
   * appears at most once each time the activity's resultHandled flag is set.
   */
  @Override
  public void onError(String message) {
    activity.backgroundHandler.post(() -> onFitUnavailable());
    if (activity.resultHandled) {
      Toast.makeText(
              activity.getApplicationContext(), "Google fit connection suspended!", Toast.LENGTH_SHORT)
          .show();
      activity.resultHandled = false;
    }
  }

  /**
   * Stores a realtime reading as a device sample under the reading's account id; the value is
   * multiplied by 10, so a reading of 2.5 is stored as 25.0. Start and
   * end times are always stored as 0.
   */
  public void saveDistanceSample(h.h.a.l.a.b.RealtimeReading realtimeData) {
    Long accountId = (long) realtimeData.getAccountId();
    double distance = 10.0 * realtimeData.getValue();

    Long startTime = 0L, endTime = 0L;

    DatabaseManager.getInstance().stepsRepository.insertSample(accountId, distance, startTime, endTime);

    // The step card is refreshed only while the fragment holds an activity with a
    // backgroundHandler; before onAttach, activity is null.
    if (activity != null && activity.backgroundHandler != null) {
      updateSteps();
    }
  }

  /**
   * Same storage path as saveDistanceSample, for a value that is already a count, again with both
   * times set to 0.
   */
  public void saveCountSample(Long accountId, int value) {
    Long startTime = 0L, endTime = 0L;

    DatabaseManager.getInstance().stepsRepository.insertSample(accountId, value, startTime, endTime);

    if (activity != null && activity.backgroundHandler != null) {
      updateSteps();
    }
  }

  /**
   * Replaces locationRequest with a new request built from intervalMillis and
   * fastestIntervalMillis, then registers this fragment for updates, which arrive in
   * onLocationChanged.
   */
  protected void requestLocationUpdates() {

    locationRequest = new LocationRequest();

    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    locationRequest.setInterval(intervalMillis);

    locationRequest.setFastestInterval(fastestIntervalMillis);

    // The permission prompt here uses code 111, which onRequestPermissionsResult passes to the
    // superclass. Registration below goes ahead at once, without waiting for the user's answer.
    if (androidx.core.content.ContextCompat.checkSelfPermission(
                    activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {

      androidx.core.app.ActivityCompat.requestPermissions(
              activity,
              new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
              111);
    }

    com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
  }

  /**
   * Loads today's group-class schedule. An empty array hides sleepList and shows nutritionCard; a
   * non-empty one reverses that and fills groupClasses.
   */
  public void loadGroupClasses(String workingDate) {

    activity.mainHandler.post(
        () -> {
          groupClasses.clear();
          groupClassAdapter.notifyDataSetChanged();
        });

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("gymId", PrefsHelper.loadGymData(getActivity()).getLong("gymId"));
      jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
      jsonObject.put("gender", DatabaseManager.getInstance().getUserSettings().getGender());
      jsonObject.put("workingDate", workingDate);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getGroupClasses";

    ApiRequest.post(
            activity,
            NetworkUtils2.groupSummaryUrl,
            jsonObject,
            new ResponseListener() {
              @Override
              public void onSuccess(JSONObject response) {
                try {
                  Log.d(TAG, response.toString());

                  if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                    if (response.has("data")) {

                      // The schedule sits one level down, under data.groupClassSchedule. A missing
                      // key at either level throws to the outer catch and nothing is shown.
                      JSONArray array = response.getJSONObject("data").getJSONArray("groupClassSchedule");

                      if (array.length() == 0) {

                        activity.mainHandler.post(
                                () -> {
                                  binding.sleepList.setVisibility(View.GONE);
                                  binding.nutritionCard.setVisibility(View.VISIBLE);
                                });
                      } else {

                        for (int i = 0; i < array.length(); i++) {

                          JSONObject obj = array.getJSONObject(i);
                          binding.sleepList.setVisibility(View.VISIBLE);
                          binding.nutritionCard.setVisibility(View.GONE);

                          WorkoutPlan groupClass = new WorkoutPlan();

                          groupClass.setCooldown(obj.getString("date"));
                          groupClass.setEquipment(obj.getString("name"));
                          groupClass.setSubtitle(obj.getString("description"));
                          groupClass.setSessions(obj.getInt("id"));
                          groupClass.setDifficulty(obj.getInt("open_timestamp"));
                          groupClass.setGoal(obj.getString("start_time"));
                          groupClass.setInstructions(obj.getString("end_time"));
                          groupClass.setRestSeconds(obj.getInt("close_timestamp"));
                          groupClass.setOrder(obj.getInt("max_members"));
                          groupClass.setImageUrl(obj.getString("slot_type_name"));
                          groupClass.setVideoUrl(obj.getString("workout_type"));
                          groupClass.setNotes(obj.getString("workout_icon"));
                          groupClass.trackVideo(obj.getString("duration"));
                          groupClass.setWeeks(obj.getInt("trainer_id"));
                          groupClass.setWarmup(obj.getString("trainer_pic"));
                          groupClass.setTag(obj.getString("class_setting_id"));
                          groupClass.trackCooldown(obj.getInt("is_slot_available"));
                          groupClass.trackOrder(obj.getInt("is_waitlist"));
                          groupClass.setCalories(obj.getInt("booked"));
                          groupClass.setHeartRate(obj.getInt("session_cost"));

                          // restrict_access defaults to 0 when absent. booking_id is left unset
                          // when absent, since its catch only prints the stack trace.
                          try {
                            groupClass.setIntensity(obj.getInt("restrict_access"));
                          } catch (Exception e) {
                            groupClass.setIntensity(0);
                          }

                          try {
                            groupClass.setDuration(obj.getInt("booking_id"));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }

                          groupClasses.add(groupClass);
                        }

                        activity.mainHandler.post(
                                () -> {
                                  binding.sleepList.getRecycledViewPool().clear();
                                  groupClassAdapter.notifyDataSetChanged();
                                });
                      }
                    }
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(VolleyError error) {
              }
            });
  }

  /**
   * Checks fine location only. When it is missing, the permission is requested with code 2 and
   * false is returned, so the caller skips connecting for now and onRequestPermissionsResult
   * connects later if it is granted.
   */
  public boolean hasLocationPermission() {
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      androidx.core.app.ActivityCompat.requestPermissions(activity,
        new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
      return false;
    }
    return true;
  }

  /**
   * Hours 5 to 12 give the morning text, 13 to 18 the afternoon text, and every other hour, 0 to 4
   * and 19 to 23, the evening text. So 12:59 counts as morning and 18:30 as afternoon.
   */
  private String buildGreeting() {
    final int hourOfDay =
        Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY);
    final String greeting;

    if (hourOfDay >= 5 && hourOfDay <= 12)
      greeting = getString(R.string.good_morning);
    else if (hourOfDay > 12 && hourOfDay <= 18)
      greeting = getString(R.string.good_afternoon);
    else
      greeting = getString(R.string.good_evening);

    return greeting;
  }

  /**
   * Shows the live member count for this gym. The number is appended straight after the
   * live_member_home text, with no separator added here.
   */
  private void loadLiveMembers() {

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
    } catch (Exception e) {
      e.printStackTrace();
    }

    ApiRequest.post(
            activity,
            NetworkUtils2.liveMemberCountUrl,
            jsonObject,
            new ResponseListener() {
              @Override
              public void onSuccess(JSONObject response) {
                try {
                  if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    // data is a plain integer here, not an array or an object.
                    int liveMemberCount = response.getInt("data");
                    String value = HomeFragment.this.getString(R.string.live_member_home);
                    binding.messageText.setText(value + liveMemberCount);
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(VolleyError error) {
              }
            });
  }

  /**
   * Requests page 0 with size 2 of this user's image-based posts. imagePlans is cleared first, and
   * an empty array hides challengeSection.
   */
  private void loadImagePlans() {

    imagePlans.clear();

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
      jsonObject.put("pageNo", 0);
      jsonObject.put("size", 2);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getImagePlan";

    ApiRequest.post(
            activity,
            NetworkUtils2.postsByUserUrl,
            jsonObject,
            new ResponseListener() {
              @Override
              public void onSuccess(JSONObject response) {
                try {
                  Log.d(TAG, response.toString());

                  if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    if (response.has("data")) {
                      try {

                        JSONArray array = response.getJSONArray("data");

                        if (array.length() == 0) {

                          binding.challengeSection.setVisibility(View.GONE);

                        } else {

                          binding.challengeSection.setVisibility(View.VISIBLE);

                          for (int i = 0; i < array.length(); i++) {

                            JSONObject obj = array.getJSONObject(i);

                            AccountKey accountKey = new AccountKey();

                            accountKey.setId(obj.getInt("id"));
                            accountKey.setTrainerId(obj.getInt("trainer_id"));
                            accountKey.setName(obj.getString("name"));
                            accountKey.setDescription(obj.getString("description"));
                            accountKey.setImages(obj.getString("app_images"));

                            imagePlans.add(accountKey);
                          }

                          imagePlanAdapter.notifyDataSetChanged();
                        }

                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    }
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(VolleyError error) {
                Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG)
                        .show();
              }
            });
  }

  /**
   * Fetches the unread count and switches between the two bell items. For example, a cnt of 3
   * shows bell_notification and hides bell, and a cnt of 0 does the reverse.
   */
  public void loadNotificationCount() {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
      jsonObject.put("userType", 1);
    } catch (Exception e) {
      e.printStackTrace();
    }

    ApiRequest.post(
        activity,
        NetworkUtils2.notificationCountUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.i("getnotificationCount", "" + response);
              if (!response.has(NetworkUtils2.successStatus) || !response.getBoolean(NetworkUtils2.successStatus)) {
                return;
              }
              // Only the first element of the data array is read.
              JSONObject obj = response.getJSONArray("data").getJSONObject(0);
              // Show the badged bell only when there are unread notifications
              try {
                // A missing or non-numeric cnt lands in the inner catch, which shows the plain
                // bell.
                if (obj.getInt("cnt") != 0) {
                  bellItem.setVisible(false);
                  bellNotificationItem.setVisible(true);
                } else {
                  bellItem.setVisible(true);
                  bellNotificationItem.setVisible(false);
                }
              } catch (Exception e) {
                bellItem.setVisible(true);
                bellNotificationItem.setVisible(false);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Loads the user's packages into waterList. packageSection is made visible as soon as any
   * response arrives and is hidden again only for an empty data array; a failed status or a
   * missing data key returns with the section still visible.
   */
  private void loadPackages() {
    activity.mainHandler.post(
        () -> {
          packages.clear();
          packageAdapter.notifyDataSetChanged();
        });

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
      jsonObject.put("appName", getString(R.string.app_name));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getPackages";

    ApiRequest.post(
        activity,
        NetworkUtils2.userPackagesUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              binding.waterSection.setVisibility(View.VISIBLE);
              Log.d(TAG, response.toString());
              if (!response.has(NetworkUtils2.successStatus)
                  || !response.getBoolean(NetworkUtils2.successStatus)
                  || !response.has("data")) {
                return;
              }
              JSONArray array = (JSONArray) response.get("data");
              // An empty array hides the section and leaves packages empty, since it was cleared
              // when the request went out.
              if (array.length() == 0) {
                binding.waterSection.setVisibility(View.GONE);
                return;
              }

              for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                UserProfile3 userPackage = new UserProfile3();
                userPackage.validateLevel(obj.getInt("id"));
                userPackage.setHeight(obj.getInt("billId"));
                userPackage.validateAge(obj.getInt("packageId"));
                userPackage.validatePoints(obj.getInt("packType"));
                userPackage.setWeight(obj.getInt("numSessions"));
                userPackage.setGoal(obj.getInt("userBookings"));
                userPackage.setAvatarUrl(obj.getString("packTypeName"));
                userPackage.setEmail(obj.getString("type"));
                userPackage.setFirstName(obj.getString("trainerName"));
                userPackage.setLastName(obj.getString("trainerProfilePic"));
                userPackage.validateGender(obj.getString("accessStartDate"));
                userPackage.setGender(obj.getString("accessEndDate"));
                userPackage.setLevel(obj.getInt("gym_id"));
                userPackage.setAge(obj.getInt("crmUserId"));

                // meetingDescId is optional: when it is absent the field is left unset and the
                // package is still added.
                try {
                  userPackage.setPoints(obj.getInt("meetingDescId"));
                } catch (Exception e) {
                  e.printStackTrace();
                }

                userPackage.setSteps(obj.getInt("trainingTime"));
                packages.add(userPackage);
              }

              activity.mainHandler.post(
                  () -> {
                    binding.waterList.getRecycledViewPool().clear();
                    packageAdapter.notifyDataSetChanged();
                  });
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Loads membership renewal and pending payment data for this user and gym. customerType is sent
   * as "Specific User Id", and only the first data entry is read.
   */
  private void loadRenewal() {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));
      jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
      jsonObject.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
      jsonObject.put("customerType", "Specific User Id");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getRenewal";

    ApiRequest.post(
        activity,
        NetworkUtils2.renewalUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.d(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus)
                  && response.getBoolean(NetworkUtils2.successStatus)
                  && response.has("data")) {
                JSONArray array = (JSONArray) response.get("data");
                // An empty data array leaves every renewal view untouched.
                if (array.length() != 0) {
                  JSONObject obj = array.getJSONObject(0);
                  int daysLeft = obj.getInt("days_left");
                  int pendingAmount = obj.getInt("pending_amount");
                  binding.workoutSubtitle.setText(obj.getString("wallet_currency"));
                  // The amount is formatted with grouping and up to two decimals. It is an int, so
                  // 12500 shows as "12,500".
                  DecimalFormat format = new DecimalFormat("#,###.##");
                  binding.recentLabel.setText(format.format(pendingAmount));
                  binding.stepsValue.setText("Membership expires after " + daysLeft + " days");
                  // No amount owed and more than 10 days left gives the "No pending amount" label.
                  // An amount of 1 or more, or 10 days or fewer left, gives the pending label plus
                  // the red blinking highlight. For instance, pending 0 with 30 days left shows no
                  // highlight, while pending 0 with 10 days left blinks.
                  if (pendingAmount < 1 && daysLeft > 10) {
                    binding.recentValue.setText("No pending amount");
                  } else {
                    binding.recentValue.setText("Pending amount");
                    binding.sleepCard.setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(activity, R.color.red_200));
                    // Blink the highlight endlessly
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.sleepCard, "alpha",
                        new float[]{0.5F, 0.1F});
                    fadeOut.setDuration(1000L);
                    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.sleepCard, "alpha",
                        new float[]{0.1F, 0.5F});
                    fadeIn.setDuration(1000L);
                    // Sequence: fade from 0.5 to 0.1 over 1000 ms, then from 0.1 back to 0.5 over
                    // 1000 ms. The end listener restarts the same set, which gives a 2-second
                    // loop.
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(fadeIn).after(fadeOut);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animatorSet.start();
                      }
                    });
                    animatorSet.start();
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Loads trainers with roleId 1 for this gym into recentList. trainers is cleared only when a
   * response arrives, so the previous entries stay in the list until then.
   */
  private void loadTrainers() {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
      jsonObject.put("roleId", 1);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String TAG = "getTrainers";

    ApiRequest.post(
        activity,
        NetworkUtils2.trainersUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              trainers.clear();
              Log.d(TAG, response.toString());
              // A failed status or an empty array hides trainerSection through mainHandler. A
              // missing data key returns without changing the visibility.
              if (!response.has(NetworkUtils2.successStatus) || !response.getBoolean(NetworkUtils2.successStatus)) {
                activity.mainHandler.post(() -> binding.actionSection.setVisibility(View.GONE));
                return;
              }
              if (!response.has("data")) {
                return;
              }
              JSONArray array = (JSONArray) response.get("data");
              if (array.length() == 0) {
                activity.mainHandler.post(() -> binding.actionSection.setVisibility(View.GONE));
                return;
              }

              for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                Measurement trainer = new Measurement();
                trainer.setIndex(obj.getInt("id"));
                trainer.setCode(obj.getString("name"));
                trainer.setGroup(obj.getString("profile_pic"));
                trainer.setName(obj.getString("description"));
                trainer.setLabel(obj.getString("trainer_bio_link"));
                trainer.setPosition(obj.getInt("fitness_level"));
                trainer.setSortOrder(obj.getInt("role_id"));
                trainer.setUnit(obj.getString("trainer_designation"));

                try {
                  trainer.setMaxValue(obj.getInt("offline_wallet_session_flag"));
                } catch (Exception e) {
                  trainer.setMaxValue(0);
                }

                try {
                  trainer.setDescription(obj.getJSONArray("trainer_schedule").toString());
                } catch (Exception e) {
                  trainer.setDescription("");
                }

                // Every trainer is given view type 1 before being added.
                trainer.setPrecision(1);
                trainers.add(trainer);
              }

              activity.mainHandler.post(
                  () -> {
                    binding.recentList.getRecycledViewPool().clear();
                    trainerAdapter.notifyDataSetChanged();
                  });
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Shows the wallet balance, currency and expiry for this user and gym. An empty data array shows
   * a balance of 0 and leaves currency and expiry untouched.
   */
  private void loadBalance() {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
      jsonObject.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getBalance";

    ApiRequest.post(
        activity,
        NetworkUtils2.walletBalanceUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.i(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                JSONArray array = response.getJSONArray("data");
                if (array.length() == 0) {
                  binding.statsTitle.setText("0");
                } else {
                  JSONObject obj = array.getJSONObject(0);
                  DecimalFormat format = new DecimalFormat("#,###.##");
                  binding.statsTitle.setText(format.format(obj.getInt("wallet_balance")));
                  binding.workoutTitle.setText(obj.getString("currency"));
                  try {
                    // An expiry earlier than now shows "Expired"; otherwise the date is shown in
                    // the MMM d,yyyy pattern. If parsing fails, the expiry text is left as it was.
                    String expiry = obj.getString("wallet_expiry_date");
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.ENGLISH)
                        .parse(expiry);
                    if (System.currentTimeMillis() > date.getTime()) {
                      binding.stepsText.setText("Expired");
                    } else {
                      String expiryText = new SimpleDateFormat("MMM d,yyyy").format(date);
                      binding.stepsText.setText("Expires on " + expiryText);
                    }
                  } catch (ParseException e) {
                    e.printStackTrace();
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Loads today's workout plan into exploreList. A success with an empty array hides
   * workoutPlanSection, while a failed status or a missing data key changes nothing.
   */
  private void loadWorkoutPlan(String date) {
    activity.mainHandler.post(
        () -> {
          workouts.clear();
          workoutAdapter.notifyDataSetChanged();
        });

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
      jsonObject.put("date", date);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getWorkoutPlan";

    ApiRequest.post(
        activity,
        NetworkUtils2.workoutPlanUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.d(TAG, response.toString());
              if (!response.has(NetworkUtils2.successStatus)
                  || !response.getBoolean(NetworkUtils2.successStatus)
                  || !response.has("data")) {
                return;
              }
              JSONArray array = response.getJSONArray("data");
              if (array.length() == 0) {
                activity.mainHandler.post(() -> binding.exploreSection.setVisibility(View.GONE));
                return;
              }
              binding.exploreSection.setVisibility(View.VISIBLE);

              for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                WorkoutProfile workout = new WorkoutProfile();
                workout.setReps(obj.getInt("id"));

                // sets, time and restTime default to 0 when missing. status is kept as the JSON
                // text of its array, or as an empty string if it is not an array.
                try {
                  workout.setPayload(obj.getInt("sets"));
                } catch (Exception e) {
                  workout.setPayload(0);
                }

                try {
                  workout.setRank(obj.getInt("time"));
                } catch (Exception e) {
                  workout.setRank(0);
                }

                try {
                  workout.setDuration(obj.getInt("restTime"));
                } catch (Exception e) {
                  workout.setDuration(0);
                }

                try {
                  JSONArray statusArray = obj.getJSONArray("status");
                  Log.i("statusArray", statusArray.toString());
                  workout.setTag(statusArray.toString());
                } catch (Exception e) {
                  workout.setTag("");
                }

                try {
                  // A literal "null" string, an empty string and null are all stored as an empty
                  // target. If target is missing entirely, setTarget is never called.
                  String target = obj.getString("target");
                  if (target != null && !target.isEmpty() && !target.equals("null")) {
                    workout.setSubtitle(obj.getString("target"));
                  } else {
                    workout.setSubtitle("");
                  }
                } catch (Exception e) {
                }

                // workoutName, imageUrl and videoUrl are required: a missing one throws to the
                // outer catch, ending the loop before the list update.
                workout.setIconName(obj.getString("workoutName"));
                workout.setDescription(obj.getString("imageUrl"));
                workout.setCategory(obj.getString("videoUrl"));
                workouts.add(workout);
              }

              activity.mainHandler.post(
                  () -> {
                    binding.exploreList.getRecycledViewPool().clear();
                    workoutAdapter.notifyDataSetChanged();
                  });
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Requests the "Customer App Dashboard Layout" ui order and rebuilds dashboardContainer from it
   * when the status is successful.
   */
  private void loadDashboardLayout() {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));
      jsonObject.put("appScreenName", "Customer App Dashboard Layout");
    } catch (Exception e) {
      e.printStackTrace();
    }

    String TAG = "getAppUiOrder";

    ApiRequest.post(
        activity,
        NetworkUtils2.uiOrderUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              Log.i(TAG, response.toString());
              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                // Rebuild the dashboard in the order sent by the server
                binding.reminderSection.removeAllViews();
                // toolbar and messageSection always come first, ahead of the server's order. A
                // section the server leaves out, or whose name matches none of the cases below, is
                // not put back into the container.
                binding.reminderSection.addView(binding.toolbar);
                binding.reminderSection.addView(binding.messageSection);
                JSONArray array = response.getJSONArray("data");
                // Views are added in the order of the data array, so a response listing Wallet
                // before Banner puts bannerSection above bannerContainer.
                for (int i = 0; i < array.length(); i++) {
                  JSONObject obj = array.getJSONObject(i);
                  Log.i("section_name", obj.getString("section_name"));
                  // Names must match exactly, including case and apostrophes. Several server names
                  // map to binding views with unrelated names, for example Wallet to bannerSection
                  // and Group Classes to nutritionSection.
                  if (obj.getString("section_name").equals("Banner")) {
                    binding.reminderSection.addView(binding.bannerCard);
                  } else if (obj.getString("section_name").equals("Store")) {
                    binding.reminderSection.addView(binding.statsSection);
                  } else if (obj.getString("section_name").equals("At Home")) {
                    binding.reminderSection.addView(binding.topSection);
                  } else if (obj.getString("section_name").equals("Track Workouts")) {
                    binding.reminderSection.addView(binding.bodySection);
                  } else if (obj.getString("section_name").equals("Nearby Clubs")) {
                    binding.reminderSection.addView(binding.promoSection);
                  } else if (obj.getString("section_name").equals("Today's Activities")) {
                    binding.reminderSection.addView(binding.footerSection);
                  } else if (obj.getString("section_name").equals("Today's Workout Plan")) {
                    binding.reminderSection.addView(binding.exploreSection);
                  } else if (obj.getString("section_name").equals("Today's Nutrition Plan")) {
                    binding.reminderSection.addView(binding.trackerSection);
                  } else if (obj.getString("section_name").equals("Book Slots")) {
                    binding.reminderSection.addView(binding.activityContent);
                  } else if (obj.getString("section_name").equals("Wallet")) {
                    binding.reminderSection.addView(binding.bannerSection);
                  } else if (obj.getString("section_name").equals("Trainer")) {
                    binding.reminderSection.addView(binding.actionSection);
                  } else if (obj.getString("section_name").equals("Blog")) {
                    binding.reminderSection.addView(binding.goalSection);
                  } else if (obj.getString("section_name").equals("Group Classes")) {
                    binding.reminderSection.addView(binding.nutritionSection);
                  } else if (obj.getString("section_name").equals("Bookings")) {
                    binding.reminderSection.addView(binding.waterSection);
                  } else if (obj.getString("section_name").equals("Image Based Plan")) {
                    binding.reminderSection.addView(binding.challengeSection);
                  } else if (obj.getString("section_name")
                      .equals("Renewal and Pending Payment Summary")) {
                    binding.reminderSection.addView(binding.sleepSection);
                  }
                }
                bannerAdapter.notifyDataSetChanged();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Location update callback. The position is reverse-geocoded to one address, and with none found
   * nothing is stored. Members stop location tracking and return; for non-members the missing
   * gymId throws, and the locality (or "" when it is null) becomes the search term for the
   * nearby-club search.
   */
  @Override
  public void onLocationChanged(Location location) {
    if (location != null) {
      Log.i("LocationY", "Latitude : " + location.getLatitude() + " , Longitude : " + location.getLongitude());
    }

    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
    // The lookup blocks, so it runs on backgroundHandler and the rest is posted back to mainHandler.
    activity.backgroundHandler.post(() -> {
      List<Address> addresses;
      try {
        // Geocoding can throw IOException, which ends the callback without storing anything.
        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }
      activity.mainHandler.post(() -> {
        String cityN;
        Log.i("address = ", "" + addresses);
        if (addresses.size() == 0) return;
        String locality = addresses.get(0).getLocality();
        // The static position and city are updated only once an address has been found.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = locality;
        try {
          // For members this return ends the callback. loadClubs below is reached only through the
          // catch, which is also the only place cityN is assigned.
          Long value = PrefsHelper.loadGymData(activity).getLong("gymId");
          if (value != null) {
            disconnectGoogleApi();
          }
          return;
        } catch (JSONException e) {
          e.printStackTrace();
          cityN = locality == null ? "" : locality;
        }
        // Users without a club get the clubs around them
        try {
          loadClubs(cityN, location.getLatitude(), location.getLongitude());
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      });
    });
  }

  /**
   * Builds the gym search request. A search term of "Nearby" sends searchBy 1 with the static
   * position and city; any other term sends searchBy 2 with that term as the city.
   * onLocationChanged passes the locality, so it uses searchBy 2 unless the locality is literally
   * "Nearby". Location tracking is stopped before the request and again when it succeeds.
   */
  public void loadClubs(String search, double lat, double lng) {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("appName", getString(R.string.app_name));
      if (search.equals("Nearby")) {
        jsonObject.put("searchBy", 1);
        jsonObject.put("latitude", latitude);
        jsonObject.put("longitude", longitude);
        jsonObject.put("city", city);
      } else {
        jsonObject.put("searchBy", 2);
        jsonObject.put("city", search);
      }
      // A nonzero lat overwrites the latitude and longitude keys with the values passed in, so
      // coordinates from onLocationChanged take precedence over the static ones.
      if (lat != 0) {
        jsonObject.put("latitude", lat);
        jsonObject.put("longitude", lng);
      }
      disconnectGoogleApi();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String TAG = "getClubs";
    ApiRequest.post(
        activity,
        NetworkUtils2.gymGetUrl,
        jsonObject,
        new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
            try {
              disconnectGoogleApi();

              Log.d(TAG, response.toString());

              if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                  JSONArray array = (JSONArray) response.get("data");
                  nearbyClubs.clear();

                  // Each gym becomes a PlanDetails. distance_in_km falls back to 0.0, while any
                  // other missing field ends the loop through the outer catch.
                  for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    PlanDetails planDetails = new PlanDetails();

                    planDetails.setDurationDays(object.getInt("id"));
                    planDetails.setIgnoredText(object.getString("name"));
                    planDetails.setPlanName(object.getString("address"));
                    planDetails.setPlanCode(object.getString("branch_name"));
                    planDetails.setIgnoredTag(object.getString("gst_number"));
                    planDetails.setIgnoredLevel(object.getInt("country_code"));
                    planDetails.setIgnoredCount(object.getInt("contact_no"));
                    planDetails.setDescription(object.getString("logo_url"));
                    planDetails.setIgnoredNote(object.getString("centre_type"));
                    planDetails.setIgnoredLabel(object.getString("city"));
                    planDetails.setIgnoredIndex(object.getInt("pin_code"));
                    try {
                      planDetails.setPrice(object.getDouble("distance_in_km"));
                    } catch (Exception e) {
                      planDetails.setPrice(0.0);
                    }

                    planDetails.setCurrency(object.getJSONArray("images").toString());

                    nearbyClubs.add(planDetails);
                  }

                  // promoSection is shown when nearbyClubs holds at least one gym after the loop
                  // and hidden otherwise.
                  if (nearbyClubs.size() == 0) {
                    binding.promoSection.setVisibility(View.GONE);
                  } else {
                    binding.promoSection.setVisibility(View.VISIBLE);
                    clubAdapter.notifyDataSetChanged();
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }
}
