/*
 * Walks the portfolio screens through their widgets, beginning in the @Before, which opens
 * MyPortfolio from MainActivity's options menu and keeps its controller in portfolio. add fills an
 * add screen and agrees to its dialog, then pauses and resumes portfolio so its list reloads.
 * openEntry taps a list row and follows the intent to that kind's display screen. Tabs are indices
 * 0 to 2 into the KIND, ADD and DISPLAY arrays, and views are found by id names built from the
 * kind. Expected amounts are computed here from today's date with the emi and rd formulas, under a
 * default zone forced to UTC and restored afterwards.
 */
package com.raldara.moneymatters.ad.my_Portfolio;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldara.moneymatters.ad.AppStart;
import com.raldara.moneymatters.ad.MainActivity;
import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_Add_NewPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_DisplayPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_EmiBreakup;
import com.raldara.moneymatters.ad.my_Portfolio.fd.FD_Add_NewPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.fd.FD_DisplayPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.rd.RD_Add_NewPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.rd.RD_DisplayPortfolio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Portfolio as a user reaches it: MainActivity's menu, the EMI / FD / RD tabs, their add,
 * display, edit and delete screens. Start dates are chosen relative to today, and the expected
 * figures are worked out from today.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPortfolioTest {

    /**
     * Parallel arrays indexed by the EMI, FD and RD constants; their order must match the tab
     * order on the portfolio screen.
     */
    private static final String[] KIND = {"EMI", "FD", "RD"};
    private static final Class<?>[] ADD = {EMI_Add_NewPortfolio.class, FD_Add_NewPortfolio.class, RD_Add_NewPortfolio.class};
    private static final Class<?>[] DISPLAY = {EMI_DisplayPortfolio.class, FD_DisplayPortfolio.class, RD_DisplayPortfolio.class};
    private static final int EMI = 0, FD = 1, RD = 2;

    private final TimeZone zone = TimeZone.getDefault();
    private LocalDate today;
    /**
     * The add, edit and delete paths pause and resume this controller to make its lists reload.
     */
    private ActivityController<? extends Activity> portfolio;

    @Before
    public void openPortfolioFromMenu() throws Exception {
        // As on a device, a spinner reports a selection after layout, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Day counts run from midnight to midnight; a zone without daylight saving keeps them whole.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Read after the zone change, so today is the UTC date that the screens also use.
        today = LocalDate.now();
        MainActivity main = (MainActivity) AppStart.start();
        Menu menu = new RoboMenu(main);
        // The menu is inflated into a RoboMenu, and the item is then selected by calling the
        // handler directly, as the framework would.
        main.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_MyPortfolio);
        assertEquals("My Portfolio", item.getTitle().toString());
        main.onOptionsItemSelected(item);
        // Fails unless the menu item started MyPortfolio.
        portfolio = follow(main, MyPortfolio.class);
    }

    @After
    public void restore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Puts back the global state this class changed, so other tests are unaffected.
        TimeZone.setDefault(zone);
    }

    @Test
    public void portfolio_showsThreeTabs_andPlusOpensTheAddScreenOfTheShownTab() {
        TabLayout tabs = portfolio.get().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        for (int tab = EMI; tab <= RD; tab++) {
            assertEquals(KIND[tab], tabs.getTabAt(tab).getText());
            // A new add screen is in NEW mode, shows an Add button, and the list stays empty
            // because nothing is saved yet.
            Activity add = openAdd(tab);
            assertEquals("NEW", text(add, "toolbar_title"));
            assertEquals(View.VISIBLE, add.findViewById(id(add, "NewPortfolio_BT_" + KIND[tab] + "_Add")).getVisibility());
            assertEquals(0, list(tab).getCount());
        }
    }

    @Test
    public void addedLoanFdAndRd_appearInTheirTabs() {
        // The first of the month three months back, so the start date is well in the past for all
        // three entries.
        LocalDate start = today.minusMonths(3).withDayOfMonth(1);
        // For EMI the unit is 1 (years) and the last number is the due day, 31.
        add(EMI, "home", "1,20,000", "12", "2", 1, 31, start);
        add(FD, "", "1,00,000", "8", "2", 1, 3, start);
        add(RD, "kids", "5,000", "7", "18", 0, 3, start);

        // Name and bank come back upper-cased; the title is the bank, a dash and the number.
        // 1,20,000 at 1% a month for 24 months gives an EMI of about 5,648.8, shown as 5,649.
        assertArrayEquals(new String[]{"HOME", "SBI-A1", "₹1,20,000", "12 %", "2 Year's", "₹5,649"}, row(EMI, 0));
        // An empty name gets the default name, which the ADDING dialog and the list show.
        assertArrayEquals(new String[]{"FD", "SBI-A1", "₹1,00,000", "8 %", "2 Year's", "₹1,17,166"}, row(FD, 0));
        // Unit 0 here is months. rd(5000, 7, 18) ≈ 95,125, the maturity shown.
        assertArrayEquals(new String[]{"KIDS", "SBI-A1", "₹5,000", "7 %", "18 Month's", "₹95,125"}, row(RD, 0));
    }

    @Test
    public void addScreens_showTheirValidationMessages() {
        Activity emi = openAdd(EMI);
        // With every field empty, the first check to fail is the amount.
        assertEquals("Enter Loan Amount", tapAdd(emi, EMI));
        type(emi, "NewPortfolio_ET_EMI_AmountValue", "50,000");
        type(emi, "NewPortfolio_ET_EMI_RateValue", "45");
        // The rate cap is checked before the tenure.
        assertEquals("Maximum 40% ", tapAdd(emi, EMI));
        type(emi, "NewPortfolio_ET_EMI_RateValue", "10");
        assertEquals("Enter Loan Tenure", tapAdd(emi, EMI));
        type(emi, "NewPortfolio_ET_EMI_TimeValue", "41");
        assertEquals("Maximum 40 Year's", tapAdd(emi, EMI));
        type(emi, "NewPortfolio_ET_EMI_TimeValue", "4");
        assertEquals("Select First EMI Date", tapAdd(emi, EMI));
        pickDate(emi, EMI, today.plusDays(1));
        // The picked date is rejected once Add is tapped, and the next line shows the date field
        // is cleared.
        assertEquals("First EMI Date cannot be in future", tapAdd(emi, EMI));
        assertEquals("", text(emi, "NewPortfolio_TV_EMI_StartingDateValue"));

        Activity fd = openAdd(FD);
        type(fd, "NewPortfolio_ET_FD_AmountValue", "50,000");
        assertEquals("Enter Rate of Interest", tapAdd(fd, FD));
        type(fd, "NewPortfolio_ET_FD_RateValue", "7");
        // Time spinner position 2 switches the FD tenure to days, which carries its own cap of
        // 4,000.
        choose(fd, "NewPortfolio_SR_FD_Time", 2);
        type(fd, "NewPortfolio_ET_FD_TimeValue", "4001");
        assertEquals("Maximum 4,000 Day's", tapAdd(fd, FD));

        Activity rd = openAdd(RD);
        type(rd, "NewPortfolio_ET_RD_AmountValue", "10,00,00,001");
        // The RD cap applies to the instalment: one rupee over 10 Cr is refused.
        assertEquals("Maximum 10Cr", tapAdd(rd, RD));
    }

    @Test
    public void emiDisplay_showsDatesCountsAndAmounts() {
        // Running loan: 1,20,000 at 12% for 24 months, due on the 31st, first EMI on a 4th.
        LocalDate start = today.minusMonths(5).withDayOfMonth(4);
        add(EMI, "Home", "1,20,000", "12", "2", 1, 31, start);
        Activity shown = openEntry(EMI, 0).get();
        // 1,20,000 at 12% a year is 1% a month over 24 months.
        double emi = emi(120000, 0.01, 24);
        // The first month counts as paid. With a start five months back on the 4th, paid is 6 when
        // today is on or after the 4th and 5 before it.
        int paid = (int) ChronoUnit.MONTHS.between(start, today) + 1;
        assertEquals(cf(start), text(shown, "EMI_textViewFirstEMIDateValue"));
        // The last EMI falls 23 months after the first, since the first is month one of 24.
        assertEquals(cf(start.plusMonths(23)), text(shown, "EMI_textViewLastEMIDateValue"));
        assertEquals("24", text(shown, "EMI_textViewTotalNoOfEMIValue"));
        assertEquals(String.valueOf(paid), text(shown, "EMI_textViewTotalNoOfEMIPaidValue"));
        assertEquals(String.valueOf(24 - paid), text(shown, "EMI_textViewTotalNoOfEMILeftValue"));
        // The due day shows as 31 even in a month that has fewer days.
        assertEquals("31-" + mon(today), text(shown, "EMI_textViewEMIDueDateValue"));
        assertEquals("₹5,649", text(shown, "EMI_textViewEMIValue"));
        // Total interest is 24 EMIs less the principal.
        assertEquals(Math.round(emi * 24 - 120000), num(shown, "EMI_textViewTotalInterestValue"), 0);
        assertEquals(Math.round(emi * paid), num(shown, "EMI_textViewAmountPaidValue"), 0);
        assertEquals(Math.round(emi * (24 - paid)), num(shown, "EMI_textViewRemainingAmountValue"), 0);
        // Balance after paid EMIs: P(1+r)^n − EMI((1+r)^n − 1)/r with r = 0.01 and n = paid.
        double balance = 120000 * Math.pow(1.01, paid) - emi * (Math.pow(1.01, paid) - 1) / 0.01;
        assertEquals(Math.round(balance), num(shown, "EMI_textViewFinalSettlementAmountValue"), 0);

        // Closed loan: all 12 EMIs are behind, nothing is left to pay.
        add(EMI, "Car", "50,000", "10", "1", 1, 5, today.minusMonths(14).withDayOfMonth(1));
        // The second loan added is the second row of the list.
        shown = openEntry(EMI, 1).get();
        // The display screen writes one year as 1 Year, unlike the list.
        assertEquals("1 Year", text(shown, "EMI_textViewTimeValue"));
        assertEquals("12", text(shown, "EMI_textViewTotalNoOfEMIPaidValue"));
        assertEquals("0", text(shown, "EMI_textViewTotalNoOfEMILeftValue"));
        assertEquals("Loan Closed", text(shown, "EMI_textViewEMIDueDateValue"));
        // With all 12 EMIs behind, the amount paid is 12 EMIs of 50,000 at 10%/12 a month.
        assertEquals(Math.round(emi(50000, 0.1 / 12, 12) * 12), num(shown, "EMI_textViewAmountPaidValue"), 0);
        assertEquals("₹0", text(shown, "EMI_textViewRemainingAmountValue"));
        assertEquals("₹0", text(shown, "EMI_textViewFinalSettlementAmountValue"));
    }

    @Test
    public void fdDisplay_inMonthsAndInDays() {
        LocalDate start = today.minusMonths(5).withDayOfMonth(1);
        // Unit 1 is years and compounding 3 is quarterly, so 1,00,000 at 8% grows by 2% a quarter
        // for 8 quarters: 1,17,166.
        add(FD, "Tax", "1,00,000", "8", "2", 1, 3, start);
        Activity shown = openEntry(FD, 0).get();
        assertEquals("Quarterly", text(shown, "FD_textViewCompoundingValue"));
        assertEquals("₹1,17,166", text(shown, "FD_textViewMaturityAmountValue"));
        assertEquals("₹17,166", text(shown, "FD_textViewTotalInterestValue"));
        assertEquals(cf(start), text(shown, "FD_textViewStartFDDateValue"));
        // Unlike the EMI's last date, the FD maturity is a full 24 months after the start.
        assertEquals(cf(start.plusMonths(24)), text(shown, "FD_textViewMaturityFDDateValue"));
        assertEquals("24", text(shown, "FD_textViewTotalNoOfMonthsValue"));
        // A start on the 1st five months back makes exactly 5 whole months completed.
        assertEquals("5", text(shown, "FD_textViewTotalNoOfMonthsCompletedValue"));
        assertEquals("19", text(shown, "FD_textViewTotalNoOfMonthsLeftValue"));
        // Interest so far compounds quarterly over 5 months, that is 4 × 5 / 12 quarters.
        double accrued = 100000 * Math.pow(1.02, 4 * 5 / 12.0);
        assertEquals(Math.round(accrued - 100000), num(shown, "FD_textViewInterestReceivedValue"), 0);
        assertEquals(Math.round(accrued), num(shown, "FD_textViewSettlementAmountValue"), 0);

        // 12 days, 11 of them gone: the stored months give back 11.99... days, counted as 12.
        start = today.minusDays(11);
        // Unit 2 is days, with compounding position 0.
        add(FD, "Short", "50,000", "6", "12", 2, 0, start);
        shown = openEntry(FD, 1).get();
        assertEquals("12 Days", text(shown, "FD_textViewTimeValue"));
        assertEquals("Total Days", text(shown, "FD_textViewTotalNoOfMonths"));
        assertEquals(cf(start.plusDays(12)), text(shown, "FD_textViewMaturityFDDateValue"));
        assertEquals("12", text(shown, "FD_textViewTotalNoOfMonthsValue"));
        assertEquals("11", text(shown, "FD_textViewTotalNoOfMonthsCompletedValue"));
        assertEquals("1", text(shown, "FD_textViewTotalNoOfMonthsLeftValue"));
        // The expected settlement compounds 6% a year over 11/365 of a year.
        accrued = 50000 * Math.pow(1.06, 11 / 365.0);
        assertEquals(Math.round(accrued), num(shown, "FD_textViewSettlementAmountValue"), 0);

        // Started before daylight saving began, where it is in force today: still whole days.
        TimeZone summer = TimeZone.getTimeZone("America/New_York");
        // If neither zone is in daylight time now, the loop below never runs, start stays today
        // and the expected count is 0.
        if (!summer.inDaylightTime(new Date())) summer = TimeZone.getTimeZone("Australia/Sydney");
        TimeZone.setDefault(summer);
        // Today is taken in the new zone, whose date can differ from the UTC today.
        LocalDate now = LocalDate.now(summer.toZoneId());
        start = now;
        while (summer.inDaylightTime(Date.from(start.atStartOfDay(summer.toZoneId()).toInstant()))) start = start.minusDays(1);
        // 365 days is long enough that the deposit is still running.
        add(FD, "Summer", "50,000", "6", "365", 2, 0, start);
        shown = openEntry(FD, 2).get();
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(start, now)), text(shown, "FD_textViewTotalNoOfMonthsCompletedValue"));
    }

    @Test
    public void rdDisplay_showsDatesCountsAndAmounts() {
        LocalDate start = today.minusMonths(5).withDayOfMonth(4);
        add(RD, "Kids", "5,000", "7", "2", 1, 3, start);
        Activity shown = openEntry(RD, 0).get();
        int paid = (int) ChronoUnit.MONTHS.between(start, today) + 1;
        // Maturity for 24 monthly instalments, using the quarterly formula in rd.
        double maturity = rd(5000, 7, 24);
        assertEquals(Math.round(maturity), num(shown, "RD_textViewTotalAmountValue"), 0);
        // Interest is maturity less the 24 × 5,000 = 1,20,000 paid in.
        assertEquals(Math.round(maturity - 120000), num(shown, "RD_textViewTotalInterestValue"), 0);
        assertEquals(cf(start), text(shown, "RD_textViewFirstRDDateValue"));
        // The RD's last date is 24 months after the first, where the EMI's is 23.
        assertEquals(cf(start.plusMonths(24)), text(shown, "RD_textViewLastRDDateValue"));
        assertEquals(String.valueOf(paid), text(shown, "RD_textViewTotalNoOfRDPaidValue"));
        assertEquals(String.valueOf(24 - paid), text(shown, "RD_textViewTotalNoOfRDLeftValue"));
        // The due day is the start's day, the 4th, in the current month.
        assertEquals("4-" + mon(today), text(shown, "RD_textViewRDDueDateValue"));
        assertEquals(paid * 5000, num(shown, "RD_textViewAmountPaidValue"), 0);
        assertEquals((24 - paid) * 5000, num(shown, "RD_textViewRemainingAmountValue"), 0);
        // Settlement now is the maturity formula run over only the instalments paid.
        assertEquals(Math.round(rd(5000, 7, paid)), num(shown, "RD_textViewFinalSettlementAmountValue"), 0);

        // Monthly compounding, all 12 instalments behind: 1000 × 1.01 × (1.01^12 − 1) / 0.01.
        add(RD, "Gold", "1,000", "12", "1", 1, 2, today.minusMonths(13).withDayOfMonth(1));
        shown = openEntry(RD, 1).get();
        assertEquals("Monthly", text(shown, "RD_textViewCompoundingValue"));
        assertEquals("₹12,809", text(shown, "RD_textViewTotalAmountValue"));
        assertEquals("12", text(shown, "RD_textViewTotalNoOfRDPaidValue"));
        assertEquals("RD Closed", text(shown, "RD_textViewRDDueDateValue"));
        assertEquals("₹0", text(shown, "RD_textViewFinalSettlementAmountValue"));

        // The largest instalment the form takes, 24 paid and 24 left: both sums pass 2^31.
        add(RD, "Home", "10,00,00,000", "7", "4", 1, 3, today.minusMonths(23).withDayOfMonth(1));
        shown = openEntry(RD, 2).get();
        // 24 × 10 Cr = 240 Cr, beyond the int range, shown in full.
        assertEquals("₹2,40,00,00,000", text(shown, "RD_textViewAmountPaidValue"));
        assertEquals("₹2,40,00,00,000", text(shown, "RD_textViewRemainingAmountValue"));
    }

    @Test
    public void editAndDelete_eachAfterItsDialog() {
        add(EMI, "Home", "1,20,000", "12", "2", 1, 10, today.minusMonths(2).withDayOfMonth(1));
        ActivityController<?> shown = openEntry(EMI, 0);
        // The edit button opens the add screen again, in UPDATE mode, filled from the record.
        shown.get().findViewById(R.id.fab_ShowEMIPortfolioEdit).performClick();
        ActivityController<?> edit = follow(shown.get(), EMI_Add_NewPortfolio.class);
        assertEquals("UPDATE", text(edit.get(), "toolbar_title"));
        assertEquals("HOME", text(edit.get(), "NewPortfolio_ET_EMI_LoanNameValue"));
        assertEquals("2", text(edit.get(), "NewPortfolio_ET_EMI_TimeValue"));
        // The due-day spinner is restored to the saved day, 10.
        assertEquals("10", ((Spinner) edit.get().findViewById(R.id.NewPortfolio_SR_EMI_DueDay)).getSelectedItem());
        type(edit.get(), "NewPortfolio_ET_EMI_AmountValue", "2,40,000");
        edit.get().findViewById(R.id.NewPortfolio_BT_EMI_Update).performClick();
        // Update also goes through a confirmation dialog before it finishes the screen.
        assertTrue(agree().contains("You are about to Update existing Loan"));
        assertTrue(edit.get().isFinishing());
        // Pausing and resuming the display screen makes it read the record again.
        shown.pause().resume();
        assertEquals("₹2,40,000", text(shown.get(), "EMI_textViewLoanAmountValue"));
        // Changing the amount leaves the due day as it was.
        assertEquals("10-" + mon(today), text(shown.get(), "EMI_textViewEMIDueDateValue"));

        shown.get().findViewById(R.id.fab_ShowEMIPortfolioDelete).performClick();
        // The delete dialog begins with the upper-cased name.
        assertEquals("HOME You are about to Delete Existing Loan From your Portfolio. It will be Permanently Deleted.", agree());
        assertTrue(shown.get().isFinishing());
        // The portfolio list only reloads on resume.
        portfolio.pause().resume();
        assertEquals(0, list(EMI).getCount());
    }

    @Test
    public void paidToggle_ofEmiAndRd_andScheduleOpensTheLoansBreakup() {
        // 12 EMIs and the 12th is this month: Paid closes the loan, Not Paid leaves one.
        add(EMI, "Car", "60,000", "10", "1", 1, 5, today.minusMonths(11).withDayOfMonth(1));
        Activity emi = openEntry(EMI, 0).get();
        assertEquals("Loan Closed", text(emi, "EMI_textViewEMIDueDateValue"));
        // Read by reflection before the tap, because the tap replaces it.
        Cursor read = ReflectionHelpers.getField(emi, "res");
        emi.findViewById(R.id.myLayout_Due).performClick();
        // The reload closes the cursor it replaces.
        assertTrue(read.isClosed());
        assertEquals("Not Paid", text(emi, "EMI_textViewEMIDueStatusValue"));
        // Not Paid also turns the due row's background to this red.
        assertEquals(color(R.color.color_Red3000), ((ColorDrawable) emi.findViewById(R.id.myLayout_Due).getBackground()).getColor());
        assertEquals("11", text(emi, "EMI_textViewTotalNoOfEMIPaidValue"));
        assertEquals("1", text(emi, "EMI_textViewTotalNoOfEMILeftValue"));
        // Unpaid, the 12th EMI becomes due again on the 5th of this month.
        assertEquals("5-" + mon(today), text(emi, "EMI_textViewEMIDueDateValue"));
        emi.findViewById(R.id.myLayout_Due).performClick();
        assertEquals("Paid", text(emi, "EMI_textViewEMIDueStatusValue"));
        // A second tap flips the status back.
        assertEquals("12", text(emi, "EMI_textViewTotalNoOfEMIPaidValue"));

        emi.findViewById(R.id.fab_ShowEMIPortfolioSchedule).performClick();
        Activity schedule = follow(emi, EMI_EmiBreakup.class).get();
        // The breakup lists one row per EMI: 12 for a one-year loan.
        assertEquals(12, ((ListView) schedule.findViewById(R.id.ListView_main)).getAdapter().getCount());

        // An RD past its term stays Paid.
        add(RD, "Gold", "1,000", "12", "1", 1, 3, today.minusMonths(14).withDayOfMonth(1));
        Activity rd = openEntry(RD, 0).get();
        // Past its term, a tap on the due row leaves the RD Paid.
        rd.findViewById(R.id.RD_myLayout_Due).performClick();
        assertEquals("Paid", text(rd, "RD_textViewRDDueStatusValue"));
        // Three months from two months back: paid counts to 3 before the tap.
        add(RD, "Bike", "2,000", "9", "3", 1, 3, today.minusMonths(2).withDayOfMonth(1));
        rd = openEntry(RD, 1).get();
        // Each tap reloads the record; the cursor and database it replaces are closed.
        Cursor before = ReflectionHelpers.getField(rd, "res");
        rd.findViewById(R.id.RD_myLayout_Due).performClick();
        assertTrue(before.isClosed());
        // The database behind the old cursor is closed too, not only the cursor.
        assertFalse(((SQLiteCursor) before).getDatabase().isOpen());
        assertEquals("Not Paid", text(rd, "RD_textViewRDDueStatusValue"));
        assertEquals(color(R.color.color_Red300), ((ColorDrawable) rd.findViewById(R.id.RD_myLayout_Due).getBackground()).getColor());
        assertEquals("2", text(rd, "RD_textViewTotalNoOfRDPaidValue"));
        // Two instalments of 2,000 make 4,000.
        assertEquals(4000, num(rd, "RD_textViewAmountPaidValue"), 0);
    }

    @Test
    public void screenshot_isSavedUnderMoneyMatters_onceStorageIsAllowed() throws Exception {
        // No day is fixed here, so the start is one month back on today's day.
        add(FD, "Tax", "1,00,000", "8", "2", 1, 3, today.minusMonths(1));
        Activity shown = openEntry(FD, 0).get();
        shown.findViewById(R.id.fab_ShowFDPortfolioScreenShot).performClick();
        // Without the storage permission, the tap only shows a toast.
        assertEquals("No Storage Permissions", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shown.findViewById(R.id.fab_ShowFDPortfolioScreenShot).performClick();
        agree();
        // The file lands in a kind-named folder under MoneyMatters on external storage.
        File[] files = new File(Environment.getExternalStorageDirectory(), "MoneyMatters/FD ScreenShots").listFiles();
        assertEquals(1, files.length);
        // The file name is upper-cased name, bank, a run of digits and the amount, with a .png
        // ending.
        assertTrue(files[0].getName(), files[0].getName().matches("TAX_SBI_\\d+_₹1,00,000\\.png"));
        assertTrue(files[0].length() > 0);

        // A file named like the EMI folder stops the save, and the user is told so.
        File notAFolder = new File(Environment.getExternalStorageDirectory(), "MoneyMatters/EMI ScreenShots");
        // A plain file is created where the EMI folder should be.
        assertTrue(notAFolder.createNewFile());
        add(EMI, "Car", "60,000", "10", "1", 1, 5, today.minusMonths(1));
        shown = openEntry(EMI, 0).get();
        shown.findViewById(R.id.fab_ShowEMIPortfolioScreenShot).performClick();
        agree();
        assertEquals("ScreenShot Not Saved", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------------------------------

    /** Fills the add screen of the tab through its fields, spinners and date picker, then agrees. */
    private void add(int tab, String name, String amount, String rate, String tenure, int unit, int second, LocalDate start) {
        // Opens the add screen of this tab, checking it is the expected class.
        Activity add = openAdd(tab);
        String k = KIND[tab];
        // Time positions seen in the tests: 0 months, 1 years, 2 days. For EMI the second spinner
        // takes position day − 1, so due day 31 is position 30; for the others the compounding
        // position is passed as given.
        choose(add, "NewPortfolio_SR_" + k + "_Time", unit);
        // The EMI screen's second spinner is the due day, the others' the compounding.
        choose(add, tab == EMI ? "NewPortfolio_SR_EMI_DueDay" : "NewPortfolio_SR_" + k + "_Compounding", tab == EMI ? second - 1 : second);
        type(add, "NewPortfolio_ET_" + k + "_LoanNameValue", name);
        type(add, "NewPortfolio_ET_" + k + "_BankNameValue", "sbi");
        type(add, "NewPortfolio_ET_" + k + "_LoanNoValue", "A1");
        type(add, "NewPortfolio_ET_" + k + "_AmountValue", amount);
        type(add, "NewPortfolio_ET_" + k + "_RateValue", rate);
        type(add, "NewPortfolio_ET_" + k + "_TimeValue", tenure);
        pickDate(add, tab, start);
        add.findViewById(id(add, "NewPortfolio_BT_" + k + "_Add")).performClick();
        // The confirmation dialog must be agreed to before anything is saved.
        String message = agree();
        // The dialog begins with the upper-cased name, or with the kind (EMI, FD or RD) when the
        // name is empty.
        assertTrue(message, message.startsWith(name.isEmpty() ? k : name.toUpperCase()));
        assertTrue(add.isFinishing());
        // The pause and resume make the portfolio list reload with the new row.
        portfolio.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    private Activity openAdd(int tab) {
        ((TabLayout) portfolio.get().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        portfolio.get().findViewById(R.id.fab_AddPortfolio).performClick();
        // ADD[tab] is checked against the intent's target.
        return follow(portfolio.get(), ADD[tab]).get();
    }

    private ActivityController<?> openEntry(int tab, int position) {
        ListView list = list(tab);
        // The row view is made through the adapter and then clicked, with the position passed as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return follow(portfolio.get(), DISPLAY[tab]);
    }

    private ListView list(int tab) {
        ((TabLayout) portfolio.get().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        // Indexed like KIND; the three ids differ in case, so they are listed rather than built.
        String[] ids = {"ListView_EmiPortfolio", "ListView_FDPortfolio", "ListView_RdPortfolio"};
        return portfolio.get().findViewById(id(portfolio.get(), ids[tab]));
    }

    /** Name, title, amount, rate, tenure and result of a list row. */
    private String[] row(int tab, int position) {
        ListView list = list(tab);
        View row = list.getAdapter().getView(position, null, list);
        // Each id is KIND + "_TextView" + suffix; the last one names the kind's result, e.g.
        // FD_TextViewFDValue.
        String[] ids = {"NameValue", "TitleValue", "LoanAmountValue", "RateOFInterestValue", "TimeValue", KIND[tab] + "Value"};
        List<String> texts = new ArrayList<>();
        for (String name : ids) {
            // Ids are resolved through the row's own context.
            texts.add(((TextView) row.findViewById(id(row.getContext(), KIND[tab] + "_TextView" + name))).getText().toString());
        }
        return texts.toArray(new String[0]);
    }

    private void pickDate(Activity add, int tab, LocalDate date) {
        // Tapping the start-date field opens a DatePickerDialog.
        add.findViewById(id(add, "NewPortfolio_TV_" + KIND[tab] + "_StartingDateValue")).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, hence the − 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Only the positive button hands the date back to the screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps Add and returns the toast it shows. */
    private String tapAdd(Activity add, int tab) {
        // Clearing old toasts makes sure the text returned came from this tap.
        ShadowToast.reset();
        add.findViewById(id(add, "NewPortfolio_BT_" + KIND[tab] + "_Add")).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Agrees to the latest app dialog and returns its text. */
    private static String agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read before agreeing, since the agree tap closes the dialog.
        String message = ((TextView) dialog.findViewById(R.id.textView_title2)).getText().toString();
        dialog.findViewById(R.id.button_agree).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    /** Starts the activity that the last action asked for, as the app would. */
    private static ActivityController<? extends Activity> follow(Activity from, Class<?> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the last action started the expected class.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras along; setup runs create, start and
        // resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static void choose(Activity a, String spinner, int position) {
        ((Spinner) a.findViewById(id(a, spinner))).setSelection(position);
        // With real spinner selection on, the listener fires after layout, so the looper must run
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Moves the focus to the field, as a tap does, and types the value. */
    private static void type(Activity a, String field, String value) {
        TextView view = a.findViewById(id(a, field));
        // Focus comes first because a screen may react to the field it leaves.
        view.requestFocus();
        view.setText(value);
    }

    private static String text(Activity a, String view) {
        return ((TextView) a.findViewById(id(a, view))).getText().toString();
    }

    private static double num(Activity a, String view) {
        // Strips currency signs, commas and words, so "₹1,17,166" parses to 117166.0. The callers
        // compare with a tolerance of 0.
        return Double.parseDouble(text(a, view).replaceAll("[^0-9.-]", ""));
    }

    private static int id(android.content.Context context, String name) {
        // getIdentifier returns 0 when no such id exists, and findViewById(0) then finds nothing.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /** The date as the display screens write it, e.g. "4-MAR-2025". */
    private static String cf(LocalDate d) {
        // The day is not zero-padded.
        return d.getDayOfMonth() + "-" + mon(d) + "-" + d.getYear();
    }

    private static String mon(LocalDate d) {
        // English short month names, upper-cased, so the result does not depend on the default
        // locale.
        return d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
    }

    private static double emi(double principal, double monthlyRate, int months) {
        double growth = Math.pow(1 + monthlyRate, months);
        // Annuity payment P·r·g/(g − 1) with g = (1+r)^n: emi(120000, 0.01, 24) ≈ 5,648.8.
        return principal * monthlyRate * growth / (growth - 1);
    }

    /** RD maturity with quarterly compounding: R((1+i)^q − 1) / (1 − (1+i)^(−1/3)), i = rate/400. */
    private static double rd(double instalment, double rate, int months) {
        // i is the rate for a quarter. The months are turned into fractional quarters, so 18
        // months is 6 quarters and rd(5000, 7, 18) ≈ 95,125.
        double i = rate / 400;
        return instalment * (Math.pow(1 + i, months / 3.0) - 1) / (1 - Math.pow(1 + i, -1 / 3.0));
    }
}
