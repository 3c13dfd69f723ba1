/*
 * Shows one stored EMI loan, chosen by the id kept under the shared preference key
 * EMI_PORTFOLIO_ID. The user can mark the current due as paid or not paid, edit, delete, open the
 * EMI schedule or save a screenshot. showMorePortfolio opens the database helper and cursor again,
 * reads the record and fills every value view. Its helper methods read both the cursor and views
 * it has already filled, so the order of its steps matters. PaidUnpaid, noOfEmi_I and totalEmi are
 * shared between showMorePortfolio and the due toggle, and onPause closes the cursor and helper
 * that onResume reloads.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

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
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Each of the six click listeners set up from onCreate logs an analytics event and calls the two
 * ad helpers before doing its own work. Dialog cancels and touches call FullScreen again so the
 * screen stays full screen.
 */
public class EMI_DisplayPortfolio extends AppCompatActivity
{

    //setting Action Bar..
    private ActionBar actionBar;
    /**
     * Holds the activity itself, so the anonymous listeners can pass a Context where this would be
     * the listener.
     */
    private Context myContext;
    
    private Tracker mTracker;
    
    /**
     * Replaced on every showMorePortfolio call; deleteRecordPortfolioEMI in the delete dialog uses
     * whichever helper was opened last.
     */
    private SaveDbOpenHelper myDb;
    /**
     * Cursor over the displayed record; DueDate, MaturityDate, FinalSettlement and the other
     * helpers read its current row, so they work only after showMorePortfolio has moved it to the
     * first row.
     */
    private Cursor res = null;
    
    private TextView TextView_Title_Value;
    private TextView TextView_Name_Value;
    private TextView TextView_LoanAmount_Value;
    private TextView TextView_Rate_Value;
    private TextView TextView_EMI_Value;
    private TextView TextView_Time_Value;
    private TextView TextView_TotalInterest_Value;
    private TextView TextView_TotalAmount_Value;
    
    private TextView TextView_FirstEMIDate_Value;
    private TextView TextView_LastEMIDate_Value;
    private TextView TextView_TotalNoEMI_Value;
    private TextView TextView_TotalNoEMIPaid_Value;
    private TextView TextView_TotalNoLeft_Value;
    private TextView TextView_EMIDueDate_Value;
    private TextView TextView_AmountPaid_Value;
    private TextView TextView_RemainingAmount_Value;
    private TextView TextView_FinalSettlement_Value;
    private TextView TextView_DuePaid_Value;
    
    private TextView TextView_LoanAmount;
    private TextView TextView_Rate;
    private TextView TextView_EMI;
    private TextView TextView_Time;
    private TextView TextView_TotalInterest;
    private TextView TextView_TotalAmount;
    
    private TextView TextView_FirstEMIDate;
    private TextView TextView_LastEMIDate;
    private TextView TextView_TotalNoEMI;
    private TextView TextView_TotalNoEMIPaid;
    private TextView TextView_TotalNoLeft;
    private TextView TextView_EMIDueDate;
    private TextView TextView_AmountPaid;
    private TextView TextView_RemainingAmount;
    private TextView TextView_FinalSettlement;
    
    private LinearLayout LayoutDue;
    
    private Button FAB_Edit;
    private Button FAB_Delete;
    private Button FAB_Close;
    private Button FAB_EMISchedule;
    private Button FAB_ScreenShot;
    
    /**
     * 1 means the current due is shown as paid and 2 as not paid; when it is 2, showMorePortfolio
     * counts one EMI fewer as paid. onResume resets it to 1.
     */
    private Integer PaidUnpaid = 1;
    
