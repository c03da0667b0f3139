/*
 * Turns a list of workout plan entries, passed in the launching Intent as JSON strings under
 * "list", into a two-level scrolling list. onCreate expands each entry into one JSON row per set,
 * and WorkoutPlanAdapter parses each row again whenever it is bound, styling a header from the
 * row's type and filling a nested WorkoutItemAdapter with one WorkoutProfile per element of the
 * row's "workouts" array. Tapping a workout opens PlayVideoActivity with that workout's video URL.
 * JSON errors are printed and end the work for that entry or row.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.binding.ToolbarListBinding;
import com.cymeno.fitway.customer.model.WorkoutProfile;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything is built once in onCreate; the plan list is never reloaded or changed afterwards.
 */
public class StartWorkoutplanActivity extends androidx.appcompat.app.AppCompatActivity {


    ToolbarListBinding binding;
    WorkoutPlanAdapter adapter;
    /**
     * Replaced in onCreate by the Intent extra, so the empty list it starts with is never read.
     */
    ArrayList<String> extraList = new ArrayList<>();
    /**
     * One serialized JSON object per displayed row, each holding id, type, time, a "sets" label
     * and the workouts array; the adapter is given this same list.
     */
    ArrayList<String> planJsonItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_workoutplan);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_workoutplan);
        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.weight_dark));

        // setting toolbar navigate icon click event
        binding.toolbar.setNavigationOnClickListener((view) -> super.onBackPressed());

        // Requires the launching Intent to carry a "list" string ArrayList extra whose elements
        // are JSON objects.
        extraList = getIntent().getStringArrayListExtra("list");
        planJsonItems.clear();
        for (int i = 0; i < extraList.size(); i++) {
            String planJson = extraList.get(i);
            JSONObject mainObject = null;
            try {
                mainObject = new JSONObject(planJson);
                // A missing or non-integer "sets" keeps the default of 1, so the entry still gets
                // one row; a value of 0 or less gives it no rows at all.
                int setTimes = 1;
                try {
                    setTimes = mainObject.getInt("sets");
                } catch (Exception e) {
                }
                // one entry per set, labelled "n of total"
                for (int j = 0; j < setTimes; j++) {
                    // The entry is parsed again for every set, so each row is built from its own
                    // object; a missing "id", "type" or "workouts" throws JSONException, stopping
                    // this entry but keeping rows already added for it.
                    JSONObject jsonObj = new JSONObject(planJson);
                    int id = jsonObj.getInt("id");
                    int type = jsonObj.getInt("type");
                    int time = 0;

                    // A missing "time" leaves it at 0.
                    try {
                        time = jsonObj.getInt("time");
                    } catch (Exception e) {
                    }
                    JSONArray workoutsArray = jsonObj.getJSONArray("workouts");
                    JSONObject setRow = new JSONObject();
                    setRow.put("id", id);
                    setRow.put("type", type);
                    setRow.put("time", time);
                    try {
                        // Example: with "sets" 3 the loop writes "1 of 3", "2 of 3" and "3 of 3";
                        // if "sets" is missing the label is an empty string instead.
                        setRow.put("sets", j + 1 + " of " + jsonObj.getInt("sets"));
                    } catch (Exception e) {
                        setRow.put("sets", "");
                    }

                    // The workouts array is copied into each row unchanged, so every set of an
                    // entry lists the same workouts.
                    setRow.put("workouts", workoutsArray);
                    planJsonItems.add(setRow.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkoutPlanAdapter(this, planJsonItems);
        // Adds a vertical divider between plan rows.
        binding.recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(binding.recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Binds each set row to a header text, a coloured line and a nested list of its workouts.
     */
    public class WorkoutPlanAdapter extends RecyclerView.Adapter<WorkoutPlanAdapter.WorkoutPlanViewHolder> {
        private Context context;
        private ArrayList<String> items;

        public WorkoutPlanAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the adapter position.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public WorkoutPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_plan_item, parent, false);
            return new WorkoutPlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WorkoutPlanViewHolder holder, int position) {

            // The row is re-parsed from its string on every bind rather than cached.
            String rowJson = items.get(position);
            JSONObject mainObject = null;
            try {
                mainObject = new JSONObject(rowJson);
                int type = mainObject.getInt("type");
                int sets = 1;
                try {
                    sets = mainObject.getInt("sets");
                } catch (Exception e) {
                }
                // Type 0 shows a rest label with the row's time in seconds, type 1 a fixed label,
                // types 2 and 3 the "n of total" set label from onCreate; any other type leaves
                // the header text and colours as they were.
                if (type == 0) {
                    holder.setsView.setText("Rest For " + mainObject.getInt("time") + " sec");
                    holder.setsView.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                } else if (type == 1) {
                    holder.setsView.setText("Regular Workout");
                    holder.setsView.setTextColor(ContextCompat.getColor(context, R.color.blue_400));
                    holder.lineView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.blue_400));
                } else if (type == 2) {
                    holder.setsView.setText(mainObject.getString("sets"));
                    holder.setsView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    holder.lineView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red));
                } else if (type == 3) {
                    holder.setsView.setText(mainObject.getString("sets"));
                    holder.setsView.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                    holder.lineView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.yellow));
                }
                // Each workout must carry "id", "workoutName", "imageUrl" and "videoUrl"; if one
                // is missing the JSONException skips the nested list for the whole row.
                JSONArray jsonArray = mainObject.getJSONArray("workouts");
                ArrayList<WorkoutProfile> listItems = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject workout = jsonArray.getJSONObject(i);
                    WorkoutProfile item = new WorkoutProfile();
                    // The workout's id goes into reps, its sets into payload, its time into rank
                    // and its restTime into duration; each of the last three falls back to 0 when
                    // missing.
                    item.setReps(workout.getInt("id"));
                    try {
                        item.setPayload(workout.getInt("sets"));
                    } catch (Exception e) {
                        item.setPayload(0);
                    }
                    try {
                        item.setRank(workout.getInt("time"));
                    } catch (Exception e) {
                        item.setRank(0);
                    }
                    try {
                        item.setDuration(workout.getInt("restTime"));
                    } catch (Exception e) {
                        item.setDuration(0);
                    }
                    try {
                        String target = workout.getString("target");
                        // An empty target or the text "null" becomes an empty subtitle; a missing
                        // "target" throws and leaves the subtitle unset.
                        if (target == null || target.isEmpty() || target.equals("null")) {
                            item.setSubtitle("");
                        } else {
                            item.setSubtitle(workout.getString("target"));
                        }
                    } catch (Exception e) {
                    }
                    // The workout name goes into iconName, the image URL into description and the
                    // video URL into category, which the item adapter reads back.
                    item.setIconName(workout.getString("workoutName"));
                    item.setDescription(workout.getString("imageUrl"));
                    item.setCategory(workout.getString("videoUrl"));
                    listItems.add(item);
                }
                // A fresh layout manager and item adapter are created on every bind of a plan row.
                holder.planList.setLayoutManager(new LinearLayoutManager(context));
                WorkoutPlanAdapter.WorkoutItemAdapter adapter = new WorkoutPlanAdapter.WorkoutItemAdapter(context, listItems);
                holder.planList.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so RecyclerView never reuses a holder between
            // different positions.
            return position;
        }
        /**
         * Shows one workout per row with image, name, sets, rest time and target, and starts video
         * playback on tap.
         */
        public class WorkoutItemAdapter extends RecyclerView.Adapter<WorkoutPlanAdapter.WorkoutItemAdapter.WorkoutItemViewHolder> {
            private Context context;
            private ArrayList<WorkoutProfile> items;
            public WorkoutItemAdapter(Context context, ArrayList<WorkoutProfile> items) {
                this.context = context;
                this.items = items;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public WorkoutItemAdapter.WorkoutItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_list_item, parent, false);
                return new WorkoutPlanAdapter.WorkoutItemAdapter.WorkoutItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder(WorkoutItemAdapter.WorkoutItemViewHolder holder, int position) {
                WorkoutProfile item = items.get(position);

                // Loads the image from the URL stored in description, showing the logo drawable
                // until it arrives.
                Glide.with(context).load(item.getDescription()).placeholder(R.drawable.img_cymeno_logo).into(holder.imageView);
                holder.nameText.setText(item.getIconName());
                holder.setsText.setText(item.getPayload() + " sets");
                // A payload of 0, which means the workout had no "sets" value, hides the sets
                // label.
                if ((Integer) item.getPayload() == 0) {
                    holder.setsText.setVisibility(View.GONE);
                }
                // The rest time shown is the workout's restTime, stored in duration.
                holder.timeText.setText("Rest for " + item.getDuration() + " sec");
                // Subtitles that are empty or the text "null" hide the target label.
                if (item.getSubtitle().equals("") || item.getSubtitle().equals("null")) {
                    holder.targetText.setVisibility(View.GONE);
                } else {
                    holder.targetText.setText("" + item.getSubtitle());
                }
                holder.rootView.setOnClickListener((v) -> {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    // The video URL was stored in the item's category field during parsing.
                    intent.putExtra("videoUrl", item.getCategory());
                    context.startActivity(intent);
                });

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
             * Caches the views of one workout row, found by id in workout_list_item.
             */
            protected class WorkoutItemViewHolder extends RecyclerView.ViewHolder {

                protected View rootView;
                protected TextView setsText;
                protected TextView targetText;
                protected TextView timeText;
                protected TextView nameText;
                ImageView imageView;

                public WorkoutItemViewHolder(View rootView) {
                    super(rootView);
                    this.rootView = rootView;
                    this.setsText = rootView.findViewById(R.id.sets);
                    this.targetText = rootView.findViewById(R.id.target);
                    this.timeText = rootView.findViewById(R.id.time);
                    this.nameText = rootView.findViewById(R.id.name);
                    this.imageView = rootView.findViewById(R.id.image);
                }
            }

        }
        /**
         * Caches the views of one plan row, including the nested RecyclerView that holds its
         * workouts.
         */
        protected class WorkoutPlanViewHolder extends RecyclerView.ViewHolder {

            protected View lineView;
            protected View rootView;
            protected TextView setsView;
            protected TextView repeatView;
            RecyclerView planList;

            public WorkoutPlanViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.setsView = rootView.findViewById(R.id.sets);
                this.repeatView = rootView.findViewById(R.id.repeat);
                this.planList = rootView.findViewById(R.id.planList);
                this.lineView = rootView.findViewById(R.id.lineView);
            }
        }

    }


}
