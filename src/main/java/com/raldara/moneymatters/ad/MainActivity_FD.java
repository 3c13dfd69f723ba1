/*
 * Runs a fixed-deposit calculator screen inside a support Fragment. Amount, rate and time inputs,
 * plus spinners for the time unit and compounding, feed Method_AuditFormat, which checks ranges
 * and then calls Method_CalculateFD to fill the result views. Text watchers clear stale results on
 * every edit and limit length and format. The preference keys FD_TIME and FD_COMPOUND hold the
 * spinner choices, and both the watchers and the validation read them. The last valid inputs are
 * stored after each successful calculation and restored in onResume; results can be copied, shared
 * as text or saved through a database helper whose row count gates the compare screen.
 */
package com.raldara.moneymatters.ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
 * Implements OnEditorActionListener so that the Done key on the time field runs the same
 * validation and calculation as the Calculate button; the listener is attached inside getTTime
 * rather than in onCreateView.
 */
public class MainActivity_FD extends Fragment implements TextView.OnEditorActionListener{

//||||||Variable Declaration||||||
    private EditText EditText_Amount,EditText_Rate,EditText_Time;
    /**
     * Label views and result views; the Result* views also serve as state, because Save, Share and
     * the clipboard handlers treat an empty maturity text as "no calculation yet".
     */
    private TextView TextView_Amount,TextView_Rate,TextView_Time,TextView_MaturityAmount,TextView_TotalInterest,TextView_TotalAmount,TextView_SaveNotification;
    private TextView TextView_ResultMaturityAmount,TextView_ResultTotalInterest,TextView_ResultTotalAmount,TextView_Text,TextView_TextValue,TextView_BankSTD,TextView_MonthToYrears;
    private Button Button_CALCULATE,Button_SHARE,Button_SAVE,Button_CompareRecords;
    private Spinner Spinner_Time,Spinner_Compounding;
    /**
     * Created in onCreateView and closed in onPause; used for the duplicate check, the insert and
     * the saved-row count shown in TextView_SaveNotification.
     */
    private SaveDbOpenHelper myDb;
//||||||||||||||||||||||
    private final DF_NumberGrouping df_NumberGrouping = new DF_NumberGrouping();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_DateTime MyDate = new DF_DateTime();
    /**
     * Taken from the inflated view in onCreateView, so it is null until that method has run; every
     * helper that needs a context reads it from here.
     */
    private Context myContext;
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Analytics tracker fetched in onCreateView and passed to every ANALYTICS_LOG call in the
     * button, copy and history handlers.
     */
    private Tracker mTracker;

    /**
     * Built in onCreateView rather than at declaration because its constructor needs the context,
     * which only exists once the view is inflated.
     */
    private DF_Currency df_Currency;

