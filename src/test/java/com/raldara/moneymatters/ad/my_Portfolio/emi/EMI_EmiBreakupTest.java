/*
 * Robolectric tests that drive the EMI calculator on MainActivity through to the EMI_EmiBreakup
 * schedule, save that schedule as a .doc under external storage, and manage saved files in
 * EMI_DocFiles. Each test starts the app through AppStart. The schedule helper types a loan,
 * presses Calculate and then EMI Breakup, and builds the schedule activity from the intent
 * MainActivity started. Tests that save or list files first call allowStorage to grant
 * WRITE_EXTERNAL_STORAGE and mark storage mounted. Rows are read through the adapters' getView, so
 * assertions compare the exact formatted strings the user sees.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldara.moneymatters.ad.AppStart;
import com.raldara.moneymatters.ad.MainActivity;
import com.raldara.moneymatters.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The EMI schedule reached from the calculator, its .doc file and the EMI Breakup Files screen. */
@RunWith(RobolectricTestRunner.class)
public class EMI_EmiBreakupTest {

    /**
     * Positions in the time-unit spinner that the schedule helper selects: 0 reads the time as
     * months and 1 reads it as years.
     */
    private static final int MONTHS = 0, YEARS = 1;
    /**
     * File saved for the loan of 1,00,000 at 10% over 12 months, relative to external storage. Its
     * dash-separated parts are the name, the bank, the monthly EMI 8792 and the formatted amount,
     * and the files screen later shows the first and last parts.
     */
    private static final String DOC = "MoneyMatters/EMI Doc/LOAN-BANK-8792-₹1,00,000.doc";

