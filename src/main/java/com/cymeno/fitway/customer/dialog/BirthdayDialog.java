/*
 * Lets the user pick a day, month and year seeded from a BirthDate, then writes them into that
 * same BirthDate and hands it to the ItemCallback. onCreate inflates the binding that onStart then
 * fills, and onStart runs on each show, so the pickers are reset from the BirthDate every time.
 * Month and year changes call updateMaxDay to fit the day range to that month.
 */
package com.cymeno.fitway.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cymeno.fitway.customer.binding.AbstractSetDateBinding;
import com.cymeno.fitway.customer.callbacks.ItemCallback;
import com.cymeno.fitway.customer.model.BirthDate;

import java.util.Calendar;

public class BirthdayDialog extends Dialog {
    AbstractSetDateBinding binding;
    ItemCallback profile;
    BirthDate birthday;

    public BirthdayDialog(Context context, ItemCallback profile, BirthDate birthday) {
        super(context);
        this.profile = profile;
        this.birthday = birthday;
    }

    /**
     * Turns the 1-based month picker value into Calendar's 0-based month; for example, year 2023
     * with picker month 2 gives Calendar month 1 and a maximum of 28, while 2024 gives 29.
     */
    private void updateMaxDay() {
        int month = binding.monthPicker.getValue() - 1;
        int year = binding.yearPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        binding.dayPicker.setMaxValue(maxDay);
    }

    /**
     * The title is built from the stored BirthDate, not from the pickers, as day, short month name
     * and year.
     */
    private void showBirthday() {
        binding.titleText.setText("Date Of Birth : " + birthday.getDay() + " " + monthName(birthday.getMonth()) + " " + birthday.getYear());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AbstractSetDateBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBirthday();
        binding.confirmButton.setOnClickListener(view -> {
            // The BirthDate passed to the constructor is changed in place, so other holders of
            // that object see the new values.
            birthday.setDay(binding.dayPicker.getValue());
            birthday.setMonth(binding.monthPicker.getValue());
            birthday.setYear(binding.yearPicker.getValue());
            profile.onItem(birthday);
            dismiss();
        });

        // The maximum is raised before setValue so the stored day is not held back by earlier
        // bounds; updateMaxDay later narrows the range to the month's length.
        binding.dayPicker.setMaxValue(31);
        binding.dayPicker.setValue(birthday.getDay());
        binding.dayPicker.setMinValue(1);
        binding.dayPicker.setWrapSelectorWheel(false);

        binding.monthPicker.setMaxValue(12);
        binding.monthPicker.setValue(birthday.getMonth());
        binding.monthPicker.setMinValue(1);
        binding.monthPicker.setWrapSelectorWheel(false);
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
        binding.monthPicker.setDisplayedValues(months);
        binding.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateMaxDay());

        binding.yearPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        binding.yearPicker.setValue(birthday.getYear());
        binding.yearPicker.setMinValue(1920);
        binding.yearPicker.setWrapSelectorWheel(false);
        binding.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateMaxDay());
        // Called once here because NumberPicker value listeners fire on user changes, not on
        // setValue.
        updateMaxDay();
    }

    /**
     * Maps 1 to 12 to short names for the title; any other number returns null.
     */
    private String monthName(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sept";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
        }

        return null;
    }
}
