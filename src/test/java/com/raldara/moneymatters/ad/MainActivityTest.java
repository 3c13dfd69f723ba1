/*
 * Checks that a normal start lands on MainActivity with the EMI, FD and RD tabs in that order and
 * the first tab selected.
 */
package com.raldara.moneymatters.ad;

import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void start_opensMainActivityOnItsThreeCalculatorTabs() throws Exception {
        MainActivity main = (MainActivity) AppStart.start();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("EMI", tabs.getTabAt(0).getText());
        assertEquals("FD", tabs.getTabAt(1).getText());
        assertEquals("RD", tabs.getTabAt(2).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
