/*
 * Keeps a click count in the preference BUTTON_CLICK_COUNT, read with a default of 0 and raised by
 * one per call.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;

import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

public class DF_TouchFeedback {

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();


    public void Count_for_FullScreen_Ad(Activity activity) {
        // Full Screen Ad Count
        int count_button_click = mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0);
        count_button_click = count_button_click + 1;
        // The count stops at 10: from a stored 10, the new value 11 fails this test, so nothing is
        // written.
        if (count_button_click < 11) {
            mySharedPref.setPref(activity, "BUTTON_CLICK_COUNT", count_button_click);
        }
    }

}
