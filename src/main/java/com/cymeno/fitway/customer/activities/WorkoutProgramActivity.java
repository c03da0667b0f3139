/*
 * Lists the user's online workout programs. onCreate builds a RecyclerView whose adapter wraps the
 * shared programs list, then calls loadPrograms. loadPrograms clears that list and posts the user
 * id, the app name and a request for page 1 of size 100 to the programs endpoint. It turns each
 * element of the reply's "data" array into a SessionInfo and then refreshes the adapter. An empty
 * array shows a toast, and a network error does nothing.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.WorkoutProgramAdapter;
import com.cymeno.fitway.customer.binding.ToolbarFabBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.SessionInfo;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutProgramActivity extends AppCompatActivity {


    ToolbarFabBinding binding;
    WorkoutProgramAdapter adapter;
    /**
     * The adapter holds this same list object, so it is refilled in place and the change is
     * announced with notifyDataSetChanged.
     */
    ArrayList<SessionInfo> programs = new ArrayList<>();

    public void loadPrograms() {

        // The list is cleared before the request, but the adapter is notified only after a
        // non-empty reply or a JSON error; an empty, refused or failed reply does not notify it.
        programs.clear();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            // R here is the imported com.razorpay.R; the layouts in onCreate use the fully
            // qualified com.cymeno.fitway.mycfitness.R.
            jsonObject.put("appName", this.getString(R.string.app_name));
            // Asks for page 1 with a page size of 100; no other page is requested.
            jsonObject.put("pageSize", 100);
            jsonObject.put("pageNo", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.onlineProgramsGetUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getLiveSessions", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            if (jsonArray.length() == 0) {
                                Toast.makeText(WorkoutProgramActivity.this, "No program data found", Toast.LENGTH_LONG).show();
                            } else {
                                // Every element needs all eleven fields, with numbers where getInt
                                // reads them. A missing or non-numeric field throws, keeps the
                                // programs added so far and goes to the catch, which refreshes the
                                // adapter with them.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject program = jsonArray.getJSONObject(i);
                                    SessionInfo info = new SessionInfo();
                                    info.setId(program.getInt("id"));
                                    info.setProgramId(program.getInt("programId"));
                                    info.setName(program.getString("name"));
                                    info.setImageUrl(program.getString("imageUrl"));
                                    info.setNoOfDays(program.getInt("noOfDays"));
                                    info.setDescription(program.getString("description"));
                                    info.setDifficultyLevel(program.getInt("difficultyLevel"));
                                    info.setTrainer(program.getString("trainer"));
                                    info.setCurrency(program.getString("currency"));
                                    info.setPackFees(program.getInt("packFees"));

                                    // setOriginalFees discards the value.
                                    info.setOriginalFees(program.getInt("originalFees"));

                                    programs.add(info);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_workout_program);
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_workout_program);

        UiUtils.StatusBarUtils.applyTransparentStatusBar(getWindow());

        HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        HandlerFactory.createMainHandler(this);

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Built on programs before loadPrograms runs, so the reply fills the list the adapter
        // already shows.
        adapter = new WorkoutProgramAdapter(this, programs);

        binding.recyclerView.setAdapter(adapter);

        loadPrograms();
    }
}