    /**
     * Inflates the layout, binds views, installs the input watchers and button listeners, applies
     * fonts and shows the saved-record count; stored inputs are restored later, in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the FragmentLayout into Container i.e MainActivity
        View myView = inflater.inflate(R.layout.main_activity_fd, container, false);
        //--------------------------Define Context-----------------------------------
        myContext = myView.getContext();//Context of the hosting activity
        //---------------------------------------------------------------------------
        df_Currency = new DF_Currency(myContext);

        //-----------------------------------------------------------------------------------------
        //--------------------------This Module Runs For GOOGLE ANALYTICS--------------------------
        mTracker= My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("FD Calculator");//It Defines Name for the FragmentLayout for GOOGLE ANALYTICS
        //-----------------------------------------------------------------------------------------
        //-----------------------------------------------------------------------------------------
        //--------------------------This Module Runs For GOOGLE ADS/AdMob--------------------------
        My_AdMob.SMART_BANNER(myContext,myView);
        My_AdMob.INTERSTITIAL(getActivity());
        //-----------------------------------------------------------------------------------------
        //-----------------------------------------------------------------------------------------
        //------------EditText Of Amount,Rate & Time
        EditText_Amount = myView.findViewById(R.id.MainActivity_ET_FD_Amount);
        EditText_Rate = myView.findViewById(R.id.MainActivity_ET_FD_Rate);
        EditText_Time = myView.findViewById(R.id.MainActivity_ET_FD_Time);
        //----------TextView Of Amount,Rate,Time & Result
        TextView_Amount = myView.findViewById(R.id.MainActivity_TV_FD_Amount);
        TextView_Rate = myView.findViewById(R.id.MainActivity_TV_FD_Rate);
        TextView_Time = myView.findViewById(R.id.MainActivity_TV_FD_Time);
        TextView_MaturityAmount = myView.findViewById(R.id.MainActivity_TV_FD_MaturityAmount);
        TextView_TotalInterest = myView.findViewById(R.id.MainActivity_TV_FD_TotalInterest);
        TextView_TotalAmount = myView.findViewById(R.id.MainActivity_TV_FD_TotalAmount);
        TextView_SaveNotification = myView.findViewById(R.id.MainActivity_TV_FD_SaveNotification);

        TextView_ResultMaturityAmount = myView.findViewById(R.id.MainActivity_TV_FD_ResultMaturityAmount);
        TextView_ResultTotalInterest = myView.findViewById(R.id.MainActivity_TV_FD_ResultTotalInterest);
        TextView_ResultTotalAmount = myView.findViewById(R.id.MainActivity_TV_FD_ResultTotalAmount);
        TextView_Text = myView.findViewById(R.id.MainActivity_TV_FD_Text);//Display Text "Investment will increase by"
        TextView_TextValue = myView.findViewById(R.id.MainActivity_TV_FD_TextValue);//Display Value of Text "Investment will increase by"

        TextView_BankSTD = myView.findViewById(R.id.MainActivity_TV_FD_BankSTD);
        TextView_MonthToYrears = myView.findViewById(R.id.MainActivity_TV_FD_MonthToYear);//Display Time converted between Months and Years
        //---------Button Calculate,Share,Save,Compare
        Button_CALCULATE = myView.findViewById(R.id.MainActivity_BT_FD_Calculate);
        Button_SHARE = myView.findViewById(R.id.MainActivity_BT_FD_Share);
        Button_SAVE = myView.findViewById(R.id.MainActivity_BT_FD_Save);
        Button_CompareRecords = myView.findViewById(R.id.Saved_BT_FD_Compare);
        //---------------------------------------------------------------------------------
        Spinner_Time = myView.findViewById(R.id.MainActivity_SR_FD_Time);
        Spinner_Compounding = myView.findViewById(R.id.MainActivity_SR_FD_compounding);
        //---------------------------------------------------------------------------------
        if (mySharedPref.getPref(getActivity(), "NUM_GROUPING_VALUE","").equalsIgnoreCase("IN")){
            // The amount length limit counts grouping separators too: 400000000, the cap checked
            // in Method_AuditFormat, takes 12 characters as 40,00,00,000 under "IN" grouping and
            // 11 as 400,000,000 otherwise.
            EditText_Amount.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});//12
        }else {
            EditText_Amount.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});//11
        }

        // Reformats the amount with the chosen grouping as the user types and blanks any text that
        // starts with 0, so the field never holds a leading zero.
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the old results so that a shown result always matches the
                // current inputs.
                Method_ClearResults();
                if (EditText_Amount.getText().toString().indexOf("0") == 0) {
                    EditText_Amount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditText_Amount.length() >= 1){
                    // The watcher removes itself before calling setText and re-adds itself
                    // afterwards; without this, the programmatic setText would fire
                    // afterTextChanged again and recurse.
                    EditText_Amount.removeTextChangedListener(this);
                    EditText_Amount.setText(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(), mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE","")));
                    // Places the cursor at the end of the regrouped text, because the inserted
                    // separators would otherwise leave it in the wrong place.
                    EditText_Amount.setSelection(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(), mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE","")).length());
                    EditText_Amount.addTextChangedListener(this);
                }
            }
        });

        // Keeps the rate to at most two whole digits and two decimal places, and blanks text that
        // starts with 0.
        EditText_Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Method_ClearResults();
                if (EditText_Rate.getText().toString().indexOf("0") == 0) {
                    EditText_Rate.setText("");
                }
                if (EditText_Rate.getText().toString().contains(".")) {
                    // Once a point is present, the limit becomes the point's index plus 3; for
                    // "12." the point is at index 2, so the field holds at most 5 characters, as
                    // in "12.34".
                    EditText_Rate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditText_Rate.getText().toString().indexOf(".") + 3)});
                } else if (! EditText_Rate.getText().toString().contains(".") && EditText_Rate.getText().toString().length() == 3) {
                    // With no point, a third whole digit is dropped at once, so "123" becomes
                    // "12"; this is how the rate stays below 100 before the 40% check in
                    // Method_AuditFormat.
                    EditText_Rate.setText(EditText_Rate.getText().toString().substring(0, EditText_Rate.length() - 1));
                    EditText_Rate.setSelection(EditText_Rate.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clears results, blanks a leading zero, and sets the time field's maximum length from the
        // stored time unit; FD_TIME defaults to 1 (years) when unset.
        EditText_Time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Method_ClearResults();
                // getTTime is called here on every keystroke, which also attaches this fragment as
                // the field's editor-action listener.
                if (getTTime().indexOf("0") == 0) {
                    setTTime("");
                }
                //----------------Set Filters According To Spinner - Time

                if (mySharedPref.getPref(getActivity(),"FD_TIME",1) == 0){
                    // The new filter takes effect for later input, so the field's length follows
                    // the unit saved by the spinner: 3 digits for months, 2 for years, 4 for days.
                    EditText_Time.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                    // Month 3
                }
                if (mySharedPref.getPref(getActivity(),"FD_TIME",1) == 1){
                    EditText_Time.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
                    // Year 2
                }
                if (mySharedPref.getPref(getActivity(),"FD_TIME",1) == 2){
                    EditText_Time.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
                    // Day 4
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The helper must exist before Update_SaveNotification runs below, because that method
        // queries it straight away.
        myDb = new SaveDbOpenHelper(getActivity());
        // These calls only attach click and long-click listeners, so their order does not matter;
        // none of them computes anything now.
        ButtonMethod_CALCULATE();
        ButtonMethod_SHARE();
        ButtonMethod_SAVE();
        ButtonMethod_CompareRecord();
        Method_FormatLayout();
        TextViewLongPress();
        // Shows the number of saved FD rows; the compare button later reads this number back from
        // the text view.
        Update_SaveNotification();

        return  myView;
    }


    /**
     * Turns a month count into "N Years M Months" text by splitting the value of months / 12 at
     * its decimal point. For example, 19 months gives 1.5833..., whole part "1" gives "1 Years"
     * and fraction digits "58" give " 7 Months".
     */
    private void MonthToYears() {
        // Reads the months straight from the field; callers run this only after Method_AuditFormat
        // has confirmed the field is not empty.
        Double YearsValue = (V_CON.D_S(EditText_Time.getText().toString())) / 12;
        String FractionDigits,YearsText;
        String Year="",Month="";



        // The same text is kept twice: FractionDigits is cut down to the part after the point, and
        // YearsText keeps the whole part.
        FractionDigits = V_CON.S_D(YearsValue);
        YearsText = V_CON.S_D(YearsValue);

        // Keep the first digits of the fraction to identify the remaining months
        if (FractionDigits.substring(FractionDigits.indexOf(".")+1).equals("5")){
            // A fraction of exactly "5" means half a year (6 months) and has only one digit, so it
            // is kept as it is rather than cut to two characters.
            FractionDigits = FractionDigits.substring(FractionDigits.indexOf(".")+1);
        }
        else if (!FractionDigits.substring(FractionDigits.indexOf(".")+1).equals("0")) {
            // Any other nonzero fraction is cut to its first two digits, which are the keys of the
            // switch below; a fraction of "0", as in 24 months, leaves FractionDigits as the full
            // text, no case matches, and no month part is added.
            FractionDigits = FractionDigits.substring(FractionDigits.indexOf(".")+1,FractionDigits.indexOf(".")+3);
        }

        // A whole part of "0", as for 7 months, leaves Year empty, so only the month text shows.
        if (!YearsText.substring(0,YearsText.indexOf(".")).equals("0")){
            Year = YearsText.substring(0,YearsText.indexOf(".")).concat(" Years");
        }

        // The outer switch groups the eleven accepted two-digit prefixes, n/12 cut to two digits
        // for n from 1 to 11; the inner switch maps each to its month text, and an unmatched
        // prefix leaves Month empty.
        switch (FractionDigits){
            case "08": // 1
            case "16": // 2
            case "25": // 3
            case "33": // 4
            case "41": // 5
            case "5": // 6
            case "58": // 7
            case "66": // 8
            case "75": // 9
            case "83": // 10
            case "91": // 11
                switch (FractionDigits) {
                    case "08": // 1
                        Month = " 1 Month";
                        break;
                    case "16":// 2
                        Month = " 2 Months";
                        break;
                    case "25":// 3
                        Month =  " 3 Months";
                        break;
                    case "33":// 4
                        Month =  " 4 Months";
                        break;
                    case "41":// 5
                        Month =  " 5 Months";
                        break;
                    case "5":// 6
                        Month =  " 6 Months";
                        break;
                    case "58":// 7
                        Month =  " 7 Months";
                        break;
                    case "66":// 8
                        Month =  " 8 Months";
                        break;
                    case "75":// 9
                        Month =  " 9 Months";
                        break;
                    case "83":// 10
                        Month =  " 10 Months";
                        break;
                    case "91":// 11
                        Month =  " 11 Months";
                        break;
                }
        }
        // Made visible here because Method_ClearResults hides it on every edit.
        TextView_MonthToYrears.setVisibility(View.VISIBLE);
        TextView_MonthToYrears.setText(Year.concat(Month));
    }

