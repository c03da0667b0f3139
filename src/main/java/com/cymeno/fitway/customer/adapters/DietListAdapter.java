/*
 * Binds a list of ActivityMetrics diet entries into rows inflated from diet_list_item through data
 * binding. Each row loads the entry's image with Glide and fills in the food name, portion,
 * calories and macronutrient texts. Rows whose food id is 0 hide their detail container. A
 * checkbox tap posts a consumed flag for that entry through markDietConsumed, and a successful
 * response shows the server's message and asks the CaloriesFragment in dietPlan to reload the diet
 * for its current date. Tapping the row itself opens CaloriesActivity.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.CaloriesActivity;
import com.cymeno.fitway.customer.binding.CheckableItemBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.ActivityMetrics;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.calories.CaloriesFragment;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows diet entries, one ActivityMetrics per row.
 */
public class DietListAdapter extends RecyclerView.Adapter<DietListAdapter.DietViewHolder> {
    /**
     * Fragment whose loadDiet runs after a successful consume request. The constructor does not
     * assign it, so it has to be set before a consume request can succeed.
     */
    CaloriesFragment dietPlan;
    /**
     * Created once, from the first parent passed to onCreateViewHolder, and reused for every later
     * row.
     */
    private LayoutInflater inflater;

    private Context context;


    /**
     * The caller's list itself, not a copy, so the item count and row contents follow whatever
     * that list holds at bind time.
     */
    private ArrayList<ActivityMetrics> diets;

    public DietListAdapter(Context context, ArrayList<ActivityMetrics> diets) {
        this.context = context;
        this.diets = diets;

    }

    /**
     * Builds a JSON body from the stored profile's user id, the given detail id and isConsumed 1,
     * then posts it to markConsumedUrl. A failure while building the body is only printed, so the
     * request is still sent with whichever fields were added before it.
     */
    private void markDietConsumed(Integer dietDetailId){
        JSONObject json=new JSONObject();
        try {
            json.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            json.put("dietDetailId",dietDetailId);
            json.put("isConsumed",1);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        ApiRequest.post(context, NetworkUtils2.markConsumedUrl,json, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try{
                    Log.d("getDietplan",response.toString());
                    // The message is shown and the diet reloaded only when the success key is
                    // present and true; any other response changes nothing.
                    if(response.has(NetworkUtils2.successStatus)){
                        if(response.getBoolean(NetworkUtils2.successStatus)){
                            Toast.makeText(context,""+response.getString("message"),Toast.LENGTH_SHORT).show();
                            // Reloading brings the entry back with consumed 1, so the next bind
                            // checks and locks its checkbox.
                            dietPlan.loadDiet(dietPlan.currentDate);
                        }
                    }

                }
                catch(JSONException e){
                    e.printStackTrace();
                }

            }

            // onError has an empty body, so a failed request leaves the row as it was with no
            // message.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    @Override
    public void onBindViewHolder(DietViewHolder holder, final int position) {
        // Final so the click listeners below capture the entry bound at this position.
        final ActivityMetrics diet = diets.get(position);
        com.bumptech.glide.Glide.with(context).load(diet.getImageUrl()).placeholder(R.drawable.diet_bg).into(holder.binding.avatarImage);

        // Notes are shown only when they are neither null nor the literal text "null". Otherwise
        // countText keeps the visibility that the layout or an earlier bind gave it.
        if(diet.getNotes()!=null && !diet.getNotes().equals("null")){
            holder.binding.countText.setVisibility(View.VISIBLE);
            holder.binding.countText.setText("Notes : "+ diet.getNotes());
        }




        // A food id of 0 hides the whole detail container, and the else branch fills the name,
        // amounts, macros and category icon.
        if(diet.getFoodId()==0) {
            holder.binding.container.setVisibility(View.GONE);
        }
        else {

            holder.binding.typeText.setText(diet.getName());
            // Values are shown to one decimal place in the default locale. For example, volume
            // 100, measure "g" and calories 52.34 give "100.0 g | 52.3 kcal".
            holder.binding.nameText.setText(String.format("%.1f", diet.getVolumeToConsume())+" "+diet.getMeasureInText()+" | "+String.format("%.1f", diet.getCaloriesToConsume())+" kcal");

            // A consumed value of 1 marks the entry as already consumed, so the box is checked and
            // locked.
            if(diet.getConsumed()==1){
                holder.binding.checkBox.setChecked(true);
                holder.binding.checkBox.setEnabled(false);
            }
            else {
                holder.binding.checkBox.setChecked(false);
                holder.binding.checkBox.setEnabled(true);
            }
            // P, F and C are each shown in grams to one decimal place.
            holder.binding.statusText.setText("P : "+String.format("%.1f", diet.getProteinsToConsume())+" gm");
            holder.binding.dateText.setText("F : "+String.format("%.1f", diet.getFatsToConsume())+" gm");
            holder.binding.emailText.setText("C : "+String.format("%.1f", diet.getCarbohydratesToConsume())+" gm");

            //Set Images
            holder.binding.chevronImage.setVisibility(View.VISIBLE);
            // Category 1 shows the veg icon, 2 the non-veg icon, and any other value hides the
            // icon.
            if(diet.getCategoryId()==1){
                com.bumptech.glide.Glide.with(context).load(R.drawable.veg).placeholder(R.drawable.img_cymeno_logo).into(holder.binding.chevronImage);
            }else if(diet.getCategoryId()==2){
                com.bumptech.glide.Glide.with(context).load(R.drawable.nonveg).placeholder(R.drawable.img_cymeno_logo).into(holder.binding.chevronImage);
            }
            else {
                holder.binding.chevronImage.setVisibility(View.GONE);
            }
        }
        // This runs after both branches, so the checkbox ends up hidden on every row, even though
        // its checked and enabled state was set above.
        holder.binding.checkBox.setVisibility(View.GONE);

        holder.binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's id is what markDietConsumed sends as dietDetailId.
                markDietConsumed(diet.getId());
            }
        });

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every row opens the same screen.
                Intent intent = new Intent(context, CaloriesActivity.class);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public DietViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // attachToRoot is false because RecyclerView attaches the row view itself.
        CheckableItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.diet_list_item, parent, false);
        return new DietViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return diets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }



    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views.
     */
    protected class DietViewHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        CheckableItemBinding binding;

        public DietViewHolder(CheckableItemBinding binding) {
            super(binding.getRoot());
            this.itemView = itemView;
            this.binding = binding;
        }
    }


}
