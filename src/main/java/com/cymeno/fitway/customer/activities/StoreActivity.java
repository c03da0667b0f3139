/*
 * Shows a store screen with a horizontal strip of subcategories above a two-column product grid,
 * and a badge with the cart count. onCreate clears the shared selection and asks the server for
 * the subcategories of the category id passed in the intent. When that reply arrives and nothing
 * is selected yet, its first entry becomes the selection and its products are loaded.
 * selectCategory changes the selection later, rebuilding the strip and reloading the grid.
 * onResume refreshes the cart count and, once a subcategory is selected, reloads its products; a
 * request counter lets only the newest product reply fill the grid.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.CategoryAdapter3;
import com.cymeno.fitway.customer.adapters.StoreAdapter;
import com.cymeno.fitway.customer.binding.CategoryBookingBinding;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends AppCompatActivity {
    ArrayList<WorkoutDetails> products = new ArrayList<>();
    RecyclerView productRecycler;

    ArrayList<WorkoutDetails> subCategories = new ArrayList<>();
    CategoryAdapter3 subCategoryAdapter;

    StoreAdapter productAdapter;
    ImageView backButton;
    ProgressDialog progressDialog;
    FloatingActionButton floatingButton;
    /**
     * Static, so every instance and any other class share one selection; 0 means none is chosen.
     * onCreate resets it, so a new screen starts from its own first subcategory rather than one
     * left by an earlier screen.
     */
    public static int selectedCategoryId = 0;
    /**
     * Ids from the latest cart reply; only their count is shown.
     */
    ArrayList<Integer> cartItemIds = new ArrayList<>();
    CategoryBookingBinding binding;
    Handler handler;
    /**
     * Bumped by each product request; a reply is applied only if its number still equals this
     * value.
     */
    int productRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_store);
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_store);
        backButton = (ImageView) findViewById(com.cymeno.fitway.mycfitness.R.id.back);
        productRecycler = (RecyclerView) findViewById(com.cymeno.fitway.mycfitness.R.id.booking_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        productRecycler.setLayoutManager(gridLayoutManager);
        productAdapter = new StoreAdapter(this, products);
        productRecycler.setAdapter(productAdapter);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.categoryRecycler.setLayoutManager(horizontalLayoutManagaer);

        subCategoryAdapter = new CategoryAdapter3(this, subCategories, selectedCategoryId);
        binding.categoryRecycler.setAdapter(subCategoryAdapter);


        handler = HandlerFactory.createMainHandler(this);
        HandlerFactory.createBackgroundHandler("store_activity_bg_thread");
        Window window = this.getWindow();

        // let the window draw the status bar background:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.red_300));
        floatingButton = (FloatingActionButton) findViewById(com.cymeno.fitway.mycfitness.R.id.floating_btn);
        floatingButton.setOnClickListener(v -> {
            startActivity(new Intent(StoreActivity.this, OrderListActivity.class));
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(com.cymeno.fitway.mycfitness.R.string.loading));
        backButton.setOnClickListener(v -> onBackPressed());
        binding.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });

        // Reset before the subcategory request so that the reply's first entry is auto-selected by
        // the i == 0 check in loadSubCategories.
        selectedCategoryId = 0;

        // The category comes from the "categoryId" extra; without it, 0 is sent as the category.
        int passedId = getIntent().getIntExtra("categoryId", 0);
        loadSubCategories(passedId);
    }

    /**
     * Fetches the subcategories of categoryId in one request with size 1000 and an empty lastId;
     * no later page is asked for. The reply fills subCategories and the strip's adapter is
     * rebuilt.
     */
    private void loadSubCategories(int categoryId) {
        // Cleared first so that a repeat call does not append to the old list.
        subCategories.clear();
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(R.string.app_name));
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            object.put("categoryId", categoryId);
            object.put("lastId", "");
            object.put("size", 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.allSubCategoriesUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.d("getSubcat", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                WorkoutDetails detail = new WorkoutDetails();
                                detail.setSets(object.getInt("id")); // subCat id
                                detail.setSubtitle(object.getString("name"));
                                detail.setTitle(object.getString("icon"));
                                subCategories.add(detail);

                                // Only the first entry, and only when nothing is selected, sets
                                // the selection and starts its product load. This runs inside the
                                // loop, before the adapter is rebuilt, so the new adapter receives
                                // the chosen id. Example: a reply with ids 7, 9 and 12 while
                                // selectedCategoryId is 0 selects 7 and loads its products.
                                if (i == 0 && selectedCategoryId == 0) {
                                    selectedCategoryId = object.getInt("id");
                                    loadProductsBySubCategory(selectedCategoryId);
                                }
                            }
                            // The adapter is replaced rather than notified because the selected id
                            // is passed only through its constructor. If the loop throws, this
                            // step is skipped and the strip keeps its previous adapter.
                            subCategoryAdapter = new CategoryAdapter3(StoreActivity.this, subCategories, selectedCategoryId);
                            binding.categoryRecycler.setAdapter(subCategoryAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure only the dialog is closed, and the strip is not rebuilt.
                progressDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the selection is still 0, because the subcategory
        // reply has not arrived yet, so that reply starts the first product load. On later
        // resumes, such as after returning from the cart, the selected subcategory's products are
        // fetched again.
        if (selectedCategoryId != 0) {
            loadProductsBySubCategory(selectedCategoryId);
        }
        loadCartList();
    }

    /**
     * this method will load the list of items added to cart or not
     */
    public void loadCartList() {
        // Cleared before the request so that the badge counts only the newest reply.
        cartItemIds.clear();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.cartGetUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getCartList", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                cartItemIds.add(object.getInt("id"));
                            }
                            // If the reply fails or has no "data", the badge keeps its earlier
                            // value.
                            binding.cartBadge.setText("" + cartItemIds.size());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }


    /**
     * Empties the grid at once, then fetches up to 1000 products of subCatId. Each card shows the
     * price, cart flag, id, image and options of its product's first variant.
     */
    public void loadProductsBySubCategory(int subCatId) {
        // Example: selecting subcategory A makes request 1, then selecting B makes request 2. If
        // A's reply arrives last, 1 != 2 and it is dropped, so the grid never shows A's products
        // under B.
        final int requestSeq = ++productRequestSeq;
        progressDialog.show();
        // The list is shared with productAdapter, so it is cleared and the adapter is notified
        // together. This happens before the reply, so the old subcategory's products are not shown
        // while loading.
        products.clear();
        productAdapter.notifyDataSetChanged();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(R.string.app_name));
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            object.put("subCategoryId", subCatId);
            object.put("lastId", "");
            object.put("size", 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.productsBySubCategoryUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // A dropped reply leaves the dialog open for the newer request's reply to close.
                if (requestSeq != productRequestSeq) return;
                progressDialog.dismiss();
                try {
                    Log.d("getProduBycat", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            // An empty array refreshes the now empty grid and shows a "No data
                            // found" toast.
                            if (array.length() != 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    WorkoutDetails detail = new WorkoutDetails();
                                    detail.setSubtitle(object.getString("product_name"));
                                    detail.setDescription(object.getString("desc"));
                                    // The whole prodDetails array is kept as a string, while the
                                    // card shows only its first variant. An empty prodDetails or
                                    // images array throws JSONException here. The catch below then
                                    // stops the loop and refreshes the grid with the products
                                    // added so far.
                                    detail.markCooldown(object.getJSONArray("prodDetails").toString());
                                    JSONObject object1 = object.getJSONArray("prodDetails").getJSONObject(0);
                                    detail.setDifficulty(object1.getInt("discountedPrice"));
                                    detail.setDuration(object1.getInt("isAddedToCart"));
                                    detail.setSets(object1.getInt("id"));
                                    // The variant's model, colours and sizes, which the details
                                    // screen reads to load and show the variant.
                                    detail.setCategory(object1.getString("model_id"));
                                    detail.setNotes(object1.getString("color_code"));
                                    detail.setSize(object1.getString("size"));
                                    detail.setTitle((String) object1.getJSONArray("images").get(0));
                                    products.add(detail);
                                }
                                handler.post(() -> productAdapter.notifyDataSetChanged());
                            } else {
                                handler.post(() -> productAdapter.notifyDataSetChanged());
                                Toast.makeText(StoreActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(() -> productAdapter.notifyDataSetChanged());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure only the dialog closes; the grid stays empty because it was cleared
                // before the request.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Records catId as the selection and rebuilds the strip's adapter with it, since the adapter
     * takes the id only at construction. It then loads that subcategory's products.
     */
    public void selectCategory(int catId) {
        selectedCategoryId = catId;
        subCategoryAdapter = new CategoryAdapter3(StoreActivity.this, subCategories, selectedCategoryId);
        binding.categoryRecycler.setAdapter(subCategoryAdapter);
        loadProductsBySubCategory(selectedCategoryId);
    }
}