    private void YearsToMonths(){
        Integer ResultMonth;
        ResultMonth = V_CON.I_S(EditText_Time.getText().toString());
        // Whole years times 12, so 5 years shows as "60 Months".
        ResultMonth = ResultMonth * 12;
        TextView_MonthToYrears.setVisibility(View.VISIBLE);
        TextView_MonthToYrears.setText(V_CON.S_I(ResultMonth) + " Months");
    }
    //------------------------------------------------------------------------------------------
    //--------------------------This Method Runs When The Fragment Resumes----------------------
    @Override
    public void onResume() {
        // The spinners are rebuilt on each resume, so they show the stored FD_TIME and FD_COMPOUND
        // choices before the inputs are restored.
        super.onResume();
        SpinnerMethod_Time();// It will perform spinner job every time the fragment resumes
        SpinnerMethod_Compounding();// It will perform spinner job every time the fragment resumes
        // Restores the inputs after the watchers exist, so the restored amount is regrouped and
        // the rate and time filters apply just as they do to typed text.
        Method_ReadHistory();
    }
    //------------------------------------------------------------------------------------------
    //---------------------------------OnDetach Of Fragment Layout-----------------------
    @Override
    public void onDetach() {
        Runtime.getRuntime().gc();
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The database helper is closed each time the fragment pauses; onResume does not recreate
        // myDb, so later calls reuse the same helper object.
        myDb.close();
        super.onPause();
    }
    //--------------------------------EDITOR ACTION--------------------------------------
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; any other IME action falls through and does nothing
        // here.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                Method_AuditFormat();
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs after the calculation.
        return false;
    }
    //-----------------------------------------------------------------------------
    //---------------------Method_CALCULATE------------------------------------------------------------------
    private void ButtonMethod_CALCULATE(){
        // Logs the click, updates the ad counter, shows an ad, then validates and calculates; the
        // calculation runs whether or not an ad appears.
        Button_CALCULATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //----------------GOOGLE ANALYTICS-------------------------
                //----------------When User Will Click Calculate Button
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","CALCULATE");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());
                // All validation, calculation and history saving happen in Method_AuditFormat, the
                // same path the Done key takes.
                Method_AuditFormat();
            }
        });
    }

    //    --------------------Copy TextView Value
    private void TextViewLongPress(){
        // Long-pressing a result copies its displayed text, currency formatting included, to the
        // clipboard; empty results are ignored so nothing is copied before a calculation.
        TextView_ResultMaturityAmount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextView_ResultMaturityAmount.getText().toString().length() >= 1) {
                    setClipboard(getContext(),TextView_ResultMaturityAmount.getText().toString());
                    Toast.makeText(getActivity(), "Maturity Copied: " + TextView_ResultMaturityAmount.getText().toString(), Toast.LENGTH_SHORT).show();

                    My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","Text Copied");
                }
                // Returns false so the long press is not consumed and the view's own long-click
                // handling can still run.
                return false;
            }
        });
        TextView_ResultTotalInterest.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextView_ResultTotalInterest.getText().toString().length() >= 1) {
                    setClipboard(getContext(),TextView_ResultTotalInterest.getText().toString());
                    Toast.makeText(getActivity(), "Interest Copied: " + TextView_ResultTotalInterest.getText().toString(), Toast.LENGTH_SHORT).show();

                    My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","Text Copied");
                }
                return false;
            }
        });
        TextView_ResultTotalAmount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextView_ResultTotalAmount.getText().toString().length() >= 1){
                    setClipboard(getContext(),TextView_ResultTotalAmount.getText().toString());
                    Toast.makeText(getActivity(), "Amount Copied: " + TextView_ResultTotalAmount.getText().toString(), Toast.LENGTH_SHORT).show();

                    My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","Text Copied");
                }
                return false;
            }
        });
    }
    /**
     * Puts the text on the system clipboard as a plain-text clip with an empty label.
     */
    private void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("",text));
    }



    //    --------------------SAVE FIXED DEPOSITE CALCULATION---------------------------------
    private void ButtonMethod_SAVE(){
        // Saves the current calculation after a duplicate check and a confirmation dialog; an
        // empty maturity result means nothing has been calculated, so only a toast and an ad
        // follow.
        Button_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //----------------START HERE-------------------------
                //----------------GOOGLE ANALYTICS-------------------------
                //----------------When User Will Click Save Button
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","SAVE");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                    // Uses the maturity result text as the "has a calculation" flag, since
                    // Method_ClearResults empties it on any input or spinner change.
                    if (TextView_ResultMaturityAmount.getText().length() == 0) {
                        Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
                        My_AdMob.Show_Ad(getActivity());
                    } else {
                        // The duplicate check compares the amount with its currency removed, the
                        // rate, the time, and the stored time-unit and compounding choices, so the
                        // same numbers with a different unit count as a new record.
                        if (! myDb.DuplicateRecordFD(df_Currency.RemoveCurrency(getAmount(),"D"), getRate(), getTTime(),mySharedPref.getPref(getActivity(), "FD_TIME", 0), mySharedPref.getPref(getActivity(), "FD_COMPOUND", 0))) {

                            // The dialog text says the limit is 10 unique records and the oldest
                            // is replaced; enforcing that limit is up to insertDataFD.
                            MyDialog.NewDialog(myContext,"SAVE","You are about to Save FD Calculation. Only 10 Unique Calculations can be saved. On reaching 10 Calculation's. 1st Calculation Will Get Deleted & New Calculation Will Get Saved.");
                            // The agree and disagree buttons come from the shared MyDialog view,
                            // so their listeners are set anew for each save and close this
                            // particular dialog.
                            final android.support.v7.app.AlertDialog Dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).setView(MyDialog.DialogView).show();

                            MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                                    // Stores the raw inputs, both spinner choices and the maturity
                                    // and interest results with currency removed, so a saved row
                                    // holds plain numbers rather than display text.
                                    boolean isInserted = myDb.insertDataFD(df_Currency.RemoveCurrency(getAmount(), "D"),getRate(), mySharedPref.getPref(getActivity(), "FD_COMPOUND",0), getTTime(), mySharedPref.getPref(getActivity(), "FD_TIME",0), df_Currency.RemoveCurrency(getTextView_ResultMaturityAmount(), "SND"), df_Currency.RemoveCurrency(getTextView_ResultTotalInterest(), "SND"));

                                    if (isInserted == true) {
                                        Toast.makeText(getActivity(), "Calculation's Saved", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "Calculation's not Saved", Toast.LENGTH_SHORT).show();
                                    }
                                    // Refreshes the saved-row count after the insert, whether or
                                    // not it succeeded, so the compare button sees the current
                                    // total.
                                    Update_SaveNotification();
                                    My_AdMob.Show_Ad(getActivity());
                                    Dialog.cancel();
                                }
                            });

                            MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                                    My_AdMob.Show_Ad(getActivity());
                                    Dialog.cancel();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "Already Exists", Toast.LENGTH_SHORT).show();
                            My_AdMob.Show_Ad(getActivity());
                        }
                    }
                //----------------END HERE-------------------------
            }
        });
    }

