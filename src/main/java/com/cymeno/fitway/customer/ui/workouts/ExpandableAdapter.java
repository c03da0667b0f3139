/*
 * Shows GuidedWorkout cards where at most one can be expanded at a time. A tap on a card while
 * none is expanded records its position, reports it to the expand callback and rebinds all rows,
 * so the chosen card spins its art and shows its extra layout and play icon. Tapping the play icon
 * resets the state, rebinds that row and passes the icon view to the collapse callback. setItems
 * swaps the list without notifying, so rows update only on a later notify.
 */
package com.cymeno.fitway.customer.ui.workouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.MusicCardBinding;
import com.cymeno.fitway.customer.callbacks.ValueCallback;
import com.cymeno.fitway.customer.model.GuidedWorkout;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpandableAdapter extends RecyclerView.Adapter<ExpandableAdapter.ExpandableViewHolder> {
    private List<GuidedWorkout> items = new ArrayList<>();
    /**
     * Both callbacks are called without a null check, so they must be non-null before any tap.
     */
    private ValueCallback expandListener, collapseListener;
    // -1 while no item is expanded
    private int expandedPosition;

    public class ExpandableViewHolder extends RecyclerView.ViewHolder {
        private MusicCardBinding binding;

        public ExpandableViewHolder(MusicCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ExpandableAdapter(ValueCallback expandListener, ValueCallback collapseListener) {
        this.expandListener = expandListener;
        this.collapseListener = collapseListener;
        expandedPosition = -1;
    }

    @Override
    public void onBindViewHolder(final ExpandableViewHolder holder, final int position) {

        GuidedWorkout item = items.get(position);

        // Using the application context ties the image request to the app lifecycle instead of an
        // activity. The center crop fills the art view.
        Glide.with(holder.binding.getRoot().getContext().getApplicationContext())
                .load(item.getSummary())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(holder.binding.albumArt);

        holder.binding.musicName.setText(item.getSubtitle());
        holder.binding.subtitleText.setText(item.getTitle());

        // Both branches set the animation and all three visibilities, because recycled holders
        // must not keep another row's expanded or collapsed look.
        if(expandedPosition == position) {
            Animation rotate = AnimationUtils.loadAnimation(holder.binding.getRoot().getContext(), R.anim.rotate_animation);
            // Fill-after keeps the art at the animation's end transform instead of snapping back
            // when it finishes.
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());
            holder.binding.albumArt.startAnimation(rotate);
            holder.binding.itemLayout.setVisibility(View.VISIBLE);
            holder.binding.durationText.setVisibility(View.GONE);
            holder.binding.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.albumArt.clearAnimation();
            holder.binding.itemLayout.setVisibility(View.GONE);
            holder.binding.playIcon.setVisibility(View.GONE);
            holder.binding.durationText.setVisibility(View.VISIBLE);
        }

        // The click uses the position captured at this bind, so notifyItemChanged redraws exactly
        // that row in the collapsed state.
        holder.binding.playIcon.setOnClickListener(view -> {
            expandedPosition = -1;
            notifyItemChanged(position);
            collapseListener.onResult(view);
        });
        // This call sets musicName a second time, so the badge replaces the subtitle set above.
        holder.binding.musicName.setText(item.getBadge());
        holder.binding.artistText.setText(item.getImageUrl());
        // getId is read as milliseconds and shown in whole minutes. For example, 150000 ms gives
        // 150 s, which is 2.5 minutes and rounds to 3.
        holder.binding.durationText.setText(String.format(holder.binding.getRoot().getResources().getString(R.string.data_with_minute_unit),Math.round(TimeUnit.MILLISECONDS.toSeconds(item.getId()) / 60.0f)));
        holder.binding.getRoot().setOnClickListener(view -> {
            // While a card is expanded, taps on any card are ignored; only the play icon resets
            // the state.
            if(expandedPosition != -1) return;

            expandedPosition = position;
            expandListener.onResult(position);

            // Every row is rebound, so the chosen one takes the expanded branch.
            notifyDataSetChanged();
        });
    }

    @Override
    public ExpandableViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        MusicCardBinding itemBinding = MusicCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExpandableViewHolder(itemBinding);
    }

    public void setItems(List<GuidedWorkout> items) {
        // The list is kept by reference, and no notify call is made here.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
