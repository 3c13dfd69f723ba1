/*
 * Shows two saved FD records side by side, both taken from the same database query, and labels
 * each field Good or Not Good for the left record against the right. onCreateView binds the views,
 * opens one cursor per side, wires the buttons and shows the first row on both sides, or a blank
 * screen when the left result is empty. Each stepping button moves one cursor with wraparound,
 * then Method_DisplayRecords refills both columns and Method_compareValues reads the shown text
 * back to set labels, colours and gaps. Every listener uses the two cursors and the database
 * helper, which are closed in onDestroyView.
 */
package com.raldara.moneymatters.ad.my_CompareCalculations;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

/**
 * Each instance owns its cursors and database helper from onCreateView until onDestroyView, and
 * every listener and display method expects them to be open and positioned on a row.
 */
public class CompareCalculations_FD extends Fragment {

    /**
     * Taken from the inflated root view in onCreateView and used for fonts, analytics and the
     * tracker, so it is null until that method runs.
     */
    private Context myContext;

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_DateTime MyDate = new DF_DateTime();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();


    /**
     * Fields ending in 1 show the left record and fields ending in 2 the right one. The Percentage
     * fields hold a word (Good, Not Good or Difference) rather than a number, and the Difference
     * fields hold the gap between the two values. Compounding has no Difference field, so that row
     * can only show a word.
     */
    private EditText
            EditText_Amount1,
            EditText_Amount2,
            EditText_Rate1,
            EditText_Rate2,
            EditText_Time1,
            EditText_Time2,
            EditText_Compounding1,
            EditText_Compounding2,
            EditText_MaturityAmount1,
            EditText_MaturityAmount2,
            EditText_TotalInterest1,
            EditText_TotalInterest2,
            EditText_PercentageAmount,
            EditText_PercentageRate,
            EditText_PercentageTime,
            EditText_PercentageCompounding,
            EditText_PercentageTotalInterest,
            EditText_PercentageMaturityAmount,
            EditText_DifferenceAmount,
            EditText_DifferenceRate,
            EditText_DifferenceTime,
            EditText_DifferenceTotalInterest,
            EditText_DifferenceMaturityAmount;
    /**
     * The RecordCount labels show how many rows each cursor holds, and the RecordUpDn labels show
     * the 1-based position currently displayed on that side.
     */
    private TextView
            TextView_Amount1,
            TextView_Amount2,
            TextView_Rate1,
            TextView_Rate2,
            TextView_Time1,
            TextView_Time2,
            TextView_Compounding1,
            TextView_Compounding2,
            TextView_MaturityAmount1,
            TextView_MaturityAmount2,
            TextView_TotalInterest1,
            TextView_TotalInterest2,
            TextView_RecordCount_Left,
            TextView_RecordCount_Right,
            TextView_RecordUpDn_Left,
            TextView_RecordUpDn_Right;
    /**
     * Each of the four stepping buttons moves one side only, while Add, Share and Reset act on the
     * screen as a whole.
     */
    private Button
            Button_LeftRecordMinus,
            Button_LeftRecordPlus,
            Button_RightRecordMinus,
            Button_RightRecordPlus,
            Button_AddRecords,
            Button_ShareRecords,
            Button_ResetRecords;

    /**
     * Built in onCreateView because it needs the activity. Every amount goes through AddCurrency
     * when shown and RemoveCurrency when read back, both with the SN code, so the two calls must
     * keep the same code.
     */
    private DF_Currency df_Currency;

    /**
     * Two cursors over the same FD query give the left and right columns separate positions. Both
     * are null until onCreateView and are closed in onDestroyView.
     */
    private Cursor
            resLeft = null,
            resRight = null;
    private SaveDbOpenHelper My_Db;

    /**
     * Obtained from DF_Analytics and given the FD Compare screen name once per created view. Each
     * ANALYTICS_LOG call receives it.
     */
    private Tracker mTracker;

    private final DF_Analytics My_Analytics = new DF_Analytics();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container, because the fragment
        // returns the view and the fragment manager adds it.
        View rootView = inflater.inflate(R.layout.compare_fd, container, false);

        // Keeps the soft keyboard closed when the window takes focus, even though the values are
        // shown in EditTexts.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        myContext = rootView.getContext();

        df_Currency = new DF_Currency(getActivity());

        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("FD Compare");

