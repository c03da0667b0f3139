/*
 * Binds a JSON array of body-composition readings to metric cards in a RecyclerView, one card per
 * array entry, each entry carrying a "name" code and a numeric "value". For each row,
 * onBindViewHolder builds a display label, a reading with its unit, a status word coloured by
 * applyStatusStyle, and a signed difference from the matching entry of the reference array found
 * by computeDelta. The weight, gender, height and age given to the constructor stay fixed for the
 * adapter's life and choose the cut-offs for several statuses. setReferenceData must be called
 * before any row binds, and setMetrics replaces the rows shown.
 */
package com.cymeno.fitway.customer.bodycomposition;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.WeightCompareMetricCardBinding;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter copies neither JSONArray: it reads whichever arrays were last assigned, so edits
 * made to them show up the next time a card is bound.
 */
public class BodyMetricAdapter extends RecyclerView.Adapter<BodyMetricAdapter.MetricViewHolder> {

    /**
     * Stays null until setReferenceData runs; computeDelta calls length() on it, so binding a row
     * before then throws a NullPointerException, which the JSONException handlers do not catch.
     */
    private JSONArray referenceData;
    /**
     * Starts as an empty array so getItemCount returns 0 until setMetrics supplies rows.
     */
    private JSONArray metrics = new JSONArray();
    /**
     * The constructor weight, not a row's reading, drives the WEIGHT status, picks the BONEMASS
     * band and scales every BMR threshold.
     */
    private Double weight;
    /**
     * Feeds both ideal-weight formulas and picks the MUSCLEMASS height band.
     */
    private int height;
    /**
     * A value of 1 selects the male cut-offs; every other value, including 0, takes the female
     * branch of each test.
     */
    private int gender;
    /**
     * Compared directly with the METABOLIC reading and used to pick the BMR age group.
     */
    private int age;

    /**
     * Arguments come in the order weight, gender, height, age, which differs from the field order,
     * so callers passing the three ints must keep gender ahead of height.
     */
    public BodyMetricAdapter(Double weight,int gender,int height,int age) {
        this.weight = weight;
        this.gender = gender;
        this.height = height;
        this.age = age;
    }

    /**
     * Finds the first reference entry with the same name and returns reference value minus
     * reading, passed through DateUtils2.roundTo with 1 and prefixed with "+" when positive. For
     * reference 72.0 and reading 70.5 the difference is 1.5, so the text is "+" followed by the
     * rounded 1.5; for reference 68.0 it is -2.5 and String.valueOf supplies the minus sign
     * itself. An exact zero difference gives "0".
     */
    private String computeDelta(String metricName, Double metricReading) {
        // The scan goes on past entries whose lookup throws, so a malformed entry only skips
        // itself and a later matching entry can still be used.
        for (int i = 0; i < this.referenceData.length(); i++) {
            try {
                // Matching ignores case here, unlike the case-sensitive switches in getMetricLabel
                // and formatMetricValue.
                if (this.referenceData.getJSONObject(i).getString("name").equalsIgnoreCase(metricName)) {
                    // Reference minus reading, so a reading below the reference gives a positive
                    // delta and one above it a negative delta.
                    final Double diff = this.referenceData.getJSONObject(i).getDouble("value") - metricReading;
                    // The sign test uses the unrounded difference, so 0.01 still takes the "+"
                    // branch, followed by whatever DateUtils2.roundTo returns for it.
                    if (diff > 0.0)
                        return "+" + DateUtils2.roundTo(diff, 1);
                    else if (diff < 0.0)
                        return String.valueOf(DateUtils2.roundTo(diff, 1));
                    else
                        return "0";
                }
            } catch (JSONException e) {
                // A failed lookup is printed and the loop moves to the next entry rather than
                // returning.
                e.printStackTrace();
            }
        }
        // Reached when no entry matches the name, including when referenceData is empty.
        return "-";
    }

    /**
     * Maps an upper-case metric code to the card's display label; the match is exact, so "weight"
     * in lower case falls to the default.
     */
    private String getMetricLabel(String metricName) {
        switch (metricName) {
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
            default:
                // Any unlisted code gets this label, while applyStatusStyle, which upper-cases the
                // code first, may still give the same row a status.
                return "Unknown";
        }
    }

