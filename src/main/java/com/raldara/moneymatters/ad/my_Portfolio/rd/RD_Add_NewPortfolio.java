/*
 * Runs the screen for entering a new recurring-deposit record or editing a stored one, then
 * writing it through SaveDbOpenHelper. onCreate binds the views, attaches input watchers and
 * spinner adapters, and then Method_CheckNEWorUPDATE reads the shared preference RD_PORTFOLIO_EDIT
 * to choose the mode; in edit mode the row named by RD_PORTFOLIO_ID is loaded into the fields and
 * its cursor is kept in res. The Add and Update buttons both run Method_AuditFormat, ask for
 * confirmation in a DF_Dialog, compute the maturity value, then insert or update the row and
 * finish the activity. State shared across methods is the cursor res, the database helper myDb,
 * the captured Calendar cal and several shared preferences that also outlive this screen.
 */
package com.raldara.moneymatters.ad.my_Portfolio.rd;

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
 * Activity with no constructor logic; all view fields are filled in onCreate, and res stays null
 * unless the edit branch of Method_CheckNEWorUPDATE runs.
 */
public class RD_Add_NewPortfolio extends AppCompatActivity {
    //region VARIABLE DECLARATION

    private SaveDbOpenHelper myDb;
    /**
     * Cursor over the one record being edited, opened by Method_GetEditPortfolioData and read
     * again by Method_setTime and Method_CheckNEWorUPDATE; Method_UpdatePortfolio or onDestroy
     * closes it, and onDestroy checks isClosed so a second close is skipped.
     */
    private Cursor res = null;
    private Context myContext;
    private Button Button_ADD, Button_UDATE;
    private EditText EditText_Name, EditText_BankName, EditText_RDNo, EditText_Time, EditText_Amount, EditText_Rate;
    private TextView TextView_StartingDate_Value, TextView_Name, TextView_BankName, TextView_RDNo, TextView_Time, TextView_Amount, TextView_Rate, TextView_StartingDate, TextView_Compounding;
    /**
     * Captured once when the activity object is built and used as "today" in the future-date
     * checks, so the limit is the moment the screen opened, not the moment Add or Update is
     * pressed.
     */
    private final Calendar cal = Calendar.getInstance();
    private Spinner Spinner_Time, Spinner_Compounding;
    private DF_Currency df_Currency;
    private Toolbar toolbar;
    //endregion

    //region CLASS DECLARATION

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_DateTime dateTime = new DF_DateTime();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_NumberGrouping df_NumberGrouping = new DF_NumberGrouping();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    //endregion

    //region ANALYTICS

