/*
 * Shows recurring-deposit calculations saved in a local database one record at a time, and lets
 * the user step through them, delete or share one, or leave for entry or comparison. onCreateView
 * finds the widgets, registers the click handlers, then queries every row into the cursor res,
 * which all handlers read and the delete handler replaces; the cursor's current row is the record
 * on screen. Method_DisplayRecords turns the two coded columns into labels through
 * Method_GetYearMonth and Method_GetCompounding, keeping them in yearMonthValue and
 * compoundingValue, and the share handler later reuses compoundingValue. Each value field has a
 * text watcher that flashes it green for 300 ms on every change, so while browsing only the values
 * that differ from the previous record flash.
 */
package com.raldara.moneymatters.ad.my_SavedCalculations;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.my_CompareCalculations.CompareCalculations;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

/**
 * One cursor serves the whole view: onCreateView opens it, the delete handler swaps it for a fresh
 * query, and onDestroyView closes it; every click handler reads res without a null check, relying
 * on onCreateView having assigned it before the view is shown.
 */
public class SavedCalculations_RD extends Fragment {

    // OBJECT DECLERATIONS
    final private SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    /**
     * Font helper; Method_FormatLayout asks it for typefaces by number, one number per group of
     * widgets.
     */
    final private DF_Fonts myFonts = new DF_Fonts();
    /**
     * Used only to stamp the share subject with the date from CurrentDate2.
     */
    final private DF_DateTime MyDate = new DF_DateTime();
    /**
     * Builds the delete confirmation; its DialogView and the agree and disagree buttons are read
     * from it only after NewDialog has been called.
     */
    final private DF_Dialog MyDialog = new DF_Dialog();
    /**
     * Every click handler calls Count_for_FullScreen_Ad on it before doing its own work.
     */
    final private DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    /**
     * The banner and interstitial are set up in onCreateView; Show_Ad is called by the delete,
     * next, previous and share handlers, but not by add, compare or the dialog buttons.
     */
    final private DF_AdMob My_AdMob = new DF_AdMob();
    /**
     * Supplies the tracker and logs delete, add, compare and share clicks with the labels
     * "SAVED_ACTIVITY" and "RD" plus the action name.
     */
    final private DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Created in onCreateView with the host activity, so it is null until then; AddCurrency wraps
     * each stored amount string before display.
     */
    private DF_Currency df_Currency;
    /**
     * Taken from My_Analytics once in onCreateView and passed to every ANALYTICS_LOG call.
     */
    private Tracker mTracker;

    // WIDGET DECLERATIONS
    private EditText
            EditText_Amount, EditText_Rate, EditText_Time, EditText_MaturityAmount,
            EditText_TotalInterest, EditText_TotalAmount, EditText_Compounding;
    /**
     * Besides the captions, TextView_RecordCount holds the number of rows in res and
     * TextView_RecordUpDn the one-based position of the row shown, both "0" when the table is
     * empty.
     */
    private TextView
            TextView_Amount, TextView_Rate, TextView_Time, TextView_MaturityAmount,
            TextView_TotalInterest, TextView_TotalAmount, TextView_Compounding,
            TextView_RecordCount, TextView_RecordUpDn;
    /**
     * Each button gets its listener from one ButtonMethod_ method called in onCreateView.
     */
    private Button
            Button_NextRecord, Button_PreviousRecord, Button_ShareRecords, Button_AddRecords,
            Button_DeleteRecords, Button_CompareRecords;

    // VARIABLE DECLERATIONS
    private Cursor res;
    /**
     * Unit suffix appended to the time value, " Months" for code 0 and " Years" for code 1; any
     * other code leaves the previous suffix in place.
     */
    private String yearMonthValue;
    /**
     * Label for the compounding code; the share message reads this field rather than the
     * compounding widget, so it follows whichever record was displayed last.
     */
    private String compoundingValue;
    /**
     * Created in onCreateView; onPause closes it while res stays open until onDestroyView, and the
     * delete handler queries through this same object again.
     */
    private SaveDbOpenHelper myDb;
    /**
     * Context of the inflated root view, shared by fonts, analytics, the banner ad and the delete
     * dialog.
     */
    private Context myContext;


