/*
 * Shows a date picker seeded from stored preferences and writes the chosen date into a
 * starting-date text view on the hosting activity. A stored picker mode of RD, FD or EMI decides
 * which of three text views gets the date. The date is rebuilt as day-month-year text, parsed, and
 * reformatted with a three-letter month name.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DF_DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the date stored in the preferences as the default date in the picker
        int year = mySharedPref.getPref(getActivity(),mySharedPref.CALENDAR_YEAR,0);
        // The stored month goes straight to DatePickerDialog, which counts months from 0, so it
        // must be saved zero-based. A missing value falls back to 0 for year, month and day alike.
        int month = mySharedPref.getPref(getActivity(),mySharedPref.CALENDAR_MONTH,0);
        int day = mySharedPref.getPref(getActivity(),mySharedPref.CALENDAR_DAY,0);
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The numeric pattern accepts one-digit days and months. For example, day 5 with month
        // index 2 gives the text 5-3 plus the year, which is written out as 05-Mar plus the year.
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        //  month + 1 because January is month 0 and February is month 1 and so on
        if (mySharedPref.getPref(getActivity(),mySharedPref.DATE_TIME_PICKER,"").equals("RD")) {
            // Looked up in the hosting activity's layout, so that activity must contain this view
            // when the date is set.
            TextView txtSelectedDate = (TextView)getActivity().findViewById(R.id.NewPortfolio_TV_RD_StartingDateValue);
            String inputDateStr = day + "-" + (month+1) + "-" + year;
            Date date;
            try {
                date = originalFormat.parse(inputDateStr);
                txtSelectedDate.setText(targetFormat.format(date));
            }
            catch (ParseException pe) {
                // A parse failure is only printed, and the text view keeps its old text.
                pe.printStackTrace();
            }
        }
        // The mode is read again for each check. Only one of the three values can match, and any
        // other value leaves every view unchanged.
        if (mySharedPref.getPref(getActivity(),mySharedPref.DATE_TIME_PICKER,"").equals("FD")) {
            TextView txtSelectedDate = (TextView)getActivity().findViewById(R.id.NewPortfolio_TV_FD_StartingDateValue);
            String inputDateStr = day + "-" + (month+1) + "-" + year;
            Date date;
            try {
                date = originalFormat.parse(inputDateStr);
                txtSelectedDate.setText(targetFormat.format(date));
            }
            catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        if (mySharedPref.getPref(getActivity(),mySharedPref.DATE_TIME_PICKER,"").equals("EMI")) {
            TextView txtSelectedDate = (TextView)getActivity().findViewById(R.id.NewPortfolio_TV_EMI_StartingDateValue);
            String inputDateStr = day + "-" + (month+1) + "-" + year;
            Date date;
            try {
                date = originalFormat.parse(inputDateStr);
                txtSelectedDate.setText(targetFormat.format(date));
            }
            catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
    }
}
