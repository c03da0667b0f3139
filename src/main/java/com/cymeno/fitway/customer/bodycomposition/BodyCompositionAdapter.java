/*
 * Binds a JSON array of body-composition readings to a RecyclerView of metric cards, one card per
 * array element. Each element is read for a "name" and a numeric "value". The name picks a display
 * title and a unit format, and applyStatus picks a status word and color for the card's label. The
 * status cut points depend on the weight, gender, height and age passed to the constructor, so the
 * same reading can get different statuses for different people. setItems swaps the whole array,
 * getItemCount reports its length, and onBindViewHolder reads the element at the bound position.
 */
package com.cymeno.fitway.customer.bodycomposition;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.WeightSingleMetricCardBinding;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * There is a single view type: onCreateViewHolder ignores viewType, so every element is shown with
 * the same card layout whatever its name.
 */
public class BodyCompositionAdapter extends RecyclerView.Adapter<BodyCompositionAdapter.BodyCompositionViewHolder> {

    /**
     * Body weight from the constructor, kept boxed. The WEIGHT status compares this field rather
     * than the row's own value. BONEMASS and BMR use it to pick a band or compute a cutoff. Those
     * comparisons unbox it, so it must be non-null whenever such a row is bound.
     */
    private Double weight;
    /**
     * gender 1 selects the branches commented as male, and any other number selects the female
     * ones. height feeds the ideal-weight formulas and the MUSCLEMASS bands. age picks the BMR
     * formula and is the METABOLIC cut point.
     */
    private int height, gender, age;
    /**
     * Starts as an empty array, so getItemCount returns 0 before setItems is called. Each element
     * is expected to be a JSONObject holding a string "name" and a number "value".
     */
    private JSONArray items = new JSONArray();

    /**
     * Parameters arrive in the order weight, gender, height, age, which differs from the field
     * declaration order. gender and height are both ints, so swapping them at a call site still
     * compiles but produces the wrong statuses.
     */
    public BodyCompositionAdapter(Double weight, int gender, int height, int age) {
        this.weight = weight;
        this.gender = gender;
        this.height = height;
        this.age = age;
    }