    /**
     * ONCREATE METHOD
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //GET RESOURCE LAYOUT
        View rootView = inflater.inflate(R.layout.save_rd, container, false);

        //PREVENT SOFT INPUT FROM POPING UP
        this.getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // GET CONTEXT
        myContext = rootView.getContext();

        //INITIALIZE CURRENCY SYMBOLS
        df_Currency = new DF_Currency(getActivity());

        // ANALYTICS ACTIVITY TAG
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // Screen name is set before any ANALYTICS_LOG call, since the handlers that log cannot run
        // until this method returns.
        mTracker.setScreenName("RD Saved");

        // INTITIALIZE AD
        My_AdMob.SMART_BANNER(myContext, rootView);
        // The banner is placed into rootView, so it must come after inflation; the interstitial is
        // tied to the activity that the handlers later pass to Show_Ad.
        My_AdMob.INTERSTITIAL(getActivity());

        // GET XML ID
        EditText_Amount = (EditText) rootView.findViewById(R.id.Saved_ET_RD_AmountValue);
        EditText_Rate = (EditText) rootView.findViewById(R.id.Saved_ET_RD_RateValue);
        EditText_Time = (EditText) rootView.findViewById(R.id.Saved_ET_RD_TimeValue);
        EditText_MaturityAmount = (EditText) rootView.findViewById(R.id.Saved_ET_RD_MaturityAmountValue);
        EditText_TotalInterest = (EditText) rootView.findViewById(R.id.Saved_ET_RD_TotalInterestValue);
        EditText_TotalAmount = (EditText) rootView.findViewById(R.id.Saved_ET_RD_TotalAmountValue);
        EditText_Compounding = (EditText) rootView.findViewById(R.id.Saved_ET_RD_Compounding);
        TextView_Amount = (TextView) rootView.findViewById(R.id.Saved_TV_RD_Amount);
        TextView_Rate = (TextView) rootView.findViewById(R.id.Saved_TV_RD_Rate);
        TextView_Time = (TextView) rootView.findViewById(R.id.Saved_TV_RD_Time);
        TextView_MaturityAmount = (TextView) rootView.findViewById(R.id.Saved_TV_RD_MaturityAmount);
        TextView_TotalInterest = (TextView) rootView.findViewById(R.id.Saved_TV_RD_TotalInterest);
        TextView_TotalAmount = (TextView) rootView.findViewById(R.id.Saved_TV_RD_TotalAmount);
        TextView_Compounding = (TextView) rootView.findViewById(R.id.Saved_TV_RD_Compounding);
        TextView_RecordCount = (TextView) rootView.findViewById(R.id.Saved_TV_RD_RecordCount);
        TextView_RecordUpDn = (TextView) rootView.findViewById(R.id.Saved_TV_RD_RecordUpDn);
        Button_NextRecord = (Button) rootView.findViewById(R.id.btn_Saved_RD_RightRecordPlus);
        Button_PreviousRecord = (Button) rootView.findViewById(R.id.btn_Saved_RD_LeftRecordMinus);
        Button_ShareRecords = (Button) rootView.findViewById(R.id.btn_Saved_RD_ShareRecord);
        Button_AddRecords = (Button) rootView.findViewById(R.id.btn_Saved_RD_AddRecord);
        Button_DeleteRecords = (Button) rootView.findViewById(R.id.btn_Saved_RD_DeleteRecord);
        Button_CompareRecords = (Button) rootView.findViewById(R.id.MainActivity_BT_RD_CompareRecord);

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, from typing or from setText, turns the text green and posts
                // its own reset to white 300 ms later on the Handler of the current thread, here
                // the main thread; rapid changes queue several resets and the last one leaves the
                // text white.
                EditText_Amount.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_Amount.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 300 ms flash for the rate; because Method_DisplayRecords skips setText when
                // the text already matches, the rate flashes only when it differs between records.
                EditText_Rate.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_Rate.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_Time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flash for the time field, whose text is the time column plus the unit
                // suffix, so a change of unit alone also triggers it.
                EditText_Time.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_Time.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_MaturityAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flash for the maturity amount, compared after currency formatting, so two
                // records with equal amounts show no flash.
                EditText_MaturityAmount.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_MaturityAmount.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_TotalInterest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flash for the total interest field.
                EditText_TotalInterest.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_TotalInterest.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_TotalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flash for the total amount field.
                EditText_TotalAmount.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_TotalAmount.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //EDITTEXT TEXTCHANGE LISTENER
        EditText_Compounding.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flash for the compounding field, whose text is a label from
                // Method_GetCompounding rather than the stored code.
                EditText_Compounding.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText_Compounding.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // OPEN DATABASE
        myDb = new SaveDbOpenHelper(getActivity());

        // CALL METHODS //
        ButtonMethod_DELETE();
        // Handlers read res only when clicked, so registering them before the query below works:
        // no click can arrive until this method has returned the view.
        ButtonMethod_SHARE();
        ButtonMethod_ADD();
        ButtonMethod_COMPARE();
        ButtonMethod_NEXTRECORD();
        ButtonMethod_PREVIOUSRECORD();
        Method_FormatLayout();

        // GET DATA FROM DATABASE
        res = myDb.getAllDataRD();

        // CHECK DATA //
        if (res.getCount() == 0) {
            // SET RECORD NO //
            TextView_RecordCount.setText("0");
            // With an empty table both counters read "0" and the fields are blanked, the same
            // state the delete handler leaves after removing the last row.
            TextView_RecordUpDn.setText("0");
            // EMPTY DISPLAY //
            Method_ClearDisplay();
        }
        // IF DATA //
        else {
            // SET RECORD NO //
            TextView_RecordCount.setText(String.valueOf(res.getCount()));
            // The display starts on the first row, so the position label "1" matches the
            // moveToFirst below; for example four rows show a count of "4" and a position of "1".
            TextView_RecordUpDn.setText("1");
            // MOVE CURSOR POSITION TO FIRST //
            res.moveToFirst();
            // SHOW VALUES IN LAYOUT //
            Method_DisplayRecords();
        }

        // Widgets, listeners, fonts and the first record are all in place before the view is
        // handed back.
        return rootView;
    }



    /**
     * ON DESTROY VIEW METHOD: the cursor belongs to this view; the next view queries its own.
     */
    @Override
    public void onDestroyView() {
        res.close();
        super.onDestroyView();
    }

