/*
 * Shows one stored weight record on a detail screen hosted by WeightActivity. Once the activity
 * exists, the record whose id was given through setRecordId is loaded on a background handler. Its
 * JSON payload is turned into a list of name and value pairs, and that list is handed to a
 * WeightAdapter whose adapter is attached on the main thread. The fragment passes itself to that
 * adapter as a ResultListener, and onResult fills a bottom sheet in the activity layout with
 * colored range bands and labels for one value, then opens or shuts that sheet. The share menu
 * item sends the same record id to the activity.
 */
package com.cymeno.fitway.customer.scale.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.bodycomposition.WeightAdapter;
import com.cymeno.fitway.customer.binding.AbstractWeightMeasurementBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.model.Measurement2;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.customer.utils.ResultListener;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment uses its host for the action bar, the main-thread handler uiHandler, the bottom
 * sheet views and share handling, so it can only be attached to a WeightActivity.
 */
public class WeightDetailFragment extends Fragment implements ResultListener  {
    /**
     * Set in onAttach, which runs before the other lifecycle callbacks shown here. It is read by
     * every later callback and by the posted lambdas.
     */
    private WeightActivity activity;

    /**
     * Background handler created in onActivityCreated. The record lookup is posted to it, and
     * onStop clears whatever is still queued on it.
     */
    private Handler handler;
    /**
     * Id of the record to show. It must be stored before onActivityCreated posts the lookup,
     * because both the lookup and the share action read it.
     */
    private Long recordId;

    /**
     * View binding inflated in onCreateView. Its toolbar, title text, date text and history list
     * are filled in later by onActivityCreated and showMeasurements.
     */
    private AbstractWeightMeasurementBinding binding;
    /**
     * Controls the bottom sheet found in the activity layout, not in this fragment's binding.
     * onResult reads its state and flips it.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Rows that onResult rebuilds on each call. indicatorLayout gets one colored cell per range
     * band and nameLayout gets one label per band, added in the same order so each label sits
     * under its cell.
     */
    private LinearLayout indicatorLayout, nameLayout;
    /**
     * Text views inside the bottom sheet that show the selected value's name and its value.
     */
    private TextView measurementNameView, valueView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = AbstractWeightMeasurementBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Making the binding's toolbar the support action bar is what lets the share menu from
        // onCreateOptionsMenu appear on it.
        activity.setSupportActionBar(binding.toolbar);
        StatusBarUtils.setStatusBarColor(activity.getWindow(),
                ContextCompat.getColor(activity.getApplicationContext(), R.color.weight_dark));

        binding.bmiText.setText("Weight");

        // The toolbar's navigation button behaves the same as the system back button.
        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

        handler = HandlerFactory.createBackgroundHandler("weight_detail_fragment_bg_handler");
        // The record lookup runs on the background handler. So showMeasurements is entered off the
        // main thread, and its view updates are pushed back through activity.uiHandler.
        handler.post(() -> {
            // findById runs on the background thread. A null result is treated as a missing
            // record, and the screen is closed.
            SortableEntry measurement = UserWeightDao.getInstance(
                            activity.getApplicationContext()
                    ).findById(recordId);

            if (measurement != null)
                showMeasurements(measurement);
            else
                activity.uiHandler.post(() -> activity.onBackPressed());
        });

        // The sheet and its children are looked up in the activity's view hierarchy. The activity
        // layout must therefore contain R.id.bottom_sheet with llIndicator, llName,
        // tvNameMeasurement and tvValue inside it. BottomSheetBehavior.from throws if that view
        // has no bottom sheet behavior attached.
        LinearLayout linearLayout = activity.findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(linearLayout);

        indicatorLayout = linearLayout.findViewById(R.id.llIndicator);
        nameLayout = linearLayout.findViewById(R.id.llName);

