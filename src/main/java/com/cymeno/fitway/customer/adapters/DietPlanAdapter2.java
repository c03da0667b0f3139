/*
 * Shows a day's diet plan as meal cards, each with a nested list of its foods, and sends the
 * user's edits to the server. The outer adapter parses one meal JSON per card into ActivityMetrics
 * rows, totals their calories and hands the rows to an inner DietItemAdapter. Row actions post
 * JSON through ApiRequest: marking a food eaten, changing its quantity in a dialog, or deleting
 * it. Each successful response calls the CaloriesFragment's loadDiet for its current date. The add
 * button on a card opens SearchFoodActivity for that meal's type.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.SearchFoodActivity;
import com.cymeno.fitway.customer.binding.CheckableItemBinding;
import com.cymeno.fitway.customer.calories.CaloriesFragment;
import com.cymeno.fitway.customer.model.ActivityMetrics;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item is one meal as a raw JSON string. The meal's foods are parsed into ActivityMetrics
 * objects, and a nested adapter lists them.
 */
public class DietPlanAdapter2 extends RecyclerView.Adapter<DietPlanAdapter2.CalorieViewHolder> {

    /**
     * Used for toasts, network requests and starting activities, and passed on to each nested
     * adapter.
     */
    private Context context;
    /**
     * One raw JSON string per meal card; each is parsed again on every bind rather than kept
     * parsed.
     */
    private ArrayList<String> dietPlanJsons;
    /**
     * Source of loadDiet and currentDate, used to reload the plan after the server accepts a
     * change.
     */
    CaloriesFragment fragment;

    public DietPlanAdapter2(Context context, ArrayList<String> dietPlanJsons, CaloriesFragment fragment) {
        this.context = context;
        this.dietPlanJsons = dietPlanJsons;
        this.fragment = fragment;
    }

