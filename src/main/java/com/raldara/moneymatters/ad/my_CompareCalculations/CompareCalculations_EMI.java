/*
 * Shows two saved EMI loan records side by side, each chosen on its own, and marks how the left
 * record compares with the right on six figures. onCreateView opens two cursors on the same EMI
 * table query, sets up the button listeners, and shows the first row on both sides.
 * Method_DisplayRecords fills the value fields from each cursor's current row.
 * Method_CompareValues then reads those fields back, plus the time columns, to set a verdict and a
 * difference for each figure. The record buttons move either cursor with wrap-around, and the
 * cursors and database helper are closed in onDestroyView.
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
 * A support-library Fragment whose state lives entirely in the fields below, all filled in
 * onCreateView. The click handlers and display methods assume onCreateView has already run and
 * that both cursors are open.
 */
public class CompareCalculations_EMI extends Fragment{
    // Declare Object Of SettingsSharedPreference Class
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    // Object Of MyFonts class
    private final DF_Fonts myFonts = new DF_Fonts();

    // Object Of V_CON class
    private final DF_VariableConversion V_CON = new DF_VariableConversion();

    // Declare Object Of MyDate class
    private final DF_DateTime MyDate = new DF_DateTime();

    //Object Of TouchFeedback
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();

    // Declare Object Of MyAdMob class
    private final DF_AdMob My_AdMob = new DF_AdMob();

    // Declare Object of MyAnalytics Class
    private final DF_Analytics My_Analytics = new DF_Analytics();

    /**
     * Analytics tracker fetched in onCreateView. Every ANALYTICS_LOG call in the click handlers
     * passes it along with the context.
     */
    private Tracker mTracker;

    // Application Context
    private Context myContext;

    /**
     * Two cursors over the same EMI query, so they hold the same row count but keep separate
     * positions. That lets the left and right records be stepped through independently. They are
     * null until onCreateView assigns them and are closed in onDestroyView.
     */
    private Cursor resLeft = null;
    private Cursor resRight = null;
    /**
     * Database helper created in onCreateView, used only to open the two cursors, and closed
     * together with them.
     */
    private SaveDbOpenHelper db;

    // Declare Edittext and Textview Objects
    private EditText EditText_Amount1, EditText_Amount2, EditText_Rate1, EditText_Rate2, EditText_Time1, EditText_Time2, EditText_EMI1,
            EditText_EMI2, EditText_TotalAmount1, EditText_TotalAmount2, EditText_TotalInterest1, EditText_TotalInterest2,
            EditText_PercentageAmount, EditText_PercentageRate, EditText_PercentageTime, EditText_PercentageEMI,
            EditText_PercentageTotalInterest, EditText_PercentageTotalAmount, EditText_DifferenceAmount,
            EditText_DifferenceRate, EditText_DifferenceTime, EditText_DifferenceEMI, EditText_DifferenceTotalInterest,
            EditText_DifferenceTotalAmount;

    /**
     * The RecordCount views show the total number of saved rows. The RecordUpDn views show the
     * 1-based position of each side's cursor, computed as getPosition()+1.
     */
    private TextView TextView_RecordCount_Left, TextView_RecordUpDn_Left, TextView_RecordCount_Right, TextView_RecordUpDn_Right,
            TextView_Amount1, TextView_Amount2, TextView_Rate1, TextView_Rate2, TextView_Time1, TextView_Time2, TextView_EMI1, TextView_EMI2,
            TextView_TotalAmount1, TextView_TotalAmount2, TextView_TotalInterest1, TextView_TotalInterest2;

    // Declare Button Objects
    private Button Button_LeftRecordMinus, Button_LeftRecordPlus, Button_RightRecordMinus, Button_RightRecordPlus, Button_SHARE,
            Button_RESET, Button_ADD;

