/*
 * Supplies the pages for the CompareCalculations pager, with the page count fixed by the
 * activity's tab count. Position 0 depends on the shared flag. When the flag reads false it is
 * EMI. When the flag reads true, the flag is written to false and the page is chosen by the stored
 * tab number. Positions 1 and 2 return FD and RD only while the flag reads false, which matches
 * the three-tab layout.
 */
package com.raldara.moneymatters.ad.my_CompareCalculations;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

class CompareCalculations_PageAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;
    private final Context context;
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    public CompareCalculations_PageAdapter(FragmentManager fm, int NumOfTabs, Context context) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.context = context;
    }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                // There are no breaks, so control falls through the cases: a flag-true path whose
                // number lies outside 0–2 returns nothing here and drops into the case 1 check.
                if (!mySharedPref.getPref(context,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true)) {
                    return new CompareCalculations_EMI();
                }

                else {
                    // Written before choosing the page, so every later read of the flag in this
                    // adapter or the activity sees false.
                    mySharedPref.setPref(context, mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB,  false);
                    if (mySharedPref.getPref(context,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 0) {
                        return new CompareCalculations_EMI();
                    }
                    else if (mySharedPref.getPref(context,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 1) {
                        return new CompareCalculations_FD();
                    }
                    else if (mySharedPref.getPref(context,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 2) {
                        return new CompareCalculations_RD();
                    }
                }

                // Position 1 exists only in the three-tab layout; if the check fails, control
                // continues into case 2.
                case 1:
                    if (!mySharedPref.getPref(context,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true)) {
                        return new CompareCalculations_FD();
                    }

                case 2:
                    if (!mySharedPref.getPref(context,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true)) {
                        return new CompareCalculations_RD();
                    }

                // Reached by any unmatched position or failed check.
                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            // Count comes from the activity's tab count: 3 in the full layout, 1 (or 0) in
            // single-tab mode.
            return mNumOfTabs;
        }
}