    @Test
    public void calculatorBreakup_listsEachMonthDownToZero() throws Exception {
        MainActivity main = (MainActivity) AppStart.start();
        main.findViewById(R.id.MainActivity_BT_EMI_EMIBreakup).performClick();
        // Pressing EMI Breakup before any calculation only shows a toast, and the next line checks
        // that no screen was started.
        assertEquals("No Calculations", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Worked case: 1,00,000 at 10% a year gives a first interest of 100000 × 10 / 1200 ≈ 833.
        // With the EMI of 8792 the principal part is about 7,958 after paise rounding, leaving
        // 92,042. The twelfth row must close at exactly zero.
        ListView list = schedule(main, "100000", "10", "12", MONTHS).findViewById(R.id.ListView_main);
        assertEquals(12, list.getAdapter().getCount());
        assertArrayEquals(new String[]{"1", "₹833", "₹7,958", "₹92,042"}, row(list, 0));
        assertArrayEquals(new String[]{"12", "₹73", "₹8,719", "₹0"}, row(list, 11));

        // Recreated, as on a rotation, it lists the same loan again.
        main.findViewById(R.id.MainActivity_BT_EMI_EMIBreakup).performClick();
        // recreate() destroys and rebuilds the activity from the same intent, as a rotation would,
        // so the schedule has to come back from that intent without the calculator being used
        // again.
        list = Robolectric.buildActivity(EMI_EmiBreakup.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get().findViewById(R.id.ListView_main);
        assertArrayEquals(new String[]{"12", "₹73", "₹8,719", "₹0"}, row(list, 11));
    }

    @Test
    public void schedule_turnsYearsIntoMonthsAndKeepsPaiseBelow99() throws Exception {
        // Five in YEARS becomes 60 monthly rows, and the first interest is 500000 × 9 / 1200 =
        // 3,750.
        ListView years = schedule((MainActivity) AppStart.start(), "500000", "9", "5", YEARS).findViewById(R.id.ListView_main);
        assertEquals(60, years.getAdapter().getCount());
        assertArrayEquals(new String[]{"1", "₹3,750", "₹6,629", "₹4,93,371"}, row(years, 0));
        assertArrayEquals(new String[]{"60", "₹77", "₹10,302", "₹0"}, row(years, 59));

        ListView small = schedule((MainActivity) AppStart.start(), "1000", "12", "12", MONTHS).findViewById(R.id.ListView_main);
        // A 1,000 loan shows two decimals. First interest is 1000 × 12 / 1200 = 10.00 and
        // principal is 78.85, so the EMI is 88.85 and the balance is 1000 − 78.85 = 921.15.
        assertArrayEquals(new String[]{"1", "₹10.00", "₹78.85", "₹921.15"}, row(small, 0));
        assertArrayEquals(new String[]{"12", "₹0.88", "₹87.97", "₹0.00"}, row(small, 11));
    }

    @Test
    public void save_writesTheScheduleAsDocFile() throws Exception {
        allowStorage();
        save(schedule((MainActivity) AppStart.start(), "100000", "10", "12", MONTHS));

        // The confirmation dialog tells the user where the saved file can be found again before
        // the save is acknowledged with a toast.
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.textView_title2).contains("Accessible from Menu EMI Breakup Files"));
        assertEquals("MsWord File Created", ShadowToast.getTextOfLatestToast());
        // The saved file is read back as UTF-8 text and searched for the EMI header and the first
        // and last rows, whose columns are padded and separated by pipes.
        String doc = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), DOC).toPath()), StandardCharsets.UTF_8);
        assertTrue(doc.contains("LOAN EMI            : 8792"));
        assertTrue(doc.contains("\n\t    1   | 8,792    | 833          | 7,958        | 92,042"));
        assertTrue(doc.contains("\n\t    12  | 8,792    | 73           | 8,719        | 0 "));

        // A portfolio loan id with no record gives an empty schedule, and saving it writes nothing.
        save(Robolectric.buildActivity(EMI_EmiBreakup.class).setup().get());
        // Only the file from the first save is in the folder, so saving the empty schedule created
        // nothing.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "MoneyMatters/EMI Doc").list().length);
    }

    @Test
    public void saveAndFiles_needStoragePermission_andSavingAgainUpdates() throws Exception {
        EMI_EmiBreakup breakup = schedule((MainActivity) AppStart.start(), "100000", "10", "12", MONTHS);
        // Both the save and the files buttons refuse without the permission, and each must ask for
        // it rather than act.
        for (int button : new int[]{R.id.fab_EMIBreakupDoc, R.id.fab_EMIBreakupDelete}) {
            breakup.findViewById(button).performClick();
            assertEquals("No Storage Permissions", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(breakup).getLastRequestedPermission().requestedPermissions);
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The only queued intent is the system permission request, so neither button opened the
        // files screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(breakup).getNextStartedActivity().getAction());
        assertNull(shadowOf(breakup).getNextStartedActivity());

        allowStorage();
        breakup.findViewById(R.id.fab_EMIBreakupDoc).performClick();
        // Declining the confirmation must leave no file behind.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_disagree).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), DOC).exists());
        save(breakup);
        // A second save of the same loan targets the same name, so the toast reports an update
        // instead of a creation.
        save(breakup);
        assertEquals("MsWord File Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void breakupFiles_fromMenuAndSchedule_openShareAndDeleteThePickedFile() throws Exception {
        allowStorage();
        MainActivity main = (MainActivity) AppStart.start();
        EMI_EmiBreakup breakup = schedule(main, "100000", "10", "12", MONTHS);
        save(breakup);
        // On the schedule, the delete button opens the saved-files list rather than deleting
        // anything.
        breakup.findViewById(R.id.fab_EMIBreakupDelete).performClick();
        assertEquals(EMI_DocFiles.class.getName(), shadowOf(breakup).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.menu_EMIBreakupFiles);
        EMI_DocFiles files = Robolectric.buildActivity(EMI_DocFiles.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = files.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking a row marks it as picked, and idling the looper lets the list redraw before the
        // row is read.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        View picked = list.getChildAt(0);
        assertEquals("Selected", text(picked, R.id.EMI_TextViewClickForMore));
        assertEquals("LOAN", text(picked, R.id.EMI_myDocFileNameValue));
        assertEquals("₹1,00,000", text(picked, R.id.EMI_TextViewTitleValue));

        Uri file = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), DOC));
        // Open and share both go through a chooser whose inner intent must point at the picked
        // file with the msword type.
        Intent open = chosen(files, R.id.fab_FileOpen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file.getPath(), open.getData().getPath());
        assertEquals("application/msword", open.getType());
        Intent share = chosen(files, R.id.fab_FileShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(file.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("application/msword", share.getType());

        files.findViewById(R.id.fab_FileDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agree).performClick();
        assertFalse(new File(file.getPath()).exists());
        // Agreeing to delete removes the file from storage and from the list's adapter.
        assertEquals(0, list.getAdapter().getCount());

        // A marked row reused for another file, as when the list scrolls, shows that file unmarked.
        for (String name : new String[]{"CAR-HDFC-1-₹50,000.doc", "BIKE-SBI-2-₹40,000.doc"}) {
            // The files only need to exist with names in the saved pattern, so one byte of content
            // is enough.
            Files.write(new File(Environment.getExternalStorageDirectory(), "MoneyMatters/EMI Doc/" + name).toPath(), new byte[]{1});
        }
        shadowOf(main).clickMenuItem(R.id.menu_EMIBreakupFiles);
        list = Robolectric.buildActivity(EMI_DocFiles.class, shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        picked = list.getChildAt(0);
        assertEquals("Selected", text(picked, R.id.EMI_TextViewClickForMore));
        // Position 1 is rendered into the marked row passed as convertView, and it must reset the
        // label so the mark does not carry over to another file.
        assertEquals("Tap to select", text(list.getAdapter().getView(1, picked, list), R.id.EMI_TextViewClickForMore));
    }

    @Test
    public void breakupFiles_actOnlyOnAPickedFile_andNeedMountedStorage() throws Exception {
        allowStorage();
        MainActivity main = (MainActivity) AppStart.start();
        shadowOf(main).clickMenuItem(R.id.menu_EMIBreakupFiles);
        EMI_DocFiles files = Robolectric.buildActivity(EMI_DocFiles.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With no files saved, the list is empty and every action only asks the user to select a
        // file first.
        assertEquals(0, ((ListView) files.findViewById(R.id.list)).getAdapter().getCount());
        for (int button : new int[]{R.id.fab_FileOpen, R.id.fab_FileShare, R.id.fab_FileDelete}) {
            files.findViewById(button).performClick();
            assertEquals("Select File First", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(files).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        // When storage is not mounted, opening the files screen reports it with a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(main).clickMenuItem(R.id.menu_EMIBreakupFiles);
        Robolectric.buildActivity(EMI_DocFiles.class, shadowOf(main).getNextStartedActivity()).setup();
        assertEquals("External Storage Not Available", ShadowToast.getTextOfLatestToast());
    }

    /** Types the loan into the EMI tab, presses Calculate and EMI Breakup, and opens the schedule. */
    private static EMI_EmiBreakup schedule(MainActivity main, String amount, String rate, String time, int unit) {
        ((Spinner) main.findViewById(R.id.MainActivity_SR_EMI_Time)).setSelection(unit);
        // Idling delivers the spinner selection before the fields are typed, so the unit is in
        // place when Calculate reads them.
        ShadowLooper.idleMainLooper();
        ((EditText) main.findViewById(R.id.MainActivity_ET_EMI_Amount)).setText(amount);
        ((EditText) main.findViewById(R.id.MainActivity_ET_EMI_Rate)).setText(rate);
        ((EditText) main.findViewById(R.id.MainActivity_ET_EMI_Time)).setText(time);
        main.findViewById(R.id.MainActivity_BT_EMI_Calculate).performClick();
        // Calculate must run first, since EMI Breakup without a stored calculation only shows the
        // toast.
        main.findViewById(R.id.MainActivity_BT_EMI_EMIBreakup).performClick();
        return Robolectric.buildActivity(EMI_EmiBreakup.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void allowStorage() {
        // Granting the permission alone is not enough; the screens also check that storage is
        // mounted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void save(EMI_EmiBreakup breakup) {
        breakup.findViewById(R.id.fab_EMIBreakupDoc).performClick();
        // Saving always needs the confirmation dialog to be agreed to before anything is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agree).performClick();
    }

    /** Presses the button and returns the intent offered through the chooser it starts. */
    private static Intent chosen(EMI_DocFiles files, int button) {
        files.findViewById(button).performClick();
        Intent chooser = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real intent rides inside the chooser as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The S.No, interest, principal and balance shown in one schedule row. */
    private static String[] row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so each read reflects only
        // that position.
        View row = list.getAdapter().getView(position, null, list);
        return new String[]{text(row, R.id.textView_SNoValue), text(row, R.id.textView_InterestValue),
                text(row, R.id.textView_PrincipalValue), text(row, R.id.textView_CloAmountValue)};
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
