/*
 * Drives the three calculator tabs as a person would: it types into fields, picks spinner items,
 * clicks buttons, then reads the results, toasts, saved rows and stored settings. Each test starts
 * from AppStart.start(), so the screen has passed through SplashScreen and MainActivity's
 * first-run setup. The helpers idle the main looper after each action, so that posted listeners
 * and callbacks have run before anything is checked. Tests that need saved data save through the
 * real dialog.
 */
package com.raldara.moneymatters.ad;

import android.app.Dialog;
import android.database.Cursor;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldara.moneymatters.ad.my_CompareCalculations.CompareCalculations;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_EmiBreakup;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three calculator tabs of MainActivity, used as a person would. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Robolectric gives each test a fresh application, so every test starts on a first run
        // with no saved rows.
        main = (MainActivity) AppStart.start();
    }

    private void showTab(int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        main.findViewById(id).requestFocus();
        ((EditText) main.findViewById(id)).setText(text);
    }

    private void choose(int id, int position) {
        ((Spinner) main.findViewById(id)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The time unit is chosen before the figures are typed. Unit 0 reads the tenure as months and
     * unit 1 as years.
     */
    private void emi(String amount, String rate, String time, int timeUnit) {
        choose(R.id.MainActivity_SR_EMI_Time, timeUnit);
        choose(R.id.MainActivity_SR_EMI_rate, 0);
        type(R.id.MainActivity_ET_EMI_Amount, amount);
        type(R.id.MainActivity_ET_EMI_Rate, rate);
        type(R.id.MainActivity_ET_EMI_Time, time);
        click(R.id.MainActivity_BT_EMI_Calculate);
    }

    private void agreeToDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_agree).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void emi_calculatesWithTheStandardFormula() {
        // Calculates 1,00,000 at 10% over 12 months: 8,791.59 a month, 12 × 8,791.59 = 1,05,499.08
        // paid in total, shown as ₹1,05,499 with 5,499 of interest. The amount field is regrouped
        // Indian style.
        emi("100000", "10", "12", 0);
        assertEquals("1,00,000", text(R.id.MainActivity_ET_EMI_Amount));
        assertEquals("₹8,791.59", text(R.id.MainActivity_TV_EMI_ResultEMI));
        assertEquals("₹5,499", text(R.id.MainActivity_TV_EMI_ResultTotalInterest));
        assertEquals("₹1,05,499", text(R.id.MainActivity_TV_EMI_ResultTotalAmount));
        assertEquals("1 Years", text(R.id.MainActivity_TV_EMI_MonthToYear));

        // With the unit set to years, the note converts 5 years into "60 Months". Unit 0 above
        // gave the reverse: 12 months shown as "1 Years".
        emi("500000", "9", "5", 1);
        assertEquals("₹10,379.18", text(R.id.MainActivity_TV_EMI_ResultEMI));
        assertEquals("60 Months", text(R.id.MainActivity_TV_EMI_MonthToYear));

        type(R.id.MainActivity_ET_EMI_Time, "6");
        // Changing a field clears the old result, so a figure never stands next to inputs that did
        // not produce it.
        assertEquals("", text(R.id.MainActivity_TV_EMI_ResultEMI));
        ((EditText) main.findViewById(R.id.MainActivity_ET_EMI_Time)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The IME Done action recalculates without the button: 6 years is 72 months of 5,00,000 at
        // 9%.
        assertEquals("₹9,012.77", text(R.id.MainActivity_TV_EMI_ResultEMI));
    }

    private void fd(String amount, String rate, String time, int timeUnit, int compounding) {
        showTab(1);
        choose(R.id.MainActivity_SR_FD_Time, timeUnit);
        choose(R.id.MainActivity_SR_FD_compounding, compounding);
        type(R.id.MainActivity_ET_FD_Amount, amount);
        type(R.id.MainActivity_ET_FD_Rate, rate);
        type(R.id.MainActivity_ET_FD_Time, time);
        click(R.id.MainActivity_BT_FD_Calculate);
    }

    private void rd(String amount, String rate, String time, int timeUnit, int compounding) {
        showTab(2);
        choose(R.id.MainActivity_SR_RD_Time, timeUnit);
        choose(R.id.MainActivity_SR_RD_compound, compounding);
        type(R.id.MainActivity_ET_RD_Amount, amount);
        type(R.id.MainActivity_ET_RD_Rate, rate);
        type(R.id.MainActivity_ET_RD_Time, time);
        click(R.id.MainActivity_BT_RD_Calculate);
    }

    @Test
    public void fd_calculatesMaturityForEachTimeUnit() {
        // Unit 1 is years and compounding 3 is quarterly: 1,00,000 × 1.025⁴ ≈ 1,10,381, which is
        // 10.38% more than the amount invested.
        fd("100000", "10", "1", 1, 3);
        assertEquals("₹1,10,381", text(R.id.MainActivity_TV_FD_ResultMaturityAmount));
        assertEquals("₹10,381", text(R.id.MainActivity_TV_FD_ResultTotalInterest));
        assertEquals("₹1,00,000", text(R.id.MainActivity_TV_FD_ResultTotalAmount));
        assertEquals("Investment will Increase by ", text(R.id.MainActivity_TV_FD_Text));
        assertEquals("10.38%", text(R.id.MainActivity_TV_FD_TextValue));

        fd("50000", "8", "6", 0, 2);
        // 6 months compounded monthly at 8%: 50,000 × (1 + 0.08/12)⁶ ≈ 52,033.6. Only whole rupees
        // are shown.
        assertEquals("₹52,033", text(R.id.MainActivity_TV_FD_ResultMaturityAmount));

        fd("10000", "7", "100", 2, 0);
        // Unit 2 is days and compounding 0 is yearly: 10,000 × 1.07^(100/365) ≈ 10,187.
        assertEquals("₹10,187", text(R.id.MainActivity_TV_FD_ResultMaturityAmount));
    }

    @Test
    public void rd_calculatesMaturityMonthlyAndQuarterly() {
        // 1,000 deposited monthly for 12 months at 12%, compounded monthly: 12 deposits make
        // 12,000, and they mature to about 12,809.
        rd("1000", "12", "12", 0, 2);
        assertEquals("₹12,809", text(R.id.MainActivity_TV_RD_ResultMaturityAmount));
        assertEquals("₹12,000", text(R.id.MainActivity_TV_RD_ResultTotalAmount));
        assertEquals("₹809", text(R.id.MainActivity_TV_RD_ResultTotalInterest));

        rd("1000", "8", "1", 1, 3);
        // One year of monthly deposits at 8%, compounded quarterly: 12,529, the same figure
        // CalculationRulesTest checks.
        assertEquals("₹12,529", text(R.id.MainActivity_TV_RD_ResultMaturityAmount));
    }

    @Test
    public void emptyAndOutOfRangeFields_giveTheirMessageAndNoResult() {
        // Each empty field gives its own message and no result.
        emi("", "10", "12", 0);
        assertEquals("ENTER :   Loan Amount", ShadowToast.getTextOfLatestToast());
        emi("100000", "", "12", 0);
        assertEquals("ENTER :   Rate Of Interest", ShadowToast.getTextOfLatestToast());
        emi("100000", "10", "", 0);
        assertEquals("ENTER :   Loan Tenure", ShadowToast.getTextOfLatestToast());
        // Each out-of-range value is one past its limit. 400000001 exceeds 40 Cr (40,00,00,000) by
        // one, and 41, 481 and 41 exceed 40%, 480 months and 40 years in the same way.
        emi("400000001", "10", "12", 0);
        assertTrue(ShadowToast.showedToast("MAXIMUM 40 Cr"));
        emi("100000", "41", "12", 0);
        assertTrue(ShadowToast.showedToast("MAXIMUM 40%"));
        emi("100000", "10", "481", 0);
        assertTrue(ShadowToast.showedToast("MAXIMUM 480 Month's"));
        emi("100000", "10", "41", 1);
        assertTrue(ShadowToast.showedToast("MAXIMUM 40 Year's"));
        assertEquals("", text(R.id.MainActivity_TV_EMI_ResultEMI));

        fd("100000", "10", "4001", 2, 0);
        assertTrue(ShadowToast.showedToast("MAXIMUM 4000 Day's"));
        // The RD amount limit is lower than the EMI one: 100000001 exceeds 10 Cr by one.
        rd("100000001", "10", "12", 0, 0);
        assertTrue(ShadowToast.showedToast("MAXIMUM 10 Cr"));
        assertEquals("", text(R.id.MainActivity_TV_RD_ResultMaturityAmount));
    }

    @Test
    public void save_storesEachCalculationOnceAfterTheDialog() {
        // Saving with no result is refused before any dialog is shown.
        click(R.id.MainActivity_BT_EMI_Save);
        assertEquals("No Calculations", ShadowToast.getTextOfLatestToast());

        emi("100000", "10", "12", 0);
        click(R.id.MainActivity_BT_EMI_Save);
        agreeToDialog();
        assertEquals("Calculation's Saved", ShadowToast.getTextOfLatestToast());
        // The badge beside Save shows the number of saved EMI rows.
        assertEquals("1", text(R.id.MainActivity_TV_EMI_SaveNotification));
        Cursor row = new SaveDbOpenHelper(main).getAllDataEMI();
        assertTrue(row.moveToFirst());
        // The saved row keeps the amount without grouping and the EMI as whole rupees, 8791.
        assertEquals("100000", row.getString(1));
        assertEquals("8791", row.getString(5));

        click(R.id.MainActivity_BT_EMI_Save);
        // Saving the same calculation again is refused, so a row is never stored twice.
        assertEquals("Already Exists", ShadowToast.getTextOfLatestToast());

        fd("100000", "10", "1", 1, 3);
        click(R.id.MainActivity_BT_FD_Save);
        agreeToDialog();
        rd("1000", "12", "12", 0, 2);
        click(R.id.MainActivity_BT_RD_Save);
        agreeToDialog();
        assertEquals("1", text(R.id.MainActivity_TV_FD_SaveNotification));
        assertEquals("1", text(R.id.MainActivity_TV_RD_SaveNotification));
    }

    @Test
    public void share_sendsTheFiguresAsText() throws Exception {
        // Without a declared activity for text/plain, the share intent would have nothing to
        // resolve to.
        ShareTarget.install(main, "text/plain");
        click(R.id.MainActivity_BT_EMI_Share);
        assertEquals("No Calculations", ShadowToast.getTextOfLatestToast());

        emi("100000", "10", "12", 0);
        click(R.id.MainActivity_BT_EMI_Share);
        // The share starts the send intent directly, not through a chooser, so its extras can be
        // read from it.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The body carries the amount grouped as on screen and the EMI with its currency symbol.
        assertTrue(body, body.contains("Loan Amount : 1,00,000") && body.contains("EMI : ₹8,791.59"));

        fd("100000", "10", "1", 1, 3);
        click(R.id.MainActivity_BT_FD_Share);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("₹1,10,381"));
    }

    @Test
    public void longPressOnAResult_copiesIt() {
        emi("100000", "10", "12", 0);
        main.findViewById(R.id.MainActivity_TV_EMI_ResultEMI).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the text exactly as displayed, currency symbol and grouping included.
        assertEquals("₹8,791.59", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("EMI Copied: ₹8,791.59", ShadowToast.getTextOfLatestToast());

        rd("1000", "12", "12", 0, 2);
        main.findViewById(R.id.MainActivity_TV_RD_ResultMaturityAmount).performLongClick();
        assertEquals("₹12,809", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void compareAndBreakupButtons_openTheirScreensWithTheValues() {
        emi("100000", "10", "12", 0);
        click(R.id.Saved_BT_EMI_Compare);
        // Comparing needs at least two saved rows, so one unsaved result is refused.
        assertEquals("Save More Then 1 Record", ShadowToast.getTextOfLatestToast());
        click(R.id.MainActivity_BT_EMI_Save);
        agreeToDialog();
        emi("200000", "10", "1", 1);
        click(R.id.MainActivity_BT_EMI_Save);
        agreeToDialog();
        click(R.id.Saved_BT_EMI_Compare);
        assertEquals(CompareCalculations.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SettingsSharedPreference prefs = new SettingsSharedPreference();
        // Compare leaves a request for MainActivity.onResume to reopen tab 0 when the user comes
        // back to add more.
        assertTrue(prefs.getPref(main, "MAIN_ACTIVITY_SET_CURRENT_TAB", false));
        assertEquals(0, prefs.getPref(main, "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", -1));

        click(R.id.MainActivity_BT_EMI_EMIBreakup);
        assertEquals(EMI_EmiBreakup.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The breakup gets the latest inputs through stored settings. The 1-year tenure arrives as
        // 12 months, and the amount as a double.
        assertEquals("200000.0", prefs.getPref(main, "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT", ""));
        assertEquals("10", prefs.getPref(main, "EMI_BREAKUP_MAIN_ACTIVITY_RATE", ""));
        assertEquals("12", prefs.getPref(main, "EMI_BREAKUP_MAIN_ACTIVITY_TIME", ""));
    }

    @Test
    public void inputsComeBackAndAmountsFollowTheGroupingSetting() throws Exception {
        emi("1234567", "10", "12", 0);
        // The grouping style is changed between runs, so the restarted screen has to read it
        // again.
        new SettingsSharedPreference().setPref(main, "NUM_GROUPING_VALUE", "US");
        main = (MainActivity) AppStart.start();
        // The inputs typed before the restart come back, and the amount is regrouped in US style.
        assertEquals("1,234,567", text(R.id.MainActivity_ET_EMI_Amount));
        assertEquals("10", text(R.id.MainActivity_ET_EMI_Rate));
        assertEquals("12", text(R.id.MainActivity_ET_EMI_Time));
        click(R.id.MainActivity_BT_EMI_Calculate);
        // 12,34,567 at 10% over 12 months, now shown with the symbol and grouping that go with the
        // US setting.
        assertEquals("$108,538.05", text(R.id.MainActivity_TV_EMI_ResultEMI));
    }

    @Test
    public void everyButtonPress_countsTowardsTheFullScreenAd() {
        for (int press = 1; press <= 12; press++) {
            click(R.id.MainActivity_BT_EMI_Calculate);
        }
        // Twelve presses leave both the on-screen counter and the stored BUTTON_CLICK_COUNT at 10,
        // so the two must stay in step.
        assertEquals("10", text(R.id.Ad_Counter));
        assertEquals(10, new SettingsSharedPreference().getPref(main, "BUTTON_CLICK_COUNT", 0));
    }
}
