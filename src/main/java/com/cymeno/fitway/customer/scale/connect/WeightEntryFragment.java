/*
 * Lets the user type a weight and a body-fat value for a chosen day, and stores them as one local
 * record. onAttach keeps the host activity, onCreate tints the status bar, onCreateView inflates
 * the binding, and onActivityCreated shows the chosen date and wires the clicks. Tapping the title
 * hides the keyboard and opens a BirthdayDialog; the dialog reports the picked date back through
 * onItem. The save click runs saveWeight. It parses both fields, computes BMI from the profile
 * height and inserts a SortableEntry that carries a three-item JSON measures array. On success it
 * toasts and goes back; any exception shows a snackbar and leaves the form open.
 */
package com.cymeno.fitway.customer.scale.connect;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.binding.WeightManualEntryFragmentBinding;
import com.cymeno.fitway.customer.callbacks.ItemCallback;
import com.cymeno.fitway.customer.dialog.BirthdayDialog;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightEntryFragment extends Fragment implements ItemCallback {
    private WeightActivity activity;
    private WeightManualEntryFragmentBinding binding;
    private BirthdayDialog dialog;
    /**
     * Month is counted from 1. The title, the dialog's starting value and saveWeight all read this
     * one field.
     */
    private BirthDate selectedDate;
    /**
     * weight, bodyFat and bmi are written only by saveWeight, and they hold the last parsed
     * values.
     */
    private float bodyFat = 0;
    private float weight = 0;
    private float bmi = 0;

    public WeightEntryFragment() {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        // Defaults to today. Month counts from 1, as BirthdayDialog's picker does, so 1 means January.
        selectedDate = new BirthDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onItem(BirthDate birthDate) {
        // BirthdayDialog calls this through ItemCallback. The title is rebuilt in the form day,
        // short month, year: day 5 and month 3 show as "5 Mar" followed by the year.
        selectedDate = birthDate;
        binding.titleText.setText(selectedDate.getDay() + " " + monthName(selectedDate.getMonth())+ " "  + selectedDate.getYear());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.titleText.setText(selectedDate.getDay() + " " + monthName(selectedDate.getMonth())+ " "  + selectedDate.getYear());
        binding.titleText.setOnClickListener(view -> {
                // Keyboard and focus are cleared first, so the picker does not open over the soft
                // keyboard.
                clearInputFocus(view);
                showDatePicker();
        });
        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

        binding.emptyText.setOnClickListener(view -> {
            saveWeight();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a WeightActivity. Every later use of
        // activity relies on this cast.
        activity = (WeightActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses activity, which onAttach has already set because attach comes before create.
        StatusBarUtils.setStatusBarColor(activity.getWindow(),
                androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.weight_dark)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // binding exists only from here on. onActivityCreated, onItem and saveWeight all assume
        // the view has been created.
        binding = WeightManualEntryFragmentBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    private void showDatePicker() {
        // Dismisses a dialog left open by an earlier tap, so only one picker is shown at a time.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Passes this fragment as the callback and the current selection as the dialog's starting
        // date.
        dialog = new BirthdayDialog(activity, this, selectedDate);
        dialog.show();
    }

    private void clearInputFocus(View v) {
        hideKeyboard(v);
        binding.inputField.clearFocus();
        binding.searchInput.clearFocus();
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Takes a month counted from 1. Any other value returns null, which shows up as "null" when
     * concatenated.
     */
    private String monthName(int month){
        // Shifts the 1-based month onto Calendar's 0-based constants: 1 becomes JANUARY (0) and
        // gives "Jan", 12 gives "Dec".
        switch (month - 1) {
            case Calendar.JANUARY:
                return "Jan";
            case Calendar.FEBRUARY:
                return "Feb";
            case Calendar.MARCH:
                return "Mar";
            case Calendar.APRIL:
                return "Apr";
            case Calendar.MAY:
                return "May";
            case Calendar.JUNE:
                return "Jun";
            case Calendar.JULY:
                return "Jul";
            case Calendar.AUGUST:
                return "Aug";
            case Calendar.SEPTEMBER:
                return "Sept";
            case Calendar.OCTOBER:
                return "Oct";
            case Calendar.NOVEMBER:
                return "Nov";
            case Calendar.DECEMBER:
                return "Dec";
        }
        return null;
    }
    private void saveWeight(){
        try {
            // Both fields are required. Empty or non-numeric text throws NumberFormatException,
            // and the catch below turns it into the snackbar.
            weight = Float.valueOf(binding.inputField.getText().toString());
            bodyFat = Float.valueOf(binding.searchInput.getText().toString());
            UserWeightDao userWeightDao = UserWeightDao.getInstance(activity.getApplicationContext());
            // Height is divided by 100, treating it as centimetres. Example: 180 gives 1.8 m,
            // which squares to 3.24, so a weight of 81 gives a BMI of 25.0.
            double heightMetres = (userWeightDao.getProfile().getHeight()/100.0);
            double heightSquared = Math.pow(heightMetres, 2);
            bmi = weight / (float)heightSquared ;
            // The calendar starts at the current moment and only year, month and day are replaced.
            // The stored timestamp therefore keeps today's time of day. The month is shifted back
            // to 0-based.
            Calendar c = Calendar.getInstance(Locale.getDefault());
            c.set(Calendar.YEAR, selectedDate.getYear());
            c.set(Calendar.MONTH, selectedDate.getMonth() - 1);
            c.set(Calendar.DAY_OF_MONTH, selectedDate.getDay());
            JSONArray measures;
            {
                // Builds one name/value object per measure, in the fixed order WEIGHT, BMI,
                // BODYFATRATE. Each value is the roundFloat(…, 2) result.
                measures = new JSONArray();
                {
                    JSONObject measure = new JSONObject();
                    measure.put("name", "WEIGHT");
                    measure.put("value", DateUtils2.roundFloat(weight,2));
                    Log.i("roundBmi",""+ DateUtils2.roundFloat(weight,2));
                    measures.put(measure);
                }
                {
                    JSONObject measure = new JSONObject();
                    measure.put("name", "BMI");
                    Log.i("roundBmi",""+ DateUtils2.roundFloat(bmi,2));
                    measure.put("value", DateUtils2.roundFloat(bmi,2));
                    measures.put(measure);
                }
                {
                    JSONObject measure = new JSONObject();
                    measure.put("name", "BODYFATRATE");
                    measure.put("value", DateUtils2.roundFloat(bodyFat,2));
                    Log.i("roundBmi",""+ DateUtils2.roundFloat(bodyFat,2));
                    measures.put(measure);
                }
            }
            // The same roundFloat values go into the entry's own fields and into the measures
            // array. The timestamp comes from the calendar built above.
            SortableEntry entry= new SortableEntry(0, 0, DateUtils2.roundFloat(weight,2), DateUtils2.roundFloat(bodyFat,2), DateUtils2.roundFloat(bmi,2), measures, c.getTimeInMillis());
            // If the insert throws, the toast and the back navigation are skipped and the catch
            // shows the snackbar instead.
            DatabaseManager.getInstance().settingsDao.insertRecord(entry);
            Toast.makeText(activity.getApplicationContext(), R.string.toast_success_weight_adding, Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            // The snackbar duration is given directly as 2000 ms.
            Snackbar.make(binding.getRoot(), getString(R.string.enter_valid_data), 2000).show();
        }
    }
}
