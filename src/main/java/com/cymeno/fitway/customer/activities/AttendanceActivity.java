/*
 * Shows this month's gym check-ins and a summary of working days and average work time. onCreate
 * sets up the list with an adapter over two parallel lists, then starts two independent POSTs with
 * the same body. One reply fills the list; the other fills the toolbar title and the title text.
 * Each reply is parsed only when the success flag is true and data is present. Errors are ignored
 * and leave the views unchanged.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.AttendanceAdapter;
import com.cymeno.fitway.customer.binding.RecyclerToolbarBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceActivity extends AppCompatActivity {
    RecyclerToolbarBinding binding;
    AttendanceAdapter adapter;
    /**
     * Parallel lists: index i of directions and index i of times come from the same check-in
     * record.
     */
    ArrayList<Integer> directions = new ArrayList<>();
    ArrayList<String> times = new ArrayList<>();


    private void loadCheckIns() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding one sends January as "1" and December as "12".
        int month = calendar.get(Calendar.MONTH)+1;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userType", 1);
            jsonObject.put("userId", UserWeightDao.getInstance(AttendanceActivity.this).getProfile().getUserId());
            jsonObject.put("gymId", PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId"));
            // Month and year are sent as strings, while userType is sent as the number 1.
            jsonObject.put("month", month + "");
            jsonObject.put("year", year + "");
        } catch (Exception exception) {
        }
        ApiRequest.post(this,
                NetworkUtils2.checkinDetailsUrl,
                jsonObject,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("CHECK_IN_DETAILS", response.toString() + "");
                            if (response.has(NetworkUtils2.successStatus) &&
                                    response.getBoolean(NetworkUtils2.successStatus)&&
                                    response.has("data")) {
                                JSONArray array = response.getJSONArray("data");
                                for(int i=0;i<array.length();i++){
                                    JSONObject object = array.getJSONObject(i);
                                    // A record missing time or direction throws and stops the
                                    // loop; earlier records stay in the lists, but the new adapter
                                    // below is not set.
                                    times.add(object.getString("time"));
                                    directions.add(object.getInt("direction"));
                                }

                                // A new adapter over the same lists replaces the one from
                                // onCreate, so the list redraws with the loaded rows.
                                adapter = new AttendanceAdapter(AttendanceActivity.this,directions,times);
                                binding.list.setAdapter(adapter);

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
    private void loadAverageStats() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userType", 1);
            jsonObject.put("userId", UserWeightDao.getInstance(AttendanceActivity.this).getProfile().getUserId());
            jsonObject.put("gymId", PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId"));
            jsonObject.put("month", month + "");
            jsonObject.put("year", year + "");
        } catch (Exception exception) {
        }
        ApiRequest.post(this,
                NetworkUtils2.checkinSummaryUrl,
                jsonObject,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("CHECK_IN_DETAILS", response.toString() + "");
                            if (response.has(NetworkUtils2.successStatus) &&
                                    response.getBoolean(NetworkUtils2.successStatus)&&
                                    response.has("data")) {
                                JSONArray array = response.getJSONArray("data");

                                // Only the first summary record is used. An empty data array makes
                                // this throw a JSONException, which is printed and leaves both
                                // texts unchanged.
                                JSONObject object = array.getJSONObject(0);
                                    binding.toolbarTitle.setText(""+object.getInt("working_days"));
                                // For example, 3723000 ms gives 1 hour, 62 - 60 = 2 minutes and
                                // 3723 - 3720 = 3 seconds, so the text is "01:02:03". Hours are
                                // not capped at 24, so 90000000 ms gives "25:00:00".
                                long millis = object.getInt("avg_work_time");

                                String hms = String.format("%02d:%02d:%02d",
                                        TimeUnit.MILLISECONDS.toHours(millis),
                                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                                                TimeUnit.MILLISECONDS.toHours(millis)),
                                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(millis))
                                );
                                    binding.title.setText(hms);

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_attendance);
        StatusBarUtils.setStatusBarColor(this.getWindow(), androidx.core.content.ContextCompat.getColor(this,R.color.white));
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceAdapter(this,directions,times);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.list.getContext(),
                DividerItemDecoration.VERTICAL);
        binding.list.addItemDecoration(dividerItemDecoration);
        binding.list.setAdapter(adapter);

        // The two replies may arrive in either order; each one writes to different views.
        loadCheckIns();
        loadAverageStats();
        // Back leaves through onBackPressed, as the other screens here do.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
