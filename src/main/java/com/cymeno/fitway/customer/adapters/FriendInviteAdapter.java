/*
 * Lists friends with name and photo and lets the user invite one to a live class. The invite
 * button posts the current user's id, the liveClassId from the constructor and the friend's id to
 * the invite endpoint through ApiRequest. A true success flag shows a toast and dismisses the
 * dialog passed in, if there is one. A friend whose age value is 1 gets a green row, and any other
 * value gets a visible invite button.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInviteAdapter extends RecyclerView.Adapter<FriendInviteAdapter.FriendViewHolder> {
    private Context context;
    private List<UserProfile2> friends;
    /**
     * Dialog to close after a successful invite. A null dialog is allowed and skipped.
     */
    Dialog dialog;
    private String liveClassId;

    public FriendInviteAdapter(Context context, ArrayList<UserProfile2> friends, String liveClassId, Dialog dialog) {
        this.context = context;
        this.friends = friends;
        this.liveClassId = liveClassId;
        this.dialog = dialog;
    }

    /**
     * Sends one friend id under "friendIds". If building the params throws a JSONException, the
     * error is printed and the request is still posted with the fields already set.
     */
    private void sendInvites(Long friendIds) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            params.put("liveClassId", liveClassId);
            params.put("friendIds", friendIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.inviteLiveClassesUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Log.d("invite_sent", result.toString());
                    // Only a response whose success key is present and true has any effect. A
                    // false flag or a missing key ends silently.
                    if (result.has(NetworkUtils2.successStatus)) {
                        if (result.getBoolean(NetworkUtils2.successStatus)) {
                            Toast.makeText(context, R.string.invite_sent_successfully, Toast.LENGTH_LONG).show();
                            if(dialog != null)
                                dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failed requests are ignored and give the user no feedback.
            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, final int position) {
        final UserProfile2 friend = friends.get(position);
        holder.nameText.setText(friend.getName());
        Glide.with(context).load(friend.getProfilePic()).placeholder(R.drawable.img_cymeno_logo).into(holder.profileImage);
        // Each branch changes only one view and neither undoes the other. This holds because each
        // position has its own view type, so a holder is only rebound at the same position.
        if(friend.getAge() == 1){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.green_50));
        } else {
            holder.inviteButton.setVisibility(View.VISIBLE);
        }
        // The listener captures the friend object from bind time, so the id sent is the one shown
        // in that row.
        holder.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvites(friend.getUserId());
            }
        });

    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.club_friends_list_item, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders, and their background and button state, tied to
        // a single row.
        return position;
    }

    protected static class FriendViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        protected TextView nameText;
        protected TextView inviteButton;

        public FriendViewHolder(View view) {
            super(view);
            profileImage = view.findViewById(R.id.profile_image);
            this.nameText = view.findViewById(R.id.name);
            this.inviteButton = view.findViewById(R.id.invite);
        }
    }
}
