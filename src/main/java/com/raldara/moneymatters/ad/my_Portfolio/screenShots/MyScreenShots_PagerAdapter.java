/*
 * Supplies the fragment for each screenshot tab: position 0 gives the EMI page, 1 the FD page and
 * 2 the RD page. The page count is the number passed in by the caller, three in MyScreenShots.
 * FragmentStatePagerAdapter may destroy off-screen pages and call getItem again later, so each
 * call builds a new fragment.
 */
package com.raldara.moneymatters.ad.my_Portfolio.screenShots;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_MyScreenShots;
import com.raldara.moneymatters.ad.my_Portfolio.fd.FD_MyScreenShots;
import com.raldara.moneymatters.ad.my_Portfolio.rd.RD_MyScreenShots;

class MyScreenShots_PagerAdapter extends FragmentStatePagerAdapter
{
    private final int mNumOfTabs;

    public MyScreenShots_PagerAdapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return new EMI_MyScreenShots();
            case 1:
                return new FD_MyScreenShots();
            case 2:
                return new RD_MyScreenShots();
            // Only positions 0 to 2 have pages, so a tab count above three would reach this
            // branch.
            default:
                return null;
        }
    }

    @Override
    public int getCount()
    {
        return mNumOfTabs;
    }
}