//    ----------------------------BUTTON SHARE-----------------------------
    private void ButtonMethod_SHARE(){
        // Shares the inputs and results as plain text; the ad is shown before the empty-result
        // check, so it appears even when there is nothing to share.
        Button_SHARE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //----------------START HERE-------------------------
                //----------------GOOGLE ANALYTICS-------------------------
                //----------------When User Will Click Share Button
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","SHARE");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());
                    // An empty maturity result means no calculation yet, so only a toast is shown
                    // instead of the share sheet.
                    if (TextView_ResultMaturityAmount.getText().length() == 0) {
                        Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
                    } else {
                        Method_ShareResults();
                    }
                //----------------END HERE-------------------------
            }
        });
    }

    private void ButtonMethod_CompareRecord(){
        // Opens the compare screen only when at least two records are saved, reading the count
        // back from the text set by Update_SaveNotification.
        Button_CompareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //----------------START HERE-------------------------
                //----------------GOOGLE ANALYTICS-------------------------
                //----------------When User Will Click Compare Button
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"MAIN_ACTIVITY","FD","COMPARE");
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // A count of 0 or 1 falls to the toast, since a comparison needs two records.
                if (V_CON.I_S(TextView_SaveNotification.getText().toString())>=2) {
                    // Stores which tab to show (tab index 1) in preferences before starting the
                    // activity, for the compare screen to read.
                    mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB",true);
                    mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO",1);
                    startActivity(new Intent(getActivity(), CompareCalculations.class));
                }else {
                    Toast.makeText(getActivity(), "Save More Then 1 Record", Toast.LENGTH_SHORT).show();
                }
                //----------------END HERE-------------------------
            }
        });
    }




    //------------------------------SAVED RECORD COUNT------------------------------------------------
    private void Update_SaveNotification(){
        // Counts the saved FD rows through a full query and closes the cursor right after reading
        // getCount.
        Cursor res = myDb.getAllDataFD();
        TextView_SaveNotification.setText(V_CON.S_I(res.getCount()));
        res.close();
    }
    //--------------------------Method To Save Value----------------------------------------------------------------------
    private void Method_SaveHistory() {
        //------Here We saving the Entered value by the user---------
        //------So That when user launch the application next time it will load the data which we saved.
        String timeStamp = new SimpleDateFormat("MMM-dd-yyyy-h:mm:ss a", Locale.ENGLISH).format(new Date());
        // The last valid amount, rate and time are stored only here, which runs only after a
        // successful calculation, so invalid input is never written back.
        mySharedPref.setPref(getActivity(), "SAVE_AMOUNT_FD", getAmount());
        mySharedPref.setPref(getActivity(), "SAVE_RATE_FD", getRate());
        mySharedPref.setPref(getActivity(), "SAVE_TIME_FD", getTTime());
        // The analytics label joins the timestamp and the three inputs as "time>amount-rate-time".
        My_Analytics.ANALYTICS_LOG(mTracker, myContext, "Value", "FD",timeStamp+ ">" + getAmount() + "-" + getRate() + "-" + getTTime());
        //-----------------------------------------------------------
    }

    //--------------------------Method To Read Value----------------------------------------------------------------------
    private void Method_ReadHistory() {
        //------Here We Reading the value from the saved preference file.
        String SavedRate = mySharedPref.getPref(getActivity(), "SAVE_RATE_FD", "");
        // Setting the text fires the amount watcher, which regroups the restored value.
        setAmount(mySharedPref.getPref(getActivity(), "SAVE_AMOUNT_FD", ""));
        // Drops one leading zero from the stored rate, because the rate watcher blanks any text
        // starting with 0; a rate such as "0.5" is restored as ".5" instead of vanishing.
        if (SavedRate.indexOf("0") == 0) {
            SavedRate = SavedRate.substring(1);
        }
        setRate(SavedRate);
        // Empty defaults leave each field blank on first launch; Method_AuditFormat then reports
        // the first missing field when the user calculates.
        setTTime(mySharedPref.getPref(getActivity(), "SAVE_TIME_FD", ""));
        //-----------------------------------------------------------
    }

    /**
     * Fills the time-unit spinner (0 months, 1 years, 2 days) and selects the stored unit,
     * defaulting to years; choosing a unit stores it and reapplies the time field's length filter.
     */
    private void SpinnerMethod_Time() {
        //-----------------------------------------------------------
        final ArrayAdapter<CharSequence>
                myAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.timeFD, R.layout.spinner_item);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Time.setAdapter(myAdapter);

        // Each stored value from 0 to 2 selects its matching position; other values leave the
        // spinner at its default selection.
        if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 0){
            //-----------------
            Spinner_Time.setSelection(0);
            //-----------------
        }
        if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 1){
            //-----------------
            Spinner_Time.setSelection(1);
            //-----------------
        }
        if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 2){
            //-----------------
            Spinner_Time.setSelection(2);
            //-----------------
        }
        //-----------------------------------------------------------------
        //---------Saves the selected time unit and
        //---------accordingly re-sets the entered time.
        Spinner_Time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //------Here Saving the Selected Item
                Method_ClearResults();
                // The position is stored before the checks below, so the time watcher that fires
                // on setTTime reads the new unit.
                mySharedPref.setPref(getActivity(), "FD_TIME", position);
                if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 1){
                    if (getTTime().length() >= 1) {
                        // Years allow only two digits, so a value of 100 or more carried over from
                        // months or days is cleared rather than cut short; 365 days switched to
                        // years becomes empty.
                        if (Double.parseDouble(getTTime()) >=100) {
                            setTTime("");
                        } else {
                            // Setting the same text again fires the time watcher, which applies
                            // the length filter for the newly chosen unit.
                            setTTime(getTTime());
                            EditText_Time.setSelection(EditText_Time.length());
                        }
                    }
                }else {
                    setTTime(getTTime());
                    EditText_Time.setSelection(EditText_Time.length());
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }


    /**
     * Fills the compounding spinner with four choices, selects the stored one (default position
     * 1), and shows TextView_BankSTD only for position 3.
     */
    private void SpinnerMethod_Compounding() {
        //-----------------------------------------------------------
        final ArrayAdapter<CharSequence>
                myAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.compoundFD, R.layout.spinner_item);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Compounding.setAdapter(myAdapter);

        // Positions 0 to 2 hide the bank-standard label and position 3 shows it; the listener
        // below applies the same rule when the user picks a choice.
        if (mySharedPref.getPref(getActivity(), "FD_COMPOUND", 1) == 0){
            //-----------------
            Spinner_Compounding.setSelection(0);
            TextView_BankSTD.setVisibility(View.INVISIBLE);
            //-----------------
        }
        if (mySharedPref.getPref(getActivity(), "FD_COMPOUND", 1) == 1){
            //-----------------
            Spinner_Compounding.setSelection(1);
            TextView_BankSTD.setVisibility(View.INVISIBLE);
            //-----------------
        }
        if (mySharedPref.getPref(getActivity(), "FD_COMPOUND", 1) == 2){
            //-----------------
            Spinner_Compounding.setSelection(2);
            TextView_BankSTD.setVisibility(View.INVISIBLE);
            //-----------------
        }
        //-----------------------------------------------------------------
        if (mySharedPref.getPref(getActivity(), "FD_COMPOUND", 1) == 3){
            //-----------------
            Spinner_Compounding.setSelection(3);
            TextView_BankSTD.setVisibility(View.VISIBLE);
            //-----------------
        }

        Spinner_Compounding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //------Here Saving the Selected Item
                mySharedPref.setPref(getActivity(), "FD_COMPOUND", position);
                // A compounding change makes the current results stale, so they are cleared like
                // after any input edit.
                Method_ClearResults();
                if (position == 3){
                    TextView_BankSTD.setVisibility(View.VISIBLE);
                }else {
                    TextView_BankSTD.setVisibility(View.INVISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Empties the three result texts and the increase text, and hides the converted-time line; the
     * empty maturity text is what Save and Share test.
     */
    private void Method_ClearResults(){
        setTextView_ResultMaturityAmount("");
        setTextView_ResultTotalAmount("");
        setTextView_ResultTotalInterest("");
        TextView_Text.setText("");
        TextView_TextValue.setText("");
        TextView_MonthToYrears.setVisibility(View.INVISIBLE);
    }

    /**
     * Computes the maturity value from the rate, time and amount texts, then fills maturity,
     * interest, total and percentage increase; Method_AuditFormat calls it only when all three
     * inputs are present.
     */
    private void Method_CalculateFD(){
        DF_NumberGrouping.hideKeyboard(getActivity());
        //-------------------FD Bank--------------------------
        double MaturityValue = df_Currency.CalculateFD(getRate(),getTTime(), getAmount());

        // Formats with Locale.ENGLISH so the decimal separator is always a point, which the later
        // parsing and fraction handling expect.
        setTextView_ResultMaturityAmount(String.format(Locale.ENGLISH, "%.2f", MaturityValue));
        // Interest is maturity minus principal, with the grouped amount text turned back into a
        // number; for example, maturity 110.25 on 100 gives interest 10.25.
        setTextView_ResultTotalInterest(String.format(Locale.ENGLISH, "%.2f", (MaturityValue - df_NumberGrouping.editTextDouble(getAmount()))));
        TextView_Text.setText("Investment will Increase by ");
        // The percentage is worked out from the two-decimal maturity text just set, not from the
        // unrounded value.
        TextView_TextValue.setText(df_NumberGrouping.PercentageIncrease(V_CON.D_S(getTextView_ResultMaturityAmount()),df_NumberGrouping.editTextDouble(getAmount())) + "%");
        //----------Add Comma In Result
        if (getTextView_ResultMaturityAmount().indexOf("0") != 0 && getTextView_ResultTotalInterest().indexOf("0") != 0) {
            // When neither result starts with 0, both go through RemoveDecimal before AddCurrency;
            // the total shows the principal as entered.
            setTextView_ResultMaturityAmount(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultMaturityAmount()),"SN"));
            setTextView_ResultTotalInterest(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultTotalInterest()),"SN"));
            setTextView_ResultTotalAmount(df_Currency.AddCurrency(getAmount(),"SN"));
        } else {
            // A result starting with 0, such as an interest of 0.45, skips RemoveDecimal and goes
            // to AddCurrency with its decimals kept.
            setTextView_ResultMaturityAmount(df_Currency.AddCurrency(getTextView_ResultMaturityAmount(), "SN"));
            setTextView_ResultTotalInterest(df_Currency.AddCurrency(getTextView_ResultTotalInterest(), "SN"));
            setTextView_ResultTotalAmount(df_Currency.AddCurrency(getAmount(), "SN"));
        }
    }

    //------------------------------------METHOD Share Results--------------------------------------
    private void Method_ShareResults(){
        // Builds a unit word from FD_TIME and a text body from the inputs and displayed results,
        // then starts the share chooser.
        String currentTime = "";

        // The three checks are independent, so a later match overrides an earlier one; the word
        // stays empty only if FD_TIME holds none of 0, 1 or 2.
        if (mySharedPref.getPref(getActivity(), "FD_TIME", 0) == 0){
            currentTime = "Month's";
        }
        if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 1){
            currentTime = "Year's";
        }
        if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 2){
            currentTime = "Day's";
        }

        // Uses the displayed texts, including grouping and currency, so the shared message matches
        // what the screen shows.
        Intent setUpShareIntent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setSubject("FD Calculation's On FD Amount " + getAmount() + "  (" + MyDate.CurrentDate2() + ")")
                .setText("(FD) Fixed Deposit Calculation's " +
                        "\n\nFixed Deposit Amount : " + getAmount() +
                        "\nRate Of Interest : " + getRate() + "%" +
                        "\nTime : " + getTTime() + " " + currentTime +
                        "\n\n\nMaturity Amount : " + getTextView_ResultMaturityAmount() +
                        "\nTotal Interest : " + getTextView_ResultTotalInterest() +
                        "\n\n\t\tFrom Android Application:- MoneyMatters" +
                        "\n\tClick To Download: download.example/app")
                .getIntent();
        // Starts the intent only if some activity can take plain-text shares, because
        // startActivity with no handler would throw ActivityNotFoundException.
        if (setUpShareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(setUpShareIntent);
        }
    }
    //===================================EDITTEXT========================
    //--------------------AMOUNT------------------------------------------------------------
    private String getAmount(){
        // Returns the amount exactly as shown, grouping separators included; callers that need a
        // number pass it through RemoveCurrency or editTextDouble.
        return EditText_Amount.getText().toString();
    }
    private void setAmount(String Amount) {
        EditText_Amount.setText(Amount);
    }
    //--------------------RATE------------------------------------------------------------
    private String getRate(){
        // An empty rate is returned as is, so the isEmpty checks in Method_AuditFormat still see
        // it as missing.
        if (EditText_Rate.length() == 0){
            return EditText_Rate.getText().toString();
        }
        else {
            if (EditText_Rate.getText().toString().contains(".")){
                // A rate with a point goes through V_CON's parse and format methods; rates without
                // a point are returned as typed.
                return V_CON.S_D(V_CON.D_S(EditText_Rate.getText().toString()));
            }else {
                return EditText_Rate.getText().toString();
            }
        }
    }
    private void setRate(String Rate) {EditText_Rate.setText(Rate);}
    //--------------------INVESTMENT TIME------------------------------------------------------------
    private String getTTime(){
        // Each read of the time also attaches this fragment as the field's editor-action listener;
        // this is how the Done key reaches onEditorAction.
        EditText_Time.setOnEditorActionListener(this);
        return EditText_Time.getText().toString();
    }
    private void setTTime(String Time) {
        // Setting the text fires the time watcher, which clears results and reapplies the length
        // filter for the stored unit.
        EditText_Time.setText(Time);
    }
    //--------------------MATURITY AMOUNT------------------------------------------------------------
    private String getTextView_ResultMaturityAmount(){
        return TextView_ResultMaturityAmount.getText().toString();}
    private void setTextView_ResultMaturityAmount(String ResultMaturityAmount) {
        TextView_ResultMaturityAmount.setText(ResultMaturityAmount);
    }
    //--------------------TOTAL INTEREST------------------------------------------------------------
    private String getTextView_ResultTotalInterest(){
        return TextView_ResultTotalInterest.getText().toString();}
    private void setTextView_ResultTotalInterest(String ResultTotalInterest) {
        TextView_ResultTotalInterest.setText(ResultTotalInterest);
    }
    //--------------------TOTAL AMOUNT------------------------------------------------------------
    private void setTextView_ResultTotalAmount(String ResultTotalAmount){
        TextView_ResultTotalAmount.setText(ResultTotalAmount);
    }
    //=================================================================================================
    //-----------------------------METHOD-------------------------
    private void Method_AuditFormat() {
        //Here we Calculate according to the Entered Value
        //here we are passing the Entered Value as Parameters and the method performs according to that
        //--------------------
        Method_ClearResults();

        // A lone "." would make Double.parseDouble fail in the rate check below, so it is cleared
        // first.
        if (EditText_Rate.length() == 1 && EditText_Rate.getText().toString().contains(".")) {
            EditText_Rate.setText("");
        }

        if (getRate().length() >= 1) {
            // Only rates above 0 and up to 40 are kept; 0 or 45 clears the field with a toast.
            if (Double.parseDouble(getRate()) <= 0 || Double.parseDouble(getRate()) > 40){
                setRate("");
                Toast.makeText(getActivity(), "MAXIMUM 40%", Toast.LENGTH_SHORT).show();
            }
        }

        if (getAmount().length() >= 1) {
            // The amount is parsed with its currency removed, so the 400000000 cap applies to the
            // plain number, not the grouped text.
            if (Double.parseDouble(df_Currency.RemoveCurrency(getAmount(),"N")) > 400000000D) {
                setAmount("");
                Toast.makeText(getActivity(), "MAXIMUM 40 Cr", Toast.LENGTH_SHORT).show();
            }
        }

        // Time caps depend on the stored unit: 480 months, 40 years or 4000 days, which is about
        // 40 years in each unit.
        if (getTTime().length() >= 1){
            if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 0) {
                if (Double.parseDouble(getTTime()) > 480) {
                    setTTime("");
                    Toast.makeText(getActivity(), "MAXIMUM 480 Month's", Toast.LENGTH_SHORT).show();
                }
            }
            if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 1) {
                if (Double.parseDouble(getTTime()) > 40) {
                    setTTime("");
                    Toast.makeText(getActivity(), "MAXIMUM 40 Year's", Toast.LENGTH_SHORT).show();
                }
            }
            if (mySharedPref.getPref(getActivity(), "FD_TIME", 1) == 2) {
                if (Double.parseDouble(getTTime()) > 4000) {
                    setTTime("");
                    Toast.makeText(getActivity(), "MAXIMUM 4000 Day's", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Each cap above may have cleared a field, so the all-present check runs after them; a
        // rejected value then gets the "ENTER" prompt below instead of a result.
        if (!getAmount().isEmpty() && !(getRate()).isEmpty() && !getTTime().isEmpty()) {
            Method_CalculateFD();
            // Uses the spinner's current position, not the stored preference, to choose the time
            // conversion shown; days show none.
            if (Spinner_Time.getSelectedItemPosition() == 0) {
                MonthToYears();
            }else if (Spinner_Time.getSelectedItemPosition() == 1) {
                YearsToMonths();
            }else {
                TextView_MonthToYrears.setVisibility(View.INVISIBLE);
            }
            // Inputs are stored only after a calculation succeeds, so Method_ReadHistory brings
            // back the last valid set.
            Method_SaveHistory();

        } else if (EditText_Amount.getText().length() == 0) {
            // The first empty field, in the order amount, rate, time, gets the toast, the focus
            // and the keyboard.
            Toast.makeText(getActivity(), "ENTER :   Loan Amount", Toast.LENGTH_SHORT).show();
            EditText_Amount.requestFocus();
            DF_NumberGrouping.showKeyboard(getActivity());
        }else if (EditText_Rate.getText().length() == 0) {
            Toast.makeText(getActivity(), "ENTER :   Rate Of Interest", Toast.LENGTH_SHORT).show();
            EditText_Rate.requestFocus();
            DF_NumberGrouping.showKeyboard(getActivity());
        } else if (EditText_Time.getText().length() == 0) {
            Toast.makeText(getActivity(), "ENTER :   Loan Tenure", Toast.LENGTH_SHORT).show();
            EditText_Time.requestFocus();
            DF_NumberGrouping.showKeyboard(getActivity());
        }
        //~~~~~~~~~~~If Rate Of interest contain only zero after Decimal then remove it
        if (EditText_Rate.getText().toString().contains(".")) {
            // Strips a zero-only fraction from the rate: for "12.0" the whole-part text "12"
            // equals the value 12.0, so the field becomes "12".
            Double RateValue = V_CON.D_S(EditText_Rate.getText().toString());
            String RateWholePart = V_CON.S_D(RateValue);
            RateWholePart = RateWholePart.substring(0, RateWholePart.indexOf("."));
            // Double.compare returning 0 means the value has no fraction; "12.5" fails the test
            // and is left alone.
            if (Double.compare(V_CON.D_S(RateWholePart), RateValue) == 0){
                EditText_Rate.setText(RateWholePart);
                // Runs the audit again with the cleaned rate; the new text has no point, so this
                // second pass does not recurse further.
                Method_AuditFormat();
            }
        }
    }
    //---------------------------Set Font Of The Layout-------------------------------------------------------------------------
    private void Method_FormatLayout() {
        // Labels and the Calculate button share one font index, while the input fields and result
        // values share another.
        TextView_Amount.setTypeface(myFonts.Font(myContext, 8));
        TextView_Rate.setTypeface(myFonts.Font(myContext, 8));
        TextView_Time.setTypeface(myFonts.Font(myContext, 8));
        TextView_MaturityAmount.setTypeface(myFonts.Font(myContext, 8));
        TextView_TotalInterest.setTypeface(myFonts.Font(myContext, 8));
        TextView_TotalAmount.setTypeface(myFonts.Font(myContext, 8));
        EditText_Amount.setTypeface(myFonts.Font(myContext, 6));
        EditText_Rate.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time.setTypeface(myFonts.Font(myContext, 6));
        TextView_ResultMaturityAmount.setTypeface(myFonts.Font(myContext, 6));
        TextView_ResultTotalInterest.setTypeface(myFonts.Font(myContext, 6));
        TextView_ResultTotalAmount.setTypeface(myFonts.Font(myContext, 6));
        Button_CALCULATE.setTypeface(myFonts.Font(myContext, 8));

    }
//    ---------------------------End Set Font-------------------------------------------------------------------------
//===================================================================================================
}
