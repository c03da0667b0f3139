/*
 * Lists food items for SearchFoodActivity and lets the user log one as eaten. Tapping a row opens
 * a fullscreen dialog that shows the food's nutrients and rescales them live as the quantity field
 * changes. Pressing Add posts the food id and quantity to the diet endpoint. The request takes the
 * user id from UserWeightDao and the meal type and date from static fields of SearchFoodActivity
 * and CaloriesFragment, so those values are read at the moment Add is pressed. On success the
 * dialog closes and the activity goes back.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.SearchFoodActivity;
import com.cymeno.fitway.customer.binding.CheckableItemBinding;
import com.cymeno.fitway.customer.calories.CaloriesFragment;
import com.cymeno.fitway.customer.model.ActivityMetrics;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DietPlanAdapter extends RecyclerView.Adapter<DietPlanAdapter.DietPlanHolder> {

    /**
     * Read by position on each bind; the adapter keeps the list given to its constructor.
     */
    private ArrayList<ActivityMetrics> foods;
    /**
     * Created lazily on the first onCreateViewHolder from the parent's context, then reused for
     * every later row.
     */
    private LayoutInflater inflater;
    /**
     * Typed as SearchFoodActivity because submitFood calls its onBackPressed after a successful
     * add.
     */
    private SearchFoodActivity activity;

    public DietPlanAdapter(SearchFoodActivity activity, ArrayList<ActivityMetrics> foods) {
        this.activity = activity;
        this.foods = foods;
    }

    /**
     * The quantity is parsed before the body is built, so a non-numeric string shows a message
     * and nothing is posted. On success this shows the server's message,
     * closes the dialog and leaves the activity.
     */
    private void submitFood(Integer foodID, String foodQuantity, Dialog dialog) {
        JSONObject jsonBody = new JSONObject();
        double quantity;
        try {
            quantity = Double.parseDouble(foodQuantity);
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Enter a valid quantity", Toast.LENGTH_SHORT).show();
            return;
        }
        // The body holds userId, type and date at the top level, plus a dietDetails array with one
        // object of foodId and volumeToConsume, so each request adds exactly one food.
        try {
            jsonBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonBody.put("type", SearchFoodActivity.foodType);
            jsonBody.put("date", CaloriesFragment.currentDate);
            JSONArray dietDetails = new JSONArray();
            JSONObject diet = new JSONObject();
            diet.put("foodId", foodID);
            diet.put("volumeToConsume", quantity);
            dietDetails.put(diet);
            jsonBody.put("dietDetails", dietDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.dietAddUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getDietplan", response.toString());
                    // Nothing happens unless the success flag is present and true. In that case
                    // the server's "message" is toasted and the dialog is dismissed before the
                    // activity goes back.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(activity, response.getString("message")+"", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        activity.onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the dialog stays open, so the user can press Add again with
                // the same quantity.
                Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new dialog on every tap and fills its views from the given food. The food's volume
     * is the base quantity that both the prefilled field and the live scaling use.
     */
    private void showFoodDialog(ActivityMetrics food) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.select_food_dialog);
        final TextView submitView = dialog.findViewById(R.id.add);
        final TextView nameView = dialog.findViewById(R.id.name);
        final TextView cautionView = dialog.findViewById(R.id.measure);
        final TextView calorieView = dialog.findViewById(R.id.calorie);
        final TextView protienView = dialog.findViewById(R.id.protien);
        final TextView fatsView = dialog.findViewById(R.id.fats);
        final TextView carbsView = dialog.findViewById(R.id.carbs);
        final EditText quantityView = dialog.findViewById(R.id.quantity);
        final TextView cancelView = dialog.findViewById(R.id.cancel);

        nameView.setText(food.getName());
        calorieView.setText(food.getCalories() + "");
        protienView.setText(food.getProteins() + "");
        fatsView.setText(food.getFats() + "");
        carbsView.setText(food.getCarbohydrates() + "");
        cautionView.setText(food.getMeasureInText());
        // Set before the watcher is attached, so this prefill does not trigger any scaling and the
        // unscaled values above stay as shown.
        quantityView.setText(food.getVolume() + "");

        quantityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("charseq", s.toString());
                // Scales the nutrients by new quantity over base quantity, e.g. a base of 100 with
                // 200 kcal and an entry of 150 shows 300.0. A base of 0 yields Infinity or NaN,
                // and input such as "." leaves the values shown. Clearing the field restores the
                // base values.
                if(!s.toString().equals("")) {
                    double carb = food.getCarbohydrates(), calorie = food.getCalories(), fat = food.getFats(), protein = food.getProteins(), quan = food.getVolume();
                    double newQuan;
                    try {
                        // Reads the field instead of s; inside onTextChanged both hold the same
                        // current text.
                        newQuan = Double.parseDouble(quantityView.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    calorieView.setText(calorie * (newQuan / quan) + "");
                    protienView.setText(protein * (newQuan / quan) + "");
                    fatsView.setText(fat * (newQuan / quan) + "");
                    carbsView.setText((newQuan / quan) * carb + "");
                } else {
                    calorieView.setText(food.getCalories() + "");
                    protienView.setText(food.getProteins() + "");
                    fatsView.setText(food.getFats() + "");
                    carbsView.setText(food.getCarbohydrates() + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes Add do nothing. Any other text goes to submitFood, which
                // rejects non-numeric input itself.
                if(!quantityView.getText().toString().equals("")) {
                    submitFood(food.getId(), quantityView.getText().toString(), dialog);
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onBindViewHolder(DietPlanHolder holder, int position) {
        final ActivityMetrics food = this.foods.get(position);
        // The binding's checkbox is hidden for every food row.
        holder.binding.checkBox.setVisibility(View.GONE);
        Glide.with(activity)
                .load(food.getImageUrl())
                .placeholder(R.drawable.diet_bg)
                .into(holder.binding.avatarImage);

        // The binding's fields are reused for food data. typeText holds the name, and nameText
        // holds "volume measure | calories kcal". statusText, dateText and emailText hold the
        // protein, fat and carbs in grams, labelled P, F and C.
        holder.binding.typeText.setText(food.getName());
        holder.binding.nameText.setText(food.getVolume() + " " + food.getMeasureInText() + " | " + food.getCalories() + " kcal");
        holder.binding.statusText.setText("P : " + food.getProteins() + " gm");
        holder.binding.dateText.setText("F : " + food.getFats() + " gm");
        holder.binding.emailText.setText("C : " + food.getCarbohydrates() + " gm");
        // Reset to visible on each bind, because only the last branch below hides it.
        holder.binding.chevronImage.setVisibility(View.VISIBLE);
        // Category 1 loads the veg icon, 2 loads the non-veg icon, and any other value hides the
        // indicator.
        if(food.getCategoryId() == 1) {
            Glide.with(activity)
                    .load(R.drawable.veg)
                    .placeholder(R.drawable.img_cymeno_logo)
                    .into(holder.binding.chevronImage);
        } else if (food.getCategoryId() == 2) {
            Glide.with(activity)
                    .load(R.drawable.nonveg)
                    .placeholder(R.drawable.img_cymeno_logo)
                    .into(holder.binding.chevronImage);
        } else {
            holder.binding.chevronImage.setVisibility(View.GONE);
        }

        // Each bind sets a new click listener tied to this row's food, which opens the quantity
        // dialog.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFoodDialog(food);
            }
        });
    }

    @Override
    public DietPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        final CheckableItemBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.diet_list_item, parent, false);
        return new DietPlanHolder(binding);
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only recycled into the same row.
        return position;
    }

    /**
     * Wraps the data binding, whose root becomes the holder's item view. Rows are filled through
     * binding, not through findViewById.
     */
    protected class DietPlanHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        CheckableItemBinding binding;

        public DietPlanHolder(CheckableItemBinding itemView) {
            super(itemView.getRoot());
            this.itemView = this.itemView;
            binding = itemView;
        }
    }
}
