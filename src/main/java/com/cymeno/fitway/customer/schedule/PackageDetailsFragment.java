/*
 * Lists a gym's membership packages in an expandable list, grouped by package type. onCreateView
 * inflates the layout and attaches an adapter over whatever packagesByType already holds. It then
 * fills gymId from stored gym data when gymId is 0, and posts fetchPackages to a background
 * handler. The reply is turned into SessionData rows for each type; a new adapter is built from
 * them and set on the list through the main handler. The back button hands off to the activity's
 * back handling.
 */
package com.cymeno.fitway.customer.schedule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.adapters.PackageExpandableAdapter;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageDetailsFragment extends Fragment {

    Handler backgroundHandler;
    Handler mainHandler;
    ImageView backButton;
    Context context;
    /**
     * Gym whose packages are listed; 0 means the id saved in prefs is used. It is public, and it
     * is read when the view is created and again when the request is built.
     */
    public int gymId = 0;

    ExpandableListAdapter adapter;

    ExpandableListView listView;

    List<String> groupNames = new ArrayList<>();
    /**
     * Package rows keyed by pack_type_name. A later pack with the same type name replaces the
     * earlier list, and HashMap order decides the order of the groups.
     */
    HashMap<String, List<SessionData>> packagesByType = new HashMap<>();

    /**
     * List being filled for the pack currently being parsed; a new one is made for each pack.
     */
    List<SessionData> currentPackages;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_package_details, container, false);

        backButton = rootView.findViewById(R.id.back);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        listView = rootView.findViewById(R.id.expandableListView);

        // Groups come from the map's keys, so on first creation the list starts empty until the
        // reply arrives.
        groupNames = new ArrayList<String>(packagesByType.keySet());

        adapter = new PackageExpandableAdapter(context, groupNames, packagesByType, gymId);

        listView.setAdapter(adapter);

        backgroundHandler = HandlerFactory.createBackgroundHandler("package_detail_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(getActivity());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });

        // The saved gym id replaces 0 here, converted from long to int. A JSONException leaves
        // gymId at 0.
        if (gymId == 0) {
            try {
                gymId = Long.valueOf(PrefsHelper.loadGymData(context).getLong("gymId")).intValue();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The request starts on the background thread only after gymId has been settled.
        backgroundHandler.post(() -> fetchPackages());


        return rootView;

    }

    /**
     * Posts the gym id and turns each pack in the reply's data array into a list of SessionData,
     * one row per pack_info entry, stored under the pack's pack_type_name. Each row also carries
     * gymId through setSets. A JSONException stops the loop: packs parsed so far stay in the map,
     * but no new adapter is set.
     */
    private void fetchPackages() {
        JSONObject requestObj = new JSONObject();

        try {
            // gymId is still 0 only if the saved value could not be read in onCreateView, so the
            // prefs are read once more here.
            if (gymId == 0)
                requestObj.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
            else {
                requestObj.put("gymId", gymId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(context, NetworkUtils2.gymPackagesUrl, requestObj, new ResponseListener() {

            @Override
            public void onSuccess(JSONObject responseObj) {

                try {
                    Log.d("getPackages", responseObj.toString());

                    if (responseObj.has(NetworkUtils2.successStatus)) {
                        if (responseObj.getBoolean(NetworkUtils2.successStatus)) {

                            if (responseObj.has("data")) {

                                JSONArray responseObjData = (JSONArray) responseObj.get("data");

                                if (responseObjData.length() != 0) {
                                    for (int i = 0; i < responseObjData.length(); i++) {

                                        JSONObject responseObjData2 = responseObjData.getJSONObject(i);

                                        int pack_id = responseObjData2.getInt("pack_id");

                                        JSONArray packInfoObj = responseObjData2.getJSONArray("pack_info");

                                        currentPackages = new ArrayList<>();
                                        for (int i2 = 0; i2 < packInfoObj.length(); i2++) {

                                            JSONObject packInfoObj2 = packInfoObj.getJSONObject(i2);

                                            SessionData data = new SessionData();

                                            data.setName(packInfoObj2.getString("pack_name"));
                                            data.setWeight(packInfoObj2.getInt("id"));
                                            data.setMinutes(packInfoObj2.getInt("pack_fees"));
                                            data.setReps(packInfoObj2.getInt("duration_days"));
                                            data.trackPace(packInfoObj2.getInt("num_pt_sessions"));
                                            data.setNotes(packInfoObj2.getString("currency"));
                                            data.trackHeart(packInfoObj2.getInt("inc_tax"));
                                            data.setRating(packInfoObj2.getInt("tax"));
                                            data.setSets(gymId);
                                            currentPackages.add(data);


                                        }

                                        packagesByType.put(responseObjData2.getString("pack_type_name"), currentPackages);

                                    }

                                    groupNames = new ArrayList<String>(packagesByType.keySet());

                                    // The adapter is built on the calling thread but only set on
                                    // the list through mainHandler, because views are touched on
                                    // the main thread.
                                    adapter = new PackageExpandableAdapter(context, groupNames, packagesByType, gymId);

                                    mainHandler.post(() -> {

                                        listView.setAdapter(adapter);


                                    });

                                } else {
                                    Toast.makeText(context, "No data found", Toast.LENGTH_LONG).show();
                                }
                            }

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

}
