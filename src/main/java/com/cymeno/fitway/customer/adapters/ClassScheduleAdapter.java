/*
 * Lists scheduled classes from CatalogItem records. Each row shows the class description, a
 * start-to-end time range, a duration, the trainer's name and a round trainer image.
 * onBindViewHolder does all the text shaping: it trims the seconds from the times and rewrites the
 * colon-separated duration as hours and minutes.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.CatalogItem;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ClassScheduleAdapter extends RecyclerView.Adapter<ClassScheduleAdapter.ClassScheduleHolder> {

    private Context context;
    private ArrayList<CatalogItem> classes;

    public ClassScheduleAdapter(Context context, ArrayList<CatalogItem> classes) {
        this.context = context;
        this.classes = classes;
    }


    @Override
    public ClassScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_class_details, parent, false);

        return new ClassScheduleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassScheduleHolder holder, int position) {

        CatalogItem selectedClass = classes.get(position);

        holder.workoutName.setText(""+selectedClass.getDescription());
        // times arrive as HH:mm:ss, the seconds are cut off
        String startTime = selectedClass.getStartTime().substring(0, selectedClass.getStartTime().length() - 3);
        String endTime = selectedClass.getEndTime().substring(0, selectedClass.getEndTime().length() - 3);
        String duration = selectedClass.getDuration();
        // Only the first two fields are read, so "01:30:00" splits into "01", "30" and "00" and is
        // shown as "Dur : 01 hr 30 min". A value without a colon has no second field, and reading
        // durArr[1] throws.
        String[] durArr = duration.split(":");

        holder.timesText.setText("" + startTime + " - " + endTime);

        // Only whole minutes under an hour ("00:45" gives "Dur : 45 min") or whole hours ("02:00"
        // gives "Dur: 02 hr") are written in short form. Anything else, such as "01:30", shows
        // both hours and minutes.
        if (durArr[0].equals("00")) {
            holder.durationText.setText("Dur : " + durArr[1] + " min");
        } else if (durArr[1].equals("00")) {
            holder.durationText.setText("Dur: " + durArr[0] + " hr");
        } else {
            holder.durationText.setText("Dur : " + durArr[0] + " hr " + durArr[1] + " min");
        }
        holder.trainerName.setText("Trainer: " + selectedClass.getTrainerName());
        // The trainer image comes from getImageUrl, with a person icon shown while it loads.
        Glide.with(context).load(selectedClass.getImageUrl()).placeholder(R.drawable.ic_man_black_24dp).into(holder.profileImage);
    }


    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    /**
     * rootView keeps the whole row view. The other fields are looked up once, when the holder is
     * created.
     */
    protected static class ClassScheduleHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        protected TextView workoutName, timesText, durationText, trainerName;
        protected View rootView;

        public ClassScheduleHolder(View itemView) {

            super(itemView);
            this.rootView = itemView;

            profileImage = itemView.findViewById(R.id.prof_img);
            workoutName = itemView.findViewById(R.id.workout_name);
            timesText = itemView.findViewById(R.id.times);
            durationText = itemView.findViewById(R.id.duration);
            trainerName = itemView.findViewById(R.id.trainer_name);
        }
    }
}