    /**
     * ON DETACH METHOD
     */
    @Override
    public void onDetach() {
        //GARBAGE COLLECTOR
        Runtime.getRuntime().gc();
        // Requests a garbage collection as the fragment detaches; the runtime is free to ignore
        // the request.
        super.onDetach();
    }


    /**
     * ON PAUSE METHOD
     */
    @Override
    public void onPause() {
        // CLOSE DATABASE //
        myDb.close();
        // The helper is closed on every pause, but res keeps its rows for browsing until the view
        // is destroyed.
        super.onPause();
    }



    /**
     * CHANGING FONT STYLE FOR DIFFERENT EDITTEXT ,TEXTVIEW
     */
    private void Method_FormatLayout() {
        // FORMAT EDITTEXTFIELDS //
        EditText_Amount.setTypeface(myFonts.Font(myContext, 6));
        // All seven value fields use typeface 6 so the values read alike; the captions below use 3
        // and the two counters 8.
        EditText_Rate.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time.setTypeface(myFonts.Font(myContext, 6));
        EditText_MaturityAmount.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalInterest.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalAmount.setTypeface(myFonts.Font(myContext, 6));
        EditText_Compounding.setTypeface(myFonts.Font(myContext, 6));
        // FORMAT TEXTVIEW //
        TextView_Amount.setTypeface(myFonts.Font(myContext, 3));
        // Captions share typeface 3; Method_ClearDisplay later blanks their text but leaves the
        // typeface.
        TextView_Rate.setTypeface(myFonts.Font(myContext, 3));
        TextView_Time.setTypeface(myFonts.Font(myContext, 3));
        TextView_MaturityAmount.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalInterest.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalAmount.setTypeface(myFonts.Font(myContext, 3));
        TextView_Compounding.setTypeface(myFonts.Font(myContext, 3));
        // Both counters use typeface 8 so the count and the position match.
        TextView_RecordCount.setTypeface(myFonts.Font(myContext, 8));
        TextView_RecordUpDn.setTypeface(myFonts.Font(myContext, 8));
    }



