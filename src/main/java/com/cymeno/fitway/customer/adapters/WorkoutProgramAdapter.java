/*
 * Lists workout programs as data-bound cards, each showing the program's image as the card
 * background with a level and day-count caption. onCreateViewHolder inflates
 * workout_program_list_item through DataBindingUtil into a SummaryCardBinding2, which the holder
 * keeps. onBindViewHolder fills that binding from the SessionInfo at the same position. Tapping
 * the card's actions area opens ProgramDetailsActivity with the program passed under "user".
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cymeno.fitway.customer.activities.ProgramDetailsActivity;
import com.cymeno.fitway.customer.activities.WorkoutProgramActivity;
import com.cymeno.fitway.customer.binding.SummaryCardBinding2;
import com.cymeno.fitway.customer.model.SessionInfo;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class WorkoutProgramAdapter extends RecyclerView.Adapter<WorkoutProgramAdapter.ProgramViewHolder> {

    private List<SessionInfo> programs;
    private WorkoutProgramActivity activity;
    /**
     * Created lazily from the first parent's context and reused for every later holder.
     */
    private LayoutInflater inflater;

    public WorkoutProgramAdapter(WorkoutProgramActivity activity, ArrayList<SessionInfo> programs) {
        this.activity = activity;
        this.programs = programs;
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        final SessionInfo program = programs.get(position);

        // A CustomTarget is used because the image becomes a layout background, not an ImageView's
        // content. The placeholder is set when loading starts and when the request is cleared, and
        // the loaded drawable replaces it when ready. Glide.with(activity) ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(program.getImageUrl())
                .placeholder(R.drawable.trainer_new)
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                holder.binding.detailsLayout.setBackground(placeholder);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                holder.binding.detailsLayout.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                holder.binding.detailsLayout.setBackground(resource);
            }
        });
        // Example: level 2 with 30 days gives "Level 2 | 30 days" and the caption "30 days
        // program".
        holder.binding.headingText.setText("Level " + program.getDifficultyLevel() + " | " + program.getNoOfDays() + " days");
        holder.binding.captionText.setText(program.getNoOfDays() + " days program");
        holder.binding.actionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ProgramDetailsActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires SessionInfo to be Serializable; the details screen
                // receives the whole program.
                bundle.putSerializable("user", programs.get(position));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The binding class generated for the layout gives typed access to detailsLayout,
        // headingText, captionText and actionsLayout.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        SummaryCardBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.workout_program_list_item, parent, false);
        return new ProgramViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder and its background target are
        // only rebound to the same program.
        return position;
    }

    protected static class ProgramViewHolder extends RecyclerView.ViewHolder {

        private SummaryCardBinding2 binding;

        public ProgramViewHolder(SummaryCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
