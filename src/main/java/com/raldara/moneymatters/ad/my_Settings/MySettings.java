/*
 * Settings screen for number grouping: onCreate sets up analytics, ads, toolbar colors and fonts,
 * then getSettings sets the switch from the stored NUM_GROUPING_VALUE. Toggling the switch
 * triggers the ad calls, logs the choice and shows a toast. It then writes "IN" when checked or
 * "US" when not to both NUM_GROUPING_VALUE and USER_COUNTRY_CODE_VALUE through
 * SettingsSharedPreference. That stored string is what getSettings reads back, so reopening the
 * screen shows the last choice made here.
 */
package com.raldara.moneymatters.ad.my_Settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

public class MySettings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    //    Application Context
    private Context myContext;
    private Tracker mTracker;

    //    Other common classes and variables
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_Fonts myFonts = new DF_Fonts();

    //    Advertisement variable
    private final DF_AdMob My_AdMob = new DF_AdMob();

    //    Tracker
    private final DF_Analytics My_Analytics = new DF_Analytics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);

        // myContext must be set before the tracker and ad calls below, which receive it.
        myContext = MySettings.this;

//        Analytics Tracker
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("Settings");

//        Load AdMob Ad
        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        // SMART_BANNER receives the activity's root content view; INTERSTITIAL is called once
        // here, while Show_Ad runs on every switch toggle.
        My_AdMob.INTERSTITIAL(MySettings.this);


        final Integer Toolbar_Settings_Color = ContextCompat.getColor(this, R.color.black_overlay);
//        Use Custom Toolbar Layout
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) //Here to avoid lint
            getSupportActionBar().setDisplayShowTitleEnabled(false);

//        REFERENCE TO TOOLBAR ITEMS-------------------------------------------------------------------
        final TextView Toolbar_Title1 = myToolbar.findViewById(R.id.toolbar_title);
        final TextView Toolbar_Title2 = myToolbar.findViewById(R.id.toolbar_title2);

//             Fonts
        Toolbar_Title1.setTypeface(myFonts.Font(this, 3));
        Toolbar_Title2.setTypeface(myFonts.Font(this, 6));

//        ----------------------------------------------------------------------------------------------

//      Set Tool Bar ,  Status Bar and Nav Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Toolbar_Settings_Color);
            getWindow().setStatusBarColor(Toolbar_Settings_Color);
        }
//        Initialize Toolbar
        myToolbar.setBackgroundColor(Toolbar_Settings_Color);
        myToolbar.setEnabled(true);


//        Get the Settings Value
        getSettings();

//        REFERENCE TO TEXT ITEMS--------------------------------------------------------------------
        final TextView numberGrouping = findViewById(R.id.textView_numberGrouping);
        final TextView descriptionNumberGrouping = findViewById(R.id.textView_descriptionNumberGrouping);
        final TextView US_style = findViewById(R.id.textView_US_style);
        final TextView IN = findViewById(R.id.textView_IN);
//        ----------------------------------------------------------------------------------------------

//        Fonts
        numberGrouping.setTypeface(myFonts.Font(this, 10));
        descriptionNumberGrouping.setTypeface(myFonts.Font(this, 11));
        US_style.setTypeface(myFonts.Font(this, 3));
        IN.setTypeface(myFonts.Font(this, 3));

//        Set Switch Change Listener
        final SwitchCompat mySwitch = findViewById(R.id.switch_numberGrouping);
        // Attached after getSettings; if it were attached earlier, a stored "IN" would fire
        // onCheckedChanged on each opening, showing the toast and ad and rewriting both
        // preferences.
        mySwitch.setOnCheckedChangeListener(this);
    }

    /**
     * This handles the hardware device back button click
     * This supersedes the parent handler
     */
    @Override
    public void onBackPressed() {
        {
            // Back runs the same ad counter as a switch toggle before closing the screen.
            MyTouchFeedback.Count_for_FullScreen_Ad(MySettings.this);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The id check limits this handler to the grouping switch, the only view registered with
        // it here.
        if (buttonView.getId() == R.id.switch_numberGrouping) {
            //Show Interstitial Advertisement
            MyTouchFeedback.Count_for_FullScreen_Ad(MySettings.this);
            My_AdMob.Show_Ad(MySettings.this);

            // Checked stores "IN" in both keys and unchecked stores "US" in both, keeping grouping
            // and country code in step. setPref uses apply, so getPref sees the new value at once
            // while the disk write finishes in the background.
            if (isChecked) {

                //        Analytics Tracker
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SETTINGS_ACTIVITY", "APPLICATION", "IN");

                Toast.makeText(this, R.string.in_selected, Toast.LENGTH_SHORT).show();

//                Store Shared Preference Value
                mySharedPref.setPref(this, mySharedPref.NUM_GROUPING_VALUE, "IN");

//                User Country Preference
                mySharedPref.setPref(this, mySharedPref.USER_COUNTRY_CODE_VALUE, "IN");

            } else {

//        Analytics Tracker
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SETTINGS_ACTIVITY", "APPLICATION", "US");

                Toast.makeText(this, R.string.us_selected, Toast.LENGTH_SHORT).show();

//                Store Shared Preference Value
                mySharedPref.setPref(this, mySharedPref.NUM_GROUPING_VALUE, "US");

//                User Country Preference
                mySharedPref.setPref(this, mySharedPref.USER_COUNTRY_CODE_VALUE, "US");

            }
        }
    }


//    Method to set the number grouping switch from the stored setting
    private void getSettings() {

//        Get value from shared preference and set values accordingly
        if (mySharedPref.getPref(this, mySharedPref.NUM_GROUPING_VALUE, "").equals("IN")) {
            // Only an exact "IN" checks the switch; "US", any other value, or a missing key (read
            // with default "") leaves it unchecked. For example, the "IN" default written by
            // onFirstRun opens it checked.
            SwitchCompat mySwitch = findViewById(R.id.switch_numberGrouping);
            mySwitch.setChecked(true);

        } else {
            SwitchCompat mySwitch = findViewById(R.id.switch_numberGrouping);
            mySwitch.setChecked(false);
        }
    }


//    Various life cycle methods
    @Override
    public void onDestroy() {

        super.onDestroy();
        Runtime.getRuntime().gc();
    }



}
