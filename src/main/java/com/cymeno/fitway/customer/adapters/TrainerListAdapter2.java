/*
 * Shows trainers for ClubDetailsActivity in a horizontal list, each Measurement supplying its code
 * as name and its group as a rounded picture. A tap does not open the trainer screen at once. It
 * first posts the user's id and app name to the online PT status URL through the shared Volley
 * queue. Only a reply with a true success flag opens TrainerIntroActivity with the trainer, and
 * the reply's message decides the "showButton" extra.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.activities.TrainerIntroActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainerListAdapter2 extends RecyclerView.Adapter<TrainerListAdapter2.TrainerViewHolder> {
    private ClubDetailsActivity activity;
    private ArrayList<Measurement> trainers;

    public TrainerListAdapter2(ClubDetailsActivity activity, ArrayList<Measurement> trainers) {
        this.activity = activity;
        this.trainers = trainers;
    }

    /**
     * The user id comes from the UserWeightDao profile and the app name from the com.razorpay
     * string resource. Any exception while building params is printed, and the request is still
     * sent.
     */
    private void requestTrainerStatus(Measurement trainer) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            params.put("appName", activity.getString(com.razorpay.R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Network errors show a short message so the user can tap again.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, NetworkUtils2.onlinePtStatusUrl, params,
                response -> {
                    try {
                        Log.d("getPtStatus", response.toString());
                        // A missing or false success flag ends here with no screen opened and no
                        // message shown.
                        if (response.has(NetworkUtils2.successStatus)) {
                            if (response.getBoolean(NetworkUtils2.successStatus)) {
                                // A message of exactly "ok" opens the screen with showButton
                                // false. Any other message takes the else branch.
                                if(response.getString("message").equals("ok")) {
                                    Intent intent = new Intent(activity, TrainerIntroActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("trainer", trainer);
                                    intent.putExtras(args);
                                    intent.putExtra("showButton", false);
                                    activity.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(activity, TrainerIntroActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("trainer", trainer);
                                    intent.putExtras(args);
                                    // The button is shown only when minValue is above 0 and
                                    // position above 1. minValue 500 with position 2 gives true,
                                    // while position 1 or minValue 0 gives false.
                                    intent.putExtra("showButton", trainer.getMinValue() > 0 && trainer.getPosition() > 1);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Toast.makeText(activity, "Could not load trainer details. Please try again.", Toast.LENGTH_SHORT).show();
        });
        // The request runs asynchronously, and the intro screen opens only when the response
        // arrives.
        RequestQueueManager.getInstance(activity).addToRequestQueue(stringRequest);
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder holder, final int position) {
        final Measurement trainer = trainers.get(position);
        holder.nameText.setText("" + trainer.getCode());
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list again by the bind-time position when tapped, then starts the
                // status request for that trainer.
                requestTrainerStatus(trainers.get(position));
            }
        });
        // The group value is the image source. The trainer drawable is shown while loading and on
        // failure, and the image is center-cropped, then its corners rounded with a radius of 30
        // pixels.
        Glide.with(activity).load(trainer.getGroup())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.trainer_new)
                        .error(R.drawable.trainer_new)
                        .transform(new CenterCrop(), new RoundedCorners(30))
                )
                .into(holder.profileImage);
    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.horizontal_trainer_list_item, parent, false);
        return new TrainerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only rebound at the row they were created
        // for.
        return position;
    }

    /**
     * Holds the card layout that takes the click, the circular profile image and the name text,
     * all looked up once per holder.
     */
    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        CircleImageView profileImage;
        LinearLayout cardLayout;
        protected TextView nameText;

        public TrainerViewHolder(View view) {
            super(view);
            rootView = view;
            profileImage = view.findViewById(R.id.prof_img);
            this.nameText = view.findViewById(R.id.name);
            this.cardLayout = view.findViewById(R.id.layout);
        }
    }
}
