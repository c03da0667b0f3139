/*
 * Shows each AccountKey as a card whose image strip is a nested horizontal RecyclerView. On every
 * bind the outer adapter parses the key's images JSON into URL strings and hands them to a fresh
 * ImageListAdapter. That inner adapter loads each URL with Glide and opens ImageViewerActivity
 * with that URL when the image is tapped. Rows share nothing but the context passed in, and each
 * strip owns its own URL list.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ImageViewerActivity;
import com.cymeno.fitway.customer.model.AccountKey;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one card per AccountKey with its name, description and a horizontal strip of images
 * parsed from the images field.
 */
public class TrainerAdapter2 extends RecyclerView.Adapter<TrainerAdapter2.TrainerViewHolder> {

    private ArrayList<AccountKey> plans;
    private Context context;

    public TrainerAdapter2(Context context, ArrayList<AccountKey> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder viewHolder, int i) {
        final AccountKey plan = plans.get(i);
        // Concatenating with an empty string turns a null name or description into the text "null"
        // instead of passing null to setText.
        viewHolder.name.setText(""+plan.getName());
        viewHolder.description.setText(""+plan.getDescription());

        ArrayList<String> images = new ArrayList<>();
        images.clear();
        // The media field holds a JSON array of objects carrying a "media_url"
        try {
            // Any element that is not an object or lacks media_url throws and ends the loop. The
            // strip then shows only the URLs read before it, and an unparsable array gives an
            // empty strip.
            JSONArray jsonArray = new JSONArray( plan.getImages());
            for (int j=0;j<jsonArray.length();j++){
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                images.add(jsonObject.getString("media_url"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new layout manager and inner adapter are built on every bind, replacing whatever the
        // holder's strip showed before.
        viewHolder.trainerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ImageListAdapter imageListAdapter = new ImageListAdapter(context, images);
        viewHolder.trainerRecycler.setAdapter(imageListAdapter);


    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_plan_list_item, parent, false);
        return new TrainerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the enclosing
     * TrainerAdapter2. Its own context field hides the outer one.
     */
    public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

        private ArrayList<String> images;
        private Context context;

        public ImageListAdapter(Context context, ArrayList<String> images) {
            this.context = context;
            this.images = images;

        }

        @Override
        public void onBindViewHolder(ImageViewHolder viewHolder, int i) {

            final String url = images.get(i);


            // Runs once per bind, so scrolling back to an image logs its URL again.
            Log.i("yogImage",url);

            // Glide shows the logo drawable while the URL loads.
            Glide.with(context).load(url).placeholder(R.drawable.img_cymeno_logo).into(viewHolder.imageView);

            // The final local captures the URL, so a tap opens the image bound at that moment,
            // passed under the extra key "image".
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("image",url));

                }
            });

        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_image_inner_list_item, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // As in the outer adapter, one view type per position keeps each holder tied to a
            // single image slot.
            return position;
        }

        protected class ImageViewHolder extends RecyclerView.ViewHolder  {

            ImageView imageView;

            public ImageViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.image);
            }
        }

    }

    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {

        protected TextView name;

        protected TextView description;

        protected View rootView;

        RecyclerView trainerRecycler;

        ImageView profileImage;


        public TrainerViewHolder(View view) {
            super(view);
            this.rootView = view;

            profileImage = view.findViewById(R.id.image_prof);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.desc);

            // The id trainerRecyclr must match the RecyclerView in image_plan_list_item; a null
            // lookup makes the first bind throw on setLayoutManager.
            trainerRecycler = view.findViewById(R.id.trainerRecyclr);

        }
    }

}
