/*
 * Checks that switching number grouping in Settings changes how MainActivity formats EMI results
 * and the amount field. The helper reaches Settings through MainActivity's menu and steps
 * MainActivity through pause, stop, restart, start and resume around it. It then idles the looper,
 * so the change is picked up the way it is when a user returns. Grouping starts as Indian, since
 * the first switch gives the US toast.
 */
package com.raldara.moneymatters.ad.my_Settings;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raldara.moneymatters.ad.MainActivity;
import com.raldara.moneymatters.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    @Test
    public void groupingSwitch_regroupsTheCalculatedEmi() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        toggleGroupingInSettings(main);
        assertEquals("US Number Grouping Selected", ShadowToast.getTextOfLatestToast());
        ((EditText) main.get().findViewById(R.id.MainActivity_ET_EMI_Amount)).setText("1000000");
        ((EditText) main.get().findViewById(R.id.MainActivity_ET_EMI_Rate)).setText("10");
        ((EditText) main.get().findViewById(R.id.MainActivity_ET_EMI_Time)).setText("20");
        // US grouping puts a comma every three digits and adds a dollar sign. The EMI keeps cents,
        // while the total is shown in whole units.
        assertEquals("$2,316,051", calculateEmiTotal(main.get()));
        assertEquals("$9,650.22", text(main.get(), R.id.MainActivity_TV_EMI_ResultEMI));

        // The amount kept from the last calculation comes back regrouped
        toggleGroupingInSettings(main);
        assertEquals("IN Number Grouping Selected", ShadowToast.getTextOfLatestToast());
        // Indian grouping sets the last three digits apart and groups the rest in pairs, so
        // 1000000 becomes 10,00,000, with no currency sign in the input field.
        assertEquals("10,00,000", text(main.get(), R.id.MainActivity_ET_EMI_Amount));
        assertEquals("\u20B923,16,051", calculateEmiTotal(main.get()));
    }

    // Opens Settings from MainActivity's menu, flips the switch and goes back
    private void toggleGroupingInSettings(ActivityController<MainActivity> main) {
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is stopped while Settings is in front and restarted after back is pressed,
        // matching the lifecycle of real navigation.
        main.pause().stop();
        MySettings settings = Robolectric.buildActivity(MySettings.class, intent).setup().get();
        settings.findViewById(R.id.switch_numberGrouping).performClick();
        settings.onBackPressed();
        main.restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    private String calculateEmiTotal(MainActivity main) {
        // Idling lets work posted by the click finish, so the result text is set before it is
        // read.
        main.findViewById(R.id.MainActivity_BT_EMI_Calculate).performClick();
        ShadowLooper.idleMainLooper();
        return text(main, R.id.MainActivity_TV_EMI_ResultTotalAmount);
    }

    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