    private Tracker mTracker;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rd_add_new_portfolio);

        //region ACTIVITY CLASS DECLARATION

        myContext = this;
        // Created here rather than as a field initializer because it receives the activity as its
        // Context, which is only attached by the time onCreate runs.
        df_Currency = new DF_Currency(this);
        //endregion

        //region ANALYTICS

        mTracker = My_Analytics.getDefaultTracker(myContext);
        // An Analytics tracker attaches its screen name to the hits it sends afterwards, so events
        // logged from the buttons carry this name.
        mTracker.setScreenName("RD New PortFolio");
        //endregion

        //region AD MOB
        My_AdMob.SMART_BANNER(myContext,findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL(RD_Add_NewPortfolio.this);

        //endregion

        //region COLOR

        Integer color = ContextCompat.getColor(this, R.color.colorRD);
        //endregion

        //region TOOLBAR

        toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so that getSupportActionBar returns it; the visible
        // title comes from the two TextViews found next, so the default title is hidden.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView title2 = (TextView) toolbar.findViewById(R.id.toolbar_title2);

        title.setTypeface(myFonts.Font(this, 3));
        title2.setTypeface(myFonts.Font(this, 6));


        // Status and navigation bar colors can only be set from API 21 (Lollipop), hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
            getWindow().setStatusBarColor(color);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(color);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setEnabled(true);
        //endregion

        //region SAVING DATE_TIME PICKER

        mySharedPref.setPref(RD_Add_NewPortfolio.this, "DATE_TIME_PICKER", "RD");
        //endregion

        //region INITIALIZE ELEMENTS

        Button_ADD = (Button) findViewById(R.id.NewPortfolio_BT_RD_Add);
        Button_UDATE = (Button) findViewById(R.id.NewPortfolio_BT_RD_Update);

        EditText_Name = (EditText) findViewById(R.id.NewPortfolio_ET_RD_LoanNameValue);
        EditText_BankName = (EditText) findViewById(R.id.NewPortfolio_ET_RD_BankNameValue);
        EditText_RDNo = (EditText) findViewById(R.id.NewPortfolio_ET_RD_LoanNoValue);
        EditText_Amount = (EditText) findViewById(R.id.NewPortfolio_ET_RD_AmountValue);
        EditText_Rate = (EditText) findViewById(R.id.NewPortfolio_ET_RD_RateValue);
        EditText_Time = (EditText) findViewById(R.id.NewPortfolio_ET_RD_TimeValue);
        TextView_StartingDate_Value = (TextView) findViewById(R.id.NewPortfolio_TV_RD_StartingDateValue);

        TextView_Name = (TextView) findViewById(R.id.NewPortfolio_TV_RD_LoanName);
        TextView_BankName = (TextView) findViewById(R.id.NewPortfolio_TV_RD_BankName);
        TextView_RDNo = (TextView) findViewById(R.id.NewPortfolio_TV_RD_LoanNo);
        TextView_Amount = (TextView) findViewById(R.id.NewPortfolio_TV_RD_Amount);
        TextView_Rate = (TextView) findViewById(R.id.NewPortfolio_TV_RD_Rate);
        TextView_Time = (TextView) findViewById(R.id.NewPortfolio_TV_RD_Time);
        TextView_StartingDate = (TextView) findViewById(R.id.NewPortfolio_TV_RD_StartingDate);
        TextView_Compounding = (TextView) findViewById(R.id.NewPortfolio_TV_RD_Compounding);

        Spinner_Time = (Spinner) findViewById(R.id.NewPortfolio_SR_RD_Time);
        Spinner_Compounding = (Spinner) findViewById(R.id.NewPortfolio_SR_RD_Compounding);

        // The helper is opened again in Method_GetEditPortfolioData, which replaces this instance
        // when the screen is in edit mode.
        myDb = new SaveDbOpenHelper(this);
        //endregion

        //region DOWNSTREAMS

        if (mySharedPref.getPref(this, "NUM_GROUPING_VALUE", "").equalsIgnoreCase("IN")) {
            EditText_Amount.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(12)
            });

        } else {
            EditText_Amount.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            });

        }
        EditText_Amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any text starting with "0" is wiped, so an amount must begin with a nonzero
                // digit.
                if (EditText_Amount.getText().toString().indexOf("0") == 0) {
                    EditText_Amount.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The listener is removed before setText and added back afterwards; otherwise
                // setText would call afterTextChanged again and the reformatting would recurse
                // without end. The cursor is then placed at the end of the grouped text.
                if (EditText_Amount.length() >= 1) {
                    EditText_Amount.removeTextChangedListener(this);
                    EditText_Amount.setText(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(), mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE", "")));
                    EditText_Amount.setSelection(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(), mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE", "")).length());
                    EditText_Amount.addTextChangedListener(this);
                }

            }

        });
        EditText_Rate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // A leading "0" clears the field, as for the amount.
                if (EditText_Rate.getText().toString().indexOf("0") == 0) {
                    EditText_Rate.setText("");

                }
                // Once a "." is typed the cap becomes its index plus 3, allowing two decimals: for
                // "12." the dot is at index 2, the cap is 5, and "12.34" is the longest text
                // accepted.
                if (EditText_Rate.getText().toString().contains(".")) {
                    EditText_Rate.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(EditText_Rate.getText().toString().indexOf(".") + 3)
                    });

                } else if (!EditText_Rate.getText().toString().contains(".") && EditText_Rate.getText().toString().length() == 3) {

                    EditText_Rate.setText(EditText_Rate.getText().toString().substring(0, EditText_Rate.length() - 1));
                    EditText_Rate.setSelection(EditText_Rate.length());

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        EditText_Time.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // A leading "0" clears the tenure field, so the tenure starts at 1 or more.
                if (EditText_Time.getText().toString().indexOf("0") == 0) {
                    EditText_Time.setText("");

                }
                // Spinner position 1 is the unit the save code multiplies by 12, so it allows 2
                // digits; the other unit allows 4. The filter is set on a text change, so it takes
                // effect for the next keystroke.
                if (Spinner_Time.getSelectedItemPosition() == 1) {
                    EditText_Time.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(2),
                    });

                } else {
                    EditText_Time.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(4),
                    });
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        EditText_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Runs on both gaining and losing focus, upper-casing whatever text is present.
                if (EditText_Name.length() >= 1) {
                    String EditTextStr = EditText_Name.getText().toString();
                    EditText_Name.setText(EditTextStr.toUpperCase());
                }

            }
        });
        EditText_BankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Same upper-casing rule as the name field.
                if (EditText_BankName.length() >= 1) {
                    String EditTextStr = EditText_BankName.getText().toString();
                    EditText_BankName.setText(EditTextStr.toUpperCase());
                }

            }
        });
        //endregion

        //region METHOD CALL

        ButtonMethod_ADD();
        ButtonMethod_UPDATE();
        Method_ClickLayoutStartingDate();
        Method_SpinnerTime();
        Method_SpinnerCompounding();
        Method_CheckNEWorUPDATE();
        Method_FormatLayout();
        //endregion

    }

    //region DESTROY

    @Override
    public void onDestroy() {
        // The record cursor of the edit mode is closed here too, when the screen is left without
        // an update.
        if (res != null && !res.isClosed()) {
            // Covers leaving the screen without updating; the update path closes res itself.
            res.close();
        }
        myDb.close();
        // Only a request to the runtime; when or whether collection happens is up to the VM.
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
    //endregion

    //region ADDING BACK NAVIGATION FUNCTION

    @Override
    public void onBackPressed() {
        // Counts the back press toward the full-screen ad before closing; there is no confirmation
        // when leaving with unsaved input.
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
    }
    //endregion

    //region PAUSE
    @Override
    public void onPause() {
        // SQLiteOpenHelper reopens its database on the next getReadableDatabase or
        // getWritableDatabase call, so closing it on every pause does not stop later saves.
        myDb.close();
        super.onPause();
    }
    //endregion

    //region SPINNERS

    private void Method_SpinnerTime() {

        // Items come from the R.array.time resource; position 1 is treated as years throughout
        // this class and any other position as months.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.time, R.layout.spinner_item);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        Spinner_Time.setAdapter(adapter);
        // New entries start on position 1, the unit the save code multiplies by 12.
        Spinner_Time.setSelection(1);
        Spinner_Time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {

                // A missing RD_PORTFOLIO_EDIT preference reads as true. In edit mode the first
                // selection callback only resets the flag to false, so the tenure loaded from the
                // row survives; every later change of unit clears the tenure so the number is not
                // read in the wrong unit.
                if (!mySharedPref.getPref(RD_Add_NewPortfolio.this, "RD_PORTFOLIO_EDIT", true)) {
                    EditText_Time.setText("");
                } else {
                    mySharedPref.setPref(RD_Add_NewPortfolio.this, "RD_PORTFOLIO_EDIT", false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }

        });

    }

    private void Method_SpinnerCompounding() {

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.COMPOUNDING, R.layout.spinner_item);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // Position 2 of this spinner sends the save code to CalculateRD_Monthly; every other
        // position is passed to CalculateRD_Portfolio as it is.
        Spinner_Compounding.setAdapter(adapter);
        // Default selection for a new entry; edit mode replaces it with the stored position in
        // Method_GetEditPortfolioData.
        Spinner_Compounding.setSelection(3);

    }
    //endregion

    //region ADD Button

    private void ButtonMethod_ADD() {
        Button_ADD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //region ANALYTICS

                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"NEW_PORTFOLIO_ACTIVITY","RD","ADD");

                //endregion

                MyTouchFeedback.Count_for_FullScreen_Ad(RD_Add_NewPortfolio.this);
                // The ad step runs before validation, so it happens even when the form is
                // rejected.
                My_AdMob.Show_Ad(RD_Add_NewPortfolio.this);
                // Method_AuditFormat may fill default name, bank and number text before returning
                // true, so the dialog message below already shows the substituted name.
                if (Method_AuditFormat()) {
                    MyDialog.NewDialog(myContext, "ADDING", EditText_Name.getText().toString() + " You are About to Add New RD to your Portfolio.");
                    final AlertDialog alertDialog = new AlertDialog.Builder(RD_Add_NewPortfolio.this)
                            .setView(MyDialog.DialogView)
                            .show();
                    // DF_Dialog exposes its view and buttons as fields that NewDialog has just
                    // refreshed, so the listeners are attached after each NewDialog call and
                    // belong to this dialog.
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(RD_Add_NewPortfolio.this);
                            // The insert runs before the dialog is dismissed and the activity
                            // finishes; nothing is written when the user disagrees.
                            Method_NewPortfolio();
                            alertDialog.cancel();
                            finish();
                        }
                    });

                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(RD_Add_NewPortfolio.this);
                            alertDialog.cancel();
                        }
                    });

                }
            }
        });
    }
    //endregion

    //region UPDATE Button

    private void ButtonMethod_UPDATE() {
        Button_UDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //region ANALYTICS

                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"NEW_PORTFOLIO_ACTIVITY","RD","UPDATE");

                //endregion

                MyTouchFeedback.Count_for_FullScreen_Ad(RD_Add_NewPortfolio.this);
                My_AdMob.Show_Ad(RD_Add_NewPortfolio.this);
                // Same validation and confirmation sequence as Add, but the agree button calls
                // Method_UpdatePortfolio.
                if (Method_AuditFormat()) {

                    MyDialog.NewDialog(myContext, "UPDATE", EditText_Name.getText().toString() + " You are about to Update existing RD in your Portfolio. Changes will be Permanent.");

                    final AlertDialog alertDialog = new AlertDialog.Builder(RD_Add_NewPortfolio.this)
                            .setView(MyDialog.DialogView)
                            .show();
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(RD_Add_NewPortfolio.this);
                            Method_UpdatePortfolio();
                            alertDialog.cancel();
                            finish();
                        }
                    });
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(RD_Add_NewPortfolio.this);
                            alertDialog.cancel();
                        }
                    });

                }
            }
        });
    }
    //endregion

    //region UPDATING PORTFOLIO NEW TO SQL DATABASE

    private void Method_NewPortfolio() {
        // The starting date is shown as day, three-letter English month and four-digit year, and
        // stored as day, two-digit month and year; parsing with one format and formatting with the
        // other converts between them. On a parse failure starting_date stays "".
        SimpleDateFormat sdFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat sdFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String starting_date = "";
        try {
            starting_date = sdFormat2.format(sdFormat1.parse(TextView_StartingDate_Value.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Tenure is always stored in months: 3 on the months unit stays 3, and 2 on position 1
        // becomes 24.
        Integer tenure = Integer.valueOf(EditText_Time.getText().toString());
        if (Spinner_Time.getSelectedItemPosition() == 1) {
            tenure = tenure * 12;
        }

        String maturity;
        // The monthly case is computed by the loop in CalculateRD_Monthly; every other compounding
        // position is handed to CalculateRD_Portfolio as the selected index.
        if (Spinner_Compounding.getSelectedItemPosition() == 2) {
            maturity = CalculateRD_Monthly();
        } else {
            // The amount is stripped of its currency and grouping text by RemoveCurrency before
            // conversion, because the field holds the grouped form produced by the amount watcher.
            maturity = df_Currency.CalculateRD_Portfolio(V_CON.D_S(EditText_Rate.getText().toString()), V_CON.D_I(tenure), V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")), Spinner_Compounding.getSelectedItemPosition());
        }
        // The stored amount is the plain form from RemoveCurrency, while rate and tenure are
        // stored as text; the spinner positions are stored as indexes.
        myDb.insertDataPortfolioRD(EditText_Name.getText().toString(),
                EditText_BankName.getText().toString(),
                EditText_RDNo.getText().toString(),
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N"),
                EditText_Rate.getText().toString(),
                Spinner_Compounding.getSelectedItemPosition(),
                tenure.toString(),
                Spinner_Time.getSelectedItemPosition(),
                starting_date,
                "0",
                "0",
                maturity);
    }

    /**
     * Rebuilds the tenure in months the same way the save methods do, then builds the maturity
     * value one month at a time, each pass starting from the previous result plus another deposit
     * of the entered amount.
     */
    private String CalculateRD_Monthly() {
        Double maturity = 0.00, principal;
        Integer i = 0, months;

        months = Integer.valueOf(EditText_Time.getText().toString());
        if (Spinner_Time.getSelectedItemPosition() == 1) {
            months = months * 12;
        }
        principal = V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N"));

        // One pass per month of tenure: 2 years on position 1 gives 24 passes, and 5 months on the
        // other unit gives 5.
        while (i < months) {
            // compound one month (1/12 year) on the running balance plus this month's deposit
            maturity = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(EditText_Rate.getText().toString()), 0.08333333333333333, (principal + maturity), 2));
            i++;
        }

        // Returns the final balance as formatted text; with a tenure of zero the loop never runs
        // and 0.00 is formatted.
        return V_CON.S_Format_D(maturity);
    }

    //endregion

    //region UPDATING PORTFOLIO EXISTING TO SQL DATABASE

    private void Method_UpdatePortfolio() {

        SimpleDateFormat sdFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat sdFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String starting_date = "";
        try {
            starting_date = sdFormat2.format(sdFormat1.parse(TextView_StartingDate_Value.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Integer tenure = Integer.valueOf(EditText_Time.getText().toString());
        // The row id comes from the same preference that Method_GetEditPortfolioData used to load
        // the record; 0 is the fallback when the key is missing.
        String ID = Integer.toString(mySharedPref.getPref(RD_Add_NewPortfolio.this, "RD_PORTFOLIO_ID", 0));
        if (Spinner_Time.getSelectedItemPosition() == 1) {
            tenure = tenure * 12;
        }
        String maturity;
        if (Spinner_Compounding.getSelectedItemPosition() == 2) {
            maturity = CalculateRD_Monthly();
        } else {
            maturity = df_Currency.CalculateRD_Portfolio(V_CON.D_S(EditText_Rate.getText().toString()), V_CON.D_I(tenure), V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")), Spinner_Compounding.getSelectedItemPosition());
        }
        myDb.updateRecordPortfolioRD(ID, EditText_Name.getText().toString(),
                EditText_BankName.getText().toString(),
                EditText_RDNo.getText().toString(),
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N"),
                EditText_Rate.getText().toString(),
                Spinner_Compounding.getSelectedItemPosition(),
                tenure.toString(),
                Spinner_Time.getSelectedItemPosition(),
                starting_date,
                "0",
                "0",
                maturity);
        // Clearing the flag makes the next opening of this screen start in new mode unless
        // something sets it again.
        mySharedPref.setPref(RD_Add_NewPortfolio.this, "RD_PORTFOLIO_EDIT", false);

        // res was opened in edit mode, which is the only mode that shows the Update button.
        res.close();
        myDb.close();
    }
    //endregion

    //region GETTING PORTFOLIO DATA TO EDIT FROM SQL DATABASE & SET CALENDAR VALUE TO SHARED PREFERENCE

    private void Method_GetEditPortfolioData() {
        // In edit mode the row is read by the id saved in RD_PORTFOLIO_ID, and the cursor is moved
        // to its first row before any column is read.
        myDb = new SaveDbOpenHelper(this);
        res = myDb.getRecordPortfolioRD(mySharedPref.getPref(RD_Add_NewPortfolio.this, "RD_PORTFOLIO_ID", 0));
        res.moveToFirst();

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String starting_date = "";
        try {
            // Column 9 holds the stored date form; it is converted back to the display form the
            // date field and the save code expect.
            starting_date = simpleDateFormat1.format(simpleDateFormat2.parse(res.getString(9)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        EditText_Name.setText(res.getString(1));
        EditText_BankName.setText(res.getString(2));
        EditText_RDNo.setText(res.getString(3));
        // The stored amount is plain, and setText fires the amount watcher, which applies the
        // grouping again.
        EditText_Amount.setText(res.getString(4));
        EditText_Rate.setText(res.getString(5));
        // Tenure and its unit are set together in Method_setTime, because the stored value is in
        // months and must be split into number and unit.
        Method_setTime();

        TextView_StartingDate_Value.setText(starting_date);
        // Column 6 holds the compounding position written by the save methods, restored as the
        // spinner index.
        Spinner_Compounding.setSelection(Integer.valueOf(res.getString(6)));
    }

    private void Method_setTime() {
        // Column 7 holds the tenure in months. When OddEven_Portfolio returns true the value is
        // shown divided by 12 on position 1, so 36 would appear as 3; otherwise it is shown in
        // months on position 0.
        Integer tenure = V_CON.I_S(res.getString(7));

        String tenureValue;
        if (df_Currency.OddEven_Portfolio(tenure)) {
            tenureValue = String.valueOf(tenure / 12);
            Spinner_Time.setSelection(1);
        } else {
            tenureValue = String.valueOf(tenure);
            Spinner_Time.setSelection(0);
        }
        EditText_Time.setText(tenureValue);
    }
    //endregion

    //region CHECKING IF NEW PORTFOLIO or UPDATE EXISTING PORTFOLIO

    private void Method_CheckNEWorUPDATE() {
        TextView Title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        final Calendar calendar = Calendar.getInstance();
        // Defaults to edit mode when the preference is missing. Both branches write CALENDAR_YEAR,
        // CALENDAR_MONTH and CALENDAR_DAY, which this class never reads back.
        if (mySharedPref.getPref(this, "RD_PORTFOLIO_EDIT", true)) {
            Method_GetEditPortfolioData();
            Button_ADD.setVisibility(View.INVISIBLE);
            Button_UDATE.setVisibility(View.VISIBLE);
            mySharedPref.setPref(this, "CALENDAR_YEAR", V_CON.I_S(dateTime.addMonthsTODate(res.getString(9), 0, "Y")));
            // Minus 1 puts the stored month on Calendar's zero-based scale, matching the new-entry
            // branch that writes Calendar.MONTH directly.
            mySharedPref.setPref(this, "CALENDAR_MONTH", V_CON.I_S(dateTime.addMonthsTODate(res.getString(9), 0, "M")) - 1);
            mySharedPref.setPref(this, "CALENDAR_DAY", V_CON.I_S(dateTime.addMonthsTODate(res.getString(9), 0, "D")));
            Title.setText("UPDATE");
        } else {
            Button_ADD.setVisibility(View.VISIBLE);
            Button_UDATE.setVisibility(View.INVISIBLE);
            mySharedPref.setPref(this, "CALENDAR_YEAR", calendar.get(Calendar.YEAR));
            mySharedPref.setPref(this, "CALENDAR_MONTH", calendar.get(Calendar.MONTH));
            mySharedPref.setPref(this, "CALENDAR_DAY", calendar.get(Calendar.DATE));
            Title.setText("NEW");
        }

    }
    //endregion

    //region CHECKING FOR VALIDATION

    private Boolean Method_AuditFormat() {

        // Returns true only when every check passes. Each branch reports the first failing field
        // with a toast, usually clears it, and moves focus or opens the date picker; later checks
        // in the chain are skipped.
        String starting_date = "";
        Boolean flag = true;
        SimpleDateFormat sdFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat sdFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Captured from cal, so "current month" means the month when the screen was created.
        final int currentMonth = cal.get(Calendar.MONTH);

        try {
            // Converts the shown date to the stored form so dateTime can split out year, month and
            // day; an empty or unparseable field leaves starting_date as "".
            starting_date = sdFormat2.format(sdFormat1.parse(TextView_StartingDate_Value.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Empty optional fields receive fixed placeholder text instead of failing validation.
        if (EditText_Name.length() <= 0) {
            EditText_Name.setText("RD");
        }
        if (EditText_BankName.length() <= 0) {
            EditText_BankName.setText("Bank");
        }
        if (EditText_RDNo.length() <= 0) {
            EditText_RDNo.setText("000000");
        }
        // A rate that is only "." is cleared here, so it fails the empty-rate check below instead
        // of reaching the numeric conversion.
        if (EditText_Rate.length() == 1 && EditText_Rate.getText().toString().contains(".")) {
            EditText_Rate.setText("");
        }
        if (EditText_Amount.length() <= 0) {
            Toast.makeText(this, "Enter RD Amount", Toast.LENGTH_SHORT).show();
            EditText_Amount.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (V_CON.I_S(
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")) <= 0.9) {
            Toast.makeText(this, "Minimum  1", Toast.LENGTH_SHORT).show();
            EditText_Amount.setText("");
            EditText_Amount.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (V_CON.I_S(
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(), "N")) > 100000000) {
            Toast.makeText(this, "Maximum 10Cr", Toast.LENGTH_SHORT).show();
            EditText_Amount.setText("");
            EditText_Amount.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (EditText_Rate.length() <= 0) {
            Toast.makeText(this, "Enter Rate of Interest", Toast.LENGTH_SHORT).show();
            EditText_Rate.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (V_CON.D_S(EditText_Rate.getText().toString()) <= 0.00) {
            Toast.makeText(this, "Minimum 0.01% ", Toast.LENGTH_SHORT).show();
            EditText_Rate.setText("");
            EditText_Rate.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (V_CON.D_S(EditText_Rate.getText().toString()) > 40.0) {
            Toast.makeText(this, "Maximum 40% ", Toast.LENGTH_SHORT).show();
            EditText_Rate.setText("");
            EditText_Rate.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (EditText_Time.length() <= 0) {
            Toast.makeText(this, "Enter RD Tenure", Toast.LENGTH_SHORT).show();
            EditText_Time.requestFocus();
            DF_NumberGrouping.showKeyboard(this);
            flag = false;

        } else if (Spinner_Time.getSelectedItemPosition() == 0) {

            if (V_CON.D_S(EditText_Time.getText().toString()) < 1.0) {
                Toast.makeText(this, "Minimum 1 Month", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                DF_NumberGrouping.showKeyboard(this);
                flag = false;

            } else if (V_CON.D_S(EditText_Time.getText().toString()) > 480.0) {
                Toast.makeText(this, "Maximum 480 Month's", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                DF_NumberGrouping.showKeyboard(this);
                flag = false;

            } else if (TextView_StartingDate_Value.length() <= 0) {
                Toast.makeText(this, "Select RD Starting Date", Toast.LENGTH_SHORT).show();
                Method_ShowDatePickerDialog();
                flag = false;

            } else if (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "Y")) > cal.get(Calendar.YEAR)) {
                Toast.makeText(this, "RD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                flag = false;

            } else if (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "Y")).equals(cal.get(Calendar.YEAR))
                    && ((V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "M")) - 1) > cal.get(Calendar.MONTH))) {
                Toast.makeText(this, "RD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                flag = false;

            } else if (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "Y")).equals(cal.get(Calendar.YEAR))
                    && (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "M")) - 1 == currentMonth)
                    && (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "D")) > cal.get(Calendar.DATE))) {
                Toast.makeText(this, "RD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                flag = false;

            }

        } else {

            // Years unit: the limits are 1 to 40, and the date checks repeat the months branch in
            // the same order.
            if (V_CON.D_S(EditText_Time.getText().toString()) < 1.0) {
                Toast.makeText(this, "Minimum 1 Year", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                DF_NumberGrouping.showKeyboard(this);
                flag = false;

            } else if (V_CON.D_S(EditText_Time.getText().toString()) > 40.0) {
                Toast.makeText(this, "Maximum 40 Year's", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                DF_NumberGrouping.showKeyboard(this);
                flag = false;

            } else if (TextView_StartingDate_Value.length() <= 0) {
                Toast.makeText(this, "Select RD Starting Date", Toast.LENGTH_SHORT).show();
                Method_ShowDatePickerDialog();
                flag = false;

            } else if (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "Y")) > cal.get(Calendar.YEAR)) {
                Toast.makeText(this, "RD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                flag = false;

            } else if (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "Y")) == cal.get(Calendar.YEAR)
                    && ((V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "M")) - 1) > cal.get(Calendar.MONTH))) {
                Toast.makeText(this, "RD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                flag = false;

            } else if (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "Y")) == cal.get(Calendar.YEAR)
                    && (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "M")) - 1 == currentMonth)
                    && (V_CON.I_S(dateTime.addMonthsTODate(starting_date, 0, "D")) > cal.get(Calendar.DATE))) {
                Toast.makeText(this, "RD Starting Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                flag = false;
            }
        }
        // This runs only when the checks passed. It can call Method_AuditFormat again, which after
        // a failed check would repeat its toasts and date picker; the inner result is discarded
        // and flag keeps the outer pass's value.
        if (flag) {
            Method_FilterEditRate();
        }

        return flag;
    }
    //endregion

    //region METHOD TO FILTER EDIT RATE OF INTEREST

    private void Method_FilterEditRate() {

        // Only a rate with a "." is looked at. If its value is a whole number, the text is
        // replaced by the part before the dot: "12.00" becomes "12", while "12.5" stays as it is
        // because 12 differs from 12.5.
        if (EditText_Rate.getText().toString().contains(".")) {

            Double RateD = V_CON.D_S(EditText_Rate.getText().toString());
            String RateS = V_CON.S_D(RateD);
            RateS = RateS.substring(0, RateS.indexOf("."));
            // Double.compare gives 0 only when the whole-number part equals the full value, which
            // is the case where dropping the decimals loses nothing.
            if (Double.compare(V_CON.D_S(RateS), RateD) == 0) {
                EditText_Rate.setText(RateS);
                Method_AuditFormat();
            }

        }
    }
    //endregion

    //region LAYOUT

    private void Method_ClickLayoutStartingDate() {
        // Tapping the date value is the only way to set it apart from edit-mode loading; the value
        // is not typed.
        TextView_StartingDate_Value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Method_ShowDatePickerDialog();

            }
        });
    }
    //endregion

    //region CALENDAR

    private void Method_ShowDatePickerDialog() {
        // Each call adds a new picker fragment under the tag "datePicker"; the failing date checks
        // in Method_AuditFormat call this as well as the tap listener.
        DF_DatePickerFragment newFragment = new DF_DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    //endregion

    //region FRAMING LAYOUT
    private void Method_FormatLayout() {
        // Entry fields and the date value use font index 6 and labels use index 3, the same pair
        // applied to the two toolbar titles in onCreate.
        EditText_Name.setTypeface(myFonts.Font(this, 6));
        EditText_BankName.setTypeface(myFonts.Font(this, 6));
        EditText_RDNo.setTypeface(myFonts.Font(this, 6));
        EditText_Amount.setTypeface(myFonts.Font(this, 6));
        EditText_Rate.setTypeface(myFonts.Font(this, 6));
        EditText_Time.setTypeface(myFonts.Font(this, 6));

        TextView_StartingDate_Value.setTypeface(myFonts.Font(this,6));

        TextView_Name.setTypeface(myFonts.Font(this, 3));
        TextView_BankName.setTypeface(myFonts.Font(this, 3));
        TextView_RDNo.setTypeface(myFonts.Font(this, 3));
        TextView_Amount.setTypeface(myFonts.Font(this, 3));
        TextView_Rate.setTypeface(myFonts.Font(this, 3));
        TextView_Time.setTypeface(myFonts.Font(this, 3));
        TextView_StartingDate.setTypeface(myFonts.Font(this, 3));
        TextView_Compounding.setTypeface(myFonts.Font(this,3));

    }
    //endregion

}
