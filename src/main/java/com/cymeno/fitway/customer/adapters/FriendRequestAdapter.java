/*
 * Shows friend-request rows with a name, a profile picture and accept, reject and delete buttons,
 * and turns each button tap into a JSON POST through ApiRequest. Each request method builds its
 * body, posts it to its own NetworkUtils2 URL, and reloads through the owning FriendsActivity only
 * when the response's success flag is present and true. Accept and reject reload the pending
 * requests, while delete reloads the friends list. Error responses and failures while building the
 * body are ignored, so the rows stay as they are and no message is shown.
 */
package com.cymeno.fitway.customer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.FriendsActivity;
import com.cymeno.fitway.customer.model.ExerciseRecord;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.FriendRequestViewHolder> {

    /**
     * Held by reference and not copied, so changes the activity makes to this list show up on the
     * next bind.
     */
    private ArrayList<ExerciseRecord> requests;

    private FriendsActivity activity;

    public FriendRequestAdapter(FriendsActivity friendsActivity, ArrayList<ExerciseRecord> requests) {
        this.activity = friendsActivity;
        this.requests = requests;
    }

    /**
     * Posts the request id to the accept URL; a response without a true success flag leaves the
     * list as it is.
     */
    private void acceptRequest(int requestId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestId", requestId);
        } catch (Exception ignored) {
        }
        ApiRequest.post(activity, NetworkUtils2.acceptFriendUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getFriends", response.toString());
                    // has is checked first because getBoolean throws JSONException when the key is
                    // missing.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        activity.loadFriendRequests();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

        });
    }

    /**
     * Sends the given id as friendId together with the signed-in user's id from UserWeightDao; a
     * success response reloads the friends list, not the requests.
     */
    private void deleteFriend(int requestId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("friendId", requestId);
            // If building the body throws, the exception is swallowed and the request still goes
            // out with whatever keys were added before the failure.
            jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
        } catch (Exception ignored) {
        }
        ApiRequest.post(activity, NetworkUtils2.deleteFriendUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getFriends", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        activity.loadFriends();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

        });
    }

    /**
     * Same flow as acceptRequest but against the ignore URL; success reloads the pending requests.
     */
    private void rejectRequest(int requestId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestId", requestId);
        } catch (Exception ignored) {
        }
        ApiRequest.post(activity, NetworkUtils2.ignoreFriendUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getFriends", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        activity.loadFriendRequests();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

        });
    }


    @Override
    public void onBindViewHolder(FriendRequestViewHolder holder, int position) {
        // Final so that the click listeners below capture the record bound at this moment.
        final ExerciseRecord record = requests.get(position);
        holder.nameText.setText(record.getName());
        // An empty picture address means no profile picture, so the default image is loaded; a null
        // one would throw here.
        if (!record.getProfilePic().equals("")) {
            Glide.with(activity).load(record.getProfilePic()).placeholder(R.drawable.img_cymeno_logo).into(holder.profilePic);
        } else {
            Glide.with(activity).load(R.drawable.img_male).placeholder(R.drawable.img_cymeno_logo).into(holder.profilePic);
        }
        // Made visible on every bind, so every row shows the accept and reject controls.
        holder.requestLayout.setVisibility(View.VISIBLE);

        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept and reject send the request id, while delete sends the friend's user id.
                acceptRequest(record.getRequestId());
            }
        });

        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectRequest(record.getRequestId());
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFriend(record.getUserId());
            }
        });

    }

    @Override
    public FriendRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.request_list_item, parent, false);

        return new FriendRequestViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Uses the position as the id, so ids follow the list order and not the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is reused only for the
     * same position and never carries another row's picture or listeners.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the views of request_list_item once per holder, so binding does not search the layout
     * again.
     */
    protected static class FriendRequestViewHolder extends RecyclerView.ViewHolder {
        protected View rowView;
        protected TextView nameText;
        protected TextView emailText;
        ImageView deleteButton;
        protected TextView acceptButton;
        protected TextView rejectButton;
        CircleImageView profilePic;
        LinearLayout requestLayout;

        public FriendRequestViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            profilePic = itemView.findViewById(R.id.prof_pic);
            nameText = itemView.findViewById(R.id.name);
            emailText = itemView.findViewById(R.id.email);
            acceptButton = itemView.findViewById(R.id.accept);
            rejectButton = itemView.findViewById(R.id.reject);
            deleteButton = itemView.findViewById(R.id.delete);
            requestLayout = itemView.findViewById(R.id.request_layout);
        }
    }
}
