/*
 * Shows exercise media cards. Each card takes its name from getNotes and a thumbnail that Glide
 * loads from getTitle joined to getVideoUrl. Tapping a card starts a video player activity with
 * the URL built from getImageUrl. The context passed to the constructor serves both Glide and
 * startActivity. getItemViewType returns the position, so every row has its own view type.
 */
package com.cymeno.fitway.customer.workout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.PlayVideoActivity;
import com.cymeno.fitway.customer.activities.VimeoVideoPlayerActivity;
import com.cymeno.fitway.customer.model.ExerciseMedia;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class FreeStyleWorkoutAdapter extends RecyclerView.Adapter<FreeStyleWorkoutAdapter.FreeStyleViewHolder> {

    private ArrayList<ExerciseMedia> workouts;
    private Context context;


    public FreeStyleWorkoutAdapter(Context context, ArrayList<ExerciseMedia> workouts) {
        this.context = context;
        this.workouts = workouts;

    }

    /**
     * Child views are looked up once per holder here rather than on every bind.
     */
    protected static class FreeStyleViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImage;
        protected View rootView;
        protected TextView nameText, repsText;

        public FreeStyleViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnailImage = view.findViewById(R.id.free_style_workout_image);
            this.nameText = view.findViewById(R.id.workout_name_text);
            this.repsText = view.findViewById(R.id.workout_reps_text);



        }
    }

    @Override
    public void onBindViewHolder(FreeStyleViewHolder holder, int position) {

        ExerciseMedia workout = workouts.get(position);
        holder.nameText.setText(workout.getNotes());
        // The reps text is hidden on every row.
        holder.repsText.setVisibility(View.GONE);
        // The title acts as a base URL prefix for the relative video path. The logo placeholder
        // shows until the load completes.
        Glide.with(context).load(workout.getTitle() + workout.getVideoUrl() ).placeholder(R.drawable.img_cymeno_logo).into(holder.thumbnailImage);
        holder.rootView.setOnClickListener(v -> {
            // Vimeo links are played as-is, other videos are relative to the base url
            if(workout.getImageUrl().contains("https://vimeo.com/")){
                Intent videoIntent = new Intent(context, VimeoVideoPlayerActivity.class);
                videoIntent.putExtra("videoUrl", workout.getImageUrl());
                context.startActivity(videoIntent);

            }else{
                Intent videoIntent = new Intent(context, PlayVideoActivity.class);
                // Non-Vimeo paths get the same title prefix that the thumbnail URL uses.
                videoIntent.putExtra("videoUrl", workout.getTitle()+ workout.getImageUrl());
                context.startActivity(videoIntent);
            }
        });
    }


    @Override
    public FreeStyleViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exercise_free_style_workout, viewGroup, false);
        return new FreeStyleViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // A distinct view type per position means RecyclerView never reuses a holder across
        // positions, so onCreateViewHolder, which ignores viewType, inflates a new row for each
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }
}
