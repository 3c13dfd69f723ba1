/*
 * Shows one saved fixed deposit on a read-only screen and lets the user edit it, delete it or save
 * a screenshot of it. Each time the screen resumes, the record id is read from shared preferences
 * under FD_PORTFOLIO_ID. A fresh database helper and cursor are then opened, and showMorePortfolio
 * fills every value view from the cursor's first row; onPause closes both, so the cursor can only
 * be read while the activity is resumed. Column 8 chooses between a term counted in days (value 2)
 * and one counted in months, and most helpers branch on it. The filled TextViews also act as
 * shared state, because later steps parse the total and completed counts back from their text, so
 * the fill order in showMorePortfolio must be kept.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_DocFiles_Methods;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity for a single deposit record; every figure is rebuilt from the database in onResume, and
 * the four buttons act on the record whose id is stored in preferences.
 */
public class FD_DisplayPortfolio extends AppCompatActivity {



    /**
     * Built anew in showMorePortfolio on every resume and closed in onPause and onDestroy; the
     * delete confirmation also uses it while the screen is resumed.
     */
    private SaveDbOpenHelper myDb;
    /**
     * Cursor over the shown record, left on its first row; every helper below reads its columns by
     * index, so showMorePortfolio must open it before any of them runs.
     */
    private Cursor res = null;
    private Context myContext;
    private Button FAB_Close, FAB_Edit, FAB_Delete, FAB_ScreenShot;
    /**
     * The _Value views hold the record's figures and the rest are their labels; TotalMonths
     * rewrites the three count labels and the three *Text views with day or month wording.
     */
    private TextView TextView_Title_Value
            ,TextView_Name_Value,
            TextView_FDAmount_Value
            ,TextView_Rate_Value
            ,TextView_FDCompounding_Value
            ,TextView_Time_Value
            ,TextView_TotalInterest_Value
            ,TextView_TotalAmount_Value
            ,TextView_FirstFDDate_Value
            ,TextView_LastFDDate_Value
            ,TextView_TotalNoFD_Value
            ,TextView_TotalNoFDPaid_Value
            ,TextView_TotalNoLeft_Value
            ,TextView_InterestReceived_Value
            ,TextView_Settlement_Value


            ,TextView_FDAmount
            ,TextView_Rate
            ,TextView_FDCompounding
            ,TextView_Time
            ,TextView_TotalInterest
            ,TextView_TotalAmount
            ,TextView_FirstFDDate
            ,TextView_LastFDDate
            ,TextView_TotalNoFD
            ,TextView_TotalNoFDPaid
            ,TextView_TotalNoLeft
            ,TextView_InterestReceived
            ,TextView_Settlement
            ,TextView_TotalNoFDText,TextView_TotalNoFDPaidText,TextView_TotalNoLeftText;
    private ActionBar actionBar;

    /**
     * Carries the record id between screens under FD_PORTFOLIO_ID and sets the edit flag under
     * FD_PORTFOLIO_EDIT before the edit screen opens.
     */
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_DateTime dateTime = new DF_DateTime();
    private final DF_RuntimePermissions RuntimePermissions = new DF_RuntimePermissions();
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();

    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_FullScreen MyFullScreen = new DF_FullScreen();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Built in onCreate with the activity passed in; it formats amounts with a currency and
     * computes the deposit values used below.
     */
    private DF_Currency df_Currency;

    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only views, listeners, ads and fonts are set up here; the record itself is loaded in
        // onResume, so it is read again after returning from the edit screen.
        setContentView(R.layout.fd_display_portfolio);

        actionBar = getSupportActionBar();
        myContext = FD_DisplayPortfolio.this;
        df_Currency = new DF_Currency(FD_DisplayPortfolio.this);

        // The tracker is kept in a field because every button's analytics call passes it along.
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // ******  Set screen name
        mTracker.setScreenName("FD Display Portfolio");

        //********* ADMOB **********
        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL2(this);

