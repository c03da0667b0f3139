/*
 * Shows a list of body-composition measurements in a RecyclerView, one row each, with a title, a
 * value text with units, a coloured divider and an arrow for change. For each row,
 * onBindViewHolder picks the divider colour by testing the value against ranges. The ranges depend
 * on the profile's gender (1 selects one set, any other value the other), its height, the WEIGHT
 * value found in the list, or the age worked out from the date of birth. The arrow compares the
 * value with the entry of the same name in previousValues. Gender and height are read once in the
 * constructor, while updateData can replace the list and the map. Tapping a row hands its
 * measurement to the ResultListener.
 */
package com.cymeno.fitway.customer.bodycomposition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.binding.WeightMeasureItemBinding;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.model.Measurement2;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.ResultListener;
import com.cymeno.fitway.mycfitness.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeightAdapter extends RecyclerView.Adapter<WeightAdapter.ViewHolder> {

    /**
     * Measurements shown in list order, one row per item. findWeight also searches it when a row's
     * ranges depend on weight. updateData replaces it.
     */
    private List<Measurement2> items;
    /**
     * Earlier values keyed by measurement name exactly as stored, without upper-casing, used only
     * to choose the up or down arrow. It must not be null, since onBindViewHolder calls isEmpty on
     * it.
     */
    private HashMap<String, String> previousValues;
    /**
     * Kept so that BMR and METABOLICAGE rows can read the date of birth on each bind.
     */
    private UserProfile2 profile;
    /**
     * Copied from the profile once at construction and never refreshed, not even by updateData.
     * The value 1 selects the first range set in every case that splits by gender, and any other
     * value selects the second.
     */
    private int gender;
    /**
     * Copied once at construction. It feeds both ideal-weight formulas and chooses the muscle mass
     * band, where it is compared with 150, 160 and 170.
     */
    private int height;
    /**
     * Value of the WEIGHT row. WEIGHT rows record it when bound, and BONEMASS and BMR rows reload
     * it from the WEIGHT item in the list before use; it is 0 when the list has no WEIGHT item. It
     * is shared by every row.
     */
    private double lastValue;
    /**
     * Called with the row's Measurement2 when the row is tapped.
     */
    private ResultListener clickHandler;
    Context context;

    /**
     * The profile must be non-null, because gender and height are read from it here. Later changes
     * to the profile's gender or height never reach this adapter.
     */
    public WeightAdapter(List<Measurement2> items, UserProfile2 profile, HashMap<String, String> previousValues, ResultListener clickHandler, WeightActivity context) {

        this.items = items;
        this.profile = profile;
        this.gender = profile.getGender();
        this.height = profile.getHeight();
        this.previousValues = previousValues;
        this.clickHandler = clickHandler;
        this.context = context;
    }

   /**
    * Whole years from the given date to today. One year is subtracted when today's month and day
    * are earlier than the birth month and day. Example: born on day 200 of 1990, checked on day 150 of
    * 2024, gives 2024 - 1990 - 1 = 33. The month is passed straight to Calendar.set, which counts
    * months from zero.
    */
   private int calculateAge(int year, int month, int date) {
        // Both calendars start at the current moment. set changes only year, month and day, so the
        // time of day stays the same in both.
        final Calendar DOB = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();

        DOB.set(year, month, date);

        int age = today.get(Calendar.YEAR) - DOB.get(Calendar.YEAR);

        // This compares month and day, not day-of-year numbers, which differ by one after
        // February in a leap year.
        if (today.get(Calendar.MONTH) < DOB.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == DOB.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < DOB.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Value of the first WEIGHT item in the list, or 0 when there is none.
     */
    private double findWeight() {
        for (Measurement2 m : items) {
            // The match ignores case, like the upper-cased switch in onBindViewHolder. Only the
            // first WEIGHT item counts.
            if ("WEIGHT".equalsIgnoreCase(m.getName())) {
                // The value string must be numeric, or Double.parseDouble throws
                // NumberFormatException and the bind that called this fails.
                return Double.parseDouble(m.getValue());
            }
        }
        return 0;
    }

    /**
     * Maps an upper-cased measurement key to the row title. Callers pass the upper-cased name, so
     * the case labels must stay upper case. Any key not listed, such as a new measurement type, is
     * shown as it is.
     */
    private String getDisplayName(String name) {
        switch (name) {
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
            case "METABOLICAGE":
                return "Metabolic Age";
            default:
                return name;

        }
    }

    /**
     * Builds the value text with its unit. Weight-type values keep their original string and get "
     * kg". Percent values go through DateUtils2.roundTo with one decimal place. VISCERALFAT,
     * HEARTRATE and BMR are rounded to a whole number, so BMR "1523.6" becomes "1524 kcal".
     * Double.valueOf throws on non-numeric input.
     */
    private String formatValue(String name, String value) {
        switch (name) {
            case "WEIGHT":
            case "MUSCLEMASS":
            case "BONEMASS":
                return value + " kg";
            case "MUSCLERATE":
            case "BODYWATERRATE":
            case "PROTEIN":
            case "BODYFATRATE":
            case "SUBCUTANEOUSFAT":
                return DateUtils2.roundTo(Double.valueOf(value), 1) + " %";
            case "VISCERALFAT":
                return String.valueOf(Math.round(Double.valueOf(value)));
            case "HEARTRATE":
                return Math.round(Double.valueOf(value)) + " bpm";
            case "BMR":
                return Math.round(Double.valueOf(value)) + " kcal";
            // BMI and any name not listed above, METABOLICAGE among them, fall through to default
            // and are shown exactly as given.
            case "BMI":
            case "METABOLIC":
            default:
                return value;

        }
    }


    /**
     * There is one view type. attachToRoot is false because the RecyclerView adds the item view to
     * the parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WeightMeasureItemBinding binding = WeightMeasureItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new ViewHolder(binding);
    }

    /**
     * Sets the divider colour first, then the arrow, the click listener and the two texts. Every
     * branch of the switch sets a colour, so a recycled row never keeps the colour of the row it
     * showed before. Every branch also parses the value as a double, so a non-numeric value throws
     * during binding.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Stays 0 unless the gender-1 WEIGHT branch computes it.
        double maleIdealWeight = 0;
        // Ideal weight for the second gender, worked out on every bind even when unused. For
        // height 165: 1.37 × 165 = 226.05, minus 110 gives 116.05, times 0.45 gives about 52.2.
        double idealWeight = 0.45 * (1.37 * height - 110);

        Measurement2 currentMeasurement = items.get(position);
        // Upper-cased so that names stored in lower or mixed case still reach their case. The
        // previousValues lookup further down uses the name without upper-casing.
        String param = currentMeasurement.getName().toUpperCase();

        switch (param) {
            case "WEIGHT":

                // Weight is coloured by its ratio to the ideal weight: at most 80% blue, below 90%
                // green_A400, below 110% green_A700, below 120% orange, otherwise red.
                if (gender == 1) {

                    // For height 180 this gives 0.7 × 100 = 70. A weight of 75 is below 1.1 × 70 =
                    // 77, so the row is green_A700. A weight of 56 is exactly 0.8 × 70, so it is
                    // blue.
                    maleIdealWeight = 0.7 * (height - 80);
                    double currentWeight = Double.parseDouble(currentMeasurement.getValue());
                    // Kept in the shared field, though the bone mass and BMR rows reload it
                    // through findWeight anyway.
                    lastValue = currentWeight;

                    if (currentWeight <= 0.8 * maleIdealWeight) {

                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));

                    } else if (currentWeight < 0.9 * maleIdealWeight) {


                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));


                    } else if (currentWeight < 1.1 * maleIdealWeight) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                    } else if (currentWeight < 1.2 * maleIdealWeight) {

                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                    } else {

                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));

                    }
                } else {

                    // Same bands against idealWeight. For height 165 the ideal is about 52.2. A
                    // weight of 60 is above 1.1 × 52.2 ≈ 57.4 and below 1.2 × 52.2 ≈ 62.7, so it
                    // is orange.
                    double currentWeight = Double.parseDouble(currentMeasurement.getValue());
                    lastValue = currentWeight;

                    if (currentWeight <= 0.8 * idealWeight) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (currentWeight < 0.9 * idealWeight) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else if (currentWeight < 1.1 * idealWeight) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                    } else if (currentWeight < 1.2 * idealWeight) {

                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));

                    }
                }

                break;
            case "BMI":
                // A BMI of 0 or below fails both the first and the second test, so it is coloured
                // red. At the upper edge, 24.9 is green and 25 is red.
                double currentBmi = Double.parseDouble(currentMeasurement.getValue());
                if (currentBmi < 18.5 && currentBmi > 0) {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                } else if (currentBmi >= 18.5 && currentBmi < 25) {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                } else {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                }
                break;
            case "BODYFATRATE":
                // Each band includes its lower bound. For gender 1, 21 falls in the orange band
                // and 26 is red. For the other gender, 31 is orange.
                double currentBodyFat = Double.parseDouble(items.get(position).getValue());

                if (gender == 1) {

                    if (currentBodyFat < 11) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (currentBodyFat >= 11 && currentBodyFat < 21) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else if (currentBodyFat >= 21 && currentBodyFat < 26) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                } else {

                    if (currentBodyFat < 21) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));

                    } else if (currentBodyFat >= 21 && currentBodyFat < 31) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else if (currentBodyFat >= 31 && currentBodyFat < 36) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                    } else {

                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));

                    }
                }
                break;
            case "SUBCUTANEOUSFAT":
                // Green includes the lower bound and excludes the upper one. For gender 1, 8.6 is
                // green and 16.7 is red. There is no orange band here.
                double subcutaneousFat = Double.parseDouble(items.get(position).getValue());

                if (gender == 1) {

                    if (subcutaneousFat < 8.6) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (subcutaneousFat >= 8.6 && subcutaneousFat < 16.7) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                } else {

                    if (subcutaneousFat < 18.6) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (subcutaneousFat >= 18.6 && subcutaneousFat < 26.7) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                }
                break;
            case "VISCERALFAT":
                // Values up to and including 9.0 are green, above 9.0 and below 14 orange, and 14
                // or more red. For example 9.5 is orange.
                double visceralFat = Double.parseDouble(items.get(position).getValue());

                if (visceralFat <= 9.0) {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                } else if (visceralFat > 9.0 && visceralFat < 14) {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                } else {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                }
                break;

            case "BODYWATERRATE":
                // Here higher values get green_A700. Each lower bound is exclusive: for gender 1,
                // 65 is green_A400 and 55 is red, and for the other gender 45 is red.
                double bodyWaterRate = Double.parseDouble(items.get(position).getValue());

                if (gender == 1) {

                    if (bodyWaterRate > 65) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                    } else if (bodyWaterRate <= 65 && bodyWaterRate > 55) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                } else {
                    if (bodyWaterRate > 60) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                    } else if (bodyWaterRate <= 60 && bodyWaterRate > 45) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                }
                break;
            case "MUSCLERATE":
                // For gender 1, 59 is red. For the other gender, 50 itself is still green because
                // that test uses <=.
                double muscleRate = Double.parseDouble(items.get(position).getValue());

                if (gender == 1) {

                    if (muscleRate < 49) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (muscleRate >= 49 && muscleRate < 59) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                } else {

                    if (muscleRate < 40) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (muscleRate >= 40 && muscleRate <= 50) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                    }
                }
                break;

            case "MUSCLEMASS":
                // Height first picks one of three bands. For gender 1 these are below 160, 160 to
                // below 170, and from 170. For the other gender they are below 150, 150 to below
                // 160, and from 160. Example: gender 1, height 165, muscle mass 50 gives 44 ≤ 50 <
                // 52.4, so green_A400. The colour above the green band differs between branches.
                double muscleMass = Double.parseDouble(items.get(position).getValue());
                if (gender == 1) {

                    if (height < 160) {
                        if (muscleMass < 38.5) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (muscleMass >= 38.5 && muscleMass < 46.5) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_400));
                        }
                    } else if (height < 170) {
                        if (muscleMass < 44) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (muscleMass >= 44 && muscleMass < 52.4) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_A700));
                        }
                    } else {

                        if (muscleMass < 49.4) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (muscleMass >= 49.4 && muscleMass < 59.4) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_A700));
                        }
                    }
                } else {

                    if (height < 150) {
                        if (muscleMass < 29.1) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (muscleMass >= 29.1 && muscleMass < 34.7) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_A700));
                        }
                    } else if (height < 160) {
                        if (muscleMass < 32.9) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (muscleMass >= 32.9 && muscleMass < 37.5) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    } else {
                        if (muscleMass < 36.5) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (muscleMass >= 36.5 && muscleMass < 42.5) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    }
                }
                break;
            case "BONEMASS":
                // The value comes from the current item; lastValue is reloaded just below.
                double BoneMass = Double.parseDouble(items.get(position).getValue());
                // Reloaded from the list so the result does not depend on which rows RecyclerView
                // has bound, or in what order. Only the visible rows are bound, and the WEIGHT row
                // may not be one of them.
                lastValue = findWeight();
                if (gender == 1) {

                    // Bone mass ranges are chosen by the recorded weight, not by height. With no
                    // WEIGHT item in the list, lastValue is 0 and the lowest weight band is used.
                    if (lastValue < 60) {
                        // Example for gender 1: weight 70 picks the 60–75 band, where bone mass
                        // 3.0 is at least 2.7 and below 3.1, so green_A400. In every band, a value
                        // at or above the upper bound is green_A700.
                        if (BoneMass < 2.3) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (BoneMass >= 2.3 && BoneMass < 2.7) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    } else if (lastValue >= 60 && lastValue < 75) {
                        if (BoneMass < 2.7) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (BoneMass >= 2.7 && BoneMass < 3.1) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    } else {
                        if (BoneMass < 3.0) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (BoneMass >= 3.0 && BoneMass < 3.4) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    }
                } else {

                    // The second gender uses weight bands below 45, 45 to below 60, and from 60. A
                    // missing WEIGHT item (lastValue 0) picks the first band.
                    if (lastValue < 45) {
                        if (BoneMass < 1.6) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (BoneMass >= 1.6 && BoneMass < 2.0) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    } else if (lastValue >= 45 && lastValue < 60) {
                        if (BoneMass < 2.0) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (BoneMass >= 2.0 && BoneMass < 2.4) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    } else {
                        if (BoneMass < 2.3) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                        } else if (BoneMass >= 2.3 && BoneMass < 2.7) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                        }
                    }
                }
                break;
            case "PROTEIN":
                // Both genders share the same thresholds. For example, 16 is blue, 17 and 18 are
                // green_A400, and 18.1 is green_A700.
                double protein = Double.parseDouble(items.get(position).getValue());

                if (gender == 1) {
                    if (protein <= 16) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (protein <= 18 && protein > 16) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                    }
                } else {

                    if (protein <= 16) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.blue_A400));
                    } else if (protein <= 18 && protein > 16) {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                    } else {
                        holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A700));
                    }
                }
                break;


            case "BMR":

                // The limit is a × weight + b, with a and b chosen by gender and age band. A BMR
                // at or above the limit is orange and one below it green. With no WEIGHT item,
                // lastValue is 0 and the limit is just b.
                double BMR = Double.parseDouble(items.get(position).getValue());
                lastValue = findWeight();
                // Age is recomputed on every bind from the profile's date-of-birth year, month and
                // day, which go straight to calculateAge.
                int age = calculateAge(profile.getDateOfBirth().getYear(), profile.getDateOfBirth().getMonth(), profile.getDateOfBirth().getDay());
                if (gender == 1) {


                    // Only ages 18–29, 30–49 and 50–68 match the explicit bands. Every other age,
                    // under 18 or from 69, uses the last branch.
                    if (age >= 18 && age < 30) {


                        // Example: age 25, weight 70 gives 14.5 × 70 + 645 = 1660, so a BMR of
                        // 1700 is orange and 1600 green.
                        if (BMR >= (14.5 * lastValue) + 645) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }
                    } else if (age >= 30 && age < 50) {

                        if (BMR >= (10.9 * lastValue) + 833) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }
                    } else if (age >= 50 && age < 69) {

                        if (BMR >= (12.6 * lastValue) + 463) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }


                    } else {

                        // Same limit as the 50–68 band.
                        if (BMR >= (12.6 * lastValue) + 463) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }
                    }

                } else {


                    if (age >= 18 && age < 30) {


                        // Example for the second gender in the 30–49 band: weight 60 gives 8.3 ×
                        // 60 + 788 = 1286, which that branch compares with.
                        if (BMR >= (14 * lastValue) + 471) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }
                    } else if (age >= 30 && age < 50) {

                        if (BMR >= (8.3 * lastValue) + 788) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }
                    } else if (age >= 50 && age < 69) {

                        if (BMR >= (10 * lastValue) + 565) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }


                    } else {

                        // Same limit as the 50–68 band.
                        if (BMR >= (10 * lastValue) + 565) {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));

                        } else {
                            holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                        }
                    }
                }
                break;


            case "METABOLICAGE":

                // calculateAge below runs again for this row, so the comparison uses the current
                // date.
                double metabolicage = Double.parseDouble(items.get(position).getValue());
                // A metabolic age up to the profile's age is green, an older one orange.
                if (metabolicage <= calculateAge(profile.getDateOfBirth().getYear(), profile.getDateOfBirth().getMonth(), profile.getDateOfBirth().getDay())) {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                } else {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                }
                break;

            default:
                // Any other measurement is coloured like the metabolic age
                double metab = Double.parseDouble(items.get(position).getValue());
                // HEARTRATE has no case of its own and ends up here, so a heart rate of 72 is
                // green and one of 18 or less orange.
                if (metab > 18) {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_A400));
                } else {
                    holder.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.orange_400));
                }
                break;
        }


        // Any arrow from an earlier bind is cleared first. Arrows are drawn only when some
        // previous values exist and the row's name is stored.
        holder.binding.measureImage.setBackgroundResource(0);
        // Empty and null are handled separately: an empty map skips the lookup, and a name missing
        // from it gives null and no arrow.
        if (!previousValues.isEmpty()) {
            // Looked up with the stored name, not the upper-cased one, so the key's case must
            // match the item's name exactly.
            String value = previousValues.get(currentMeasurement.getName());
            if (value != null) {
                // When the values are equal no arrow is set here, so the row shows none.
                if (Double.parseDouble(value) < Double.parseDouble(currentMeasurement.getValue())) {
                    // The current value is larger, for example previous "70.0" and current "71.2",
                    // so the arrow points up.
                    holder.binding.measureImage.setBackgroundResource(R.drawable.ic_arrow_up);
                } else if (Double.parseDouble(value) > Double.parseDouble(currentMeasurement.getValue())) {
                    // The current value is smaller, so the arrow points down.
                    holder.binding.measureImage.setBackgroundResource(R.drawable.ic_arrow_down);
                }

            }
        }

        // Each bind replaces the earlier listener. The listener reads items at the position passed
        // to this bind, so it looks up the current list when tapped.
        holder.binding.getRoot().setOnClickListener((v) -> clickHandler.onResult(items.get(position)));
        // Uses the same upper-cased name as the switch, so the unit matches the case that picked
        // the colour.
        holder.binding.measureValue.setText(
                formatValue(currentMeasurement.getName().toUpperCase(), currentMeasurement.getValue()));
        holder.binding.measureTitle.setText(getDisplayName(currentMeasurement.getName().toUpperCase()));


    }

    /**
     * Swaps in a new list and map but calls no notify method itself, so rows already shown keep
     * their content until RecyclerView rebinds them. Gender, height and profile keep their
     * constructor values.
     */
    public void updateData(List<Measurement2> items, HashMap<String, String> previousValues, WeightActivity context) {
        this.items = items;
        this.previousValues = previousValues;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One row per list item; an empty list gives no rows.
        return items.size();
    }

    /**
     * Keeps the generated binding so that binding reaches divider, measureImage, measureValue and
     * measureTitle directly. It is an inner class, so each holder also keeps a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        WeightMeasureItemBinding binding;

        public ViewHolder(WeightMeasureItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
