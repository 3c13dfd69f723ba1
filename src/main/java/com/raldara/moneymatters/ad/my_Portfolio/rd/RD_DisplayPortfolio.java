/*
 * Shows one saved RD record, picked by the id stored under "RD_PORTFOLIO_ID" in shared
 * preferences, and fills its labels and derived amounts from a database cursor. showMorePortfolio
 * is the one path that reads the record: it reopens the helper and cursor, works out the paid
 * count, and then fills views in a set order, since later values are read back from views filled
 * earlier. Tapping the due panel flips a Paid/Not Paid flag, which then changes the paid count and
 * every amount built on it. The other buttons open the edit screen, delete the record after a
 * confirm dialog, or save a PNG of the screen to external storage. onPause closes the cursor and
 * helper, and onResume reopens them by calling showMorePortfolio again.
 */
package com.raldara.moneymatters.ad.my_Portfolio.rd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class RD_DisplayPortfolio extends AppCompatActivity {

    /**
     * Cursor over the current record's row, replaced on each showMorePortfolio call. Columns read
     * here: 1 name, 2 and 3 title parts, 4 instalment amount, 5 rate, 6 compounding code, 7
     * instalment count, 9 start date, 12 total amount.
     */
    private Cursor res = null;
    /*
    Global Class Variables
     */
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    private final DF_VariableConversion V_CON = new DF_VariableConversion();

    private DF_Currency df_Currency;
    private Context myContext;
    private SaveDbOpenHelper myDb;

    private final DF_DateTime dateTime = new DF_DateTime();

    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();

    private final DF_RuntimePermissions RuntimePermissions = new DF_RuntimePermissions();

    private final DF_Fonts myFonts = new DF_Fonts();

    private final DF_Dialog MyDialog = new DF_Dialog();

    private final DF_FullScreen MyFullScreen = new DF_FullScreen();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Tracker mTracker;

    /**
     * 1 means the current instalment counts as paid and 2 means it does not. With 2,
     * showMorePortfolio shows one fewer paid instalment. onResume sets it back to 1.
     */
    private Integer PaidUnpaid = 1;
    /**
     * Months completed since the start date. It is set in showMorePortfolio and compared with
     * totalRD in the due-panel click handler.
     */
    private Integer noOfRD_I;
    /**
     * Instalment count from column 7, refreshed on every showMorePortfolio call.
     */
    private Integer totalRD;

    /*
    Global Class Variables
     */

    private ActionBar actionBar;
    private LinearLayout LayoutDue;
    private Button FAB_Close, FAB_Edit, FAB_Delete, FAB_ScreenShot;
    private TextView TextView_RDAmount,
            TextView_Rate,
            TextView_RDCompounding,
            TextView_Time,
            TextView_TotalInterest,
            TextView_TotalAmount,
            TextView_FirstRDDate,
            TextView_LastRDDate,
            TextView_TotalNoRD,
            TextView_TotalNoRDPaid,
            TextView_TotalNoLeft,
            TextView_RDDueDate,
            TextView_AmountPaid,
            TextView_RemainingAmount,
            TextView_FinalSettlement;
    private TextView TextView_Title_Value,
            TextView_Name_Value,
            TextView_RDAmount_Value,
            TextView_Rate_Value,
            TextView_RDCompounding_Value,
            TextView_Time_Value,
            TextView_TotalInterest_Value,
            TextView_TotalAmount_Value,
            TextView_FirstRDDate_Value,
            TextView_LastRDDate_Value,
            TextView_TotalNoRD_Value,
            TextView_TotalNoRDPaid_Value,
            TextView_TotalNoLeft_Value,
            TextView_RDDueDate_Value,
            TextView_AmountPaid_Value,
            TextView_RemainingAmount_Value,
            TextView_FinalSettlement_Value,
            TextView_DuePaid_Value;

    /**
     * Views are bound first because showMorePortfolio writes to them and reads some of them back.
     * Listeners and fonts are set up after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rd_display_portfolio);

        actionBar = this.getSupportActionBar();

        myContext = this;

        df_Currency = new DF_Currency(this);

        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("RD Display Portfolio");

        My_AdMob.SMART_BANNER(myContext, this.findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL2(this);

        LayoutDue = (LinearLayout) findViewById(R.id.RD_myLayout_Due);
        FAB_Close = (Button) findViewById(R.id.fab_ShowRDPortfolioClose);
        FAB_Edit = (Button) findViewById(R.id.fab_ShowRDPortfolioEdit);
        FAB_Delete = (Button) findViewById(R.id.fab_ShowRDPortfolioDelete);
        FAB_ScreenShot = (Button) findViewById(R.id.fab_ShowRDPortfolioScreenShot);

        TextView_RDAmount = (TextView) findViewById(R.id.RD_textViewLoanAmount);
        TextView_Rate = (TextView) findViewById(R.id.RD_textViewRateOFInterest);
        TextView_RDCompounding = (TextView) findViewById(R.id.RD_textViewCompounding);
        TextView_Time = (TextView) findViewById(R.id.RD_textViewTime);
        TextView_TotalInterest = (TextView) findViewById(R.id.RD_textViewTotalInterest);
        TextView_TotalAmount = (TextView) findViewById(R.id.RD_textViewTotalAmount);
        TextView_FirstRDDate = (TextView) findViewById(R.id.RD_textViewFirstRDDate);
        TextView_LastRDDate = (TextView) findViewById(R.id.RD_textViewLastRDDate);
        TextView_TotalNoRD = (TextView) findViewById(R.id.RD_textViewTotalNoOfRD);
        TextView_TotalNoRDPaid = (TextView) findViewById(R.id.RD_textViewTotalNoOfRDPaid);
        TextView_TotalNoLeft = (TextView) findViewById(R.id.RD_textViewTotalNoOfRDLeft);
        TextView_RDDueDate = (TextView) findViewById(R.id.RD_textViewRDDueDate);
        TextView_AmountPaid = (TextView) findViewById(R.id.RD_textViewAmountPaid);
        TextView_RemainingAmount = (TextView) findViewById(R.id.RD_textViewRemainingAmount);
        TextView_FinalSettlement = (TextView) findViewById(R.id.RD_textViewFinalSettlementAmount);

        TextView_Title_Value = (TextView) findViewById(R.id.RD_textViewTitleValue);
        TextView_Name_Value = (TextView) findViewById(R.id.RD_textViewNameValue);

        TextView_RDAmount_Value = (TextView) findViewById(R.id.RD_textViewLoanAmountValue);
        TextView_Rate_Value = (TextView) findViewById(R.id.RD_textViewRateOFInterestValue);
        TextView_RDCompounding_Value = (TextView) findViewById(R.id.RD_textViewCompoundingValue);
        TextView_Time_Value = (TextView) findViewById(R.id.RD_textViewTimeValue);
        TextView_TotalInterest_Value = (TextView) findViewById(R.id.RD_textViewTotalInterestValue);
        TextView_TotalAmount_Value = (TextView) findViewById(R.id.RD_textViewTotalAmountValue);
        TextView_FirstRDDate_Value = (TextView) findViewById(R.id.RD_textViewFirstRDDateValue);
        TextView_LastRDDate_Value = (TextView) findViewById(R.id.RD_textViewLastRDDateValue);
        TextView_TotalNoRD_Value = (TextView) findViewById(R.id.RD_textViewTotalNoOfRDValue);
        TextView_TotalNoRDPaid_Value = (TextView) findViewById(R.id.RD_textViewTotalNoOfRDPaidValue);
        TextView_TotalNoLeft_Value = (TextView) findViewById(R.id.RD_textViewTotalNoOfRDLeftValue);
        TextView_RDDueDate_Value = (TextView) findViewById(R.id.RD_textViewRDDueDateValue);
        TextView_AmountPaid_Value = (TextView) findViewById(R.id.RD_textViewAmountPaidValue);
        TextView_RemainingAmount_Value = (TextView) findViewById(R.id.RD_textViewRemainingAmountValue);
        TextView_FinalSettlement_Value = (TextView) findViewById(R.id.RD_textViewFinalSettlementAmountValue);

        TextView_DuePaid_Value = (TextView) findViewById(R.id.RD_textViewRDDueStatusValue);

        // The stored id defaults to 0 when none is saved. onResume runs after onCreate and loads
        // the record again.
        showMorePortfolio(mySharedPref.getPref(RD_DisplayPortfolio.this, "RD_PORTFOLIO_ID", 0));

        FAB_EditMethod();
        FAB_DeleteMethod();
        FAB_CloseMethod();
        FAB_ScreenShotMethod();
        LinearLayoutDue();

        FormatLayout();

    }

    /**
     * Each time the screen comes back, for example after the edit screen, the toggle resets to
     * Paid and the record is read again. This is needed because onPause closed the cursor and
     * helper, and because an edit may have changed the row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PaidUnpaid = 1;

        LayoutDue.setBackgroundColor(ContextCompat.getColor(RD_DisplayPortfolio.this, R.color.color_Green4000));
        TextView_DuePaid_Value.setText("Paid");


        // Full-screen mode is applied again on resume, because leaving the activity can bring the
        // system bars back.
        MyFullScreen.FullScreen(RD_DisplayPortfolio.this, actionBar);
        showMorePortfolio(mySharedPref.getPref(RD_DisplayPortfolio.this, "RD_PORTFOLIO_ID", 0));
    }


    @Override
    public void onBackPressed() {

        MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
        finish();
    }

    /**
     * Releases the cursor and helper before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        res.close();
        myDb.close();

        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Closes the cursor and helper whenever the activity leaves the foreground. Any code that
     * reads res must run while the activity is resumed, after onResume has reopened them.
     */
    @Override
    public void onPause() {
        res.close();
        myDb.close();

        super.onPause();
    }


    /**
     * Returns true only when storage permission is already granted. Otherwise it fires the
     * permission request and returns false right away, without waiting for the answer, so the user
     * must tap again once it is granted.
     */
    private boolean Check_Storage_Permissions() {
        if (!RuntimePermissions.Check_ExternalStorage(RD_DisplayPortfolio.this)) {
            RuntimePermissions.ExternalStorage(RD_DisplayPortfolio.this, RD_DisplayPortfolio.this);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Sets up the due panel as a Paid/Not Paid toggle. The colour, the label text and PaidUnpaid
     * are always changed together, and the label text is what the next tap checks.
     */
    private void LinearLayoutDue() {

        MyFullScreen.FullScreen(RD_DisplayPortfolio.this, actionBar);

        LayoutDue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "DISPLAY_PORTFOLIO_ACTIVITY", "RD", "PAID");
                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(RD_DisplayPortfolio.this);

                // Once the months completed pass the instalment count, the toggle is held at Paid.
                // For example, with totalRD 12: noOfRD_I 13 stays Paid, while noOfRD_I 12 still
                // flips to Not Paid, and then showMorePortfolio shows 11 paid and a due date
                // instead of "RD Closed".
                if (noOfRD_I >= (totalRD + 1)) {
                    if (TextView_DuePaid_Value.getText().equals("Paid")) {
                        PaidUnpaid = 1;
                    } else {
                        PaidUnpaid = 1;
                        TextView_DuePaid_Value.setText("Paid");
                        LayoutDue.setBackgroundColor(ContextCompat.getColor(RD_DisplayPortfolio.this, R.color.color_Green4000));
                    }
                    // Reloads the record so the paid count and the amounts derived from it follow
                    // the toggle.
                    showMorePortfolio(mySharedPref.getPref(RD_DisplayPortfolio.this, "RD_PORTFOLIO_ID", 0));

                } else {
                    // Flips the state. Paid becomes Not Paid with a red panel and PaidUnpaid 2,
                    // and anything else goes back to Paid with a green panel and PaidUnpaid 1.
                    if (TextView_DuePaid_Value.getText().equals("Paid")) {

                        TextView_DuePaid_Value.setText("Not Paid");
                        PaidUnpaid = 2;
                        LayoutDue.setBackgroundColor(ContextCompat.getColor(RD_DisplayPortfolio.this, R.color.color_Red300));
                    } else {
                        PaidUnpaid = 1;
                        TextView_DuePaid_Value.setText("Paid");
                        LayoutDue.setBackgroundColor(ContextCompat.getColor(RD_DisplayPortfolio.this, R.color.color_Green4000));
                    }
                    showMorePortfolio(mySharedPref.getPref(RD_DisplayPortfolio.this, "RD_PORTFOLIO_ID", 0));

                }

            }
        });
    }


    private void FAB_ScreenShotMethod() {
        FAB_ScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "DISPLAY_PORTFOLIO_ACTIVITY", "RD", "TAKE_SCREENSHOT");
                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(RD_DisplayPortfolio.this);
                takeScreenshot();

            }
        });
    }


    /**
     * Sets the RD_PORTFOLIO_EDIT flag before it starts RD_Add_NewPortfolio. This activity stays
     * underneath, so onResume reloads the record when the user comes back.
     */
    private void FAB_EditMethod() {
        FAB_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "DISPLAY_PORTFOLIO_ACTIVITY", "RD", "EDIT");
                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(RD_DisplayPortfolio.this);

                mySharedPref.setPref(RD_DisplayPortfolio.this, "RD_PORTFOLIO_EDIT", true);
                Intent intent = new Intent(RD_DisplayPortfolio.this, RD_Add_NewPortfolio.class);
                startActivity(intent);
            }
        });
    }


    private void FAB_CloseMethod() {
        FAB_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "DISPLAY_PORTFOLIO_ACTIVITY", "RD", "BACK");
                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(RD_DisplayPortfolio.this);

                finish();
            }
        });
    }

    /**
     * Opens a confirm dialog. Only the agree button deletes the record with the stored id and then
     * closes this screen. Disagree just cancels, and any cancel puts full-screen mode back.
     */
    private void FAB_DeleteMethod() {
        FAB_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "DISPLAY_PORTFOLIO_ACTIVITY", "RD", "DELETE");
                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(RD_DisplayPortfolio.this);

                MyDialog.NewDialog(myContext,
                        "DELETE",
                        getNameS() + " You are about to Delete Existing RD From your Portfolio. It will be Permanently Deleted.");
                // The dialog content is the view that NewDialog has just built. Its buttons are
                // the shared MyDialog fields, so listeners must be attached after NewDialog, as
                // they are here.
                final AlertDialog alertDialog = new AlertDialog.Builder(RD_DisplayPortfolio.this).setView(MyDialog.DialogView).show();

                MyDialog.Button_AgreeDialog.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                                myDb.deleteRecordPortfolioRD(mySharedPref.getPref(RD_DisplayPortfolio.this, "RD_PORTFOLIO_ID", 0));
                                alertDialog.cancel();
                                finish();
                            }
                        }
                );
                MyDialog.Button_DisagreeDialog.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                                alertDialog.cancel();
                            }
                        }
                );
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MyFullScreen.FullScreen(RD_DisplayPortfolio.this, actionBar);
                    }
                });
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity applies full-screen mode again.
        MyFullScreen.FullScreen(RD_DisplayPortfolio.this, actionBar);
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home button navigates up to the parent activity instead of just
            // finishing.
            case android.R.id.home:

                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * A new helper and cursor are opened on each call, and the ones they replace are closed first.
     * Steps that read values back from TextViews need those views set first, so the order of the
     * calls below matters.
     */
    private void showMorePortfolio(Integer ID) {
        // Closing the old cursor and helper first keeps repeated calls, from onResume and from the
        // due toggle, from leaving earlier ones open.
        if (res != null) {
            res.close();
        }
        if (myDb != null) {
            myDb.close();
        }
        myDb = new SaveDbOpenHelper(this);

        res = myDb.getRecordPortfolioRD(ID);
        // All reads below use this first row of the result for ID.
        res.moveToFirst();

        // The months completed since the start date become the paid count. The instalment count is
        // kept beside it for the due toggle.
        noOfRD_I = V_CON.I_S(MonthsCompleted());
        totalRD = V_CON.I_S(res.getString(7));

        // When the months completed reach the instalment count and the toggle is Paid, every
        // instalment shows as paid and the due date shows "RD Closed". For example, with 12
        // instalments after 14 months the screen shows 12 paid, not 14.
        if (V_CON.I_S(res.getString(7)) <= noOfRD_I && PaidUnpaid.equals(1)) {
            TextView_TotalNoRDPaid_Value.setText(res.getString(7));
            TextView_RDDueDate_Value.setText("RD Closed");

        } else {
            // Otherwise the paid count is the months completed, or one less when Not Paid. For
            // example, 5 months with Not Paid shows 4.
            if (PaidUnpaid.equals(1)) {
                TextView_TotalNoRDPaid_Value.setText(V_CON.S_I(noOfRD_I));
            } else {
                TextView_TotalNoRDPaid_Value.setText(V_CON.S_I((noOfRD_I - 1)));
            }
            TextView_RDDueDate_Value.setText(DueDate());
        }

        TextView_Title_Value.setText(res.getString(2) + "-" + res.getString(3));
        TextView_Name_Value.setText(res.getString(1));

        setRDAmount(res.getString(4));
        TextView_Rate_Value.setText(res.getString(5) + " %");
        setTime();
        setCompounding(res.getInt(6));
        // Total interest is the stored total amount minus the instalment times the count. For
        // example, 12800 - 1000 × 12 = 800.
        setTotalInterest(V_CON.S_Format_D((V_CON.D_S(res.getString(12)) - (V_CON.D_S(res.getString(4)) * V_CON.D_S(res.getString(7))))));
        setTotalAmount(V_CON.S_Format_D(V_CON.D_S(res.getString(12))));
        TextView_FirstRDDate_Value.setText(StartingDate());
        TextView_LastRDDate_Value.setText(MaturityDate());
        // TotalNoRD must be set before the next lines. MonthsLeft reads both count views,
        // AmountLeft calls MonthsLeft, and FinalSettlement reads both counts.
        TextView_TotalNoRD_Value.setText(TotalMonths());
        TextView_TotalNoLeft_Value.setText(MonthsLeft());
        TextView_AmountPaid_Value.setText(AmountPaid());
        TextView_RemainingAmount_Value.setText(AmountLeft());
        TextView_FinalSettlement_Value.setText(FinalSettlement());

    }

    /* Provides Date of RD Due */
    private String DueDate() {
        // Joins the "D" form of the start date, with 0 months added, to the current month using a
        // hyphen.
        return (dateTime.addMonthsTODate(res.getString(9), (0), "D") + "-" + dateTime.CurrentMonth());
    }

    /* Provides Date of RD Maturity */
    private String MaturityDate() {
        // The start date in column 9 moved forward by the instalment count in months, in the "CF"
        // format. StartingDate uses the same format with 0 months.
        return (dateTime.addMonthsTODate(res.getString(9), (res.getInt(7)), "CF"));
    }

    /* Provides Date of RD Start */
    private String StartingDate() {
        return (dateTime.addMonthsTODate(res.getString(9), (0), "CF"));
    }

    /* Provides Total Months */
    private String TotalMonths() {
        return (res.getString(7));
    }

    /* Provides Months completed */
    private String MonthsCompleted() {
        // Counts months from the start date in column 9 and passes the value through an integer
        // before it is returned as text.
        Integer months = V_CON.I_S(dateTime.monthsBetweenDates(res.getString(9)));

        return (V_CON.S_I(months));
    }

    /* Provides Months Left */
    private String MonthsLeft() {
        // Works from the view text, not the cursor, so it reflects the paid count after the
        // toggle. For example, 12 total - 4 paid = 8.
        return (V_CON.S_I(V_CON.I_S(TextView_TotalNoRD_Value.getText().toString()) - V_CON.I_S(TextView_TotalNoRDPaid_Value.getText().toString())));
    }


    /* Provides FinalSettlement */
    private String FinalSettlement() {
        // Compounding code 2, shown as "Monthly" by setCompounding, uses the loop in
        // CalculateRD_Monthly. Every other code goes to CalculateRD_Portfolio with the rate, the
        // paid count, the instalment and the code.
        Double FinalSettlement;

        if (res.getInt(6) == 2) {
            FinalSettlement = CalculateRD_Monthly();
        } else {
            FinalSettlement = V_CON.D_S(df_Currency.CalculateRD_Portfolio(V_CON.D_S(res.getString(5)), V_CON.D_S(TextView_TotalNoRDPaid_Value.getText().toString()), V_CON.D_S(res.getString(4)), res.getInt(6)));
        }

        // Both counts are parsed as Double and compared. When every instalment is paid, the
        // settlement shown is 0, whatever the calculation gave.
        if (Double.valueOf(TextView_TotalNoRD_Value.getText().toString()).equals(Double.valueOf(TextView_TotalNoRDPaid_Value.getText().toString()))) {
            FinalSettlement = 0.0;
        }

        return (df_Currency.AddCurrency(V_CON.S_Format_D(FinalSettlement), "SN"));
    }

    /* Provides Monthly RD Compounding Value for FV Calculation */
    private Double CalculateRD_Monthly() {

        // Starts at 0.0, so a paid count of 0 returns 0.0.
        Double TotalAmount = 0.0;

        for (Integer i = 0; i < V_CON.I_S(TextView_TotalNoRDPaid_Value.getText().toString()); i++) {
            // Each pass adds one instalment to the running total and passes it to
            // CalculateFD_Portfolio with the rate, 0.0833… (1/12) and code 2. The result becomes
            // the new total. For 2 paid, the first pass uses the instalment alone and the second
            // uses the instalment plus the first result.
            TotalAmount = V_CON.D_S(df_Currency.CalculateFD_Portfolio(V_CON.D_S(res.getString(5)), 0.08333333333333333, (V_CON.D_S(res.getString(4)) + TotalAmount), 2));
        }

        return (TotalAmount);
    }

    /* Add Amount Paid To Portfolio */
    private String AmountPaid() {
        // Paid count × instalment as Long, so large instalments do not overflow. For example,
        // 4 × 1000 = 4000.
        Long Paid = ((Long.valueOf(TextView_TotalNoRDPaid_Value.getText().toString())) * (Long.valueOf(res.getString(4))));
        // S_L turns the product into text before the currency is added in "SN" mode.
        return (df_Currency.AddCurrency(V_CON.S_L(Paid), "SN"));
    }


    /* Add Amount Left to Portfolio */
    private String AmountLeft() {
        // Months left × instalment as Long, like AmountPaid. For example, 8 × 1000 = 8000.
        Long Left = ((Long.valueOf(MonthsLeft())) * (Long.valueOf(res.getString(4))));
        return (df_Currency.AddCurrency(V_CON.S_L(Left), "SN"));
    }

    /* Add Compounding to Portfolio */
    private void setCompounding(Integer Compounding) {
        // Codes 0 to 3 map to labels, and any other code leaves the label empty.
        String comp = "";
        switch (Compounding) {
            case 0:
                comp = "Annually";
                break;
            case 1:
                comp = "Half Yearly";
                break;
            case 2:
                comp = "Monthly";
                break;
            case 3:
                comp = "Quarterly";
                break;
        }

        TextView_RDCompounding_Value.setText(comp);
    }

    /* Add Time to Portfolio */
    private void setTime() {
        Integer intTime = V_CON.I_S(res.getString(7));
        String Time;

        // Counts below 12 are shown in months, with the singular only for 1. For example, 1 gives
        // "1 Month" and 6 gives "6 Month's".
        if (intTime < 12) {
            if (intTime == 1) {
                Time = intTime + " Month";
            } else {
                Time = intTime + " Month's";
            }

        } else {
            // When OddEven_Portfolio accepts the count, it is shown in whole years (intTime / 12
            // with integer division, so 24 gives "2 Year's"). Otherwise it falls back to months.
            if (df_Currency.OddEven_Portfolio(intTime)) {
                if ((intTime / 12) == 1) {
                    Time = String.valueOf((intTime / 12)) + " Year";
                } else {
                    Time = String.valueOf((intTime / 12)) + " Year's";
                }
            } else {
                Time = (intTime + " Month's");
            }
        }
        TextView_Time_Value.setText(Time);
    }


    /* Taking ScreenShot of Activity*/
    private void takeScreenshot() {

        // The capture happens before the confirm dialog opens, so the saved image does not include
        // the dialog. The drawing cache is copied into a new bitmap before the cache is turned
        // off.
        if (Check_Storage_Permissions()) {
            View mainLayout = getWindow().getDecorView().findViewById(R.id.LinearLayout_Main);
            mainLayout.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(mainLayout.getDrawingCache());
            mainLayout.setDrawingCacheEnabled(false);


            MyDialog.NewDialog(myContext,
                    "SAVE",
                    "You are about to Save ScreenShot of your RD Details. It will be Accessible from Menu MyScreenShots.");
            final AlertDialog alertDialog = new AlertDialog.Builder(RD_DisplayPortfolio.this).setView(MyDialog.DialogView).show();
            MyDialog.Button_AgreeDialog.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                            if (DocFile.isExternalStorageWritable()) {
                                try {
                                    // Creates the folders "MoneyMatters" and then "RD ScreenShots"
                                    // under external storage if they are missing.
                                    File RootDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "MoneyMatters");
                                    if (!RootDirectory.exists()) {
                                        RootDirectory.mkdir();
                                    }
                                    File AppDirectory = new File(RootDirectory.getAbsolutePath() + File.separator + "RD ScreenShots");
                                    if (!AppDirectory.exists()) {
                                        AppDirectory.mkdir();
                                    }

                                    // The file name joins the shown name, title column 2, the
                                    // current time in milliseconds and the formatted instalment.
                                    // The time keeps repeated saves of the same record from
                                    // sharing a name.
                                    FileOutputStream output = new FileOutputStream(new File(AppDirectory.getAbsolutePath(), getNameS() + "_" + res.getString(2) + "_" + System.currentTimeMillis() + "_" + df_Currency.AddCurrency(res.getString(4), "SN") + ".png"));
                                    try {
                                        // compress reports a failed write by returning false, not
                                        // by throwing.
                                        if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, output)) { // PNG is a lossless format, the compression factor (100) is ignored
                                            throw new IOException("ScreenShot not written");
                                        }
                                        output.flush();
                                    } finally {
                                        // Runs even when compress fails, so the stream is closed
                                        // on every path.
                                        output.close();
                                    }
                                    // Shown only once the file is written and closed.
                                    Toast.makeText(RD_DisplayPortfolio.this, "ScreenShot Taken", Toast.LENGTH_LONG).show();

                                } catch (IOException e) {
                                    // Any write or close failure ends up here, including the one
                                    // thrown after a false compress.
                                    e.printStackTrace();
                                    Toast.makeText(RD_DisplayPortfolio.this, "ScreenShot Not Saved", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(RD_DisplayPortfolio.this, "External Storage Not Available", Toast.LENGTH_LONG).show();
                            }
                            // The dialog closes whatever the outcome of the save, which also
                            // restores full-screen mode through the cancel listener.
                            alertDialog.cancel();
                        }
                    }
            );

            MyDialog.Button_DisagreeDialog.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(RD_DisplayPortfolio.this);
                            alertDialog.cancel();
                        }
                    }
            );

            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MyFullScreen.FullScreen(RD_DisplayPortfolio.this, actionBar);
                }
            });
        } else {
            // The permission request has already been made by Check_Storage_Permissions at this
            // point, so only a notice is shown.
            Toast.makeText(RD_DisplayPortfolio.this, "No Storage Permissions", Toast.LENGTH_SHORT).show();
        }

    }


    /* Sets Total Interest */
    private void setTotalInterest(String text) {
        // The currency is added in "SN" mode, the same as the other amount setters.
        text = df_Currency.AddCurrency(text, "SN");
        TextView_TotalInterest_Value.setText(text);
    }

    /* Sets Total Amount */
    private void setTotalAmount(String text) {
        text = df_Currency.AddCurrency(text, "SN");
        TextView_TotalAmount_Value.setText(text);
    }

    /* Sets RD Amount */
    private void setRDAmount(String text) {
        text = df_Currency.AddCurrency(text, "SN");
        TextView_RDAmount_Value.setText(text);
    }

    /* Return Name as String */
    private String getNameS() {
        // Reads the name from the view, so it is only filled once showMorePortfolio has run. Both
        // the delete message and the screenshot file name use it.
        return (TextView_Name_Value.getText().toString());
    }


    private void FormatLayout() {

        // Value views use font 6 and label views use font 8. The title value view is not changed
        // here.
        TextView_Name_Value.setTypeface(myFonts.Font(this, 6));

        TextView_RDAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Rate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_RDCompounding_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Time_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalInterest_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_FirstRDDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_LastRDDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoRD_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoRDPaid_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoLeft_Value.setTypeface(myFonts.Font(this, 6));
        TextView_RDDueDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_AmountPaid_Value.setTypeface(myFonts.Font(this, 6));
        TextView_RemainingAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_FinalSettlement_Value.setTypeface(myFonts.Font(this, 6));

        TextView_RDAmount.setTypeface(myFonts.Font(this, 8));
        TextView_Rate.setTypeface(myFonts.Font(this, 8));
        TextView_RDCompounding.setTypeface(myFonts.Font(this, 8));
        TextView_Time.setTypeface(myFonts.Font(this, 8));
        TextView_TotalInterest.setTypeface(myFonts.Font(this, 8));
        TextView_TotalAmount.setTypeface(myFonts.Font(this, 8));
        TextView_FirstRDDate.setTypeface(myFonts.Font(this, 8));
        TextView_LastRDDate.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoRD.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoRDPaid.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoLeft.setTypeface(myFonts.Font(this, 8));
        TextView_RDDueDate.setTypeface(myFonts.Font(this, 8));
        TextView_AmountPaid.setTypeface(myFonts.Font(this, 8));
        TextView_RemainingAmount.setTypeface(myFonts.Font(this, 8));
        TextView_FinalSettlement.setTypeface(myFonts.Font(this, 8));

    }
}