    /**
     * Set by showMorePortfolio from MonthsCompleted and read by the due toggle to decide whether
     * toggling is allowed.
     */
    private Integer noOfEmi_I;
    /**
     * EMI count from column 7, set together with noOfEmi_I on each load.
     */
    private Integer totalEmi;
    
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_DateTime dateTime = new DF_DateTime();
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_RuntimePermissions RuntimePermissions = new DF_RuntimePermissions();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_FullScreen MyFullScreen = new DF_FullScreen();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Created in onCreate rather than at declaration because its constructor takes the activity.
     */
    private DF_Currency df_Currency;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emi_display_portfolio);

        //setting Action Bar..
        actionBar = getSupportActionBar();
        myContext = this;
        df_Currency = new DF_Currency(this);
        
        //Analytics Line...
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("EMI Display Portfolio");
    
        //Ads Line..
        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL2(this);
        
        //Fab...
        LayoutDue = (LinearLayout) findViewById(R.id.myLayout_Due);
        FAB_Close = (Button) findViewById(R.id.fab_ShowEMIPortfolioClose);
        FAB_Edit = (Button) findViewById(R.id.fab_ShowEMIPortfolioEdit);
        FAB_Delete = (Button) findViewById(R.id.fab_ShowEMIPortfolioDelete);
        FAB_EMISchedule = (Button) findViewById(R.id.fab_ShowEMIPortfolioSchedule);
        FAB_ScreenShot = (Button) findViewById(R.id.fab_ShowEMIPortfolioScreenShot);
        
        //TextView
        TextView_LoanAmount = (TextView) findViewById(R.id.EMI_textViewLoanAmount);
        TextView_Rate = (TextView) findViewById(R.id.EMI_textViewRateOFInterest);
        TextView_EMI = (TextView) findViewById(R.id.EMI_textViewEMI);
        TextView_Time = (TextView) findViewById(R.id.EMI_textViewTime);
        TextView_TotalInterest = (TextView) findViewById(R.id.EMI_textViewTotalInterest);
        TextView_TotalAmount = (TextView) findViewById(R.id.EMI_textViewTotalAmount);
    
        TextView_FirstEMIDate = (TextView) findViewById(R.id.EMI_textViewFirstEMIDate);
        TextView_LastEMIDate = (TextView) findViewById(R.id.EMI_textViewLastEMIDate);
        TextView_TotalNoEMI = (TextView) findViewById(R.id.EMI_textViewTotalNoOfEMI);
        TextView_TotalNoEMIPaid = (TextView) findViewById(R.id.EMI_textViewTotalNoOfEMIPaid);
        TextView_TotalNoLeft = (TextView) findViewById(R.id.EMI_textViewTotalNoOfEMILeft);
        TextView_EMIDueDate = (TextView) findViewById(R.id.EMI_textViewEMIDueDate);
        TextView_AmountPaid = (TextView) findViewById(R.id.EMI_textViewAmountPaid);
        TextView_RemainingAmount = (TextView) findViewById(R.id.EMI_textViewRemainingAmount);
        TextView_FinalSettlement = (TextView) findViewById(R.id.EMI_textViewFinalSettlementAmount);
        
        TextView_Title_Value = (TextView) findViewById(R.id.EMI_textViewTitleValue);
        TextView_Name_Value = (TextView) findViewById(R.id.EMI_textViewNameValue);
        TextView_LoanAmount_Value = (TextView) findViewById(R.id.EMI_textViewLoanAmountValue);
        TextView_Rate_Value = (TextView) findViewById(R.id.EMI_textViewRateOFInterestValue);
        TextView_EMI_Value = (TextView) findViewById(R.id.EMI_textViewEMIValue);
        TextView_Time_Value = (TextView) findViewById(R.id.EMI_textViewTimeValue);
        TextView_TotalInterest_Value = (TextView) findViewById(R.id.EMI_textViewTotalInterestValue);
        TextView_TotalAmount_Value = (TextView) findViewById(R.id.EMI_textViewTotalAmountValue);
        
        TextView_FirstEMIDate_Value = (TextView) findViewById(R.id.EMI_textViewFirstEMIDateValue);
        TextView_LastEMIDate_Value = (TextView) findViewById(R.id.EMI_textViewLastEMIDateValue);
        TextView_TotalNoEMI_Value = (TextView) findViewById(R.id.EMI_textViewTotalNoOfEMIValue);
        TextView_TotalNoEMIPaid_Value = (TextView) findViewById(R.id.EMI_textViewTotalNoOfEMIPaidValue);
        TextView_TotalNoLeft_Value = (TextView) findViewById(R.id.EMI_textViewTotalNoOfEMILeftValue);
        TextView_EMIDueDate_Value = (TextView) findViewById(R.id.EMI_textViewEMIDueDateValue);
        TextView_AmountPaid_Value = (TextView) findViewById(R.id.EMI_textViewAmountPaidValue);
        TextView_RemainingAmount_Value = (TextView) findViewById(R.id.EMI_textViewRemainingAmountValue);
        TextView_FinalSettlement_Value = (TextView) findViewById(R.id.EMI_textViewFinalSettlementAmountValue);
        TextView_DuePaid_Value = (TextView) findViewById(R.id.EMI_textViewEMIDueStatusValue);
        
        // First load of the record; onResume runs right after onCreate and loads it again with
        // PaidUnpaid reset to 1.
        showMorePortfolio(mySharedPref.getPref(this, "EMI_PORTFOLIO_ID",0));
        
        // The due toggle read noOfEmi_I and totalEmi, which the load above has just set.
        FAB_EmiScheduleMethod();
        FAB_EditMethod();
        FAB_DeleteMethod();
        FAB_CloseMethod();
        FAB_ScreenShotMethod();
        
        LinearLayoutDue();
        FormatLayout();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Coming back to this screen, including from the edit screen, always starts with the due
        // marked paid and green, then rereads the record so saved edits show up.
        PaidUnpaid = 1;
        LayoutDue.setBackgroundColor(ContextCompat.getColor(this, R.color.color_Green4000));
        TextView_DuePaid_Value.setText("Paid");
        
        MyFullScreen.FullScreen(this, actionBar);
        
        showMorePortfolio(mySharedPref.getPref(this, "EMI_PORTFOLIO_ID",0));
    
        
    }
    @Override
    public void onDestroy()
    {
        res.close();
        // Also closed in onPause; showMorePortfolio opens a new pair whenever the screen resumes.
        myDb.close();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
    @Override
    public void onBackPressed()
    {
        // Back does not call super; it counts the press for the full-screen ad and then finishes.
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
    }
    @Override
    public void onPause()
    {
        res.close();
        // onResume opens the helper and cursor again through showMorePortfolio, so nothing needs
        // to stay open while paused.
        myDb.close();
        super.onPause();
    }
    
    /**
     * The due row toggles between paid and not paid and then reloads the record, so the paid
     * count, due date, amounts and settlement follow the new state.
     */
    private void LinearLayoutDue()
    {
        MyFullScreen.FullScreen(this, actionBar);
        LayoutDue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    
                //Analytics Event.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "DISPLAY_PORTFOLIO_ACTIVITY",
                        "EMI",
                        "PAID");
    
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(EMI_DisplayPortfolio.this);
                // Toggling is allowed only while the completed months are at most the EMI count.
                // With 24 EMIs and 24 completed months it still toggles: paid shows 24 and Loan
                // Closed, not paid shows 23 and the due date. With 25 completed months it stays
                // paid.
                if (noOfEmi_I >= totalEmi + 1)
                {
                    //all EMIs are paid, so the due can only be shown as paid.
                    if (TextView_DuePaid_Value.getText().equals("Paid"))
                    {
                        PaidUnpaid = 1;
                        showMorePortfolio(mySharedPref.getPref(EMI_DisplayPortfolio.this, "EMI_PORTFOLIO_ID",0));
                    }
                    else
                    {
                        PaidUnpaid = 1;
                        TextView_DuePaid_Value.setText("Paid");
                        LayoutDue.setBackgroundColor(ContextCompat.getColor(EMI_DisplayPortfolio.this, R.color.color_Green4000));
                        showMorePortfolio(mySharedPref.getPref(EMI_DisplayPortfolio.this, "EMI_PORTFOLIO_ID",0));
                    }
                }
                else
                {
                    // Paid becomes Not Paid with state 2 and a red row; any other text returns to
                    // Paid with state 1 and a green row.
                    if (TextView_DuePaid_Value.getText().equals("Paid"))
                    {
                        TextView_DuePaid_Value.setText("Not Paid");
                        PaidUnpaid = 2;
                        LayoutDue.setBackgroundColor(ContextCompat.getColor(EMI_DisplayPortfolio.this, R.color.color_Red3000));
                        showMorePortfolio(mySharedPref.getPref(EMI_DisplayPortfolio.this, "EMI_PORTFOLIO_ID",0));
                    }
                    else
                    {
                        PaidUnpaid = 1;
                        TextView_DuePaid_Value.setText("Paid");
                        LayoutDue.setBackgroundColor(ContextCompat.getColor(EMI_DisplayPortfolio.this, R.color.color_Green4000));
                        
                        showMorePortfolio(mySharedPref.getPref(EMI_DisplayPortfolio.this, "EMI_PORTFOLIO_ID",0));
                    }
                }
            }
        });
    }