    /**
     * DISPLAY THE DATABASE RECORD'S INTO LAYOUT
     */
    private void Method_DisplayRecords() {
        // GET RECORD'S //
        Method_GetYearMonth(res.getInt(5));
        // The labels are resolved first because the time and compounding fields below read
        // yearMonthValue and compoundingValue; column 5 holds the unit code and column 3 the
        // compounding code.
        Method_GetCompounding(res.getInt(3));
        // DISPLAY RECORD'S IN FIELDS //
        if (!EditText_Amount.getText().toString().equals(
                df_Currency.AddCurrency(res.getString(1), "SN"))) {
            // Each field is compared with its new text before setText, so unchanged values skip
            // the watcher's flash; column 1 is the deposit amount, shown through AddCurrency.
            EditText_Amount.setText(df_Currency.AddCurrency(res.getString(1), "SN"));
        }
        if (!EditText_Rate.getText().toString().equals(res.getString(2) + "%")) {
            // Column 2 gets a percent sign, so a stored "7.5" shows as "7.5%".
            EditText_Rate.setText(res.getString(2) + "%");
        }
        if (!EditText_Time.getText().toString().equals(res.getString(4) + yearMonthValue)) {
            // Time "12" with code 0 becomes "12" + " Months", which reads "12 Months".
            EditText_Time.setText(res.getString(4) + yearMonthValue);
        }
        if (!EditText_MaturityAmount.getText().toString().equals(
                df_Currency.AddCurrency(res.getString(6), "SN"))) {
            // Column 6 feeds the maturity field, formatted with AddCurrency like the amount.
            EditText_MaturityAmount.setText(df_Currency.AddCurrency(res.getString(6), "SN"));
        }
        if (!EditText_TotalInterest.getText().toString().equals(
                df_Currency.AddCurrency(res.getString(7), "SN"))) {
            // Column 7 feeds the total interest field.
            EditText_TotalInterest.setText(df_Currency.AddCurrency(res.getString(7), "SN"));
        }
        if (!EditText_TotalAmount.getText().toString().equals(
                df_Currency.AddCurrency(res.getString(8), "SN"))) {
            // Column 8 feeds the total amount field.
            EditText_TotalAmount.setText(df_Currency.AddCurrency(res.getString(8), "SN"));
        }
        if (!EditText_Compounding.getText().toString().equals(compoundingValue)) {
            // Written only when the label differs, so moving between two records with the same
            // compounding code leaves the field untouched.
            EditText_Compounding.setText(compoundingValue);
        }
    }



    /**
     * CLEAR EDITFIELDS IF NO RECORD IN DATABASE
     */
    private void Method_ClearDisplay() {
        // FOR EDITTEXT'S //
        EditText_Amount.setText("");
        // Both the value fields and the captions are emptied; nothing in this class refills the
        // captions afterwards, so an empty table shows neither values nor labels.
        EditText_Rate.setText("");
        EditText_Time.setText("");
        EditText_MaturityAmount.setText("");
        EditText_TotalInterest.setText("");
        EditText_TotalAmount.setText("");
        EditText_Compounding.setText("");
        // FOR TEXTVIEW //
        TextView_Amount.setText("");
        TextView_Rate.setText("");
        TextView_Time.setText("");
        TextView_MaturityAmount.setText("");
        TextView_TotalInterest.setText("");
        TextView_TotalAmount.setText("");
        TextView_Compounding.setText("");
    }



    /**
     * FOR YEAR CALCULATION
     */
    private void Method_GetYearMonth(Integer YearMonthNo) {
        // The boxed code is unboxed for each comparison; a call with 5 matches neither branch and
        // leaves yearMonthValue as it was.
        if (YearMonthNo == 0) {
            yearMonthValue = " Months";
        }
        if (YearMonthNo == 1) {
            yearMonthValue = " Years";
        }
    }



    /**
     * FOR COMPOUNDING CALCULATION
     */
    private void Method_GetCompounding(Integer CompoundingNo) {
        // Codes map as 0 Annually, 1 Half Yearly, 2 Monthly, 3 Quarterly; any other code keeps the
        // previous label, so the mapping must match how the rows were written.
        if (CompoundingNo == 0) {
            compoundingValue = "Annually";
        }
        if (CompoundingNo == 1) {
            compoundingValue = "Half Yearly";
        }
        if (CompoundingNo == 2) {
            compoundingValue = "Monthly";
        }
        if (CompoundingNo == 3) {
            compoundingValue = "Quarterly";
        }
    }



    /**
     * BUTTON METHOD FOR DELETING DATABASE RECORD
     */
    private void ButtonMethod_DELETE() {
        // Deletion takes two steps: the button shows a confirmation when there is at least one
        // row, and only the agree button removes the row on screen.
        Button_DeleteRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ANALYTICS
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "RD", "DELETE");

