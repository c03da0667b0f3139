/*
 * Fills a leaderboard list of Exercise entries, with data binding setting the row fields. The
 * first three rows swap their score for a gold, silver or bronze trophy, one selected row gets a
 * shaded background, and each row loads a rounded avatar. Clicks on every row go to a single
 * listener supplied by the caller, which can find the row from the view's tag. setItems and
 * setSelectedPosition only store values, so the caller has to trigger a refresh afterwards for the
 * changes to appear.
 */
package com.cymeno.fitway.customer.adapters2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.LeaderBoardItemBinding;
import com.cymeno.fitway.customer.model.Exercise;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    private View.OnClickListener clickListener;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    private ArrayList<Exercise> items = new ArrayList<>();

    public RankingAdapter(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(ArrayList<Exercise> items) {
        this.items = items;
    }

    @Override
    public RankingAdapter.RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeaderBoardItemBinding binding =
                LeaderBoardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new RankingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, final int position) {
        Exercise entry = items.get(position);

        try {
            // Capitalises the first letter in place on the stored entry, so "anna" becomes "Anna",
            // and a later rebind leaves it unchanged. An empty title throws on substring(0, 1) and
            // a null title throws on substring; both are caught, so the row still binds.
            entry.setTitle(entry.getTitle().substring(0, 1).toUpperCase() + entry.getTitle().substring(1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (selectedPosition == position) {
            holder.binding.getRoot().setBackgroundColor(
                    ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.opacity_black_11));
        } else {
            holder.binding.getRoot().setBackgroundColor(
                    ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.white));
        }
        holder.binding.getRoot().setOnClickListener(clickListener);
        // The position is stored as the tag because the shared listener receives only the clicked
        // view.
        holder.binding.getRoot().setTag(position);

        holder.bind(entry);

        // The first three places show a trophy instead of the score
        if (position < 3) {
            holder.binding.scoreText.setVisibility(View.GONE);
            holder.binding.medalImage.setVisibility(View.VISIBLE);

            switch (position) {
                case 0:
                    holder.binding.medalImage.setImageResource(R.drawable.ic_trophy_gold);
                    break;
                case 1:
                    holder.binding.medalImage.setImageResource(R.drawable.ic_trophy_silver);
                    break;
                case 2:
                    holder.binding.medalImage.setImageResource(R.drawable.ic_trophy_bronze);
                    break;
            }
        }

        // A getCount() of 1 picks the man icon and any other value picks the woman icon; the same
        // drawable is shown while loading and on failure.
        Drawable placeholder =
                entry.getCount() == 1 ? ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_man_filled) : ContextCompat.getDrawable(holder.binding.getRoot().getContext(),
                        R.drawable.ic_woman_filled);
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(holder.binding.getRoot().getContext())
                .load(entry.getDescription())
                .apply(options.transform(new CenterCrop(), new RoundedCorners(30)))
                .into(holder.binding.avatarImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position. This is why the trophy and score visibility set for the top three rows never
        // carries over to lower rows.
        return position;
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {

        LeaderBoardItemBinding binding;

        public RankingViewHolder(LeaderBoardItemBinding binder) {
            super(binder.getRoot());
            this.binding = binder;
        }

        void bind(Exercise item) {
            // executePendingBindings applies the new entry at once, so the views are current
            // before the code after bind changes them.
            binding.bindEntry(item);
            binding.executePendingBindings();
        }
    }
}
