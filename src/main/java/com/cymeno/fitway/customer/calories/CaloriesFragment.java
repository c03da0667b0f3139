/*
 * Shows one day's diet plan: a horizontal date strip from 15 days before to 15 days after today, a
 * pie chart of four intake targets, and a list of diet entries. onCreateView builds the list, the
 * strip and the progress dialog, and sets currentDate to today as "yyyy-MM-dd". onResume and each
 * date tap then call loadDiet. loadDiet posts the user id and date; on success it hands the four
 * targets to setupChart and refills dietItems with one JSON string per diet object. Replies whose
 * date no longer equals currentDate are ignored, so a slow reply for an earlier tap cannot
 * overwrite the day now shown.
 */
package com.cymeno.fitway.customer.calories;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.activities.CaloriesActivity;
import com.cymeno.fitway.customer.adapters.DietPlanAdapter2;
import com.cymeno.fitway.customer.binding.HorizontalCalendarBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.utils.ColorTemplate;
import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaloriesFragment extends Fragment {


  /**
   * Set in onAttach and used as the Context for the adapter, the dialog, the network calls and the
   * toasts.
   */
  private CaloriesActivity activity;
  /**
   * Passed to dietAdapter once. loadDiet only clears and refills this same list and then calls
   * notifyDataSetChanged; it never assigns a new list.
   */
  ArrayList<String> dietItems = new ArrayList<>();
  private DietPlanAdapter2 dietAdapter;
  private HorizontalCalendarBinding binding;
  private PieChart pieChart;
  /**
   * Both fields are static, so the dialog and the selected date outlive this fragment instance.
   * loadDiet needs the dialog, which onCreateView creates, to exist before it runs.
   */
  public static ProgressDialog progressDialog;
  public static  String currentDate;

  /**
   * Rebuilds the chart on every call, replacing the previous data. Values are drawn as the raw
   * numbers, not percentages. Slice labels are hidden, so the names appear only in the legend.
   * Colors are taken in turn from the material palette, one per entry.
   */
  public void setupChart(ArrayList<PieEntry> entries) {

    pieChart = binding.getRoot().findViewById(R.id.chart1);
    pieChart.setUsePercentValues(false);
    pieChart.setExtraOffsets(5, 10, 5, 5);
    pieChart.setDragDecelerationFrictionCoef(0.9f);
    pieChart.setTransparentCircleRadius(61f);
    pieChart.setHoleColor(Color.WHITE);
    // Slices grow in over 1400 ms each time the chart is rebuilt.
    pieChart.animateY(1400, Easing.EaseInOutQuad);
    pieChart.setCenterText("Calories");
    pieChart.getDescription().setEnabled(false);

    pieChart.getLegend().setEnabled(true);
    pieChart.setDrawEntryLabels(false);

    PieDataSet dataSet = new PieDataSet(entries, "Calories");
    dataSet.setSliceSpace(3f);
    dataSet.setSelectionShift(5f);

    // add a lot of colors
    dataSet.setColors(ColorTemplate.MATERIAL_COLORS);

    // instantiate pie data object now
    PieData data = new PieData(dataSet);
    data.setValueTextSize(10f);
    data.setValueTextColor(Color.YELLOW);

    pieChart.setData(data);

  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host must be a CaloriesActivity; any other host makes this cast throw
    // ClassCastException.
    this.activity = (CaloriesActivity) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calori, container, false);

    binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
    dietAdapter = new DietPlanAdapter2(activity, dietItems, this);
    binding.recycler.addItemDecoration(new DividerItemDecoration(binding.recycler.getContext(),
      LinearLayoutManager.VERTICAL));
    binding.recycler.setAdapter(dietAdapter);

    // The strip covers 31 days, today plus 15 on each side, with five visible at once.
    Calendar startDate = Calendar.getInstance();
    startDate.add(Calendar.DATE, -15);
    Calendar endDate = Calendar.getInstance();
    endDate.add(Calendar.DATE, 15);

    HorizontalCalendar.Builder calendarBuilder = new HorizontalCalendar.Builder(binding.getRoot(),
      R.id.calendarView);
    calendarBuilder.range(startDate, endDate);
    calendarBuilder.datesNumberOnScreen(5);
    HorizontalCalendar horizontalCalendar= calendarBuilder.build();



    Calendar calendar = Calendar.getInstance();
    // Resets the clock to midnight. Only the date part reaches the formatted string, and that
    // string is what onResume loads first.
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    currentDate = sdf.format(calendar.getTime());
    sdf.format(calendar.getTime());
    Log.i("Ydatess = ",currentDate);
    // Created once per view and shown again by every loadDiet call.
    progressDialog = new ProgressDialog(activity);
    progressDialog.setMessage("loading");

    horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
      @Override
      public void onDateSelected(Calendar date, int position) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(date.getTime());
        loadDiet(formattedDate);
        // onResume reloads this value, so coming back to the screen shows the day last tapped
        // rather than today.
        currentDate=formattedDate;
        Log.i("Ydate = ",formattedDate);
      }
    });

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // onCreateView runs before onResume, so currentDate and progressDialog are already set when
    // this first runs.
    loadDiet(currentDate);
  }

  /**
   * The list is cleared before the request goes out, so rows from the old day vanish even if the
   * response never arrives. onError closes the dialog and shows a short message.
   */
  public void loadDiet(String date) {
    progressDialog.show();
    dietItems.clear();
    dietAdapter.notifyDataSetChanged();
    JSONObject jsonBody = new JSONObject();
    try {
        // If reading the profile throws, the catch also skips the date line. The request is still
        // sent with whatever fields were put before the failure.
        jsonBody.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());

      jsonBody.put("date", date);


    } catch (Exception e) {
      e.printStackTrace();

    }

    ApiRequest.post(activity, NetworkUtils2.dietGetUrl, jsonBody, new ResponseListener() {
      @Override
      public void onSuccess(JSONObject resultJson) {
        // Drops a reply for a date that is no longer selected, leaving the list and chart to the
        // request for the current date.
        if (!date.equals(currentDate)) {
          return;
        }
        try {

          Log.d("getDietplan", resultJson.toString());

          // A missing or false success flag changes nothing on screen except closing the dialog
          // below.
          if (resultJson.has(NetworkUtils2.successStatus) && resultJson.getBoolean(NetworkUtils2.successStatus)) {

            if (resultJson.has("data")) {
              try {
                JSONObject dataJson = resultJson.getJSONObject("data");

                ArrayList<PieEntry> entries = new ArrayList<>();

                // The order of the entries fixes the slice and legend order: calories, protiens,
                // fats, carbs. getInt drops any fraction, so 1850.6 becomes 1850. A missing key
                // throws, and the inner catch then skips both the chart and the list while the
                // dialog is still dismissed below.
                entries.add(new PieEntry(dataJson.getInt("caloriesToConsume"), "calories"));
                entries.add(new PieEntry(dataJson.getInt("protiensToConsume"), "protiens"));
                entries.add(new PieEntry(dataJson.getInt("fatsToConsume"), "fats"));
                entries.add(new PieEntry(dataJson.getInt("carbohydratesToConsume"), "carbs"));

                setupChart(entries);

                JSONArray dietsArray = dataJson.getJSONArray("diets");
                // Cleared again because two replies for the same date can both pass the date
                // check. For example, onResume and a tap on today may both reply, and without this
                // the rows would be added twice.
                dietItems.clear();
                for (int i = 0; i < dietsArray.length(); i++) {
                  JSONObject diet= dietsArray.getJSONObject(i);


                  // Each diet is stored as its JSON text; the adapter receives strings, not parsed
                  // objects.
                  dietItems.add(diet.toString());

                }
                dietAdapter.notifyDataSetChanged();
              } catch (JSONException e) {
                e.printStackTrace();
              }

            }

          }
          progressDialog.dismiss();

        } catch (JSONException e) {
          // Reached when the success flag is present but not a boolean.
          progressDialog.dismiss();
          e.printStackTrace();
        }
      }

      @Override
      public void onError(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(activity, "Could not load diet plan", Toast.LENGTH_SHORT).show();
      }
    });
  }
}
