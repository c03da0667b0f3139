/*
 * Shows the signed-in user's image-based plans in a list. onCreate connects a RecyclerView to an
 * adapter that is given the plans list, then calls loadImagePlans. loadImagePlans posts the user
 * id and paging values to the plans endpoint. Its response callback turns each entry of the data
 * array into an AccountKey, appends it to that same list and notifies the adapter. The plans list
 * is the only state that the request code and the view share. Network errors and parse failures
 * are shown as toasts.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.TrainerAdapter2;
import com.cymeno.fitway.customer.binding.ToolbarListBinding2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.AccountKey;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBasedPlanActivity extends AppCompatActivity {

    ToolbarListBinding2 binding;
    TrainerAdapter2 adapter;
    private ArrayList<AccountKey> plans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_based_plan);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_based_plan);
        // The adapter is given the plans field itself, and loadImagePlans fills that same list in
        // place and then notifies the adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ImageBasedPlanActivity.this));
        adapter = new TrainerAdapter2(ImageBasedPlanActivity.this, plans);
        binding.recyclerView.setAdapter(adapter);

        loadImagePlans();
    }

    private void loadImagePlans() {
        // Emptied before each request so the list will hold only the plans from this response.
        plans.clear();
        JSONObject parameters = new JSONObject();
        try {
            // If building a parameter throws, the error is only printed and the request still goes
            // out with the keys put so far; paging asks for page 0 with a size of 100.
            parameters.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            parameters.put("pageNo", 0);
            parameters.put("size", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(ImageBasedPlanActivity.this, NetworkUtils2.IMAGE_PLANS_URL, parameters, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The loading bar is hidden as soon as any success response arrives, even when
                    // its status is false or it has no data.
                    binding.loadingBar.setVisibility(View.GONE);
                    Log.d("getImagePlan", response.toString());
                    JSONArray jsonArray;
                    // Plans are parsed only when status is present and true and a data key exists;
                    // otherwise the list stays empty from the clear above. A status that
                    // getBoolean cannot read throws into the outer catch, which only prints the
                    // trace.
                    if (response.has(NetworkUtils2.STATUS) && response.getBoolean(NetworkUtils2.STATUS)) {
                        if (response.has("data")) {
                            try {
                                jsonArray = response.getJSONArray("data");
                                // An empty array skips notifyDataSetChanged, so the list stays
                                // blank.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject plan = jsonArray.getJSONObject(i);
                                        AccountKey planModel = new AccountKey();
                                        // A missing or mistyped field throws, which ends the loop;
                                        // plans added before that stay in the list and are shown.
                                        planModel.setId(plan.getInt("id"));
                                        planModel.setTrainerId(plan.getInt("trainer_id"));
                                        planModel.setName(plan.getString("name"));
                                        planModel.setDescription(plan.getString("description"));
                                        planModel.setImages(plan.getString("app_images"));
                                        plans.add(planModel);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Notifying here still shows the plans parsed before the failing
                                // entry, while the toast shows the exception text.
                                adapter.notifyDataSetChanged();
                                Toast.makeText(ImageBasedPlanActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure only shows the error text; the loading bar is left as it was.
                Toast.makeText(ImageBasedPlanActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
