/*
 * Collects the details of one fixed deposit in a form, checks them, and saves them to the SQLite
 * store either as a new record or over an existing one. The shared preference FD_PORTFOLIO_EDIT,
 * read when the screen is created, picks the mode. In edit mode the record whose id is in
 * FD_PORTFOLIO_ID is loaded into the fields and only the Update button is visible; otherwise only
 * Add is visible. Text watchers shape the amount, rate and tenure as they are typed. A tap on Add
 * or Update runs Method_AuditFormat, and only when it passes does a confirmation dialog appear,
 * whose agree button writes the record with the tenure converted to months and then closes the
 * screen.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_DatePickerFragment;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_NumberGrouping;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps the form views, the database helper and the edit cursor as fields, so that the listeners
 * set up in onCreate and the helper methods below all share the same state.
 */
public class FD_Add_NewPortfolio extends AppCompatActivity {

    /**
     * Helper for the SQLite store. It is replaced by a new instance in Method_GetEditPortfolioData
     * in edit mode, and closed in onPause, in onDestroy and after an update.
     */
    private SaveDbOpenHelper myDb;
    /**
     * Cursor on the record being edited. Method_setTime, Method_CheckNEWorUPDATE and
     * Method_GetEditPortfolioData read it by column index 1 to 9.
     */
    private Cursor res = null;
    /**
     * Set to the activity in onCreate and used inside the anonymous listeners, where this would
     * name the listener instead.
     */
    private Context myContext;
    // Instantiate a Calendar Object
    private final Calendar cal = Calendar.getInstance();
    /**
     * Reads and writes the preferences that carry state into and out of this screen: the edit
     * flag, the record id, the number grouping style and the calendar start values.
     */
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_DateTime dateTime = new DF_DateTime();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_NumberGrouping df_NumberGrouping = new DF_NumberGrouping();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Toolbar toolbar;
    private Button Button_ADD;
    private Button Button_UPDATE;
    private EditText EditText_Name;
    private EditText EditText_BankName;
    private EditText EditText_FDNo;
    private EditText EditText_Amount;
    private EditText EditText_Rate;
    private EditText EditText_Time;
    private TextView TextView_StartingDate_Value;
    private TextView TextView_Name;
    private TextView TextView_BankName;
    private TextView TextView_LoanNo;
    private TextView TextView_Amount;
    private TextView TextView_Rate;
    private TextView TextView_Time;
    private TextView TextView_StartingDate;
    private TextView TextView_Compounding;
    /**
     * Spinner_Time positions are 0 for months, 1 for years and 2 for days; the audit bounds, the
     * text watcher limits and the save conversion all follow this order.
     */
    private Spinner Spinner_Time, Spinner_Compounding;

