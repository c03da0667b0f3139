// Stand-in for CountryCodePicker (com.rilixtech): a plain text view showing the chosen dialling code; a tap lists a few countries to choose from.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {
    /** {name code, dialling code, name} */
    private static final String[][] COUNTRIES = {
            {"IN", "91", "India"}, {"US", "1", "United States"}, {"GB", "44", "United Kingdom"},
            {"AE", "971", "United Arab Emirates"}, {"SA", "966", "Saudi Arabia"}, {"RU", "7", "Russia"},
            {"DE", "49", "Germany"}, {"FR", "33", "France"}, {"AU", "61", "Australia"}, {"SG", "65", "Singapore"},
    };
    private int selected;

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only the ten listed countries can be shown or chosen, far fewer than the library's full
     * list, and a locale not among them leaves India, the first row, selected.
     */
    private void init() {
        String country = Locale.getDefault().getCountry();
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][0].equals(country)) selected = i;
        }
        setGravity(Gravity.CENTER_VERTICAL);
        show();
        setOnClickListener(v -> {
            String[] names = new String[COUNTRIES.length];
            for (int i = 0; i < COUNTRIES.length; i++) names[i] = COUNTRIES[i][2] + " (+" + COUNTRIES[i][1] + ")";
            new AlertDialog.Builder(getContext())
                    .setItems(names, (dialog, which) -> {
                        selected = which;
                        show();
                    })
                    .show();
        });
    }

    private void show() {
        setText(getSelectedCountryNameCode() + " " + getSelectedCountryCodeWithPlus());
    }

    public String getSelectedCountryCode() {
        return COUNTRIES[selected][1];
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + getSelectedCountryCode();
    }

    public String getSelectedCountryNameCode() {
        return COUNTRIES[selected][0];
    }
}