        // All views are looked up once here, and the helpers below read and write only these
        // references.
        FAB_Close = (Button) findViewById(R.id.fab_ShowFDPortfolioClose);
        FAB_Edit = (Button) findViewById(R.id.fab_ShowFDPortfolioEdit);
        FAB_Delete = (Button) findViewById(R.id.fab_ShowFDPortfolioDelete);
        FAB_ScreenShot = (Button) findViewById(R.id.fab_ShowFDPortfolioScreenShot);

        TextView_FDAmount = (TextView) findViewById(R.id.FD_textViewFDAmount);
        TextView_Rate = (TextView) findViewById(R.id.FD_textViewRateOFInterest);
        TextView_FDCompounding = (TextView) findViewById(R.id.FD_textViewCompounding);
        TextView_Time = (TextView) findViewById(R.id.FD_textViewTime);
        TextView_TotalInterest = (TextView) findViewById(R.id.FD_textViewTotalInterest);
        TextView_TotalAmount = (TextView) findViewById(R.id.FD_textViewMaturityAmount);
        TextView_FirstFDDate = (TextView) findViewById(R.id.FD_textViewStartFDDate);
        TextView_LastFDDate = (TextView) findViewById(R.id.FD_textViewMaturityFDDate);
        TextView_TotalNoFD = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonths);
        TextView_TotalNoFDPaid = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsCompleted);
        TextView_TotalNoLeft = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsLeft);
        TextView_TotalNoFDText = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsText);
        TextView_TotalNoFDPaidText = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsCompletedText);
        TextView_TotalNoLeftText = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsLeftText);
        TextView_InterestReceived = (TextView) findViewById(R.id.FD_textViewInterestReceived);
        TextView_Settlement = (TextView) findViewById(R.id.FD_textViewSettlementAmount);
        TextView_Title_Value = (TextView) findViewById(R.id.FD_textViewTitleValue);
        TextView_Name_Value = (TextView) findViewById(R.id.FD_textViewNameValue);
        TextView_FDAmount_Value = (TextView) findViewById(R.id.FD_textViewFDAmountValue);
        TextView_Rate_Value = (TextView) findViewById(R.id.FD_textViewRateOFInterestValue);
        TextView_FDCompounding_Value = (TextView) findViewById(R.id.FD_textViewCompoundingValue);
        TextView_Time_Value = (TextView) findViewById(R.id.FD_textViewTimeValue);
        TextView_TotalInterest_Value = (TextView) findViewById(R.id.FD_textViewTotalInterestValue);
        TextView_TotalAmount_Value = (TextView) findViewById(R.id.FD_textViewMaturityAmountValue);
        TextView_FirstFDDate_Value = (TextView) findViewById(R.id.FD_textViewStartFDDateValue);
        TextView_LastFDDate_Value = (TextView) findViewById(R.id.FD_textViewMaturityFDDateValue);
        TextView_TotalNoFD_Value = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsValue);
        TextView_TotalNoFDPaid_Value = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsCompletedValue);
        TextView_TotalNoLeft_Value = (TextView) findViewById(R.id.FD_textViewTotalNoOfMonthsLeftValue);
        TextView_InterestReceived_Value = (TextView) findViewById(R.id.FD_textViewInterestReceivedValue);
        TextView_Settlement_Value = (TextView) findViewById(R.id.FD_textViewSettlementAmountValue);

        // Listeners are attached before any record is loaded; their handlers read the cursor and
        // the name view only when clicked, and by then onResume has filled them.
        FAB_EditMethod();
        FAB_DeleteMethod();
        FAB_CloseMethod();
        FAB_ScreenShotMethod();


        // **************** Change Font Family ******************************
        FormatLayout();


    }

    @Override
    protected void onResume()
    {
        // Loading here means the figures come back from the database whenever the screen returns,
        // including after an edit, and the cursor closed in onPause is reopened. If no id was
        // stored, the lookup uses 0.
        super.onResume();

        MyFullScreen.FullScreen(FD_DisplayPortfolio.this, actionBar);

        // *********** Set Values on the Display Screen *************
        showMorePortfolio(mySharedPref.getPref(this,"FD_PORTFOLIO_ID",0));


    }

    @Override
    public void onBackPressed()
    {
        // Counted before finishing, in the same way every button on this screen counts its taps.
        MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
        finish();
    }

    @Override
    public void onDestroy()
    {
        // The pair was already closed in onPause, which runs before onDestroy, so this closes it a
        // second time.
        res.close();
        myDb.close();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Pairs with the reopening in onResume; after this point the cursor must not be read until
        // the screen resumes.
        res.close();
        myDb.close();
        super.onPause();
    }

    private boolean Check_Storage_Permissions()
    {
        // When permission is missing it asks for it and returns false, so the current screenshot
        // attempt stops and the user has to tap again after granting it.
        if(!RuntimePermissions.Check_ExternalStorage(this))
        {
            RuntimePermissions.ExternalStorage(this,FD_DisplayPortfolio.this);
            return false;
        }
        return true;
    }


    // ****************************************************************************************************
    // **************************** FAB - ScreenShot Button Method ******************************************
    // ****************************************************************************************************
    private void FAB_ScreenShotMethod()
    {
        FAB_ScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ******** Analytics of Every Button ----
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"DISPLAY_PORTFOLIO_ACTIVITY","FD","TAKE_SCREENSHOT");

                MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(FD_DisplayPortfolio.this);

                // The capture and the save dialog both happen in takeScreenshot, after the
                // analytics and ad calls.
                takeScreenshot();

            }
        });
    }

    // ****************************************************************************************************
    // ******************************************** FAB - Edit Button Method *********************************
    // ****************************************************************************************************
    private void FAB_EditMethod()
    {
        FAB_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ******** Analytics of Every Button ----
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"DISPLAY_PORTFOLIO_ACTIVITY","FD","EDIT");

                MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(FD_DisplayPortfolio.this);


                // The flag is set before FD_Add_NewPortfolio starts, and the id under
                // FD_PORTFOLIO_ID is left unchanged. This activity is not finished, so onResume
                // reloads the record when the user comes back.
                mySharedPref.setPref(FD_DisplayPortfolio.this,"FD_PORTFOLIO_EDIT",true);

                Intent intent = new Intent(FD_DisplayPortfolio.this, FD_Add_NewPortfolio.class);
                startActivity(intent);
            }
        });
    }

    // ****************************************************************************************************
    // ******************************************** FAB - Close Button ************************************
    // ****************************************************************************************************
    private void FAB_CloseMethod()
    {
        FAB_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ******** Analytics of Every Button ----
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"DISPLAY_PORTFOLIO_ACTIVITY","FD","BACK");

                MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(FD_DisplayPortfolio.this);
                // Closing needs no cleanup here, because onPause and onDestroy release the cursor
                // and helper.
                finish();
            }
        });
    }

    //****************************************************************************************************
    //******************************************** FAB - Delete Button Method ****************************
    //****************************************************************************************************
    private void FAB_DeleteMethod()
    {
        FAB_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ******** Analytics of Every Button ----
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"DISPLAY_PORTFOLIO_ACTIVITY","FD","DELETE");

                MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(FD_DisplayPortfolio.this);

                // The message begins with the name read from the on-screen view, so it names the
                // record currently shown.
                MyDialog.NewDialog(myContext, "DELETE", getNameS()+ " You are about to Delete Existing FD From your Portfolio. It will be Permanently Deleted.");
                // MyDialog supplies the view and the two buttons after NewDialog; the listeners
                // below are bound to the buttons of the dialog just built.
                final AlertDialog alertDialog = new AlertDialog.Builder(FD_DisplayPortfolio.this).setView(MyDialog.DialogView).show();

                // ****** Button Positive Method *********************
                MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                    // Deletes the record whose id is stored under FD_PORTFOLIO_ID, the same id
                    // used to load it, then closes the dialog and this screen so the removed
                    // record is not shown again.
                    @Override
                    public void onClick(View v) {
                        // ******** Full Screen Ad  ------------------------------------
                        MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                        // ******** Full Screen Ad  ------------------------------------

                        myDb.deleteRecordPortfolioFD(mySharedPref.getPref(FD_DisplayPortfolio.this,"FD_PORTFOLIO_ID",0));
                        // cancel also fires the cancel listener below, which restores full screen
                        // just before the activity finishes.
                        alertDialog.cancel();
                        finish();
                    }
                });

                // ****** Button Negative Method *********************
                MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // ******** Full Screen Ad  ------------------------------------
                        MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                        // ******** Full Screen Ad  ------------------------------------

                        alertDialog.cancel();
                    }
                });

                // Both buttons close the dialog through cancel, so this one listener restores full
                // screen after either choice, and also after a back press or an outside tap.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MyFullScreen.FullScreen(FD_DisplayPortfolio.this, actionBar);
                    }
                });

            }
        });
    }


    // *****************************************************************************************
    // *****************************************************************************************
    // ************************** See FD Portfolio Details Function *****************************
    // *****************************************************************************************
    // *****************************************************************************************
    private void showMorePortfolio (Integer ID)
    {
        // A new helper and cursor are made on every call because onPause closed the previous pair.
        myDb = new SaveDbOpenHelper(this);
        res = myDb.getRecordPortfolioFD(ID);

        // Only the first row is read, and the helpers below expect the cursor to stay on it. When
        // the id matches no row, moveToFirst returns false and the column reads below have no row
        // to read.
        res.moveToFirst();

        // Columns as used throughout: 1 name, 2 and 3 title parts, 4 deposit amount, 5 rate, 6
        // compounding code, 7 term, 8 term unit, 9 start date, 11 maturity amount.
        TextView_Title_Value.setText(res.getString(2) + "-" + res.getString(3));  //set title
        TextView_Name_Value.setText(res.getString(1));  //set Name
        setFDAmount(res.getString(4));//set FD Amount
        TextView_Rate_Value.setText(res.getString(5) + " %"); //set Rate
        setTime();  //set Time
        setCompounding(res.getInt(6)); //set Compounding
        // Total interest is the stored maturity amount minus the deposit; for example 11000 -
        // 10000 gives 1000, which setTotalInterest then formats with the currency.
        setTotalInterest(V_CON.S_Format_D(V_CON.D_S(res.getString(11)) - V_CON.D_S(res.getString(4))));  //set Total Interest
        setTotalAmount(V_CON.S_Format_D(V_CON.D_S(res.getString(11))));  //set Total Amount
        TextView_FirstFDDate_Value.setText(StartingDate());  //set First FD Date
        TextView_LastFDDate_Value.setText(MaturityDate());  //set Last FD Date
        // TotalMonths also switches the labels to days or months; its value must be in place
        // before the completed count, because MonthsLeft later parses both views.
        TextView_TotalNoFD_Value.setText(TotalMonths()); //set Total FD Months
        // For a term in days, the elapsed days are capped at the term. Column 7 holds months, so
        // 0.0986... gives Days = 2.999...; once 3 or more days have passed, the formatted term is
        // shown instead of the elapsed count.
        if (res.getInt(8) == 2)
        {
            Double Days = ((V_CON.D_S(res.getString(7))/12) * 365);
            if(V_CON.I_S(MonthsCompleted()) >= Math.round(Days))
                TextView_TotalNoFDPaid_Value.setText(V_CON.S_Format_D(Days));
            else
                TextView_TotalNoFDPaid_Value.setText(MonthsCompleted());
        }
        else
        {
            // For a term in months, the elapsed months are capped at the stored term; for example
            // 14 elapsed months on a 12-month term shows 12.
            if (V_CON.I_S(MonthsCompleted()) >= V_CON.I_S(res.getString(7)))
                TextView_TotalNoFDPaid_Value.setText(res.getString(7));
            else
                TextView_TotalNoFDPaid_Value.setText(MonthsCompleted()); //set Months Completed
        }

        // These three read the count views set above, so they must come after the completed count;
        // the interest and settlement use the capped value.
        TextView_TotalNoLeft_Value.setText(MonthsLeft()); //set Months Left
        TextView_InterestReceived_Value.setText(InterestReceived());  //set Interest Received
        TextView_Settlement_Value.setText(FinalSettlement());  //set Settlement Amount
    }

    // *********** This Function is to GET the Maturity Date *******************
    private String MaturityDate()
    {
        String LastFDDate;
        if (res.getInt(8) == 2)
        {
            Double Days = V_CON.D_S(res.getString(7));
            // The day count is rounded before it is added, so the stored months give back the days
            // entered: 3 days are stored as 0.0986... months, which gives 2.999... and then 3.
            LastFDDate = (dateTime.addDaysTODate(res.getString(9),(int) Math.round((Days/12) * 365), "F"));
        }
        else
        {
            // A term in months adds column 7 to the start date as an integer count of months.
            LastFDDate = (dateTime.addMonthsTODate(res.getString(9), (res.getInt(7)), "F"));
        }

        // Adding zero months leaves the date unchanged and only produces it again with the CF
        // option instead of F; StartingDate does the same for the start date.
        return dateTime.addMonthsTODate(LastFDDate,0, "CF");
    }

    // *********** This Function is to GET the Starting Date *******************
    private String StartingDate()
    {
        return dateTime.addMonthsTODate(res.getString(9),0, "CF");
    }

    // *********** This Function is to GET Total Months or Days and set the labels *******************
    private String TotalMonths()
    {
        String Months;
        // For a term in days, column 7 is turned back into days as (months / 12) * 365; for
        // example 0.0986... gives about 3, formatted by S_Format_D, and the labels switch to day
        // wording at the same time.
        if (res.getInt(8) == 2)
        {
            Months = V_CON.S_Format_D((V_CON.D_S(res.getString(7))/12) * 365);
            TextView_TotalNoFD.setText("Total Days");
            TextView_TotalNoFDPaid.setText("Completed");
            TextView_TotalNoLeft.setText("Days Left");
            TextView_TotalNoFDText.setText("*Total Days");
            TextView_TotalNoFDPaidText.setText("*Days Completed");
            TextView_TotalNoLeftText.setText("*Days Left");
        }
        else
        {
            // A term in months is shown exactly as stored, and the labels switch to month wording.
            Months = res.getString(7); //set Months
            TextView_TotalNoFD.setText("Total Months");
            TextView_TotalNoFDPaid.setText("Completed");
            TextView_TotalNoLeft.setText("Months Left");
            TextView_TotalNoFDText.setText("*Total Month's");
            TextView_TotalNoFDPaidText.setText("*Month's Completed");
            TextView_TotalNoLeftText.setText("*Month's Left");
        }
        return Months;
    }

    // *********** This Function is to GET Months or Days Completed *******************
    private String MonthsCompleted()
    {
        // For days, the count comes from daysBetweenDates on the start date, parsed to an integer
        // and turned back into text.
        if (res.getInt(8) == 2)
        {
            Integer Days = V_CON.I_S(dateTime.daysBetweenDates(res.getString(9)));
            return V_CON.S_I(Days);
        }
        else
        {
            // One is taken off the month count from monthsBetweenDates, so a result of 1 shows as
            // 0 months completed.
            Integer Months = V_CON.I_S(dateTime.monthsBetweenDates(res.getString(9))) -1;
            return V_CON.S_I(Months);
        }
    }

    // *********** This Function is to GET Months or Days Left *******************
    private String MonthsLeft()
    {
        if (res.getInt(8) == 2)
        {
            // For days, the count is the total minus the completed value, both parsed from the
            // views' text rather than recomputed.
            return V_CON.S_I(V_CON.I_S(TextView_TotalNoFD_Value.getText().toString()) - V_CON.I_S(TextView_TotalNoFDPaid_Value.getText().toString()));
        }
        else
        {
            // In the last month, when completed equals total minus one, the remaining time is
            // shown in days up to the maturity date instead. For example, a 12-month term with 11
            // months completed shows the day count for start plus 12 months.
            if (V_CON.I_S(TextView_TotalNoFDPaid_Value.getText().toString()) == (V_CON.I_S(TextView_TotalNoFD_Value.getText().toString()) - 1))
            {
                // The first character of the daysBetweenDates text is dropped before parsing; the
                // same text is computed again for the label, with Day for exactly one and Days
                // otherwise.
                Integer Days = V_CON.I_S(dateTime.daysBetweenDates(dateTime.addMonthsTODate(res.getString(9), V_CON.I_S(TextView_TotalNoFD_Value.getText().toString()), "F")).substring(1));
                if(Days ==1)
                    return (dateTime.daysBetweenDates(dateTime.addMonthsTODate(res.getString(9), V_CON.I_S(TextView_TotalNoFD_Value.getText().toString()), "F")).substring(1)) + " Day";
                else
                    return (dateTime.daysBetweenDates(dateTime.addMonthsTODate(res.getString(9), V_CON.I_S(TextView_TotalNoFD_Value.getText().toString()), "F")).substring(1)) + " Days";
            }

            // Otherwise the whole months left are shown; for example 12 - 4 = 8, and once the cap
            // has set completed to the term the result is 0.
            return V_CON.S_I(V_CON.I_S(TextView_TotalNoFD_Value.getText().toString()) - V_CON.I_S(TextView_TotalNoFDPaid_Value.getText().toString()));
        }
    }

    // *********** This Function is to GET the Settlement Amount *******************
    private String FinalSettlement()
    {
        Double FinalSettlement;
        // The value at this point in the term: CalculateFD_Portfolio receives the rate, the
        // elapsed time in years, the deposit and the compounding code. Elapsed years come from the
        // completed view, for example 90 days / 365 ≈ 0.247 or 6 months / 12 = 0.5.
        if (res.getInt(8) == 2)
        {
            FinalSettlement = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(res.getString(5)),
                    ((V_CON.D_S(TextView_TotalNoFDPaid_Value.getText().toString())) / 365), V_CON.D_S(res.getString(4)), res.getInt(6)));
        }
        else
        {
            FinalSettlement = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(res.getString(5)),
                    ((V_CON.D_S(TextView_TotalNoFDPaid_Value.getText().toString())) / 12), V_CON.D_S(res.getString(4)), res.getInt(6)));
        }
        // The computed text is parsed to a double and formatted again with S_Format_D before the
        // currency is added.
        return df_Currency.AddCurrency(V_CON.S_Format_D(FinalSettlement), "SN");
    }

    // *********** This Function is to GET the Interest Received *******************
    private String InterestReceived()
    {
        Double MaturityAmountReceived;
        // Runs the same calculation as FinalSettlement, with the same elapsed years taken from the
        // completed view.
        if (res.getInt(8) == 2)
        {
            MaturityAmountReceived = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(res.getString(5)),
                    ((V_CON.D_S(TextView_TotalNoFDPaid_Value.getText().toString())) / 365), V_CON.D_S(res.getString(4)), res.getInt(6)));
        }
        else
        {
            MaturityAmountReceived = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(res.getString(5)),
                    ((V_CON.D_S(TextView_TotalNoFDPaid_Value.getText().toString())) / 12), V_CON.D_S(res.getString(4)), res.getInt(6)));
        }

        // Interest so far is that value minus the deposit; for example 10500 - 10000 gives 500.
        Double FinalInterest = MaturityAmountReceived - V_CON.D_S(res.getString(4));
        return df_Currency.AddCurrency(V_CON.S_Format_D(FinalInterest), "SN");

    }

    // *********** Functions to Format numbers *******************
    private void setFDAmount(String text)
    {
        // Each of these setters passes the raw amount text through AddCurrency with the SN option
        // before showing it; the text comes either straight from the cursor or from S_Format_D.
        text = df_Currency.AddCurrency(text, "SN");
        TextView_FDAmount_Value.setText(text);
    }

    private void setTotalAmount(String text)
    {
        text = df_Currency.AddCurrency(text, "SN");
        TextView_TotalAmount_Value.setText(text);
    }

    private void setTotalInterest(String text)
    {
        text = df_Currency.AddCurrency(text, "SN");
        TextView_TotalInterest_Value.setText(text);
    }

    // *********** Function to sort between Months and Days ******************
    private void setTime()
    {
        // Builds the term text: days from (months / 12) * 365, or months with singular and plural
        // forms, or whole years for longer terms that pass OddEven_Portfolio.
        String Time;
        Integer intTime;

        // Check whether it is Days or Months
        if (res.getInt(8) == 2)
        {
            Double Days = V_CON.D_S(res.getString(7));
            // For example, 0.0986... stored months shows as about 3 followed by " Days".
            Time = V_CON.S_Format_D((Days/12) * 365) + " Days";
        }
        else
        {
            intTime = V_CON.I_S(res.getString(7));
            // Terms under a year stay in months: 1 gives "1 Month" and 6 gives "6 Month's".
            if (intTime < 12)
            {
                if (intTime == 1)
                    Time = intTime + " Month";
                else
                    Time = intTime + " Month's";
            }
            else
            {
                // intTime / 12 is integer division, so any months beyond whole years are dropped
                // from the text; 24 gives "2 Year's" and 12 gives "1 Year".
                if (df_Currency.OddEven_Portfolio(intTime))
                {
                    // *********** Set as Years because Months is Even **************
                    if (intTime / 12 == 1)
                        Time = String.valueOf(intTime / 12) + " Year";
                    else
                        Time = String.valueOf(intTime / 12) + " Year's";
                }
                else
                {
                    Time = intTime + " Month's";
                }
            }
        }
        TextView_Time_Value.setText(Time);
    }

    private void setCompounding(Integer value)
    {
        // Codes 0 to 3 each map to a frequency; any other code matches no case and leaves the view
        // empty.
        String compounding = "";
        switch (value)
        {
            case 0:         compounding = "Annually";
                            break;
            case 1:         compounding = "Half Yearly";
                            break;
            case 2:         compounding = "Monthly";
                            break;
            case 3:         compounding = "Quarterly";
                            break;
        }
        TextView_FDCompounding_Value.setText(compounding);
    }



    // *****************************************************************************************
    // *****************************************************************************************
    // ************************** Take The Screen Shot of the Screen ***************************
    // *****************************************************************************************
    // *****************************************************************************************

    private void takeScreenshot()
    {
        // Without permission only a toast appears; the request itself was already made inside
        // Check_Storage_Permissions.
        if(Check_Storage_Permissions())
        {
            // The capture happens before the confirmation dialog is built, so the dialog is not in
            // the image; the bitmap is taken from the drawing cache while the cache is enabled,
            // and then the cache is switched off.
            View mainLayout = getWindow().getDecorView().findViewById(R.id.LinearLayout_Main);
            mainLayout.setDrawingCacheEnabled(true);
            final Bitmap bmp = Bitmap.createBitmap(mainLayout.getDrawingCache());
            mainLayout.setDrawingCacheEnabled(false);


            // ****** DIALOG **********************
            MyDialog.NewDialog(myContext, "SAVE", "You are about to Save ScreenShot of your FD Details. It will be Accessible from Menu MyScreenShots.");
            final AlertDialog alertDialog = new AlertDialog.Builder(FD_DisplayPortfolio.this).setView(MyDialog.DialogView).show();

            // ****** Button Positive Method *********************
            MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ******** Full Screen Ad  ------------------------------------
                    MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                    // ******** Full Screen Ad  ------------------------------------

                    // SAVE THE SCREEN SHOT ON THE PHONE SCREEN ******
                    if (DocFile.isExternalStorageWritable()) //Check whether External Storage is available on your Phone
                    {
                        try {
                            // The two folder levels are created one at a time with mkdir; if
                            // either one is missing afterwards, opening the stream throws and the
                            // catch shows ScreenShot Not Saved.
                            File RootDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "MoneyMatters");
                            if (!RootDirectory.exists())
                                RootDirectory.mkdir();

                            File AppDirectory = new File(RootDirectory.getAbsolutePath() + File.separator + "FD ScreenShots");
                            if (!AppDirectory.exists())
                                AppDirectory.mkdir();

                            // The file name joins the shown name, title column 2, the current time
                            // in milliseconds and the amount with currency, for example
                            // Name_Title_1700000000000_amount.png; the time part keeps repeated
                            // shots of the same record apart.
                            FileOutputStream output = new FileOutputStream(new File(AppDirectory.getAbsolutePath(), getNameS() + "_" + res.getString(2) + "_"+ System.currentTimeMillis() + "_"+ df_Currency.AddCurrency(res.getString(4),"SN") +".png"));
                            try {
                                // compress reports a failed write by returning false, not by throwing.
                                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, output))
                                    throw new IOException("ScreenShot not written");
                                output.flush();
                            } finally {
                                // Closing in finally releases the stream even when compress fails
                                // and the IOException is thrown.
                                output.close();
                            }
                            // The toast is shown only once the file is written and closed.
                            Toast.makeText(FD_DisplayPortfolio.this, "ScreenShot Taken", Toast.LENGTH_LONG).show();
                        } catch (IOException error) {
                            // Any failure while creating, writing or closing the file ends up
                            // here, so only one of the two toasts is ever shown.
                            error.printStackTrace();
                            Toast.makeText(FD_DisplayPortfolio.this, "ScreenShot Not Saved", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(FD_DisplayPortfolio.this, "External Storage Not Available", Toast.LENGTH_LONG).show();
                    }
                    // Reached on success, on failure and when storage is missing alike, and it
                    // fires the cancel listener that restores full screen.
                    alertDialog.cancel();
                }
            });

            // ****** Button Negative Method *********************
            MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // ******** Full Screen Ad  ------------------------------------
                    MyTouchFeedback.Count_for_FullScreen_Ad(FD_DisplayPortfolio.this);
                    // ******** Full Screen Ad  ------------------------------------

                    alertDialog.cancel();
                }
            });

            // Both buttons end in cancel, so this listener restores full screen however the save
            // dialog is closed.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MyFullScreen.FullScreen(FD_DisplayPortfolio.this, actionBar);
                }
            });




        }
        else
        {
            // The permission request made in Check_Storage_Permissions is already under way, so
            // this toast only reports that nothing was saved.
            Toast.makeText(this, "No Storage Permissions", Toast.LENGTH_SHORT).show();
        }
    }

    // *****************************************************************************************
    // ************************* Function to Get Name of the Current Portfolio ******************
    // *****************************************************************************************

    private String getNameS()
    {
        // Reads the name from the view rather than the cursor, so it returns whatever
        // showMorePortfolio last set; the delete message and the screenshot file name both depend
        // on it.
        return TextView_Name_Value.getText().toString();
    }


    /**
     * Title, value and label views each get a fixed font number from DF_Fonts: one for the title,
     * one shared by all values and one shared by all labels.
     */
    private void FormatLayout()
    {
        // ********** Value fields *********************
        TextView_Title_Value.setTypeface(myFonts.Font(this, 3));
        TextView_Name_Value.setTypeface(myFonts.Font(this, 6));
        TextView_FDAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Rate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_FDCompounding_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Time_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalInterest_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_FirstFDDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_LastFDDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoFD_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoFDPaid_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoLeft_Value.setTypeface(myFonts.Font(this, 6));
        TextView_InterestReceived_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Settlement_Value.setTypeface(myFonts.Font(this, 6));


        // ********** Label fields *********************
        TextView_FDAmount.setTypeface(myFonts.Font(this, 8));
        TextView_Rate.setTypeface(myFonts.Font(this, 8));
        TextView_FDCompounding.setTypeface(myFonts.Font(this, 8));
        TextView_Time.setTypeface(myFonts.Font(this, 8));
        TextView_TotalInterest.setTypeface(myFonts.Font(this, 8));
        TextView_TotalAmount.setTypeface(myFonts.Font(this, 8));
        TextView_FirstFDDate.setTypeface(myFonts.Font(this, 8));
        TextView_LastFDDate.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoFD.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoFDPaid.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoLeft.setTypeface(myFonts.Font(this, 8));
        TextView_InterestReceived.setTypeface(myFonts.Font(this, 8));
        TextView_Settlement.setTypeface(myFonts.Font(this, 8));


    }

}
