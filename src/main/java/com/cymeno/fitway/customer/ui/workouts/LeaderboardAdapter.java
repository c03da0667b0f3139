/*
 * Renders leaderboard rows from a JSONArray of result objects, one row per entry in array order.
 * Each row shows an avatar from profilePic with a gendered fallback drawable and three text fields
 * read from the object. The first three positions add a trophy, and later positions add a rank
 * label. setResults swaps the array without notifying. A row whose object lacks a key stops
 * binding at that key and only prints the exception.
 */
package com.cymeno.fitway.customer.ui.workouts;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.LeaderBoardCardBinding;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//for leaderboard
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setResults is called.
     */
    private JSONArray results = new JSONArray();

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        private LeaderBoardCardBinding binding;

        public LeaderboardViewHolder(LeaderBoardCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {

        try {
            // getJSONObject, getInt and getString throw JSONException when the entry or key is
            // missing, which ends binding for this row at that point.
            JSONObject result = results.getJSONObject(position);
            // Every bound row is written to the log at error level under the DATA tag.
            Log.e("DATA",result.toString());

            // A gender value of 1 picks the man icon, and any other value picks the woman icon.
            int avatarRes = (result.getInt("gender") == 1) ? R.drawable.ic_man_filled : R.drawable.ic_woman_filled;

            Drawable avatar = ContextCompat.getDrawable(holder.binding.getRoot().getContext(),avatarRes);
            // The same drawable is both placeholder and error image, so a slow or failed picture
            // shows the gendered icon. The transform crops to fill and then rounds the corners
            // with a radius of 30 pixels.
            Glide.with(holder.binding.getRoot().getContext())
                    .load(result.getString("profilePic"))
                    .apply(new RequestOptions()
                            .placeholder(avatar)
                            .error(avatar)
                            .transform(new CenterCrop(), new RoundedCorners(30)))
                    .into(holder.binding.avatarImage);

            // Keys and views are paired as written: calories goes into nameText, name into
            // rankText and time into dateText.
            holder.binding.nameText.setText(result.getString("calories"));
            holder.binding.rankText.setText(result.getString("name"));
            holder.binding.dateText.setText(result.getString("time"));

            // The top three show gold, silver or bronze trophies. Later rows show a rank text
            // built from the one-based rank. The visibility pairs are safe only because each
            // position has its own view type.
            if(position < 3) {
                switch (position) {
                    case 0 :
                        holder.binding.iconImage.setImageResource(R.drawable.ic_trophy_gold);
                        break;
                    case 1 :
                        holder.binding.iconImage.setImageResource(R.drawable.ic_trophy_silver);
                        break;
                    case 2 :
                        holder.binding.iconImage.setImageResource(R.drawable.ic_trophy_bronze);
                        break;
                }

                holder.binding.iconImage.setVisibility(View.VISIBLE);
            } else {
                // The rank text receives the one-based rank, so the entry at position 3 reads as
                // rank 4.
                holder.binding.scoreText.setText(String.format(holder.binding.getRoot().getResources().getString(R.string.data_with_rank),position + 1));
                holder.binding.scoreText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeaderBoardCardBinding itemBinding = LeaderBoardCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LeaderboardViewHolder(itemBinding);
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so they follow array order rather than the entry.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives one view type per row, so RecyclerView keeps a separate
        // holder pool for each position.
        return position;
    }

    public void setResults(JSONArray results) {
        // The array is kept by reference, and nothing is notified here.
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results.length();
    }
}