                // FULL SCREEN AD
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // The ad is tried before the row count is checked, so it can appear even when the
                // toast reports no records.
                My_AdMob.Show_Ad(getActivity());

                // IF NO RECORD IN DATABASE THEN SHOW TOAST
                if (res.getCount() == 0) {
                    // SHOW TOAST MESSAGE //
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                // IF RECORD FOUND IN DATABASE THEN ASK BEFORE DELETING
                else {

                    // CREATE NEW DIALOG
                    MyDialog.NewDialog(myContext, "DELETE", "You are about to Delete Saved Calculations. It will be Permanently Deleted.");
                    // SHOW DIALOG
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(MyDialog.DialogView).show();

                    // BUTTON METHOD FOR DELETE
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        // Column 0 of the cursor's current row, the record on screen, is passed to
                        // deleteRecordRD before the cursor is closed and replaced.
                        @Override
                        public void onClick(View view) {
                            // FULL SCREEN AD
                            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                            // DELETE RECORD
                            myDb.deleteRecordRD(res.getInt(0));

                            // GET DATA FROM DATABASE
                            res.close();
                            // The fresh cursor starts before its first row at position -1, so
                            // moveToNext below lands on row 0 and the display returns to the first
                            // record; for example three rows minus one give a count of "2" and a
                            // position of "1", while deleting the only row leaves position -1,
                            // shown as -1 + 1 = "0".
                            res = myDb.getAllDataRD();

                            // SET NUMBER OF RECORD
                            TextView_RecordCount.setText(String.valueOf(res.getCount()));

                            // IF NO RECORD LEFT IN DATABASE THEN CLEAR DISPLAY
                            if (res.getCount() == 0) {
                                // SET RECORD NO //
                                TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));
                                // EMPTY DISPLAY //
                                Method_ClearDisplay();
                            }
                            // IF RECORD LEFT IN DATABASE THEN SHOW IT
                            else {
                                // MOVE CURSOR POSITION FORWORD //
                                if (!res.moveToNext()) {
                                    res.moveToFirst();
                                }
                                // SHOW VALUES IN LAYOUT //
                                Method_DisplayRecords();
                                // SET RECORD NO //
                                TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));
                            }

                            // DISMISS DIALOG
                            alertDialog.cancel();
                        }
                    });

                    // BUTTON METHOD FOR CANCEL
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        // Cancelling only counts toward the ad and closes the dialog; the cursor
                        // and its position stay as they were.
                        @Override
                        public void onClick(View view) {
                            // FULL SCREEN AD
                            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                            // DISMISS DIALOG
                            alertDialog.cancel();
                        }
                    });
                }

            }
        });
    }



    /**
     * BUTTON METHOD FOR VIEW NEXT DATABASE RECORD
     */
    private void ButtonMethod_NEXTRECORD() {
        // Next moves forward and wraps from the last row to the first.
        Button_NextRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FULL SCREEN AD
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // As in the other browse handlers, the ad is tried before the empty check.
                My_AdMob.Show_Ad(getActivity());

                // IF NO RECORD IN DATABASE THEN SHOW TOAST
                if (res.getCount() == 0) {
                    // SHOW TOAST MESSAGE //
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                // IF RECORD FOUND IN DATABASE THEN SHOW NEXT RECORD
                else {
                    // MOVE CURSOR POSITION FORWORD //
                    if (!res.moveToNext()) {
                        // moveToNext returns false past the last row, so with three rows a click
                        // at position 2 returns to position 0 and the label shows "1".
                        res.moveToFirst();
                    }
                    // SHOW VALUES IN LAYOUT //
                    Method_DisplayRecords();
                    // SET RECORD NO //
                    TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));
                }

            }
        });
    }



    /**
     * BUTTON METHOD FOR VIEW PREVIOUS DATABASE RECORD
     */
    private void ButtonMethod_PREVIOUSRECORD() {
        // Previous moves backward and wraps from the first row to the last.
        Button_PreviousRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FULL SCREEN AD
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // The ad is tried before the empty check, as in the next handler.
                My_AdMob.Show_Ad(getActivity());

                // IF NO RECORD IN DATABASE THEN SHOW TOAST
                if (res.getCount() == 0) {
                    // SHOW TOAST MESSAGE //
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                // IF RECORD FOUND IN DATABASE THEN SHOW PREVIOUS RECORD
                else {
                    // MOVE CURSOR POSITION BACKWARD //
                    if (!res.moveToPrevious()) {
                        // moveToPrevious returns false before the first row, so with three rows a
                        // click at position 0 jumps to position 2 and the label shows "3".
                        res.moveToLast();
                    }
                    // SHOW VALUES IN LAYOUT //
                    Method_DisplayRecords();
                    // SET RECORD NO //
                    TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));
                }

            }
        });
    }



    /**
     * BUTTON METHOD FOR ADD TO DATABASE
     */
    private void ButtonMethod_ADD() {
        // Adding happens elsewhere: this handler writes the tab flag and tab number to shared
        // preferences and finishes the host activity, without touching the database.
        Button_AddRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ANALYTICS
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "RD", "ADD");

                // FULL SCREEN AD
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // SET CURRENT TAB IS ON MAIN TAB INSTEAD OF SAVED TAB //
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);
                // The same pair, true and 2, is written by the compare handler, so both exits
                // leave identical tab preferences behind.
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 2);

                // FINSIH THE ACTIVITY //
                getActivity().finish();

            }
        });
    }



    /**
     * BUTTON METHOD FOR COMPARE DATABASE RECORD IN COMPARETAB
     */
    private void ButtonMethod_COMPARE() {
        // Comparison needs at least two rows; with zero or one row only a toast appears and
        // nothing is written or started.
        Button_CompareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ANALYTICS
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "RD", "COMPARE");

                // FULL SCREEN AD
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // ONLY RUN IF MORE THEN 1 RECORD IN DATABASE //
                if (res.getCount() <= 1) {
                    // SHOW TOAST MESSAGE //
                    Toast.makeText(getActivity(), "Add More Then 1 Record", Toast.LENGTH_SHORT).show();
                }
                else {
                    // SET CURRENT TAB IS ON MAIN TAB INSTEAD OF SAVED TAB //
                    mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);
                    // The tab preferences are written before leaving so they are already stored
                    // when another screen reads them.
                    mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 2);
                    // OPEN RECORD COMPARISION ACTIVITY //
                    Intent intent = new Intent(getActivity(), CompareCalculations.class);
                    // The comparison activity is started before the host activity is finished, so
                    // the user lands on it and this screen closes behind it.
                    startActivity(intent);
                    // FINISH OTHER ACTIVITY //
                    getActivity().finish();
                }

            }
        });
    }



    /**
     * BUTTON METHOD FOR SHARING DATABASE RECORD
     */
    private void ButtonMethod_SHARE() {
        // The message is built from the widgets' current text, so it matches what is on screen,
        // except compounding, which comes from compoundingValue.
        Button_ShareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ANALYTICS
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "RD", "SHARE");

                // FULL SCREEN AD
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                // The ad is tried before the empty check, so sharing with no records can still
                // show it.
                My_AdMob.Show_Ad(getActivity());

                // IF NO RECORD IN DATABASE THEN SHOW TOAST
                if (res.getCount() == 0) {
                    // SHOW TOAST MESSAGE //
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    // COMPOSE MESSAGE
                    String shareMessage = "(RD) Recurring Deposit Calculations \n\n" +
                            "RD Amount : " + EditText_Amount.getText() + "\n" +
                            "Rate Of Interest : " + EditText_Rate.getText() + "\n" +
                            "Time : " + EditText_Time.getText() + "\n" +
                            "Compounding : " + compoundingValue + "\n\n\n" +
                            "Maturity Amount : " + EditText_MaturityAmount.getText() + "\n" +
                            "Total Interest : " + EditText_TotalInterest.getText() + "\n" +
                            "Total Amount : " + EditText_TotalAmount.getText() + "\n" +
                            "\n\t\tFrom Android Application:- MoneyMatters\n\t" +
                            "Click To Download: downloads.example/app";
                    // TILTLE FOR MESSAGE
                    String titleMessage = "RD Calculation's On Amount " + EditText_Amount.getText() + "  " +
                            "(" + MyDate.CurrentDate2() + ")";
                    // CREATE SHARING INTENT
                    Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                            .setType("text/plain")
                            .setSubject(titleMessage)
                            .setText(shareMessage)
                            .getIntent();
                    // startActivity throws ActivityNotFoundException when no app accepts
                    // text/plain, so the intent is started only when resolveActivity finds a
                    // handler; otherwise the click does nothing.
                    if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(shareIntent);
                    }

                }

            }
        });
    }



}
