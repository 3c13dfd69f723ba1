/*
 * Robolectric tests for MyScreenShots, which lists PNG screenshots from the EMI, FD and RD folders
 * under external storage in three tabs, and for the full-screen viewer that a tapped row opens.
 * Before each test, storage is mounted and writable, and two PNGs per folder are written with
 * names of the form name_bank_time_amount.png. The screen is then reached through the intent
 * MainActivity starts from its menu, and the controller is kept so tests can pause and resume it,
 * after which newly written or deleted files show up. The tab, rows and text helpers select a tab,
 * lay out its rows and read each row's five columns by resource-id name.
 */
package com.raldara.moneymatters.ad.my_Portfolio.screenShots;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.moneymatters.ad.MainActivity;
import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.ShareTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My ScreenShots, opened from MainActivity's menu, on screenshots named as the portfolio screens name them. */
@RunWith(RobolectricTestRunner.class)
public class MyScreenShotsTest {
    /**
     * Modification time given to every shot, so each row's date column shows the same formatted
     * day.
     */
    private static final long MARCH_5_2024_NOON_UTC = 1709640000000L;
    private ActivityController<MyScreenShots> controller;
    private MyScreenShots screens;

    @Before
    public void saveTwoOfEachAndOpenFromMenu() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The number inside each name is only a name part; the listed date comes from the file's
        // modification time set by shot.
        shot("EMI", "Ravi_SBI_1709640000000_₹5,00,000.png");
        shot("EMI", "Asha_HDFC Bank_1709640100000_₹12,50,000.png");
        shot("FD", "Ravi_ICICI_1709640200000_₹1,00,000.png");
        shot("FD", "Meena_Axis_1709640300000_$25,000.png");
        shot("RD", "Asha_Canara_1709640400000_₹2,000.png");
        shot("RD", "Ravi_PNB_1709640500000_₹5,000.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_MyScreenShots);
        Intent opened = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(MyScreenShots.class, opened).setup();
        screens = controller.get();
    }

