/*
 * Shows the user's cart and its total price. onCreate binds the layout, attaches a CartAdapter
 * over the shared items list and calls loadCart once. loadCart posts the user id from
 * DatabaseManager to the cart endpoint, maps each product into a WorkoutDetails row and sums price
 * times quantity into total. Both results are then shown, and the checkout views are hidden when
 * the cart is empty. A network error or a parse failure goes through showLoadError, which shows
 * whatever was parsed. Tapping the subtitle opens ProductSummaryActivity.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.CartAdapter;
import com.cymeno.fitway.customer.binding.ToolbarRecyclerBinding3;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends AppCompatActivity {

    ToolbarRecyclerBinding3 binding;
    /**
     * Shared with the adapter, which reads the same list.
     */
    ArrayList<WorkoutDetails> items = new ArrayList<>();
    CartAdapter adapter;
    /**
     * A running sum of discounted_price × quantity over the parsed rows.
     */
    int total;

    /**
     * Clears the list and the total before the request, but the adapter is not refreshed until a
     * callback runs.
     */
    public void loadCart() {


        items.clear();
        total=0;

        JSONObject param = new JSONObject();
        try {

            param.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());

        } catch (JSONException ae) {
            ae.printStackTrace();
        }


        ApiRequest.post(this, NetworkUtils2.cartGetUrl, param, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getCartList",response.toString());
                    // If the status is false or "data" is missing, no view is touched.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {

                            JSONArray array = (JSONArray) response.get("data");

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject object = array.getJSONObject(i);

                                WorkoutDetails item = new WorkoutDetails();

                                // WorkoutDetails fields hold product data here: sets holds
                                // product_detail_id, difficulty the discounted price, restSeconds
                                // the quantity, calories the stock and imageUrl the brand.
                                item.setSubtitle(object.getString("product_name"));
                                item.setSets(object.getInt("product_detail_id"));
                                // Takes the first image. An empty "images" array throws
                                // JSONException, which ends parsing at this row.
                                item.setTitle((String) object.getJSONArray("images").get(0));
                                item.setDescription(object.getString("desc"));
                                item.setDifficulty(object.getInt("discounted_price"));
                                item.setRestSeconds(object.getInt("quantity"));
                                item.setCalories(object.getInt("stock_quantity"));
                                item.setImageUrl(object.getString("brand"));
                                item.markNote(object.getString("series_name"));
                                item.setCategory(object.getString("model_id"));
                                item.setVideoUrl(object.getString("currency"));
                                item.setEquipment(object.getString("mrp"));
                                item.markLabel(object.getString("color"));
                                item.setNotes(object.getString("color_code"));
                                item.setSize(object.getString("size"));


                                items.add(item);

                                // A row priced 250 with quantity 2 adds 500. The arithmetic is
                                // int.
                                total+=object.getInt("discounted_price")*object.getInt("quantity");
                            }
                            // One refresh after the loop covers every row.
                            adapter.notifyDataSetChanged();

                            // Shows the Rs string resource, a space and the total, for example
                            // "<Rs> 500".
                            binding.label.setText(getString(R.string.Rs)+" "+total);

                            // An empty cart hides the subtitle, which starts checkout, together
                            // with the container.
                            if(items.size()==0){
                                binding.subtitle.setVisibility(View.GONE);
                                binding.container.setVisibility(View.GONE);
                            }else {

                                binding.subtitle.setVisibility(View.VISIBLE);
                                binding.container.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // Rows parsed before the failing one stay in the list and in the total.
                    showLoadError();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // The list was cleared before the request, so a failed request shows an empty cart
                // with a total of 0.
                showLoadError();
            }
        });
    }

    /**
     * Redraws from whatever items and total hold now, and uses the same empty-hides-views rule as
     * the success path before showing a toast.
     */
    private void showLoadError() {
        adapter.notifyDataSetChanged();
        binding.label.setText(getString(R.string.Rs)+" "+total);
        int visibility = items.isEmpty() ? View.GONE : View.VISIBLE;
        binding.subtitle.setVisibility(visibility);
        binding.container.setVisibility(visibility);
        Toast.makeText(this, "Could not load cart", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        // The binding refers to the views inflated here, and they replace the layout set on the
        // line above.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);

        Window window = this.getWindow();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        binding.icon.setOnClickListener(v -> onBackPressed());
        binding.list.setLayoutManager(new LinearLayoutManager(this));

        // Must exist before loadCart, whose callbacks refresh it.
        adapter = new CartAdapter(this, items);
        binding.list.addItemDecoration(new DividerItemDecoration(binding.list.getContext(), DividerItemDecoration.VERTICAL));
        binding.list.setAdapter(adapter);

        // Runs once per creation, so the cart is not reloaded when the user comes back from the
        // summary screen.
        loadCart();

        binding.subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(CartActivity.this,ProductSummaryActivity.class);
                startActivity(intent);

            }
        });
    }
}
