/*
 * Shows the fixed-deposit calculations saved in the local database one record at a time, with
 * buttons to step through them, share, delete, compare or add. onCreateView finds the widgets,
 * wires every button handler, queries all FD rows into the cursor res, then displays either the
 * first row or blank fields. The cursor res is the shared state: each handler reads its current
 * row, the delete handler swaps it for a fresh query, and onDestroyView closes it.
 * Method_DisplayRecords turns the row's coded columns into text through Method_getYearMonth and
 * Method_getCompounding, which must run before the fields are written.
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
 * Fragment whose whole state lives in the view fields and the cursor below. It must be attached to
 * an activity whenever a handler runs, since each handler calls getActivity().
 */
public class SavedCalculations_FD extends Fragment {

    /**
     * Display fields filled from the current cursor row. Each one has a watcher that briefly
     * recolors its text whenever the text changes.
     */
    private EditText EditText_Amount, EditText_Rate, EditText_Time, EditText_MaturityAmount, EditText_TotalInterest, EditText_Compounding;
    /**
     * The two record counters show the total row count and the 1-based position of the shown row.
     * Both read "0" when the table is empty.
     */
    private TextView TextView_Amount, TextView_Rate, TextView_Time, TextView_MaturityAmount, TextView_TotalInterest, TextView_Compounding, TextView_RecordUpDn, TextView_RecordCount;
    private Button Button_NextRecord, Button_PreviousRecord, Button_CompareRecords, Button_ShareRecords, Button_AddRecords, Button_DeleteRecords;
    /**
     * Cursor over all FD rows, shared by the display method and every button handler. It is
     * replaced after a delete and closed in onDestroyView.
     */
    private Cursor res;
    private SaveDbOpenHelper myDb;
    private DF_Currency df_Currency;
    /**
     * Text forms of the coded time-unit and compounding columns, set by the two lookup methods
     * just before each display. compoundingValue also feeds the share text.
     */
    private String yearMonthValue, compoundingValue;
    private Context myContext;
    private Tracker mTracker;

    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_DateTime MyDate = new DF_DateTime();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.save_fd, container, false);

        // Keeps the soft keyboard hidden while these fields show saved values.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        myContext = view.getContext();
        df_Currency = new DF_Currency(getActivity());
        // The tracker is kept in a field because the share, delete, add and compare handlers pass
        // it to ANALYTICS_LOG.
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("FD Saved");
        My_AdMob.SMART_BANNER(myContext, view);
        My_AdMob.INTERSTITIAL(getActivity());

        //Method: Objects Ids.....
        EditText_Amount = (EditText) view.findViewById(R.id.Saved_ET_FD_AmountValue);
        EditText_Rate = (EditText) view.findViewById(R.id.Saved_ET_FD_RateValue);
        EditText_Time = (EditText) view.findViewById(R.id.Saved_ET_FD_TimeValue);
        EditText_MaturityAmount = (EditText) view.findViewById(R.id.Saved_ET_FD_MaturityAmountValue);
        EditText_TotalInterest = (EditText) view.findViewById(R.id.Saved_ET_FD_TotalInterestValue);
        EditText_Compounding = (EditText) view.findViewById(R.id.Saved_ET_FD_Compounding);
        TextView_Amount = (TextView) view.findViewById(R.id.Saved_TV_FD_Amount);
        TextView_Rate = (TextView) view.findViewById(R.id.Saved_TV_FD_Rate);
        TextView_Time = (TextView) view.findViewById(R.id.Saved_TV_FD_Time);
        TextView_MaturityAmount = (TextView) view.findViewById(R.id.Saved_TV_FD_MaturityAmount);
        TextView_TotalInterest = (TextView) view.findViewById(R.id.Saved_TV_FD_TotalInterest);
        TextView_Compounding = (TextView) view.findViewById(R.id.Saved_TV_FD_FD);
        TextView_RecordCount = (TextView) view.findViewById(R.id.Saved_TV_FD_RecordCount);
        TextView_RecordUpDn = (TextView) view.findViewById(R.id.Saved_TV_FD_RecordUpDn);
        Button_NextRecord = (Button) view.findViewById(R.id.Saved_BT_FD_NextRecord);
        Button_PreviousRecord = (Button) view.findViewById(R.id.Saved_BT_FD_PreviousRecord);
        Button_ShareRecords = (Button) view.findViewById(R.id.Saved_BT_FD_Share);
        Button_AddRecords = (Button) view.findViewById(R.id.Saved_BT_FD_Add);
        Button_DeleteRecords = (Button) view.findViewById(R.id.Saved_BT_FD_Clear);
        Button_CompareRecords = (Button) view.findViewById(R.id.Saved_BT_FD_Compare);


        //Method: EditText OnChange Animation....
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Amount.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText_Amount.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditText_Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Rate.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText_Rate.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditText_Time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Time.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText_Time.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditText_MaturityAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_MaturityAmount.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText_MaturityAmount.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditText_TotalInterest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_TotalInterest.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText_TotalInterest.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditText_Compounding.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText_Compounding.setTextColor(Color.parseColor("#00B906"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText_Compounding.setTextColor(Color.parseColor("#ffffff"));
                    }
                }, 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The helper is created before the query below. The handlers only use it when clicked.
        myDb = new SaveDbOpenHelper(getActivity());

        // Listeners are attached before the first query. They read res only when clicked, and by
        // then res has been assigned below.
        ButtonMethod_DELETE();
        ButtonMethod_SHARE();
        ButtonMethod_ADD();
        ButtonMethod_COMPARE();
        ButtonMethod_NEXTRECORD();
        ButtonMethod_PREVIOUSRECORD();

        // Typefaces are applied before any data is shown, so the first record already appears in
        // the chosen fonts.
        Method_FormatLayout();

        // A fresh cursor sits before its first row, so moveToFirst must run before
        // Method_DisplayRecords reads any column.
        res = myDb.getAllDataFD();
        // With no rows the counters read "0" and the fields stay blank. With 5 rows they read "5"
        // and "1".
        if (res.getCount() == 0) {

            //Method: Updating Record Counters...
            TextView_RecordCount.setText("0");
            TextView_RecordUpDn.setText("0");

            //Method: Updating Objects Data...
            Method_ClearDisplay();

        } else {

            //Method: Updating Record Counters...
            TextView_RecordCount.setText(String.valueOf(res.getCount()));
            TextView_RecordUpDn.setText("1");

            //Method: Moving To First Record...
            res.moveToFirst();

            //Method: Updating Objects Data...
            Method_DisplayRecords();

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The cursor belongs to this view; the next view queries its own.
        res.close();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Requests a garbage collection as the fragment leaves its activity; the runtime may
        // ignore the request.
        Runtime.getRuntime().gc();
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Closes the database helper on every pause. The cursor res is not closed here; it stays
        // in use until onDestroyView or the next delete.
        myDb.close();
        super.onPause();
    }

    //Method: Updating Objects Data...
    private void Method_DisplayRecords() {

        // Column 5 holds the time-unit code and column 3 holds the compounding code. These lookups
        // must run first because the Time and Compounding fields below read the strings they set.
        Method_getYearMonth(res.getInt(5));
        Method_getCompounding(res.getInt(3));

        // Each field is written only when its text differs, so fields that are already equal keep
        // their color instead of flashing. Amount, maturity and interest (columns 1, 6 and 7) go
        // through AddCurrency with "SN". Rate (column 2) gets a "%" suffix. Time (column 4) gets
        // the unit: 12 with code 0 shows "12 Months".
        if (!EditText_Amount.getText().toString().equals(df_Currency.AddCurrency(res.getString(1), "SN")))
            EditText_Amount.setText(df_Currency.AddCurrency(res.getString(1), "SN"));

        if (!EditText_Rate.getText().toString().equals(res.getString(2) + "%"))
            EditText_Rate.setText(res.getString(2) + "%");

        if (!EditText_Time.getText().toString().equals(res.getString(4) + yearMonthValue))
            EditText_Time.setText(res.getString(4) + yearMonthValue);

        if (!EditText_MaturityAmount.getText().toString().equals(df_Currency.AddCurrency(res.getString(6), "SN")))
            EditText_MaturityAmount.setText(df_Currency.AddCurrency(res.getString(6), "SN"));

        if (!EditText_TotalInterest.getText().toString().equals(df_Currency.AddCurrency(res.getString(7), "SN")))
            EditText_TotalInterest.setText(df_Currency.AddCurrency(res.getString(7), "SN"));

        if (!EditText_Compounding.getText().toString().equals(compoundingValue))
            EditText_Compounding.setText(compoundingValue);

    }

    //Method: Clearing Objects Data...
    private void Method_ClearDisplay() {

        // Clears both the value fields and their label views, so an empty table shows no labels
        // either. Setting "" still fires a field's watcher if that field held text.
        EditText_Amount.setText("");
        EditText_Rate.setText("");
        EditText_Time.setText("");
        EditText_MaturityAmount.setText("");
        EditText_TotalInterest.setText("");
        EditText_Compounding.setText("");

        TextView_Amount.setText("");
        TextView_Rate.setText("");
        TextView_Time.setText("");
        TextView_MaturityAmount.setText("");
        TextView_TotalInterest.setText("");
        TextView_Compounding.setText("");

    }

    /**
     * Maps the code from column 5 to a unit suffix with a leading space: 0 gives Months, 1 gives
     * Years and 2 gives Days. Any other code leaves yearMonthValue as it was.
     */
    private void Method_getYearMonth(Integer YearMonthNo) {
        if (YearMonthNo == 0) {
            yearMonthValue = " Months";
        }
        if (YearMonthNo == 1) {
            yearMonthValue = " Years";
        }
        if (YearMonthNo == 2) {
            yearMonthValue = " Days";
        }
    }

    /**
     * Maps the code from column 3: 0 gives Annually, 1 gives Half Yearly, 2 gives Monthly and 3
     * gives Quarterly. Any other code leaves compoundingValue as it was.
     */
    private void Method_getCompounding(Integer CompoundingNo) {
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

    private void ButtonMethod_SHARE() {
        Button_ShareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is logged, counted toward the full-screen ad and followed by an ad
                // request before the empty check. These three steps run even when there is nothing
                // to share.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "FD", "SHARE");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());

                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    // The message is built from the on-screen field texts rather than the cursor,
                    // so it shares exactly what is displayed for the current row. Compounding
                    // comes from compoundingValue, which the last display set. The subject adds
                    // the current date from CurrentDate2.
                    Intent intent = ShareCompat.IntentBuilder.from(getActivity())

                            //It's Tell, Which Data You Have Want To Share...
                            .setType("text/plain")

                            //It's Display In Email....
                            .setSubject("FD Calculation's On Amount " + EditText_Amount.getText() + "  (" + MyDate.CurrentDate2() + ")")

                            //It's Display In Content....
                            .setText(
                                    "(FD) Fixed Deposit Calculation's"
                                            + "\n\n"
                                            + "Fixed Deposit Amount : " + EditText_Amount.getText()
                                            + "\n" + "Rate Of Interest : " + EditText_Rate.getText()
                                            + "\n" + "Time : " + EditText_Time.getText()
                                            + "\n" + "Compounding : " + compoundingValue
                                            + "\n\n\n" + "Maturity Amount : " + EditText_MaturityAmount.getText()
                                            + "\n" + "Total Interest : " + EditText_TotalInterest.getText()
                                            + "\n\n\t\t" + "From Android Application:- MoneyMatters"
                                            + "\n\t" + "Click To Download: app-download.example"
                            ).getIntent();


                    //This will ensure that there is an app to handle the share...
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }

                }
            }
        });

    }

    private void ButtonMethod_DELETE() {
        Button_DeleteRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like share, delete logs, counts and requests an ad before checking whether any
                // row exists.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "FD", "DELETE");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());

                // The dialog is built only when a row exists, so the agree handler can rely on res
                // pointing at a valid row.
                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {
                    // NewDialog fills MyDialog.DialogView and its two buttons. It must run before
                    // the AlertDialog is shown with that view and before listeners are attached to
                    // those buttons.
                    MyDialog.NewDialog(myContext, "DELETE", "You are about to Delete Saved Calculations. It will be Permanently Deleted.");
                    final AlertDialog CustomDialog = new AlertDialog.Builder(getActivity()).setView(MyDialog.DialogView).show();
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                            // Column 0 is the id passed to deleteRecordFD. It is read from the old
                            // cursor, so the delete has to happen before res is closed and
                            // requeried.
                            myDb.deleteRecordFD(res.getInt(0));

                            //This Updating After DELETE.....
                            res.close();
                            res = myDb.getAllDataFD();

                            //Updating Record Counters...
                            TextView_RecordCount.setText(String.valueOf(res.getCount()));

                            // With no rows left, the new cursor's getPosition() is -1, so the
                            // counter shows 0 and the fields are cleared.
                            if (res.getCount() == 0) {

                                //Updating Record Counters...
                                TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));

                                //Updating Objects Data...
                                Method_ClearDisplay();

                            } else {

                                // On the fresh cursor, moveToNext goes from -1 to row 0, so after
                                // a delete the first remaining row is shown with counter 1.
                                // Deleting row 3 of 4 shows row 1 of 3.
                                if (!res.moveToNext()) {
                                    res.moveToFirst();
                                }
                                Method_DisplayRecords();
                                TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));


                            }

                            // The dialog is dismissed only after the counters and fields are
                            // updated.
                            CustomDialog.cancel();
                        }
                    });

                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only counts the tap and dismisses the dialog; nothing is
                            // deleted.
                            MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                            CustomDialog.cancel();
                        }
                    });

                }
            }
        });

    }

    private void ButtonMethod_ADD() {
        Button_AddRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "FD", "ADD");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // Stores the tab flag and tab number 1 in settings, then finishes this activity so
                // the screen behind it can read them. Add counts the tap for the ad but does not
                // call Show_Ad.
                mySharedPref.setPref(getActivity(), mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true);
                mySharedPref.setPref(getActivity(), mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 1);
                getActivity().finish();

            }
        });
    }

    private void ButtonMethod_COMPARE() {
        Button_CompareRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SAVED_ACTIVITY", "FD", "COMPARE");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // Comparing needs at least two saved rows. With 0 or 1 row the user gets a toast
                // and stays on this screen.
                if (res.getCount() <= 1) {

                    Toast.makeText(getActivity(), "Add More Then 1 Record", Toast.LENGTH_SHORT).show();

                } else {

                    //Storing which tab the main screen should show...
                    mySharedPref.setPref(getActivity(), mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true);
                    mySharedPref.setPref(getActivity(), mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 1);

                    // Starts CompareCalculations and then finishes this activity, after storing
                    // the same tab values as Add.
                    Intent intent = new Intent(getActivity(), CompareCalculations.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

    }

    private void ButtonMethod_NEXTRECORD() {
        Button_NextRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other buttons, neither navigation handler logs an analytics event,
                // but both count the tap and request an ad.
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
                My_AdMob.Show_Ad(getActivity());

                if (res.getCount() == 0) {
                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                } else {

                    // Steps forward and wraps around. With 3 rows at position 2, moveToNext fails
                    // and moveToFirst goes to 0, so the counter goes from 3 to 1.
                    if (!res.moveToNext()) {
                        res.moveToFirst();
                    }
                    Method_DisplayRecords();
                    TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));

                }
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
                } else {

                    // Steps back and wraps around. At position 0, moveToPrevious fails and
                    // moveToLast goes to count - 1, so with 3 rows the counter goes from 1 to 3.
                    if (!res.moveToPrevious()) {
                        res.moveToLast();
                    }
                    Method_DisplayRecords();
                    TextView_RecordUpDn.setText(String.valueOf(res.getPosition() + 1));

                }
            }
        });

    }

    private void Method_FormatLayout() {

        //Applying fonts to the fields....
        EditText_Amount.setTypeface(myFonts.Font(myContext, 6));
        // Fonts are chosen by index from DF_Fonts: 6 for the value fields, 3 for the labels and 8
        // for the two counters.
        EditText_Rate.setTypeface(myFonts.Font(myContext, 6));
        EditText_Time.setTypeface(myFonts.Font(myContext, 6));
        EditText_MaturityAmount.setTypeface(myFonts.Font(myContext, 6));
        EditText_TotalInterest.setTypeface(myFonts.Font(myContext, 6));
        EditText_Compounding.setTypeface(myFonts.Font(myContext, 6));

        TextView_Amount.setTypeface(myFonts.Font(myContext, 3));
        TextView_Rate.setTypeface(myFonts.Font(myContext, 3));
        TextView_Time.setTypeface(myFonts.Font(myContext, 3));
        TextView_MaturityAmount.setTypeface(myFonts.Font(myContext, 3));
        TextView_TotalInterest.setTypeface(myFonts.Font(myContext, 3));
        TextView_Compounding.setTypeface(myFonts.Font(myContext, 3));
        TextView_RecordCount.setTypeface(myFonts.Font(myContext, 8));
        TextView_RecordUpDn.setTypeface(myFonts.Font(myContext, 8));

    }

}
