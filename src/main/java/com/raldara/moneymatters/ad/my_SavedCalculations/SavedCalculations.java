/*
 * Shows saved EMI, FD and RD calculations as three swipeable pages under a tab strip. onCreate
 * resolves the three colors first, then createTabLayout builds the tabs and hands their count to
 * SavedCalculations_PageAdapter. It also links the pager and the tabs so that either one drives
 * the other. The color fields are shared state: the tab listener copies the matching color into
 * TAB_ColorDark and passes it to DF_TabColor.
 */
package com.raldara.moneymatters.ad.my_SavedCalculations;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_TabColor;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;

public class SavedCalculations extends AppCompatActivity {

    //    Other common classes
    private final DF_TabColor MyTabColor = new DF_TabColor();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();

//    Layout Variables
    private Integer TAB_ColorDark = 0;
    private Integer Color_EMI = 0, Color_FD = 0, Color_RD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_tabs);

        // The colors must be resolved before createTabLayout, which applies Color_EMI at once; if
        // that ran first, the first tab would be painted with the initial value 0.
        Color_EMI = ContextCompat.getColor(this, R.color.colorEMI);
        Color_FD = ContextCompat.getColor(this, R.color.colorFD);
        Color_RD = ContextCompat.getColor(this, R.color.colorRD);

        createTabLayout();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * This handles the hardware device back button click
     * This supersedes the parent handler
     */
    @Override
    public void onBackPressed() {
        MyTouchFeedback.Count_for_FullScreen_Ad(SavedCalculations.this);
        finish();
    }


//    TAB LAYOUT Implementation
    private void createTabLayout() {

//        Add Tab Layouts To Activity
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Clearing first keeps the strip at exactly three tabs, since the adapter's page count is
        // taken from getTabCount.
        tabLayout.removeAllTabs();

        tabLayout.addTab(tabLayout.newTab().setText("EMI"));
        tabLayout.addTab(tabLayout.newTab().setText("FD"));
        tabLayout.addTab(tabLayout.newTab().setText("RD"));

//        Fix The Tab Layout To Match Original Width
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

//        Set The Tab Fragment
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the tab count, 3 here, so pages 0 to 2 line up with the EMI, FD and RD
        // tabs.
        final SavedCalculations_PageAdapter adapter = new SavedCalculations_PageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

//        Set Tab Color For Initial Tab
        TAB_ColorDark = Color_EMI;
        // The selection listener is only added below, so the first tab's color is set here
        // directly.
        MyTabColor.TabColor(this, TAB_ColorDark);

        // Swiping the pager selects the matching tab, which then reaches onTabSelected below, so
        // both swipes and taps recolor the screen.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For a tap this moves the pager; after a swipe the pager is already on that page.
                viewPager.setCurrentItem(tab.getPosition());

//                Change Tab Color for the selected tab
                CharSequence strTAB_Name = tab.getText();

                // The color is chosen from the tab's label; a label matching none of the three
                // branches leaves the color as it was.
                if (strTAB_Name == "EMI") {
                    tab.setText("EMI");
                    TAB_ColorDark = Color_EMI; //Color Dark
                    MyTabColor.TabColor(SavedCalculations.this, TAB_ColorDark);

                } else if (strTAB_Name == "FD") {
                    tab.setText("FD");
                    TAB_ColorDark = Color_FD; //Color Dark
                    MyTabColor.TabColor(SavedCalculations.this, TAB_ColorDark);

                } else if (strTAB_Name == "RD") {
                    tab.setText("RD");
                    TAB_ColorDark = Color_RD; //Color Dark
                    MyTabColor.TabColor(SavedCalculations.this, TAB_ColorDark);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


//    Various life cycle methods
    @Override
    public void onStart() {

        super.onStart();
    }

}
