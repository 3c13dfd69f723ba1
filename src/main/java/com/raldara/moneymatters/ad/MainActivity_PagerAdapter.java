/*
 * Supplies the fragments for a tabbed pager: position 0 gives the EMI screen, 1 the FD screen and
 * 2 the RD screen, each created new on every call. The tab count comes from the caller. Any
 * position above 2 returns null, so a count greater than 3 would ask for a page that has no
 * fragment.
 */
package com.raldara.moneymatters.ad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class MainActivity_PagerAdapter extends FragmentStatePagerAdapter {
    private final int mNumOfTabs;

    public MainActivity_PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MainActivity_EMI();
            case 1:
                return new MainActivity_FD();
            case 2:
                return new MainActivity_RD();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