//fab..
    private void FAB_ScreenShotMethod()
    {
        /*fab_ScreenShot*/
        FAB_ScreenShot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    
                //Analytics Event.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "DISPLAY_PORTFOLIO_ACTIVITY",
                        "EMI",
                        "TAKE_SCREENSHOT");
    
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(EMI_DisplayPortfolio.this);
                // takeScreenshot checks the storage permission itself, so a tap without permission
                // only asks for it.
                takeScreenshot();
            }
        });
    }
    private void FAB_EditMethod()
    {
        /*fab_EditPortfolio*/
        FAB_Edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    
                //Analytics Event.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "DISPLAY_PORTFOLIO_ACTIVITY",
                        "EMI",
                        "EDIT");
    
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(EMI_DisplayPortfolio.this);
        
                // The flag is set before the edit screen starts, and the portfolio id in
                // preferences is left unchanged, so that screen can work on the same record;
                // onResume rereads it when the user returns.
                mySharedPref.setPref(EMI_DisplayPortfolio.this,"EMI_PORTFOLIO_EDIT",true);
                //Intent
                Intent intent = new Intent(EMI_DisplayPortfolio.this, EMI_Add_NewPortfolio.class);
                startActivity(intent);
            }
        });
    }
    private void FAB_CloseMethod()
    {
        /*fab_ClosePortfolio*/
        FAB_Close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    
                //Analytics Event.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "DISPLAY_PORTFOLIO_ACTIVITY",
                        "EMI",
                        "BACK");
    
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(EMI_DisplayPortfolio.this);
                // Same result as the back button, plus the analytics event and the ad call.
                finish();
            }
        });
    }
    private void FAB_DeleteMethod()
    {
        /*fab_DeletePortfolio*/
        FAB_Delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    
                //Analytics Event.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "DISPLAY_PORTFOLIO_ACTIVITY",
                        "EMI",
                        "DELETE");
    
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(EMI_DisplayPortfolio.this);
                
                //USER DIALOG
                MyDialog.NewDialog(myContext,"DELETE", getNameS()+" You are about to Delete Existing Loan From your Portfolio. It will be Permanently Deleted.");
         
        
                // The dialog is built from MyDialog.DialogView, so NewDialog must run first; the
                // agree and disagree buttons of MyDialog are wired after the dialog is shown.
                final AlertDialog alertDialog= new AlertDialog.Builder(EMI_DisplayPortfolio.this).setView(MyDialog.DialogView).show();
        
                MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                        // Deletes by the same preference id this screen displays, then closes the
                        // dialog and the screen, so the deleted record is never reloaded here.
                        myDb.deleteRecordPortfolioEMI(mySharedPref.getPref(EMI_DisplayPortfolio.this, "EMI_PORTFOLIO_ID",0));
                        alertDialog.cancel();
                        finish();
                    }
                });
                MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                        // Dialog.cancel, unlike dismiss, invokes the OnCancelListener set below,
                        // which restores full screen.
                        alertDialog.cancel();
                    }
                });
                //because after user selecting option, dialog disappears and display will go off from fullscreen.
                //so we are calling fullscreen to maintain Fullscreen Display.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog) {MyFullScreen.FullScreen(EMI_DisplayPortfolio.this, actionBar);}
                });
            }
        });
    }
    private void FAB_EmiScheduleMethod()
    {
        FAB_EMISchedule.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    
                //Analytics Event.
                My_Analytics.ANALYTICS_LOG(mTracker, myContext,
                        "DISPLAY_PORTFOLIO_ACTIVITY",
                        "EMI",
                        "EMI_BREAKUP");
    
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                My_AdMob.Show_Ad2(EMI_DisplayPortfolio.this);
        
                //Intent
                Intent intent = new Intent(EMI_DisplayPortfolio.this, EMI_EmiBreakup.class);
                // No extras go on the intent; the schedule screen receives nothing from here
                // beyond what the preferences hold.
                startActivity(intent);
            }
        });
    }
