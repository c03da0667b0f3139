/*
 * Shows KycActivity's images as rows, each with a delete button. A NamedId's name is used as the
 * image source and its id as the image id. Delete posts the id to the delete-photos endpoint. On a
 * true success flag it shows the server's message and calls loadPhotoIds on the activity.
 */
package com.cymeno.fitway.customer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.KycActivity;
import com.cymeno.fitway.customer.model.NamedId;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KycAdapter extends RecyclerView.Adapter<KycAdapter.KycViewHolder> {
    private KycActivity activity;
    private ArrayList<NamedId> kycItems;

    public KycAdapter(KycActivity activity, ArrayList<NamedId> kycItems) {
        this.activity = activity;
        this.kycItems = kycItems;
    }

    /**
     * The id is sent under "imageId". Request failures reach onError, which does nothing, so the
     * row simply stays.
     */
    private void deleteImage(int imageId) {
        JSONObject params = new JSONObject();
        try {
            params.put("imageId", imageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils2.delete_gym_photos_url, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Log.d("getResponse", result.toString());
                    if (result.has(NetworkUtils2.successStatus)) {
                        if (result.getBoolean(NetworkUtils2.successStatus)) {
                            // getString throws a JSONException if "message" is absent. That
                            // exception is caught below, so neither the toast nor the reload
                            // happens in that case.
                            Toast.makeText(activity, result.getString("message"), Toast.LENGTH_LONG).show();
                            // The list is rebuilt through loadPhotoIds, so this adapter does not
                            // remove the row itself.
                            activity.loadPhotoIds();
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

    @Override
    public void onBindViewHolder(KycViewHolder holder, final int position) {
        final NamedId kycItem = kycItems.get(position);

        // The NamedId name is passed to Glide as the source, and the logo placeholder shows until
        // the image loads or if it fails.
        Glide.with(activity).load(kycItem.getName()).placeholder(R.drawable.img_cymeno_logo).into(holder.image);

        // The listener captures the bound item, so the id deleted is the one whose image is shown
        // in this row.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImage(kycItem.getId());
            }
        });
    }

    @Override
    public KycViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.kyc_list_item, parent, false);
        return new KycViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return kycItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids stay valid only until the list is reloaded with another order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class KycViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected ImageView deleteButton;
        protected ImageView image;


        public KycViewHolder(View view) {
            super(view);
            rootView = view;
            this.deleteButton = view.findViewById(R.id.delete_add);
            // This id is read from the com.razorpay R class, so kyc_list_item must hold a view
            // with that id for image to be non-null.
            this.image = view.findViewById(com.razorpay.R.id.image);

        }
    }
}
