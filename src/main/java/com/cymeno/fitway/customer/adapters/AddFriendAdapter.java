/*
 * Lists candidate friends as rows showing picture, name and email, each with an add control that
 * sends a friend request for that row's user. The adapter holds one progress dialog, created with
 * the activity. addFriend shows the dialog before the request and dismisses it on success, on an
 * unreadable response and on a network error. A reported success sends the activity back through
 * onBackPressed. The request body pairs the tapped user's id with the signed-in user's id read
 * from the stored profile.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.AddFriendActivity;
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

public class AddFriendAdapter extends RecyclerView.Adapter<AddFriendAdapter.ViewHolder> {

    private ArrayList<ExerciseRecord> friends;
    private AddFriendActivity activity;
    /**
     * One dialog is shared by all rows, so a second tap while a request is pending shows the same
     * dialog rather than a new one.
     */
    private ProgressDialog progressDialog;

    public AddFriendAdapter(AddFriendActivity activity,ArrayList<ExerciseRecord> friends) {
        this.activity = activity;
        this.friends = friends;
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Any exception while building the body is swallowed. If reading the stored profile fails, the
     * request is still sent, with whatever keys were already put.
     */
    private void addFriend(int id){
        showProgress();
        JSONObject params =new JSONObject();
        try {
            params.put("friendId" , id);
            params.put("userId" , UserWeightDao.getInstance(activity).getProfile().getUserId());
        }catch (Exception e){}
        ApiRequest.post(activity, NetworkUtils2.addFriendUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("addFriend",response.toString() );
                    progressDialog.dismiss();
                    // The activity leaves this screen only when the success flag is present and
                    // true. Otherwise the dialog closes and the list stays as it is.
                    if(response.has(NetworkUtils2.successStatus)&& response.getBoolean(NetworkUtils2.successStatus)){
                        activity.onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the response cannot be read the dialog is dismissed here as well.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError apiError) {
                progressDialog.dismiss();
                apiError.printStackTrace();
                Log.i("addfriendErr",""+apiError.toString());
            }
        });

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Captured by the click listener set below. Rebinding the holder replaces that listener
        // with one for the new record.
        final ExerciseRecord record = friends.get(i);
        holder.nameText.setText(record.getName());

        // An empty picture address means the user has no picture, so the bundled male image is loaded. The
        // logo is the placeholder in both cases.
        if (!record.getProfilePic().equals("")) {

            Glide.with(activity).load(record.getProfilePic()).placeholder(R.drawable.img_cymeno_logo).into(holder.profileImage);

        }
        else {
            Glide.with(activity).load(R.drawable.img_male).placeholder(R.drawable.img_cymeno_logo).into(holder.profileImage);
        }

        holder.emailText.setText(record.getEmail());

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id sent is the user id, captured when the row was bound.
                addFriend(record.getUserId());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.add_friend_list_item, viewGroup, false);

        return new ViewHolder(view);
    }

    public void showProgress(){
        progressDialog.setMessage("loading");
        progressDialog.show();
    }


    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so the recycled-view pool only reuses a holder for
        // the same position. onCreateViewHolder ignores the type and inflates the same layout for
        // all of them.
        return i;
    }

    /**
     * Looks up the row's views from add_friend_list_item once per holder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        protected TextView nameText;
        protected TextView emailText;
        protected TextView addButton;

        protected View rootView;

        public ViewHolder(View v) {
            super(v);
            rootView=v;
            profileImage=v.findViewById(R.id.prof_pic);
            nameText = (TextView) v.findViewById(R.id.name);
            emailText=v.findViewById(R.id.email);
            addButton=v.findViewById(R.id.add_friend);

        }
    }
}