//EndFab//
    
    //TOUCH
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Any touch that reaches the activity restores full screen, and the event is still passed
        // on to the default handling.
        MyFullScreen.FullScreen(this, actionBar);
        return super.onTouchEvent(event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up goes to the parent activity set for this one instead of just finishing.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //Custom Methods.
    private void showMorePortfolio(Integer ID)
    {
        // The cursor and helper of the last call are closed before they are replaced.
        if (res != null)
        {
            res.close();
        }
        if (myDb != null)
        {
            myDb.close();
        }
        // Every call reads the row again, so changes saved from the edit screen appear when
        // onResume calls this method.
        myDb = new SaveDbOpenHelper(this);
        res = myDb.getRecordPortfolioEMI(ID);
        // The getters below read the first row; a new cursor sits before it, so without this move
        // every getString would fail.
        res.moveToFirst();
        
        // noOfEmi_I must be set before the branch below, whose paid count MonthsLeft, AmountPaid,
        // AmountLeft and FinalSettlement all build on.
        noOfEmi_I= V_CON.I_S(MonthsCompleted());
        totalEmi = V_CON.I_S(res.getString(7));
    
        // When the due is paid and the completed months reach the EMI count, the loan shows as
        // closed with every EMI paid; 24 EMIs after 30 months shows 24 paid, not 30. Otherwise the
        // paid count is the completed months, or one fewer when the due is marked not paid, and
        // the due date is shown.
        if (V_CON.I_S(res.getString(7)) <= noOfEmi_I && PaidUnpaid.equals(1))
        {
            TextView_TotalNoEMIPaid_Value.setText(res.getString(7));
            TextView_EMIDueDate_Value.setText("Loan Closed");
        }
        else
        {
            if (PaidUnpaid.equals(1))
            {
                TextView_TotalNoEMIPaid_Value.setText(V_CON.S_I(noOfEmi_I));
            }
            else
            {
                TextView_TotalNoEMIPaid_Value.setText(V_CON.S_I(noOfEmi_I - 1));
            }
            TextView_EMIDueDate_Value.setText(DueDate());
        }
        
        TextView_Title_Value.setText(res.getString(2) + "-" + res.getString(3));
        TextView_Name_Value.setText(res.getString(1));
        setLoanAmount(res.getString(4));
        TextView_Rate_Value.setText(res.getString(5) + " %");
        setEMI();
        setTime();
        // Total interest is the EMI times the EMI count minus the loan amount: an EMI of 888.49
        // over 12 months on 10000 gives 10661.88 - 10000 = 661.88.
        setTotalInterest(V_CON.S_Format_D((V_CON.D_S(res.getString(12)) * V_CON.D_S(res.getString(7))) - V_CON.D_S(res.getString(4))));
        // Total payable is the EMI times the EMI count, 10661.88 in the same example.
        setTotalAmount(V_CON.S_Format_D(V_CON.D_S(res.getString(12)) * V_CON.I_S(res.getString(7))));
        
        TextView_FirstEMIDate_Value.setText(StartingDate());
        TextView_LastEMIDate_Value.setText(MaturityDate());
        // Order matters from here: MonthsLeft reads this view and the paid view, and
        // FinalSettlement reads this view and the one MonthsLeft fills.
        TextView_TotalNoEMI_Value.setText(TotalMonths());
        TextView_TotalNoLeft_Value.setText(MonthsLeft());
        // AmountPaid and AmountLeft take the paid count from the view, so the not-paid adjustment
        // above reaches them too.
        TextView_AmountPaid_Value.setText(AmountPaid());
        TextView_RemainingAmount_Value.setText(AmountLeft());
        TextView_FinalSettlement_Value.setText(FinalSettlement());
    }
    private String DueDate()
    {
        // The due day stored in column 11, joined to the current month.
        return res.getString(11) + "-" + dateTime.CurrentMonth();
    }
    private String MaturityDate()
    {
        // Adds one month fewer than the EMI count to the date in column 9, because the first EMI
        // falls in that starting month: 12 EMIs end 11 months after the first.
        return dateTime.addMonthsTODate(res.getString(9), res.getInt(7)-1, "CF");
    }
    private String StartingDate()
    {
        // The same helper with zero months, so the first EMI date comes out in the same form as
        // the last.
        return dateTime.addMonthsTODate(res.getString(9), 0, "CF");
    }
    private String TotalMonths()
    {
        return res.getString(7);
    }
    private String MonthsCompleted()
    {
        // Not capped at the EMI count here; showMorePortfolio does that when it chooses the paid
        // count.
        Integer months = V_CON.I_S(dateTime.monthsBetweenDates(res.getString(9)));
        return V_CON.S_I(months);
    }
    private String MonthsLeft()
    {
        // Reads the views, not the cursor, so the not-paid adjustment is included: 24 total and 10
        // paid gives 14. It is valid only after both views are set.
        return V_CON.S_I(V_CON.I_S(TextView_TotalNoEMI_Value.getText().toString()) -
                V_CON.I_S(TextView_TotalNoEMIPaid_Value.getText().toString()));
    }
    private String FinalSettlement()
    {
        // Outstanding principal after the paid EMIs, found by stepping through the schedule: each
        // paid EMI first covers a month's interest on the balance, and the rest reduces the
        // balance.
        Double remaining=0.0;
        Double rate;
        Double paid;
        Double emi;
        Double balance;
    
        // At 12 % a year this gives 0.01 a month.
        rate=Double.valueOf(res.getString(5))/100/12;//monthly rate from yearly percentage.
        paid=Double.valueOf(TextView_TotalNoEMIPaid_Value.getText().toString());//EMIs paid
        emi=Double.valueOf(res.getString(12));//EMI
        balance=Double.valueOf(res.getString(4));//principal, then outstanding amount.
        // Equal total and left counts mean no EMI has been paid, so the loop is skipped and the
        // full loan amount is returned.
        if (!Double.valueOf(TextView_TotalNoEMI_Value.getText().toString()).equals(Double.valueOf(TextView_TotalNoLeft_Value.getText().toString())))
        {
            // For 10000 at 0.01 with an EMI of 888.49, one EMI leaves 10000 - (888.49 - 100) =
            // 9211.51, and a second leaves 9211.51 - (888.49 - 92.12) = about 8415.14.
            while (paid>=1)
            {
                Double interest=balance*rate;//interest
                Double principalPart=emi-interest;//EMI-interest
                remaining=balance-principalPart;//REMAINING AMOUNT
                paid=paid-1;
                balance=remaining;
            }
            // A residue below 1, including a negative balance when the last EMI overshoots, is
            // shown as zero.
            if (remaining<1)
            {
                balance=00.0;
            }
            else
            {
                balance=remaining;
            }
        }
        return df_Currency.AddCurrency(V_CON.S_Format_D(balance),"SN");
    }
    private String AmountPaid()
    {
        // The paid count from the view times the EMI, so marking the due not paid lowers it by one
        // EMI; 10 paid at 888.49 gives 8884.9.
        return df_Currency.AddCurrency(V_CON.S_Format_D(V_CON.D_S(TextView_TotalNoEMIPaid_Value.getText()
                .toString()) *
                V_CON.D_S(res.getString(12))),"SN");
    }
    private String AmountLeft()
    {
        // The sum of the remaining EMIs, interest included, while FinalSettlement gives only the
        // outstanding principal; 14 left at 888.49 gives 12438.86.
        return df_Currency.AddCurrency(V_CON.S_Format_D(V_CON.D_S(MonthsLeft()) * V_CON.D_S(res.getString(12))),"SN");
    }

//start ScreenShot
    private boolean Check_Storage_Permissions()
    {
        // When permission is missing it asks for it and reports false at once, so no screenshot is
        // taken on this tap; the user has to tap again after granting.
        if (!RuntimePermissions.Check_ExternalStorage(EMI_DisplayPortfolio.this))
        {
            RuntimePermissions.ExternalStorage(EMI_DisplayPortfolio.this,this);
            return false;
        }
        else
        {
            return true;
        }
    }
    private void takeScreenshot()
    {
        // The image is captured before the confirmation dialog appears, so the dialog is not in
        // it, and it is written only if the user agrees.
        if (Check_Storage_Permissions())
        {
            //ScreenShot Code Begin
            View view = (EMI_DisplayPortfolio.this).getWindow().getDecorView().findViewById(R.id.LinearLayout_Main);
            view.setDrawingCacheEnabled(true);
            // Copied while the cache is on, because turning the cache off frees the cached bitmap.
            Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        
            //USER DIALOG
            MyDialog.NewDialog(myContext,"SAVE", "You are about to Save ScreenShot of your Loan Details. It will be Accessible from Menu MyScreenShots.");
            final AlertDialog alertDialog= new AlertDialog.Builder(this).setView(MyDialog.DialogView).show();
        
            MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                    
                    // Writable storage is checked only after the user agrees; when it is missing
                    // the user is told and nothing is written.
                    if (DocFile.isExternalStorageWritable())
                    {
                        try
                        {
                            //app folder
                            File appFolder = new File(Environment.getExternalStorageDirectory()+File.separator + "MoneyMatters");
                            // mkdir makes a single level, so the app folder is created before the
                            // screenshot folder inside it.
                            if (!appFolder.exists())
                            {
                                appFolder.mkdir();
                            }
                            //screenshot folder
                            File screenshotFolder = new File(appFolder.getAbsolutePath() + File.separator + "EMI ScreenShots");
                            if (!screenshotFolder.exists())
                            {
                                screenshotFolder.mkdir();
                            }
                            // The file name joins the loan name, column 2, the current time in
                            // milliseconds and the loan amount with currency, so repeated
                            // screenshots of the same loan do not share a name.
                            FileOutputStream stream = new FileOutputStream(new File(screenshotFolder.getAbsolutePath(),
                                    getNameS() + "_" + res.getString(2) + "_" +
                                            System.currentTimeMillis() + "_" + df_Currency.AddCurrency(res.getString(4),"SN")+
                                            ".png")
                            );//unique file name
                            try
                            {
                                // compress reports a failed write by returning false, not by
                                // throwing.
                                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, stream))
                                {
                                    throw new IOException("ScreenShot not written");
                                }
                                stream.flush();
                            }
                            finally
                            {
                                // Closed either way; on an IOException the user is told it was not
                                // saved and the dialog still closes.
                                stream.close();
                            }
                            // Reached only when compress succeeded and the stream closed without
                            // error.
                            Toast.makeText((EMI_DisplayPortfolio.this), "ScreenShot Saved", Toast.LENGTH_LONG).show();
                
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(EMI_DisplayPortfolio.this, "ScreenShot Not Saved", Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(EMI_DisplayPortfolio.this, "External Storage Not Available", Toast.LENGTH_LONG).show();
                    }
                    // Runs on every path after agreeing, and cancel also fires the listener that
                    // restores full screen.
                    alertDialog.cancel();
                }
            });
            MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DisplayPortfolio.this);
                    alertDialog.cancel();
                }
            });
            //because after user selecting option, dialog disappears and display
            // will go off from fullscreen.
            //so we are calling fullscreen to maintain Fullscreen Display.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {MyFullScreen.FullScreen(EMI_DisplayPortfolio.this, actionBar);
                }
            });
        }
        else
        {
            // Follows the permission request made in Check_Storage_Permissions.
            Toast.makeText(this, "No Storage Permissions", Toast.LENGTH_SHORT).show();
        }
    }
