/*
 * Maps ViewPager positions 0, 1 and 2 to the EMI, FD and RD portfolio fragments, in the same order
 * MyPortfolio adds its tabs. The page count comes from the activity's tab count.
 */
package com.raldara.moneymatters.ad.my_Portfolio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldara.moneymatters.ad.my_Portfolio.emi.Fragment_EMI_Portfolio;
import com.raldara.moneymatters.ad.my_Portfolio.fd.Fragment_FD_Portfolio;
import com.raldara.moneymatters.ad.my_Portfolio.rd.Fragment_RD_Portfolio;

class MyPortfolio_PagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public MyPortfolio_PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new Fragment_EMI_Portfolio();
                case 1:
                    return new Fragment_FD_Portfolio();
                case 2:
                    return new Fragment_RD_Portfolio();
                default:
                    // Positions past 2 have no page; with a count of 3 the pager asks only for
                    // 0–2.
                    return null;
            }

        }

        @Override
        public int getCount() {
            // Must not exceed 3, or getItem would be asked for a position that has no fragment.
            return mNumOfTabs;
        }
}
