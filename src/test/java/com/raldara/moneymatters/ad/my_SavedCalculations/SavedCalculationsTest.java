/*
 * Drives the Saved Calculations screen through Robolectric against a database seeded with two EMI,
 * two FD and two RD records. Setup saves the records, builds MainActivity and opens the screen
 * with the intent that MainActivity's menu item starts, so the screen is reached the way a user
 * reaches it. The helpers switch tabs, click views and read text, and the first two idle the main
 * looper so posted work finishes before an assertion runs. The tests cover paging with wrap-around
 * on each tab, an empty table, deletion through the confirm dialog, sharing, comparing and
 * returning to the calculator.
 */
package com.raldara.moneymatters.ad.my_SavedCalculations;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.raldara.moneymatters.ad.MainActivity;
import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.ShareTarget;
import com.raldara.moneymatters.ad.my_CompareCalculations.CompareCalculations;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved Calculations, opened from MainActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class SavedCalculationsTest {
    /**
     * Kept so the add test can pause and resume MainActivity after the saved screen finishes.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private SavedCalculations saved;

    @Before
    public void saveTwoOfEachAndOpen() {
        // Rows are inserted before SavedCalculations is built. The empty-table test rebuilds the
        // screen after deleting rows, which suggests the records are read when the screen is set
        // up.
        SaveDbOpenHelper db = new SaveDbOpenHelper(Robolectric.setupActivity(Activity.class));
        // The EMI rows go in this order, so the first record shown is the 1,00,000 loan, and the
        // empty-table test expects these two rows to have ids 1 and 2.
        db.insertDataEMI("100000", "10", "12", 0, "8791", "5499", "105499");
        db.insertDataEMI("500000", "9", "5", 1, "10379", "122750", "622750");
        db.insertDataFD("100000", "10", 3, "1", 1, "110381", "10381");
        db.insertDataFD("50000", "8", 2, "6", 0, "52033", "2033");
        db.insertDataRD("1000", "12", 2, "12", 0, "12809", "809", "12000");
        db.insertDataRD("2000", "8", 3, "1", 1, "25058", "1058", "24000");
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        shadowOf(main).clickMenuItem(R.id.menu_SavedCalculations);
        // The screen is built from the intent the menu click started rather than a fresh one, so
        // any extras that MainActivity adds reach it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        saved = Robolectric.buildActivity(SavedCalculations.class, opened).setup().get();
    }

    private void showTab(int position) {
        ((TabLayout) saved.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Idling runs what the tab selection posted, so the new tab's views are filled before they
        // are read.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        saved.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) saved.findViewById(id)).getText().toString();
    }

    @Test
    public void browse_showsOneCalculationAtATimeAndWraps() {
        // Amounts are shown with Indian grouping and a rupee sign, so 100000 reads ₹1,00,000.
        assertEquals("2", text(R.id.Saved_TV_EMI_RecordCount));
        assertEquals("₹1,00,000", text(R.id.Saved_ET_EMI_AmountValue));
        assertEquals("12 Months", text(R.id.Saved_ET_EMI_TimeValue));
        click(R.id.Saved_BT_EMI_NextRecord);
        assertEquals("₹5,00,000", text(R.id.Saved_ET_EMI_AmountValue));
        assertEquals("₹10,379", text(R.id.Saved_ET_EMI_EMIValue));
        // Next on the last of two records wraps to the first, and Previous on the first wraps back
        // to the last. RecordUpDn shows the current position.
        click(R.id.Saved_BT_EMI_NextRecord);
        assertEquals("1", text(R.id.Saved_TV_EMI_RecordUpDn));
        click(R.id.Saved_BT_EMI_PreviousRecord);
        assertEquals("2", text(R.id.Saved_TV_EMI_RecordUpDn));

        showTab(1);
        assertEquals("₹1,10,381", text(R.id.Saved_ET_FD_MaturityAmountValue));
        // The FD tab starts on its first record, so Previous wraps to the second one, the 50,000
        // deposit that matures at 52,033.
        click(R.id.Saved_BT_FD_PreviousRecord);
        assertEquals("₹52,033", text(R.id.Saved_ET_FD_MaturityAmountValue));

        showTab(2);
        assertEquals("₹12,809", text(R.id.Saved_ET_RD_MaturityAmountValue));
        // Moving to the second RD record shows its total deposited, 24,000.
        click(R.id.btn_Saved_RD_RightRecordPlus);
        assertEquals("₹24,000", text(R.id.Saved_ET_RD_TotalAmountValue));
    }

    @Test
    public void browse_saysNoRecordFoundWhenATableIsEmpty() {
        // Deleting ids 1 and 2 relies on the setup inserts having given the EMI rows those ids. A
        // new SavedCalculations is then built so it reads the emptied table.
        new SaveDbOpenHelper(saved).deleteRecordEMI(1);
        new SaveDbOpenHelper(saved).deleteRecordEMI(2);
        saved = Robolectric.buildActivity(SavedCalculations.class).setup().get();
        assertEquals("0", text(R.id.Saved_TV_EMI_RecordCount));
        click(R.id.Saved_BT_EMI_NextRecord);
        // With no rows, Next shows a toast instead of moving.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delete_removesTheShownCalculationAfterTheDialog() {
        // Moving to the second record makes it clear which row gets deleted. Afterwards only the
        // first record, ₹1,00,000, is left and displayed.
        click(R.id.Saved_BT_EMI_NextRecord);
        click(R.id.Saved_BT_EMI_Delete);
        // The delete waits on the dialog's agree button, and idling lets the screen reload after
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, new SaveDbOpenHelper(saved).getAllDataEMI().getCount());
        assertEquals("1", text(R.id.Saved_TV_EMI_RecordCount));
        assertEquals("₹1,00,000", text(R.id.Saved_ET_EMI_AmountValue));
    }

    @Test
    public void share_sendsTheShownCalculation() throws Exception {
        ShareTarget.install(saved, "text/plain");
        showTab(2);
        click(R.id.btn_Saved_RD_ShareRecord);
        String body = shadowOf(saved).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The first RD record's maturity of ₹12,809 and installment of ₹1,000 must both appear in
        // the shared text. The body is passed as the failure message, so a miss shows what was
        // sent.
        assertTrue(body, body.contains("₹12,809") && body.contains("₹1,000"));
    }

    @Test
    public void compare_opensTheComparisonOnThatTab() {
        showTab(1);
        click(R.id.Saved_BT_FD_Compare);
        assertEquals(CompareCalculations.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        // Compare finishes the saved screen after starting CompareCalculations.
        assertTrue(saved.isFinishing());

        // With only one RD row left, Compare refuses and shows a toast instead of starting an
        // activity.
        new SaveDbOpenHelper(saved).deleteRecordRD(1);
        saved = Robolectric.buildActivity(SavedCalculations.class).setup().get();
        showTab(2);
        click(R.id.MainActivity_BT_RD_CompareRecord);
        assertEquals("Add More Then 1 Record", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void add_returnsToTheCalculatorTab() {
        showTab(2);
        click(R.id.btn_Saved_RD_AddRecord);
        assertTrue(saved.isFinishing());
        // Pausing and resuming MainActivity imitates coming back to it after the saved screen
        // finishes, and the tab is checked only after that.
        mainController.pause().resume();
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }
}
