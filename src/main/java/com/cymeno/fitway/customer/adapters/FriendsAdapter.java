/*
 * Shows a user's friends as rows with name, email and avatar, each with a delete control. A delete
 * tap posts the friend's id and the signed-in user's id to the delete endpoint. When the reply
 * carries a true success flag, the owning activity reloads its friends, and that reload is how the
 * removed row leaves the list. The adapter keeps no state beyond the list and the activity it
 * calls back into.
 */
package com.cymeno.fitway.customer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {

    private ArrayList<ExerciseRecord> friends;
    private FriendsActivity activity;

    public FriendsAdapter(FriendsActivity activity, ArrayList<ExerciseRecord> friends,String testMode) {
        this.activity = activity;
        this.friends = friends;
    }

    /**
     * Sends the delete request for one friend; the result only shows through the activity reload,
     * and no entry is removed from the local list here.
     */
    private void deleteFriend(int friendId){
        JSONObject requestBody = new JSONObject();
        // Any failure while filling the body, such as a missing profile, is swallowed, so the
        // request still goes out with whatever fields were set before the failure.
        try {
            requestBody.put("friendId",friendId);
            requestBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
        } catch (Exception e) { }

        ApiRequest.post(activity, NetworkUtils2.deleteFriendUrl, requestBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getFriends",response.toString());
                    // The reload runs only when the success key is present and true; a missing key
                    // or a false value leaves the list as it is, and a value that is not a boolean
                    // throws JSONException, which is only logged.
                    if(response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        activity.loadFriends();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) { }
        });
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, final int position) {
        final ExerciseRecord friend = friends.get(position);
        holder.nameText.setText(friend.getName());
        // An empty picture address falls back to the default avatar; a null one would throw here.
        if(!friend.getProfilePic().equals("")){
            Glide.with(activity)
                    .load(friend.getProfilePic())
                    .placeholder(R.drawable.img_cymeno_logo)
                    .into(holder.profilePic);
        }else{
            Glide.with(activity)
                    .load(R.drawable.img_male)
                    .placeholder(R.drawable.img_cymeno_logo)
                    .into(holder.profilePic);
        }

        holder.emailText.setText(friend.getEmail());
        // The listener captures this row's friend object, so a tap deletes the friend bound here
        // rather than looking the position up again.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 deleteFriend(friend.getUserId());
            }
        });
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friends_list_item, parent, false);
        return new FriendViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected static class FriendViewHolder extends RecyclerView.ViewHolder {

        protected TextView nameText;
        protected TextView emailText;
        protected TextView deleteView;
        CircleImageView profilePic;
        protected View itemView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            profilePic = (CircleImageView) itemView.findViewById(R.id.prof_pic);
            nameText = (TextView) itemView.findViewById(R.id.name);
            emailText = (TextView) itemView.findViewById(R.id.email);
            deleteView = (TextView) itemView.findViewById(R.id.exercise_delete_view);

        }
    }

}