    /**
     * Posts isConsumed = 1 for one diet detail id; no request here sets it back. The user id comes
     * from the stored profile in UserWeightDao. If building the body throws, the stack trace is
     * printed and the request still goes out with whatever fields were already set.
     */
    private void markDietItemConsumed(Integer id){
        JSONObject post = new JSONObject();

        try {
            post.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            post.put("dietDetailId", id);
            post.put("isConsumed",1);


        } catch (Exception e) {
            e.printStackTrace();

        }



        // When the response's success status is true, the server's message is shown and the
        // fragment reloads the current date. Any other response is only logged.
        ApiRequest.post(context, NetworkUtils2.markConsumedUrl, post, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getDietplan", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(context,""+ response.getString("message"),Toast.LENGTH_SHORT).show();
                        fragment.loadDiet(fragment.currentDate);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request shows a message and rebinds the list, so the checkbox returns to
            // its stored state.
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context,"Something Went Wrong",Toast.LENGTH_SHORT).show();
                DietPlanAdapter2.this.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void onBindViewHolder(final CalorieViewHolder holder, final int position) {
        // The JSON is parsed on every bind, so scrolling back to a card repeats the work.
        final String dietPlanJson = dietPlanJsons.get(position);

        try {
            final JSONObject dietPlan = new JSONObject(dietPlanJson);


            int type = dietPlan.getInt("type");

            // typeName is the heading shown on the meal card.
            holder.sets.setText(dietPlan.getString("typeName"));

            // Each entry of dietDetails becomes one ActivityMetrics row, and calories accumulates
            // the caloriesToConsume of all rows.
            JSONArray planDetailsJson = dietPlan.getJSONArray("dietDetails");
            ArrayList<ActivityMetrics> details = new ArrayList<>();
            double calories = 0;
            for (int j = 0; j < planDetailsJson.length(); j++) {
                JSONObject planDetailJson = planDetailsJson.getJSONObject(j);
                ActivityMetrics planDetail = new ActivityMetrics();
                // Every row carries its meal's type, so the edit dialog can post the change to the
                // same meal.
                planDetail.setMealType(dietPlan.getInt("type"));

                try {
                    // id is the diet detail id, consumed is 1 once eaten, and categoryId is 1 for
                    // veg and 2 for non-veg. A missing or invalid field becomes 0.
                    planDetail.setId(planDetailJson.getInt("id"));

                } catch (Exception e) {
                    planDetail.setId(0);

                }
                try {
                    planDetail.setFoodId(planDetailJson.getInt("foodId"));

                } catch (Exception e) {
                    planDetail.setFoodId(0);

                }
                try {
                    planDetail.setConsumed(planDetailJson.getInt("isConsumed"));
                } catch (Exception e) {
                    planDetail.setConsumed(0);

                }

                try {
                    planDetail.setCategoryId(planDetailJson.getInt("categoryId"));
                } catch (Exception e) {
                    planDetail.setCategoryId(0);

                }
                try {
                    // volume, fats, carbohydrates, proteins and calories are the reference amounts
                    // that the edit dialog scales from. The ToConsume values are the planned
                    // amounts shown on the row.
                    planDetail.setVolume(planDetailJson.getDouble("volume"));
                } catch (Exception e) {
                    planDetail.setVolume(0.0);

                }
                try {
                    planDetail.setMeasure(planDetailJson.getDouble("measure"));
                } catch (Exception e) {
                    planDetail.setMeasure(0.0);

                }
                try {
                    planDetail.setFats(planDetailJson.getDouble("fats"));
                } catch (Exception e) {
                    planDetail.setFats(0.0);

                }
                try {
                    planDetail.setCarbohydrates(planDetailJson.getDouble("carbohydrates"));
                } catch (Exception e) {
                    planDetail.setCarbohydrates(0.0);

                }
                try {
                    // The server key is spelled protiens, here and in protiensToConsume.
                    planDetail.setProteins(planDetailJson.getDouble("protiens"));
                } catch (Exception e) {
                    planDetail.setProteins(0.0);

                }
                try {
                    planDetail.setCalories(planDetailJson.getDouble("calories"));

                } catch (Exception e) {
                    planDetail.setCalories(0.0);
                }
                try {
                    planDetail.setVolumeToConsume(planDetailJson.getDouble("volumeToConsume"));

                } catch (Exception e) {
                    planDetail.setVolumeToConsume(0.0);

                }
                try {
                    planDetail.setFatsToConsume(planDetailJson.getDouble("fatsToConsume"));

                } catch (Exception e) {
                    planDetail.setFatsToConsume(0.0);

                }
                try {
                    planDetail.setCarbohydratesToConsume(planDetailJson.getDouble("carbohydratesToConsume"));

                } catch (Exception e) {
                    planDetail.setCarbohydratesToConsume(0.0);

                }
                try {
                    planDetail.setProteinsToConsume(planDetailJson.getDouble("protiensToConsume"));

                } catch (Exception e) {
                    planDetail.setProteinsToConsume(0.0);

                }
                try {
                    planDetail.setCaloriesToConsume(planDetailJson.getDouble("caloriesToConsume"));
                    // The total adds the same value that the row shows.
                    calories = calories + planDetail.getCaloriesToConsume();


                } catch (Exception e) {
                    // A missing value adds nothing to the meal total.
                    planDetail.setCaloriesToConsume(0.0);
                    calories = calories + 0;

                }
                // The string fields are read without a fallback. A food lacking any of them throws
                // JSONException to the outer catch, so the card's total and food list are not set
                // in this bind.
                planDetail.setImageUrl(planDetailJson.getString("imageUrl"));
                planDetail.setName(planDetailJson.getString("name"));
                planDetail.setCategory(planDetailJson.getString("category"));
                planDetail.setNotes(planDetailJson.getString("notes"));
                planDetail.setMeasureInText(planDetailJson.getString("measureInText"));


                details.add(planDetail);


            }

            // Example: rows of 120.4 and 80.3 kcal sum to 200.7, which shows as "201 kcal".
            holder.calorie.setText(Math.round(calories) + " kcal");
            holder.planList.setLayoutManager(new LinearLayoutManager(context));

            // A fresh layout manager and inner adapter are made on every bind, each holding this
            // meal's parsed rows.
            DietItemAdapter dietItemAdapter = new DietItemAdapter(context, details,fragment);
            holder.planList.setAdapter(dietItemAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is set outside the parse try, so the button still works when the meal's foods
        // failed to parse, as long as type itself parses.
        holder.addFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The meal's JSON is parsed again to read type, which SearchFoodActivity
                    // receives as the extra "type".
                    JSONObject plan = new JSONObject(dietPlanJson);
                    int type = plan.getInt("type");

                    Intent intent = new Intent(context, SearchFoodActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Inner rather than static, so rows can call the outer markDietItemConsumed. One instance
     * serves one meal card.
     */
    public class DietItemAdapter extends RecyclerView.Adapter<DietItemAdapter.DietItemViewHolder> {
        /**
         * Parsed rows built by the outer bind; this adapter reads the list but does not change it.
         */
        private ArrayList<ActivityMetrics> dietDetails;
        private LayoutInflater inflater;
        private Context context;
        /**
         * The same fragment as the outer adapter; its progressDialog and loadDiet are used around
         * the delete and add requests.
         */
        CaloriesFragment parentFragment;

        public DietItemAdapter(Context context, ArrayList<ActivityMetrics> details,CaloriesFragment fragment) {
            this.context = context;
            this.dietDetails = details;
            this.parentFragment = fragment;
        }

        /**
         * Posts a single-entry dietDetails array for one food in the meal given by type, on the
         * date held in CaloriesFragment.currentDate. The dialog is dismissed only on success, just
         * before the reload. On an error, or on a response whose success status is not true, it
         * stays open.
         */
        private void addFoodToPlan(Integer foodId,String quantity,Dialog dialog,int type){
            JSONObject post = new JSONObject();

            // The quantity field may hold a decimal value such as "100.0"
            int quant;
            try {
                // The cast truncates, so "150.7" is sent as 150. Text that is not a number shows a
                // toast and nothing is sent.
                quant = (int) Double.parseDouble(quantity);
            } catch (NumberFormatException e) {
                Toast.makeText(context,"Enter a valid quantity",Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                post.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
                post.put("type", type);
                post.put("date", CaloriesFragment.currentDate);
                JSONArray details = new JSONArray();
                JSONObject detail = new JSONObject();
                detail.put("foodId", foodId);
                detail.put("volumeToConsume", quant);
                details.put(detail);
                post.put("dietDetails", details);


            } catch (Exception e) {
                e.printStackTrace();

            }




            ApiRequest.post(context, NetworkUtils2.dietAddUrl, post, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        Log.d("getDietplan", response.toString());
                        if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                            Toast.makeText(context,""+ response.getString("message"),Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            parentFragment.loadDiet(parentFragment.currentDate);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    Toast.makeText(context,"Something Went Wrong",Toast.LENGTH_SHORT).show();
                }
            });


        }

        /**
         * Deletes one diet detail by id and shows the fragment's progress dialog while the request
         * runs. The user id here comes from DatabaseManager's user settings.
         */
        private void deleteDietItem(int id){
            parentFragment.progressDialog.show();
            JSONObject post = new JSONObject();
            try {
                post.put("dietDetailId",id);
                post.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }


            ApiRequest.post(context, NetworkUtils2.deleteDietUrl, post, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    Log.i("yogDelete", "" + response);
                    try {
                        // A false success shows a generic toast. The progress dialog is dismissed
                        // in both branches.
                        if(response.getBoolean("success")){
                             parentFragment.loadDiet(parentFragment.currentDate);
                        }else{
                            Toast.makeText(context,"Something Went Wrong",Toast.LENGTH_SHORT).show();
                        }
                        parentFragment.progressDialog.dismiss();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {

                    // The error path also dismisses the progress dialog and does not reload, so
                    // the list stays as it was.
                    parentFragment.progressDialog.dismiss();
                    Toast.makeText(context,error.getMessage(),Toast.LENGTH_SHORT).show();

                }
            });


        }

        @Override
        public DietItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The inflater is created once from the first parent and reused for later rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // diet_list_item is inflated through data binding, and the holder keeps the binding
            // object.
            CheckableItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.diet_list_item, parent, false);
            return new DietItemViewHolder(binding);
        }


        @Override
        public void onBindViewHolder(DietItemViewHolder holder,  int position) {


            // item is final so the click listeners below can capture it.
            final ActivityMetrics item = dietDetails.get(position);
            Glide.with(context).load(item.getImageUrl()).placeholder(R.drawable.diet_bg).into(holder.binding.avatarImage);


            // The notes line is shown only when notes exist and are not the text "null", which is
            // how a JSON null reads through getString.
            if(item.getNotes()!=null&&!item.getNotes().equals("null")){
                holder.binding.countText.setVisibility(View.VISIBLE);
                holder.binding.countText.setText("Notes : "+item.getNotes());

            }



            // A row with foodId 0, which is also the default when foodId is missing, has its
            // container hidden. Its click listeners are still set below.
            if (item.getFoodId() == 0) {

                holder.binding.container.setVisibility(View.GONE);
            } else {

                holder.binding.typeText.setText(item.getName());
                // Example: 150 to consume, measureInText "g" and 210.5 kcal show "150.0 g | 210.5
                // kcal".
                holder.binding.nameText.setText(String.format("%.1f",item.getVolumeToConsume())+" "+item.getMeasureInText()+" | "+String.format("%.1f",item.getCaloriesToConsume())+" kcal");
                

                // A consumed food is checked and disabled so it cannot be unticked. Otherwise the
                // box starts clear and clickable.
                if(item.getConsumed()==1){
                    holder.binding.checkBox.setChecked(true);
                    holder.binding.checkBox.setEnabled(false);
                }else {
                    holder.binding.checkBox.setChecked(false);
                    holder.binding.checkBox.setEnabled(true);

                }

                // Protein, fat and carbohydrate targets, each to one decimal in grams.
                holder.binding.statusText.setText("P : "+String.format("%.1f",item.getProteinsToConsume())+" gm");
                holder.binding.dateText.setText("F : "+String.format("%.1f",item.getFatsToConsume())+" gm");
                holder.binding.emailText.setText("C : "+String.format("%.1f",item.getCarbohydratesToConsume())+" gm");



                holder.binding.chevronImage.setVisibility(View.VISIBLE);
                // categoryId picks the veg or non-veg icon; any other value hides the icon.
                if (item.getCategoryId() == 1) {
                    Glide.with(context).load(R.drawable.veg).placeholder(R.drawable.img_cymeno_logo).into(holder.binding.chevronImage);

                } else if (item.getCategoryId() == 2) {
                    Glide.with(context).load(R.drawable.nonveg).placeholder(R.drawable.img_cymeno_logo).into(holder.binding.chevronImage);

                } else {
                    holder.binding.chevronImage.setVisibility(View.GONE);
                }
            }
            holder.binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tick sends this row's diet detail id to the outer adapter's request.
                    markDietItemConsumed(item.getId());
                }
            });

            // Tapping the row opens the quantity dialog for this food.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFoodDialog(item);

                }
            });

            // priceText acts as the row's delete control and sends the diet detail id.
            holder.binding.priceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDietItem(item.getId());



                }
            });



        }

        /**
         * Opens a full-screen dialog prefilled with the food's planned quantity and nutrients.
         * Editing the quantity rescales the nutrient fields as the user types. Add posts the food
         * and quantity through addFoodToPlan to the meal the row came from.
         */
        private void showFoodDialog(ActivityMetrics item) {

            final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
            dialog.setContentView(R.layout.select_food_dialog);
            TextView add = dialog.findViewById(R.id.add);
            TextView name, measure, calorie, protien, fats, carbs;
            EditText quantity;
            TextView cancel;


            name = dialog.findViewById(R.id.name);
            measure = dialog.findViewById(R.id.measure);
            calorie = dialog.findViewById(R.id.calorie);
            protien = dialog.findViewById(R.id.protien);
            fats = dialog.findViewById(R.id.fats);
            carbs = dialog.findViewById(R.id.carbs);
            quantity = dialog.findViewById(R.id.quantity);
            cancel = dialog.findViewById(R.id.cancel);

            name.setText(item.getName());
            calorie.setText(item.getCaloriesToConsume() + "");
            protien.setText(item.getProteinsToConsume() + "");
            fats.setText(item.getFatsToConsume() + "");
            carbs.setText(item.getCarbohydratesToConsume() + "");
            measure.setText(item.getMeasureInText());
            quantity.setText(item.getVolumeToConsume() + "");
            quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.i("charseq", s.toString());
                    // An empty field restores the planned values instead of scaling.
                    if (!s.toString().equals("")) {
                        // Scale the reference nutrient values to the entered quantity
                        double totalCarbs = item.getCarbohydrates(), totalCalories = item.getCalories();
                        double totalFats = item.getFats(), totalProteins = item.getProteins();
                        double qunatityRef = item.getVolume();

                        double num;
                        try {
                            // Text that does not parse, such as a lone ".", leaves the fields as
                            // they were.
                            num = Double.parseDouble(quantity.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        // Each value is the entered quantity divided by the reference volume,
                        // times the reference amount. For example, volume 100, calories 250 and an
                        // entry of 150 give 1.5 × 250 = 375.0.
                        calorie.setText((num / qunatityRef) * totalCalories + "");
                        protien.setText((num / qunatityRef) * totalProteins + "");
                        fats.setText((num / qunatityRef) * totalFats + "");
                        carbs.setText((num / qunatityRef) * totalCarbs + "");
                    }else {
                        calorie.setText(item.getCaloriesToConsume() + "");
                        protien.setText(item.getProteinsToConsume() + "");
                        fats.setText(item.getFatsToConsume() + "");
                        carbs.setText(item.getCarbohydratesToConsume() + "");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Cancel only closes the dialog; nothing is sent.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();




                }
            });


            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // An empty quantity does nothing. Otherwise the food id and the row's meal
                    // type go with the text to addFoodToPlan.
                    if(!quantity.getText().toString().equals("")){
                        addFoodToPlan(item.getFoodId(),quantity.getText().toString(),dialog,item.getMealType());
                    }

                }
            });
            dialog.show();
        }

        @Override
        public long getItemId(int i) {
            // Row ids are positions, so they change when rows move.
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is never
            // reused for a different position.
            return position;
        }

        @Override
        public int getItemCount() {
            return dietDetails.size();
        }

        /**
         * Keeps the data binding so that bind can reach the row's views by name.
         */
        protected class DietItemViewHolder extends RecyclerView.ViewHolder {
            protected View rootView;
            CheckableItemBinding binding;

            public DietItemViewHolder(CheckableItemBinding binding) {
                super(binding.getRoot());
                this.rootView = rootView;
                this.binding = binding;
            }
        }
    }

    @Override
    public CalorieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates calorie_plan_item for each meal card.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calorie_plan_item, parent, false);

        return new CalorieViewHolder(view);
    }

    /**
     * Looks up the card's views once when it is created. planList hosts the nested food list and
     * addFood opens the food search.
     */
    protected static class CalorieViewHolder extends RecyclerView.ViewHolder {

        protected TextView sets, repeat, calorie;
        protected View rootView;
        RecyclerView planList;
        ImageView addFood;

        public CalorieViewHolder(View view) {
            super(view);
            this.rootView = view;


            this.sets = view.findViewById(R.id.sets);
            this.repeat = view.findViewById(R.id.repeat);
            this.calorie = view.findViewById(R.id.calorie);
            this.planList = view.findViewById(R.id.planList);
            this.addFood = view.findViewById(R.id.addFood);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // As in the inner adapter, each position is its own view type.
        return position;
    }

    @Override
    public int getItemCount() {
        // One card per meal string.
        return dietPlanJsons.size();
    }

}
