/*
 * Shows a list of user profiles in a class invite dialog, each row with a name, a Glide-loaded
 * picture and an invite control. Tapping invite posts a JSON request naming the current user, the
 * class id held by the adapter and that row's user id. A true success flag in the reply shows a
 * toast and dismisses the dialog passed in at construction. Rows whose age value is 1 get a green
 * background instead of a visible invite control.
 */
package com.cymeno.fitway.customer.ui.clubs;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubFriendsAdapter extends RecyclerView.Adapter<ClubFriendsAdapter.FriendViewHolder> {

    /**
     * The list passed in is kept by reference and read directly by getItemCount and
     * onBindViewHolder, so changes to it appear only after the adapter is notified.
     */
    private List<UserProfile2> friends;
    private Context context;
    private String classId;
    /**
     * May be null; the success path checks before dismissing.
     */
    Dialog inviteDialog;

    public ClubFriendsAdapter(Context cxt, ArrayList<UserProfile2> friends, String classId, Dialog inviteDialog) {
        this.context = cxt;
        this.friends = friends;
        this.classId = classId;
        this.inviteDialog = inviteDialog;
    }

    @Override
    public void onBindViewHolder(final FriendViewHolder holder, final int position) {

        final UserProfile2 friend = friends.get(position);

        holder.name.setText(friend.getName());

        // The logo placeholder shows while the picture loads, and stays if no picture arrives.
        Glide.with(context)
                .load(friend.getProfilePic())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.profileImage);

        // Neither branch undoes the other branch's change. This works only because getItemViewType
        // gives every position its own view type, so a holder is reused only for the same
        // position.
        if(friend.getAge()==1){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.green_50));
        }
        else{
            holder.inviteButton.setVisibility(View.VISIBLE);
        }


        // The listener captures this row's profile, so a tap invites the user bound here even
        // though the listener is replaced on each bind.
        holder.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriends(friend.getUserId());
            }
        });
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position makes every row a distinct view type, so holders are never
        // recycled between positions and each position inflates its own row.
        return position;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.club_friends_list_item, parent, false);

        return new FriendViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public long getItemId(final int position) {
        // The position doubles as the id, so ids follow list order rather than the profile.
        return position;
    }

    /**
     * The friendIds key carries only the single id given here, not an array.
     */
    private void inviteFriends(Long friendIds) {
        final JSONObject json = new JSONObject();
        try {
            // The sender comes from the profile stored in UserWeightDao. A JSONException is only
            // printed, and the request is still sent with whatever keys were added before it.
            json.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            json.put("classId", classId);
            json.put("friendIds", friendIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is dismissed only when the response carries a true success flag. A false or
        // missing flag leaves it open and shows nothing; an error callback leaves it open and shows a toast.
        ApiRequest.post(context, NetworkUtils.INVITE_FRIENDS_URL, json, new ResponseListener() {
            @Override
            public void onSuccess(final JSONObject response) {
                try {
                    // Every reply that reaches onSuccess is logged in full under the invite_sent
                    // tag.
                    Log.d("invite_sent", response.toString());
                    if (response.has(NetworkUtils.SUCCESS_KEY)) {
                        boolean result = response.getBoolean(NetworkUtils.SUCCESS_KEY);
                        if (result) {
                            Toast.makeText(context, R.string.invite_sent_successfully, Toast.LENGTH_LONG).show();
                            if (inviteDialog != null) {
                                inviteDialog.dismiss();
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A success value that is not a boolean lands here. It is only printed, and
                    // the dialog stays open.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(final VolleyError error) {
                // Errors show a toast and leave the dialog open.
                Log.e("invite_failed", String.valueOf(error));
                Toast.makeText(context, "Could not send invite. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up the three row views once per inflation, so binding does not search the view tree
     * again.
     */
    protected static class FriendViewHolder extends RecyclerView.ViewHolder {

        protected TextView name, inviteButton;
        ImageView profileImage;

        public FriendViewHolder(final View v) {
            super(v);
            profileImage = v.findViewById(R.id.profile_image);
            name = v.findViewById(R.id.name);
            inviteButton = v.findViewById(R.id.invite);
        }
    }
}
