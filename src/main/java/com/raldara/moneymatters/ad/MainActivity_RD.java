/*
 * Runs a recurring-deposit calculator screen: it takes a monthly amount, a rate and a term, and
 * shows maturity amount, total interest and total deposited. Text watchers and spinner listeners
 * clear old results on every input change and keep each field within its length and format limits.
 * The Calculate button or the keyboard's Done key runs Method_AuditFormat, which validates the
 * inputs and then calls Method_CalculateRD, shows the term converted between months and years, and
 * saves the inputs to preferences. The preferences RD_TIME (months or years) and RD_COMPOUND
 * (compounding position) are written by the spinners and read by the filters, validation,
 * calculation, saving and sharing. onCreateView binds the views and listeners, onResume rebuilds
 * the spinners and restores the last inputs, and onPause closes the database helper.
 */
package com.raldara.moneymatters.ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_NumberGrouping;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_CompareCalculations.CompareCalculations;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is its own editor-action listener so that the Done key on the time field can start
 * a calculation; the listener is registered inside getTTime, not in onCreateView.
 */
public class MainActivity_RD extends Fragment implements TextView.OnEditorActionListener {

    private final DF_NumberGrouping df_NumberGrouping = new DF_NumberGrouping();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    /**
     * Taken from the inflated layout in onCreateView and used afterwards for fonts, analytics and
     * preference reads.
     */
    private Context myContext;
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_DateTime MyDate = new DF_DateTime();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Built in onCreateView rather than at field initialisation because its constructor needs the
     * host activity.
     */
    private DF_Currency df_Currency;
    // Edittext
    private EditText EditText_Amount, EditText_Rate, EditText_Time;
    // TextView
    private TextView TextView_Amount, TextView_Rate, TextView_Time,
            TextView_MaturityAmount, TextView_TotalInterest, TextView_TotalAmount,
            TextView_SaveNotification,
            TextView_ResultMaturityAmount, TextView_ResultTotalInterest, TextView_ResultTotalAmount,
            TextView_Text, TextView_TextValue, TextView_BankSTD, TextView_MonthToYrears;
    // Spinner
    private Spinner Spinner_Time, Spinner_Compounding;
    // Button
    private Button Button_CALCULATE, Button_SHARE, Button_SAVE, Button_CompareRecords;
    // Database
    private SaveDbOpenHelper myDb;
    // Tracker
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View myLayout = inflater.inflate(R.layout.main_activity_rd, container, false);

        myContext = myLayout.getContext();

        // Currency
        df_Currency = new DF_Currency(getActivity());

        // AnalyticsTracker: Track screen views in your app
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // Names the screen on the shared tracker; every later ANALYTICS_LOG call passes this same
        // tracker.
        mTracker.setScreenName("RD Calculator");


        //AdMob
        My_AdMob.SMART_BANNER(myContext, myLayout);
        // Sets up the interstitial on the same My_AdMob instance whose Show_Ad is called by the
        // button handlers below.
        My_AdMob.INTERSTITIAL(getActivity());

        // Edittext
        EditText_Amount = myLayout.findViewById(R.id.MainActivity_ET_RD_Amount);
        EditText_Rate = myLayout.findViewById(R.id.MainActivity_ET_RD_Rate);
        EditText_Time = myLayout.findViewById(R.id.MainActivity_ET_RD_Time);
        // TextView
        TextView_Amount = myLayout.findViewById(R.id.MainActivity_TV_RD_Amount);
        TextView_Rate = myLayout.findViewById(R.id.MainActivity_TV_RD_Rate);
        TextView_Time = myLayout.findViewById(R.id.MainActivity_TV_RD_Time);

        TextView_MaturityAmount = myLayout.findViewById(R.id.MainActivity_TV_RD_MaturityAmount);
        TextView_TotalInterest = myLayout.findViewById(R.id.MainActivity_TV_RD_TotalInterest);
        TextView_TotalAmount = myLayout.findViewById(R.id.MainActivity_TV_RD_TotalAmount);
        TextView_SaveNotification = myLayout.findViewById(R.id.MainActivity_TV_RD_SaveNotification);
        TextView_ResultMaturityAmount = myLayout.findViewById(R.id.MainActivity_TV_RD_ResultMaturityAmount);
        TextView_ResultTotalInterest = myLayout.findViewById(R.id.MainActivity_TV_RD_ResultTotalInterest);
        TextView_ResultTotalAmount = myLayout.findViewById(R.id.MainActivity_TV_RD_ResultTotalAmount);

