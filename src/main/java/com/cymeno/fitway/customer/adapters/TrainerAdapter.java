/*
 * Feeds a ViewPager2 with one page per trainer. Each page shows a picture, a name, location text,
 * and either a unit text or a fitness level, over a layout whose alpha fades back and forth
 * without end. A page offers four actions: opening PTrainerPackagesActivity with the trainer's
 * details, sharing a Firebase Dynamic Link for the trainer, opening a chat, and asking the
 * TrainerIntroFragment to toggle its bottom sheet. The chat tap takes a socket from
 * BaseApplication, registers the trainer as a user and a room for the customer and trainer pair
 * over socket.io, then starts ChatActivity with the room id without waiting for either emit.
 */
package com.cymeno.fitway.customer.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.activities.ChatActivity;
import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.binding.ActivityTrainerIntroBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.trainers.TrainerIntroFragment;
import com.cymeno.fitway.mycfitness.R;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An adapter for {@link ViewPager2} widget that displays the trainers.
 */
public class TrainerAdapter extends RecyclerView.Adapter<TrainerAdapter.TrainerViewHolder> {

    private List<Measurement> trainers;
    Context context;
    /**
     * Assigned only by the chat tap in onBindViewHolder, so createRoom and createUser need that
     * tap to have run first; until then it is null.
     */
    Socket socket;
    /**
     * Points at the set started by the latest bind; each holder keeps its own reference, and the
     * next bind of that holder cancels that one.
     */
    AnimatorSet animatorSet;
    TrainerIntroFragment callback;
    /**
     * Added to the socket on each chat tap; it only logs that the connection was made.
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("ChatActivity", "connected");
        }
    };

    public TrainerAdapter(Context context, List<Measurement> trainers, ViewPager2 pager,
                          TrainerIntroFragment trainerIntroFragment) {
        super();
        new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        this.trainers = trainers;
        this.pager = pager;
        this.context = context;
        callback = trainerIntroFragment;
    }

    // Emits "createRoom"; when the socket is not connected the emit waits for the "connect" event
    public void createRoom(JSONObject object) {
        if (!socket.connected()) {
            // once drops the listener after the first connect event, so a later reconnect does not
            // send the room again.
            socket.once(
                    "connect",
                    new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            socket.emit("createRoom", object);
                        }
                    }
            );
        } else {
            socket.emit("createRoom", object);
        }
    }

    // Emits "createUser"; when the socket is not connected the emit waits for the "connect" event
    public void createUser(JSONObject object) {
        if (!socket.connected()) {
            // As in createRoom, the queued emit fires only on the first connect after this call.
            socket.once(
                    "connect",
                    new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            socket.emit("createUser", object);
                        }
                    }
            );
        } else {
            socket.emit("createUser", object);
        }
    }

    private ViewPager2 pager;

    @Override
    public TrainerAdapter.TrainerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with the parent's context; every page shares one view type, since
        // getItemViewType defers to the default.
        ActivityTrainerIntroBinding binding = ActivityTrainerIntroBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Return a new ViewHolder
        return new TrainerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder trainerViewHolder, int position) {
        final Measurement measurement = trainers.get(position);
        // A min value of 0 hides the packages button; otherwise it is shown.
        if (measurement.getMinValue() == 0) {
            trainerViewHolder.binding.bookTrainerButton.setVisibility(View.GONE);
        } else {
            trainerViewHolder.binding.bookTrainerButton.setVisibility(View.VISIBLE);
        }
        // Fades from 0.5 to 0.1 over one second, then anim2 brings it back to 0.5, so one cycle
        // lasts two seconds.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(trainerViewHolder.binding.profileIntroFeatureLayout,
                "alpha", 0.5f, 0.1f);
        anim1.setDuration(1000);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(trainerViewHolder.binding.profileIntroFeatureLayout,
                "alpha", 0.1f, 0.5f);
        anim2.setDuration(1000);

        // Each bind stops the holder's previous set, and the end listener restarts its own set
        // when it finishes, so the fade loops without end.
        if (trainerViewHolder.animatorSet != null) {
            // Listeners are removed before cancel because cancelling an AnimatorSet calls
            // onAnimationEnd, which would start the old set again on this reused holder.
            trainerViewHolder.animatorSet.removeAllListeners();
            trainerViewHolder.animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        trainerViewHolder.animatorSet = animatorSet;
        animatorSet.play(anim2).after(anim1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // animation is the finished AnimatorSet itself, so the same two animators run
                // again in the same order.
                animation.start();

            }
        });
        animatorSet.start();
        trainerViewHolder.binding.personalTrainerLocation.setText(measurement.getCode());
        Glide.with(context).load(measurement.getGroup()).placeholder(R.drawable.trainer_new).into(trainerViewHolder.binding.trainerImage);
        Glide.with(context).load(measurement.getGroup()).placeholder(R.drawable.trainer_new).into(trainerViewHolder.binding.trainerLocationDistanceImg);
        trainerViewHolder.binding.descriptionTitle.setText(measurement.getName());
        // A null unit falls back to the fitness level from getPosition, e.g. 2 shows "Fitness
        // Level : 2".
        if (measurement.getUnit() != null) {
            trainerViewHolder.binding.personalTrainerDistance.setText(measurement.getUnit());
        } else {
            trainerViewHolder.binding.personalTrainerDistance.setText("Fitness Level : " + measurement.getPosition());
        }

        trainerViewHolder.binding.bookTrainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The packages screen receives the trainer's level, id, name and picture, with
                // coachType fixed at 3.
                Intent intent = new Intent(context, PTrainerPackagesActivity.class);
                intent.putExtra("level", measurement.getPosition());
                intent.putExtra("id", measurement.getIndex());
                intent.putExtra("name", measurement.getCode());
                intent.putExtra("pic", measurement.getGroup());
                intent.putExtra("coachType", 3);
                context.startActivity(intent);
            }
        });
        trainerViewHolder.binding.profileIntroVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTrainer(measurement);
            }
        });

        trainerViewHolder.binding.coverPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id depends only on the user and trainer ids, e.g. user 42 and trainer 7
                // give "userId_42_trnId_7", so opening a chat with the same trainer again reuses
                // the same room.
                String roomId = "userId_" + DatabaseManager.getInstance().getUserSettings().getUserId() + "_trnId_" + measurement.getIndex();
                BaseApplication app = new BaseApplication();
                socket = app.getSocket();
                socket.on("connect", connectListener);
                // connect is called only when the socket is not already connected; until it
                // connects, the emits below wait on the connect event.
                if (!socket.connected()) {
                    socket.connect();
                }
                JSONObject user1 = new JSONObject();
                try {
                    user1.put("collectionName", "users");
                    user1.put("name", measurement.getCode());
                    user1.put("userId", measurement.getIndex() + "");
                    if (measurement.getGroup() != null) {
                        user1.put("profilePic", measurement.getGroup());
                    } else {
                        // A trainer without a picture is registered with an empty profilePic and
                        // not with the key left out.
                        user1.put("profilePic", "");
                    }
                    user1.put("title", "trn");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The trainer is registered before the room is created, and both emits are sent or
                // queued before ChatActivity starts.
                createUser(user1);
                JSONObject conv = new JSONObject();
                try {
                    JSONObject user = new JSONObject();
                    JSONObject user2 = new JSONObject();
                    user.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId() + "");
                    user.put("title", "cus");
                    user2.put("title", "trn");
                    user2.put("userId", measurement.getIndex() + "");

                    conv.put("roomId", roomId);
                    // The room starts with both counters at "0" and lists the customer under title
                    // "cus" and the trainer under "trn".
                    conv.put("cus_count", "0");
                    conv.put("trn_count", "0");
                    JSONArray array = new JSONArray();
                    array.put(user);
                    array.put(user2);
                    conv.put("userList", array);

                    JSONObject object = new JSONObject();
                    object.put("collectionName", "conversations");
                    object.put("data", conv);

                    createRoom(object);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // ChatActivity opens at once with the room id, without waiting for the server to
                // accept the user or the room.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("roomName", measurement.getCode());
                intent.putExtra("trainerId", measurement.getIndex() + "");
                intent.putExtra("roomId", roomId);
                context.startActivity(intent);
            }
        });
        trainerViewHolder.binding.trainerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.toggleBottomSheet();
            }
        });

    }

    /**
     * Sends the trainer's deep link as plain text through an ACTION_SEND intent, which any app
     * that accepts text can receive.
     */
    public void shareTrainer(Measurement trainer) {
        Intent intent = new Intent();
        String url = buildDeepLink(trainer);

        String shareString = "Check context trainer: " + url;
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareString);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * Builds a long dynamic link locally with buildDynamicLink, carrying the trainer's index as
     * the trainerId query parameter along with Android, iOS, social preview and analytics
     * parameters.
     */
    private String buildDeepLink(Measurement trainer) {
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks FDL = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance();
        com.google.firebase.dynamiclinks.DynamicLink.Builder builder = FDL.createDynamicLink();
        builder.setDomainUriPrefix("https://links.example");
        builder.setLink(Uri.parse("http://site.example//?trainerId=" + trainer.getIndex()));
        builder.setAndroidParameters(new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder().build());

        com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder iosBuilder = new com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder("IOS_BUNDLE_ID");
        iosBuilder.setAppStoreId("APP_STORE_ID");
        iosBuilder.setMinimumVersion("1.1.14");
        builder.setIosParameters(iosBuilder.build());

        com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder socialBuilder = new com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder();
        socialBuilder.setTitle("Check trainer");
        socialBuilder.setDescription("");
        builder.setSocialMetaTagParameters(socialBuilder.build());
        com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder analyticsBuilder = new com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder();
        analyticsBuilder.setSource("AndroidApp");
        builder.setGoogleAnalyticsParameters(analyticsBuilder.build());
        String deepLink = builder.buildDynamicLink().getUri().toString();
        Log.i("DeepLink = ", deepLink);
        return deepLink;
    }


    // Get the size of trainers
    @Override
    public int getItemCount() {
        return trainers.size();
    }

    public class TrainerViewHolder extends RecyclerView.ViewHolder {

        private ActivityTrainerIntroBinding binding;
        private AnimatorSet animatorSet;

        public TrainerViewHolder(ActivityTrainerIntroBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Defers to the default, which gives no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Defers to the default single view type, so holders are recycled across trainers; this is why
     * each bind cancels the holder's earlier animation and sets every view again.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
