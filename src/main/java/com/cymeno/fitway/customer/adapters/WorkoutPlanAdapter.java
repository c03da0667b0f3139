/*
 * Each item is a JSON string describing one workout block. Binding parses it, labels and colours
 * the block by its type (0 rest, 1 regular, 2 circuit, 3 interval), and shows a repeat line for
 * types 1 to 3 when sets exceed 1. It then converts the block's "workouts" array into
 * WorkoutProfile objects. Those objects go to a nested WorkoutListAdapter, along with the block
 * type and the block's set count. For each workout, that adapter builds a horizontal
 * TargetListAdapter of per-set cells showing the target and the completed value read from the
 * workout's status array. Tapping a workout opens PlayVideoActivity with its video URL.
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

import com.cymeno.fitway.customer.activities.PlayVideoActivity;
import com.cymeno.fitway.customer.model.WorkoutProfile;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutPlanAdapter extends RecyclerView.Adapter<WorkoutPlanAdapter.WorkoutPlanViewHolder> {


    private Context context;


    /**
     * One JSON block per entry, each carrying type, optional sets and time, and a workouts array.
     */
    private ArrayList<String> items;

    public WorkoutPlanAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public void onBindViewHolder(WorkoutPlanViewHolder holder, final int position) {
        String item = items.get(position);
        try {
            // Missing required keys throw a JSONException that ends the whole bind, and it is only
            // printed. The required keys are type, time for types 0 and 3, sets for type 2,
            // workouts, and each workout's id, workoutName, imageUrl and videoUrl.
            JSONObject jsonObject=new JSONObject(item);

            int type=jsonObject.getInt("type");
            if(type==0){
                // For example, type 0 with time 30 shows "Rest For 30 sec" in green. Only this
                // branch uses setBackgroundColor; the others set a background tint list.
                holder.setsView.setText("Rest For "+jsonObject.getInt("time")+" sec");
                holder.setsView.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.green));
                holder.lineView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,R.color.green));
            }
            else if(type==1){
                holder.setsView.setText("Regular Workout");
                holder.setsView.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.blue_400));
                holder.lineView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.blue_400));
            }
            else if(type==2){
                holder.setsView.setText("Circuit of "+jsonObject.getInt("sets")+" sets");
                holder.setsView.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.red));
                holder.lineView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.red));
            }
            else if(type==3){
                holder.setsView.setText("Interval of "+jsonObject.getInt("time")+" sec");
                holder.setsView.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.yellow));
                holder.lineView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.yellow));
            }

            //Rest and unknown types show no repeat label
            if(type==1||type==2||type==3){
                try {
                    //Try for reps here
                    if(jsonObject.getInt("sets")>1){
                        holder.repeatView.setVisibility(View.VISIBLE);
                        holder.repeatView.setText("Repeat "+jsonObject.getInt("sets")+" times");
                    }
                    else{
                        holder.repeatView.setVisibility(View.GONE);
                    }
                }
                catch (Exception e){
                    holder.repeatView.setVisibility(View.GONE);
                }
            }



            //Read Json Array Here
            JSONArray jsonArray=jsonObject.getJSONArray("workouts");
            ArrayList<WorkoutProfile> data = new ArrayList<>();
            for (int i=0;i<jsonArray.length();i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                // WorkoutProfile fields carry the JSON values under other names: reps holds id,
                // payload holds sets, rank holds time, duration holds restTime, tag holds the
                // status array, subtitle holds target, iconName holds workoutName, description
                // holds imageUrl and category holds videoUrl. The nested adapters read them back
                // through the same names.
                WorkoutProfile workoutProfile = new WorkoutProfile();
                workoutProfile.setReps(obj.getInt("id"));

                try {
                    //Try for reps here
                    workoutProfile.setPayload(obj.getInt("sets"));
                } catch (Exception e) {
                    workoutProfile.setPayload(0);
                }
                //Try for time here
                try {
                    workoutProfile.setRank(obj.getInt("time"));
                }
                catch (Exception e){
                    workoutProfile.setRank(0);
                }

                //Try for duration here
                try {
                    workoutProfile.setDuration(obj.getInt("restTime"));
                }
                catch (Exception e){
                    workoutProfile.setDuration(0);
                }

                //tag
                try {
                    // The status array is kept as JSON text so that each target cell can parse it
                    // again and take its own entry. A missing array gives an empty tag.
                    JSONArray arr = obj.getJSONArray("status");
                    Log.i("robinArray",arr.toString());
                    workoutProfile.setTag(arr.toString());
                }
                catch (Exception e){
                    workoutProfile.setTag("");
                }

                //subtitle
                try {
                    String target = obj.getString("target");
                    // Empty or "null" targets are stored as an empty subtitle. If reading target
                    // throws, the subtitle is not set here.
                    if(target!=null && !target.isEmpty() && !target.equals("null")){
                        workoutProfile.setSubtitle(obj.getString("target"));
                    }
                    else {
                        workoutProfile.setSubtitle("");
                    }
                }
                catch (Exception e){
                }

                workoutProfile.setIconName(obj.getString("workoutName"));
                workoutProfile.setDescription(obj.getString("imageUrl"));
                workoutProfile.setCategory(obj.getString("videoUrl"));


                data.add(workoutProfile);

            }

            // The block's own set count, 0 when absent. Non-regular blocks use it to decide how
            // many target cells each workout gets.
            int blockSets=0;
            try {
                blockSets=jsonObject.getInt("sets");
            }
            catch (Exception e){
                e.printStackTrace();
                blockSets=0;
            }

            // A new layout manager and nested adapter are created on every bind, so the inner list
            // always reflects the parsed block.
            holder.planList.setLayoutManager(new LinearLayoutManager(context));
            WorkoutListAdapter adapter=new WorkoutListAdapter(context,data,type,blockSets);
            holder.planList.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public WorkoutPlanAdapter.WorkoutPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_plan_item,
                parent, false);
        return new WorkoutPlanAdapter.WorkoutPlanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    protected static class WorkoutPlanViewHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        protected TextView setsView, repeatView;
        RecyclerView planList;
        View lineView;

        public WorkoutPlanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            setsView = itemView.findViewById(R.id.sets);
            repeatView = itemView.findViewById(R.id.repeat);
            planList = itemView.findViewById(R.id.planList);
            lineView= itemView.findViewById(R.id.lineView);

        }
    }


    //Workout list Adapter
    public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.WorkoutListViewHolder> {
        private Context context;

        /**
         * The block type passed from the outer adapter; 1 selects per-workout set counts for the
         * target cells.
         */
        int mode;


        private ArrayList<WorkoutProfile> plans;
        /**
         * The block's set count, used for target cells whenever mode is not 1.
         */
        int setCount=0;


        public WorkoutListAdapter(Context context, ArrayList<WorkoutProfile> plans,int mode,int setCount) {
            this.context = context;
            this.plans = plans;
            this.mode=mode;
            this.setCount=setCount;


        }

        /**
         * The target list is built into this field, which gets a new list at the start of each bind.
         */
        ArrayList<WorkoutProfile> setItems = new ArrayList<>();

        @Override
        public void onBindViewHolder(WorkoutListViewHolder holder, final int position) {
            final WorkoutProfile plan = plans.get(position);

            com.bumptech.glide.Glide.with(context).load(plan.getDescription()).placeholder(R.drawable.img_cymeno_logo).into(holder.imageView);

            holder.nameView.setText(plan.getIconName());
            holder.setsView.setText(plan.getPayload() +" sets");
            // A payload of 0 hides the sets label and, in mode 1, produces an empty target list.
            int sets= (int) plan.getPayload();
            if(sets==0){
                holder.setsView.setVisibility(View.GONE);
            }
            holder.restView.setText("Rest for "+plan.getDuration()+" sec");

            if(plan.getSubtitle().equals("") || plan.getSubtitle().equals("null") ){
                holder.targetView.setText("No Target");
            }
            else {
                holder.targetView.setText(""+plan.getSubtitle());
            }

            //Now show target list
            holder.setIsRecyclable(false);
            // In regular blocks each workout gets one cell per its own set. For example, sets 3
            // with a two-entry status array yields two cells with completed values and a third
            // whose tag is "null", because the lookup for index 2 throws.
            if(mode==1){
                 setItems = new ArrayList<>();

                for (int i=0;i<sets;i++){
                    WorkoutProfile setItem=new WorkoutProfile();
                    if (plan.getTag().equals("")){
                        setItem.setTag("null");
                    }
                    else{
                        try{
                            // Entry i of the status array supplies actualCompeted for set i. If
                            // the array has fewer entries than sets, the lookup throws and that
                            // cell's tag becomes "null".
                            JSONArray arr=new JSONArray(plan.getTag());
                            JSONObject obj=arr.getJSONObject(i);
                            setItem.setTag(obj.getString("actualCompeted"));
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                            setItem.setTag("null");
                        }
                    }
                    if(plan.getSubtitle().equals("") || plan.getSubtitle().equals("null") ){
                        setItem.setSubtitle("-");
                    }
                    else {
                        setItem.setSubtitle(""+ plan.getSubtitle());
                    }
                    setItems.add(setItem);

                }
                holder.targetList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                WorkoutPlanAdapter.TargetListAdapter adapter=new WorkoutPlanAdapter.TargetListAdapter(context,setItems);
                holder.targetList.setAdapter(adapter);

            }
            else{
                //Take Set Items
                setItems = new ArrayList<>();
                // Other block types size the list by the block's set count. A circuit of 4 sets
                // gives every workout 4 cells, whatever its own sets value.
                for(int i=0;i<setCount;i++){
                    WorkoutProfile setItem=new WorkoutProfile();
                    // An empty tag means no status array was present, so every cell gets "null"
                    // and shows no completed value.
                    if (plan.getTag().equals("")){
                        setItem.setTag("null");
                    }
                    else{
                        try{
                            JSONArray arr=new JSONArray(plan.getTag());
                            JSONObject obj=arr.getJSONObject(i);
                            setItem.setTag(obj.getString("actualCompeted"));
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                            setItem.setTag("null");
                        }
                    }
                    // An empty or "null" target becomes "-" in each cell.
                    if(plan.getSubtitle().equals("") || plan.getSubtitle().equals("null") ){
                        setItem.setSubtitle("-");
                    }
                    else {
                        setItem.setSubtitle(""+plan.getSubtitle());
                    }
                    setItems.add(setItem);
                }
                // setIsRecyclable(false) keeps this holder, with its freshly built inner list, out
                // of reuse.
                holder.setIsRecyclable(false);
                holder.targetList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                holder.targetList.setHasFixedSize(true);
                TargetListAdapter adapter=new TargetListAdapter(context,setItems);
                holder.targetList.setAdapter(adapter);
            }



            //Set On click Listener here
            holder.itemView.setOnClickListener(view -> {
                // The video URL travels in the category field, set from videoUrl during parsing.
                Intent intent=new Intent(context,PlayVideoActivity.class);
                intent.putExtra("videoUrl",plan.getCategory());
                context.startActivity(intent);
            });
        }

        @Override
        public WorkoutPlanAdapter.WorkoutListAdapter.WorkoutListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_list_item,
                    parent, false);
            return new WorkoutPlanAdapter.WorkoutListAdapter.WorkoutListViewHolder(view);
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


        protected class WorkoutListViewHolder extends RecyclerView.ViewHolder {
            protected View itemView;
            protected TextView setsView, targetView, restView, nameView;
            ImageView imageView;
            RecyclerView targetList;

            public WorkoutListViewHolder(View itemView) {


                super(itemView);
                this.itemView = itemView;
                setsView = itemView.findViewById(R.id.sets);
                targetView = itemView.findViewById(R.id.target);
                restView = itemView.findViewById(com.razorpay.R.id.time);
                nameView = itemView.findViewById(R.id.name);
                imageView = itemView.findViewById(com.razorpay.R.id.image);
                targetList=itemView.findViewById(R.id.targetList);


            }
        }
    }


    public class TargetListAdapter extends RecyclerView.Adapter<WorkoutPlanAdapter.TargetListAdapter.TargetViewHolder> {
        private Context context;
        private ArrayList<WorkoutProfile> targets;

        public TargetListAdapter(Context context, ArrayList<WorkoutProfile> items) {
            this.context = context;
            targets = items;
            // Stable ids are turned on, with each id equal to its position.
            setHasStableIds(true);
        }

        @Override
        public void onBindViewHolder(WorkoutPlanAdapter.TargetListAdapter.TargetViewHolder holder, final int position) {
            final WorkoutProfile item = targets.get(position);
            try {
                // Logs the cell's tag. Any exception from logging is swallowed so that binding
                // continues.
                Log.i("robindata",item.getTag());
            }
            catch (Exception e){
                //Nothing
            }

            // The text "null" marks a set with no completed value. Any other tag tints the cell
            // green_400 and shows it; for example, target 12 and tag 10 give "Target:12 | Target
            // Done: 10".
            if(!item.getTag().equals("null")){
                holder.nameView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.green_400));
                holder.nameView.setText("Target:"+item.getSubtitle() +" | Target Done: "+item.getTag());
            }
            else {
                holder.nameView.setText("Target:"+item.getSubtitle() +" | Target Done: "+"");
            }
        }

        @Override
        public WorkoutPlanAdapter.TargetListAdapter.TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.target_list_item,
                    parent, false);
            return new WorkoutPlanAdapter.TargetListAdapter.TargetViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return targets.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        protected class TargetViewHolder extends RecyclerView.ViewHolder {
            protected View itemView;
            protected TextView nameView;

            public TargetViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameView = itemView.findViewById(R.id.name);
            }
        }


    }


}