        measurementNameView = linearLayout.findViewById(R.id.tvNameMeasurement);
        valueView = linearLayout.findViewById(R.id.tvValue);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // only works inside WeightActivity.
        activity = (WeightActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is inflated through the activity's menu inflater rather than the one passed in.
        // The share item it adds is handled in onOptionsItemSelected.
        activity.getMenuInflater().inflate(R.menu.share_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.share) {

            // Sharing is delegated to the activity with the same record id that was loaded.
            // Returning true marks the click as consumed.
            activity.showShare(recordId);

            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();

        // Passing null drops every pending callback and message on the background handler, so a
        // lookup that has not started yet never runs after the fragment stops. A lookup that is
        // already running still finishes and posts its UI updates.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called on the background handler thread. It first posts the weight text, then parses the
     * payload and builds the adapter on the calling thread. Only the final setAdapter is posted to
     * the main thread, so views are touched only through uiHandler.
     */
    private void showMeasurements(SortableEntry measurement) {
        activity.uiHandler.post(() -> {
            // The entry's weight is shown in the date text exactly as String.valueOf renders it.
            String weight = String.valueOf(measurement.getWeight());

            binding.dateText.setText(weight);
        });

        List<Measurement2> measurements = new ArrayList<>();
        try {
            for (int itr = 0; itr < measurement.getPayload().length(); itr++) {

                JSONObject params = measurement.getPayload().getJSONObject(itr);
                // Each payload element must be an object whose name and value keys can be read as
                // strings. Names are normalized to the keys that onResult checks: for example "
                // Body Fat Rate " trims to "Body Fat Rate", loses its spaces to become
                // "BodyFatRate", and upper-cases to "BODYFATRATE". Only the space character is
                // removed, not tabs or other whitespace.
                measurements.add(
                        new Measurement2(
                                params.getString("name")
                                        .trim()
                                        .replaceAll(" ", "")
                                        .toUpperCase(),
                                params.getString("value")+""
                        )
                );
            }
        } catch (JSONException e) {
            // A JSONException ends the loop at the first bad element. Entries parsed before it are
            // kept, and the adapter is still built from that partial list, which is empty if the
            // first element fails.
            e.printStackTrace();
        }

        // The adapter is built off the main thread. It receives the user's profile from the DAO,
        // an empty map, this fragment as the ResultListener whose onResult fills the bottom sheet,
        // and the activity.
        WeightAdapter adapter = new WeightAdapter(
                measurements,
                UserWeightDao.getInstance(
                        activity.getApplicationContext()
                ).getProfile(),
                new HashMap<>(),
                WeightDetailFragment.this,
                activity
        );

        // Only attaching the adapter to the RecyclerView has to happen on the main thread.
        activity.uiHandler.post(() -> binding.historyRecycler.setAdapter(adapter));
    }

    /**
     * Must be called before the fragment reaches onActivityCreated. Nothing here saves the id to
     * the arguments or to the state Bundle, so a recreated fragment has it only if this setter is
     * called again.
     */
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }


    /**
     * Touches views directly, so it must run on the main thread. The name is matched exactly
     * against upper-case keys without spaces, which the names built in showMeasurements satisfy.
     * Because the keys all differ, at most one branch adds views. A name that matches none leaves
     * both rows empty, but still sets the texts and toggles the sheet.
     */
    @Override
    public void onResult(Measurement2 measurement) {
        // setting weight indicator range
        indicatorLayout.removeAllViews();
        // Clearing both rows first stops bands from an earlier selection from piling up next to
        // the new ones.
        nameLayout.removeAllViews();

        if(measurement.getName().equals("WEIGHT")){
            // Width 0 with weight 1 splits the row equally, and the same params object is reused
            // for every view in the branch. This branch adds four cells and four labels, so each
            // takes a quarter of the row.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Low");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);

            TextView tv3=new TextView(getContext());
            tv3.setLayoutParams(layoutParams);
            tv3.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.orange_A400));
            indicatorLayout.addView(tv3);


            TextView tvname3=new TextView(getContext());
            tvname3.setLayoutParams(layoutParams);
            tvname3.setText("High");
            tvname3.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname3);


