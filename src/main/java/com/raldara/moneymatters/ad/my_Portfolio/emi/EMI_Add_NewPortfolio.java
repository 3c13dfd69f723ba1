/*
 * Lets the user add a loan to the EMI portfolio or edit a stored one, depending on the
 * shared-preference flag EMI_PORTFOLIO_EDIT. onCreate sets up input watchers, spinners and
 * buttons. Method_CheckNEWorUPDATE then either loads the record named by EMI_PORTFOLIO_ID into the
 * form through the cursor field res and shows UPDATE, or shows ADD with today seeded for the date
 * picker. Either button runs Method_AuditFormat, which fills defaults, checks ranges and rejects a
 * first EMI date after today, and then asks for confirmation before saving through
 * SaveDbOpenHelper with the tenure in months and the date as dd-MM-yyyy. The edit flag also passes
 * control between loading a record and the tenure spinner's first selection callback.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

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
import java.util.Date;
import java.util.Locale;

public class EMI_Add_NewPortfolio extends AppCompatActivity{

    //*********************************************************************
    private Button Button_ADD, Button_UPDATE;
    /**
     * Input fields of the form; the amount, rate and tenure fields carry text watchers set in
     * onCreate that clean and limit what is typed.
     */
    private EditText  EditText_Name,EditText_BankName, EditText_LoanNo, EditText_Amount, EditText_Rate, EditText_Time;
    private TextView   TextView_Name, TextView_BankName, TextView_LoanNo, TextView_Amount, TextView_Rate, TextView_Time, TextView_StartingDate,TextView_DueDay;
    private TextView   TextView_StartingDate_Value;
    private Spinner   Spinner_Time, Spinner_Days;
    private SaveDbOpenHelper myDb;
    /**
     * Cursor on the record being edited, opened only by Method_GetEditPortfolioData and read later
     * by Method_setTime and Method_CheckNEWorUPDATE; it stays null on a new entry, which is why
     * onDestroy checks it before closing.
     */
    private Cursor res = null;
    /**
     * Captured once when the screen is created, so "today" in the due-day preselection and in the
     * future-date checks is the moment the screen opened, not the moment a button is pressed.
     */
    private final Calendar cal = Calendar.getInstance();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_DateTime dateTime = new DF_DateTime();
    private final DF_Fonts myFonts = new DF_Fonts();
    private DF_Currency df_Currency;
    private final DF_NumberGrouping df_NumberGrouping = new DF_NumberGrouping();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private Context myContext ;
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Tracker mTracker;
    private Toolbar toolbar;
    //*********************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order: views are looked up first, then listeners are
        // attached, and only then is the record loaded, so loaded values pass through the same
        // watchers as typed ones.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emi_add_new_portfolio);
        myContext = this;
        df_Currency = new DF_Currency(myContext);
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("EMI New PortFolio");
        My_AdMob.SMART_BANNER(myContext,findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL(this);
        Integer Key_ColorID = ContextCompat.getColor(EMI_Add_NewPortfolio.this,R.color.colorEMI);

        // Initialize toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView TV_ToolbarTitle;
        TextView TV_ToolbarTitle2;
        TV_ToolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        TV_ToolbarTitle2 = (TextView)toolbar.findViewById(R.id.toolbar_title2);
        TV_ToolbarTitle.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TV_ToolbarTitle2.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        //**************************************************************************************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Key_ColorID);
            getWindow().setStatusBarColor(Key_ColorID);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Key_ColorID);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setEnabled(true);
        // Stores the tag "EMI" under DATE_TIME_PICKER in shared preferences before any date picker
        // can be opened from this screen.
        mySharedPref.setPref(EMI_Add_NewPortfolio.this, "DATE_TIME_PICKER", "EMI");
        //*******************************************************************************************
        Button_ADD =(Button) findViewById(R.id.NewPortfolio_BT_EMI_Add);
        Button_UPDATE =(Button) findViewById(R.id.NewPortfolio_BT_EMI_Update);
        //*******************************************************************************************
        EditText_Name = (EditText) findViewById(R.id.NewPortfolio_ET_EMI_LoanNameValue);
        EditText_BankName = (EditText) findViewById(R.id.NewPortfolio_ET_EMI_BankNameValue);
        EditText_LoanNo = (EditText) findViewById(R.id.NewPortfolio_ET_EMI_LoanNoValue);
        EditText_Amount = (EditText) findViewById(R.id.NewPortfolio_ET_EMI_AmountValue);
        EditText_Rate = (EditText) findViewById(R.id.NewPortfolio_ET_EMI_RateValue);
        EditText_Time = (EditText) findViewById(R.id.NewPortfolio_ET_EMI_TimeValue);
        TextView_StartingDate_Value = (TextView)findViewById(R.id.NewPortfolio_TV_EMI_StartingDateValue);
        //*******************************************************************************************
        TextView_Name = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_LoanName);
        TextView_BankName = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_BankName);
        TextView_LoanNo = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_LoanNo);
        TextView_Amount = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_Amount);
        TextView_Rate = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_Rate);
        TextView_Time = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_TIMETime);
        TextView_StartingDate = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_StartingDate);
        TextView_DueDay = (TextView)findViewById(R.id.NewPortfolio_ET_EMI_DueDay);
        //*******************************************************************************************
        Spinner_Time = (Spinner)findViewById(R.id.NewPortfolio_SR_EMI_Time);
        Spinner_Days = (Spinner)findViewById(R.id.NewPortfolio_SR_EMI_DueDay);
        //*******************************************************************************************
        myDb = new SaveDbOpenHelper(EMI_Add_NewPortfolio.this);
        //*****************************************************************************************
        //AMOUNT maximum length depends on the number grouping style
        if(mySharedPref.getPref(EMI_Add_NewPortfolio.this, "NUM_GROUPING_VALUE","")
                .equalsIgnoreCase("IN")) {
            // Twelve characters fit the pattern in the comment, nine digits plus three separators,
            // which covers the 400000000 ceiling checked in Method_AuditFormat; the other grouping
            // style needs one separator fewer, hence eleven.
            EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});//XX,XX,XX,XXX
        }
        else {
            EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        EditText_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text whose first character is 0 is wiped, so the amount can never start with
                // a zero digit, and a single typed 0 leaves the field empty.
                if(EditText_Amount.getText().toString().indexOf("0") == 0){
                    EditText_Amount.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(EditText_Amount.length() >= 1) {
                    // The watcher unregisters itself before rewriting the text; setText would
                    // otherwise fire afterTextChanged again and regroup without end.
                    EditText_Amount.removeTextChangedListener(this);
                    EditText_Amount.setText(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(),
                            mySharedPref.getPref(myContext,"NUM_GROUPING_VALUE","")));
                    // The grouped string is rebuilt here only to get its length, which puts the
                    // cursor at the end after separators are inserted or moved.
                    EditText_Amount.setSelection(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(),
                            mySharedPref.getPref(myContext, "NUM_GROUPING_VALUE", ""))
                            .length());
                    EditText_Amount.addTextChangedListener(this);
                }
            }

        });
        //*****************************************************************************************
        EditText_Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-zero rule as the amount, so a rate cannot begin with 0 and has to
                // be typed without one.
                if(EditText_Rate.getText().toString().indexOf("0") == 0){
                    EditText_Rate.setText("");
                }
                if(EditText_Rate.getText().toString().contains(".")) {
                    Integer Key_Length = EditText_Rate.getText().toString().indexOf(".");
                    // The limit is the position of the point plus 3, which allows the point and
                    // two digits after it: for "12." the point is at index 2, the limit becomes 5,
                    // and "12.34" is the longest allowed text.
                    EditText_Rate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Key_Length + 3)});//2 decimals
                }
                else if(!EditText_Rate.getText().toString().contains(".") &&
                        EditText_Rate.getText().toString().length() == 3){
                    // With no point, a third digit is removed as soon as it appears, so the
                    // whole-number part of a rate stays at two digits at most.
                    EditText_Rate.setText(EditText_Rate.getText().toString().substring(0,EditText_Rate.length() - 1));
                    EditText_Rate.setSelection(EditText_Rate.length());//take cursor at End
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //*****************************************************************************************
        EditText_Time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(EditText_Time.getText().toString().indexOf("0") == 0){
                    EditText_Time.setText("");
                }
                // Tenure in years allows two digits and in months four; the filter is set during
                // the text change, so it governs the next keystroke rather than the text already
                // present.
                if(Spinner_Time.getSelectedItemPosition() == 1) {//YEAR Case
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                }
                else {
                    EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //*****************************************************************************************
        EditText_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String loanName ;
                // Runs on both gaining and losing focus, and stores the name in upper case
                // whenever the field is not empty.
                if(EditText_Name.length() >= 1) {
                    loanName = EditText_Name.getText().toString();
                    EditText_Name.setText(loanName.toUpperCase());
                }
            }
        });
        //*****************************************************************************************
        EditText_BankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String bankName ;
                if(EditText_BankName.length() >= 1) {
                    bankName = EditText_BankName.getText().toString();
                    EditText_BankName.setText(bankName.toUpperCase());
                }
            }
        });

        // Run Methods   *****************************************************************************************
        ButtonMethod_ADD();
        ButtonMethod_UPDATE();
        Method_ClickLayoutStartingDate();
        Method_SpinnerTime();
        Method_SpinnerDueDay();
        // The edit flag is cleared once the record loads, so a screen recreated after a rotation
        // sets it again from the saved state.
        if (savedInstanceState != null) {
            mySharedPref.setPref(EMI_Add_NewPortfolio.this, "EMI_PORTFOLIO_EDIT", savedInstanceState.getBoolean("EMI_PORTFOLIO_EDIT"));
        }
        // Runs after the spinners are set up, so the spinners have adapters and can take the
        // loaded values; with no saved flag, the preference default of true means an unset flag is
        // read as edit mode.
        Method_CheckNEWorUPDATE();
        Method_FormatLayout();
    }
    // *****************************************************************************************
    @Override
    public void onDestroy() {
        // The database helper is closed both here and in onPause. The edit cursor is closed here
        // too, as the screen may be left without an update.
        if (res != null && !res.isClosed()) {
            // Closed here only if still open, because Method_UpdatePortfolio may already have
            // closed it after a successful update.
            res.close();
        }
        myDb.close();
        // Requests a garbage collection from the runtime before the activity is torn down.
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
    // *****************************************************************************************
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UPDATE is visible only in edit mode, so its visibility records the mode across
        // recreation; onCreate copies it back into the preference before the mode is chosen.
        outState.putBoolean("EMI_PORTFOLIO_EDIT", Button_UPDATE.getVisibility() == View.VISIBLE);
    }
    // *****************************************************************************************
    @Override
    public void onPause() {
        // Closes the database helper whenever the screen leaves the foreground, in addition to
        // onDestroy.
        myDb.close();
        super.onPause();
    }
    // *****************************************************************************************
    @Override
    public void onBackPressed() {
        // Counts the back press toward the full-screen ad, then closes the screen without saving.
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
    }

    // *****************************************************************************************
    private void Method_SpinnerTime() {
        // Tenure unit spinner fed from the time array; position 0 is treated as months and
        // position 1 as years everywhere in this class.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.time, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Time.setAdapter(adapter);
        // New entries default to years; in edit mode Method_setTime later overrides this from the
        // stored tenure.
        Spinner_Time.setSelection(1);
        Spinner_Time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selection callback is delivered after onCreate, when the edit flag already
                // tells the modes apart. In new mode, any unit change clears the tenure, so a
                // number typed for one unit is not kept for the other.
                if(!mySharedPref.getPref(EMI_Add_NewPortfolio.this,
                        "EMI_PORTFOLIO_EDIT", true)) {
                    EditText_Time.setText("");
                }
                // While loading an edit, the first selection keeps the loaded tenure
                else{
                    mySharedPref.setPref(EMI_Add_NewPortfolio.this, "EMI_PORTFOLIO_EDIT", false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    // *****************************************************************************************
    private void Method_SpinnerDueDay() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.DAYS, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Days.setAdapter(adapter);
        // The DAYS position is the day number minus 1, as in Method_GetEditPortfolioData, so DATE
        // - 2 selects the day before today. On the 15th it selects position 13, which is day 14;
        // on the 1st it stays at day 1.
        Spinner_Days.setSelection(Math.max(cal.get(Calendar.DATE) - 2, 0));//Preselects the previous day
    }

    // *****************************************************************************************
    private void ButtonMethod_ADD() {
        // Each tap logs analytics and may show an ad before validation, so these run even when the
        // form is rejected.
        Button_ADD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"NEW_PORTFOLIO_ACTIVITY","EMI","ADD");
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_Add_NewPortfolio.this);
                My_AdMob.Show_Ad(EMI_Add_NewPortfolio.this);
                // Method_AuditFormat may rewrite fields, show a toast or open the date picker; the
                // dialog appears only when every check passes.
                if (Method_AuditFormat()) {
                    MyDialog.NewDialog(myContext, "ADDING",EditText_Name.getText().toString() +
                            "\nYou are About to Add New Loan to your Portfolio.");
                    final AlertDialog alertDialog = new AlertDialog.Builder(EMI_Add_NewPortfolio.this).
                            setView(MyDialog.DialogView).show();
                    // The agree and disagree listeners are set again on each tap on the shared
                    // dialog buttons, so only the latest dialog's handlers act.
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_Add_NewPortfolio.this);
                            Method_NewPortfolio();
                            alertDialog.cancel();
                            // The screen closes right after the insert, so the user returns to the
                            // previous screen.
                            finish();
                        }
                    });
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_Add_NewPortfolio.this);
                            alertDialog.cancel();
                        }
                    });
                }
            }
        });
    }
    // *****************************************************************************************
    private void ButtonMethod_UPDATE() {
        // Same flow as ADD, but the agree button writes over the record whose ID is stored under
        // EMI_PORTFOLIO_ID.
        Button_UPDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"NEW_PORTFOLIO_ACTIVITY","EMI","UPDATE");
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_Add_NewPortfolio.this);
                My_AdMob.Show_Ad(EMI_Add_NewPortfolio.this);
                if (Method_AuditFormat()) {
                    MyDialog.NewDialog(myContext, "UPDATE", EditText_Name.getText().toString() +
                            "You are about to Update existing Loan in your Portfolio. Changes will be Permanent.");
                    final AlertDialog alertDialog = new AlertDialog.Builder(EMI_Add_NewPortfolio.this).
                            setView(MyDialog.DialogView).show();
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_Add_NewPortfolio.this);
                            Method_UpdatePortfolio();
                            alertDialog.cancel();
                            finish();
                        }
                    });
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_Add_NewPortfolio.this);
                            alertDialog.cancel();
                        }
                    });
                }
            }
        });
    }
    // *****************************************************************************************
    private void Method_NewPortfolio() {
        // Converts the displayed start date to the stored form, for example "05-Mar-…" becomes
        // "05-03-…". If parsing fails, DbStartingDate is saved as an empty string.
        SimpleDateFormat displayFormat =new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat dbFormat =new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH );
        Date StartingDate;
        String DbStartingDate = "";
        try {
            StartingDate = displayFormat.parse(TextView_StartingDate_Value.getText().toString());
            DbStartingDate = dbFormat.format(StartingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The tenure text is non-empty here because validation rejected a blank field;
        // Integer.valueOf would throw on empty text.
        Integer Key_TenureMonth = Integer.valueOf(EditText_Time.getText().toString());
        // Tenure is always stored in months, so three years become 36; the spinner position is
        // stored as well, beside the months.
        if(Spinner_Time.getSelectedItemPosition() == 1) {//YEAR Case
            Key_TenureMonth = Key_TenureMonth * 12;
        }

        // Budget and budget day are saved as zero for every new loan.
        String Budget = "0";
        Integer Key_BudgetDay = 0;// At add time value is 0
        // Amount is stored with grouping and currency marks removed, and the EMI is computed from
        // the same rate, month count and cleaned amount passed in the other arguments.
        myDb.insertDataPortfolioEMI(
                EditText_Name.getText().toString(),
                EditText_BankName.getText().toString(),
                EditText_LoanNo.getText().toString(),
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(),"N"),
                EditText_Rate.getText().toString(),
                Key_BudgetDay,
                Key_TenureMonth.toString(),
                Spinner_Time.getSelectedItemPosition(),
                DbStartingDate,
                Budget,
                Spinner_Days.getSelectedItem().toString(),
                df_Currency.CalculateEMI_Portfolio(
                   V_CON.D_S(EditText_Rate.getText().toString()),//Rate
                   V_CON.D_S(String.valueOf(Key_TenureMonth)),//Time in Month
                   V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(),"N"))));//Amount
    }
    // *****************************************************************************************
    private void Method_UpdatePortfolio() {
        SimpleDateFormat displayFormat =new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat dbFormat =new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH );
        Date StartingDate;
        String DbStartingDate = "";
        try {
            StartingDate = displayFormat.parse(TextView_StartingDate_Value.getText().toString());
            DbStartingDate = dbFormat.format(StartingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Integer Key_TenureMonth = Integer.valueOf(EditText_Time.getText().toString());
        // The record ID comes from the preference EMI_PORTFOLIO_ID; a missing value gives "0".
        String Key_portfolioID = Integer.toString(mySharedPref.getPref(EMI_Add_NewPortfolio.this, "EMI_PORTFOLIO_ID", 0));
        if(Spinner_Time.getSelectedItemPosition() == 1) {//YEAR Case
            Key_TenureMonth = Key_TenureMonth * 12;
        }
        String Budget = "0";
        Integer Key_BudgetDay = 0;// At Update time make it 0
        myDb.updateRecordPortfolioEMI(Key_portfolioID,
                EditText_Name.getText().toString(),
                EditText_BankName.getText().toString(),
                EditText_LoanNo.getText().toString(),
                df_Currency.RemoveCurrency(EditText_Amount.getText().toString(),"N"),
                EditText_Rate.getText().toString(),
                Key_BudgetDay,
                Key_TenureMonth.toString(), // Time in Month
                Spinner_Time.getSelectedItemPosition(),
                DbStartingDate,
                Budget,
                Spinner_Days.getSelectedItem().toString(),
               df_Currency.CalculateEMI_Portfolio(
                   V_CON.D_S(EditText_Rate.getText().toString()),//Rate
                   V_CON.D_S(String.valueOf(Key_TenureMonth)),//Time in Month
                   V_CON.D_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(),"N"))));//Amount
        // Clearing the flag means the next visit without a fresh flag does not reload this record,
        // and the cursor opened while loading is released here since the screen closes next.
        mySharedPref.setPref(EMI_Add_NewPortfolio.this, "EMI_PORTFOLIO_EDIT", false);
        res.close();
        myDb.close();
    }
    // ******************************************************************************************
    private void Method_GetEditPortfolioData() {
        // A fresh helper replaces the one created in onCreate before the record is read; the
        // cursor is kept in res for later use by the UPDATE path.
        myDb = new SaveDbOpenHelper(EMI_Add_NewPortfolio.this);
        res = myDb.getRecordPortfolioEMI(
                mySharedPref.getPref(EMI_Add_NewPortfolio.this, "EMI_PORTFOLIO_ID",0));
        // Positions the cursor on the first row, the one whose values fill the form below.
        res.moveToFirst();
        Date StartingDate;

        SimpleDateFormat dbFormat =new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);//FROM DATABASE STARTING DAY
        SimpleDateFormat displayFormat =new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH );//TO SHOW STARTING DAY
        String ShownStartingDate = "";
        try {
            // Column 9 holds the start date as dd-MM-yyyy and is shown as dd-MMM-yyyy; on a parse
            // failure the date field is left empty, and validation later asks for a date.
            StartingDate = dbFormat.parse(res.getString(9));
            ShownStartingDate = displayFormat.format(StartingDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        EditText_Name.setText(res.getString(1));
        EditText_BankName.setText(res.getString(2));
        EditText_LoanNo.setText(res.getString(3));
        // Setting the amount fires the amount watcher, so the stored plain number is shown
        // regrouped with separators.
        EditText_Amount.setText(res.getString(4));
        EditText_Rate.setText(res.getString(5));
        // Runs after the rate, so the tenure text goes through the tenure watcher with the unit
        // spinner already set by Method_setTime.
        Method_setTime();
        TextView_StartingDate_Value.setText(ShownStartingDate);
        // Column 11 holds the due day as the spinner item text; subtracting 1 turns day 14 into
        // position 13.
        Spinner_Days.setSelection(Integer.valueOf(res.getString(11)) - 1);
    }
    // ******************************************************************************************
    private void Method_setTime() {
        // Column 7 holds the tenure in months, as written by the insert and update methods.
        Integer Key_TenureMonth = V_CON.I_S(res.getString(7));
        String KEY_TENURETIME;
        // When OddEven_Portfolio accepts the month count, the tenure is shown in years by integer
        // division, so 36 months show as 3 years; otherwise the stored months are shown unchanged.
        if(df_Currency.OddEven_Portfolio(Key_TenureMonth)) {
            Spinner_Time.setSelection(1);//YEAR
            KEY_TENURETIME = String.valueOf(Key_TenureMonth / 12);
        }
        else {
            Spinner_Time.setSelection(0);//Month
            KEY_TENURETIME = String.valueOf(Key_TenureMonth);
        }
        // The spinner is set before the text so that the watcher, which picks a length limit from
        // the spinner position, sees the right unit.
        EditText_Time.setText(KEY_TENURETIME);
    }
    // *****************************************************************************************
    private void Method_CheckNEWorUPDATE() {
        TextView TV_ToolbarTitle;
        TV_ToolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        final Calendar cal = Calendar.getInstance();
        // Default true: if the flag was never written, the screen loads a record rather than
        // starting empty.
        if(mySharedPref.getPref(EMI_Add_NewPortfolio.this,"EMI_PORTFOLIO_EDIT",true)){
            Method_GetEditPortfolioData();
            Button_ADD.setVisibility(View.INVISIBLE);
            Button_UPDATE.setVisibility(View.VISIBLE);
            //Date picker starts at the stored starting date
            mySharedPref.setPref(EMI_Add_NewPortfolio.this,"CALENDAR_YEAR",
                    V_CON.I_S(dateTime.addMonthsTODate(res.getString(9),0,"Y")));
            // The stored month is 1 to 12, while Calendar months run 0 to 11, so 1 is subtracted;
            // a stored "05-03-…" gives day 5 and month 2. Adding 0 months only extracts the part
            // named by the last argument.
            mySharedPref.setPref(EMI_Add_NewPortfolio.this,"CALENDAR_MONTH",
                    V_CON.I_S(dateTime.addMonthsTODate(res.getString(9),0,"M"))-1);
            mySharedPref.setPref(EMI_Add_NewPortfolio.this,"CALENDAR_DAY",
                    V_CON.I_S(dateTime.addMonthsTODate(res.getString(9),0,"D")));
            TV_ToolbarTitle.setText("UPDATE");

        }
        else{
            Button_ADD.setVisibility(View.VISIBLE);
            Button_UPDATE.setVisibility(View.INVISIBLE);
            // New entries seed the picker with the current year, month and day from a Calendar
            // made in this method, which shadows the field cal.
            mySharedPref.setPref(EMI_Add_NewPortfolio.this,"CALENDAR_YEAR",cal.get(Calendar.YEAR));
            mySharedPref.setPref(EMI_Add_NewPortfolio.this,"CALENDAR_MONTH",cal.get(Calendar.MONTH));
            mySharedPref.setPref(EMI_Add_NewPortfolio.this,"CALENDAR_DAY",cal.get(Calendar.DAY_OF_MONTH));
            TV_ToolbarTitle.setText("NEW");
        }
    }
    // *****************************************************************************************
    private Boolean Method_AuditFormat() {
        // Returns true only when no check fails. The checks form one if/else chain, so at most one
        // message is shown per tap, in the order amount, rate, tenure, start date.
        Boolean Key_Result = true;
        SimpleDateFormat displayFormat =new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);//Display
        SimpleDateFormat dbFormat =new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH );//Database
        // Used in the future-date checks; Calendar months run 0 to 11, so the stored month is
        // reduced by 1 before comparison.
        Integer CHK_MonthofYear = cal.get(Calendar.MONTH);//0 to 11
        //Starting date in database format
        String StartingDate = "";
        // A blank or unparseable date leaves StartingDate empty; the blank-date check comes before
        // any date part is read, so the empty string is not used when the field is blank.
        try {
            Date ParsedDate = displayFormat.parse(TextView_StartingDate_Value.getText().toString());
            StartingDate = dbFormat.format(ParsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Optional text fields get placeholder values instead of failing validation: "LOAN",
        // "BANK" and "000000".
        if (EditText_Name.length() <= 0) {
            EditText_Name.setText("LOAN");
        }
        //*****************************************
        if (EditText_BankName.length() <= 0) {
            EditText_BankName.setText("BANK");
        }
        //*****************************************
        if (EditText_LoanNo.length() <= 0) {
            EditText_LoanNo.setText("000000");
        }
        //*****************************************
        if (EditText_Rate.length() == 1) {
            // A rate made of only a point is cleared so that the blank-rate check below reports
            // it.
            if(EditText_Rate.getText().toString().contains(".")){
                EditText_Rate.setText("");
            }
        }
        //*****************************************
        if (EditText_Amount.length() <= 0) {//Blank
            // Each failing branch focuses the offending field and opens the keyboard; most also
            // clear the field so the user retypes it.
            Toast.makeText(EMI_Add_NewPortfolio.this, "Enter Loan Amount", Toast.LENGTH_SHORT).show();
            EditText_Amount.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(),"N")) <= 0.9) {
            // The amount is converted with I_S after separators are removed and compared with 0.9,
            // so zero is rejected and 1 is the least accepted value.
            Toast.makeText(EMI_Add_NewPortfolio.this, "Minimum Amount 1 ", Toast.LENGTH_SHORT).show();
            EditText_Amount.setText("");
            EditText_Amount.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount.getText().toString(),"N")) > 400000000) {
            // Upper bound of 400000000 on the cleaned amount, which matches the nine digits the
            // length filters allow.
            Toast.makeText(EMI_Add_NewPortfolio.this, "Maximum  40Cr ", Toast.LENGTH_SHORT).show();
            EditText_Amount.setText("");
            EditText_Amount.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (EditText_Rate.length() <= 0) {//Blank
            // Rate checks come after the amount; a blank, zero or above-40 rate stops the chain
            // here.
            Toast.makeText(EMI_Add_NewPortfolio.this, "Enter Rate of Interest", Toast.LENGTH_SHORT).show();
            EditText_Rate.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (V_CON.D_S(EditText_Rate.getText().toString()) <= 0) {
            Toast.makeText(EMI_Add_NewPortfolio.this, "Minimum 0.01% ", Toast.LENGTH_SHORT).show();
            EditText_Rate.setText("");
            EditText_Rate.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (V_CON.D_S(EditText_Rate.getText().toString()) > 40) {
            Toast.makeText(EMI_Add_NewPortfolio.this, "Maximum 40% ", Toast.LENGTH_SHORT).show();
            EditText_Rate.setText("");
            EditText_Rate.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (EditText_Time.length() <= 0) {//Blank
            // Tenure must be present before the unit branch below can check its range.
            Toast.makeText(EMI_Add_NewPortfolio.this, "Enter Loan Tenure", Toast.LENGTH_SHORT).show();
            EditText_Time.requestFocus();
            df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
            Key_Result = false;
        }
        //*****************************************
        else if (Spinner_Time.getSelectedItemPosition() == 0) {//Month
            // Month tenure is accepted from 1 to 480, the same span as 40 years.
            if (V_CON.D_S(EditText_Time.getText().toString()) < 1) {
                Toast.makeText(EMI_Add_NewPortfolio.this, "Minimum 1 Month", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
                Key_Result = false;
            }
            //*****************************************
            else if (V_CON.D_S(EditText_Time.getText().toString()) > 480) {
                Toast.makeText(EMI_Add_NewPortfolio.this, "Maximum 480 Month's", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                df_NumberGrouping.showKeyboard(EMI_Add_NewPortfolio.this);
                Key_Result = false;
            }

            //*****************************************
            else if (TextView_StartingDate_Value.length() <= 0) {//Blank
                // An empty date field opens the picker directly instead of focusing a field.
                Toast.makeText(EMI_Add_NewPortfolio.this, "Select First EMI Date", Toast.LENGTH_SHORT).show();
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }

            //*****************************************
            else if (V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"Y")) > cal.get(Calendar.YEAR)) {//Starting Year > Current YEAR. Ex: 2019 > 2018
                // Future dates are rejected in three steps: a later year, then the same year with
                // a later month, then the same month with a later day. With today on day 15, a
                // start on day 20 of this month fails at the third step.
                Toast.makeText(EMI_Add_NewPortfolio.this, "First EMI Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }
            //*****************************************
            else if (V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"Y")).equals(cal.get(Calendar.YEAR)) &&//Starting YEAR =Current YEAR. Ex: 2018 == 2018
                    V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"M")) - 1 > cal.get(Calendar.MONTH)) {//Starting MONTH > Current MONTH. Ex: 4th > 3rd
                Toast.makeText(EMI_Add_NewPortfolio.this, "First EMI Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }

            //*****************************************
            else if (V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"Y")).equals(cal.get(Calendar.YEAR)) &&//Starting YEAR =Current YEAR. Ex: 2018 == 2018
                    V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"M")) - 1 == CHK_MonthofYear &&//Starting MONTH =Current MONTH. Ex: 3rd = 3rd
                    V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"D")) > cal.get(Calendar.DATE)) {//Starting DAY > Current DAY. Ex: 2nd > 1st
                Toast.makeText(EMI_Add_NewPortfolio.this, "First EMI Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }

        }
        //******************************************************************************************
        else {//YEAR
            // Year tenure is accepted from 1 to 40. Unlike the month branch, these two failures do
            // not open the keyboard.
            if (V_CON.D_S(EditText_Time.getText().toString()) < 1) {
                Toast.makeText(EMI_Add_NewPortfolio.this, "Minimum 1 Year", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                Key_Result = false;
            }
            //****************************************************************
            else if (V_CON.D_S(EditText_Time.getText().toString()) > 40) {
                Toast.makeText(EMI_Add_NewPortfolio.this, "Maximum 40 Year's", Toast.LENGTH_SHORT).show();
                EditText_Time.setText("");
                EditText_Time.requestFocus();
                Key_Result = false;
            }
            else if (TextView_StartingDate_Value.length() <= 0) {//Blank
                Toast.makeText(EMI_Add_NewPortfolio.this, "Select First EMI Date", Toast.LENGTH_SHORT).show();
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }

            //*****************************************
            else if (V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"Y")) > cal.get(Calendar.YEAR)) {//Starting Year > Current YEAR. Ex: 2019 > 2018
                // Same three-step future-date test as the month branch, again measured against the
                // time the screen opened.
                Toast.makeText(EMI_Add_NewPortfolio.this, "First EMI Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }
            //*****************************************
            else if (V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"Y")).equals(cal.get(Calendar.YEAR)) &&//Starting YEAR =Current YEAR. Ex: 2018 == 2018
                    V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"M")) - 1 > cal.get(Calendar.MONTH)) {//Starting MONTH > Current MONTH. Ex: 4th > 3rd
                Toast.makeText(EMI_Add_NewPortfolio.this, "First EMI Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }

            //*****************************************
            else if (V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"Y")).equals(cal.get(Calendar.YEAR)) &&//Starting YEAR =Current YEAR. Ex: 2018 == 2018
                    V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"M")) - 1 == CHK_MonthofYear &&//Starting MONTH =Current MONTH. Ex: 3rd = 3rd
                    V_CON.I_S(dateTime.addMonthsTODate(StartingDate,0,"D")) > cal.get(Calendar.DATE)) {//Starting DAY > Current DAY. Ex: 2nd > 1st
                Toast.makeText(EMI_Add_NewPortfolio.this, "First EMI Date cannot be in future", Toast.LENGTH_SHORT).show();
                TextView_StartingDate_Value.setText("");
                Method_ShowDatePickerDialog();
                Key_Result = false;
            }

        }

        // This runs only when the checks above pass: its rewrite audits the form again, which after
        // a failed check would repeat the toast and the date picker.
        if (Key_Result) {
            Method_FilterEditRate();
        }
        return Key_Result;
    }
    // ****************************************************************************************
    private void Method_FilterEditRate() {
        // Rewrites a whole-number rate without its decimals. "12.00" becomes 12.0, then "12.0",
        // then "12"; since 12 equals 12.0, the field is set to "12". For "12.5" the cut value 12
        // differs, and the text is kept.
        String Rate;
        // Drops the decimal part of a rate that is a whole number
        if (EditText_Rate.getText().toString().contains(".")) {
            // The rate is parsed and formatted back with S_D before the part after the point is
            // cut off, so the text that is cut off comes from S_D, not from what the user typed.
            Rate = EditText_Rate.getText().toString();
            Double Key_CompareRate = V_CON.D_S(Rate);
            Rate = V_CON.S_D(Key_CompareRate);
            Rate = Rate.substring(0, Rate.indexOf("."));

            if (Double.compare(V_CON.D_S(Rate), Key_CompareRate) == 0) {
                EditText_Rate.setText(Rate);
                // The form is audited again after the rewrite; now the rate has no point, so this
                // method stops there. The outer audit has already set its own result, so the
                // result of this call is not used.
                Method_AuditFormat();
            }
        }
    }
    //*******************************************************************************************
    private  void Method_ClickLayoutStartingDate() {
        // Tapping the date value opens the same picker that validation opens on a blank or future
        // date.
        TextView_StartingDate_Value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Method_ShowDatePickerDialog();
            }
        });
    }
    //*****************************************************************************************
    private void Method_ShowDatePickerDialog() {
        // A new picker fragment is shown under the tag "datePicker" each time.
        DF_DatePickerFragment newFragment = new DF_DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    //*****************************************************************************************
    private void Method_FormatLayout(){
        // Inputs use font 6 and their labels font 3, matching the two toolbar titles set in
        // onCreate.
        EditText_Name.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        EditText_BankName.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        EditText_LoanNo.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        EditText_Amount.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        EditText_Rate.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        EditText_Time.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        TextView_StartingDate_Value.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 6));
        TextView_Name.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_BankName.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_LoanNo.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_Amount.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_Rate.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_Time.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_StartingDate.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
        TextView_DueDay.setTypeface(myFonts.Font(EMI_Add_NewPortfolio.this, 3));
    }
}