        TextView_Text = myLayout.findViewById(R.id.MainActivity_TV_RD_Text);
        TextView_TextValue = myLayout.findViewById(R.id.MainActivity_TV_RD_TextValue);
        TextView_BankSTD = myLayout.findViewById(R.id.MainActivity_TV_RD_BankSTD);
        TextView_MonthToYrears = myLayout.findViewById(R.id.MainActivity_TV_RD_MonthToYear);
        // Spinner
        Spinner_Time = myLayout.findViewById(R.id.MainActivity_SR_RD_Time);
        Spinner_Compounding = myLayout.findViewById(R.id.MainActivity_SR_RD_compound);
        // Button
        Button_CALCULATE = myLayout.findViewById(R.id.MainActivity_BT_RD_Calculate);
        Button_SHARE = myLayout.findViewById(R.id.MainActivity_BT_RD_Share);
        Button_SAVE = myLayout.findViewById(R.id.MainActivity_BT_RD_Save);
        Button_CompareRecords = myLayout.findViewById(R.id.MainActivity_BT_RD_CompareRecord);
        //InputFilter.LengthFilter: filter the maximum characters allowed
        if (mySharedPref.getPref(getActivity(), mySharedPref.NUM_GROUPING_VALUE, "").equalsIgnoreCase("IN")) {
            // The length limit counts every character of the grouped text that the amount watcher
            // writes back, separators included, so the limit depends on the grouping style stored
            // in NUM_GROUPING_VALUE: 12 characters for "IN", 11 otherwise.
            EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else {
            EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Method_ClearResults();
                // A leading zero empties the whole field, so the amount can never start with 0.
                // The setText call fires this watcher again, but the empty text has no "0" at
                // index 0, so the re-entry stops there.
                if (EditText_Amount.getText().toString().indexOf("0") == 0) {
                    EditText_Amount.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Length >= 1
                if (EditText_Amount.length() >= 1) {
                    // The watcher is removed before it rewrites the field, because setText would
                    // otherwise call afterTextChanged again and regroup without end; it is added
                    // back once the text and cursor are set.
                    EditText_Amount.removeTextChangedListener(this);
                    EditText_Amount.setText(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(), mySharedPref.getPref(myContext, mySharedPref.NUM_GROUPING_VALUE, "")));
                    // Moves the cursor to the end of the grouped text, so the user keeps typing
                    // after the last digit even though separators were inserted before it.
                    EditText_Amount.setSelection(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(), mySharedPref.getPref(myContext, mySharedPref.NUM_GROUPING_VALUE, "")).length());
                    EditText_Amount.addTextChangedListener(this);
                }
            }
        });
        EditText_Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Method_ClearResults();
                // A leading zero clears the rate, the same rule the amount field uses.
                if (EditText_Rate.getText().toString().indexOf("0") == 0) {
                    EditText_Rate.setText("");
                }
                if (EditText_Rate.getText().toString().contains(".")) {
                    // Once a dot is present, the maximum length becomes the dot's index plus 3,
                    // which allows two decimal digits: for "12." the dot is at index 2, so the cap
                    // is 5 characters, as in "12.34".
                    EditText_Rate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditText_Rate.getText().toString().indexOf(".") + 2 + 1)});
                } else if (!EditText_Rate.getText().toString().contains(".") && EditText_Rate.getText().toString().length() == 3) {
                    // Without a dot, a third digit is removed as soon as it is typed, so the
                    // whole-number part stays at two digits: "125" becomes "12", and the cursor
                    // moves back to the end.
                    EditText_Rate.setText(EditText_Rate.getText().toString().substring(0, EditText_Rate.length() - 1));
                    EditText_Rate.setSelection(EditText_Rate.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EditText_Time.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Method_ClearResults();
                // The term cannot start with zero either; setTTime("") fires this watcher again
                // with an empty text.
                if (getTTime().indexOf("0") == 0) {
                    setTTime("");
                }
                // RD_TIME 1 means years (2 digits allowed) and anything else means months (3
                // digits allowed); an unset preference counts as years. The filter is set after
                // the change, so it applies to the next edit.
                if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 1) {
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                } else {
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //Database
        myDb = new SaveDbOpenHelper(getActivity());
        // Function Called
        ButtonMethod_CALCULATE();
        // The click listeners are attached once per view creation; each one only registers a
        // handler.
        ButtonMethod_SHARE();
        ButtonMethod_SAVE();
        ButtonMethod_CompareRecord();

        Method_FormatLayout();
        TextViewLongPress();
        // Fills TextView_SaveNotification with the number of saved RD rows; the Compare button
        // later reads this number back from the text.
        Update_SaveNotification();

        return myLayout;
    }

    /**
     * Builds a "X Years Y Months" label by dividing the month count by 12 and matching the first
     * digits after the decimal point of the string form. For 14 months, 14 / 12 = 1.1666…, the
     * digits "16" give MonthCode 1 and the label "1 Years 2 Months". For 24 months the quotient
     * 2.0 has fraction "0", no months are added, and the label is "2 Years".
     */
    private void MonthToYears() {
        //1 Years = 12 Month's
        Double TimeMonth = V_CON.D_S(EditText_Time.getText().toString());//Time Month
        Double Year = TimeMonth / 12;
        String FractionDigits = V_CON.S_D(Year);
        int MonthCode = 0; //Code For The Remaining Months

        // Starts from the same quotient string; only its whole-number part is kept below.
        String YearsAndMonths = V_CON.S_D(Year);
        //1.5
        if (FractionDigits.substring(FractionDigits.indexOf(".") + 1).equals("5")) {
            FractionDigits = FractionDigits.substring(FractionDigits.indexOf(".") + 1);
            //1.08-9.08
        } else if (!FractionDigits.substring(FractionDigits.indexOf(".") + 1).equals("0")) {
            // Takes exactly two fraction digits, for example "08" from 1/12 = 0.0833… or "75" from
            // 9/12 = 0.75. Exact multiples of 12 skip this because their fraction is "0".
            FractionDigits = FractionDigits.substring(FractionDigits.indexOf(".") + 1, FractionDigits.indexOf(".") + 3);
        }

        // A zero whole-year part gives an empty prefix, so 6 months shows only " 6 Months", with
        // its leading space.
        YearsAndMonths = (!YearsAndMonths.substring(0, YearsAndMonths.indexOf(".")).equals("0")) ? YearsAndMonths.substring(0, YearsAndMonths.indexOf(".")).concat(" Years") : "";

        //For Case (Switch)
        switch (FractionDigits) {
            case "5":
                MonthCode = 5;
                break;
            case "08"://1 Month
                MonthCode = 0;
                break;
            case "16"://2 Month
                MonthCode = 1;
                break;
            case "25"://3 Month
                MonthCode = 2;
                break;
            case "33"://4 Month
                MonthCode = 3;
                break;
            case "41"://5 Month
                MonthCode = 4;
                break;
            case "58"://7 Month
                MonthCode = 6;
                break;
            case "66"://8 Month
                MonthCode = 7;
                break;
            case "75"://9 Month
                MonthCode = 8;
                break;
            case "83"://10 Month
                MonthCode = 9;
                break;
            case "91"://11 Month
                MonthCode = 10;
                break;
            default://No Remaining Months
                MonthCode = -1;
                break;
        }

        // Turns the code back into text; code -1 matches no case, so only the year part is shown.
        switch (MonthCode) {
            case 5:
                YearsAndMonths += " 6 Months";
                break;
            case 0:
                YearsAndMonths += " 1 Month";
                break;
            case 1:
                YearsAndMonths += " 2 Months";
                break;
            case 2:
                YearsAndMonths += " 3 Months";
                break;
            case 3:
                YearsAndMonths += " 4 Months";
                break;
            case 4:
                YearsAndMonths += " 5 Months";
                break;
            case 6:
                YearsAndMonths += " 7 Months";
                break;
            case 7:
                YearsAndMonths += " 8 Months";
                break;
            case 8:
                YearsAndMonths += " 9 Months";
                break;
            case 9:
                YearsAndMonths += " 10 Months";
                break;
            case 10:
                YearsAndMonths += " 11 Months";
                break;
        }
        TextView_MonthToYrears.setVisibility(View.VISIBLE);
        TextView_MonthToYrears.setText(YearsAndMonths);
    }

    /**
     * Multiplies the whole-year count by 12 and shows it, for example 5 years as "60 Months".
     */
    private void YearsToMonths() {
        //1 Years = 12 Month's
        Integer Months = V_CON.I_S(EditText_Time.getText().toString()) * 12;
        TextView_MonthToYrears.setVisibility(View.VISIBLE);
        TextView_MonthToYrears.setText(V_CON.S_I(Months) + " Months");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinners are rebuilt on every resume so that their selections match the stored
        // RD_TIME and RD_COMPOUND values.
        SpinnerMethod_Time();
        SpinnerMethod_Compounding();
        // Read Previous Saved Values
        Method_ReadHistory();
    }

    @Override
    public void onDetach() {
        // Asks the runtime for a garbage-collection pass before detaching; the runtime may ignore
        // the request.
        Runtime.getRuntime().gc();//release memory
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Closes the database helper created in onCreateView whenever the fragment pauses.
        myDb.close();
        super.onPause();
    }

    //Soft_Keyboard_Calculate
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action counts toward the full-screen ad and runs the audit and
        // calculation. Returning false leaves the event unconsumed, so the default Done handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Interstitial Ad
            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
            Method_AuditFormat();
        }
        return false;
    }

    private void ButtonMethod_CALCULATE() {
        Button_CALCULATE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Google Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "MAIN_ACTIVITY", "RD", "CALCULATE");

                // Interstitial Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // On each click the ad counter is updated and Show_Ad is called before the inputs
                // are validated and calculated.
                My_AdMob.Show_Ad(getActivity());

                Method_AuditFormat();
            }
        });
    }

    /**
     * A long press on any non-empty result copies its displayed text, currency formatting
     * included, to the clipboard and logs an analytics event. Returning false leaves the long
     * click unconsumed.
     */
    private void TextViewLongPress() {
        TextView_ResultMaturityAmount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextView_ResultMaturityAmount.getText().toString().length() >= 1) {
                    setClipboard(getContext(), TextView_ResultMaturityAmount.getText().toString());
                    Toast.makeText(getActivity(), "Maturity Copied: " + TextView_ResultMaturityAmount.getText().toString(), Toast.LENGTH_SHORT).show();
                    // Google Analytics
                    My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                            "MAIN_ACTIVITY", "RD", "Text Copied");
                }
                return false;
            }
        });
        TextView_ResultTotalInterest.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextView_ResultTotalInterest.getText().toString().length() >= 1) {
                    setClipboard(getContext(), TextView_ResultTotalInterest.getText().toString());
                    Toast.makeText(getActivity(), "Interest Copied: " + TextView_ResultTotalInterest.getText().toString(), Toast.LENGTH_SHORT).show();
                    // Google Analytics
                    My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                            "MAIN_ACTIVITY", "RD", "Text Copied");
                }
                return false;
            }
        });
        TextView_ResultTotalAmount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextView_ResultTotalAmount.getText().toString().length() >= 1) {
                    setClipboard(getContext(), TextView_ResultTotalAmount.getText().toString());
                    Toast.makeText(getActivity(), "Amount Copied: " + TextView_ResultTotalAmount.getText().toString(), Toast.LENGTH_SHORT).show();
                    // Google Analytics
                    My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                            "MAIN_ACTIVITY", "RD", "Text Copied");
                }
                return false;
            }
        });
    }

    private void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with an empty label.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Saving needs a current result and no duplicate record; only then is the confirmation dialog
     * shown. Amounts are passed without their currency formatting. Note that DuplicateRecordRD
     * takes time, time unit and compounding, while insertDataRD takes compounding, time and time
     * unit in that order, so each call must keep its own argument order.
     */
    private void ButtonMethod_SAVE() {
        Button_SAVE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Google Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "MAIN_ACTIVITY", "RD", "SAVE");

                // Interstitial Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // An empty maturity result means no calculation has been done since the last input
                // change, because Method_ClearResults empties it.
                if (TextView_ResultMaturityAmount.getText().length() == 0) {
                    Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
                    My_AdMob.Show_Ad(getActivity());
                } else if (myDb.DuplicateRecordRD(df_Currency.RemoveCurrency(getAmount(), "D"), getRate(), getTTime(), mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 0), mySharedPref.getPref(getActivity(), mySharedPref.RD_COMPOUND, 0))) {
                    Toast.makeText(getActivity(), "Already Exists", Toast.LENGTH_SHORT).show();
                    My_AdMob.Show_Ad(getActivity());
                } else {
                    // Custom Dialog
                    MyDialog.NewDialog(myContext, "SAVE", "You are about to Save RD Calculation. Only 10 Unique Calculations can be saved. On reaching 10 Calculation's. 1st Calculation Will Get Deleted & New Calculation Will Get Saved.");
                    // NewDialog prepares DialogView and its two buttons, and this dialog shows
                    // that view. The dialog is final so that both button listeners can cancel it.
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(MyDialog.DialogView).show();
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Interstitial Ad
                            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                            //INSERT INTO DATABASE
                            if (myDb.insertDataRD(df_Currency.RemoveCurrency(getAmount(), "D"), getRate(), mySharedPref.getPref(getActivity(), mySharedPref.RD_COMPOUND, 0), getTTime(), mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 0), df_Currency.RemoveCurrency(getTextView_ResultMaturityAmount(), "SND"), df_Currency.RemoveCurrency(getTextView_ResultTotalInterest(), "SND"), df_Currency.RemoveCurrency(getTextView_ResultTotalAmount(), "SND"))) {
                                Toast.makeText(getActivity(), "Calculation's Saved", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Calculation's not Saved", Toast.LENGTH_SHORT).show();
                            }
                            // Refreshes the saved-record count so the Compare check sees the new
                            // total.
                            Update_SaveNotification();
                            My_AdMob.Show_Ad(getActivity());
                            // Alertdialog Cancel
                            alertDialog.cancel();
                        }
                    });
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Interstitial Ad
                            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                            // Declining still counts toward the ad and shows it, then closes the
                            // dialog without saving.
                            My_AdMob.Show_Ad(getActivity());
                            // Alert Dialog Cancel
                            alertDialog.cancel();
                        }
                    });
                }
            }
        });
    }

    private void ButtonMethod_SHARE() {
        Button_SHARE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Google Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "MAIN_ACTIVITY", "RD", "SHARE");

                // Interstitial Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // Interstitial Ad
                My_AdMob.Show_Ad(getActivity());
                // Shows Result Field Empty
                if (TextView_ResultMaturityAmount.getText().length() == 0) {
                    // The ad is shown before this check, so a share with no results still shows
                    // it.
                    Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
                } else {
                    Method_ShareResults();
                }
            }
        });
    }

    /**
     * Comparing needs at least two saved records, counted from the text that
     * Update_SaveNotification wrote. Before CompareCalculations starts, a tab flag and tab number
     * 2 are stored in preferences.
     */
    private void ButtonMethod_CompareRecord() {
        Button_CompareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Google Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "MAIN_ACTIVITY", "RD", "COMPARE");

                // Interstitial Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // Needs At Least 2 Saved Records
                if (V_CON.I_S(TextView_SaveNotification.getText().toString()) >= 2) {
                    // Redirect Activity Tab
                    mySharedPref.setPref(getActivity(), mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true);
                    mySharedPref.setPref(getActivity(), mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 2);
                    startActivity(new Intent(getActivity(), CompareCalculations.class));
                } else {
                    // One saved record or none only shows a message.
                    Toast.makeText(getActivity(), "Save More Then 1 Record", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Counts the rows of the RD cursor and closes the cursor right after reading the count.
     */
    private void Update_SaveNotification() {
        // Get No Of Row's
        Cursor SavedData = myDb.getAllDataRD();
        TextView_SaveNotification.setText(V_CON.S_I(SavedData.getCount()));
        SavedData.close();
    }

    /**
     * Stores the inputs exactly as typed, grouped amount included, so that Method_ReadHistory can
     * restore them on the next resume. It also sends them to analytics, joined with "-" after a
     * timestamp.
     */
    private void Method_SaveHistory() {
        //Current Date Time For Analytics
        String timeStamp = new SimpleDateFormat("MMM-dd-yyyy-h:mm:ss a", Locale.ENGLISH).format(new Date());
        // Preferences
        mySharedPref.setPref(getActivity(), mySharedPref.SAVE_AMOUNT_RD, getAmount());
        mySharedPref.setPref(getActivity(), mySharedPref.SAVE_RATE_RD, getRate());
        mySharedPref.setPref(getActivity(), mySharedPref.SAVE_TIME_RD, getTTime());
        // Record Value
        My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                "Value", "RD", timeStamp + ">" + getAmount() + "-" + getRate() + "-" + getTTime());
    }

    /**
     * Restores the last inputs, writing each one through its setter, which fires the field's
     * watcher.
     */
    private void Method_ReadHistory() {
        String rate = mySharedPref.getPref(getActivity(), mySharedPref.SAVE_RATE_RD, "");

        setAmount(mySharedPref.getPref(getActivity(), mySharedPref.SAVE_AMOUNT_RD, ""));
        // One leading zero is removed from the stored rate, for example "05" becomes "5", because
        // the rate watcher would otherwise clear the whole field when this text is written.
        setRate((rate.indexOf("0") == 0) ? rate.substring(1) : rate);
        setTTime(mySharedPref.getPref(getActivity(), mySharedPref.SAVE_TIME_RD, ""));
    }

    /**
     * Position 0 is months and 1 is years, restored from RD_TIME with years as the default.
     * Selecting an item clears the results and stores the new position.
     */
    private void SpinnerMethod_Time() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.time, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Time.setAdapter(adapter);
        //Month.
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 0) {
            Spinner_Time.setSelection(0);
        }
        //Year.
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 1) {
            Spinner_Time.setSelection(1);
        }
        Spinner_Time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Clear Result
                Method_ClearResults();
                // Store Selected Position
                mySharedPref.setPref(getActivity(), mySharedPref.RD_TIME, position);
                // Condition if Years Selected
                if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 1) {
                    //Limit's: Below 100 Years
                    if (getTTime().length() >= 1) {
                        // Switching to years clears a term of 100 or more, since the month mode
                        // allows three digits and the years mode only two.
                        if (Double.parseDouble(getTTime()) >= 100) {
                            setTTime("");
                        } else {
                            // Writing the same text back fires the time watcher, which replaces
                            // the length filter to suit the unit just stored; the cursor then goes
                            // back to the end.
                            setTTime(getTTime());
                            EditText_Time.setSelection(EditText_Time.length());
                        }
                    }
                } else {
                    setTTime(getTTime());
                    EditText_Time.setSelection(EditText_Time.length());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Restores positions 0 to 3 from RD_COMPOUND, with 1 as the default. The TextView_BankSTD
     * label is visible only for position 3. Position 2 also selects the month-by-month loop in
     * Method_CalculateRD.
     */
    private void SpinnerMethod_Compounding() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.COMPOUNDING, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Compounding.setAdapter(adapter);
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_COMPOUND, 1) == 0) {
            Spinner_Compounding.setSelection(0);
            TextView_BankSTD.setVisibility(View.INVISIBLE);
        }
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_COMPOUND, 1) == 1) {
            Spinner_Compounding.setSelection(1);
            TextView_BankSTD.setVisibility(View.INVISIBLE);
        }
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_COMPOUND, 1) == 2) {
            Spinner_Compounding.setSelection(2);
            TextView_BankSTD.setVisibility(View.INVISIBLE);
        }
        //Standard
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_COMPOUND, 1) == 3) {
            Spinner_Compounding.setSelection(3);
            TextView_BankSTD.setVisibility(View.VISIBLE);
        }
        Spinner_Compounding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Clear Result
                Method_ClearResults();
                // Store Selected Position
                mySharedPref.setPref(getActivity(), mySharedPref.RD_COMPOUND, position);
                // Condition if 4th row in spinner selected
                if (position == 3) {
                    TextView_BankSTD.setVisibility(View.VISIBLE);
                } else {
                    TextView_BankSTD.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Called by every watcher, both spinners and the audit, so any change to the inputs removes
     * the shown results, the percentage text and the term conversion. This is also how the Save
     * and Share buttons detect that no current result exists.
     */
    private void Method_ClearResults() {
        setTextView_ResultMaturityAmount("");
        setTextView_ResultTotalAmount("");
        setTextView_ResultTotalInterest("");
        TextView_Text.setText("");
        TextView_TextValue.setText("");
        TextView_MonthToYrears.setVisibility(View.INVISIBLE);
    }

    /**
     * The monthly deposit is multiplied by the term in months, which is the entered term times 12
     * when RD_TIME is 1. Each result is written to its TextView and then read back by the next
     * step, so the order of steps matters.
     */
    private void Method_CalculateRD() {
        // Disable Keyboard
        DF_NumberGrouping.hideKeyboard(getActivity());
        int noOfMonths = Integer.valueOf(getTTime());
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 1) {
            noOfMonths *= 12;
        }
        //Setting ResultMaturityAmount.
        double maturityAmount_D = 0;
        // The formula is chosen from the spinner's current position rather than the stored
        // preference: position 2 uses the month-by-month loop, and every other position uses
        // CalculateRD.
        if (Spinner_Compounding.getSelectedItemPosition() == 2) {
            maturityAmount_D = Method_CalculateRD_Monthly();
        } else {
            maturityAmount_D = df_Currency.CalculateRD(getRate(), getTTime(), getAmount());
        }
        setTextView_ResultMaturityAmount(String.format(Locale.ENGLISH, "%.2f", maturityAmount_D));
        //Setting ResultTotalAmount.
        setTextView_ResultTotalAmount(String.format(Locale.ENGLISH, "%.2f", df_NumberGrouping.editTextDouble(getAmount()) * noOfMonths));
        //Setting ResultTotalInterest.
        setTextView_ResultTotalInterest(String.format(Locale.ENGLISH, "%.2f", (maturityAmount_D - df_NumberGrouping.editTextDouble(getTextView_ResultTotalAmount()))));
        //PERCENTAGE_INCREASE
        TextView_Text.setText("Investment will Increase by ");
        // The percentage is computed while the results are still plain numbers; the currency
        // formatting below must come after it because the getters re-read the TextViews.
        TextView_TextValue.setText(df_NumberGrouping.PercentageIncrease(V_CON.D_S(getTextView_ResultMaturityAmount()), df_NumberGrouping.editTextDouble(getTextView_ResultTotalAmount())) + "%");
        //Add Currency To Results
        if (getTextView_ResultMaturityAmount().indexOf("0") != 0 && getTextView_ResultTotalInterest().indexOf("0") != 0) {
            setTextView_ResultMaturityAmount(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultMaturityAmount()), "SN"));
            setTextView_ResultTotalInterest(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultTotalInterest()), "SN"));
            setTextView_ResultTotalAmount(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultTotalAmount()), "SN"));
        } else {
            setTextView_ResultMaturityAmount(df_Currency.AddCurrency(getTextView_ResultMaturityAmount(), "SN"));
            setTextView_ResultTotalInterest(df_Currency.AddCurrency(getTextView_ResultTotalInterest(), "SN"));
            setTextView_ResultTotalAmount(df_Currency.AddCurrency(getTextView_ResultTotalAmount(), "SN"));
        }
    }

    /**
     * Simulates the deposit one month at a time. Each month the deposit is added to the running
     * balance and grown for 1/12 of a year by CalculateFD_Portfolio, whose string result becomes
     * the new balance. Over three months each deposit grows for the months left after it: month 1
     * grows D, month 2 grows D plus that result, and so on. A term of zero months returns 0.0.
     */
    private Double Method_CalculateRD_Monthly() {
        //Dynamic Variable
        Double RD_AddPortfolio = 0.0;
        Integer IncreaseMonth = 0;
        Integer RD_TotalMonth = Integer.valueOf(getTTime());
        //Check if SelectedItem is Years
        if (Spinner_Time.getSelectedItemPosition() == 1) {
            RD_TotalMonth = RD_TotalMonth * 12;
        }
        //Contain RD_Amount.
        Double RD_Deposit_D = V_CON.D_S(df_Currency.RemoveCurrency(getAmount(), "N"));

        while (IncreaseMonth < RD_TotalMonth) {
            //Adding PF: Monthly Deposit Plus Previous Balance
            RD_AddPortfolio = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(getRate()), (1 / 12d), RD_Deposit_D + RD_AddPortfolio, 2));
            //Increase Month
            IncreaseMonth++;
            //Analysis
            Log.d("RD_AddPortfolio", "Method_CalculateRD_Monthly : " + RD_AddPortfolio);
        }
        return RD_AddPortfolio;
    }

    /**
     * Builds a plain-text summary of the inputs and the formatted results and offers it to share
     * targets.
     */
    private void Method_ShareResults() {
        String TimeTxt = "";
        // The two reads use different defaults. When RD_TIME was never stored, the first read
        // returns 0 and sets "Month's", then the second returns 1 and overwrites it with "Year's".
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 0) == 0) {
            TimeTxt = "Month's";
        }
        if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 1) {
            TimeTxt = "Year's";
        }
        String shareBody = "(RD) Recurring Deposit Calculations \n\n"
                + "RD Amount : " + getAmount() + "\n"
                + "Rate Of Interest : " + getRate() + "%" + "\n"
                + "Time : " + getTTime() + " " + TimeTxt
                + "\n\n\n" + "Maturity Amount : " + getTextView_ResultMaturityAmount() + "\n"
                + "Total Interest : " + getTextView_ResultTotalInterest() + "\n"
                + "Total Amount : " + getTextView_ResultTotalAmount()
                + "\n\n\t\tFrom Android Application:- MoneyMatters\n"
                + "\tClick To Download: app-download.example/get";
        Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity()).setType("text/plain").setSubject("RD Calculation's On RD Amount " + getAmount() + "  (" + MyDate.CurrentDate2() + ")").setText(shareBody).getIntent();
        // The share intent is started only when some activity can handle it; otherwise nothing
        // happens.
        if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(shareIntent);
        }
    }

    private String getAmount() {
        return EditText_Amount.getText().toString();
    }

    private void setAmount(String amt) {
        EditText_Amount.setText(amt);
    }

    /**
     * An empty rate is returned as it is. A rate with a dot is parsed and reformatted through
     * V_CON, so the result may differ from the typed text, while a rate without a dot is returned
     * unchanged.
     */
    private String getRate() {
        //Empty Field
        if (EditText_Rate.length() == 0) {
            return EditText_Rate.getText().toString();
        }
        //Conatins ROI Value
        if (EditText_Rate.getText().toString().contains(".")) {
            //Convert String to Double
            Double ROI_D = V_CON.D_S(EditText_Rate.getText().toString());
            //Convert Double to String
            return V_CON.S_D(ROI_D);
        } else {
            //Return String to String
            return EditText_Rate.getText().toString();
        }
    }

    private void setRate(String rate) {
        EditText_Rate.setText(rate);
    }

    /**
     * Every read registers the fragment again as the time field's editor-action listener. That
     * registration is what sends the Done key to onEditorAction, and it happens first when the
     * time watcher or a restore reads the field.
     */
    private String getTTime() {
        //Calling Listener
        EditText_Time.setOnEditorActionListener(this);
        return EditText_Time.getText().toString();
    }

    private void setTTime(String time) {
        EditText_Time.setText(time);
    }

    private String getTextView_ResultMaturityAmount() {
        return TextView_ResultMaturityAmount.getText().toString();
    }

    private void setTextView_ResultMaturityAmount(String ResultMaturityAmount) {
        TextView_ResultMaturityAmount.setText(ResultMaturityAmount);
    }

    private String getTextView_ResultTotalInterest() {
        return TextView_ResultTotalInterest.getText().toString();
    }

    private void setTextView_ResultTotalInterest(String ResultTotalInterest) {
        TextView_ResultTotalInterest.setText(ResultTotalInterest);
    }

    private String getTextView_ResultTotalAmount() {
        return TextView_ResultTotalAmount.getText().toString();
    }

    private void setTextView_ResultTotalAmount(String ResultTotalAmount) {
        TextView_ResultTotalAmount.setText(ResultTotalAmount);
    }

    /**
     * Cleans and bounds-checks the inputs before calculating: a lone ".", an amount above
     * 100000000, a rate of 0 or less or above 40, and a term above 480 months or 40 years are each
     * cleared with a message. A cleared field then counts as empty in the check below.
     */
    private void Method_AuditFormat() {
        //Clear Results
        Method_ClearResults();
        //Lone Decimal Point
        if (EditText_Rate.length() == 1 && EditText_Rate.getText().toString().contains(".")) {
            EditText_Rate.setText("");
        }
        // Clear Fields Limit's Exceed
        if (getAmount().length() >= 1 && Double.parseDouble(df_Currency.RemoveCurrency(getAmount(), "N")) > 100000000) {
            setAmount("");
            Toast.makeText(getActivity(), "MAXIMUM 10 Cr", Toast.LENGTH_SHORT).show();
        }
        if (getRate().length() >= 1 && (Double.parseDouble(getRate()) <= 0 || Double.parseDouble(getRate()) > 40)) {
            setRate("");
            Toast.makeText(getActivity(), "MAXIMUM 40%", Toast.LENGTH_SHORT).show();
        }
        if (getTTime().length() >= 1) {
            if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 0) {
                if (Double.parseDouble(getTTime()) > 480) {
                    setTTime("");
                    Toast.makeText(getActivity(), "MAXIMUM 480 Month's", Toast.LENGTH_SHORT).show();
                }
            }
            if (mySharedPref.getPref(getActivity(), mySharedPref.RD_TIME, 1) == 1) {
                if (Double.parseDouble(getTTime()) > 40) {
                    setTTime("");
                    Toast.makeText(getActivity(), "MAXIMUM 40 Year's", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // When any field is empty, only the first empty one in the order amount, rate, time gets
        // focus and the keyboard, and nothing is calculated.
        if (getAmount().isEmpty() || getRate().isEmpty() || getTTime().isEmpty()) {
            if (EditText_Amount.getText().length() == 0) {
                Toast.makeText(getActivity(), "ENTER :   Loan Amount", Toast.LENGTH_SHORT).show();
                EditText_Amount.requestFocus();//This is to set focus back in the feild
                DF_NumberGrouping.showKeyboard(getActivity());
            } else if (EditText_Rate.getText().length() == 0) {
                Toast.makeText(getActivity(), "ENTER :   Rate Of Interest", Toast.LENGTH_SHORT).show();
                EditText_Rate.requestFocus();
                DF_NumberGrouping.showKeyboard(getActivity());
            } else if (EditText_Time.getText().length() == 0) {
                Toast.makeText(getActivity(), "ENTER :   Loan Tenure", Toast.LENGTH_SHORT).show();
                EditText_Time.requestFocus();
                DF_NumberGrouping.showKeyboard(getActivity());
            }
        } else {
            //ALL OK
            Method_CalculateRD();
            // The spinner position picks the conversion shown under the term: months become years
            // and months, and years become months.
            if (Spinner_Time.getSelectedItemPosition() == 0) {
                MonthToYears();
            } else {
                YearsToMonths();
            }
            //Calling Save History Method
            Method_SaveHistory();
        }
        //Method to Convert Whole Double to Integer (2.0 to 2)
        if (EditText_Rate.getText().toString().contains(".")) {
            Double ROI_D = V_CON.D_S(EditText_Rate.getText().toString());//Convert String to Double
            String ROI_S = V_CON.S_D(ROI_D);//Convert Double to String
            //Method To Round Off (2.00 = 2)
            String Integer_String = ROI_S.substring(0, ROI_S.indexOf("."));
            Double Integer_Double = V_CON.D_S(Integer_String);
            //Condition: Exact Integer Value
            if (Double.compare(Integer_Double, ROI_D) == 0) {
                EditText_Rate.setText(Integer_String);
                Method_AuditFormat();
            }
        }
    }

    /**
     * Labels and the Calculate button use font 8, and inputs and results use font 6, both from
     * myFonts.
     */
    private void Method_FormatLayout() {
        // Labels
        TextView_Amount.setTypeface(myFonts.Font(myContext, 8));
        TextView_Rate.setTypeface(myFonts.Font(myContext, 8));
        TextView_Time.setTypeface(myFonts.Font(myContext, 8));
        TextView_MaturityAmount.setTypeface(myFonts.Font(myContext, 8));
        TextView_TotalInterest.setTypeface(myFonts.Font(myContext, 8));
        TextView_TotalAmount.setTypeface(myFonts.Font(myContext, 8));
        // Inputs And Results
        EditText_Amount.setTypeface(myFonts.Font(myContext, 6));
        EditText_Rate.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time.setTypeface(myFonts.Font(myContext, 6));
        TextView_ResultMaturityAmount.setTypeface(myFonts.Font(myContext, 6));
        TextView_ResultTotalInterest.setTypeface(myFonts.Font(myContext, 6));
        TextView_ResultTotalAmount.setTypeface(myFonts.Font(myContext, 6));
        // Button
        Button_CALCULATE.setTypeface(myFonts.Font(myContext, 8));
    }


}