    /**
     * Built in onCreateView from the activity. Its AddCurrency and RemoveCurrency calls with "SN"
     * must undo each other, because Method_CompareValues parses numbers back out of text that
     * AddCurrency produced.
     */
    private DF_Currency df_Currency;







    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View CC_EMI = inflater.inflate(R.layout.compare_emi, container, false);
        // The fields on this screen are only ever filled by code, so the soft keyboard is kept
        // hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Application Context
        this.myContext = CC_EMI.getContext();

        // Must exist before Method_DisplayRecords runs later in this method, since every money
        // field passes through it.
        df_Currency = new DF_Currency(getActivity());

        // Get the tracker object
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // Tags the analytics screen name for this view.
        mTracker.setScreenName("EMI Compare");

        //Display Ad
        My_AdMob.SMART_BANNER(myContext, CC_EMI);
        My_AdMob.INTERSTITIAL(getActivity());

        // Initializing Edittext and Textview Objects to their specific id's
        EditText_Amount1 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_AmountValue1);
        EditText_Amount2 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_AmountValue2);
        EditText_Rate1 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_RateValue1);
        EditText_Rate2 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_RateValue2);
        EditText_Time1 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_TimeValue1);
        EditText_Time2 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_TimeValue2);
        EditText_EMI1 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_EMIValue1);
        EditText_EMI2 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_EMIValue2);
        EditText_TotalAmount1 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_TotalAmountValue1);
        EditText_TotalAmount2 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_TotalAmountValue2);
        EditText_TotalInterest1 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_TotalInterestValue1);
        EditText_TotalInterest2 = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_TotalInterestValue2);

        EditText_PercentageAmount = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_PercentageAmount);
        EditText_PercentageRate = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_PercentageRate);
        EditText_PercentageTime = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_PercentageTime);
        EditText_PercentageEMI = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_PercentageEMI);
        EditText_PercentageTotalInterest = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_PercentageTotalInterest);
        EditText_PercentageTotalAmount = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_PercentageTotalAmount);

        EditText_DifferenceAmount = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_DifferenceAmount);
        EditText_DifferenceRate = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_DifferenceRate);
        EditText_DifferenceTime = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_DifferenceTime);
        EditText_DifferenceEMI = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_DifferenceEMI);
        EditText_DifferenceTotalInterest = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_DifferenceTotalInterest);
        EditText_DifferenceTotalAmount = (EditText) CC_EMI.findViewById(R.id.Compare_ET_EMI_DifferenceTotalAmount);

        TextView_Amount1 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_Amount1);
        TextView_Amount2 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_Amount2);
        TextView_Rate1 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_Rate1);
        TextView_Rate2 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_Rate2);
        TextView_Time1 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_Time1);
        TextView_Time2 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_Time2);
        TextView_EMI1 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_emi1);
        TextView_EMI2 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_emi2);
        TextView_TotalAmount1 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_TotalAmount1);
        TextView_TotalAmount2 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_TotalAmount2);
        TextView_TotalInterest1 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_TotalInterest1);
        TextView_TotalInterest2 = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_TotalInterest2);

        TextView_RecordCount_Left = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_RecordCountLeft);
        TextView_RecordUpDn_Left = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_RecordUpDnLeft);
        TextView_RecordCount_Right = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_RecordCountRight);
        TextView_RecordUpDn_Right = (TextView) CC_EMI.findViewById(R.id.Compare_TV_EMI_RecordUpDnRight);

        //Initializing Button Objects to their specific Id's
        Button_LeftRecordMinus = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_LeftRecordMinus);
        Button_LeftRecordPlus = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_LeftRecordPlus);
        Button_RightRecordMinus = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_RightRecordMinus);
        Button_RightRecordPlus = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_RightRecordPlus);
        Button_SHARE = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_Share);
        Button_RESET = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_Reset);
        Button_ADD = (Button) CC_EMI.findViewById(R.id.Compare_BT_EMI_Add);

        // Creating Object of SQLite Database helper
        db = new SaveDbOpenHelper(getActivity());

        // Setting up the button listeners
        ButtonMethod_leftRecordMinus();
        ButtonMethod_leftRecordPlus();
        ButtonMethod_rightRecordMinus();
        ButtonMethod_rightRecordPlus();
        ButtonMethod_RESET();
        ButtonMethod_SHARE();
        ButtonMethod_ADD();

        // Runs after every findViewById above, because it sets a typeface on each of those views.
        Method_FormatLayout();

        // The listeners registered above read resLeft and resRight only when clicked, so assigning
        // the cursors after registering the listeners still works. Both cursors come from the same
        // query, which is why only the left count is checked below.
        resLeft = db.getAllDataEMI();
        resRight = db.getAllDataEMI();

        // No saved records: show zero counts and clear the display
        if (resLeft.getCount()==0)
        {
            TextView_RecordCount_Left.setText("0");
            TextView_RecordUpDn_Left.setText("0");
            TextView_RecordCount_Right.setText("0");
            TextView_RecordUpDn_Right.setText("0");
            Method_ClearDisplay();
        }
        else
        {
            // Both counters show the row count and both sides start at row 1. Example: with 4
            // saved records, each side reads "1" of "4".
            TextView_RecordCount_Left.setText(String.valueOf(resLeft.getCount()));
            TextView_RecordUpDn_Left.setText("1");
            TextView_RecordCount_Right.setText(String.valueOf(resRight.getCount()));
            TextView_RecordUpDn_Right.setText("1");
            // A fresh cursor sits before the first row. Both cursors must be moved onto a real row
            // before Method_DisplayRecords reads columns from them.
            resLeft.moveToFirst();
            resRight.moveToFirst();
            Method_DisplayRecords();
        }

        return CC_EMI;
    }

    @Override
    public void onDestroyView() {
        // The cursors and the helper belong to this view; the next view opens its own.
        resLeft.close();
        resRight.close();
        db.close();
        super.onDestroyView();
    }

    /**
     * Asks the runtime for a garbage collection as the fragment detaches. The JVM is free to
     * ignore this request.
     */
    @Override
    public void onDetach() {
        Runtime.getRuntime().gc();
        super.onDetach();
    }


    //  ADD Button
    private void ButtonMethod_ADD()
    {
        // Logs the click and passes through the touch-feedback counter. It then writes a true flag
        // and tab number 0 to shared preferences and finishes the hosting activity. The cursors
        // are not touched here, so this works even when there are no records.
        Button_ADD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY",
                        "EMI", "ADD");

                //Display Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // Set Boolean Variable as True for changing tab.
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);

                // Set the Current tab int variable
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 0);

                // Call finish() method
                getActivity().finish();
            }
        });
    }

    // This method will clear all the fields when there are no records
    private void Method_ClearDisplay()
    {
        // Used only when there are no saved rows. It empties every value field and both label
        // columns so no stale figures remain.
        EditText_Amount1.setText("");
        EditText_Amount2.setText("");
        EditText_Rate1.setText("");
        EditText_Rate2.setText("");
        EditText_Time1.setText("");
        EditText_Time2.setText("");
        EditText_EMI1.setText("");
        EditText_EMI2.setText("");
        EditText_TotalAmount1.setText("");
        EditText_TotalAmount2.setText("");
        EditText_TotalInterest1.setText("");
        EditText_TotalInterest2.setText("");

        // Verdict and difference fields are hidden, not emptied, matching how Method_CompareValues
        // hides them when two values are equal.
        EditText_PercentageAmount.setVisibility(View.INVISIBLE);
        EditText_DifferenceAmount.setVisibility(View.INVISIBLE);
        EditText_PercentageRate.setVisibility(View.INVISIBLE);
        EditText_DifferenceRate.setVisibility(View.INVISIBLE);
        EditText_PercentageTime.setVisibility(View.INVISIBLE);
        EditText_DifferenceTime.setVisibility(View.INVISIBLE);
        EditText_PercentageEMI.setVisibility(View.INVISIBLE);
        EditText_DifferenceEMI.setVisibility(View.INVISIBLE);
        EditText_PercentageTotalInterest.setVisibility(View.INVISIBLE);
        EditText_DifferenceTotalInterest.setVisibility(View.INVISIBLE);
        EditText_PercentageTotalAmount.setVisibility(View.INVISIBLE);
        EditText_DifferenceTotalAmount.setVisibility(View.INVISIBLE);

        // For the 2 TextView
        TextView_Amount1.setText("");
        TextView_Amount2.setText("");
        TextView_Rate1.setText("");
        TextView_Rate2.setText("");
        TextView_Time1.setText("");
        TextView_Time2.setText("");
        TextView_EMI1.setText("");
        TextView_EMI2.setText("");
        TextView_TotalAmount1.setText("");
        TextView_TotalAmount2.setText("");
        TextView_TotalInterest1.setText("");
        TextView_TotalInterest2.setText("");
    }

    // Reset Button
    private void ButtonMethod_RESET()
    {
        // Returns both sides to the first row and resets both position labels to 1. With no rows
        // it only shows a toast. The analytics event is logged in either case.
        Button_RESET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY",
                        "EMI", "RESET");

                // Only the left count is checked. The right cursor comes from the same query, so
                // its count is the same.
                if ( resLeft.getCount() == 0 )
                {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //Display Ad
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    My_AdMob.Show_Ad(getActivity());

                    // Both cursors must be repositioned before Method_DisplayRecords, since it
                    // reads the current row of each.
                    resLeft.moveToFirst();
                    resRight.moveToFirst();
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Left.setText("1");
                    TextView_RecordUpDn_Right.setText("1");
                }
            }
        });
    }

    // LeftRecordMinus Button
    private void ButtonMethod_leftRecordMinus()
    {
        // Steps the left record back by one. The right side stays where it is, but both sides are
        // redrawn and compared again.
        Button_LeftRecordMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if ( resLeft.getCount() == 0 )
                {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    //Display Ad
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    My_AdMob.Show_Ad(getActivity());

                    // moveToPrevious fails on the first row, so the cursor wraps to the last row
                    // instead. Example: with 3 rows at position 0, the cursor moves to position 2
                    // and the label shows "3".
                    if ( ! resLeft.moveToPrevious() )
                        resLeft.moveToLast();
                    Method_DisplayRecords();
                    // The label is taken from the cursor after the move, so it also reflects a
                    // wrap-around.
                    TextView_RecordUpDn_Left.setText(String.valueOf(resLeft.getPosition()+1));
                }
            }
        });
    }

    // LeftRecordPlus Button
    private void ButtonMethod_leftRecordPlus()
    {
        // Steps the left record forward by one and redraws both sides.
        Button_LeftRecordPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if ( resLeft.getCount() == 0 )
                {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //Display Ad
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    My_AdMob.Show_Ad(getActivity());

                    // moveToNext fails past the last row, so the cursor wraps to the first row.
                    // Example: with 3 rows at position 2, it moves to position 0 and the label
                    // shows "1".
                    if ( ! resLeft.moveToNext() )
                        resLeft.moveToFirst();
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Left.setText(String.valueOf(resLeft.getPosition()+1));
                }
            }
        });
    }

    // RightRecordMinus Button
    private void ButtonMethod_rightRecordMinus()
    {
        Button_RightRecordMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The right-side buttons check resRight's own count, which equals the left count
                // because both cursors share the same query.
                if ( resRight.getCount() == 0 )
                {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //Display Ad
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    My_AdMob.Show_Ad(getActivity());

                    // Same wrap rule as the left side: going back from the first right row lands
                    // on the last row.
                    if ( ! resRight.moveToPrevious() )
                        resRight.moveToLast();
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Right.setText(String.valueOf(resRight.getPosition()+1));
                }
            }
        });
    }

    // RightRecordPlus Button
    private void ButtonMethod_rightRecordPlus()
    {
        // Steps the right record forward by one, wrapping to the first row after the last.
        Button_RightRecordPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if ( resRight.getCount() == 0 )
                {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //Display Ad
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    My_AdMob.Show_Ad(getActivity());

                    // Past the last row the right cursor returns to the first row, and the
                    // position label below reports 1.
                    if ( ! resRight.moveToNext() )
                        resRight.moveToFirst();
                    Method_DisplayRecords();
                    TextView_RecordUpDn_Right.setText(String.valueOf(resRight.getPosition()+1));
                }
            }
        });
    }

    // SHARE Button
    private void ButtonMethod_SHARE() {
        // Sends a plain-text summary of the two displayed records to whatever app the user picks.
        // It logs the click first, and with no rows it shows a toast instead.
        Button_SHARE.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY",
                        "EMI", "SHARE");

                if ( resLeft.getCount() == 0 )
                {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //Display Ad
                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    My_AdMob.Show_Ad(getActivity());

                    // The text is read from the on-screen fields, so it carries their formatting
                    // as shown: currency on money values, the % on rates and " Months" on times.
                    // The subject adds both amounts and MyDate.CurrentDate2().
                    Intent share = ShareCompat.IntentBuilder.from(getActivity())
                            .setType("text/plain")
                            .setSubject("Loan Comparison between Amount's "
                                    + EditText_Amount1.getText() + " & "+EditText_Amount2.getText()+"  (" + MyDate.CurrentDate2()+")")
                            .setText(
                                    " Loan Comparison \n\n" +
                                            "Loan Amount : \n"+EditText_Amount1.getText()+"---"+EditText_Amount2.getText() +"\n"+
                                            "Rate Of Interest : \n"+EditText_Rate1.getText()+"---"+EditText_Rate2.getText() +"\n"+
                                            "Time : \n"+EditText_Time1.getText()+"---"+EditText_Time2.getText() +"\n\n\n"+
                                            "EMI : \n"+EditText_EMI1.getText()+"---"+EditText_EMI2.getText() +"\n"+
                                            "Total Interest : \n"+EditText_TotalInterest1.getText()+"---"+EditText_TotalInterest2.getText() +"\n"+
                                            "Total Amount : \n"+EditText_TotalAmount1.getText() +"---"+EditText_TotalAmount2.getText()+"\n\n" +
                                            "\t\tFrom Android Application:- MoneyMatters\n\tClick To Download: app-download.example")
                            .getIntent();
                    // Starts the share only if some activity can handle the intent. Otherwise the
                    // click ends silently, with no message.
                    if (share.resolveActivity(getActivity().getPackageManager()) != null)
                    {
                        startActivity(share);
                    }
                }
            }
        });
    }

    /**
     * Cursor column map used here: 1 is the amount, 2 the rate, 5 the EMI, 6 the total interest
     * and 7 the total amount. Columns 3 and 4 (time) are handled in Method_CompareValues, which is
     * the only place the time fields are written.
     */
    private void Method_DisplayRecords()
    {
        EditText_Amount1.setText(df_Currency.AddCurrency(resLeft.getString(1),"SN"));
        EditText_Amount2.setText(df_Currency.AddCurrency(resRight.getString(1),"SN"));
        // Method_AddTwoStrings puts "%" before the rate, so a stored 8.5 shows as "%8.5".
        // Method_CompareValues strips that sign again before parsing.
        EditText_Rate1.setText(Method_AddTwoStrings("%", resLeft.getString(2)));
        EditText_Rate2.setText(Method_AddTwoStrings("%", resRight.getString(2)));
        EditText_EMI1.setText(df_Currency.AddCurrency(resLeft.getString(5),"SN"));
        EditText_EMI2.setText(df_Currency.AddCurrency(resRight.getString(5),"SN"));
        EditText_TotalInterest1.setText(df_Currency.AddCurrency(resLeft.getString(6),"SN"));
        EditText_TotalInterest2.setText(df_Currency.AddCurrency(resRight.getString(6),"SN"));
        EditText_TotalAmount1.setText(df_Currency.AddCurrency(resLeft.getString(7),"SN"));
        EditText_TotalAmount2.setText(df_Currency.AddCurrency(resRight.getString(7),"SN"));
        // Must run after the fields above are set, because it parses the comparison numbers from
        // the text just written rather than from the cursors.
        Method_CompareValues();
    }

    /**
     * Compares the left record with the right for amount, rate, time, EMI, total interest and
     * total amount. Each uses the same rule: if left is larger the verdict is "Good", if smaller
     * "Not Good", and the difference is shown as a positive value. If equal, both the verdict and
     * difference fields are hidden.
     */
    private void Method_CompareValues()
    {
        Long val1, val2;
        Double rateValue1,rateValue2;

        // Money values are parsed back from the displayed text after removing the currency
        // formatting. Long.valueOf needs the result of RemoveCurrency to be a plain integer
        // string.
        val1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_Amount1.getText().toString(),"SN"));
        val2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_Amount2.getText().toString(),"SN"));
        // Example: left 500000 and right 450000 gives "Good". The difference shown is AddCurrency
        // applied to V_CON.S_L(50000).
        if (val1>val2)
        {
            EditText_DifferenceAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setText("Good");
            EditText_PercentageAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceAmount.setText(df_Currency.AddCurrency(V_CON.S_L(val1-val2),"SN"));
        }
        else if (val1<val2)
        {
            EditText_DifferenceAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setVisibility(View.VISIBLE);
            EditText_PercentageAmount.setText("Not Good");
            EditText_PercentageAmount.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceAmount.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceAmount.setText(df_Currency.AddCurrency(V_CON.S_L(val2-val1),"SN"));
        }
        else
        {
            // The "0 %" text and its color are set, but both fields are hidden right away, so in
            // the equal case nothing is shown.
            EditText_PercentageAmount.setText("0 %");
            EditText_PercentageAmount.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceAmount.setVisibility(View.INVISIBLE);
            EditText_PercentageAmount.setVisibility(View.INVISIBLE);
        }
        String rate1, rate2;
        rate1 = EditText_Rate1.getText().toString();
        rate2 = EditText_Rate2.getText().toString();
        // replaceAll takes a regex, but "%" has no special meaning there, so every percent sign is
        // simply removed. Example: "%8.5" becomes "8.5".
        rate1 = rate1.replaceAll("%","");
        rate2 = rate2.replaceAll("%","");
        rateValue1 = V_CON.D_S(rate1);
        rateValue2 = V_CON.D_S(rate2);
        // Example: 9.5 against 8.75 gives "Good". The difference 0.75 is passed to
        // V_CON.S_Format_D with 2 and then prefixed with "%".
        if (rateValue1>rateValue2)
        {
            EditText_DifferenceRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setText("Good");
            EditText_PercentageRate.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceRate.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceRate.setText(Method_AddTwoStrings("%", V_CON.S_Format_D(rateValue1-rateValue2,2)));
        }
        else if (rateValue1<rateValue2)
        {
            EditText_DifferenceRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setVisibility(View.VISIBLE);
            EditText_PercentageRate.setText("Not Good");
            EditText_PercentageRate.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceRate.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceRate.setText(Method_AddTwoStrings("%", V_CON.S_Format_D(rateValue2-rateValue1,2)));
        }
        else
        {
            EditText_PercentageRate.setText("0 %");
            EditText_PercentageRate.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceRate.setVisibility(View.INVISIBLE);
            EditText_PercentageRate.setVisibility(View.INVISIBLE);
        }
        // Time column 4: 0 means the value is in months, otherwise in years
        Integer valT1, valT2;
        if (resLeft.getInt(4)==0)
        {
            valT1 = V_CON.I_S(resLeft.getString(3));
            EditText_Time1.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resLeft.getString(3))), " Months"));
        }
        else
        {
            // Years are converted to months so both sides compare in the same unit. Example: a
            // stored 3 with a nonzero flag gives valT1 = 36, shown as "36 Months".
            valT1 = V_CON.I_S(resLeft.getString(3))*12;
            EditText_Time1.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resLeft.getString(3))*12), " Months"));
        }

        if (resRight.getInt(4)==0)
        {
            valT2 = V_CON.I_S(resRight.getString(3));
            EditText_Time2.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resRight.getString(3))), " Months"));
        }
        else
        {
            valT2 = V_CON.I_S(resRight.getString(3))*12;
            EditText_Time2.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resRight.getString(3))*12), " Months"));
        }


        // Example: left 2 years (24 months) against right 18 months gives "Good", with a
        // difference of "6 Months".
        if (valT1>valT2)
        {
            EditText_DifferenceTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setText("Good");
            EditText_PercentageTime.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTime.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTime.setText(Method_AddTwoStrings(V_CON.S_I(valT1-valT2), " Months"));
        }
        else if (valT1<valT2)
        {
            EditText_DifferenceTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setVisibility(View.VISIBLE);
            EditText_PercentageTime.setText("Not Good");
            EditText_PercentageTime.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTime.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTime.setText(Method_AddTwoStrings(V_CON.S_I(valT2-valT1), " Months"));
        }
        else
        {
            EditText_PercentageTime.setText("0 %");
            EditText_PercentageTime.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceTime.setVisibility(View.INVISIBLE);
            EditText_PercentageTime.setVisibility(View.INVISIBLE);
        }


        // EMI follows the same parse-and-compare path as the amount. val1 and val2 are reused, so
        // each block must set them again before comparing.
        val1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_EMI1.getText().toString(),"SN"));
        val2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_EMI2.getText().toString(),"SN"));
        if (val1>val2)
        {
            EditText_DifferenceEMI.setVisibility(View.VISIBLE);
            EditText_PercentageEMI.setVisibility(View.VISIBLE);
            EditText_PercentageEMI.setText("Good");
            EditText_PercentageEMI.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceEMI.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceEMI.setText(df_Currency.AddCurrency(V_CON.S_L(val1-val2),"SN"));
        }
        else if (val1<val2)
        {
            EditText_DifferenceEMI.setVisibility(View.VISIBLE);
            EditText_PercentageEMI.setVisibility(View.VISIBLE);
            EditText_PercentageEMI.setText("Not Good");
            EditText_PercentageEMI.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceEMI.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceEMI.setText(df_Currency.AddCurrency(V_CON.S_L(val2-val1),"SN"));
        }
        else
        {
            EditText_PercentageEMI.setText("0 %");
            EditText_PercentageEMI.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceEMI.setVisibility(View.INVISIBLE);
            EditText_PercentageEMI.setVisibility(View.INVISIBLE);
        }


        // Total interest is compared the same way. Whenever the left value is higher, it is
        // labelled "Good".
        val1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalInterest1.getText().toString(),"SN"));
        val2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalInterest2.getText().toString(),"SN"));
        if (val1>val2)
        {
            EditText_DifferenceTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setText("Good");
            EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTotalInterest.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTotalInterest.setText(df_Currency.AddCurrency(V_CON.S_L(val1-val2),"SN"));
        }
        else if (val1<val2)
        {
            EditText_DifferenceTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setVisibility(View.VISIBLE);
            EditText_PercentageTotalInterest.setText("Not Good");
            EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTotalInterest.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTotalInterest.setText(df_Currency.AddCurrency(V_CON.S_L(val2-val1),"SN"));
        }
        else
        {
            EditText_PercentageTotalInterest.setText("0 %");
            EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceTotalInterest.setVisibility(View.INVISIBLE);
            EditText_PercentageTotalInterest.setVisibility(View.INVISIBLE);
        }

        // The last comparison is the total amount, using the same verdict, color and visibility
        // handling as the blocks above.
        val1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalAmount1.getText().toString(),"SN"));
        val2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalAmount2.getText().toString(),"SN"));
        if (val1>val2)
        {
            EditText_DifferenceTotalAmount.setVisibility(View.VISIBLE);
            EditText_PercentageTotalAmount.setVisibility(View.VISIBLE);
            EditText_PercentageTotalAmount.setText("Good");
            EditText_PercentageTotalAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTotalAmount.setTextColor(Color.parseColor("#347A2A"));
            EditText_DifferenceTotalAmount.setText(df_Currency.AddCurrency(V_CON.S_L(val1-val2),"SN"));
        }
        else if (val1<val2)
        {
            EditText_DifferenceTotalAmount.setVisibility(View.VISIBLE);
            EditText_PercentageTotalAmount.setVisibility(View.VISIBLE);
            EditText_PercentageTotalAmount.setText("Not Good");
            EditText_PercentageTotalAmount.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTotalAmount.setTextColor(Color.parseColor("#B01C33"));
            EditText_DifferenceTotalAmount.setText(df_Currency.AddCurrency(V_CON.S_L(val2-val1),"SN"));
        }
        else
        {
            EditText_PercentageTotalAmount.setText("0 %");
            EditText_PercentageTotalAmount.setTextColor(Color.parseColor("#90000000"));
            EditText_DifferenceTotalAmount.setVisibility(View.INVISIBLE);
            EditText_PercentageTotalAmount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plain concatenation in argument order. Callers put "%" first for rates and " Months" second
     * for times, so one is a prefix and the other a suffix.
     */
    private String Method_AddTwoStrings(String first, String second)
    {
        return first + second;
    }

    // FORMAT ALL EDITTEXT, TEXTVIEW OBJECTS
    private void Method_FormatLayout()
    {
        // Value fields and the record counters use myFonts.Font with 6. The verdict, difference
        // and label views use 3. Each typeface is fetched per view, in one pass called once from
        // onCreateView.
        EditText_Amount1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Amount2.setTypeface(myFonts.Font(myContext, 6));
        EditText_Rate1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Rate2.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time1.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time2.setTypeface(myFonts.Font(myContext, 6));
        EditText_EMI1.setTypeface(myFonts.Font(myContext, 6));
        EditText_EMI2.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalAmount1.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalAmount2.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalInterest1.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalInterest2.setTypeface(myFonts.Font(myContext, 6));

        EditText_PercentageAmount.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageRate.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageTime.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageEMI.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageTotalInterest.setTypeface(myFonts.Font(myContext, 3));
        EditText_PercentageTotalAmount.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceAmount.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceRate.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceTime.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceEMI.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceTotalInterest.setTypeface(myFonts.Font(myContext, 3));
        EditText_DifferenceTotalAmount.setTypeface(myFonts.Font(myContext, 3));

        TextView_Amount1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Amount2.setTypeface(myFonts.Font(myContext, 3));
        TextView_Rate1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Rate2.setTypeface(myFonts.Font(myContext, 3));
        TextView_Time1.setTypeface(myFonts.Font(myContext, 3));
        TextView_Time2.setTypeface(myFonts.Font(myContext, 3));
        TextView_EMI1.setTypeface(myFonts.Font(myContext, 3));
        TextView_EMI2.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalAmount1.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalAmount2.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalInterest1.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalInterest2.setTypeface(myFonts.Font(myContext, 3));

        // The four record counter views share the typeface used for the value fields.
        TextView_RecordCount_Left.setTypeface(myFonts.Font(myContext, 6));
        TextView_RecordUpDn_Left.setTypeface(myFonts.Font(myContext, 6));
        TextView_RecordCount_Right.setTypeface(myFonts.Font(myContext, 6));
        TextView_RecordUpDn_Right.setTypeface(myFonts.Font(myContext, 6));

    }
}
