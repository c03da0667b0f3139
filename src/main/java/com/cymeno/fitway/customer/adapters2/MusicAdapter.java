/*
 * Shows MeditationItem entries as rows with a cropped image, a title and a minute count. Tapping a
 * row opens MusicControlActivity with a slide animation. Items arrive through setItems, which
 * replaces the list and redraws all rows. The click handler looks up the tapped item in
 * WorkoutRepository's program list, so that list must contain an equal object for the lookup to
 * find it.
 */
package com.cymeno.fitway.customer.adapters2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.MusicControlActivity;
import com.cymeno.fitway.customer.binding.RelaxItemBinding;
import com.cymeno.fitway.customer.model.MeditationItem;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    private List<MeditationItem> items = new ArrayList<>();

    public class MusicViewHolder extends RecyclerView.ViewHolder {

        private RelaxItemBinding binding;

        public MusicViewHolder(RelaxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, final int position) {
        final MeditationItem meditation = items.get(position);

        // getDescription() supplies the image address; Glide is given the row's own context, so
        // the load follows that screen's lifecycle.
        Glide.with(holder.binding.getRoot().getContext())
                .load(meditation.getDescription())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(holder.binding.icon);

        holder.binding.titleText.setText(meditation.getTitle());
        // getId() is treated as a duration in milliseconds: 300000 becomes 300 s, then 5.0
        // minutes, rounded to 5.
        holder.binding.subtitle.setText(String.format(holder.binding.getRoot()
                .getResources()
                .getString(R.string.data_with_minute_unit), Math.round(TimeUnit.MILLISECONDS.toSeconds(meditation.getId()) / 60f)));
        holder.binding.getRoot().setOnClickListener((view) -> {
            Intent i = new Intent(holder.binding.getRoot().getContext(), MusicControlActivity.class);
            // The player reads "music_type" and "music_index"; the index is the program's place in
            // the repository's whole list, which the player reads, not the row's place in a search.
            i.putExtra("music_type", 1);
            // indexOf returns -1 when the repository list holds no equal element, and that -1 is
            // then what the player receives.
            i.putExtra("music_index", com.cymeno.fitway.customer.session.WorkoutRepository.getInstance(view.getContext()).getPrograms().indexOf(meditation));

            // Slide-up is the enter animation and slide-down the exit animation, and they are
            // handed to startActivity as a Bundle.
            ActivityOptions options = ActivityOptions.makeCustomAnimation(holder.binding.getRoot().getContext(),
                    com.cymeno.fitway.mycfitness.R.anim.slide_up_animation, com.cymeno.fitway.mycfitness.R.anim.slide_down_animation);
            holder.binding.getRoot().getContext().startActivity(i, options.toBundle());
        });

    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelaxItemBinding binding =
                RelaxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MusicViewHolder(binding);
    }

    public void setItems(List<MeditationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
