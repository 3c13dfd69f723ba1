/*
 * Supplies the saved-calculation pager with one fragment per tab, created on demand through
 * getItem.
 */
package com.raldara.moneymatters.ad.my_SavedCalculations;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class SavedCalculations_PageAdapter extends FragmentStatePagerAdapter {

//    Number of tabs shown by the pager
    private final int mNumOfTabs;

    public SavedCalculations_PageAdapter(FragmentManager fm, int NumOfTabs) {

        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1 and 2 give the EMI, FD and RD fragments and any other position gives
        // null, so the count passed in must not exceed three for every page to get a fragment.
        switch (position) {

            case 0:
                return new SavedCalculations_EMI();

            case 1:
                return new SavedCalculations_FD();

            case 2:
                return new SavedCalculations_RD();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {

        return mNumOfTabs;
    }

}