    /**
     * Appends the unit for the code to a reading that onBindViewHolder has already passed through
     * DateUtils2.roundTo. Percentage codes are rounded again, and heart rate, BMR and visceral fat
     * become whole numbers through Math.round. Matching is case-sensitive, so an unlisted code
     * returns the reading unchanged.
     */
    private String formatMetricValue(String metricName, String metricReading) {
        switch (metricName) {
            case "WEIGHT":
            case "MUSCLEMASS":
            case "BONEMASS":
                // Mass readings keep the string exactly as given, so their decimals are whatever
                // the earlier rounding produced.
                return metricReading + " kg";
            case "BODYFATRATE":
            case "SUBCUTANEOUSFAT":
            case "PROTEIN":
            case "BODYWATERRATE":
            case "MUSCLERATE":
                // Double.valueOf re-parses the string here, so these codes, unlike the mass codes,
                // need numeric text.
                return DateUtils2.roundTo(Double.valueOf(metricReading), 1) + " %";
            case "HEARTRATE":
                // Math.round on a double returns a long, so 72.6 becomes 73 and shows as "73 bpm";
                // 72.5 also rounds up to 73.
                return Math.round(Double.valueOf(metricReading)) + " bpm";
            case "BMR":
                // Same whole-number rounding: 1523.4 shows as "1523 kcal".
                return Math.round(Double.valueOf(metricReading)) + " kcal";
            case "VISCERALFAT":
                // Visceral fat shows as a bare whole number with no unit, so 9.6 becomes "10".
                return String.valueOf(Math.round(Double.valueOf(metricReading)));
            case "BMI":
            case "METABOLIC":
            default:
                // BMI, metabolic age and any unknown code pass through with no unit.
                return metricReading;
        }
    }

