/*
 * Lists products in one of three modes set by the "type" extra: "offer", "subCat" or "cat".
 * onCreate reads the mode and its extras and calls the matching loader. Each loader requests 10
 * rows after lastRowNumber, appends them to products and refreshes the ProductListAdapter. A
 * scroll listener calls the same loader again when the last product is completely visible, and
 * isLoading blocks repeats until a reply arrives. onResume refreshes the cart count shown in
 * titleText. With a non-zero pin code, each request also carries pinCode and country.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.ProductListAdapter;
import com.cymeno.fitway.customer.binding.RecyclerToolbarBinding2;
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

public class StoreActivityNew extends AppCompatActivity {
    /**
     * Grows page by page; each loader appends to it, and only onCreate clears it.
     */
    ArrayList<WorkoutDetails> products = new ArrayList<>();
    RecyclerView productRecycler;


    ProductListAdapter productAdapter;
    ImageView backButton;
    ProgressDialog progressDialog;
    FloatingActionButton floatingButton;
    ArrayList<Integer> cartItemIds = new ArrayList<>();
    RecyclerToolbarBinding2 binding;
    /**
     * The offer passed in "offer" mode. loadProductsByOffer sends its getReps and getRounds as
     * offerType and offerValue, so it must be set before that loader runs.
     */
    WorkoutDetails offerProduct;
    /**
     * The grid's layout manager, kept so that the scroll listener can ask for the last completely
     * visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * 0 means no location filter; pinCode and country are then left out of every request.
     */
    int pinCode = 0;
    String country = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_store_new);
        backButton = (ImageView) findViewById(com.cymeno.fitway.mycfitness.R.id.back);
        productRecycler = (RecyclerView) findViewById(com.cymeno.fitway.mycfitness.R.id.booking_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        layoutManager = gridLayoutManager;
        productRecycler.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductListAdapter(this, products);
        productRecycler.setAdapter(productAdapter);

        HandlerFactory.createMainHandler(this);
        HandlerFactory.createBackgroundHandler("store_activity_bg_thread");
        Window window = this.getWindow();

        // let the window draw the status bar background:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.white));
        floatingButton = (FloatingActionButton) findViewById(com.cymeno.fitway.mycfitness.R.id.floating_btn);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(com.cymeno.fitway.mycfitness.R.string.loading));
        backButton.setOnClickListener(v -> onBackPressed());
        // Tapping contentLayout opens the cart screen.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreActivityNew.this, CartActivity.class);
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The screen needs a "type" extra. Its value picks the mode here and on every
        // bottom-of-list scroll, and type.equals throws if the extra is missing.
        type = intent.getStringExtra("type");
        products.clear();



        // Example: type "offer" reads the serialized "product" extra, "pincode" and "country",
        // then loads the first page of that offer. "subCat" and "cat" read "id" instead of a
        // product. Any other type loads nothing, either at start or on scroll.
        if (type.equals("offer")) {
            offerProduct = (WorkoutDetails) bundle.getSerializable("product");
            pinCode = intent.getIntExtra("pincode",0);
            country = intent.getStringExtra("country");
            loadProductsByOffer();

        } else if (type.equals("subCat")) {
            pinCode = intent.getIntExtra("pincode",0);
            country = intent.getStringExtra("country");
            currentId = intent.getIntExtra("id", 0);
            loadProductsBySubCategory(currentId);

        } else if (type.equals("cat")) {
            pinCode = intent.getIntExtra("pincode",0);
            country = intent.getStringExtra("country");
            currentId = intent.getIntExtra("id",0);
            loadProductsByCategory(currentId);

        }

        // Requests the next page when the last visible position equals the last index of products.
        // isLoading is set after the call to block repeat requests from further scroll events;
        // a successful response with a "data" field, or a network error, clears it.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoading) {
                    // Example: after one page of 10 products, the listener fires when position 9
                    // becomes completely visible. With no products, size - 1 is -1, which equals
                    // RecyclerView.NO_POSITION, the value returned when no item is visible.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == products.size() - 1) {
                        //bottom of list!
                        if (type.equals("offer")) {
                            loadProductsByOffer();
                        } else if (type.equals("subCat")) {
                            loadProductsBySubCategory(currentId);
                        } else if (type.equals("cat")) {
                            loadProductsByCategory(currentId);
                        }
                        isLoading = true;
                    }
                }
            }
        });

    }

    /**
     * Static, so it is shared by all instances. It holds the id from the "id" extra in "subCat"
     * and "cat" modes and is sent again with every later page.
     */
    public static int currentId = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the cart count is refreshed on resume; the product list keeps the pages it already
        // has.
        loadCartList();
    }

    /**
     * this method will load the list of items added to cart or not
     */
    public void loadCartList() {
        // Cleared before the request so that titleText shows only the newest reply's count; an
        // error or a reply without "data" leaves the earlier text.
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
                            binding.titleText.setText("" + cartItemIds.size());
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
     * When "data" is absent, this stays true, and scrolling then requests no further
     * pages.
     */
    private boolean isLoading = false;
    /**
     * The mode read from the "type" extra in onCreate, checked again on each bottom-of-list
     * scroll.
     */
    private String type = "";

    /**
     * Requests the next 10 products of category id, sending lastRowNumber as lastId, and appends
     * the reply's rows to products. The other two loaders use the same request shape and differ
     * only in their endpoint and filter keys.
     */
    public void loadProductsByCategory(int id) {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(R.string.app_name));
            // Example: the first call sends lastId 0; if the reply's last row has rowNumber 10,
            // the next scroll sends lastId 10.
            object.put("lastId", lastRowNumber);
            object.put("size", 10);
            object.put("categoryId", id);

            // If the "country" extra was missing, country is null, and JSONObject.put with a null
            // value leaves that key out.
            if (pinCode!=0){
                object.put("pinCode", pinCode);
                object.put("country", country);
            }
            Log.i("dataObh", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.productsDetailsByCategoryUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.d("getProduByOffer", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            if (array.length() != 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    WorkoutDetails detail = new WorkoutDetails();

                                    // Overwritten by each row, so the next page starts after
                                    // whichever row comes last in the reply.
                                    lastRowNumber = object.getInt("rowNumber");
                                    detail.setSubtitle(object.getString("product_name"));
                                    detail.setDescription(object.getString("desc"));
                                    // The row's fields go into WorkoutDetails through setters
                                    // whose names don't match the keys: brand through setImageUrl,
                                    // currency through setVideoUrl, mrp through setEquipment and
                                    // discounted_price through setTag. Code that reads these
                                    // objects must use the same mapping.
                                    detail.setImageUrl(object.getString("brand"));
                                    detail.markNote(object.getString("series_name"));
                                    detail.setCategory(object.getString("model_id"));

                                    detail.markRound(object.getInt("vendor_id"));
                                    detail.markRest(object.getInt("product_type_id"));
                                    detail.markTick(object.getInt("category_id"));

                                    detail.markSet(object.getInt("sub_category_id"));
                                    detail.setVideoUrl(object.getString("currency"));
                                    detail.setEquipment(object.getString("mrp"));
                                    detail.setTag(object.getString("discounted_price"));
                                    detail.markLabel(object.getString("color"));
                                    detail.setNotes(object.getString("color_code"));
                                    detail.setNotes(object.getString("color_code"));

                                    // Stores the whole "images" value in its string form rather
                                    // than picking one image.
                                    detail.setTitle(object.getString("images"));
                                    detail.setSize(object.getString("size"));

                                    products.add(detail);
                                }
                                // Cleared only after all rows are appended. A JSONException in the
                                // loop skips this step, so isLoading stays true and scrolling
                                // requests no more pages. Rows added before the error stay in
                                // products without a refresh.
                                isLoading = false;

                                productAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page adds nothing but still clears isLoading, so each
                                // later scroll to the bottom sends the same lastId again.
                                isLoading = false;
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request clears isLoading so that the next bottom scroll retries with
                // the same lastId.
                progressDialog.dismiss();
                isLoading = false;
            }
        });
    }

    /**
     * The last rowNumber seen, sent as lastId and shared by all three loaders. It starts at 0 for
     * the first page and is never reset, since the mode stays fixed for the screen.
     */
    private int lastRowNumber = 0;

    /**
     * Requests the next 10 products for offerProduct's offer, with the same paging and pin code
     * rules as loadProductsByCategory.
     */
    public void loadProductsByOffer() {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(R.string.app_name));
            object.put("lastId", lastRowNumber);
            object.put("size", 10);
            object.put("offerType", offerProduct.getReps());
            object.put("offerValue", offerProduct.getRounds());

            if (pinCode!=0){
                object.put("pinCode", pinCode);
                object.put("country", country);
            }
            Log.i("dataObh", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.productsByOfferUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.d("getProduByOffer", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            if (array.length() != 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    WorkoutDetails detail = new WorkoutDetails();

                                    lastRowNumber = object.getInt("rowNumber");
                                    detail.setSubtitle(object.getString("product_name"));
                                    detail.setDescription(object.getString("desc"));
                                    detail.setImageUrl(object.getString("brand"));
                                    detail.markNote(object.getString("series_name"));
                                    detail.setCategory(object.getString("model_id"));

                                    detail.markRound(object.getInt("vendor_id"));
                                    detail.markRest(object.getInt("product_type_id"));
                                    detail.markTick(object.getInt("category_id"));

                                    detail.markSet(object.getInt("sub_category_id"));
                                    detail.setVideoUrl(object.getString("currency"));
                                    detail.setEquipment(object.getString("mrp"));
                                    detail.setTag(object.getString("discounted_price"));
                                    detail.markLabel(object.getString("color"));
                                    detail.setNotes(object.getString("color_code"));

                                    detail.setTitle(object.getString("images"));
                                    detail.setSize(object.getString("size"));

                                    // Only this mode also copies stock_quantity, through
                                    // setCalories.
                                    detail.setCalories(object.getInt("stock_quantity"));

                                    products.add(detail);
                                }
                                productAdapter.notifyDataSetChanged();
                                isLoading = false;
                            } else {
                                productAdapter.notifyDataSetChanged();
                                isLoading = false;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
                isLoading = false;
            }
        });
    }


    /**
     * Requests the next 10 products of the subcategory whose id arrives as offerId and is sent as
     * subCategoryId; paging and parsing match loadProductsByCategory.
     */
    public void loadProductsBySubCategory(int offerId) {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(R.string.app_name));
            object.put("lastId", lastRowNumber);
            object.put("size", 10);
            object.put("subCategoryId", offerId);
            if (pinCode!=0){
                object.put("pinCode", pinCode);
                object.put("country", country);
            }
            Log.i("dataObh", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.productsDetailsBySubCategoryUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.d("getProduByOffer", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            if (array.length() != 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    WorkoutDetails detail = new WorkoutDetails();

                                    lastRowNumber = object.getInt("rowNumber");
                                    detail.setSubtitle(object.getString("product_name"));
                                    detail.setDescription(object.getString("desc"));
                                    detail.setImageUrl(object.getString("brand"));
                                    detail.markNote(object.getString("series_name"));
                                    detail.setCategory(object.getString("model_id"));

                                    detail.markRound(object.getInt("vendor_id"));
                                    detail.markRest(object.getInt("product_type_id"));
                                    detail.markTick(object.getInt("category_id"));

                                    detail.markSet(object.getInt("sub_category_id"));
                                    detail.setVideoUrl(object.getString("currency"));
                                    detail.setEquipment(object.getString("mrp"));
                                    detail.setTag(object.getString("discounted_price"));
                                    detail.markLabel(object.getString("color"));
                                    detail.setNotes(object.getString("color_code"));
                                    detail.setNotes(object.getString("color_code"));

                                    detail.setTitle(object.getString("images"));
                                    detail.setSize(object.getString("size"));

                                    products.add(detail);
                                }
                                isLoading = false;

                                productAdapter.notifyDataSetChanged();
                            } else {
                                isLoading = false;
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
                isLoading = false;
            }
        });
    }

}