    // Analytics object
    private Tracker mTracker;
    /**
     * Built in onCreate because it takes the activity. It strips currency from the amount before
     * checks and saves, and supplies the value passed last to the insert and update calls.
     */
    private DF_Currency df_Currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fd_add_new_portfolio);

        myContext = this;
        df_Currency = new DF_Currency(this);
        //Analytics Tracking
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("FD New PortFolio");

        //Ad Mob Call
        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        // Only the interstitial setup happens here; Show_Ad is called on every Add or Update tap.
        My_AdMob.INTERSTITIAL(this);

        //Definition
        Integer ColorID = ContextCompat.getColor(this, R.color.colorFD);

        // Find the toolbar view inside the activity layout
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Remove title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The same title view is looked up again in Method_CheckNEWorUPDATE, which sets it to NEW
        // or UPDATE.
        TextView ABTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView ABSubTitle = (TextView) toolbar.findViewById(R.id.toolbar_title2);

        // Font index 3 goes to titles and labels and index 6 to the subtitle and input values, the
        // same split that Method_FormatLayout applies to the form.
        ABTitle.setTypeface(myFonts.Font(this, 3));
        ABSubTitle.setTypeface(myFonts.Font(this, 6));
        // Make sure we're running on Lollipop or higher to change the color of the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorID);
            getWindow().setStatusBarColor(ColorID);
        }
        //SET Material Action bar Color from variable
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is looked up again and tinted with the FD colour, the same colour given to
        // the system bars above on Lollipop and later.
        toolbar.setBackgroundColor(ColorID);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setEnabled(true);
        //set Date Picker type to FD
        mySharedPref.setPref(this, "DATE_TIME_PICKER", "FD");

        Button_ADD = (Button) findViewById(R.id.NewPortfolio_BT_FD_Add);
        Button_UPDATE = (Button) findViewById(R.id.NewPortfolio_BT_FD_Update);

        EditText_Name = (EditText) findViewById(R.id.NewPortfolio_ET_FD_LoanNameValue);
        EditText_BankName = (EditText) findViewById(R.id.NewPortfolio_ET_FD_BankNameValue);
        EditText_FDNo = (EditText) findViewById(R.id.NewPortfolio_ET_FD_LoanNoValue);
        EditText_Amount = (EditText) findViewById(R.id.NewPortfolio_ET_FD_AmountValue);
        EditText_Rate = (EditText) findViewById(R.id.NewPortfolio_ET_FD_RateValue);
        EditText_Time = (EditText) findViewById(R.id.NewPortfolio_ET_FD_TimeValue);
        TextView_StartingDate_Value = (TextView) findViewById(R.id.NewPortfolio_TV_FD_StartingDateValue);

        TextView_Name = (TextView) findViewById(R.id.NewPortfolio_TV_FD_LoanName);
        TextView_BankName = (TextView) findViewById(R.id.NewPortfolio_TV_FD_BankName);
        TextView_LoanNo = (TextView) findViewById(R.id.NewPortfolio_TV_FD_LoanNo);
        TextView_Amount = (TextView) findViewById(R.id.NewPortfolio_TV_FD_Amount);
        TextView_Rate = (TextView) findViewById(R.id.NewPortfolio_TV_FD_Rate);
        TextView_Time = (TextView) findViewById(R.id.NewPortfolio_TV_FD_Time);
        TextView_StartingDate = (TextView) findViewById(R.id.NewPortfolio_TV_FD_StartingDate);
        TextView_Compounding = (TextView) findViewById(R.id.NewPortfolio_TV_FD_Compounding);

        Spinner_Time = (Spinner) findViewById(R.id.NewPortfolio_SR_FD_Time);
        Spinner_Compounding = (Spinner) findViewById(R.id.NewPortfolio_SR_FD_Compounding);

        //New SQLite Helper
        myDb = new SaveDbOpenHelper(this);

        //Number Grouping
        if (mySharedPref.getPref(this, "NUM_GROUPING_VALUE", "").equalsIgnoreCase("IN")) {
            // The limit counts the grouping separators too, because the watcher below rewrites the
            // text with them. Written with commas, the audit's maximum of 400000000 is 12
            // characters as 40,00,00,000 and 11 as 400,000,000.
            EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else {
            EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        // Text Watcher
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any text that starts with 0 is wiped completely, not just the zero, so an amount can
            // never begin with 0. The setText call enters this watcher again with empty text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear entry if the first digit is zero
                if (EditText_Amount.getText().toString().indexOf("0") == 0) {
                    EditText_Amount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before rewriting the text, because setText would call
                // afterTextChanged again and loop. It is added back once the grouped text is in
                // place.
                if (EditText_Amount.length() >= 1) { //At least one character to append comma!
                    EditText_Amount.removeTextChangedListener(this);

                    // Create grouping Number
                    EditText_Amount.setText(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(),
                            mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE", "")));
                    // The cursor goes to the end of the grouped text; its length comes from
                    // grouping the already grouped string a second time.
                    EditText_Amount.setSelection(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(),
                            mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE", "")).length());

                    EditText_Amount.addTextChangedListener(this);
                }
            }
        });
        EditText_Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear entry if the first digit is zero
                if (EditText_Rate.getText().toString().indexOf("0") == 0) {
                    // A leading 0 empties the field, so a rate below 1 has to be typed starting
                    // with the point, for example .5.
                    EditText_Rate.setText("");
                }
                // Limit Decimal Places to 2
                if (EditText_Rate.getText().toString().contains(".")) {
                    // Once a point is present, the length is capped at two places after it. For
                    // 7.25 the point is at index 1, giving a limit of 4. The filter stays in place
                    // until the next change recomputes it.
                    EditText_Rate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditText_Rate.getText().toString().indexOf(".") + 3)});
                } else {
                    // Limit whole Number to 2 digits
                    if (!EditText_Rate.getText().toString().contains(".") && EditText_Rate.getText().toString().length() == 3) {
                        // Without a point, a third digit is cut off at once: 125 becomes 12 with
                        // the cursor at the end. Whole rates therefore have at most two digits,
                        // which covers the audit's maximum of 40.
                        EditText_Rate.setText(EditText_Rate.getText().toString().substring(0, EditText_Rate.length() - 1));
                        EditText_Rate.setSelection(EditText_Rate.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EditText_Time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The length limit is reset on every change from the unit selected at that moment.
            // Months (0) allow 3 digits, years (1) allow 2 and days (2) allow 4, just above the
            // audit maximums of 480, 40 and 4000.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear entry if the first digit is zero
                if (EditText_Time.getText().toString().indexOf("0") == 0) {
                    // As with the amount, a leading 0 clears the whole entry rather than only the
                    // zero.
                    EditText_Time.setText("");
                }
                // Limit Number Length by the selected time unit
                if (Spinner_Time.getSelectedItemPosition() == 0)
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                if (Spinner_Time.getSelectedItemPosition() == 1)
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                if (Spinner_Time.getSelectedItemPosition() == 2)
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Modify Name to Upper Case on Focus Change
        EditText_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The name is upper-cased whenever focus enters or leaves the field, because hasFocus
            // is not checked. An empty field is left untouched.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (EditText_Name.length() >= 1) { //At least one character!
                    String EditTextStr = EditText_Name.getText().toString();
                    EditText_Name.setText(EditTextStr.toUpperCase());
                }
            }
        });

        // Modify Name to Upper Case on Focus Change
        EditText_BankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule as the name field: upper-cased on either focus change, and only when
                // it has at least one character.
                if (EditText_BankName.length() >= 1) { //At least one character!
                    String EditTextStr = EditText_BankName.getText().toString();
                    EditText_BankName.setText(EditTextStr.toUpperCase());
                }
            }
        });

        //Set up listeners and layout
        ButtonMethod_ADD();
        ButtonMethod_UPDATE();
        Method_ClickLayoutStartingDate();
        Method_SpinnerTime();
        Method_SpinnerCompounding();
        // Both spinners have their adapters and defaults (1 and 3) set before this call, so a
        // record loaded in edit mode sets its stored positions afterwards and overrides those
        // defaults.
        Method_CheckNEWorUPDATE();
        // Only typefaces are applied here; no text or state changes, so this can run last.
        Method_FormatLayout();

    }

    @Override
    public void onDestroy() {
        // The record cursor of the edit mode is closed here too, when the screen is left without
        // an update.
        if (res != null && !res.isClosed()) {
            res.close();
        }
        // Closes whichever helper is current; after an edit load, that is the one created in
        // Method_GetEditPortfolioData.
        myDb.close();
        //RUN GARBAGE COLLECTOR
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
    /**
     * Counts the back press toward the full screen ad and then ends the screen with finish,
     * without calling super.
     */
    @Override
    public void onBackPressed() {
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
    }
    @Override
    public void onPause() {
        // The database is closed on every pause, not only on destroy. The same myDb object stays
        // in the field and is used again if the screen resumes.
        myDb.close();
        super.onPause();
    }

    ////////////////////////////////List of Custom Defined Methods////////////////////////////////

    private void Method_SpinnerTime() {
        // Application of the Array to the Spinner
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.timeFD, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Time.setAdapter(spinnerAdapter);
        // Years (position 1) is the default unit for a new record.
        Spinner_Time.setSelection(1);
        Spinner_Time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // In new mode every selection change empties the tenure. In edit mode the first
                // selection callback only sets FD_PORTFOLIO_EDIT to false, so the tenure loaded by
                // Method_setTime survives it; later changes then empty the field as in new mode.
                if (!mySharedPref.getPref(FD_Add_NewPortfolio.this, "FD_PORTFOLIO_EDIT", true)) {
                    EditText_Time.setText("");
                } else {
                    mySharedPref.setPref(FD_Add_NewPortfolio.this, "FD_PORTFOLIO_EDIT", false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    private void Method_SpinnerCompounding() {
        // Application of the Array to the Spinner
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.COMPOUNDING, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Compounding.setAdapter(spinnerAdapter);
        // Position 3 is the default compounding entry. The position, not the text, is what gets
        // saved and passed to CalculateFD_Portfolio.
        Spinner_Compounding.setSelection(3);
    }
    private void ButtonMethod_ADD() {
        //Method for Button
        Button_ADD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Analytics Tracking
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "NEW_PORTFOLIO_ACTIVITY", "FD", "ADD");

                //Ad Mob Calling
                MyTouchFeedback.Count_for_FullScreen_Ad(FD_Add_NewPortfolio.this);
                // The ad counter and the ad call run on every tap before validation, so a tap that
                // fails the audit still counts.
                My_AdMob.Show_Ad(FD_Add_NewPortfolio.this);

                //Perform check
                if (Method_AuditFormat()) {
                    //Inflating Custom Dialog Box
                    MyDialog.NewDialog(myContext, "ADDING", EditText_Name.getText().toString() + " You are About to Add New FD to your Portfolio.");
                    // The dialog view and its buttons come from the shared MyDialog after
                    // NewDialog. Each tap attaches fresh listeners, which replace the ones from
                    // any earlier tap.
                    final AlertDialog alertDialog = new AlertDialog.Builder(FD_Add_NewPortfolio.this).setView(MyDialog.DialogView).show();
                    // Agree Click Action
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(FD_Add_NewPortfolio.this);
                            // Agree saves the record, closes the dialog and finishes the screen.
                            // Disagree only closes the dialog and leaves the form as it is for
                            // further edits.
                            Method_NewPortfolio();
                            alertDialog.cancel();
                            finish();
                        }
                    });
                    // Disagree Click Action
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(FD_Add_NewPortfolio.this);
                            alertDialog.cancel();
                        }
                    });
                }
            }
        });
    }
    private void ButtonMethod_UPDATE() {
        //Method for Button
        Button_UPDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Analytics Tracking
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "NEW_PORTFOLIO_ACTIVITY", "FD", "UPDATE");

                //Ad Mob Calling
                MyTouchFeedback.Count_for_FullScreen_Ad(FD_Add_NewPortfolio.this);
                My_AdMob.Show_Ad(FD_Add_NewPortfolio.this);

                //Perform check
                if (Method_AuditFormat()) {
                    //Inflating Custom Dialog Box
                    MyDialog.NewDialog(myContext, "UPDATE", EditText_Name.getText().toString() + " You are about to Update existing FD in your Portfolio. Changes will be Permanent.");
                    // Same confirmation flow as Add, but the agree action rewrites the loaded
                    // record instead of inserting a new one.
                    final AlertDialog alertDialog = new AlertDialog.Builder(FD_Add_NewPortfolio.this).setView(MyDialog.DialogView).show();
                    // Agree Click Action
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(FD_Add_NewPortfolio.this);
                            // Method_UpdatePortfolio closes res and the database itself before
                            // finish runs.
                            Method_UpdatePortfolio();
                            alertDialog.cancel();
                            finish();
                        }
                    });
                    // Disagree Click Action
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(FD_Add_NewPortfolio.this);
                            alertDialog.cancel();
                        }
                    });
                }
            }
        });
    }
    /**
     * Checks the form from top to bottom and returns true only when every check passes. On a
     * failure it shows a toast, empties the rejected field where the check says so, moves focus
     * there and opens the keyboard, or opens the date picker for date problems.
     */
    private Boolean Method_AuditFormat() {
        //Local Variable
        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        final SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Each check sits in the else branch of the one before it. So at most one check sets
        // OUTPUT to false, and only the first problem found is reported.
        Boolean OUTPUT = true;
        String dtsd = "";
        // The current month is taken from cal, which is created with the activity. All future-date
        // checks therefore compare against the day the screen was opened.
        Integer MonthCheck = cal.get(Calendar.MONTH);

        // dtsd is the starting date converted from the displayed dd-MMM-yyyy form to dd-MM-yyyy.
        // If parsing fails it stays empty and the trace is printed; the empty-date check below
        // tests the TextView, not dtsd.
        try {
            dtsd = sdf2.format(sdf1.parse(TextView_StartingDate_Value.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Check if no Portfolio Name
        if (EditText_Name.length() <= 0) {
            // Optional fields get placeholder text instead of failing, so a saved record always
            // has a name, bank and number. These values are set before the checks run and stay
            // even when a later check fails.
            EditText_Name.setText("FD");
        }
        //Check if no Portfolio BankName
        if (EditText_BankName.length() <= 0) {
            EditText_BankName.setText("Bank");
        }
        //Check if no Portfolio FD No
        if (EditText_FDNo.length() <= 0) {
            EditText_FDNo.setText("000000");
        }
        // Check if Contain only ".
        if (EditText_Rate.length() == 1 && EditText_Rate.getText().toString().contains(".")) {
            // A rate that is only a point is cleared here, so the empty-rate check below reports
            // it rather than passing it on for parsing.
            EditText_Rate.setText("");
        }
        //Check if FD Amount is empty
        if (EditText_Amount.length() <= 0) {
            Toast.makeText(FD_Add_NewPortfolio.this, "Enter FD Amount", Toast.LENGTH_SHORT).show();
            OUTPUT = false;
            EditText_Amount.requestFocus();
            df_NumberGrouping.showKeyboard(this);
        } else {
            //Check if FD Amount is Minimum 1
            if (V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")) <= 0.9) {
                // Amount bounds are tested on the value with currency removed: up to 0.9 is
                // rejected as below the minimum, and anything over 400000000 as above the maximum.
                // Either failure empties the field.
                Toast.makeText(FD_Add_NewPortfolio.this, "Minimum 1", Toast.LENGTH_SHORT).show();
                EditText_Amount.setText("");
                OUTPUT = false;
                EditText_Amount.requestFocus();
                df_NumberGrouping.showKeyboard(this);
            } else {
                //Check if FD Amount is Maximum 40 Crore
                if (V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")) > 400000000) {
                    Toast.makeText(FD_Add_NewPortfolio.this, "Maximum 40Cr", Toast.LENGTH_SHORT).show();
                    EditText_Amount.setText("");
                    OUTPUT = false;
                    EditText_Amount.requestFocus();
                    df_NumberGrouping.showKeyboard(this);
                } else {
                    //Check if Rate is Null
                    if (EditText_Rate.length() <= 0) {
                        Toast.makeText(FD_Add_NewPortfolio.this, "Enter Rate of Interest", Toast.LENGTH_SHORT).show();
                        OUTPUT = false;
                        EditText_Rate.requestFocus();
                        df_NumberGrouping.showKeyboard(this);
                    } else {
                        //Check if Rate is Minimum 0.01
                        if (V_CON.D_S(EditText_Rate.getText().toString()) <= 0) {
                            // The rate must be above 0 and at most 40. Because the watcher allows
                            // two decimals, 0.01 is the smallest rate that can pass.
                            Toast.makeText(FD_Add_NewPortfolio.this, "Minimum 0.01%", Toast.LENGTH_SHORT).show();
                            EditText_Rate.setText("");
                            OUTPUT = false;
                            EditText_Rate.requestFocus();
                            df_NumberGrouping.showKeyboard(this);
                        } else {
                            //Check if Rate is Maximum 40
                            if (V_CON.D_S(EditText_Rate.getText().toString()) > 40) {
                                Toast.makeText(FD_Add_NewPortfolio.this, "Maximum 40%", Toast.LENGTH_SHORT).show();
                                EditText_Rate.setText("");
                                OUTPUT = false;
                                EditText_Rate.requestFocus();
                                df_NumberGrouping.showKeyboard(this);
                            } else {
                                // Tenure bounds depend on the unit: position 0 (months) allows 1
                                // to 480, position 2 (days) allows 1 to 4000, and any other
                                // position (years) allows 1 to 40. Each branch then runs the same
                                // starting date checks.
                                if (EditText_Time.length() <= 0) {
                                    Toast.makeText(FD_Add_NewPortfolio.this, "Enter FD Tenure", Toast.LENGTH_SHORT).show();
                                    OUTPUT = false;
                                    EditText_Time.requestFocus();
                                    df_NumberGrouping.showKeyboard(this);
                                } else {
                                    //Check if Time is Months
                                    if (Spinner_Time.getSelectedItemPosition() == 0) {
                                        //Check if Time is Minimum 1
                                        if (V_CON.D_S(EditText_Time.getText().toString()) < 1) {
                                            Toast.makeText(FD_Add_NewPortfolio.this, "Minimum 1 Month", Toast.LENGTH_SHORT).show();
                                            EditText_Time.setText("");
                                            OUTPUT = false;
                                            EditText_Time.requestFocus();
                                            df_NumberGrouping.showKeyboard(this);
                                        } else {
                                            //Check if Time is Maximum 480
                                            if (V_CON.D_S(EditText_Time.getText().toString()) > 480) {
                                                Toast.makeText(FD_Add_NewPortfolio.this, "Maximum 480 Month's", Toast.LENGTH_SHORT).show();
                                                EditText_Time.setText("");
                                                OUTPUT = false;
                                                EditText_Time.requestFocus();
                                                df_NumberGrouping.showKeyboard(this);
                                            } else {
                                                // An empty starting date opens the picker directly
                                                // instead of moving focus, since the date is a
                                                // TextView filled by the picker.
                                                if (TextView_StartingDate_Value.length() <= 0) {
                                                    Toast.makeText(FD_Add_NewPortfolio.this, "Select FD Starting Date", Toast.LENGTH_SHORT).show();
                                                    Method_ShowDatePickerDialog();
                                                    OUTPUT = false;
                                                } else {
                                                    // The start date is rejected as future in three
                                                    // steps against cal: a later year; the same year
                                                    // with a later month; the same year and month with a
                                                    // later day. The month part is lowered by 1 so it
                                                    // lines up with the zero-based Calendar.MONTH.
                                                    if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")) > cal.get(Calendar.YEAR)) {
                                                        Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                        TextView_StartingDate_Value.setText("");
                                                        Method_ShowDatePickerDialog();
                                                        OUTPUT = false;
                                                    } else {
                                                        if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")).equals(cal.get(Calendar.YEAR)) && (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "M")) - 1) > cal.get(Calendar.MONTH)) {
                                                            Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                            TextView_StartingDate_Value.setText("");
                                                            Method_ShowDatePickerDialog();
                                                            OUTPUT = false;
                                                        } else {
                                                            if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")).equals(cal.get(Calendar.YEAR)) && (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "M")) - 1) == MonthCheck && V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "D")) > cal.get(Calendar.DATE)) {
                                                                Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                                TextView_StartingDate_Value.setText("");
                                                                Method_ShowDatePickerDialog();
                                                                OUTPUT = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        //Check if Time is Days
                                        if (Spinner_Time.getSelectedItemPosition() == 2) {
                                            //Check if Time is Minimum 1
                                            if (V_CON.D_S(EditText_Time.getText().toString()) < 1) {
                                                // The days branch repeats the month branch's date
                                                // steps unchanged; only the tenure bounds and
                                                // messages differ.
                                                Toast.makeText(FD_Add_NewPortfolio.this, "Minimum 1 Day", Toast.LENGTH_SHORT).show();
                                                EditText_Time.setText("");
                                                OUTPUT = false;
                                                EditText_Time.requestFocus();
                                                df_NumberGrouping.showKeyboard(this);
                                            } else {
                                                //Check if Time is Maximum 4000
                                                if (V_CON.D_S(EditText_Time.getText().toString()) > 4000) {
                                                    Toast.makeText(FD_Add_NewPortfolio.this, "Maximum 4,000 Day's", Toast.LENGTH_SHORT).show();
                                                    EditText_Time.setText("");
                                                    OUTPUT = false;
                                                    EditText_Time.requestFocus();
                                                    df_NumberGrouping.showKeyboard(this);
                                                } else {
                                                    if (TextView_StartingDate_Value.length() <= 0) {
                                                        Toast.makeText(FD_Add_NewPortfolio.this, "Select FD Starting Date", Toast.LENGTH_SHORT).show();
                                                        Method_ShowDatePickerDialog();
                                                        OUTPUT = false;
                                                    } else {
                                                        if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")) > cal.get(Calendar.YEAR)) {
                                                            Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                            TextView_StartingDate_Value.setText("");
                                                            Method_ShowDatePickerDialog();
                                                            OUTPUT = false;
                                                        } else {
                                                            if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")).equals(cal.get(Calendar.YEAR)) && (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "M")) - 1) > cal.get(Calendar.MONTH)) {
                                                                Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                                TextView_StartingDate_Value.setText("");
                                                                Method_ShowDatePickerDialog();
                                                                OUTPUT = false;
                                                            } else {
                                                                if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")).equals(cal.get(Calendar.YEAR)) && (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "M")) - 1) == MonthCheck && V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "D")) > cal.get(Calendar.DATE)) {
                                                                    Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                                    TextView_StartingDate_Value.setText("");
                                                                    Method_ShowDatePickerDialog();
                                                                    OUTPUT = false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            //Check if Time is Year
                                            //Check if Time is Minimum 1
                                            if (V_CON.D_S(EditText_Time.getText().toString()) < 1) {
                                                // Years is the fallback branch, so any position
                                                // other than 0 and 2 is checked with the year
                                                // bounds.
                                                Toast.makeText(FD_Add_NewPortfolio.this, "Minimum 1 Year", Toast.LENGTH_SHORT).show();
                                                EditText_Time.setText("");
                                                OUTPUT = false;
                                                EditText_Time.requestFocus();
                                                df_NumberGrouping.showKeyboard(this);
                                            } else {
                                                //Check if Time is Maximum 40
                                                if (V_CON.D_S(EditText_Time.getText().toString()) > 40) {
                                                    Toast.makeText(FD_Add_NewPortfolio.this, "Maximum 40 Year's", Toast.LENGTH_SHORT).show();
                                                    EditText_Time.setText("");
                                                    OUTPUT = false;
                                                    EditText_Time.requestFocus();
                                                    df_NumberGrouping.showKeyboard(this);
                                                } else {
                                                    if (TextView_StartingDate_Value.length() <= 0) {
                                                        Toast.makeText(FD_Add_NewPortfolio.this, "Select FD Starting Date", Toast.LENGTH_SHORT).show();
                                                        Method_ShowDatePickerDialog();
                                                        OUTPUT = false;
                                                    } else {
                                                        if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")) > cal.get(Calendar.YEAR)) {
                                                            Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                            TextView_StartingDate_Value.setText("");
                                                            Method_ShowDatePickerDialog();
                                                            OUTPUT = false;
                                                        } else {
                                                            if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")).equals(cal.get(Calendar.YEAR)) && (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "M")) - 1) > cal.get(Calendar.MONTH)) {
                                                                Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                                TextView_StartingDate_Value.setText("");
                                                                Method_ShowDatePickerDialog();
                                                                OUTPUT = false;
                                                            } else {
                                                                if (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "Y")).equals(cal.get(Calendar.YEAR)) && (V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "M")) - 1) == MonthCheck && V_CON.I_S(dateTime.addMonthsTODate(dtsd, 0, "D")) > cal.get(Calendar.DATE)) {
                                                                    Toast.makeText(FD_Add_NewPortfolio.this, "FD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                                                                    TextView_StartingDate_Value.setText("");
                                                                    Method_ShowDatePickerDialog();
                                                                    OUTPUT = false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //format edit text Rare of Interest, only once the checks pass: its rewrite audits the form
        //again, which after a failed check would repeat the toast and the date picker.
        if (OUTPUT) {
            Method_FilterEditRate();
        }
        return OUTPUT;
    }
    /**
     * Drops a zero fraction from the rate. For 8.00 the value is 8.0, the text before its point
     * gives 8, and the two compare equal, so the field becomes 8 and the form is audited again.
     * For 8.5 the comparison is 8.5 against 8, which differs, so the text is kept.
     */
    private void Method_FilterEditRate() {
        if (EditText_Rate.getText().toString().contains(".")) {
            Double RateD = V_CON.D_S(EditText_Rate.getText().toString());
            String RateS = V_CON.S_D(RateD);
            RateS = RateS.substring(0, RateS.indexOf("."));
            Double RateD2 = V_CON.D_S(RateS);
            if (Double.compare(RateD2, RateD) == 0) {
                EditText_Rate.setText(RateS);
                // The repeat audit passes again and does not come back here, because the rewritten
                // rate has no point; this ends the recursion.
                Method_AuditFormat();
            }
        }
    }
    /**
     * Inserts a new record from the field values. It expects Method_AuditFormat to have passed
     * just before, as it has in the Add flow.
     */
    private void Method_NewPortfolio() {
        //Local Variable
        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        final SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String dtsd = "";
        // Time starts as the typed number in the selected unit; TimeString is what gets stored,
        // and it stays as typed when the unit is months.
        Double Time = V_CON.D_S(EditText_Time.getText().toString());
        String TimeString = EditText_Time.getText().toString();

        try {
            dtsd = sdf2.format(sdf1.parse(TextView_StartingDate_Value.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //Check if Time is Years
        if (Spinner_Time.getSelectedItemPosition() == 1) {
            //Convert time in Months
            Time = Time * 12;
            // Years become months: 5 years gives 60, and TimeString is formatted again from the
            // product.
            TimeString = V_CON.S_Format_D(Time);
        }
        if (Spinner_Time.getSelectedItemPosition() == 2) {
            //Convert Days to Months
            Time = (Time / 365) * 12;
            // Days become months as days / 365 × 12: 730 days gives 24.0 and 100 days about 3.29.
            // The unit is stored as 2, so Method_setTime can turn the value back into days.
            TimeString = V_CON.S_D(Time);
        }

        // The first nine arguments match, in order, the fields that Method_GetEditPortfolioData
        // fills from columns 1 to 9. The last argument receives the tenure in years as Time / 12,
        // so 60 months passes 5.0.
        myDb.insertDataPortfolioFD(EditText_Name.getText().toString(),
                EditText_BankName.getText().toString(),
                EditText_FDNo.getText().toString(),
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N"),
                EditText_Rate.getText().toString(),
                Spinner_Compounding.getSelectedItemPosition(),
                TimeString,
                Spinner_Time.getSelectedItemPosition(),
                dtsd,
                "0",
                df_Currency.CalculateFD_Portfolio(V_CON.D_S(EditText_Rate.getText().toString()),
                        Time / 12,
                        V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")), Spinner_Compounding.getSelectedItemPosition()));
    }
    /**
     * Chooses between edit and new mode, sets which button is visible and the title, and writes
     * the CALENDAR_YEAR, CALENDAR_MONTH and CALENDAR_DAY preferences.
     */
    private void Method_CheckNEWorUPDATE() {
        TextView ABTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Calendar calendar = Calendar.getInstance();

        // FD_PORTFOLIO_EDIT defaults to true when absent, so a missing preference opens the screen
        // in edit mode.
        if (mySharedPref.getPref(this, "FD_PORTFOLIO_EDIT", true)) {
            //Method to get Data to Edit
            Method_GetEditPortfolioData();
            Button_ADD.setVisibility(View.INVISIBLE);
            Button_UPDATE.setVisibility(View.VISIBLE);

            // res must already be loaded by Method_GetEditPortfolioData. The stored date in column
            // 9 is dd-MM-yyyy, and its month is lowered by 1 to match the zero-based month written
            // in the new-record branch.
            mySharedPref.setPref(this, "CALENDAR_YEAR", V_CON.I_S(dateTime.addMonthsTODate(res.getString(9), 0, "Y")));
            mySharedPref.setPref(this, "CALENDAR_MONTH", (V_CON.I_S(dateTime.addMonthsTODate(res.getString(9), 0, "M")) - 1));
            mySharedPref.setPref(this, "CALENDAR_DAY", V_CON.I_S(dateTime.addMonthsTODate(res.getString(9), 0, "D")));

            ABTitle.setText("UPDATE");
        } else {
            Button_ADD.setVisibility(View.VISIBLE);
            Button_UPDATE.setVisibility(View.INVISIBLE);

            // In new mode the calendar values are the current day, with the month zero-based as
            // Calendar gives it.
            mySharedPref.setPref(this, "CALENDAR_YEAR", calendar.get(Calendar.YEAR));
            mySharedPref.setPref(this, "CALENDAR_MONTH", calendar.get(Calendar.MONTH));
            mySharedPref.setPref(this, "CALENDAR_DAY", calendar.get(Calendar.DATE));

            ABTitle.setText("NEW");
        }
    }
    /**
     * Uses the same date and tenure conversions as Method_NewPortfolio, then rewrites the record
     * whose id is in FD_PORTFOLIO_ID. It must run only in edit mode, because it closes res.
     */
    private void Method_UpdatePortfolio() {
        //Local Variable
        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        final SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String dtsd = "";
        Double Time = V_CON.D_S(EditText_Time.getText().toString());
        String TimeString = EditText_Time.getText().toString();

        try {
            dtsd = sdf2.format(sdf1.parse(TextView_StartingDate_Value.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //Check if Time is Years
        if (Spinner_Time.getSelectedItemPosition() == 1) {
            //Convert time in Months
            Time = Time * 12;
            TimeString = V_CON.S_Format_D(Time);
        }
        if (Spinner_Time.getSelectedItemPosition() == 2) {
            //Convert Days to Months
            Time = (Time / 365) * 12;
            TimeString = V_CON.S_D(Time);
        }

        // The id is read again from preferences, defaulting to 0, and passed on as text.
        String PortfolioID = Integer.toString(mySharedPref.getPref(this, "FD_PORTFOLIO_ID", 0));

        myDb.updateRecordPortfolioFD(PortfolioID,
                EditText_Name.getText().toString(),
                EditText_BankName.getText().toString(),
                EditText_FDNo.getText().toString(),
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N"),
                EditText_Rate.getText().toString(),
                Spinner_Compounding.getSelectedItemPosition(),
                TimeString,
                Spinner_Time.getSelectedItemPosition(),
                dtsd,
                "0",
                df_Currency.CalculateFD_Portfolio(V_CON.D_S(EditText_Rate.getText().toString()),
                        Time / 12,
                        V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")), Spinner_Compounding.getSelectedItemPosition()));

        // With the flag cleared, the next opening of this screen is in new mode unless
        // FD_PORTFOLIO_EDIT is set to true again.
        mySharedPref.setPref(this, "FD_PORTFOLIO_EDIT", false);
        // Because res is closed here, onDestroy checks isClosed before closing it again.
        res.close();
        myDb.close();
    }
    /**
     * Loads the record whose id is in FD_PORTFOLIO_ID into the form and leaves res open. It is
     * closed in Method_UpdatePortfolio, or in onDestroy when no update is made. res is non-null
     * only in edit mode, and the Update button is visible only then.
     */
    private void Method_GetEditPortfolioData() {
        //Get SQLite Database details
        myDb = new SaveDbOpenHelper(this);
        // The new helper replaces the one created in onCreate; later closes act on this one. The
        // cursor is moved to its first row before the column reads below.
        res = myDb.getRecordPortfolioFD(mySharedPref.getPref(this, "FD_PORTFOLIO_ID", 0));
        res.moveToFirst();

        //Local Variable
        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        final SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String dtsd = "";

        try {
            // This is the reverse of the save conversion: stored dd-MM-yyyy is shown as
            // dd-MMM-yyyy. If parsing fails, the date field is set to empty text.
            dtsd = sdf2.format(sdf1.parse(res.getString(9)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        EditText_Name.setText(res.getString(1));
        EditText_BankName.setText(res.getString(2));
        EditText_FDNo.setText(res.getString(3));
        // Setting the amount and rate fires their watchers, so the amount is regrouped and the
        // rate gets its length limits as if it had been typed.
        EditText_Amount.setText(res.getString(4));
        EditText_Rate.setText(res.getString(5));

        // Set Time
        Method_setTime();

        TextView_StartingDate_Value.setText(dtsd);
        // The stored compounding position is read as text, parsed and selected, overriding the
        // default of 3.
        Spinner_Compounding.setSelection(Integer.valueOf(res.getString(6)));
    }
    /**
     * Rebuilds the displayed tenure from the month count in column 7 and the unit in column 8,
     * reversing the save conversion.
     */
    private void Method_setTime() {
        String TimeString;
        //Check if Time is in Days
        if (res.getInt(8) == 2) {
            //Convert Time in Days
            TimeString = String.valueOf(V_CON.I_S(V_CON.S_Format_D(V_CON.D_S(res.getString(7)) / 12 * 365)));
            // Days are recovered as months / 12 × 365, so 24 stored months shows as 730 days,
            // passed through V_CON before display.
            Spinner_Time.setSelection(2);
        } else {
            //Check if Time is Even or Odd
            Integer Time;
            // For any unit other than 2, the displayed unit is chosen from the month count itself,
            // not from column 8. When OddEven_Portfolio accepts the count, it is shown in years by
            // integer division (60 gives 5); otherwise it is shown as months.
            Time = V_CON.I_S(res.getString(7));
            //Check if Time is Even
            if (df_Currency.OddEven_Portfolio(Time)) {
                //Convert Time in Years
                TimeString = String.valueOf(Time / 12);
                Spinner_Time.setSelection(1);
            } else {
                TimeString = String.valueOf(Time);
                Spinner_Time.setSelection(0);
            }
        }
        // Setting the text fires the tenure watcher, which applies the length limit of the unit
        // just selected.
        EditText_Time.setText(TimeString);
    }
    /**
     * A tap on the date value is the only way the user opens the picker; the audit also opens it
     * when the date is missing or in the future.
     */
    private void Method_ClickLayoutStartingDate() {
        TextView_StartingDate_Value.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Method_ShowDatePickerDialog();
            }
        });
    }
    /**
     * A new picker fragment is created on every call and shown under the tag datePicker.
     */
    private void Method_ShowDatePickerDialog() {
        DF_DatePickerFragment newFragment = new DF_DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    // Change Fonts of the activity layout
    private void Method_FormatLayout() {
        EditText_Name.setTypeface(myFonts.Font(this, 6));
        EditText_BankName.setTypeface(myFonts.Font(this, 6));
        EditText_FDNo.setTypeface(myFonts.Font(this, 6));
        EditText_Amount.setTypeface(myFonts.Font(this, 6));
        EditText_Rate.setTypeface(myFonts.Font(this, 6));
        EditText_Time.setTypeface(myFonts.Font(this, 6));
        TextView_StartingDate_Value.setTypeface(myFonts.Font(this, 6));

        TextView_Name.setTypeface(myFonts.Font(this, 3));
        TextView_BankName.setTypeface(myFonts.Font(this, 3));
        TextView_LoanNo.setTypeface(myFonts.Font(this, 3));
        TextView_Amount.setTypeface(myFonts.Font(this, 3));
        TextView_Rate.setTypeface(myFonts.Font(this, 3));
        TextView_Time.setTypeface(myFonts.Font(this, 3));
        TextView_StartingDate.setTypeface(myFonts.Font(this, 3));
        TextView_Compounding.setTypeface(myFonts.Font(this, 3));
    }
}
