/*
 * Shows a month-by-month repayment table for one loan and can save the same table as a .doc file.
 * Show_EMI_Breakup picks the source on each load: a shared-preference flag selects four values
 * left by the main screen, and otherwise a database cursor for the stored portfolio id is used.
 * Both sources feed LoanShed, which fills the list view. RunningFrom records which source was
 * used, survives recreation through the saved state, and later chooses between the two file
 * builders. Those builders repeat LoanShed's arithmetic and hand header, column names, rows and
 * footer to EMI_DocFiles_Methods, while the portfolio cursor stays open for them until onDestroy.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_FullScreen;
import com.raldara.moneymatters.ad.df_Classes.DF_RuntimePermissions;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EMI_EmiBreakup extends AppCompatActivity {

    private Context myContext;
    private Tracker mTracker;

    private ActionBar actionBar;
    /**
     * Rows for the list view; LoanShed appends one per month, so the list must exist before
     * Show_EMI_Breakup runs.
     */
    private List<EMI_EMIBreakup_Adapter_Items> myList;
    private ListView lvItems;
    /**
     * Portfolio record cursor; it stays null on the main-screen path and is left open after
     * loading because CreateFile_PortfolioFile and MaturityDate read it again.
     */
    private Cursor res = null;
    /**
     * Created only in the same branch that assigns res, which is why onDestroy can close it under
     * the res null check.
     */
    private SaveDbOpenHelper myDb;
    private DF_Currency df_Currency;

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private TextView BreakUp_Sno, BreakUp_Interest, BreakUp_Principal, BreakUp_Balance;
    private final DF_DateTime dateTime = new DF_DateTime();
    private final String C_Symbol = "IN";  // region code used for number grouping

    /**
     * Supplies the header, column-name, row and footer text and writes the finished file; both
     * builders use it in the same order.
     */
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    private final DF_VariableConversion changeType = new DF_VariableConversion();
    private Button FAB_Close, FAB_GetAllFiles, FAB_File;
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_RuntimePermissions RuntimePermissions = new DF_RuntimePermissions();

    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_FullScreen MyFullScreen = new DF_FullScreen();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();

    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();

    /**
     * 1 means the table came from a portfolio record and 0 from the main screen's preference
     * values; Show_EMI_Breakup sets 0, the save dialog branches on it, and onSaveInstanceState
     * carries it across recreation.
     */
    private Integer RunningFrom = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emi_breakup);
        actionBar = getSupportActionBar();

        myContext = EMI_EmiBreakup.this;
        df_Currency = new DF_Currency(EMI_EmiBreakup.this);

        // ANALYTICS
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // Set once here; the button handlers later log their events through this same tracker.
        mTracker.setScreenName("EMI BreakUp");

        // AD MOB
        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL(EMI_EmiBreakup.this);

        FAB_Close = findViewById(R.id.fab_EMIBreakupClose);
        FAB_GetAllFiles = findViewById(R.id.fab_EMIBreakupDelete);
        FAB_File = findViewById(R.id.fab_EMIBreakupDoc);

        BreakUp_Sno = findViewById(R.id.Breakup_snoHeading);
        BreakUp_Interest = findViewById(R.id.Breakup_InterestHeading);
        BreakUp_Principal = findViewById(R.id.Breakup_PrincipalHeading);
        BreakUp_Balance = findViewById(R.id.Breakup_BalanceHeading);

        // The same overlay colour goes to the toolbar and, on API 21 and above, to the status and
        // navigation bars.
        Integer color_Back = ContextCompat.getColor(EMI_EmiBreakup.this, R.color.black_overlay);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The built-in title is hidden because the toolbar layout carries its own title TextViews,
        // styled just below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        TextView toolbarSubtitle = toolbar.findViewById(R.id.toolbar_title2);

        toolbarTitle.setTypeface(myFonts.Font(EMI_EmiBreakup.this,3));
        toolbarSubtitle.setTypeface(myFonts.Font(EMI_EmiBreakup.this,6));

        // Window.setStatusBarColor and setNavigationBarColor exist only from Lollipop, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color_Back);
            getWindow().setStatusBarColor(color_Back);
        }

        toolbar.setBackgroundColor(color_Back);
        toolbar.setEnabled(true);

        lvItems = findViewById(R.id.ListView_main);
        myList = new ArrayList<>();

        // The main-activity flag is used up by the first load, so a screen recreated after a
        // rotation sets it again to list the same loan.
        if (savedInstanceState != null && savedInstanceState.getInt("RunningFrom", 1) == 0) {
            mySharedPref.setPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY", true);
        }
        // Loan Breakup
        Show_EMI_Breakup();
        // Layout
        FormatLayout();

        // FAB
        FAB_CloseMethod();
        FAB_CreateFile();
        FAB_GetAllFiles();
    }

    /**
     * Stores the source so onCreate can restore the main-screen path; without it a recreated
     * screen would find the flag already false and load the portfolio record instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("RunningFrom", RunningFrom);
    }

    /**
     * Counts the tap toward the full-screen ad but, unlike the close button, does not call Show_Ad
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        MyTouchFeedback.Count_for_FullScreen_Ad(EMI_EmiBreakup.this);
        finish();
    }

    /**
     * Reapplies full-screen mode and updates the ad counter each time the screen returns to the
     * foreground, including after EMI_DocFiles is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // FULL SCREEN
        MyFullScreen.FullScreen(EMI_EmiBreakup.this, actionBar);
        // Update Ad Count
        My_AdMob.Update_AdCounter(EMI_EmiBreakup.this);
    }

    /**
     * Returns true only when DF_RuntimePermissions already reports storage access; otherwise it
     * calls ExternalStorage and returns false, so the current tap ends in a toast and the action
     * runs only on a later tap once the check passes.
     */
    private boolean Check_Storage_Permissions() {
        if (!RuntimePermissions.Check_ExternalStorage(EMI_EmiBreakup.this)) {
            RuntimePermissions.ExternalStorage(EMI_EmiBreakup.this, EMI_EmiBreakup.this);
            return false;
        }
        return true;
     }

    /**
     * The flag defaults to true, so with nothing stored the main-screen path is taken. After that
     * path builds the table it writes false, so the next load reads the portfolio record unless
     * the flag is set again. Every value handed to LoanShed must parse as a number, since
     * Double.valueOf throws NumberFormatException otherwise.
     */
    private void Show_EMI_Breakup() {
        // Is It From Main Activity?
        if (mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY", true)) {
            // EMI Breakup from Main Activity
            RunningFrom = 0;
            String amount = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT", "");
            String rate = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_RATE", "");
            String period = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_TIME", "");
            String emi = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_EMI", "");

            // EMI Breakup
            LoanShed(amount, rate, period, emi);
            // setSharedPreference
            mySharedPref.setPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY", false);

        } else {
            // EMI Breakup from Portfolio Page
            myDb = new SaveDbOpenHelper(EMI_EmiBreakup.this);
            // The stored portfolio id defaults to 0 when none was saved.
            res = myDb.getRecordPortfolioEMI(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_PORTFOLIO_ID", 0));

            // With no matching row the list stays empty, yet res remains set and is still closed
            // in onDestroy.
            if (res != null && res.getCount() > 0) {
                res.moveToFirst();
                // Columns 4, 5, 7 and 12 fill LoanShed's amount, annual rate, months and
                // instalment, the same columns CreateFile_PortfolioFile reads from this record.
                LoanShed(res.getString(4), res.getString(5), res.getString(7), res.getString(12));
            }
        }
    }

    /**
     * Opens the saved-files screen EMI_DocFiles after logging the tap and calling the ad helpers;
     * it needs storage permission.
     */
    private void FAB_GetAllFiles() {
        FAB_GetAllFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "BREAKUP_ACTIVITY", "EMI", "OPEN");
                // AD MOB
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_EmiBreakup.this);
                My_AdMob.Show_Ad(EMI_EmiBreakup.this);
                // Check_Storage_Permissions
                if (Check_Storage_Permissions()) {
                    Intent intent = new Intent(EMI_EmiBreakup.this, EMI_DocFiles.class);
                    startActivity(intent);
                } else { Toast.makeText(EMI_EmiBreakup.this, "No Storage Permissions", Toast.LENGTH_SHORT).show(); }
            }
        });
    }

    /**
     * Logs the tap, counts it and calls Show_Ad before finishing; onDestroy then closes the
     * cursor.
     */
    private void FAB_CloseMethod() {
        FAB_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Analytics
            My_Analytics.ANALYTICS_LOG(mTracker, myContext, "BREAKUP_ACTIVITY", "EMI", "BACK");
            // FULL SCREEN AD
            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_EmiBreakup.this);
            My_AdMob.Show_Ad(EMI_EmiBreakup.this);
            finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The portfolio record is read until the screen closes, for saving.
        if (res != null) {
            res.close();
            // myDb is non-null here because it is created in the same branch that assigns res.
            myDb.close();
        }
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Saving goes through a confirmation dialog built by DF_Dialog; its agree button chooses the
     * builder by RunningFrom, and both buttons end in cancel(), whose listener restores
     * full-screen mode.
     */
    private void FAB_CreateFile() {
        FAB_File.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "BREAKUP_ACTIVITY", "EMI", "SAVE");
                // AD MOB
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_EmiBreakup.this);
                My_AdMob.Show_Ad(EMI_EmiBreakup.this);
                // Check_Storage_Permissions
                if (Check_Storage_Permissions()) {
                    MyDialog.NewDialog(myContext, "SAVING", "You are About to Save EMI-Breakup of your Loan EMI. It will be Accessible from Menu EMI Breakup Files. It Will Get Updated If It's Already Saved.");
                    final AlertDialog alertDialog= new AlertDialog.Builder(EMI_EmiBreakup.this)
                            .setView(MyDialog.DialogView)
                            .show();
                    // Events handling for the dialog
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // AD MOB
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_EmiBreakup.this);
                            // RunningFrom 1 needs the open cursor; 0 rebuilds everything from the
                            // preference values, which are still stored because the main-screen
                            // path only resets the flag.
                            if (RunningFrom == 1) {
                                CreateFile_PortfolioFile();
                            } else {
                                CreateFile_MainActivityFile();
                            }
                            alertDialog.cancel();
                        }
                    });
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // AD MOB
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_EmiBreakup.this);
                            alertDialog.cancel();
                        }
                    });
                    // alertDialog.cancel() from either button fires this listener, as does any
                    // other cancel of the dialog.
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // FULL SCREEN
                            MyFullScreen.FullScreen(EMI_EmiBreakup.this, actionBar);
                        }
                    });
                } else { Toast.makeText(EMI_EmiBreakup.this, "No Storage Permissions", Toast.LENGTH_SHORT).show(); }

            }
        });
    }

    private void CreateFile_PortfolioFile() {
        // Reads the cursor loaded by the portfolio branch of Show_EMI_Breakup. RunningFrom stays 1
        // only on that path, and that is the only way this method is reached. An id with no record
        // leaves nothing to save.
        if (!res.moveToFirst()) {
            return;
        }
        // Columns 1 to 3 go into the header unchanged and also form the file name below.
        String H1 = res.getString(1);
        String H2 = res.getString(2);
        String H3 = res.getString(3);
        String H4 = df_Currency.numberGrouping_Portfolio(res.getString(4), C_Symbol);
        String H5 = res.getString(5) + "%";
        String H6 = res.getString(7) + " Months";
        // E is the instalment parsed by D_S and formatted by S_Format_D before going into the
        // header.
        String E = changeType.S_Format_D(changeType.D_S(res.getString(12)));
        // Total interest is instalment × months − amount; for 100000 over 12 months at an
        // instalment of 8885 this is 106620 − 100000 = 6620.
        Double d_totalInterest = ((changeType.D_S(res.getString(12)) * changeType.D_S(res.getString(7))) - changeType.D_S(res.getString(4)));
        String totalInterest = changeType.S_Format_D(d_totalInterest);
        String H7 = df_Currency.numberGrouping_Portfolio(totalInterest, C_Symbol);
        // Total repayment is instalment × months, 106620 in the same example.
        Double d_totalRepayment = changeType.D_S(res.getString(12)) * changeType.D_S(res.getString(7));
        String totalRepayment = changeType.S_Format_D(d_totalRepayment);
        String H8 =  df_Currency.numberGrouping_Portfolio(totalRepayment, C_Symbol);
        String H9 = res.getString(7); // in months
        // MONTH PROPERTIES
        String H10 = dateTime.addMonthsTODate(res.getString(9), 0, "CF");
        // H10 uses offset 0 and H11 the last offset, so the two dates bracket the first and last
        // instalment months.
        String H11 = MaturityDate();

        // fileHeader takes twelve values in this order; CreateFile_MainActivityFile passes blanks
        // for the slots it has no data for.
        String H_Header = DocFile.fileHeader(H1, H2, H3, H4, H5, H6, E, H7, H8, H9, H10, H11);
        String H_Footer = DocFile.fileFooter();
        String H_ColNames = DocFile.fileColumnNames();

        // File Body
        Double rate = Double.valueOf(res.getString(5)) / 100 / 12;
        // The rate above is monthly, so an annual 12 becomes 12 / 100 / 12 = 0.01.
        Double period = Double.valueOf(res.getString(7));
        // Column 12 holds the monthly instalment. Each row's principal part is that instalment less
        // the month's interest.
        Double instalment = Double.valueOf(res.getString(12));
        Double amount = Double.valueOf(res.getString(4));

        String result = "";
        int t = 1;
        // round off to 16 decimals
        double temp = Math.round(rate * Math.pow(10, 16));
        // Rate × 10^16 is rounded to a whole number and divided back, dropping any digits past the
        // 16th decimal left by the two divisions.
        rate = temp / Math.pow(10, 16);

        // One row per whole month: the loop runs while period ≥ 1, so a term of 12.5 gives 12 rows
        // and a term below 1 gives none.
        while(period >= 1){
            // Here amount is the opening balance; it is overwritten with the closing balance
            // before the row is written, so the file's last column shows the balance after the
            // month's payment.
            Double interest = amount * rate;
            Double payment = instalment - interest;
            amount = amount - payment;
            // A closing balance under 1 is written as 0; once it is 0, any further rows show
            // interest 0 and the whole instalment as principal.
            if (amount < 1) {amount = 0.00;}

            // Same threshold of 99 as LoanShed: larger instalments use S_Format_D, smaller ones
            // S2_Format_D2, for every value in the row.
            if (instalment >= 99) {
                H1 = String.valueOf(t);
                H2 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(instalment), C_Symbol);
                H3 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(interest), C_Symbol);
                H4 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(payment), C_Symbol);
                H5 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(amount), C_Symbol);
                result = result + DocFile.fileBody(H1, H2, H3, H4, H5);
            } else {
                H1 = String.valueOf(t);
                H2 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(instalment), C_Symbol);
                H3 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(interest), C_Symbol);
                H4 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(payment), C_Symbol);
                H5 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(amount), C_Symbol);
                result = result + DocFile.fileBody(H1, H2, H3, H4, H5);
            }
            // Column names are repeated after rows 41, 98, 155 and so on in steps of 57 up to 440;
            // schedules longer than 440 months get no further repeats.
            if (t == 41) { result = result + DocFile.fileColumnNames(); }
            if (t == 98) { result = result + DocFile.fileColumnNames(); }
            if (t == 155) { result = result + DocFile.fileColumnNames(); }
            if (t == 212) { result = result + DocFile.fileColumnNames(); }
            if (t == 269) { result = result + DocFile.fileColumnNames(); }
            if (t == 326) { result = result + DocFile.fileColumnNames(); }
            if (t == 383) { result = result + DocFile.fileColumnNames(); }
            if (t == 440) { result = result + DocFile.fileColumnNames(); }
            period = period - 1;
            t = t + 1;
        }

        // The name is built only from columns 1 to 4, so saving the same record again produces the
        // same name.
        String FileName = res.getString(1) + "-" + res.getString(2) + "-" + res.getString(3) + "-" + df_Currency.AddCurrency(res.getString(4),"SN") + ".doc";
        DocFile.writeToFile(EMI_EmiBreakup.this, FileName, H_Header, H_ColNames, result, H_Footer);
    }

    /**
     * Builds the file for the main-screen path from the same preference values LoanShed used. With
     * no record there are no name fields or dates, so header slots 1 to 3, 11 and 12 are passed
     * empty. The rows follow the same arithmetic, threshold and heading breaks as the portfolio
     * builder.
     */
    private void CreateFile_MainActivityFile() {
        // File Body
        Double rate = Double.valueOf(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_RATE", "")) / 100 / 12;
        Double period = Double.valueOf(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_TIME", ""));
        Double instalment = Double.valueOf(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_EMI", ""));
        Double amount = Double.valueOf(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT", ""));

        String H1 = "";
        String H2 = "";
        String H3 = "";
        String H4 = df_Currency.numberGrouping_Portfolio(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT", ""), C_Symbol);
        String H5 = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_RATE", "") + "%";
        String H6 = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_TIME", "") + " Months";
        String E = changeType.S_Format_D(changeType.D_S(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_EMI", "")));
        // F and G are total interest and total repayment, computed as in the portfolio builder:
        // instalment × months − amount and instalment × months.
        String F = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D((instalment * period) - amount), C_Symbol);
        String G = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(instalment * period), C_Symbol);
        String H = mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_TIME", "");
        String I = "";
        String J = "";
        String H_Header = DocFile.fileHeader(H1, H2, H3, H4, H5, H6, E, F, G, H, I, J);
        String H_Footer = DocFile.fileFooter();
        String H_ColNames = DocFile.fileColumnNames();

        String result = "";
        int t = 1;
        // round off to 16 decimals
        double temp = Math.round(rate * Math.pow(10, 16));
        rate = temp / Math.pow(10, 16);

        while(period >= 1){
            Double interest = amount * rate;
            Double payment = instalment - interest;
            amount = amount - payment;
            if (amount < 1) {amount = 0.00;}

            if (instalment >= 99) {
                H1 = String.valueOf(t);
                H2 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(instalment), C_Symbol);
                H3 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(interest), C_Symbol);
                H4 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(payment), C_Symbol);
                H5 = df_Currency.numberGrouping_Portfolio(changeType.S_Format_D(amount), C_Symbol);
                result = result + DocFile.fileBody(H1, H2, H3, H4, H5);
            } else {
                H1 = String.valueOf(t);
                H2 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(instalment), C_Symbol);
                H3 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(interest), C_Symbol);
                H4 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(payment), C_Symbol);
                H5 = df_Currency.numberGrouping_Portfolio(changeType.S2_Format_D2(amount), C_Symbol);
                result = result + DocFile.fileBody(H1, H2, H3, H4, H5);
            }
            if (t == 41) { result = result + DocFile.fileColumnNames(); }
            if (t == 98) { result = result + DocFile.fileColumnNames(); }
            if (t == 155) { result = result + DocFile.fileColumnNames(); }
            if (t == 212) { result = result + DocFile.fileColumnNames(); }
            if (t == 269) { result = result + DocFile.fileColumnNames(); }
            if (t == 326) { result = result + DocFile.fileColumnNames(); }
            if (t == 383) { result = result + DocFile.fileColumnNames(); }
            if (t == 440) { result = result + DocFile.fileColumnNames(); }
            period = period - 1;
            t = t + 1;
        }

        // The name combines a fixed prefix with the instalment and amount, so two loans sharing
        // both values get the same file name.
        String FileName = "LOAN-BANK-" + changeType.S_Format_D(instalment) + "-" + df_Currency.AddCurrency(changeType.S_Format_D(Double.valueOf(mySharedPref.getPref(EMI_EmiBreakup.this, "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT", ""))),"SN") + ".doc";
        DocFile.writeToFile(EMI_EmiBreakup.this, FileName, H_Header, H_ColNames, result, H_Footer);
    }

    private String MaturityDate() {
        // Adds the column 7 count − 1 months to the start date in column 9, the same date that gets
        // offset 0 for the first month. A 12-month loan therefore spans offsets 0 to 11.
        return dateTime.addMonthsTODate(res.getString(9), res.getInt(7) -1, "CF");
    }

    /**
     * Builds the on-screen table. Each month's interest is the balance times the monthly rate, the
     * principal part is the instalment less that interest, and the new balance is the old one less
     * the principal. For 100000 at 12 % over 12 months with instalment 8885, month 1 gives
     * interest 1000, principal 7885 and balance 92115; month 2 gives interest 921.15, principal
     * 7963.85 and balance 84151.15.
     */
    private void LoanShed(String amt, String rat, String mon, String Emi) {
        // Loan schedule
        Double rate = Double.valueOf(rat) / 100 / 12;
        Double period = Double.valueOf(mon);
        Double instalment = Double.valueOf(Emi);
        Double amount = Double.valueOf(amt);

        int t = 1;
        // round off to 16 decimals
        double temp = Math.round(rate * Math.pow(10, 16));
        rate = temp / Math.pow(10, 16);

        while(period >= 1){
            Double interest = amount * rate;
            Double payment = instalment - interest;
            // Unlike the file builders, the opening balance stays in amount for the row's amount
            // column and the closing balance goes to balance, which becomes the next opening
            // balance at the end of the loop.
            Double balance = amount - payment;
            if (balance < 1) {balance = 0.00;}

            // Instalments of 99 or more are shown in whole units with %.0f and smaller ones with
            // two decimals. Each value is first rounded to hundredths, then formatted with
            // Locale.ENGLISH so the separator is a dot, and then passed to AddCurrency.
            if (instalment >= 99) {
                myList.add(new EMI_EMIBreakup_Adapter_Items(t, String.valueOf(t), df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.0f", ( (double)Math.round(amount*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.0f", ( (double)Math.round(instalment*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.0f", ( (double)Math.round(interest*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.0f", ( (double)Math.round(payment*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.0f", ( (double)Math.round(balance*100.00) / 100.00) ),"SN")));
                // Each pass sets a new adapter over myList; the one set on the final pass covers
                // every row.
                EMI_EMIBreakup_Adapter adapter = new EMI_EMIBreakup_Adapter(EMI_EmiBreakup.this.getApplicationContext(), myList);
                lvItems.setAdapter(adapter);
            } else {
                myList.add(new EMI_EMIBreakup_Adapter_Items(t, String.valueOf(t), df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.2f", ( (double)Math.round(amount*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.2f", ( (double)Math.round(instalment*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.2f", ( (double)Math.round(interest*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.2f", ( (double)Math.round(payment*100.00) / 100.00) ),"SN"),
                        df_Currency.AddCurrency(String.format(Locale.ENGLISH, "%.2f", ( (double)Math.round(balance*100.00) / 100.00) ),"SN")));
                EMI_EMIBreakup_Adapter adapter = new EMI_EMIBreakup_Adapter(EMI_EmiBreakup.this.getApplicationContext(), myList);
                lvItems.setAdapter(adapter);
            }
            period = period - 1;
            // Carrying the closing balance forward links the rows; t is the one-based month
            // number, used both as the item id and as the displayed serial.
            amount = balance;
            t = t + 1;
        }
    }

    /**
     * Gives the four column headings the same typeface.
     */
    private void FormatLayout() {
        // Layout
        BreakUp_Sno.setTypeface(myFonts.Font(EMI_EmiBreakup.this,10));
        BreakUp_Interest.setTypeface(myFonts.Font(EMI_EmiBreakup.this,10));
        BreakUp_Principal.setTypeface(myFonts.Font(EMI_EmiBreakup.this,10));
        BreakUp_Balance.setTypeface(myFonts.Font(EMI_EmiBreakup.this,10));
    }
}