    // Sets the status text and color of metricValueText for the given metric reading
    private void applyStatusStyle(String metricName, Double metricReading, TextView metricValueText) {
        // Both ideal weights take height in centimetres. For a height of 170, femaleIdealWeight is
        // (232.9 - 110) * 0.45 ≈ 55.3 and maleIdealWeight is 90 * 0.7 = 63. Male rows use the
        // second value and all other rows use the first.
        double femaleIdealWeight = (this.height * 1.37 - 110) * 0.45;
        double maleIdealWeight = (this.height - 80) * 0.7;
        // The code is upper-cased before matching, so any casing gets a status; a code matching no
        // case leaves the text and colour untouched, which in a recycled card means those of the
        // row it showed before.
        switch (metricName.toUpperCase()) {
            case "WEIGHT":
                if (gender == 1) { // MALE
                    // The weight bands compare the weight passed to the constructor, not the row's
                    // reading. With maleIdealWeight = 63, the male cut-offs are 50.4, 56.7, 69.3
                    // and 75.6 kg.
                    if (this.weight <= 0.8 * maleIdealWeight) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Underweight");
                    } else if (this.weight < 0.9 * maleIdealWeight) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Normal");
                    } else if (this.weight < 1.1 * maleIdealWeight) {
                        // Weights from 0.9 up to just under 1.1 times the ideal also read "Normal"
                        // but in green_A700, so the two Normal bands differ only in colour.
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                        metricValueText.setText("Normal");
                    } else if (this.weight < maleIdealWeight * 1.2) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                        metricValueText.setText("Overweight");
                    } else {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Obesity");
                    }
                } else { // FEMALE
                    // The female bands scale femaleIdealWeight the same way; for a height of 170
                    // it is about 55.3, giving cut-offs near 44.2, 49.8, 60.8 and 66.4. Only the
                    // first test uses <=, so a weight exactly 0.9 times the ideal lands in the
                    // green_A700 Normal band.
                    if (this.weight <= 0.8 * femaleIdealWeight) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Underweight");
                    } else if (this.weight < 0.9 * femaleIdealWeight) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Normal");
                    } else if (this.weight < 1.1 * femaleIdealWeight) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                        metricValueText.setText("Normal");
                    } else if (this.weight < 1.2 * femaleIdealWeight) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                        metricValueText.setText("Overweight");
                    } else {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Obesity");
                    }
                }
                break;
            case "VISCERALFAT":
                // SCALE: <= 9 = Low, above 9 to under 14 = Standard, else Very High
                if (metricReading <= 9.0) {
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                    metricValueText.setText("Low");
                } else if (metricReading > 9.0 && metricReading < 14.0) {
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                    metricValueText.setText("Standard");
                } else {
                    // The upper cut-off is exclusive, so a reading of exactly 14.0 already reads
                    // "Very High".
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                    metricValueText.setText("Very High");
                }
                break;
            // SUBCUTANEOUSFAT
            case "SUBCUTANEOUSFAT":
                // Both sexes get a Standard range 8.1 wide, the female one set 10 points higher,
                // so a reading of 17.0 is High for a male and Low for a female.
                if (gender == 1) { // MALE
                    if (metricReading < 8.6) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading >= 8.6 && metricReading < 16.7) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("High");
                    }
                } else { // FEMALE
                    if (metricReading < 18.6) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading >= 18.6 && metricReading < 26.7) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("High");
                    }
                }
                break;
            case "BODYFATRATE":
                // Four bands, each female cut-off 10 points above the male one (11, 21, 26 against
                // 21, 31, 36); a reading of 25.0 is High for a male but Standard for a female.
                if (gender == 1) { // MALE
                    if (metricReading < 11) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading >= 11.0 && metricReading < 21.0) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else if (metricReading >= 21.0 && metricReading < 26.0) { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                        metricValueText.setText("High");
                    } else { // Too High
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Severely High");
                    }
                } else { // FEMALE
                    if (metricReading < 21) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading >= 21.0 && metricReading < 31.0) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else if (metricReading >= 31.0 && metricReading < 36.0) { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                        metricValueText.setText("High");
                    } else { // Too High
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Severely High");
                    }
                }
                break;
            case "BMI":
                // The > 0 guard keeps zero and negative readings out of Underweight; they match
                // none of the next two ranges either and reach the no-reading branch.
                if (metricReading < 18.5 && metricReading > 0) { // LOW
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                    metricValueText.setText("Underweight");
                } else if (metricReading >= 18.5 && metricReading < 25.0) { // OPTIMAL
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                    metricValueText.setText("Normal");
                } else if (metricReading >= 25.0 && metricReading < 30.0) { // HIGH
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                    metricValueText.setText("Overweight");
                } else if (metricReading <= 0) { // NO READING
                    // Only the text is set here, so the colour from an earlier binding of this
                    // card stays.
                    metricValueText.setText("-");
                } else { // Too High
                    // Readings of 30.0 and above, such as 31.2, read "Obesity".
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                    metricValueText.setText("Obesity");
                }
                break;
            case "BODYWATERRATE":
                // Both upper bands read "Adequate" and differ only in colour; a male needs more
                // than 55 and a female more than 45 to avoid "Low", so 50 is Low for a male and
                // Adequate for a female.
                if (gender == 1) { // MALE
                    if (metricReading > 65) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                        metricValueText.setText("Adequate");
                    } else if (metricReading <= 65 && metricReading > 55) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Adequate");
                    } else { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Low");
                    }
                } else { // FEMALE
                    if (metricReading > 60) {
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                        metricValueText.setText("Adequate");
                    } else if (metricReading <= 60 && metricReading > 45) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Adequate");
                    } else { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Low");
                    }
                }
                break;
            case "MUSCLERATE":
                // Male Standard runs from 49 up to but not including 59, so 59.0 already reads
                // "Very High".
                if (gender == 1) { // MALE
                    if (metricReading < 49) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading >= 49 && metricReading < 59) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Very High");
                    }
                } else { // FMALE
                    // The female Standard range includes 50 itself because of the <= test, so 50.0
                    // reads Standard and 50.1 Very High.
                    if (metricReading < 40) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading >= 40 && metricReading <= 50) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                        metricValueText.setText("Very High");
                    }
                }
                break;
            // The band is picked by the constructor height, not the reading: male rows split at
            // 160 and 170, each band with its own Low and Normal cut-offs. For a male 175 tall,
            // 55.0 falls between 49.4 and 59.4 and reads Normal.
            case "MUSCLEMASS":
                if (gender == 1) {
                    if (this.height < 160) {
                        if (metricReading < 38.5) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 38.5 && metricReading < 46.5) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Normal");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                            metricValueText.setText("High");
                        }
                    } else if (this.height < 170) {
                        if (metricReading < 44.0) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 44.0 && metricReading < 52.4) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Normal");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A700));
                            metricValueText.setText("High");
                        }
                    } else {
                        if (metricReading < 49.4) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 49.4 && metricReading < 59.4) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Normal");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A700));
                            metricValueText.setText("High");
                        }
                    }
                } else { // FEMALE
                    // Female heights split at 150 and 160. High is red_A700 below 150 but
                    // green_A700 in the two taller bands, while male High is red_A400 below 160
                    // and red_A700 above.
                    if (this.height < 150) {
                        if (metricReading < 29.1) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 29.1 && metricReading < 34.7) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Normal");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A700));
                            metricValueText.setText("High");
                        }
                    } else if (this.height < 160) {
                        if (metricReading < 32.9) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 32.9 && metricReading < 37.5) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Normal");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("High");
                        }
                    } else {
                        if (metricReading < 36.5) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 36.5 && metricReading < 42.5) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Normal");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("High");
                        }
                    }
                }
                break;
            // Bands are picked by the constructor weight: male below 60, 60 to under 75 and 75 up;
            // female below 45, 45 to under 60 and 60 up. Readings above the optimal range still
            // read "Standard", only in green_A700. For a female weighing 52, 1.9 is Low, 2.1
            // Standard in green_A400 and 2.5 Standard in green_A700.
            case "BONEMASS":
                if (gender == 1) {
                    if (this.weight < 60) {
                        if (metricReading < 2.3) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 2.3 && metricReading < 2.7) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("Standard");
                        }
                    } else if (this.weight >= 60 && this.weight < 75) {
                        if (metricReading < 2.7) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 2.7 && metricReading < 3.1) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("Standard");
                        }
                    } else {
                        if (metricReading < 3.0) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 3.0 && metricReading < 3.4) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("Standard");
                        }
                    }
                } else { // FEMALE
                    if (this.weight < 45) {
                        if (metricReading < 1.6) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 1.6 && metricReading < 2.0) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("Standard");
                        }
                    } else if (this.weight >= 45 && this.weight < 60) {
                        if (metricReading < 2.0) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 2.0 && metricReading < 2.4) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("Standard");
                        }
                    } else {
                        if (metricReading < 2.3) { // LOW
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                            metricValueText.setText("Low");
                        } else if (metricReading >= 2.3 && metricReading < 2.7) { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        } else { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                            metricValueText.setText("Standard");
                        }
                    }
                }
                break;
            // Both branches use identical cut-offs: 16 or less is Low, above 16 up to 18 Standard,
            // above 18 Adequate, so 16.0 reads Low and 18.0 Standard.
            case "PROTEIN":
                if (gender == 1) {
                    if (metricReading <= 16) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading <= 18 && metricReading > 16) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else { // HIGH
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                        metricValueText.setText("Adequate");
                    }
                } else { // FEMALE
                    if (metricReading <= 16) { // LOW
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                        metricValueText.setText("Low");
                    } else if (metricReading <= 18 && metricReading > 16) { // OPTIMAL
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                        metricValueText.setText("Standard");
                    } else { // Adequate
                        metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A700));
                        metricValueText.setText("Adequate");
                    }
                }
                break;
            case "METABOLIC":
                // A reading equal to the constructor age counts as Younger: for age 35, a reading
                // of 35 reads Younger and 35.5 Older.
                if (metricReading <= this.age) {
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                    metricValueText.setText("Younger");
                } else {
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                    metricValueText.setText("Older");
                }
                break;
            // Each branch builds a threshold from a constant plus weight times a factor, both
            // picked by gender and age group; a reading at or above it reads "Adequate" in
            // orange_A400 and anything lower reads "Standard" in green_A400.
            case "BMR":
                if (gender == 1) { // MALE
                    // Male groups are 18 to 29, 30 to 49, and every other age; under 18 and 50 and
                    // over share 463 + 12.6 × weight. For a 25-year-old weighing 70 the threshold
                    // is 645 + 1015 = 1660, so 1700 reads Adequate and 1600 Standard.
                    if (this.age >= 18 && this.age < 30) {
                        if (metricReading >= (645 + (this.weight * 14.5))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else {
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    } else if (this.age >= 30 && this.age < 50) {
                        if (metricReading >= (833 + (this.weight * 10.9))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else {
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    } else if (this.age >= 50 && this.age < 69) {
                        if (metricReading >= (463 + (this.weight * 12.6))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else {
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    } else {
                        if (metricReading >= (463 + (this.weight * 12.6))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    }
                } else { // FEMALE
                    // Female groups mirror the male ones, with under 18 and 50 and over sharing
                    // 565 + 10 × weight; for a 40-year-old weighing 60 the threshold is 788 + 498
                    // = 1286.
                    if (this.age >= 18 && this.age < 30) {
                        if (metricReading >= (471 + (this.weight * 14.0))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else {
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    } else if (this.age >= 30 && this.age < 50) {
                        if (metricReading >= (788 + (this.weight * 8.3))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else {
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    } else if (this.age >= 50 && this.age < 69) {
                        if (metricReading >= (565 + (this.weight * 10.0))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else {
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    } else {
                        if (metricReading >= (565 + (this.weight * 10.0))) { // HIGH
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                            metricValueText.setText("Adequate");
                        } else { // OPTIMAL
                            metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                            metricValueText.setText("Standard");
                        }
                    }
                }
                break;
            // Four fixed bands: under 60, 60 to under 100, 100 to under 160, and 160 up; 72 reads
            // Normal and 160 exactly reads Too High. The low status is written "LOW" in capitals,
            // unlike the other status words.
            case "HEARTRATE":
                if (metricReading < 60) { // LOW
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.blue_A400));
                    metricValueText.setText("LOW");
                } else if (metricReading >= 60 && metricReading < 100) { // OPTIMAL
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.green_A400));
                    metricValueText.setText("Normal");
                } else if (metricReading >= 100 && metricReading < 160) { // HIGH
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.orange_A400));
                    metricValueText.setText("High");
                } else { // Too High
                    metricValueText.setTextColor(androidx.core.content.ContextCompat.getColor(metricValueText.getContext(), R.color.red_A400));
                    metricValueText.setText("Too High");
                }
                break;
        }
    }

    /**
     * Fills the card's four views from the row's "name" and "value": label into deltaText,
     * formatted reading into unitText, status into valueText and delta into titleText. The shown
     * reading goes through DateUtils2.roundTo before formatting, while status and delta are
     * computed from the unrounded value.
     */
    @Override
    public void onBindViewHolder(@NonNull MetricViewHolder holder, int position) {
        try {
            // RecyclerView passes positions below getItemCount, which is the length of this same
            // array.
            JSONObject metric = this.metrics.getJSONObject(position);
            // A missing "name" throws here before any view is written, so the card keeps
            // everything from the row it showed before.
            holder.binding.deltaText.setText(getMetricLabel(metric.getString("name")));
            // A missing or non-numeric "value" throws at this point, after the label is set,
            // leaving the other three views as they were.
            holder.binding.unitText.setText(formatMetricValue(metric.getString("name"), String.valueOf(DateUtils2.roundTo(Double.valueOf(metric.getDouble("value")), 1))));
            applyStatusStyle(metric.getString("name"),metric.getDouble("value"),holder.binding.valueText);
            // computeDelta reads referenceData, so setReferenceData must have run by the time any
            // row binds.
            holder.binding.titleText.setText(computeDelta(metric.getString("name"), Double.valueOf(metric.getDouble("value"))));
        } catch (JSONException e) {
            // JSON errors are only printed; the card may be left partly filled and other rows
            // still bind as usual.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MetricViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the list itself; the
        // parent is still passed so the root's layout params are built for it.
        WeightCompareMetricCardBinding binding = WeightCompareMetricCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MetricViewHolder(binding);
    }

    /**
     * Each entry needs a "name" matching a row's code, in any case, and a numeric "value"; cards
     * already on screen keep their old delta text until bound again.
     */
    public void setReferenceData(JSONArray referenceData) {
        this.referenceData = referenceData;
    }

    /**
     * Swaps in the new array without notifying RecyclerView, so the caller must trigger a refresh,
     * such as notifyDataSetChanged, for the list to change.
     */
    public void setMetrics(JSONArray metrics) {
        this.metrics = metrics;
    }

    @Override
    public int getItemCount() {
        // One card per array entry; 0 before setMetrics because of the empty initial array.
        return this.metrics.length();
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter; it carries
     * only the generated binding for one card.
     */
    class MetricViewHolder extends RecyclerView.ViewHolder {
        WeightCompareMetricCardBinding binding;

        MetricViewHolder(@NonNull WeightCompareMetricCardBinding itemView) {
            // RecyclerView tracks the binding's root view, while the stored binding gives
            // onBindViewHolder typed access to the card's text views.
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
