/*
 * Drives the compare screen under Robolectric, from the saved data to the text it shows. Each test
 * first puts records in place, either by running MainActivity's EMI calculator and saving or by
 * inserting rows straight into SaveDbOpenHelper. It then taps a tab's compare button and starts
 * CompareCalculations from the intent that tap produced, then reads the verdict and difference
 * views. openCompare keeps the compare screen's controller in the shared field shown, so a test
 * can later drive that screen to destroy. Every click and tab change idles the main looper, so
 * posted work lands before the assertions read the views.
 */
package com.raldara.moneymatters.ad.my_CompareCalculations;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldara.moneymatters.ad.AppStart;
import com.raldara.moneymatters.ad.MainActivity;
import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.ShareTarget;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompareCalculationsTest {

    /**
     * Rows inserted here are what the compare screen loads; the tests expect insertion order to be
     * the record numbering 1, 2, 3.
     */
    private final SaveDbOpenHelper db = new SaveDbOpenHelper(RuntimeEnvironment.getApplication());
    /**
     * Set by openCompare and read only by the EMI browse test, which pauses, stops and destroys
     * the compare screen through it.
     */
    private ActivityController<CompareCalculations> shown;

    @Test
    public void emiCompareButton_afterTwoSaves_opensOnlyTheEmiTabWithBothRecords() throws Exception {
        MainActivity main = (MainActivity) AppStart.start();
        // With no saved record, the compare tap only shows a toast and starts nothing.
        click(main, R.id.Saved_BT_EMI_Compare);
        assertEquals("Save More Then 1 Record", ShadowToast.getTextOfLatestToast());

        ((Spinner) main.findViewById(R.id.MainActivity_SR_EMI_rate)).setSelection(0);   // Yearly Rate
        // Lets the spinner's selection be handled before the fields are filled.
        ShadowLooper.idleMainLooper();
        // 40 Cr at 15% for 40 years. The total is kept as the calculator displayed it, so the
        // compare screen can be checked against that exact string.
        String bigTotal = calculateAndSaveEmi(main, "400000000", "15", "40");
        click(main, R.id.Saved_BT_EMI_Compare);
        // One saved record is still not enough to compare.
        assertEquals("Save More Then 1 Record", ShadowToast.getTextOfLatestToast());
        calculateAndSaveEmi(main, "1000000", "9", "5");

        // The second save makes two records, so the tap now starts CompareCalculations.
        Activity compare = openCompare(main, R.id.Saved_BT_EMI_Compare);
        TabLayout tabs = compare.findViewById(R.id.tab_layout);
        // Opened from the EMI button, the screen carries the EMI tab alone.
        assertEquals(1, tabs.getTabCount());
        assertEquals("EMI", tabs.getTabAt(0).getText());
        assertEquals("2", text(compare, R.id.Compare_TV_EMI_RecordCountLeft));
        // The right side starts on record 1, and so does the left, which is why both total fields
        // below show the same loan.
        assertEquals("1", text(compare, R.id.Compare_TV_EMI_RecordUpDnRight));
        // The 40 Cr loan's total is above 2,147,483,647; both sides show it as the calculator did.
        assertEquals("₹2,40,61,90,342", bigTotal);
        assertEquals(bigTotal, text(compare, R.id.Compare_ET_EMI_TotalAmountValue1));
        assertEquals(bigTotal, text(compare, R.id.Compare_ET_EMI_TotalAmountValue2));
        assertEquals("₹40,00,00,000", text(compare, R.id.Compare_ET_EMI_AmountValue2));
        // With the same record on both sides there is no verdict to show.
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.Compare_ET_EMI_PercentageTotalAmount).getVisibility());
    }

    @Test
    public void emiBrowse_movesEachSideOnItsOwnWrappingAndMarksALargerLeftGood() throws Exception {
        // Arguments run amount, rate, time, time unit, EMI, interest, total. The assertions read
        // unit 1 as years (5 shows as 60 Months) and 0 as months.
        db.insertDataEMI("500000", "9.5", "5", 1, "10500", "130055", "630055");
        db.insertDataEMI("450000", "8.75", "48", 0, "11144", "84956", "534956");
        db.insertDataEMI("400000000", "15", "40", 1, "5012896", "2006190342", "2406190342");
        // A freshly built MainActivity opens on the EMI tab, so its compare button is the one
        // tapped.
        Activity compare = openCompare(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.Saved_BT_EMI_Compare);

        // Only the right side moves: 1 to 2, while the left stays on record 1.
        click(compare, R.id.Compare_BT_EMI_RightRecordPlus);
        assertEquals("2", text(compare, R.id.Compare_TV_EMI_RecordUpDnRight));
        assertEquals("1", text(compare, R.id.Compare_TV_EMI_RecordUpDnLeft));
        assertEquals("₹4,50,000", text(compare, R.id.Compare_ET_EMI_AmountValue2));
        assertEquals("₹5,00,000", text(compare, R.id.Compare_ET_EMI_AmountValue1));
        // Left 5,00,000 against right 4,50,000: the larger left gives Good and a difference of
        // 50,000.
        assertVerdict(compare, R.id.Compare_ET_EMI_PercentageAmount, "Good", R.id.Compare_ET_EMI_DifferenceAmount, "₹50,000");
        // The rate difference is written with the percent sign first: 9.5 − 8.75 gives %0.75.
        assertVerdict(compare, R.id.Compare_ET_EMI_PercentageRate, "Good", R.id.Compare_ET_EMI_DifferenceRate, "%0.75");
        assertEquals("60 Months", text(compare, R.id.Compare_ET_EMI_TimeValue1));
        // 60 months against 48 gives 12 Months, Good for the longer left.
        assertVerdict(compare, R.id.Compare_ET_EMI_PercentageTime, "Good", R.id.Compare_ET_EMI_DifferenceTime, "12 Months");
        // Left EMI 10,500 is smaller than right 11,144, so Not Good, and the difference is 644.
        assertVerdict(compare, R.id.Compare_ET_EMI_PercentageEMI, "Not Good", R.id.Compare_ET_EMI_DifferenceEMI, "₹644");
        // 1,30,055 − 84,956 = 45,099, Good for the larger left.
        assertVerdict(compare, R.id.Compare_ET_EMI_PercentageTotalInterest, "Good", R.id.Compare_ET_EMI_DifferenceTotalInterest, "₹45,099");

        click(compare, R.id.Compare_BT_EMI_LeftRecordMinus);   // 1 wraps to 3: the 40 Cr loan
        assertEquals("3", text(compare, R.id.Compare_TV_EMI_RecordUpDnLeft));
        assertEquals("₹40,00,00,000", text(compare, R.id.Compare_ET_EMI_AmountValue1));
        // 2,40,61,90,342 − 5,34,956 = 2,40,56,55,386, a difference beyond the int range.
        assertVerdict(compare, R.id.Compare_ET_EMI_PercentageTotalAmount, "Good", R.id.Compare_ET_EMI_DifferenceTotalAmount, "₹2,40,56,55,386");
        click(compare, R.id.Compare_BT_EMI_RightRecordPlus);
        // The first tap takes the right side from 2 to 3, the second wraps it past the last record
        // to 1.
        click(compare, R.id.Compare_BT_EMI_RightRecordPlus);   // 3 wraps to 1
        assertEquals("1", text(compare, R.id.Compare_TV_EMI_RecordUpDnRight));
        assertEquals("₹5,00,000", text(compare, R.id.Compare_ET_EMI_AmountValue2));
        click(compare, R.id.Compare_BT_EMI_LeftRecordPlus);   // 3 wraps to 1: a record against itself
        assertEquals("1", text(compare, R.id.Compare_TV_EMI_RecordUpDnLeft));
        // Left and right now both on record 1: the verdict and difference are hidden, not shown as
        // zero.
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.Compare_ET_EMI_PercentageAmount).getVisibility());
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.Compare_ET_EMI_DifferenceAmount).getVisibility());

        // Leaving the screen closes both of its cursors.
        Fragment emi = ((AppCompatActivity) compare).getSupportFragmentManager().getFragments().get(0);
        // Both cursors are read by reflection from the first fragment before the screen is
        // destroyed, so they can still be checked afterwards.
        Cursor left = ReflectionHelpers.getField(emi, "resLeft"), right = ReflectionHelpers.getField(emi, "resRight");
        shown.pause().stop().destroy();
        assertTrue(left.isClosed() && right.isClosed());
    }

    @Test
    public void fdVerdicts_lowerLeftMoneyIsGood_longerLeftTimeIsGood_daysAndCompoundingOnlyFlagged() throws Exception {
        // Arguments run amount, rate, compounding, time, time unit, maturity, interest. The
        // assertions read unit 1 as years, 0 as months and 2 as days.
        db.insertDataFD("100000", "7.5", 3, "3", 1, "124971", "24971");
        db.insertDataFD("400000000", "6.25", 3, "360", 0, "2570785906", "2170785906");
        db.insertDataFD("100000", "7.5", 2, "400", 2, "108538", "8538");
        db.insertDataFD("200000", "7", 2, "300", 2, "211808", "11808");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the FD tab before its compare button is tapped.
        selectTab(main, 1);
        Activity compare = openCompare(main, R.id.Saved_BT_FD_Compare);
        assertEquals("FD", ((TabLayout) compare.findViewById(R.id.tab_layout)).getTabAt(0).getText());

        click(compare, R.id.Compare_BT_FD_RightRecordPlus);   // 1: 1 lakh for 3 years against 2: 40 Cr for 360 months
        // Money runs the other way from EMI: the smaller left 1 lakh is Good, with 40,00,00,000 −
        // 1,00,000 = 39,99,00,000.
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageAmount, "Good", R.id.Compare_ET_FD_DifferenceAmount, "₹39,99,00,000");
        // A higher left rate, 7.5 against 6.25, is Not Good here.
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageRate, "Not Good", R.id.Compare_ET_FD_DifferenceRate, "%1.25");
        assertEquals("36 Months", text(compare, R.id.Compare_ET_FD_TimeValue1));
        // 36 months against 360 gives 324 Months, Not Good for the shorter left.
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageTime, "Not Good", R.id.Compare_ET_FD_DifferenceTime, "324 Months");
        // 2,57,07,85,906 − 1,24,971 = 2,57,06,60,935, Good for the smaller left maturity.
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageMaturityAmount, "Good", R.id.Compare_ET_FD_DifferenceMaturityAmount, "₹2,57,06,60,935");
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageTotalInterest, "Good", R.id.Compare_ET_FD_DifferenceTotalInterest, "₹2,17,07,60,935");
        // Both records use compounding 3, so the compounding verdict is hidden.
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.Compare_ET_FD_PercentageCompounding).getVisibility());

        // Left 300 days against right 360 months cannot be subtracted. The time row shows the
        // label Difference with no value, and the differing compounding (2 against 3) is flagged
        // the same way.
        click(compare, R.id.Compare_BT_FD_LeftRecordMinus);   // 4: 300 days, monthly; right stays on 2
        assertEquals("300 Days", text(compare, R.id.Compare_ET_FD_TimeValue1));
        assertEquals("Difference", text(compare, R.id.Compare_ET_FD_PercentageTime));
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.Compare_ET_FD_DifferenceTime).getVisibility());
        assertEquals("Difference", text(compare, R.id.Compare_ET_FD_PercentageCompounding));
        assertEquals(View.VISIBLE, compare.findViewById(R.id.Compare_ET_FD_PercentageCompounding).getVisibility());

        click(compare, R.id.Compare_BT_FD_RightRecordPlus);   // 3: 400 days
        // Both sides now in days: 300 against 400 gives 100 Days, Not Good for the shorter left.
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageTime, "Not Good", R.id.Compare_ET_FD_DifferenceTime, "100 Days");
        // The left 2,00,000 is larger than the right 1,00,000, so Not Good with 1,00,000.
        assertVerdict(compare, R.id.Compare_ET_FD_PercentageAmount, "Not Good", R.id.Compare_ET_FD_DifferenceAmount, "₹1,00,000");
        // Both records use compounding 2, so the flag disappears again.
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.Compare_ET_FD_PercentageCompounding).getVisibility());
    }

    @Test
    public void rdResetShareAndAdd_backToTheRdCalculator() throws Exception {
        // Arguments run instalment, rate, compounding, time, unit, maturity, interest, total
        // deposited. 10 Cr for 40 years deposits 10 Cr × 480 = 48,00,00,00,000.
        db.insertDataRD("100000000", "8", 3, "40", 1, "346092565849", "298092565849", "48000000000");
        db.insertDataRD("5000", "7.5", 3, "60", 0, "364448", "64448", "300000");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        selectTab(main, 2);
        Activity compare = openCompare(main, R.id.MainActivity_BT_RD_CompareRecord);
        // MainActivity goes to the background while the compare screen is in front, so restarting
        // it later is a return from there.
        mainController.pause().stop();
        assertEquals("RD", ((TabLayout) compare.findViewById(R.id.tab_layout)).getTabAt(0).getText());

        click(compare, R.id.Compare_BT_RD_RightRecordPlus);
        // The compared total is the deposited sum: 48,00,00,00,000 − 3,00,000 = 47,99,97,00,000,
        // Not Good for the larger left.
        assertVerdict(compare, R.id.Compare_ET_RD_PercentageTotalAmount, "Not Good", R.id.Compare_ET_RD_DifferenceTotalAmount, "₹47,99,97,00,000");
        // 480 months against 60 gives 420 Months, Good for the longer left.
        assertVerdict(compare, R.id.Compare_ET_RD_PercentageTime, "Good", R.id.Compare_ET_RD_DifferenceTime, "420 Months");
        click(compare, R.id.Compare_BT_RD_Reset);
        // Reset puts the right side back on record 1, the 10 Cr instalment.
        assertEquals("1", text(compare, R.id.Compare_TV_RD_RecordUpDnRight));
        assertEquals("₹10,00,00,000", text(compare, R.id.Compare_ET_RD_AmountValue2));
        // The left moves to record 2, so the shared text reads the left value, three dashes, then
        // the right value.
        click(compare, R.id.Compare_BT_RD_LeftRecordPlus);

        ShareTarget.install(compare, "text/plain");
        // The share tap is expected to start an ACTION_SEND intent carrying the comparison as
        // EXTRA_TEXT.
        click(compare, R.id.Compare_BT_RD_Share);
        Intent share = shadowOf(compare).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("₹5,000---₹10,00,00,000"));
        assertTrue(body, body.contains("₹3,00,000---₹48,00,00,00,000"));

        click(compare, R.id.Compare_BT_RD_Add);
        // Add closes the compare screen.
        assertTrue(compare.isFinishing());
        mainController.restart().start().resume();
        // Back in MainActivity, the RD tab (position 2) is still the selected one.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /**
     * Fills the EMI fields, calculates, and keeps the displayed total before saving, because the
     * save step changes what is on screen. It then confirms the save dialog and checks the saved
     * toast.
     */
    private String calculateAndSaveEmi(MainActivity main, String amount, String rate, String years) {
        ((TextView) main.findViewById(R.id.MainActivity_ET_EMI_Amount)).setText(amount);
        ((TextView) main.findViewById(R.id.MainActivity_ET_EMI_Rate)).setText(rate);
        ((TextView) main.findViewById(R.id.MainActivity_ET_EMI_Time)).setText(years);
        click(main, R.id.MainActivity_BT_EMI_Calculate);
        String total = text(main, R.id.MainActivity_TV_EMI_ResultTotalAmount);
        click(main, R.id.MainActivity_BT_EMI_Save);
        // Saving asks for confirmation; only the agree button in the latest dialog completes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Calculation's Saved", ShadowToast.getTextOfLatestToast());
        return total;
    }

    private Activity openCompare(Activity main, int compareButton) {
        // The tap only records the intent under Robolectric; the activity is started here by hand.
        click(main, compareButton);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early if the tap started some other screen.
        assertEquals(CompareCalculations.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent passes its extras, which decide which tab the compare
        // screen carries; the controller is kept in shown.
        shown = Robolectric.buildActivity(CompareCalculations.class, next).setup();
        ShadowLooper.idleMainLooper();
        return shown.get();
    }

    private static void selectTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checks both the words and that both views are visible, since a hidden view can still hold
     * old text.
     */
    private static void assertVerdict(Activity activity, int verdictId, String verdict, int differenceId, String difference) {
        assertEquals(verdict, text(activity, verdictId));
        assertEquals(difference, text(activity, differenceId));
        assertEquals(View.VISIBLE, activity.findViewById(verdictId).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(differenceId).getVisibility());
    }

    private static void click(Activity activity, int id) {
        // Clicks run synchronously, and the looper is idled to run anything they posted.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
