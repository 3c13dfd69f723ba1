package com.raldara.moneymatters.ad.my_SavedCalculations;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Builds a new fragment for each tab position; the state adapter may drop and rebuild pages, so
 * getItem returns a fresh instance on each call.
 */
class SavedCalculations_PageAdapter extends FragmentStatePagerAdapter {

//    Number of tabs shown by the pager
    private final int mNumOfTabs;

    public SavedCalculations_PageAdapter(FragmentManager fm, int NumOfTabs) {

        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment Tab_Fragment;

        switch (position) {

            case 0:
                Tab_Fragment = new SavedCalculations_EMI();
                return Tab_Fragment;

            case 1:
                Tab_Fragment = new SavedCalculations_FD();
                return Tab_Fragment;

            case 2:
                Tab_Fragment = new SavedCalculations_RD();
                return Tab_Fragment;

            // Positions past 2 yield null, so the tab count passed in must not exceed three.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {

        return mNumOfTabs;
    }

}