        // Both ad calls run once per view, before any listener can reach Show_Ad.
        My_AdMob.SMART_BANNER(myContext, rootView);
        My_AdMob.INTERSTITIAL(getActivity());


        // All of these lookups must finish before Method_FormatLayout and the listeners run,
        // because both dereference these fields.
        EditText_Amount1 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_AmountValue1);
        EditText_Amount2 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_AmountValue2);
        EditText_Rate1 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_RateValue1);
        EditText_Rate2 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_RateValue2);
        EditText_Time1 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_TimeValue1);
        EditText_Time2 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_TimeValue2);
        EditText_Compounding1 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_CompoundingValue1);
        EditText_Compounding2 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_CompoundingValue2);
        EditText_MaturityAmount1 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_MaturityAmountValue1);
        EditText_MaturityAmount2 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_MaturityAmountValue2);
        EditText_TotalInterest1 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_TotalInterestValue1);
        EditText_TotalInterest2 = (EditText) rootView.findViewById(R.id.Compare_ET_FD_TotalInterestValue2);

        EditText_PercentageAmount = (EditText) rootView.findViewById(R.id.Compare_ET_FD_PercentageAmount);
        EditText_PercentageRate = (EditText) rootView.findViewById(R.id.Compare_ET_FD_PercentageRate);
        EditText_PercentageTime = (EditText) rootView.findViewById(R.id.Compare_ET_FD_PercentageTime);
        EditText_PercentageCompounding = (EditText) rootView.findViewById(R.id.Compare_ET_FD_PercentageCompounding);
        EditText_PercentageTotalInterest = (EditText) rootView.findViewById(R.id.Compare_ET_FD_PercentageTotalInterest);
        EditText_PercentageMaturityAmount = (EditText) rootView.findViewById(R.id.Compare_ET_FD_PercentageMaturityAmount);

        EditText_DifferenceAmount = (EditText) rootView.findViewById(R.id.Compare_ET_FD_DifferenceAmount);
        EditText_DifferenceRate = (EditText) rootView.findViewById(R.id.Compare_ET_FD_DifferenceRate);
        EditText_DifferenceTime = (EditText) rootView.findViewById(R.id.Compare_ET_FD_DifferenceTime);
        EditText_DifferenceTotalInterest = (EditText) rootView.findViewById(R.id.Compare_ET_FD_DifferenceTotalInterest);
        EditText_DifferenceMaturityAmount = (EditText) rootView.findViewById(R.id.Compare_ET_FD_DifferenceMaturityAmount);

        TextView_Amount1 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Amount1);
        TextView_Amount2 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Amount2);
        TextView_Rate1 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Rate1);
        TextView_Rate2 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Rate2);
        TextView_Time1 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Time1);
        TextView_Time2 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Time2);
        TextView_Compounding1 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Compounding1);
        TextView_Compounding2 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_Compounding2);
        TextView_MaturityAmount1 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_MaturityAmount1);
        TextView_MaturityAmount2 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_MaturityAmount2);
        TextView_TotalInterest1 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_TotalInterest1);
        TextView_TotalInterest2 = (TextView) rootView.findViewById(R.id.Compare_TV_FD_TotalInterest2);
        TextView_RecordCount_Left = (TextView) rootView.findViewById(R.id.Compare_TV_FD_RecordCountLeft);
        TextView_RecordUpDn_Left = (TextView) rootView.findViewById(R.id.Compare_TV_FD_RecordUpDnLeft);
        TextView_RecordCount_Right = (TextView) rootView.findViewById(R.id.Compare_TV_FD_RecordCountRight);
        TextView_RecordUpDn_Right = (TextView) rootView.findViewById(R.id.Compare_TV_FD_RecordUpDnRight);

        Button_LeftRecordMinus = (Button) rootView.findViewById(R.id.Compare_BT_FD_LeftRecordMinus);
        Button_LeftRecordPlus = (Button) rootView.findViewById(R.id.Compare_BT_FD_LeftRecordPlus);
        Button_RightRecordMinus = (Button) rootView.findViewById(R.id.Compare_BT_FD_RightRecordMinus);
        Button_RightRecordPlus = (Button) rootView.findViewById(R.id.Compare_BT_FD_RightRecordPlus);
        Button_ShareRecords = (Button) rootView.findViewById(R.id.Compare_BT_FD_Share);
        Button_ResetRecords = (Button) rootView.findViewById(R.id.Compare_BT_FD_Reset);
        Button_AddRecords = (Button) rootView.findViewById(R.id.Compare_BT_FD_Add);

        // Opened here and closed in onDestroyView, so each recreated view gets its own helper and
        // cursors.
        My_Db = new SaveDbOpenHelper(getActivity());

        // The listeners read the cursors only when a button is clicked, so they can be wired
        // before the cursors below are opened.
        ButtonMethod_leftRecordMinus();
        ButtonMethod_leftRecordPlus();
        ButtonMethod_rightRecordMinus();
        ButtonMethod_rightRecordPlus();
        ButtonMethod_RESET();
        ButtonMethod_SHARE();
        ButtonMethod_ADD();

        Method_FormatLayout();

        // Two separate calls are needed because a single cursor has only one position. Sharing one
        // would make the two columns move together.
        resLeft = My_Db.getAllDataFD();
        resRight = My_Db.getAllDataFD();
        // Only the left count is checked. An empty result sets all four counters to 0 and blanks
        // the screen instead of reading a row.
        if (resLeft.getCount() == 0) {
            TextView_RecordCount_Left.setText("0");
            TextView_RecordUpDn_Left.setText("0");
            TextView_RecordCount_Right.setText("0");
            TextView_RecordUpDn_Right.setText("0");
            Method_ClearDisplay();

        } else {
            // Example: with three saved records, both counters read 3 and both positions start at
            // 1.
            TextView_RecordCount_Left.setText(String.valueOf(resLeft.getCount()));
            TextView_RecordUpDn_Left.setText("1");
            TextView_RecordCount_Right.setText(String.valueOf(resRight.getCount()));
            TextView_RecordUpDn_Right.setText("1");
            // A fresh cursor sits before its first row, so both cursors must be moved before
            // Method_DisplayRecords reads any column.
            resLeft.moveToFirst();
            resRight.moveToFirst();
            Method_DisplayRecords();
        }

        return rootView;

    }


    @Override
    public void onDestroyView() {
        // The cursors and the helper belong to this view; the next view opens its own.
        resLeft.close();
        resRight.close();
        My_Db.close();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        // Runtime.gc only asks the VM to collect garbage. It guarantees nothing, and the fragment
        // detaches either way.
        Runtime.getRuntime().gc();

        super.onDetach();
    }


    /**
     * No record is added here. The button logs the event, stores a tab switch in shared
     * preferences and closes the host activity.
     */
    private void ButtonMethod_ADD() {
        Button_AddRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY", "FD", "ADD");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // Both preferences, a flag and tab number 1, are written before finish, so they
                // are already stored when the activity goes away.
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 1);

                getActivity().finish();

            }
        });

    }

    /**
     * Blanks the twelve value fields and the twelve text labels and hides the eleven indicator
     * fields. It reads no cursor, so it can run on an empty result.
     */
    private void Method_ClearDisplay() {

        EditText_Amount1.setText("");
        EditText_Amount2.setText("");
        EditText_Rate1.setText("");
        EditText_Rate2.setText("");
        EditText_Time1.setText("");
        EditText_Time2.setText("");
        EditText_Compounding1.setText("");
        EditText_Compounding2.setText("");
        EditText_MaturityAmount1.setText("");
        EditText_MaturityAmount2.setText("");
        EditText_TotalInterest1.setText("");
        EditText_TotalInterest2.setText("");

        EditText_PercentageAmount.setVisibility(View.INVISIBLE);
        EditText_DifferenceAmount.setVisibility(View.INVISIBLE);
        EditText_PercentageRate.setVisibility(View.INVISIBLE);
        EditText_DifferenceRate.setVisibility(View.INVISIBLE);
        EditText_PercentageTime.setVisibility(View.INVISIBLE);
        EditText_DifferenceTime.setVisibility(View.INVISIBLE);
        EditText_PercentageCompounding.setVisibility(View.INVISIBLE);
        EditText_PercentageTotalInterest.setVisibility(View.INVISIBLE);
        EditText_DifferenceTotalInterest.setVisibility(View.INVISIBLE);
        EditText_PercentageMaturityAmount.setVisibility(View.INVISIBLE);
        EditText_DifferenceMaturityAmount.setVisibility(View.INVISIBLE);

        TextView_Amount1.setText("");
        TextView_Amount2.setText("");
        TextView_Rate1.setText("");
        TextView_Rate2.setText("");
        TextView_Time1.setText("");
        TextView_Time2.setText("");
        TextView_Compounding1.setText("");
        TextView_Compounding2.setText("");
        TextView_MaturityAmount1.setText("");
        TextView_MaturityAmount2.setText("");
        TextView_TotalInterest1.setText("");
        TextView_TotalInterest2.setText("");
    }

    /**
     * Returns both sides to their first row and redraws them. It checks only the left cursor's
     * count before doing so.
     */
    private void ButtonMethod_RESET() {
        Button_ResetRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY", "FD", "RESET");

                if (resLeft.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                    My_AdMob.Show_Ad(getActivity());

                    // Both cursors rewind together and both position labels go back to 1, wherever
                    // each side was before.
                    resLeft.moveToFirst();
                    resRight.moveToFirst();
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Left.setText("1");
                    TextView_RecordUpDn_Right.setText("1");
                }
            }
        });
    }

    /**
     * Moves the left record back by one and wraps from the first row to the last. The right cursor
     * is left where it is.
     */
    private void ButtonMethod_leftRecordMinus() {
        Button_LeftRecordMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resLeft.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                    My_AdMob.Show_Ad(getActivity());

                    // Example: with 3 rows at position 0, moveToPrevious returns false, moveToLast
                    // moves to position 2 and the label reads 3.
                    if (!resLeft.moveToPrevious()) {
                        resLeft.moveToLast();
                    }
                    Method_DisplayRecords();
                    // getPosition is 0-based, so one is added for the label shown to the user.
                    TextView_RecordUpDn_Left.setText(String.valueOf(resLeft.getPosition() + 1));
                }
            }
        });
    }

    /**
     * Moves the left record forward and wraps from the last row to the first.
     */
    private void ButtonMethod_leftRecordPlus() {
        Button_LeftRecordPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resLeft.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                    My_AdMob.Show_Ad(getActivity());

                    // Example: at position 2 of 3, moveToNext returns false, moveToFirst moves to
                    // position 0 and the label reads 1.
                    if (!resLeft.moveToNext()) {
                        resLeft.moveToFirst();
                    }
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Left.setText(String.valueOf(resLeft.getPosition() + 1));
                }
            }
        });
    }

    /**
     * Works like the left stepping but on resRight. Method_DisplayRecords still rewrites both
     * columns and reruns every comparison.
     */
    private void ButtonMethod_rightRecordMinus() {
        Button_RightRecordMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resRight.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                    My_AdMob.Show_Ad(getActivity());

                    if (!resRight.moveToPrevious()) {
                        resRight.moveToLast();
                    }
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Right.setText(String.valueOf(resRight.getPosition() + 1));
                }
            }
        });
    }

    /**
     * Moves the right record forward and wraps to the first row after the last, using the same
     * steps as the left Plus button.
     */
    private void ButtonMethod_rightRecordPlus() {
        Button_RightRecordPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resRight.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                    My_AdMob.Show_Ad(getActivity());

                    if (!resRight.moveToNext()) {
                        resRight.moveToFirst();
                    }
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Right.setText(String.valueOf(resRight.getPosition() + 1));
                }

            }
        });
    }

    /**
     * Builds a plain-text share from the value fields as they are currently displayed, so it
     * carries the formatted left and right values rather than the raw cursor columns.
     */
    private void ButtonMethod_SHARE() {
        Button_ShareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY", "FD", "SHARE");

                if (resLeft.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                    My_AdMob.Show_Ad(getActivity());

                    // Each body line pairs the values as left---right. The subject adds both
                    // amounts and the date from MyDate.CurrentDate2.
                    Intent mIntent = ShareCompat.IntentBuilder.from(getActivity())
                            .setType("text/plain")
                            .setSubject("FD Comparison between Amount's " + EditText_Amount1.getText() + " & " + EditText_Amount2.getText() + "  (" + MyDate.CurrentDate2() + ")")
                            .setText(" FD Comparison " + "\n\n" +

                                    "FD Amount : " + "\n" + EditText_Amount1.getText() + "---" + EditText_Amount2.getText() + "\n" +
                                    "Rate Of Interest : " + "\n" + EditText_Rate1.getText() + "---" + EditText_Rate2.getText() + "\n" +
                                    "Time : " + "\n" + EditText_Time1.getText() + "---" + EditText_Time2.getText() + "\n" +
                                    "Compounding : " + "\n" + EditText_Compounding1.getText() + "---" + EditText_Compounding2.getText() + "\n\n\n" +

                                    "Maturity Amount : " + "\n" + EditText_MaturityAmount1.getText() + "---" + EditText_MaturityAmount2.getText() + "\n" +
                                    "Total Interest : " + "\n" + EditText_TotalInterest1.getText() + "---" + EditText_TotalInterest2.getText() +

                                    "\n\n\t\tFrom Android Application:- MoneyMatters\n\tClick To Download: app-download.example/get")
                            .getIntent();

                    // resolveActivity returns null when no installed app accepts the intent.
                    // Skipping startActivity in that case avoids an ActivityNotFoundException, and
                    // the tap then does nothing further.
                    if (mIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(mIntent);
                    }
                }
            }
        });
    }


    /**
     * Maps a stored compounding code to its label: 0 Annually, 1 Half Yearly, 2 Monthly, 3
     * Quarterly, and any other value an empty string. The Integer is unboxed for each comparison,
     * so a null argument throws NullPointerException at the first test.
     */
    private String Method_GetCompounding(Integer compoundingCode) {
        if (compoundingCode == 0) {
            return "Annually";
        } else if (compoundingCode == 1) {
            return "Half Yearly";
        } else if (compoundingCode == 2) {
            return "Monthly";
        } else if (compoundingCode == 3) {
            return "Quarterly";
        } else
            return "";
    }

    /**
     * Fills amount, rate, compounding, interest and maturity for both columns from each cursor's
     * current row, then runs the comparison. Both cursors must be on a valid row. Time fields are
     * not set here, because their text depends on the units of both rows and is written in
     * Method_compareValues.
     */
    private void Method_DisplayRecords() {
        // Column indexes read here are 1 for amount, 2 for rate, 3 for the compounding code, 6 for
        // maturity amount and 7 for total interest. Columns 4 and 5, the time value and its unit,
        // are read in Method_compareValues.
        EditText_Amount1.setText(df_Currency.AddCurrency(resLeft.getString(1),"SN"));
        EditText_Amount2.setText(df_Currency.AddCurrency(resRight.getString(1),"SN"));
        // The percent sign comes before the rate because it is the first argument.
        // Method_compareValues removes every % again before comparing.
        EditText_Rate1.setText(Method_AddTwoStrings("%", resLeft.getString(2)));
        EditText_Rate2.setText(Method_AddTwoStrings("%", resRight.getString(2)));
        EditText_Compounding1.setText(Method_GetCompounding(V_CON.I_S(resLeft.getString(3))));
        EditText_Compounding2.setText(Method_GetCompounding(V_CON.I_S(resRight.getString(3))));

        // The texts written here are what Method_compareValues parses back, so these assignments
        // must happen before that call for the comparison to see the new rows.
        EditText_TotalInterest1.setText(df_Currency.AddCurrency(resLeft.getString(7),"SN"));
        EditText_TotalInterest2.setText(df_Currency.AddCurrency(resRight.getString(7),"SN"));
        EditText_MaturityAmount1.setText(df_Currency.AddCurrency(resLeft.getString(6),"SN"));
        EditText_MaturityAmount2.setText(df_Currency.AddCurrency(resRight.getString(6),"SN"));

        // Must stay last, because it reads the texts written just above.
        Method_compareValues();
    }

    /**
     * For amount, rate, total interest and maturity, a larger left value is marked Not Good and a
     * smaller one Good. For time the direction is reversed, so a longer left term is Good. Each
     * row shows its label and the gap, or hides both when the values are equal. Values are
     * recovered from the displayed text, except time and compounding, which come from the cursors.
     */
    private void Method_compareValues() {

        /// Compare Amount

        Integer myAmount1 = V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount1.getText().toString(),"SN"));
        // Amounts are recovered by stripping the currency from the shown text, and V_CON.I_S
        // returns an Integer here. Interest and maturity below use Long instead.
        Integer myAmount2 = V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount2.getText().toString(), "SN"));
        // Example: if the stripped values are 50000 and 60000, the second branch runs, the label
        // reads Good and the difference shows 10000 formatted by AddCurrency.
        if (myAmount1 > myAmount2) {

            EditText_DifferenceAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setText("Not Good");
            EditText_PercentageAmount.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceAmount.setTextColor(Color.parseColor("#B01C33"));

            EditText_DifferenceAmount.setText(df_Currency.AddCurrency(V_CON.S_I(myAmount1 - myAmount2),"SN"));

        } else if (myAmount1 < myAmount2) {     // Good Difference percentage

            EditText_DifferenceAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setText("Good");
            EditText_PercentageAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceAmount.setText(df_Currency.AddCurrency(V_CON.S_I(myAmount2 - myAmount1),"SN"));

        } else {
            // The 0 % text and its colour are set, but both fields are hidden right after, so
            // equal values leave this row showing nothing.
            EditText_PercentageAmount.setText("0 %");
            EditText_PercentageAmount.setTextColor(Color.parseColor("#90000000"));

            EditText_DifferenceAmount.setVisibility(View.INVISIBLE);
            EditText_PercentageAmount.setVisibility(View.INVISIBLE);
        }

        /// Compare Rate

        String rate1 = EditText_Rate1.getText().toString();
        String rate2 = EditText_Rate2.getText().toString();
        // Every % is removed, not only the leading one. Example: %8.5 and %7.25 become 8.5 and
        // 7.25, the left is larger, so the label reads Not Good and the gap 1.25 goes through
        // S_Format_D with 2 and gets a % prefix.
        Double myRate1 = V_CON.D_S(rate1.replaceAll("%", ""));
        Double myRate2 = V_CON.D_S(rate2.replaceAll("%",""));
        if (myRate1 > myRate2) {

            EditText_DifferenceRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setText("Not Good");
            EditText_PercentageRate.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceRate.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceRate.setText(Method_AddTwoStrings("%", V_CON.S_Format_D(myRate1 - myRate2,2)));

        } else if (myRate1 < myRate2) {     // Good Difference percentage

            EditText_DifferenceRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setText("Good");
            EditText_PercentageRate.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceRate.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceRate.setText(Method_AddTwoStrings("%", V_CON.S_Format_D(myRate2 - myRate1,2)));

        } else {

            EditText_PercentageRate.setText("0 %");
            EditText_PercentageRate.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceRate.setVisibility(View.INVISIBLE);
            EditText_PercentageRate.setVisibility(View.INVISIBLE);
        }


        /// Compare Time

        Integer myTime1;
        Integer myTime2;
        // This suffix is appended to the time difference. It changes to Days only when both rows
        // are stored in days.
        String timeSuffix = " Months";
        // Time unit 2 means days; when only one side is in days the values are not compared
        if (resLeft.getInt(5) == 2 || resRight.getInt(5) == 2){
            // Setting both to zero forces the equal branch below, so mixed units are never
            // compared as numbers. The texts still show each side in its own unit.
            myTime1 =0;
            myTime2 =0;
            if (resLeft.getInt(5) == 0) {
                EditText_Time1.setText(Method_AddTwoStrings(resLeft.getString(4), " Months"));
            } else if (resLeft.getInt(5) == 1) {
                // Unit 1 is shown in months by multiplying the stored value by 12, the same
                // conversion used in the branch below.
                EditText_Time1.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resLeft.getString(4)) * 12), " Months"));
            } else {
                // This else covers unit 2 and any other code, and labels all of them Days.
                EditText_Time1.setText(Method_AddTwoStrings(resLeft.getString(4), " Days"));
            }

            if (resRight.getInt(5) == 0) {
                EditText_Time2.setText(Method_AddTwoStrings(resRight.getString(4), " Months"));

            } else if (resRight.getInt(5) == 1) {
                EditText_Time2.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resRight.getString(4)) * 12), " Months"));
            } else {
                EditText_Time2.setText(Method_AddTwoStrings(resRight.getString(4), " Days"));
            }
        }else{
            // Neither side is in days here. Unit 0 is used as months, and any other unit is
            // multiplied by 12, so both values are in months before comparing. Example: left 2
            // with unit 1 gives 24, right 18 with unit 0 gives 18, and the left is marked Good by
            // 6 Months.
            if (resLeft.getInt(5) == 0) {
                myTime1 = V_CON.I_S(resLeft.getString(4));
                EditText_Time1.setText(Method_AddTwoStrings(resLeft.getString(4), " Months"));

            } else {
                myTime1 = V_CON.I_S(resLeft.getString(4)) * 12;
                EditText_Time1.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resLeft.getString(4)) * 12), " Months"));

            }

            if (resRight.getInt(5) == 0) {
                myTime2 = V_CON.I_S(resRight.getString(4));
                EditText_Time2.setText(Method_AddTwoStrings(resRight.getString(4), " Months"));
            } else {
                myTime2 = V_CON.I_S(resRight.getString(4)) * 12;
                EditText_Time2.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resRight.getString(4)) * 12), " Months"));

            }
        }

            // Runs after the branch above and replaces its zeros when both sides are in days, so
            // days are compared with days. Example: 90 days against 60 days gives Good with a gap
            // of 30 Days.
            if (resLeft.getInt(5) == 2 && resRight.getInt(5) == 2) {
                            myTime2 = V_CON.I_S(resRight.getString(4));
                            myTime1 = V_CON.I_S(resLeft.getString(4));
                            EditText_Time2.setText(Method_AddTwoStrings(resRight.getString(4), " Days"));
                            EditText_Time1.setText(Method_AddTwoStrings(resLeft.getString(4), " Days"));
                            timeSuffix = " Days";
            }

        // Unlike the other rows, a larger left value is Good here.
        if (myTime1 > myTime2) {

            EditText_DifferenceTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setText("Good");
            EditText_PercentageTime.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTime.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTime.setText(Method_AddTwoStrings(V_CON.S_I(myTime1 - myTime2), timeSuffix));
        }
        else if (myTime1 < myTime2) {

            EditText_DifferenceTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setText("Not Good");
            EditText_PercentageTime.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTime.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTime.setText(Method_AddTwoStrings(V_CON.S_I(myTime2 - myTime1), timeSuffix));
        }
        else {

            EditText_PercentageTime.setText("0 %");
            EditText_PercentageTime.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceTime.setVisibility(View.INVISIBLE);
            EditText_PercentageTime.setVisibility(View.INVISIBLE);

            // In the equal branch, Days in only one of the texts means the zeros came from mixed
            // units, so the label shows Difference instead of staying hidden. Example: 12 Months
            // against 365 Days lands here and shows Difference.
            if (EditText_Time1.getText().toString().contains("Days") ||
                    EditText_Time2.getText().toString().contains("Days")) {
                EditText_PercentageTime.setVisibility(View.VISIBLE);
                EditText_PercentageTime.setText("Difference");
            }

            // When both texts contain Days, the values really matched, so the label set just above
            // is hidden again.
            if (EditText_Time1.getText().toString().contains("Days") && EditText_Time2.getText().toString().contains("Days")) {
                EditText_PercentageTime.setVisibility(View.INVISIBLE);

            }

        }


        /// Compare Compounding

        if (Integer.valueOf(resLeft.getInt(3)).equals(resRight.getInt(3))) {

            EditText_PercentageCompounding.setText("0 %");
            EditText_PercentageCompounding.setTextColor(Color.parseColor("#90000000"));
            EditText_PercentageCompounding.setVisibility(View.INVISIBLE);
        }
        else{
            // The raw codes from column 3 are compared, not their labels. Unequal codes show
            // Difference without any amount, because this row has no difference field.
            EditText_PercentageCompounding.setVisibility(View.VISIBLE);
            EditText_PercentageCompounding.setTextColor(Color.parseColor("#90000000"));
            EditText_PercentageCompounding.setText("Difference");
        }

        /// Compare Total Interest


        Long myInterest1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalInterest1.getText().toString(), "SN"));
        // Long.valueOf needs the stripped text to be a plain integer string and throws
        // NumberFormatException for anything else. A larger left interest is marked Not Good.
        Long myInterest2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalInterest2.getText().toString(), "SN"));
        if (myInterest1 > myInterest2) {

            EditText_DifferenceTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setText("Not Good");
            EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTotalInterest.setTextColor(Color.parseColor("#B01C33"));

            // Example: stripped values 5000 and 4200 take this branch and show Not Good with a gap
            // of 800, passed through V_CON.S_L and AddCurrency.
            EditText_DifferenceTotalInterest.setText(df_Currency.AddCurrency(V_CON.S_L(myInterest1 - myInterest2),"SN"));

        } else if (myInterest1 < myInterest2) {     // Good Difference percentage

            EditText_DifferenceTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setText("Good");
            EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTotalInterest.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTotalInterest.setText(df_Currency.AddCurrency(V_CON.S_L(myInterest2 - myInterest1),"SN"));

        } else {

            EditText_PercentageTotalInterest.setText("0 %");
            EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceTotalInterest.setVisibility(View.INVISIBLE);
            EditText_PercentageTotalInterest.setVisibility(View.INVISIBLE);

        }


        /// Compare Maturity Amount

        Long myMaturityAmount1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_MaturityAmount1.getText().toString(), "SN"));
        // Parsed the same way as total interest, with the same Long.valueOf rule. The Good and Not
        // Good direction matches the amount row.
        Long myMaturityAmount2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_MaturityAmount2.getText().toString(), "SN"));
        if (myMaturityAmount1 > myMaturityAmount2) {

            EditText_DifferenceMaturityAmount.setVisibility(View.VISIBLE);
            EditText_PercentageMaturityAmount.setVisibility(View.VISIBLE);
            EditText_PercentageMaturityAmount.setText("Not Good");
            EditText_PercentageMaturityAmount.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceMaturityAmount.setTextColor(Color.parseColor("#B01C33"));

            EditText_DifferenceMaturityAmount.setText(df_Currency.AddCurrency(V_CON.S_L(myMaturityAmount1 - myMaturityAmount2),"SN"));

        } else if (myMaturityAmount1 < myMaturityAmount2) {     // Good Difference percentage

            EditText_DifferenceMaturityAmount.setVisibility(View.VISIBLE);
            EditText_PercentageMaturityAmount.setVisibility(View.VISIBLE);
            EditText_PercentageMaturityAmount.setText("Good");
            EditText_PercentageMaturityAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceMaturityAmount.setTextColor(Color.parseColor("#347A2A"));
            // Example: 105000 on the left against 110000 on the right shows Good with a gap of
            // 5000.
            EditText_DifferenceMaturityAmount.setText(df_Currency.AddCurrency(V_CON.S_L(myMaturityAmount2 - myMaturityAmount1),"SN"));

        } else {

            EditText_PercentageMaturityAmount.setText("0 %");
            EditText_PercentageMaturityAmount.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceMaturityAmount.setVisibility(View.INVISIBLE);
            EditText_PercentageMaturityAmount.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Returns first followed by second, so the argument order decides where a prefix or suffix ends up.
     */
    private String Method_AddTwoStrings(String first, String second) {

        return first + second;
    }


    /**
     * Gives the twelve value fields one font code and the indicators, labels and record counters
     * another. It needs myContext, so it must run after onCreateView sets that field.
     */
    private void Method_FormatLayout() {

        EditText_Amount1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Amount2.setTypeface(myFonts.Font(myContext, 6));
        EditText_Rate1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Rate2.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time2.setTypeface(myFonts.Font(myContext, 6));
        EditText_Compounding1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Compounding2.setTypeface(myFonts.Font(myContext, 6));
        EditText_MaturityAmount1.setTypeface(myFonts.Font(myContext, 6));
        EditText_MaturityAmount2.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalInterest1.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalInterest2.setTypeface(myFonts.Font(myContext, 6));

        EditText_PercentageAmount.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageRate.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageTime.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageCompounding.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageTotalInterest.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageMaturityAmount.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceAmount.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceRate.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceTime.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceTotalInterest.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceMaturityAmount.setTypeface(myFonts.Font(myContext, 3));

        TextView_Amount1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Amount2.setTypeface(myFonts.Font(myContext, 3));
        TextView_Rate1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Rate2.setTypeface(myFonts.Font(myContext, 3));
        TextView_Time1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Time2.setTypeface(myFonts.Font(myContext, 3));
        TextView_Compounding1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Compounding2.setTypeface(myFonts.Font(myContext, 3));
        TextView_MaturityAmount1.setTypeface(myFonts.Font(myContext, 3));
        TextView_MaturityAmount2.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalInterest1.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalInterest2.setTypeface(myFonts.Font(myContext, 3));

        TextView_RecordCount_Left.setTypeface(myFonts.Font(myContext, 3));
        TextView_RecordUpDn_Left.setTypeface(myFonts.Font(myContext, 3));
        TextView_RecordCount_Right.setTypeface(myFonts.Font(myContext, 3));
        TextView_RecordUpDn_Right.setTypeface(myFonts.Font(myContext, 3));
    }


}
