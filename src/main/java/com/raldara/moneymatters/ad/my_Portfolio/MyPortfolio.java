/*
 * Shows the EMI, FD and RD portfolio lists as three tabs over a ViewPager, with a floating button
 * that opens the add-new screen for the current tab. onCreate sets up an analytics tracker, an
 * interstitial ad and the tab colours. It then looks up the button before createTabLayout and
 * FAB_ADD_NEW_PORTFOLIO run, because the latter attaches its listener to that button. The tab
 * listener records the current tab in tabSelected, and runNewPortfolio reads it when the button is
 * clicked. Each ad-related call goes through DF_AdMob or DF_TouchFeedback.
 */
package com.raldara.moneymatters.ad.my_Portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_TabColor;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_Add_NewPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.fd.FD_Add_NewPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.rd.RD_Add_NewPortfolio;
import com.google.android.gms.analytics.Tracker;

/**
 *   TABS are implemented in the "my_portfolio_tabs" layout,
 *   "EMI" "RD" & "FD" portfolios are separate pages.
 */
public class MyPortfolio extends AppCompatActivity {

    private Tracker mTracker;
    private Context myContext;

    private final DF_TabColor MyTabColor = new DF_TabColor();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();

    private final DF_Analytics My_Analytics = new DF_Analytics();
    private final DF_AdMob My_AdMob = new DF_AdMob();

    /**
     * Resolved in onCreate before createTabLayout applies the EMI colour.
     */
    private Integer TAB_ColorDark = 0, Color_EMI= 0, Color_FD = 0, Color_RD = 0;

    /**
     * A 1-based tab code, while pager positions are 0-based. It starts at 1 because EMI is the
     * first page shown. For example, picking FD (position 1) sets 2, which launches
     * FD_Add_NewPortfolio.
     */
    private Integer tabSelected = 1;

    //buttons
    private FloatingActionButton FAB_AddPortfolio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_portfolio_tabs);

        // The activity itself is used as the context for the tracker and for the analytics call
        // inside the click listener.
        myContext = this;


        //DF_Analytics : Google Analytics screen tracking
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // The screen name is set on the tracker that the button's ANALYTICS_LOG call later
        // receives.
        mTracker.setScreenName("MyPortFolio");

        //Interstitial ad
        My_AdMob.INTERSTITIAL(this);

        //Define Colors
        Color_EMI = ContextCompat.getColor(this, R.color.colorEMI);
        Color_FD = ContextCompat.getColor(this, R.color.colorFD);
        Color_RD = ContextCompat.getColor(this, R.color.colorRD);

        // define buttons
        FAB_AddPortfolio = (FloatingActionButton) findViewById(R.id.fab_AddPortfolio);

        //Create TAB_Layout
        createTabLayout();

        //Button functionality
        FAB_ADD_NEW_PORTFOLIO();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from an add-new screen started by
        // runNewPortfolio.
        My_AdMob.Update_AdCounter(this);
    }

    @Override
    public void onBackPressed() {
        // Reports the exit before finish() replaces the default back handling.
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
        }

     @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the activity's views and pager are torn down.
        Runtime.getRuntime().gc();
     }

    private void FAB_ADD_NEW_PORTFOLIO() {
        // On click: log the analytics event, report the touch for ads, then launch the add screen
        // for the current tab.
        FAB_AddPortfolio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                My_Analytics.ANALYTICS_LOG(mTracker,myContext, "PORTFOLIO_ACTIVITY", "Create", "NEW_PORTFOLIO" );//google analytics event
                MyTouchFeedback.Count_for_FullScreen_Ad(MyPortfolio.this);
                runNewPortfolio();
            }
        });
    }

    private void runNewPortfolio() {

        // Any value outside 1–3 starts no activity.
        switch (tabSelected) {
            case 1:
                startActivity(new Intent(this, EMI_Add_NewPortfolio.class));
                break;
            case 2:
                startActivity(new Intent(this, FD_Add_NewPortfolio.class));
                break;
            case 3:
                startActivity(new Intent(this, RD_Add_NewPortfolio.class));
                break;
        }
    }

    private void createTabLayout() {
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Clears any existing tabs so that exactly the three added next exist, which gives the
        // adapter a count of 3.
        tabLayout.removeAllTabs();

            tabLayout.addTab(tabLayout.newTab().setText("EMI"));
            tabLayout.addTab(tabLayout.newTab().setText("FD"));
            tabLayout.addTab(tabLayout.newTab().setText("RD"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.Portfolio_pager);
        // Tab count 3 matches the three positions MyPortfolio_PagerAdapter maps to fragments.
        final MyPortfolio_PagerAdapter adapter = new MyPortfolio_PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);


        //for TabChange color:
        TAB_ColorDark = Color_EMI;
        // The initial colour is EMI, consistent with tabSelected starting at 1.
        MyTabColor.TabColor(this,TAB_ColorDark);


        // Pager swipes select the matching tab, so tabSelected and the colour also follow swipes,
        // not only taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                CharSequence text =   tab.getText();
                // The tabSelected values set here must stay in line with the switch in
                // runNewPortfolio.
                if(text == "EMI")
                {
                    tab.setText("EMI");
                    tabSelected = 1;
                    TAB_ColorDark = Color_EMI;
                    MyTabColor.TabColor(MyPortfolio.this,TAB_ColorDark);
                }
                else if(text == "FD")
                {
                    tab.setText("FD");
                    tabSelected = 2;
                    TAB_ColorDark = Color_FD;
                    MyTabColor.TabColor(MyPortfolio.this,TAB_ColorDark);
                }
                else if(text == "RD")
                {
                    tab.setText("RD");
                    tabSelected = 3;
                    TAB_ColorDark = Color_RD;
                    MyTabColor.TabColor(MyPortfolio.this,TAB_ColorDark);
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
}
