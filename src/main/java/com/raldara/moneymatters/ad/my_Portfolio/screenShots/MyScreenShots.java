/*
 * Hosts three screenshot tabs, EMI, FD and RD, over a ViewPager backed by
 * MyScreenShots_PagerAdapter, and tints the app bar with a colour per tab. The three colours are
 * resolved in onCreate before createTabLayout runs, because both the initial tint and the tab
 * listener read them. Swipes on the pager are forwarded to the tab layout, and tab selections move
 * the pager, so the two stay in step and every page change also recolours the bar. onResume
 * updates the ad counter each time the screen returns.
 */
package com.raldara.moneymatters.ad.my_Portfolio.screenShots;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_TabColor;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;

public class MyScreenShots extends AppCompatActivity
{
    // Classes Object Initiation
    private final DF_TabColor MyTabColor = new DF_TabColor();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    // Variable Initiation
    private Integer TAB_ColorDark = 0;
    private Integer Color_EMI = 0;
    private Integer Color_FD = 0;
    private Integer Color_RD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_screenshots);

        // These must be resolved before createTabLayout, otherwise the initial TabColor call would
        // receive the placeholder 0.
        Color_EMI = ContextCompat.getColor(this, R.color.colorEMI);
        Color_FD = ContextCompat.getColor(this, R.color.colorFD);
        Color_RD = ContextCompat.getColor(this, R.color.colorRD);

        createTabLayout();
    }

    @Override
    public void onBackPressed()
    {
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        this.finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        My_AdMob.Update_AdCounter(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private void createTabLayout()
    {
        // Creating AppBar TabLayouts
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Initiation
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("EMI"));
        tabLayout.addTab(tabLayout.newTab().setText("FD"));
        tabLayout.addTab(tabLayout.newTab().setText("RD"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Set Adapter to MyViewPager
        final ViewPager viewPager = (ViewPager) findViewById(R.id.MyScreenShots_pager);
        // The tab count, three here, becomes the adapter's page count, so tab positions 0 to 2
        // line up with its EMI, FD and RD pages.
        final PagerAdapter adapter = new MyScreenShots_PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Set Default AppBar Color
        TAB_ColorDark = Color_EMI;
        // Applied up front because onTabSelected only fires on a change, and the first tab starts
        // out selected.
        MyTabColor.TabColor(MyScreenShots.this, TAB_ColorDark);

        // ViewPager Listener
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Tab Listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Moving the pager first keeps the page and tab in step before the bar colour is
                // switched.
                viewPager.setCurrentItem(tab.getPosition());

                if (tab.getText() == "EMI")
                {
                    tab.setText("EMI");
                    TAB_ColorDark = Color_EMI;
                    MyTabColor.TabColor(MyScreenShots.this, TAB_ColorDark);
                }
                else if (tab.getText() == "FD")
                {
                    tab.setText("FD");
                    TAB_ColorDark = Color_FD;
                    MyTabColor.TabColor(MyScreenShots.this, TAB_ColorDark);
                }
                else if (tab.getText() == "RD")
                {
                    tab.setText("RD");
                    TAB_ColorDark = Color_RD;
                    MyTabColor.TabColor(MyScreenShots.this, TAB_ColorDark);
                }
            }

            // Nothing is needed on unselect or reselect: the colour is always set by the newly
            // selected tab, and reselecting keeps the current one.
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }
}