            TextView tv4=new TextView(getContext());
            tv4.setLayoutParams(layoutParams);
            tv4.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.red_A400));
            indicatorLayout.addView(tv4);

            TextView tvname4=new TextView(getContext());
            tvname4.setLayoutParams(layoutParams);
            tvname4.setText("Severly High");
            tvname4.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname4);
        }

        if(measurement.getName().equals("BMI")){
            // Three bands here, so each cell and label takes a third of the row.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvName=new TextView(getContext());
            tvName.setLayoutParams(layoutParams);
            tvName.setText("Low");
            tvName.setGravity(Gravity.CENTER);
            nameLayout.addView(tvName);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvName2=new TextView(getContext());
            tvName2.setLayoutParams(layoutParams);
            tvName2.setText("Standard");
            tvName2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvName2);

            TextView tv3=new TextView(getContext());
            tv3.setLayoutParams(layoutParams);
            tv3.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.orange_A400));
            indicatorLayout.addView(tv3);

            TextView tvName3=new TextView(getContext());
            tvName3.setLayoutParams(layoutParams);
            tvName3.setText("Very High");
            tvName3.setGravity(Gravity.CENTER);
            nameLayout.addView(tvName3);


        }


        // Four bands, in the same colors and order as the WEIGHT branch, so each takes a quarter
        // of the row.
        if(measurement.getName().equals("BODYFATRATE")){

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Low");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);


            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);

            TextView tv3=new TextView(getContext());
            tv3.setLayoutParams(layoutParams);
            tv3.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.orange_A400));
            indicatorLayout.addView(tv3);

            TextView tvname3=new TextView(getContext());
            tvname3.setLayoutParams(layoutParams);
            tvname3.setText("High");
            tvname3.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname3);


            TextView tv4=new TextView(getContext());
            tv4.setLayoutParams(layoutParams);
            tv4.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.red_A400));
            indicatorLayout.addView(tv4);

            TextView tvname4=new TextView(getContext());
            tvname4.setLayoutParams(layoutParams);
            tvname4.setText("Severly High");
            tvname4.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname4);

        }

        // Three bands, each a third of the row. The last cell is red here, where the four-band
        // layouts use orange for High.
        if(measurement.getName().equals("SUBCUTANEOUSFAT")){

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Low");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);

            TextView tv3=new TextView(getContext());
            tv3.setLayoutParams(layoutParams);
            tv3.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.red_A400));
            indicatorLayout.addView(tv3);

            TextView tvname3=new TextView(getContext());
            tvname3.setLayoutParams(layoutParams);
            tvname3.setText("High");
            tvname3.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname3);

        }

        // Three bands, each a third of the row: blue, green, then red for Very High.
        if(measurement.getName().equals("VISCERALFAT")){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Low");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);

            TextView tv3=new TextView(getContext());
            tv3.setLayoutParams(layoutParams);
            tv3.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.red_A400));
            indicatorLayout.addView(tv3);

            TextView tvname3=new TextView(getContext());
            tvname3.setLayoutParams(layoutParams);
            tvname3.setText("Very High");
            tvname3.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname3);
        }

        // Two bands, each half the row. The green cell comes first with the Adequate label, then
        // red with Low.
        if(measurement.getName().equals("BODYWATERRATE")){

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Adequate");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.red_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Low");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);
        }

        // Three bands, each a third of the row: blue, green, then red for Very High.
        if(measurement.getName().equals("MUSCLERATE")){

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Low");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);

            TextView tv3=new TextView(getContext());
            tv3.setLayoutParams(layoutParams);
            tv3.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.red_A400));
            indicatorLayout.addView(tv3);

            TextView tvname3=new TextView(getContext());
            tvname3.setLayoutParams(layoutParams);
            tvname3.setText("Very High");
            tvname3.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname3);
        }

        // Two bands, each half the row: blue for Low, then green for Standard.
        if(measurement.getName().equals("BONEMASS")){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.blue_A400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Low");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);

        }

        // Two bands, each half the row: orange with Adequate first, then green with Standard.
        if(measurement.getName().equals("BMR")){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            TextView tv=new TextView(getContext());
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.orange_400));
            indicatorLayout.addView(tv);

            TextView tvname=new TextView(getContext());
            tvname.setLayoutParams(layoutParams);
            tvname.setText("Adequate");
            tvname.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname);

            TextView tv2=new TextView(getContext());
            tv2.setLayoutParams(layoutParams);
            tv2.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.green_A400));
            indicatorLayout.addView(tv2);

            TextView tvname2=new TextView(getContext());
            tvname2.setLayoutParams(layoutParams);
            tvname2.setText("Standard");
            tvname2.setGravity(Gravity.CENTER);
            nameLayout.addView(tvname2);
        }

        // The value is shown exactly as stored, because showMeasurements kept the raw string from
        // the payload.
        valueView.setText(measurement.getValue());
        measurementNameView.setText(measurement.getName());


        // toggle the bottom sheet: expand when collapsed, otherwise collapse
        if(sheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED){
            // Any state other than collapsed, such as expanded or hidden, leads to a collapse. Two
            // selections in a row therefore open the sheet and then close it.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


}
