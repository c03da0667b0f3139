/*
 * Lets the user either search foods and pick from the results, or type a note and save it as a
 * diet entry for the current meal type. A search sends the typed text to the food endpoint, and
 * each returned item is parsed into an ActivityMetrics and added to the foods list. The adapter
 * was built over that same list, so one notifyDataSetChanged call shows the new rows. Two tab
 * views switch between the search list and the note field by toggling visibility. The meal type
 * comes from the launching intent, and the date comes from CaloriesFragment.currentDate; both are
 * sent with the saved note.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.DietPlanAdapter;
import com.cymeno.fitway.customer.binding.ActivityEditProfileBinding;
import com.cymeno.fitway.customer.calories.CaloriesFragment;
import com.cymeno.fitway.customer.model.ActivityMetrics;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFoodActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView addFriendView;
    EditText searchField;
    ImageView backButton;
    DietPlanAdapter adapter;
    /**
     * Passed by reference to DietPlanAdapter in onCreate, so adding to or clearing this list
     * changes what the adapter shows once it is notified.
     */
    ArrayList<ActivityMetrics> foods = new ArrayList<>();
    ActivityEditProfileBinding binding;
    ProgressDialog progressDialog;
    /**
     * Static, so every instance shares one value, and the most recent onCreate sets it;
     * saveDietPlan reads it when building the request.
     */
    public static int foodType;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);
        // From here on, views are reached through binding; the findViewById calls below look up
        // views in this same bound layout.
        binding = DataBindingUtil.setContentView(SearchFoodActivity.this, R.layout.activity_search_food);

        UiUtils.StatusBarHelper.setDarkStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.weight_dark));
        // Posting to the toolbar's queue runs onBackPressed after the current click event has
        // finished, not inside it.
        binding.toolbarLayout.setNavigationOnClickListener(view -> binding.toolbarLayout.post(this::onBackPressed));

        searchField = findViewById(R.id.search);
        backButton = findViewById(R.id.back);
        addFriendView = findViewById(R.id.add_friend);


        recyclerView = findViewById(R.id.friend_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        adapter = new DietPlanAdapter(SearchFoodActivity.this, foods);

        recyclerView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        HandlerFactory.createBackgroundHandler("add_friend_activity_bg_handler");
        HandlerFactory.createMainHandler(SearchFoodActivity.this);
        // Falls back to 0 when the intent carries no "type" extra.
        foodType = getIntent().getIntExtra("type", 0);
        Log.i("tyYo", "" + foodType);

        // Search tab: highlights itself, then shows the content and item list and hides the note
        // layout.
        binding.planInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab("search");
                binding.plansViewGroup.setVisibility(View.VISIBLE);
                binding.allExercise.setVisibility(View.VISIBLE);
                binding.linearLayout8.setVisibility(View.GONE);
            }
        });
        // Runs a search with the current text of nametext; every press starts a new request.
        binding.plansFilterWithDayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFoods(binding.nametext.getText().toString());
            }
        });

        // Note tab: the reverse of the search tab, hiding the list and showing linearLayout8, which
        // holds the note field.
        binding.editTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab("note");
                binding.plansViewGroup.setVisibility(View.GONE);
                binding.allExercise.setVisibility(View.GONE);
                binding.linearLayout8.setVisibility(View.VISIBLE);
            }
        });
        // Saves the note typed in emailId as a diet entry.
        binding.actionbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDietPlan();
            }
        });
    }

    /**
     * Posts {userId, type, date, dietDetails:[{notes}]} to the diet add URL. The screen closes
     * only when the response has the success flag set to true. A false flag, a parse error or a
     * call to onError leaves the screen open with no message.
     */
    private void saveDietPlan() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            params.put("type", foodType);
            params.put("date", CaloriesFragment.currentDate);
            JSONArray dietDetails = new JSONArray();
            JSONObject dietDetail = new JSONObject();
            dietDetail.put("notes", binding.emailId.getText().toString());
            dietDetails.put(dietDetail);
            params.put("dietDetails", dietDetails);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(SearchFoodActivity.this, NetworkUtils2.dietAddUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    Log.d("getDietplan", response.toString());
                    // The has check comes first because getBoolean throws JSONException when the
                    // key is absent.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(SearchFoodActivity.this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                        // Returns to the previous screen once the server's message has been shown.
                        onBackPressed();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError anError) {
            }
        });
    }

    /**
     * Gives the chosen tab a rounded background tinted white and clears the other tab's background
     * with resource 0. A string other than "search" or "note" changes nothing.
     */
    private void highlightTab(String tab) {
        if (tab.equals("search")) {
            binding.planInfo.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_without_border));
            binding.planInfo.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white));
            binding.editTextView4.setBackgroundResource(0);
        } else if (tab.equals("note")) {
            binding.editTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_without_border));
            binding.editTextView4.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white));

            binding.planInfo.setBackgroundResource(0);
        }
    }

    /**
     * Fetches at most 100 matches in one call, always page 1 with searchType 1. The list is
     * cleared before the request is sent, so each search replaces the previous results and never
     * appends to them.
     */
    private void searchFoods(String charSeq) {
        Log.i("charseq", charSeq);
        foods.clear();
        adapter.notifyDataSetChanged();
        JSONObject params = new JSONObject();
        try {
            params.put("searchValue", charSeq);
            params.put("searchType", 1);
            params.put("pageNo", 1);
            params.put("pageSize", 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(SearchFoodActivity.this, NetworkUtils2.foodGetUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    Log.d("getFriends", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            // An empty array only shows a toast, and the list stays empty because
                            // it was cleared before the request.
                            if (jsonArray.length() == 0) {
                                Toast.makeText(SearchFoodActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            } else {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);

                                    // Each numeric field has its own try, so a missing or
                                    // non-numeric value becomes 0 without affecting the other
                                    // fields. For example, {"id":"abc"} gives id 0 while the rest
                                    // still parse.
                                    ActivityMetrics activityMetrics = new ActivityMetrics();
                                    try {
                                        activityMetrics.setId(item.getInt("id"));
                                    } catch (Exception e) {
                                        activityMetrics.setId(0);

                                    }
                                    try {
                                        activityMetrics.setCategoryId(item.getInt("categoryId"));
                                    } catch (Exception e) {
                                        activityMetrics.setCategoryId(0);

                                    }
                                    try {
                                        activityMetrics.setVolume(item.getDouble("volume"));
                                    } catch (Exception e) {
                                        activityMetrics.setVolume(0.0);

                                    }
                                    try {
                                        activityMetrics.setMeasure(item.getDouble("measure"));
                                    } catch (Exception e) {
                                        activityMetrics.setMeasure(0.0);

                                    }

                                    try {
                                        activityMetrics.setFats(item.getDouble("fats"));
                                    } catch (Exception e) {
                                        activityMetrics.setFats(0.0);

                                    }
                                    try {
                                        activityMetrics.setCarbohydrates(item.getDouble("carbohydrates"));
                                    } catch (Exception e) {
                                        activityMetrics.setCarbohydrates(0.0);

                                    }
                                    try {
                                        activityMetrics.setProteins(item.getDouble("protiens"));
                                    } catch (Exception e) {
                                        activityMetrics.setProteins(0.0);

                                    }
                                    try {
                                        activityMetrics.setCalories(item.getDouble("calories"));
                                    } catch (Exception e) {
                                        activityMetrics.setCalories(0.0);

                                    }
                                    // These string reads have no fallback. A missing key throws
                                    // JSONException, which leaves the loop and goes to the outer
                                    // catch. Items added before it stay in foods, and that
                                    // catch refreshes the adapter for them.
                                    activityMetrics.setImageUrl(item.getString("imageUrl"));
                                    activityMetrics.setName(item.getString("name"));
                                    activityMetrics.setCategory(item.getString("category"));
                                    activityMetrics.setMeasureInText(item.getString("measureInText"));
                                    foods.add(activityMetrics);
                                }


                                // A single refresh after the whole array has been added, rather
                                // than one per item.
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                    // The dialog is dismissed on every path: normal success, the JSONException
                    // catch and onError.
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onError(VolleyError anError) {
                progressDialog.dismiss();
            }
        });
    }

}