    /**
     * Writes a real 30 × 40 PNG, creating the folder if needed, so the full-screen test can check
     * the decoded size.
     */
    private static File shot(String kind, String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "MoneyMatters/" + kind + " ScreenShots");
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Setting the time after the stream closes keeps the write itself from changing it.
        file.setLastModified(MARCH_5_2024_NOON_UTC);
        return file;
    }

    /** Shows the tab and returns its list with its rows laid out. */
    private ListView tab(int position, int listId) {
        ((TabLayout) screens.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        ListView list = screens.findViewById(listId);
        // populateItems lays out the adapter's rows as children, which rows reads through
        // getChildAt.
        shadowOf(list).populateItems();
        return list;
    }

    /** The texts of each row, as "name | bank | amount | type | date". */
    private static String rows(ListView list) {
        // The three tabs use the same row layout names, each with its own prefix, so the list id
        // picks the prefix for every lookup.
        String prefix = list.getId() == R.id.EMI_ScreenShotList ? "EMI" : list.getId() == R.id.FD_ScreenShotList ? "FD" : "RD";
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(text(row, prefix + "_myScreenShotsFileNameValue")).append(" | ")
                    .append(text(row, prefix + "_myScreenShotsBankNameValue")).append(" | ")
                    .append(text(row, prefix + "_TextViewTitleValue")).append(" | ")
                    .append(text(row, prefix + "_myScreenShotsFileTypeValue")).append(" | ")
                    .append(text(row, prefix + "_myScreenShotsFileDateValue")).append("\n");
        }
        return rows.toString();
    }

    private static String text(View row, String idName) {
        // Looking ids up by name lets one helper read the rows of all three tabs.
        int id = row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row showing the name on the tab and opens the full-screen view it starts. */
    private FullScreen_MyScreenShots open(ListView list, String name) {
        // Finds the row by its displayed text, so tests need not depend on the list's sort order.
        shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText(name));
        Intent started = shadowOf(screens).getNextStartedActivity();
        return Robolectric.buildActivity(FullScreen_MyScreenShots.class, started).setup().get();
    }

    @Test
    public void tabs_listTheEmiFdAndRdScreenshotsWithNameBankAmountAndDate() {
        String emi = rows(tab(0, R.id.EMI_ScreenShotList));
        // Each row ends in a newline, so the split count is the number of rows.
        assertEquals(2, emi.split("\n").length);
        assertTrue(emi, emi.contains("Ravi | SBI | ₹5,00,000 | PNG | 05/Mar/2024\n"));
        assertTrue(emi, emi.contains("Asha | HDFC Bank | ₹12,50,000 | PNG | 05/Mar/2024\n"));

        String fd = rows(tab(1, R.id.FD_ScreenShotList));
        assertEquals(2, fd.split("\n").length);
        assertTrue(fd, fd.contains("Ravi | ICICI | ₹1,00,000 | PNG | 05/Mar/2024\n"));
        assertTrue(fd, fd.contains("Meena | Axis | $25,000 | PNG | 05/Mar/2024\n"));

        String rd = rows(tab(2, R.id.RD_ScreenShotList));
        assertEquals(2, rd.split("\n").length);
        assertTrue(rd, rd.contains("Asha | Canara | ₹2,000 | PNG | 05/Mar/2024\n"));
        assertTrue(rd, rd.contains("Ravi | PNB | ₹5,000 | PNG | 05/Mar/2024\n"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAScreenshotOpensItFullScreen() {
        FullScreen_MyScreenShots full = open(tab(1, R.id.FD_ScreenShotList), "Meena");

        ImageView image = full.findViewById(R.id.FullScreen_myScreenShotsImageView);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());

        full.findViewById(R.id.FullScreen_fabScreenShotsFileClose).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void shareSendsTheImageAndDeleteRemovesItFromStorageAndList() throws Exception {
        // The share step later expects exactly one activity to resolve an image/png send intent.
        ShareTarget.install(RuntimeEnvironment.getApplication(), "image/png");
        File ravi = new File(Environment.getExternalStorageDirectory(), "MoneyMatters/RD ScreenShots/Ravi_PNB_1709640500000_₹5,000.png");
        FullScreen_MyScreenShots full = open(tab(2, R.id.RD_ScreenShotList), "Ravi");

        full.findViewById(R.id.FullScreen_fabScreenShotsFileShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(ravi).getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(1, full.getPackageManager().queryIntentActivities(send, 0).size());

        full.findViewById(R.id.FullScreen_fabScreenShotsFileDelete).performClick();
        // Declining the delete dialog keeps both the file and the viewer.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_disagree).performClick();
        assertTrue(ravi.exists());
        assertFalse(full.isFinishing());
        full.findViewById(R.id.FullScreen_fabScreenShotsFileDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agree).performClick();
        assertFalse(ravi.exists());
        // Agreeing to the delete removes the file and closes the viewer.
        assertTrue(full.isFinishing());

        // Bringing the list screen back to resumed makes it list the folder again, now with one RD
        // row left.
        controller.pause().stop().restart().start().resume();
        String rd = rows(tab(2, R.id.RD_ScreenShotList));
        assertEquals("Asha | Canara | ₹2,000 | PNG | 05/Mar/2024\n", rd);
    }

    @Test
    public void dotsInTheNameOrBankAreNotTakenForTheExtension() throws IOException {
        // Dots inside the name or bank must not be split off as an extension, so these still parse
        // into four parts.
        shot("EMI", "Mr. Rao_S.B.I_1709640600000_₹3,00,000.png");
        shot("FD", "Dr. Iyer_Axis_1709640700000_₹75,000.png");
        shot("RD", "Ravi_U.C.O. Bank_1709640800000_₹1,500.png");
        // Files not named as name_bank_time_amount.png are left out; the rest are still listed.
        shot("FD", "holiday.png");
        shot("RD", "Ravi_PNB.png");
        // Pause and resume pick up the files written since the screen was opened.
        controller.pause().resume();

        String emi = rows(tab(0, R.id.EMI_ScreenShotList));
        assertTrue(emi, emi.contains("Mr. Rao | S.B.I | ₹3,00,000 | PNG | 05/Mar/2024\n"));
        assertTrue(emi, emi.contains("Ravi | SBI | ₹5,00,000 | PNG | 05/Mar/2024\n"));
        String fd = rows(tab(1, R.id.FD_ScreenShotList));
        assertTrue(fd, fd.contains("Dr. Iyer | Axis | ₹75,000 | PNG | 05/Mar/2024\n"));
        // The two FD shots from setup plus one new one; holiday.png is left out.
        assertEquals(3, fd.split("\n").length);
        String rd = rows(tab(2, R.id.RD_ScreenShotList));
        assertTrue(rd, rd.contains("Ravi | U.C.O. Bank | ₹1,500 | PNG | 05/Mar/2024\n"));
        // The two RD shots from setup plus the dotted bank; the one with only two name parts is
        // left out.
        assertEquals(3, rd.split("\n").length);

        // Pictures not named as the portfolio screens name them are left out; the rest still list.
        shot("EMI", "IMG_20240305.png");
        // Without the .png ending the file is not listed, even though the other parts match.
        shot("EMI", "Mr. Rao_SBI_1709640900000_₹3,00,000");
        screens = Robolectric.buildActivity(MyScreenShots.class).setup().get();
        // Three rows: the two from setup and the dotted-name shot; the two pictures added just
        // before are left out.
        assertEquals(3, rows(tab(0, R.id.EMI_ScreenShotList)).split("\n").length);
    }

    @Test
    public void storageThatIsNotMountedIsReported() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // On resume, unmounted storage is reported with a toast.
        controller.pause().resume();
        assertEquals("External Storage Not Available", ShadowToast.getTextOfLatestToast());
    }
}
