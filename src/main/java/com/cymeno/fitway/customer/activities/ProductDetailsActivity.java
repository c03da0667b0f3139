/*
 * Shows one product's details and lets the user pick a color and size, add the product to the cart
 * or buy it. onCreate reads the product passed in the intent and splits its comma-separated sizes
 * and colors into lists, taking the first of each as the selection. It then calls
 * loadProductDetails, which asks the server for the variant matching that model, color and size,
 * stores it in the static product and calls bindProductDetails to fill the views and rebuild both
 * adapters. Tapping a swatch or size starts the same fetch-and-bind cycle, while the cart buttons
 * post the current variant id and refresh the cart badge through loadCartCount.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.ProductImageAdapter;
import com.cymeno.fitway.customer.binding.ProductDetailBindingBase;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance in the process; onCreate sets it from the
     * intent, and each successful variant fetch replaces it. Its WorkoutDetails fields are reused
     * to hold product data, as mapped in loadProductDetails.
     */
    public static WorkoutDetails product = new WorkoutDetails();

    ProductDetailBindingBase binding;
    /**
     * Backing lists for the image pager and the color and size adapters; the adapters hold these
     * same list objects, so each list is cleared and refilled before new adapters are attached.
     */
    ArrayList<String> proteins = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> colors = new ArrayList<>();
    ArrayList<String> sizes = new ArrayList<>();
    /**
     * One entry per cart row returned by the server; its size is the number shown on the cart
     * badge.
     */
    ArrayList<Integer> cartProductIds = new ArrayList<>();
    ColorAdapter colorAdapter;
    /**
     * The color and size of the variant on screen; both adapters read these to mark the chosen
     * item and to build the next request.
     */
    String selectedColor = "", selectedSize = "";
    private MeasureAdapter measureAdapter;

    /**
     * Posts one unit of the given variant for the stored user. The action "buy" also opens the
     * summary screen once the server reports success; any other value only adds to the cart.
     */
    private void addToCart(int productDetailId, String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("productDetailId", productDetailId);
            jsonObject.put("quantity", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(ProductDetailsActivity.this, NetworkUtils2.cartAddUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Log.i("getAddCart", jsonObject.toString());
                    // A missing status key counts the same as false: no toast, no badge refresh
                    // and no navigation.
                    if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(ProductDetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        // The badge is reloaded from the server instead of being incremented
                        // locally, so it always matches the server's cart.
                        loadCartCount();
                        if (action.equals("buy")) {
                            Intent intent = new Intent(ProductDetailsActivity.this, ProductSummaryActivity.class);
                            startActivity(intent);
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
     * Rebuilds the cart badge from the server's cart list for the current user; onResume calls it
     * so the count is refreshed after returning from the cart screen.
     */
    public void loadCartCount() {
        // Cleared before the request so repeated calls do not add to earlier results.
        cartProductIds.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(ProductDetailsActivity.this, NetworkUtils2.cartGetUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Log.d("getCartList", jsonObject.toString());
                    if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                        if (jsonObject.has("data")) {
                            JSONArray items = (JSONArray) jsonObject.get("data");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                cartProductIds.add(item.getInt("product_detail_id"));
                            }
                            // The badge shows the number of rows returned, not the sum of
                            // quantities; for example three rows give "3".
                            binding.cartCount.setText(cartProductIds.size() + "");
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
     * Requests the variant for the current model with the given color and size. The selection
     * fields change only when the server returns at least one item, so a failed or empty reply
     * leaves the previous choice and product on screen.
     */
    public void loadProductDetails(String color, String size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modelId", product.getCategory());
            jsonObject.put("colorCode", color);
            jsonObject.put("productSize", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(ProductDetailsActivity.this, NetworkUtils2.productDetailsByModelUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Log.d("getCartList", jsonObject.toString());
                    if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                        if (jsonObject.has("data")) {
                            JSONArray items = (JSONArray) jsonObject.get("data");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                // Server fields are stored in unrelated WorkoutDetails setters:
                                // name in subtitle, variant id in sets, brand in imageUrl, model
                                // in category, currency in videoUrl, MRP in equipment, discounted
                                // price in tag, stock in calories, and the comma-separated image
                                // list in title.
                                WorkoutDetails workoutDetails = new WorkoutDetails();
                                workoutDetails.setSubtitle(item.getString("product_name"));
                                workoutDetails.setSets(item.getInt("product_detail_id"));
                                workoutDetails.setDescription(item.getString("desc"));
                                workoutDetails.setImageUrl(item.getString("brand"));
                                workoutDetails.markNote(item.getString("series_name"));
                                workoutDetails.setCategory(item.getString("model_id"));
                                workoutDetails.setVideoUrl(item.getString("currency"));
                                workoutDetails.setEquipment(item.getString("mrp"));
                                workoutDetails.setTag(item.getString("discounted_price"));
                                workoutDetails.setCalories(item.getInt("stock_quantity"));
                                workoutDetails.setTitle(item.getString("images"));
                                selectedColor = color;
                                selectedSize = size;
                                workoutDetails.setNotes(selectedColor);
                                workoutDetails.setSize(selectedSize);
                                // Each item overwrites product, so if several come back the last
                                // one is the one shown and added to the cart.
                                product = workoutDetails;
                            }
                            // Runs once after the loop, and also runs when "data" is an empty
                            // array, which rebinds the unchanged product.
                            bindProductDetails();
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
     * Fills every view from the static product and attaches new image, size and color adapters so
     * the selection markers reflect selectedSize and selectedColor.
     */
    public void bindProductDetails() {
        binding.productName.setText(product.getSubtitle());
        binding.productDescription.setText(Html.fromHtml(product.getDescription()).toString());

        // Only the first comma-separated value of each price is shown, prefixed with the currency;
        // for example currency "INR" and tag "499,599" display "INR 499".
        binding.discountedPrice.setText(product.getVideoUrl() + " " + product.getTag().split(",")[0]);
        binding.mrpPrice.setText(product.getVideoUrl() + " " + product.getEquipment().split(",")[0]);
        binding.mrpPrice.setPaintFlags(binding.mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.brandName.setText("Brand : " + product.getImageUrl());
        // Stock text depends on the quantity: 0 gives "Out of stock", 3 gives "Only 3 left in
        // stock".
        if (product.getCalories() == 0) {
            binding.stockStatus.setText("Out of stock");
        } else {
            binding.stockStatus.setText("Only " + product.getCalories() + " left in stock");

        }
        // The images list is cleared first so re-binding does not append duplicates.
        images.clear();
        try {
            // The comma-separated image string is split and wrapped in a JSONArray, then copied
            // back into the images list one string at a time.
            JSONArray parts = new JSONArray(product.getTitle().split(","));
            for (int i = 0; i < parts.length(); i++) {
                images.add(parts.getString(i));
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        binding.imagePager.setOrientation(RecyclerView.HORIZONTAL);
        binding.imagePager.setAdapter(new ProductImageAdapter(ProductDetailsActivity.this, images));

        // The indicator is linked after the adapter is set so it can read the page count.
        binding.pagerIndicator.setViewPager2(binding.imagePager);

        measureAdapter = new MeasureAdapter(this,
                sizes, selectedSize);
        binding.sizeList.setAdapter(measureAdapter);

        colorAdapter = new ColorAdapter(ProductDetailsActivity.this,
                colors, selectedColor);

        binding.colorList.setAdapter(colorAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // The binding inflates and sets the layout that all later view access goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.sizeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Both handlers are created before any network request is made in this method.
        HandlerFactory.createBackgroundHandler("product_detailS_activity_bg_thread");
        HandlerFactory.createMainHandler(this);
        // The caller must put a WorkoutDetails under the key "user"; at this point its
        // instructions field holds the comma-separated sizes and its notes field the
        // comma-separated colors.
        product = (WorkoutDetails) getIntent().getExtras().getSerializable("user");
        sizes.clear();
        try {
            // For example "S,M,L" fills sizes with S, M and L and selects S. This block catches
            // every Exception, while the color block below catches only JSONException.
            JSONArray parts = new JSONArray(product.getInstructions().split(","));
            for (int i = 0; i < parts.length(); i++) {
                sizes.add(parts.getString(i));
                if (i == 0) {
                    selectedSize = parts.getString(i);
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // The product is narrowed to the default size and color before the first fetch asks for
        // that variant.
        product.setSize(selectedSize);
        colors.clear();

        try {
            JSONArray parts = new JSONArray(product.getNotes().split(","));
            for (int i = 0; i < parts.length(); i++) {
                colors.add(parts.getString(i));
                if (i == 0) {
                    selectedColor = parts.getString(i);
                }
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        product.setNotes(selectedColor);
        // Fetches the variant for the default color and size; the product views are filled only
        // when this reply succeeds.
        loadProductDetails(selectedColor, selectedSize);
        binding.buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons send product.getSets(), which after a successful fetch holds the
                // product_detail_id of the variant on screen.
                addToCart(product.getSets(),"buy");
            }
        });
        binding.addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(product.getSets(),"");
            }
        });
        binding.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductDetailsActivity.this,CartActivity.class));
            }
        });


    }



    @Override
    protected void onResume() {
        super.onResume();
        loadCartCount();
    }

    /**
     * Horizontal list of color swatches; tapping one fetches the variant in that color while
     * keeping the current size.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        private ProductDetailsActivity activity;
        private ArrayList<String> colors;
        String selectedColor;

        public ColorAdapter(ProductDetailsActivity activity, ArrayList<String> colors, String selectedColor) {
            this.activity = activity;
            this.colors = colors;
            this.selectedColor = selectedColor;
        }

        @Override
        public void onBindViewHolder(ColorViewHolder colorViewHolder, int i) {
            // Only the entry equal to the color chosen at construction shows the indicator; a new
            // adapter is built after each fetch, which moves the marker.
            if (colors.get(i).equals(selectedColor)) {
                colorViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                colorViewHolder.selectedIndicator.setVisibility(View.GONE);
            }
            // Each entry is tinted with Color.parseColor, so entries must be in a form it accepts,
            // such as "#FF0000", or it throws IllegalArgumentException.
            colorViewHolder.colorSwatch.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors.get(i))));

            colorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedSize here is the activity's field, because this adapter stores only
                    // a color.
                    activity.loadProductDetails(colors.get(i),selectedSize);
                }
            });
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_color_item, viewGroup, false);
            return new ColorViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returning the position makes every row its own view type, so a view is never reused for
         * a different position.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        protected class ColorViewHolder extends RecyclerView.ViewHolder {
            ImageView colorSwatch, selectedIndicator;
            private final View itemView;

            public ColorViewHolder(View v) {
                super(v);
                itemView = v;
                colorSwatch = v.findViewById(R.id.color);
                selectedIndicator = v.findViewById(R.id.selected);
            }
        }
    }


    /**
     * Horizontal list of size labels; tapping one fetches the variant in that size while keeping
     * the current color.
     */
    public class MeasureAdapter extends RecyclerView.Adapter<MeasureAdapter.MeasureViewHolder> {
        private ProductDetailsActivity activity;
        private ArrayList<String> sizes;
        String selectedSize;

        public MeasureAdapter(ProductDetailsActivity activity, ArrayList<String> sizes, String selectedSize) {
            this.activity = activity;
            this.sizes = sizes;
            this.selectedSize = selectedSize;
        }

        @Override
        public void onBindViewHolder(MeasureViewHolder measureViewHolder, int i) {
            String sampleSize = sizes.get(i);
            measureViewHolder.nameText.setText(sampleSize);
            // The tint is set only on the selected size and never cleared; this depends on each
            // position having its own view type and on a fresh adapter being built after each
            // fetch.
            if (sizes.get(i).equals(selectedSize)) {
                measureViewHolder.itemView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.grey_300));
            }

            measureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedColor here is the activity's field, because this adapter stores only
                    // a size.
                    activity.loadProductDetails(selectedColor,sizes.get(i));
                }
            });
        }

        @Override
        public MeasureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_measure_list_item, viewGroup, false);
            return new MeasureViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            return sizes.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * As in the color adapter, one view type per position keeps a highlighted view from being
         * reused for another size.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        protected class MeasureViewHolder extends RecyclerView.ViewHolder {
            protected View itemView;
            protected TextView nameText;

            public MeasureViewHolder(View v) {
                super(v);
                itemView = v;
                nameText = v.findViewById(R.id.name);

            }
        }
    }
}