    @NonNull
    @Override
    public BodyCompositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to itself when it lays
        // out the holder.
        WeightSingleMetricCardBinding binding = WeightSingleMetricCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BodyCompositionViewHolder(binding);
    }

    /**
     * Keeps the inflated card binding so onBindViewHolder can reach unitText, valueText and
     * labelText on each bind without looking the views up again.
     */
    class BodyCompositionViewHolder extends RecyclerView.ViewHolder {
        WeightSingleMetricCardBinding binding;

        BodyCompositionViewHolder(WeightSingleMetricCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Stores the caller's array reference rather than a copy, so later changes to that array
     * change what gets bound. Passing null makes getItemCount throw, because it calls length() on
     * this field.
     */
    public void setItems(JSONArray items) {
        this.items = items;
    }

    /**
     * All three card texts come from the one element at this position. unitText and valueText are
     * set directly here, and labelText is set inside applyStatus.
     */
    @Override
    public void onBindViewHolder(@NonNull BodyCompositionViewHolder holder, int position) {
        try {
            // position indexes straight into the array, so the array length and getItemCount must
            // agree. A non-object element, or a missing "name" or "value", throws JSONException
            // here or on the lines below.
            JSONObject jsonObject = items.getJSONObject(position);
            // unitText receives the metric's display title, not a unit; the unit is appended to
            // the value text by formatValue. getMetricLabel and formatValue match the name exactly
            // as stored, while applyStatus upper-cases it. So a lower-case name such as "bmi"
            // shows "Unknown" and the bare number, yet still gets a BMI status.
            holder.binding.unitText.setText(getMetricLabel(jsonObject.getString("name")));
            // The number is first passed through DateUtils2.roundTo with 1 and turned into a
            // string. formatValue therefore receives text, and parses it back with Double.valueOf
            // wherever it needs a whole number or a second rounding.
            holder.binding.valueText.setText(formatValue(jsonObject.getString("name"), String.valueOf(DateUtils2.roundTo(jsonObject.getDouble("value"), 1))));

            // The value from getDouble goes here as it was read, not the rounded text, so statuses
            // are judged on the stored number.
            applyStatus(jsonObject.getString("name"), jsonObject.getDouble("value"), holder.binding.labelText);

        } catch (JSONException e) {
            // On a JSON error the exception is only printed. Any views not yet set keep what a
            // recycled holder showed before, and the other rows still bind normally.
            e.printStackTrace();
        }
    }

    /**
     * Maps a metric key to its card title. Matching is case-sensitive.
     */
    private String getMetricLabel(String metric) {
        switch (metric) {
            case "WEIGHT":
                return "Weight";
            case "HEARTRATE":
                return "Heart Rate";
            case "BMI":
                return "BMI";
            case "BODYFATRATE":
                return "Body Fat";
            case "SUBCUTANEOUSFAT":
                return "Subcutaneous Fat";
            case "VISCERALFAT":
                return "Visceral Fat";
            case "BODYWATERRATE":
                return "Body Water";
            case "MUSCLERATE":
                return "Skeletal Muscle";
            case "MUSCLEMASS":
                return "Muscle Mass";
            case "BONEMASS":
                return "Bone Mass";
            case "PROTEIN":
                return "Protein";
            case "BMR":
                return "BMR";
            case "METABOLIC":
                return "Metabolic Age";
            // Unlisted keys land here, and so do listed keys written in a different letter case.
            default:
                return "Unknown";
        }
    }

    /**
     * Appends the unit for each metric family: kg for the three mass metrics, bpm, percent, kcal,
     * or nothing. BMI, VISCERALFAT, METABOLIC and unknown names get no unit. value must parse as a
     * double in every case that calls Double.valueOf.
     */
    private String formatValue(String metric, String value) {
        switch (metric) {
            case "WEIGHT":
            case "BONEMASS":
            case "MUSCLEMASS":
                return value + " kg";

            case "HEARTRATE":
                // Math.round returns a long, so the rate shows with no decimal point. For example
                // "72.5" becomes 73 bpm and "72.4" becomes 72 bpm.
                return Math.round(Double.valueOf(value)) + " bpm";

            case "BMI":
                return value;

            case "BODYFATRATE":
            case "SUBCUTANEOUSFAT":
            case "MUSCLERATE":
            case "PROTEIN":
            case "BODYWATERRATE":
                // The string has already been through roundTo once; it is parsed and passed
                // through roundTo again before the percent sign is added.
                return DateUtils2.roundTo(Double.valueOf(value), 1) + " %";
            case "VISCERALFAT":
                // Visceral fat shows as a bare whole number with no unit.
                return String.valueOf(Math.round(Double.valueOf(value)));
            case "BMR":
                return Math.round(Double.valueOf(value)) + " kcal";
            // Metabolic age is shown as the rounded string, the same as the default case for
            // unlisted names.
            case "METABOLIC":
                return value;
            default:
                return value;
        }
    }

    /**
     * Writes a status word and a color into the card's label. The switch runs on the upper-cased
     * name, and each case tests its bands from lowest to highest, so the first matching branch
     * wins. A name with no case leaves the label as it was. At the one call site value comes from
     * getDouble, so it is not null there despite the annotation; every numeric comparison below
     * unboxes it.
     */
    private void applyStatus(@NonNull String name, @Nullable Double value, TextView textView) {
        // Both ideal weights are computed on every call, whatever the metric, though only the
        // WEIGHT case reads them. For height 170: female (170 * 1.37 - 110) * 0.45 = 55.305, and
        // male (170 - 80) * 0.70 = 63.0.
        double femaleIdealWeight = ((height * 1.37) - 110) * 0.45;
        // height is an int, so height - 80 is integer arithmetic; the result becomes a double only
        // when multiplied by 0.70.
        double maleIdealWeight = (height - 80) * 0.70;
        switch (name.toUpperCase()) {
            case "WEIGHT":
                // Five bands are set around the ideal weight. At or below 80% is Underweight.
                // 80-90% and 90-110% both read Normal, in two greens. 110-120% is Overweight, and
                // 120% and up is Obesity. With the male ideal of 63.0 the cuts are 50.4, 56.7,
                // 69.3 and 75.6. A weight of 70 reads Overweight, and exactly 50.4 reads
                // Underweight because the first test uses <=.
                if (gender == 1) { //male
                    if (weight <= (maleIdealWeight * 0.8)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Underweight");
                    } else if (weight >= (maleIdealWeight * 0.8) && weight < (maleIdealWeight * 0.9)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Normal");
                    } else if (weight >= (maleIdealWeight * 0.9) && weight < (maleIdealWeight * 1.1)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                        textView.setText("Normal");
                    } else if (weight >= (maleIdealWeight * 1.1) && weight < (maleIdealWeight * 1.2)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                        textView.setText("Overweight");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Obesity");
                    }
                } else { //female
                    // The same five bands as the male branch, scaled from femaleIdealWeight
                    // instead. With height 170 the cuts are about 44.2, 49.8, 60.8 and 66.4.
                    if (weight <= (femaleIdealWeight * 0.8)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Underweight");
                    } else if (weight >= (femaleIdealWeight * 0.8) && weight < (femaleIdealWeight * 0.9)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Normal");
                    } else if (weight >= (femaleIdealWeight * 0.9) && weight < (femaleIdealWeight * 1.1)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                        textView.setText("Normal");
                    } else if (weight >= (femaleIdealWeight * 1.1) && weight < (femaleIdealWeight * 1.2)) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                        textView.setText("Overweight");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Obesity");
                    }
                }
                break;
            case "HEARTRATE":
                // Heart rate depends on neither gender nor age. Below 60 is LOW, 60 up to 100 is
                // Normal, 100 up to 160 is High, and 160 or more is Too High. For example, 99.9
                // reads Normal and 100 reads High.
                if (value < 60) {
                    //LOW
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                    textView.setText("LOW");
                } else if (value >= 60 && value < 100) {
                    //NORMAL
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                    textView.setText("Normal");
                } else if (value >= 100 && value < 160) {
                    //HIGH
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                    textView.setText("High");
                } else {
                    //TOO HIGH
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                    textView.setText("Too High");
                }
                break;

            // BMI bands are split at 18.5, 25 and 30: 24.9 reads Normal, 25 reads Overweight, and
            // 30 or more falls to the final else as Obesity. The > 0 guard on the first test is
            // what lets zero and negative values reach the later <= 0 branch instead of being
            // called Underweight.
            case "BMI":
                // A value of 0 or below is a missing reading and shows "-".
                if (value < 18.5 && value > 0) {
                    //UNDERWEIGHT
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                    textView.setText("Underweight");
                } else if (value >= 18.5 && value < 25) {
                    //NORMAL
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                    textView.setText("Normal");
                } else if (value >= 25 && value < 30) {
                    //OVERWEIGHT
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                    textView.setText("Overweight");
                } else if (value <= 0) {
                    textView.setText("-");
                } else {
                    //OBESE
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                    textView.setText("Obesity");
                }
                break;

            // Body fat cuts sit 10 points higher in the female branch: male 11, 21 and 26, female
            // 21, 31 and 36. They give Low, Standard, High and Severely High. A male reading of 21
            // is High, while a female reading of 21 is Standard.
            case "BODYFATRATE":
                if (gender == 1) { //Male
                    if (value < 11) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value >= 11 && value < 21) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else if (value >= 21 && value < 26) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                        textView.setText("High");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Severely High");
                    }
                } else { //Female
                    if (value < 21) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value >= 21 && value < 31) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else if (value >= 31 && value < 36) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                        textView.setText("High");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Severely High");
                    }
                }
                break;

            // This metric has three bands only, with the female cuts again 10 points above the
            // male ones: 8.6 and 16.7 against 18.6 and 26.7. Anything at or above the upper cut
            // reads High in red.
            case "SUBCUTANEOUSFAT":
                if (gender == 1) { //Male
                    if (value < 8.6) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value >= 8.6 && value < 16.7) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("High");
                    }
                } else { //Female
                    if (value < 18.6) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value >= 18.6 && value < 26.7) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("High");
                    }
                }
                break;

            case "VISCERALFAT":
                // Values at or above 14 fall through to Very High. The displayed value is rounded
                // to a whole number, so that text can differ from the status.
                if (value <= 9) {
                    // Exactly 9 reads Low because the first test uses <=. 9.01 reads Standard, and
                    // 14 reads Very High.
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                    textView.setText("Low");
                } else if (value > 9 && value < 14) {
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                    textView.setText("Standard");
                } else {
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                    textView.setText("Very High");
                }
                break;

            // Body water shows only two words. Above the upper cut and between the cuts both read
            // Adequate, in two greens; at or below the lower cut reads Low. Male cuts are 65 and
            // 55, female 60 and 45. So exactly 55 reads Low for a male and Adequate for a female.
            case "BODYWATERRATE":
                if (gender == 1) { //male
                    if (value > 65) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                        textView.setText("Adequate");
                    } else if (value <= 65 && value > 55) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Adequate");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Low");
                    }

                } else { //female
                    if (value > 60) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                        textView.setText("Adequate");
                    } else if (value <= 60 && value > 45) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Adequate");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Low");
                    }
                }
                break;

            // Male Standard runs from 49 up to but not including 59. The female Standard range, 40
            // to 50, includes 50 because its upper test uses <=. So 50 reads Standard for a
            // female, and 59 reads Very High for a male.
            case "MUSCLERATE":
                if (gender == 1) { //male
                    if (value < 49) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value >= 49 && value < 59) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Very High");
                    }

                } else { //female
                    if (value < 40) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value >= 40 && value <= 50) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                        textView.setText("Very High");
                    }
                }
                break;

            // Muscle mass picks its band from the constructor height, not from the row. Male bands
            // split at heights 160 and 170, female at 150 and 160, each with its own Low and
            // Normal limits. The High color is not the same everywhere: red_A400 for males under
            // 160, red_A700 for the other male bands and for females under 150, and green_A700 for
            // the two taller female bands.
            case "MUSCLEMASS":
                if (gender == 1) { //male
                    if (height < 160) {
                        if (value < 38.5) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 38.5 && value < 46.5) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Normal");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A400));
                            textView.setText("High");
                        }
                    } else if (height < 170) {
                        // height is an int, so this band covers 160 through 169. In it, a reading
                        // of 50 reads Normal and 52.4 reads High.
                        if (value < 44) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 44 && value < 52.4) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Normal");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A700));
                            textView.setText("High");
                        }
                    } else {
                        if (value < 49.4) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 49.4 && value < 59.4) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Normal");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A700));
                            textView.setText("High");
                        }
                    }
                } else { //female
                    if (height < 150) {
                        if (value < 29.1) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 29.1 && value < 34.7) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Normal");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_A700));
                            textView.setText("High");
                        }
                    } else if (height < 160) {
                        if (value < 32.9) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 32.9 && value < 37.5) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Normal");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("High");
                        }
                    } else {
                        if (value < 36.5) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 36.5 && value < 42.5) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Normal");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("High");
                        }
                    }
                }
                break;

            // Bone mass bands are chosen by the constructor weight. Male bands are below 60, 60 up
            // to 75, and 75 or more; female bands are below 45, 45 up to 60, and 60 or more. Only
            // Low and Standard are shown: readings at or above a band's upper cut still read
            // Standard, in the darker green.
            case "BONEMASS":
                if (gender == 1) { //male
                    if (weight < 60) {
                        if (value < 2.3) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 2.3 && value < 2.7) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("Standard");
                        }

                    } else if (weight >= 60 && weight < 75) {
                        // For a male weighing 70, a reading of 2.6 shows Low, 2.9 shows Standard
                        // in the lighter green, and 3.2 shows Standard in the darker green.
                        if (value < 2.7) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 2.7 && value < 3.1) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("Standard");
                        }
                    } else {
                        if (value < 3.0) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 3.0 && value < 3.4) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("Standard");
                        }
                    }
                } else { //female
                    if (weight < 45) {
                        if (value < 1.6) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 1.6 && value < 2.0) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("Standard");
                        }

                    } else if (weight >= 45 && weight < 60) {
                        if (value < 2.0) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 2.0 && value < 2.4) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("Standard");
                        }
                    } else {
                        if (value < 2.3) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                            textView.setText("Low");
                        } else if (value >= 2.3 && value < 2.7) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                            textView.setText("Standard");
                        }
                    }
                }
                break;

            // Both gender branches use the same cuts, 16 and 18, so gender does not change the
            // protein status. For example, 17 reads Standard and 18.5 reads Adequate.
            case "PROTEIN":
                if (gender == 1) { //male
                    // A value at or below the lower cut reads "Low", and a value above the upper
                    // cut reads "Adequate".
                    if (value <= 16) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value <= 18 && value > 16) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                        textView.setText("Adequate");
                    }
                } else { //female
                    if (value <= 16) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.blue_A400));
                        textView.setText("Low");
                    } else if (value <= 18 && value > 16) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                        textView.setText("Standard");
                    } else {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A700));
                        textView.setText("Adequate");
                    }
                }
                break;

            case "BMR":
                // The age bands start at 18, 30 and 50, each running up to the next start, the
                // last ending before 69. Ages under 18 and 69+ use the final else.
                // That else reuses the 50-69 formula.
                if (gender == 1) { //male
                    if (age >= 18 && age < 30) {
                        // Each age band compares the reading with a weight-based cutoff: a
                        // coefficient times weight, plus a constant. A reading at or above the
                        // cutoff reads Adequate in orange; below it reads Standard in green. For a
                        // male aged 25 weighing 70 the cutoff is 14.5 * 70 + 645 = 1660, so 1700
                        // reads Adequate and 1600 reads Standard.
                        if (value >= (14.5 * weight) + 645) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    } else if (age >= 30 && age < 50) {
                        if (value >= (10.9 * weight) + 833) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    } else if (age >= 50 && age < 69) {
                        if (value >= (12.6 * weight) + 463) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    } else {
                        if (value >= (12.6 * weight) + 463) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    }
                } else { //female
                    if (age >= 18 && age < 30) {
                        if (value >= (14.0 * weight) + 471) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    } else if (age >= 30 && age < 50) {
                        // Female bands use their own coefficients and constants. For a woman aged
                        // 40 weighing 60, this band's cutoff is 8.3 * 60 + 788 = 1286.
                        if (value >= (8.3 * weight) + 788) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    } else if (age >= 50 && age < 69) {
                        if (value >= (10.0 * weight) + 565) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    } else {
                        if (value >= (10.0 * weight) + 565) {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                            textView.setText("Adequate");
                        } else {
                            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                            textView.setText("Standard");
                        }
                    }
                }
                break;

            case "METABOLIC":
                // The cut point is the constructor age.
                if (value <= age) {
                    // A metabolic age equal to the actual age counts as Younger because the test
                    // uses <=. With age 35, a reading of 35 shows Younger and 35.5 shows Older.
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green_A400));
                    textView.setText("Younger");
                } else {
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_A400));
                    textView.setText("Older");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the length of whichever array setItems stored last, or of the initial empty array.
        return items.length();
    }
}
