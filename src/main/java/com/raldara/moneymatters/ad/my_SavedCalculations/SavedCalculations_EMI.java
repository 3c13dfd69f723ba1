/*
 * Shows saved loan-instalment (EMI) calculations one at a time from the database helper, and lets
 * the user step through, share, delete or compare them. onCreateView inflates the layout and wires
 * every button, then loads all EMI rows into the cursor res. The position of res decides which
 * record is on screen, and Method_DisplayRecords copies that row into six fields. The next,
 * previous and delete handlers move or replace res before redisplaying it, while two labels track
 * the total row count and the one-based position shown. Add and Compare write tab settings to
 * shared preferences and finish the hosting activity; Compare first starts the comparison screen.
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

public class SavedCalculations_EMI extends Fragment {

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_DateTime MyDate = new DF_DateTime();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback= new DF_TouchFeedback();
    private final DF_AdMob My_AdMob= new DF_AdMob();
    private final DF_Analytics My_Analytics= new DF_Analytics();

    private Button Button_NextRecord, Button_PreviousRecord;
    private Button Button_ShareRecords,Button_AddRecords,Button_DeleteRecords,Button_CompareRecords;
    private EditText EditText_Amount, EditText_Rate, EditText_Time, EditText_EMI, EditText_TotalInterest, EditText_TotalAmount;
    private TextView TextView_Amount, TextView_Rate, TextView_Time, TextView_EMI, TextView_TotalInterest, TextView_TotalAmount;
    private TextView TextView_RecordCount, TextView_RecordUpDn;

    /**
     * Unit word shown after the saved time; Method_GetYearMonth writes it just before
     * Method_DisplayRecords builds the time text.
     */
    private String yearMonthValue;

    private Context myContext;

    private DF_Currency df_Currency;

    private SaveDbOpenHelper myDb;
    /**
     * Cursor over every saved EMI row, shared by all button handlers and replaced after a delete.
     * Columns read here: 0 is passed to deleteRecordEMI, 1 amount, 2 rate, 3 time, 4 months/years
     * flag, 5 EMI, 6 total interest, 7 total amount.
     */
    private Cursor res = null;

    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.save_emi, container, false);

        // Keeps the soft keyboard from opening when the screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        myContext = rootView.getContext();

        // Formatter used by Method_DisplayRecords to render the amount, EMI and total columns.
        df_Currency=new DF_Currency(getActivity());

        mTracker= My_Analytics.getDefaultTracker(myContext); // Obtain the shared Tracker instance.
        mTracker.setScreenName("EMI Saved");

        My_AdMob.SMART_BANNER(myContext,rootView);
        My_AdMob.INTERSTITIAL(getActivity());

        EditText_Amount = (EditText) rootView.findViewById(R.id.Saved_ET_EMI_AmountValue);
        EditText_Rate = (EditText) rootView.findViewById(R.id.Saved_ET_EMI_RateValue);
        EditText_Time = (EditText) rootView.findViewById(R.id.Saved_ET_EMI_TimeValue);
        EditText_EMI = (EditText) rootView.findViewById(R.id.Saved_ET_EMI_EMIValue);
        EditText_TotalInterest = (EditText) rootView.findViewById(R.id.Saved_ET_EMI_TotalInterestValue);
        EditText_TotalAmount = (EditText) rootView.findViewById(R.id.Saved_ET_EMI_TotalAmountValue1);

        TextView_Amount = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_Amount);
        TextView_Rate = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_Rate);
        TextView_Time = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_Time);
        TextView_EMI = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_EMI_TV_EMI_Emi);
        TextView_TotalInterest = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_TotalInterest);
        TextView_TotalAmount = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_TotalAmount);
        TextView_RecordCount = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_RecordCount);
        TextView_RecordUpDn = (TextView) rootView.findViewById(R.id.Saved_TV_EMI_RecordUpDn);

        Button_NextRecord = (Button) rootView.findViewById(R.id.Saved_BT_EMI_NextRecord);
        Button_PreviousRecord = (Button) rootView.findViewById(R.id.Saved_BT_EMI_PreviousRecord);
        Button_ShareRecords = (Button) rootView.findViewById(R.id.Saved_BT_EMI_Share);
        Button_AddRecords = (Button) rootView.findViewById(R.id.Saved_BT_EMI_Add);
        Button_DeleteRecords = (Button) rootView.findViewById(R.id.Saved_BT_EMI_Delete);
        Button_CompareRecords = (Button) rootView.findViewById(R.id.Saved_BT_EMI_Compare);

        // Briefly highlight a field in green whenever its text changes
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Amount.setTextColor(Color.parseColor("#00B906"));
                // The Handler is created on the UI thread inside the callback, so the reset to
                // white runs there 300 ms later. Each text change schedules its own reset,
                // including the changes made programmatically by Method_DisplayRecords and
                // Method_ClearDisplay.
                new Handler().postDelayed(new Runnable() {public void run() {
                    EditText_Amount.setTextColor(Color.parseColor("#ffffff"));
                }}, 300);

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*Empty*/}
            public void afterTextChanged(Editable s) {/*Empty*/}
        });

        EditText_Rate.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Rate.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {public void run() {
                    EditText_Rate.setTextColor(Color.parseColor("#ffffff"));
                }}, 300);

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*Empty*/}
            public void afterTextChanged(Editable s) {/*Empty*/}
        });

        EditText_Time.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Time.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {public void run() {
                    EditText_Time.setTextColor(Color.parseColor("#ffffff"));
                }}, 300);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*Empty*/}
            public void afterTextChanged(Editable s) {/*Empty*/}
        });

        EditText_EMI.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_EMI.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {public void run() {
                    EditText_EMI.setTextColor(Color.parseColor("#ffffff"));
                }}, 300);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*Empty*/}
            public void afterTextChanged(Editable s) {/*Empty*/}
        });

        EditText_TotalInterest.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_TotalInterest.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {public void run() {
                    EditText_TotalInterest.setTextColor(Color.parseColor("#ffffff"));
                }}, 300);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*Empty*/}
            public void afterTextChanged(Editable s) {/*Empty*/}
        });

        EditText_TotalAmount.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_TotalAmount.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {public void run() {
                    EditText_TotalAmount.setTextColor(Color.parseColor("#ffffff"));
                }}, 300);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*Empty*/}
            public void afterTextChanged(Editable s) {/*Empty*/}
        });

        // The helper must exist before the query below. The click listeners only read res when
        // tapped, so they can be registered before res is assigned.
        myDb = new SaveDbOpenHelper(getActivity());

        ButtonMethod_DELETE();
        ButtonMethod_SHARE();
        ButtonMethod_ADD();
        ButtonMethod_COMPARE();
        ButtonMethod_NEXTRECORD();
        ButtonMethod_PREVIOUSRECORD();

        // Fonts are applied before the first record is written into the fields.
        Method_FormatLayout();

        // Empty table: both labels show 0 and every field is blanked. With 5 rows the labels read
        // 5 and 1, and the cursor is moved to row 0 first, because Method_DisplayRecords reads
        // from the current position.
        res = myDb.getAllDataEMI();
        if (res.getCount()==0)
        {
            TextView_RecordCount.setText("0");
            TextView_RecordUpDn.setText("0");
            Method_ClearDisplay();
        }
        else
        {
            TextView_RecordCount.setText(String.valueOf(res.getCount()));
            TextView_RecordUpDn.setText("1");
            res.moveToFirst();
            Method_DisplayRecords();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The cursor belongs to this view; the next view queries its own.
        res.close();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Runtime.getRuntime().gc();
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Closes the database helper whenever the fragment pauses.
        myDb.close();
        super.onPause();
    }

    private void ButtonMethod_NEXTRECORD() {
        Button_NextRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());

                // With no rows there is nothing to move to, so the handler stops after the toast
                // and leaves both labels as they are.
                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Wraps around: moveToNext returns false once it passes the last row, and
                    // moveToFirst restarts. With 3 rows at position 2, a tap goes to position 0
                    // and the label shows 1, since cursor positions are zero-based and the label
                    // is one-based.
                    if (res.moveToNext()) {/*Empty*/}
                    else {res.moveToFirst();}
                }

                Method_DisplayRecords();
                TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));

            }
        });
    }

    private void ButtonMethod_ADD() {
        Button_AddRecords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // No record is changed here; the handler stores true and tab number 0 under the
                // tab setting keys, then finishes the hosting activity to leave this screen.
                My_Analytics.ANALYTICS_LOG(mTracker,myContext, "SAVED_ACTIVITY","EMI","ADD");
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 0);
                getActivity().finish();

            }
        });
    }

    private void ButtonMethod_COMPARE() {
        Button_CompareRecords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker,myContext, "SAVED_ACTIVITY","EMI","COMPARE");
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // Comparing needs at least two saved rows; with 0 or 1 the handler shows a toast
                // and stops before touching preferences.
                if (res.getCount() <=1) {
                    Toast.makeText(getActivity(), "Add More Then 1 Record", Toast.LENGTH_SHORT).show();
                    return;
                }

                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);
                mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 0);
                // The comparison activity is started before this activity finishes, so it takes
                // this screen's place.
                Intent intent = new Intent(getActivity(), CompareCalculations.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
    }

    private void ButtonMethod_PREVIOUSRECORD() {
        Button_PreviousRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());

                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Mirror of the next handler: moveToPrevious fails at row 0, and moveToLast
                    // then jumps to row count minus 1. With 4 rows at position 0, a tap shows
                    // position 3 and the label 4.
                    if (res.moveToPrevious()) {/*Do nothing*/}
                    else {res.moveToLast();}
                }

                Method_DisplayRecords();
                TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));

            }
        });
    }

    private void ButtonMethod_DELETE() {
        Button_DeleteRecords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker,myContext, "SAVED_ACTIVITY","EMI","DELETE");
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                My_AdMob.Show_Ad(getActivity());

                // Same empty guard as the navigation buttons, so no dialog opens when there is
                // nothing to delete.
                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                    return;
                }

                //Dialog Box
                MyDialog.NewDialog(myContext, "DELETE","You are about to Delete Saved Calculations. It will be Permanently Deleted." );

                final AlertDialog Alert =new AlertDialog.Builder(getActivity()).setView(MyDialog.DialogView).show();
                MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                        // Deletes by the column 0 value of the record on screen. The old cursor
                        // still holds the deleted row, so it is closed and the table queried
                        // again, and the count label is refreshed from the new cursor.
                        myDb.deleteRecordEMI(res.getInt(0));
                        res.close();
                        res = myDb.getAllDataEMI();
                        TextView_RecordCount.setText(String.valueOf(res.getCount()));

                        if (res.getCount() == 0) {
                            // A fresh cursor sits before its first row at position -1, so after
                            // the last row is deleted the label shows 0 and the fields are
                            // cleared.
                            TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));
                            Method_ClearDisplay();
                        }
                        else
                        {
                            // The new cursor has not been moved yet, so moveToNext normally lands
                            // on row 0 and display restarts at the first record with label 1,
                            // whichever record was deleted. moveToFirst covers a failed move.
                            if (res.moveToNext()) {/*Empty*/}
                            else {res.moveToFirst();}

                            Method_DisplayRecords();
                            TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));
                        }

                        // Closes the dialog once the cursor and labels are updated; the disagree
                        // button below only closes it, leaving the data unchanged.
                        Alert.cancel();
                    }
                });
                MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                        Alert.cancel();
                    }
                });
            }
        });
    }

    /**
     * Copies the current cursor row into the six fields; the cursor must be on a valid row, which
     * every caller ensures by moving it or checking the count first.
     */
    private void Method_DisplayRecords()
    {

        // The flag in column 4 has to become a unit word before the time text is built below.
        Method_GetYearMonth(res.getInt(4));

        // Each field is set only when its new text differs, so the green flash from its
        // TextWatcher appears only on values that changed from the previous record. Example: a
        // stored rate of 8.5 shows as "8.5%", and time 24 with flag 0 shows as "24 Months".
        if (!EditText_Amount.getText().toString().equals(df_Currency.AddCurrency(res.getString(1), "SN"))) {EditText_Amount.setText( df_Currency.AddCurrency(res.getString(1), "SN"));}
        if (!EditText_Rate.getText().toString().equals(res.getString(2)+"%")) {EditText_Rate.setText(res.getString(2)+"%");}
        if (!EditText_Time.getText().toString().equals(res.getString(3) + " " + yearMonthValue)) {EditText_Time.setText(res.getString(3) + " " + yearMonthValue);}

        if (!EditText_EMI.getText().toString().equals(df_Currency.AddCurrency(res.getString(5), "SN"))) {EditText_EMI.setText(df_Currency.AddCurrency(res.getString(5), "SN"));}
        if (!EditText_TotalInterest.getText().toString().equals(df_Currency.AddCurrency(res.getString(6), "SN"))) {EditText_TotalInterest.setText(df_Currency.AddCurrency(res.getString(6), "SN"));}
        if (!EditText_TotalAmount.getText().toString().equals(df_Currency.AddCurrency(res.getString(7), "SN"))) {EditText_TotalAmount.setText(df_Currency.AddCurrency(res.getString(7), "SN"));}

    }

    /**
     * Blanks both the value fields and their caption labels; called when no rows exist. Setting
     * the fields fires their TextWatchers, so each briefly flashes green.
     */
    private void Method_ClearDisplay()
    {
        EditText_Amount.setText("");
        EditText_Rate.setText("");
        EditText_Time.setText("");

        EditText_EMI.setText("");
        EditText_TotalInterest.setText("");
        EditText_TotalAmount.setText("");

        TextView_Amount.setText("");
        TextView_Rate.setText("");
        TextView_Time.setText("");

        TextView_EMI.setText("");
        TextView_TotalInterest.setText("");
        TextView_TotalAmount.setText("");
    }

    private void Method_GetYearMonth(Integer YearMonthNo)
    {
        // Only 0 and 1 map to a unit; any other value leaves yearMonthValue as it was from the
        // previous record.
        if (YearMonthNo == 0){yearMonthValue = "Months";}
        if (YearMonthNo == 1){yearMonthValue = "Years";}
    }

    private void ButtonMethod_SHARE() {
        Button_ShareRecords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker,myContext, "SAVED_ACTIVITY","EMI","SHARE");
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());

                // The message is assembled from the text on screen rather than from the cursor, so
                // it includes the currency, percent and unit formatting exactly as displayed. The
                // subject also adds the current date from MyDate.
                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {
                    Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                            .setType("text/plain")
                            .setSubject("EMI Calculation's On Loan Amount " + EditText_Amount.getText() + "  ("+MyDate.CurrentDate2()+")")
                            .setText("EMI Calculation's On Loan " + "\n\n" +
                                    "Loan Amount : " + EditText_Amount.getText()+ "\n"+
                                    "Rate Of Interest : " + EditText_Rate.getText()+ "\n"+
                                    "Time : " + EditText_Time.getText()+"\n\n\n" +

                                    "EMI : " + EditText_EMI.getText()+ "\n"+
                                    "Total Interest : " + EditText_TotalInterest.getText()+"\n" +
                                    "Total Amount : " + EditText_TotalAmount.getText()+"\n"+

                                    "\n\n"+"\t\tFrom Android Application:- MoneyMatters" + "\n" + "\tClick To Download: download.example/app")
                            .getIntent();
                    // The share is started only when some installed app handles text/plain;
                    // startActivity would otherwise throw ActivityNotFoundException.
                    if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(shareIntent);
                    }

                }
            }
        });
    }

    /**
     * Applies typefaces by style index: one index for the six value fields, another for their
     * captions, and a third for the two record labels.
     */
    private void Method_FormatLayout()
    {
        // Each call asks myFonts for the typeface again with the shown context, so the fields
        // receive whatever that helper returns for the given index.
        EditText_Amount.setTypeface(myFonts.Font(myContext,6));
        EditText_Rate.setTypeface(myFonts.Font(myContext,6));
        EditText_Time.setTypeface(myFonts.Font(myContext,6));

        EditText_EMI.setTypeface(myFonts.Font(myContext,6));
        EditText_TotalInterest.setTypeface(myFonts.Font(myContext,6));
        EditText_TotalAmount.setTypeface(myFonts.Font(myContext,6));

        TextView_Amount.setTypeface(myFonts.Font(myContext,3));
        TextView_Rate.setTypeface(myFonts.Font(myContext,3));
        TextView_Time.setTypeface(myFonts.Font(myContext,3));
        TextView_EMI.setTypeface(myFonts.Font(myContext,3));
        TextView_TotalInterest.setTypeface(myFonts.Font(myContext,3));
        TextView_TotalAmount.setTypeface(myFonts.Font(myContext,3));

        // The count and position labels share one typeface so the "current of total" pair reads
        // consistently.
        TextView_RecordCount.setTypeface(myFonts.Font(myContext,8));
        TextView_RecordUpDn.setTypeface(myFonts.Font(myContext,8));
    }

}
