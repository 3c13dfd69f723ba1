/*
 * Shows the EMI, FD and RD calculation pages as tabs over a ViewPager and recolours the screen for
 * the selected tab. onCreate resolves the three colours before createTabLayout uses them.
 * createTabLayout reads two shared settings: a boolean flag and a tab number. When the flag reads
 * false it builds all three tabs; otherwise it builds the single tab matching the number.
 * CompareCalculations_PageAdapter reads the same two settings to choose its fragments, so the tabs
 * built here and the pages it returns must follow the same number mapping (0 EMI, 1 FD, 2 RD).
 */
package com.raldara.moneymatters.ad.my_CompareCalculations;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_TabColor;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

/**
 *   TABS are implemented in the "compare_tabs" layout,
 *   "EMI" "RD" & "FD" calculations are separate pages.
 */



public class CompareCalculations extends AppCompatActivity {

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    private final DF_TabColor MyTabColor = new DF_TabColor();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    /**
     * Colours resolved in onCreate; TAB_ColorDark holds whichever of them was last passed to
     * DF_TabColor.
     */
    private Integer TAB_ColorDark = 0, Color_EMI = 0, Color_FD = 0, Color_RD = 0;
    private Context myContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compare_tabs);
        //Define Colors
        Color_EMI = ContextCompat.getColor(this, R.color.colorEMI);
        Color_FD = ContextCompat.getColor(this, R.color.colorFD);
        Color_RD = ContextCompat.getColor(this, R.color.colorRD);

        // The adapter keeps this context for its preference reads, so it holds the application
        // context rather than this activity instance.
        myContext = this.getApplicationContext();
        createTabLayout();    //creating TabLayout
    }


    private void createTabLayout() {

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Flag false selects the full layout: three tabs, so the adapter below is created with a
        // count of 3.
        if(!mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true)){
            tabLayout.addTab(tabLayout.newTab().setText("EMI"));
            tabLayout.addTab(tabLayout.newTab().setText("FD"));
            tabLayout.addTab(tabLayout.newTab().setText("RD"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        else
        {
            // Single-tab layout: a stored number of 1 adds only "FD", giving a count of 1. A
            // number outside 0–2 matches no branch and adds no tab, giving a count of 0.
            if (mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 0) {
                tabLayout.addTab(tabLayout.newTab().setText("EMI"));
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            if (mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 1) {
                tabLayout.addTab(tabLayout.newTab().setText("FD"));
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            if (mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 2) {
                tabLayout.addTab(tabLayout.newTab().setText("RD"));
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }


        // Applied after either branch, so it replaces the GRAVITY_CENTER set inside them.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);



        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab count sets how many pages exist. In single-tab mode it is 1, so only position 0
        // is requested, and the adapter resolves that position from the stored tab number.
        final CompareCalculations_PageAdapter adapter = new CompareCalculations_PageAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), myContext);
        viewPager.setAdapter(adapter);

        //for TabChange color:
        TAB_ColorDark = Color_EMI;
        // EMI colour is applied first as the default, then replaced below when single-tab mode
        // stores FD or RD.
        MyTabColor.TabColor(this,TAB_ColorDark);

        if(mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, true))
        {
            if   (mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 0)
            {
                TAB_ColorDark = Color_EMI;
                MyTabColor.TabColor(this,TAB_ColorDark);
            }

            else  if   (mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 1)
            {
                TAB_ColorDark = Color_FD;
                MyTabColor.TabColor(this,TAB_ColorDark);
            }

            else if   (mySharedPref.getPref(this,mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0) == 2)
            {
                TAB_ColorDark = Color_RD;
                MyTabColor.TabColor(this,TAB_ColorDark);
            }
        }

        // Swiping the pager selects the matching tab, which in turn runs onTabSelected below and
        // recolours the screen.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                CharSequence text =   tab.getText();
                // The text is compared by reference (==) against the same literals that were used
                // when the tabs were added.
                if(text == "EMI")
                {
                    tab.setText("EMI");
                    TAB_ColorDark = Color_EMI;
                    MyTabColor.TabColor(CompareCalculations.this,TAB_ColorDark);
                }
                else if(text == "FD")
                {
                    tab.setText("FD");
                    TAB_ColorDark = Color_FD;
                    MyTabColor.TabColor(CompareCalculations.this,TAB_ColorDark);
                }
                else if(text == "RD")
                {
                    tab.setText("RD");
                    TAB_ColorDark = Color_RD;
                    MyTabColor.TabColor(CompareCalculations.this,TAB_ColorDark);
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


    @Override
    public void onBackPressed() {
        // Reports the exit to DF_TouchFeedback, then finish() closes the activity in place of the
        // default back handling.
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
    }
}