//end ScreenShot
    
    private String getNameS()
    {
        // Reads the displayed name, so it is valid only after showMorePortfolio; the delete
        // message and the screenshot file name both use it.
        return TextView_Name_Value.getText().toString();
    }
    
    private void setLoanAmount(String amount)
    {
        amount = df_Currency.AddCurrency(amount, "SN");
        TextView_LoanAmount_Value.setText(amount);
    }
    private void setEMI()
    {
        // The EMI is formatted first and only then given its currency.
        String emi = V_CON.S_Format_D(V_CON.D_S(res.getString(12)));
        emi = df_Currency.AddCurrency(emi, "SN");
        TextView_EMI_Value.setText(emi);
    }
    private void setTime()
    {
        Integer months = V_CON.I_S(res.getString(7));
        String display = null;
        // Under 12 months the count is shown in months, singular only for 1 (1 Month, 5 Month's).
        // From 12 up, when OddEven_Portfolio returns true the text is the whole number of years
        // from integer division, so 24 gives 2 Year's and 12 gives 1 Year; when it returns false
        // the count stays in months.
        if (months < 12)
        {
            if (months == 1)
            { display = months + " Month"; }
            else
            { display = months + " Month's"; }
        }
        else
        {
            //logic year
            if (df_Currency.OddEven_Portfolio(months))
            { display = String.valueOf(months / 12);
                if (display.equals("1")) { display += " Year"; }
                else { display += " Year's"; }
            }else { display = months + " Month's"; }
        }
        TextView_Time_Value.setText(display);
    }
    private void setTotalInterest(String interest)
    {
        interest = df_Currency.AddCurrency(interest, "SN");
        TextView_TotalInterest_Value.setText(interest);
    }
    private void setTotalAmount(String amount)
    {
        amount = df_Currency.AddCurrency(amount, "SN");
        TextView_TotalAmount_Value.setText(amount);
    }
    
    private void FormatLayout()
    {
        // The title, the value views and the label views each get their own font number from
        // DF_Fonts. TextView_DuePaid_Value is not changed, so it keeps the typeface set by the
        // layout.
        TextView_Title_Value.setTypeface(myFonts.Font(this, 3));
        TextView_Name_Value.setTypeface(myFonts.Font(this, 6));
        TextView_LoanAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Rate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_EMI_Value.setTypeface(myFonts.Font(this, 6));
        TextView_Time_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalInterest_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalAmount_Value.setTypeface(myFonts.Font(this, 6));
        
        TextView_FirstEMIDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_LastEMIDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoEMI_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoEMIPaid_Value.setTypeface(myFonts.Font(this, 6));
        TextView_TotalNoLeft_Value.setTypeface(myFonts.Font(this, 6));
        TextView_EMIDueDate_Value.setTypeface(myFonts.Font(this, 6));
        TextView_AmountPaid_Value.setTypeface(myFonts.Font(this, 6));
        TextView_RemainingAmount_Value.setTypeface(myFonts.Font(this, 6));
        TextView_FinalSettlement_Value.setTypeface(myFonts.Font(this, 6));
    
        TextView_LoanAmount.setTypeface(myFonts.Font(this, 8));
        TextView_Rate.setTypeface(myFonts.Font(this, 8));
        TextView_EMI.setTypeface(myFonts.Font(this, 8));
        TextView_Time.setTypeface(myFonts.Font(this, 8));
        TextView_TotalInterest.setTypeface(myFonts.Font(this, 8));
        TextView_TotalAmount.setTypeface(myFonts.Font(this, 8));
    
        TextView_FirstEMIDate.setTypeface(myFonts.Font(this, 8));
        TextView_LastEMIDate.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoEMI.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoEMIPaid.setTypeface(myFonts.Font(this, 8));
        TextView_TotalNoLeft.setTypeface(myFonts.Font(this, 8));
        TextView_EMIDueDate.setTypeface(myFonts.Font(this, 8));
        TextView_AmountPaid.setTypeface(myFonts.Font(this, 8));
        TextView_RemainingAmount.setTypeface(myFonts.Font(this, 8));
        TextView_FinalSettlement.setTypeface(myFonts.Font(this, 8));
    }
}
