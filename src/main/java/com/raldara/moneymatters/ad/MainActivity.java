/*
 * Sets up the main screen: the EMI, FD and RD calculator tabs, the ad, the one-time rate prompt
 * and the menu that opens the other screens. onCreate first applies the default settings if this
 * is the first run, keeping the run count that SplashScreen already stored. It then builds the
 * toolbar and the tab colors, loads the full-screen ad, and wires the tabs to the pager before it
 * checks for the rate prompt. onResume selects a tab when another screen has left a request in the
 * shared settings. All state that crosses screens goes through SettingsSharedPreference keys, not
 * through intent extras.
 */
package com.raldara.moneymatters.ad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_TabColor;
import com.raldara.moneymatters.ad.my_Portfolio.MyPortfolio;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_DocFiles;
import com.raldara.moneymatters.ad.my_Portfolio.screenShots.MyScreenShots;
import com.raldara.moneymatters.ad.my_SavedCalculations.SavedCalculations;
import com.raldara.moneymatters.ad.my_Settings.MySettings;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

/**
 * Main screen: the EMI, FD and RD calculators in three tabs, each tinting the screen with its
 * color, and a menu for the screens that are reached from here only.
 */
public class MainActivity extends AppCompatActivity {

    //    Other common classes
    private final DF_TabColor MyTabColor = new DF_TabColor();
    /**
     * Loads the full-screen ad once in onCreate; onResume updates its press counter each time this
     * screen comes back to the front.
     */
    private final DF_AdMob My_AdMob = new DF_AdMob();
    /**
     * The store that this screen shares with SplashScreen and with the screens reached from the
     * menu, through named keys.
     */
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();

    //    Layout Variables
    private TabLayout tabLayout;
    /**
     * One color per tab, in tab order (EMI, FD, RD), so a tab position is used directly as the
     * index. It must be filled before createTabLayout, which reads index 0.
     */
    private Integer[] Tab_Colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the very first start has no grouping stored. SplashScreen has already counted this
        // run, and the defaults would reset that count.
        if (mySharedPref.getPref(this, mySharedPref.NUM_GROUPING_VALUE, "").isEmpty()) {
            // The grouping value serves as the first-run marker. onFirstRun must leave it
            // non-empty, or this block would run, and reset the defaults, on every start.
            int runCount = mySharedPref.getPref(this, mySharedPref.APP_RUN_COUNT, 0);
            mySharedPref.onFirstRun(this);
            mySharedPref.setPref(this, mySharedPref.APP_RUN_COUNT, runCount);
        }

        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only the title is hidden; the action bar stays so that the options menu still shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Tab_Colors = new Integer[]{ContextCompat.getColor(this, R.color.colorEMI),
                ContextCompat.getColor(this, R.color.colorFD), ContextCompat.getColor(this, R.color.colorRD)};

        // The ad is loaded before the tabs are built.
        My_AdMob.INTERSTITIAL(this);
        createTabLayout();
        // Runs last, so that any prompt appears over the finished screen.
        showRateDialog();
    }

    //    RATE PROMPT on the fifth run counted by SplashScreen, until the user rates the app
    private void showRateDialog() {
        // The test is for a count of exactly 5, so the prompt appears only on a run whose count is
        // 5, and only while APP_RATE_DISPLAY is still true. Its default of true covers an install
        // that has never stored it.
        if (mySharedPref.getPref(this, mySharedPref.APP_RUN_COUNT, 0) == 5 && mySharedPref.getPref(this, mySharedPref.APP_RATE_DISPLAY, true)) {
            final DF_Dialog myDialog = new DF_Dialog();
            myDialog.NewDialogRate(this);
            // The dialog is shown before the listeners are attached. They capture this final
            // reference so that they can dismiss it.
            final AlertDialog rateDialog = new AlertDialog.Builder(this).setView(myDialog.DialogView).show();
            myDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Later only closes the prompt and leaves APP_RATE_DISPLAY true, so a later
                    // run with a count of 5 asks again.
                    rateDialog.dismiss();
                }
            });
            // A rating opens the store page as About's Rate does and stops the prompt (and the count).
            myDialog.RatingBar_Rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    try {
                        // This runs for any change of the bar, whatever fromUser says. A rating
                        // set from code therefore also opens the store.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.raldara.moneymatters.ad")));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainActivity.this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
                    }
                    // The flag is cleared even when no store could open the link, so a failed
                    // attempt still ends the prompt.
                    mySharedPref.setPref(MainActivity.this, mySharedPref.APP_RATE_DISPLAY, false);
                    rateDialog.dismiss();
                }
            });
        }
    }

    //    TAB LAYOUT Implementation
    private void createTabLayout() {
        tabLayout = findViewById(R.id.tab_layout);
        // The tab order must match Tab_Colors and the page order of the pager adapter.
        tabLayout.addTab(tabLayout.newTab().setText("EMI"));
        tabLayout.addTab(tabLayout.newTab().setText("FD"));
        tabLayout.addTab(tabLayout.newTab().setText("RD"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter is given the tab count, 3, so that the pages line up with the tabs.
        viewPager.setAdapter(new MainActivity_PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // The first tab was selected by addTab before the listener below existed, so the listener
        // never sees that selection. This call applies its color.
        MyTabColor.TabColor(this, Tab_Colors[0]);

        // A swipe selects the matching tab, and that selection reaches onTabSelected, so the color
        // follows swipes as well as taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                MyTabColor.TabColor(MainActivity.this, Tab_Colors[tab.getPosition()]);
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
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first start right after onCreate.
        My_AdMob.Update_AdCounter(this);

        // The ADD buttons of the compare and saved screens ask for a calculator tab, then finish.
        if (mySharedPref.getPref(this, mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, false)) {
            // The flag is cleared before the tab is selected, so the request is used once and a
            // later resume does not jump tabs again.
            mySharedPref.setPref(this, mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB, false);
            // getTabAt gives null for a position outside 0–2, so a bad stored number selects
            // nothing instead of crashing. A missing number selects EMI.
            TabLayout.Tab tab = tabLayout.getTabAt(mySharedPref.getPref(this, mySharedPref.MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0));
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item opens its screen and consumes the click. Any other id goes to the base class.
        switch (item.getItemId()) {
            case R.id.menu_SavedCalculations:
                startActivity(new Intent(this, SavedCalculations.class));
                return true;
            case R.id.menu_MyPortfolio:
                startActivity(new Intent(this, MyPortfolio.class));
                return true;
            case R.id.menu_MyScreenShots:
                startActivity(new Intent(this, MyScreenShots.class));
                return true;
            case R.id.menu_EMIBreakupFiles:
                startActivity(new Intent(this, EMI_DocFiles.class));
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, MySettings.class));
                return true;
            case R.id.menu_about:
                startActivity(new Intent(this, About_App.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
