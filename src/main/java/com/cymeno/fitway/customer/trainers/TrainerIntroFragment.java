/*
 * Shows the host activity's trainers in a vertical pager, each with an intro video, a header and a
 * bottom sheet. Selecting a page records the trainer's video URL and id, fills the header, hides
 * the sheet and plays the video. It then posts three requests keyed by the id, whose replies fill
 * the languages, specializations and rating views. One SimpleExoPlayer is built lazily, released
 * in onPause and rebuilt by the next playVideo; this fragment listens to it to hide the thumbnail
 * once playback is ready. A rating dialog posts a review for the current trainer id.
 */
package com.cymeno.fitway.customer.trainers;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.TrainersMainActivity;
import com.cymeno.fitway.customer.adapters.SpecsAdapter;
import com.cymeno.fitway.customer.binding.ExerciseVideoBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerIntroFragment extends Fragment implements Player.EventListener {

  /**
   * Replaced in onCreate by the activity's list. Page positions index straight into it.
   */
  ArrayList<Measurement> trainers=new ArrayList<>();
  ArrayList<String> specializations=new ArrayList<>();
  SpecsAdapter specializationAdapter;
  SimpleExoPlayer player;
  PlayerView playerView;
  ViewPager2 viewPager;

  ExerciseVideoBinding binding;
  private TrainersMainActivity activity;
  BottomSheetBehavior bottomSheet;
  /**
   * Cached instance. getInstance returns the same fragment until it is destroyed, and it is also
   * passed to TrainerAdapter below.
   */
  private static  TrainerIntroFragment instance;
  /**
   * Set on each page selection and null until then. While it is null, playVideo only creates the
   * player and returns.
   */
  String videoUrl;
  /**
   * Id of the selected page's trainer, 0 until a page is selected. submitReview sends it, and
   * loadSpecializations checks replies against it.
   */
  private int trainerId=0;

  /**
   * Builds a progressive source for the URI and starts it at once; the HTTP user agent is derived
   * from the app name. player must already exist, which playVideo ensures by calling
   * initializePlayer first.
   */
  private void preparePlayback(Uri uri) {
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    DefaultDataSourceFactory dataSourceFactory =
      new DefaultDataSourceFactory(
        activity,
        Util.getUserAgent(activity,
          getString(R.string.app_name)),
        bandwidthMeter);
    com.google.android.exoplayer2.source.MediaSource mediaSource =
      new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    player.prepare(mediaSource);
    player.setPlayWhenReady(true);
    player.addListener(this);
  }

  public static TrainerIntroFragment getInstance() {
    if(instance==null){
      instance=new TrainerIntroFragment();
    }

    return instance;
  }

  /**
   * Failures are silent: an error reply or bad JSON leaves the previous trainer's languages in the
   * label.
   */
  private void loadLanguages(int trainerId) {

    JSONObject jsonBody = new JSONObject();
    try {
      jsonBody.put("trainerId", trainerId);


    } catch (JSONException e) {
      e.printStackTrace();
    }

    ApiRequest.post(activity, NetworkUtils2.trainerLanguagesUrl, jsonBody, new ResponseListener() {
      @Override
      public void onSuccess(JSONObject resultJson) {
        try {

          Log.d("getTrainers", resultJson.toString());

          if (resultJson.has(NetworkUtils2.successStatus) && resultJson.getBoolean(NetworkUtils2.successStatus)) {
            // getJSONArray throws if "data" is missing or not an array, and the catch then leaves
            // the label unchanged.
            JSONArray dataArray = resultJson.getJSONArray("data");

            // The languages are joined with commas, for example "English,Hindi". The label is
            // written once after the loop, so an empty array clears the previous languages.
            String speakss="";

            for (int i = 0; i < dataArray.length(); i++) {
              JSONObject obj = dataArray.getJSONObject(i);
              if(speakss.equals("")){
                speakss=speakss+obj.getString("language");
              }
              else {
                speakss = speakss + "," + obj.getString("language");
              }

            }
            binding.dateText.setText("Speaks : "+speakss);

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
   * Errors are silent, so the label keeps the previous trainer's rating when a request fails.
   */
  private void loadRating(int trainerId) {
    specializations.clear();
    JSONObject jsonBody = new JSONObject();
    try {
      jsonBody.put("trainerId", trainerId);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    ApiRequest.post(activity, NetworkUtils2.ratingByTrainerUrl, jsonBody, new ResponseListener() {
      @Override
      public void onSuccess(JSONObject resultJson) {
        try {

          Log.d("getTrainersRating", resultJson.toString());

          if (resultJson.has(NetworkUtils2.successStatus) && resultJson.getBoolean(NetworkUtils2.successStatus)) {
            JSONArray dataArray = resultJson.getJSONArray("data");


              // Only the first element is read. An empty data array clears the label.
              if (dataArray.length() == 0) {
                binding.likesText.setText("");
                return;
              }
              JSONObject obj = dataArray.getJSONObject(0);
            // String concatenation prints the double in Java's form: 4.5 shows as "4.5" and a
            // whole 4 shows as "4.0".
            binding.likesText.setText(""+obj.getDouble("avg_rating"));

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
   * The list is emptied at once and refilled from the reply. The list and heading are only touched
   * if the reply's trainer is still the selected one.
   */
  private void loadSpecializations(int trainerId) {
    specializations.clear();
    JSONObject jsonBody = new JSONObject();
    try {
      jsonBody.put("trainerId", trainerId);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    ApiRequest.post(activity, NetworkUtils2.specializationsUrl, jsonBody, new ResponseListener() {
      @Override
      public void onSuccess(JSONObject resultJson) {
        try {

          Log.d("getTrainers", resultJson.toString());

          if (resultJson.has(NetworkUtils2.successStatus) && resultJson.getBoolean(NetworkUtils2.successStatus)) {
            JSONArray dataArray = resultJson.getJSONArray("data");

            // Compares the id this request was made for with the field, which onPageSelected
            // updates before calling. A reply for a trainer the user has already swiped past is
            // dropped.
            if (trainerId != TrainerIntroFragment.this.trainerId) {
              return;
            }
            for (int i = 0; i < dataArray.length(); i++) {
              JSONObject obj = dataArray.getJSONObject(i);
              specializations.add(obj.getString("specialization"));

            }
            // The heading is hidden when the trainer has no specializations and shown otherwise.
            if(dataArray.length()==0){
              binding.viewsText.setVisibility(View.GONE);
            }
            else {
              binding.viewsText.setVisibility(View.VISIBLE);
            }
            // A new adapter is set on every accepted reply rather than notifying the old one.
            specializationAdapter=new SpecsAdapter(activity,specializations);
            binding.commentList.setAdapter(specializationAdapter);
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
   * Builds a player only when none exists, so after releasePlayer the next call makes a fresh one
   * and attaches it to playerView. Controls are hidden, so playback is driven by page selection
   * and thumbnail taps. Zoom resizing fills the view by cropping.
   */
  private void initializePlayer() {
    if (player == null) {

      DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
      AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);

      player = new SimpleExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
      playerView.setPlayer(player);
      playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
      playerView.setUseController(false);

    }
  }

  /**
   * stop() halts the loaded media but keeps the player object. initializePlayer then reuses it,
   * and playVideo prepares the source again.
   */
  private void pausePlayer() {
    if (player != null) {
      player.setPlayWhenReady(false);
      player.stop();
    }
  }

  /**
   * Setting player to null is what makes initializePlayer build a new one later.
   */
  private void releasePlayer() {
    if (player != null) {
      player.release();
      player = null;
    }
  }

  /**
   * The thumbnail covers the video in every case except when play is requested and the player is
   * ready.
   */
  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    if (playWhenReady && playbackState == Player.STATE_READY) {
      binding.thumbnailImage.setVisibility(View.GONE);
    } else if (playWhenReady) {
      // might be idle (plays after prepare()),
      // buffering (plays when data available)
      // or ended (plays when seek away from end)
      binding.thumbnailImage.setVisibility(View.VISIBLE);
    } else {
      binding.thumbnailImage.setVisibility(View.VISIBLE);
      // player paused in any state
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a TrainersMainActivity. The field is assigned the activity's own list
    // object.
    activity = (TrainersMainActivity) getActivity();
    trainers=activity.trainers;
    // Overwrites the cache, so getInstance returns the fragment the framework actually created.
    instance=this;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trainer_intro_2, container, false);
    StatusBarUtils.initStatusBar(activity.getWindow());
    return binding.getRoot();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Nothing restarts playback on resume. It starts again only when playVideo runs from a
    // thumbnail tap or a page change.
    releasePlayer();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the cache only if it still points at this fragment, so a newer instance that set
    // itself in its own onCreate is kept.
    if (instance == this) {
      instance = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    StatusBarUtils.setStatusBarColor(activity.getWindow(), androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.white));
    // With no trainers nothing below is set up, and viewPager, playerView and bottomSheet stay
    // null.
    if(trainers.size()==0){
      return;
    }

    // The chip list starts empty and is refilled for each trainer by loadSpecializations.
    binding.commentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    specializationAdapter=new SpecsAdapter(activity,specializations);
    binding.commentList.setAdapter(specializationAdapter);

    viewPager = (ViewPager2) view.findViewById(R.id.viewPager2);
    playerView=(PlayerView)getView().findViewById(R.id.videoView);

    binding.commentsText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showRatingDialog();
      }
    });
    viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);


    // Passes the static instance, which onCreate set to this fragment.
    viewPager.setAdapter(new com.cymeno.fitway.customer.adapters.TrainerAdapter(activity, trainers, viewPager,instance));
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrollStateChanged(int position) {
        super.onPageScrollStateChanged(position);
        Log.i("pageChange", "2 "+position);


      }


      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        Log.i("pageChange", "1");
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.i("pageChange", "1  "+position);
        // getLabel supplies the video URL, and getIndex supplies the trainer id used by all three
        // requests and by submitReview.
        videoUrl=trainers.get(position).getLabel();

        Measurement exercise=trainers.get(position);

        // Falls back to the fitness level text when the entry has no unit.
        if(exercise.getUnit()!=null){
          binding.authorText.setText(exercise.getUnit());
        }
        else{
          binding.authorText.setText("Fitness Level : "+exercise.getPosition());
        }

        binding.durationText.setText(exercise.getCode());
        Glide.with(activity).load(exercise.getGroup()).placeholder(R.drawable.trainer_new).into(binding.authorAvatar);
        // Updated before the loads below so that loadSpecializations can match its reply to this
        // page.
        trainerId=trainers.get(position).getIndex();
        binding.titleText.setText(exercise.getName());
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Runs after videoUrl is set, so the new page's video replaces the old one on the same
        // player.
        playVideo();
        loadLanguages(trainers.get(position).getIndex());
        loadSpecializations(trainers.get(position).getIndex());
        loadRating(trainers.get(position).getIndex());
      }
    });

    // Starts hidden; toggleBottomSheet later moves it between collapsed and expanded.
    bottomSheet = BottomSheetBehavior.from(binding.headerLayout);
    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    // This callback only logs state changes and slide offsets.
    bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View view, int newState) {
        switch (newState) {
          case BottomSheetBehavior.STATE_HIDDEN:

            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");
            break;
          case BottomSheetBehavior.STATE_EXPANDED: {
            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
            break;
          }
          case BottomSheetBehavior.STATE_COLLAPSED: {

            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
            break;
          }
          case BottomSheetBehavior.STATE_DRAGGING:
            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
            break;
          case BottomSheetBehavior.STATE_SETTLING:
            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
            break;
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        Log.i("BottomSheetCallback", "slideOffset: " + slideOffset);

      }
    });

    binding.categoryText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Stops the video before the activity switches to the other fragment.
        pausePlayer();
        activity.showTrainerFragment();
      }
    });

    binding.thumbnailImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Restarts the current video from the start, because preparePlayback builds a fresh source
        // each time. It also recreates the player if onPause released it.
        playVideo();

      }
    });

  }

  /**
   * Calls initializePlayer first, so a player exists even before any URL is known.
   */
  private void playVideo(){
    initializePlayer();
    if (videoUrl == null) return;
    preparePlayback(Uri.parse(videoUrl));
  }

  /**
   * Only COLLAPSED moves to EXPANDED; every other state, including HIDDEN and EXPANDED, moves to
   * COLLAPSED. The first call after a page change therefore shows the sheet collapsed. bottomSheet
   * must have been set in onViewCreated.
   */
  public void toggleBottomSheet() {

    if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

      bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }
  }

  private void showRatingDialog(){

    Dialog dialog = new Dialog(activity);
    dialog.setContentView(R.layout.rating_review_dialog); dialog.getWindow().getAttributes().width =
      ViewGroup.LayoutParams.MATCH_PARENT;
    TextView add=dialog.findViewById(R.id.add);
    RatingBar ratingBar=dialog.findViewById(R.id.ratingBar);
    EditText review=dialog.findViewById(R.id.review);
    add.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // Stars are rounded to the nearest whole number: 3.5 becomes 4, while 0.4 becomes 0 and
          // is rejected like an empty review.
          int rating=Math.round(ratingBar.getRating());

       if(rating==0||review.getText().toString().equals("")){
         Toast.makeText(activity,"Please Fill all fields",Toast.LENGTH_LONG).show();
         return;
       }
        // The dialog closes only after a valid submission; an invalid one stays open and shows a
        // toast.
        submitReview(rating,review.getText().toString());
          dialog.dismiss();
      }
    });
    dialog.show();
  }
  /**
   * Posts the review for trainerId, the trainer on the current page, with fixed userType and
   * ratingType codes. Only a success reply gives feedback; errors and failed replies are silent,
   * and the rating label is not reloaded.
   */
  public void submitReview( int rating,String review) {


    JSONObject jsonBody = new JSONObject();
    try {


      jsonBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
      jsonBody.put("ratingId", trainerId);
      jsonBody.put("userType", 1);
      jsonBody.put("ratingType", 2);
      jsonBody.put("rating", rating);
      jsonBody.put("review", review);



    } catch (JSONException e) {
      e.printStackTrace();


    }

    ApiRequest.post(activity, NetworkUtils2.insertRatingUrl, jsonBody, new ResponseListener() {
      @Override
      public void onSuccess(JSONObject resultJson) {
        try {

          Log.d("getRating", resultJson.toString());

          if (resultJson.has(NetworkUtils2.successStatus) && resultJson.getBoolean(NetworkUtils2.successStatus)) {


            Toast.makeText(activity,"Review Submitted Successfully!", Toast.LENGTH_LONG).show();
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
   * Of the Player.EventListener callbacks, only onPlayerStateChanged does anything; these
   * remaining ones are empty.
   */
  @Override
  public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

  }

  @Override
  public void onLoadingChanged(boolean value) {

  }

  @Override
  public void onPositionDiscontinuity(int value) {

  }

  @Override
  public void onShuffleModeEnabledChanged(boolean value) {

  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters value) {

  }

  @Override
  public void onPlaybackSuppressionReasonChanged(int value) {

  }

  @Override
  public void onPlayerError(ExoPlaybackException value) {

  }

  @Override
  public void onSeekProcessed() {

  }
}
