/*
 * Wraps AdMob banner and interstitial ads and logs each ad event to analytics. A setup method
 * (INTERSTITIAL, INTERSTITIAL2 or INTERSTITIAL_NoAdCounter) creates the interstitial and its
 * listeners but does not load an ad. The matching Show_Ad method then requests a load once the
 * stored BUTTON_CLICK_COUNT reaches 3, and shows the ad once the count hits its threshold. Closing
 * an interstitial resets that preference to 0, so the count starts over. Setup must run before any
 * Show_Ad call on the same instance. Every failure inside the try blocks is printed and reported
 * to FirebaseCrash rather than thrown.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crash.FirebaseCrash;

public class DF_AdMob {
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    /**
     * Ad unit used by all three interstitial setups.
     */
    private final String AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Replaced by each setup call, so the Show_Ad methods act on whichever interstitial was
     * created last. It stays null until some setup has run.
     */
    private InterstitialAd mInterstitialAd;
    private Tracker mTracker;

    public DF_AdMob() {
    }

    /**
     * Initializes the ads SDK, loads a banner into the adView found inside the given view, and
     * logs each banner event under SMART_BANNER. If the view has no adView, the resulting
     * exception is caught and reported.
     */
    public void SMART_BANNER(final Context context, View view) {
        try {
            //INSTANTIATE AdMob
            MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // mTracker is assigned here and in the INTERSTITIAL setups. Every listener of this
            // instance reads it when its event fires, not when the listener is attached.
            mTracker = My_Analytics.getDefaultTracker(context);
            My_Analytics.FIREBASE_ANALYTICS(context);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    My_Analytics.ANALYTICS_LOG(mTracker, context, "AdMob", "SMART_BANNER", "Ad Closed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    String errorReason = "";
                    // Turns the four known AdRequest error codes into their constant names, which
                    // become the label of the logged event.
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            errorReason = "ERROR_CODE_INTERNAL_ERROR";
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            errorReason = "ERROR_CODE_INVALID_REQUEST";
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            errorReason = "ERROR_CODE_NETWORK_ERROR";
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            errorReason = "ERROR_CODE_NO_FILL";
                            break;
                    }

                    My_Analytics.ANALYTICS_LOG(mTracker, context, "AdMob", "SMART_BANNER", errorReason);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    My_Analytics.ANALYTICS_LOG(mTracker, context, "AdMob", "SMART_BANNER", "Ad Left");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                    My_Analytics.ANALYTICS_LOG(mTracker, context, "AdMob", "SMART_BANNER", "Ad Opened");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    My_Analytics.ANALYTICS_LOG(mTracker, context, "AdMob", "SMART_BANNER", "Ad Displayed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    /**
     * Sets up the counter shown in the toolbar: tapping it shows a toast, and its text starts at
     * the stored click count. It then creates the interstitial without loading it. Loading is left
     * to requestNewInterstitial, which Show_Ad calls.
     */
    public void INTERSTITIAL(final Activity activity) {
        try {
            Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);

            // Declared final so the onAdClosed listener below can set it back to 0 after an ad is
            // closed.
            final TextView AD_COUNTER = (TextView) mToolbar.findViewById(R.id.Ad_Counter);

            AD_COUNTER.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, "      FULL SCREEN Ad Counter\nAd will popup after counter reaches 10.", Toast.LENGTH_LONG).show();
                }
            });
            AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));

            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(AD_ID);

            mTracker = My_Analytics.getDefaultTracker(activity);
            My_Analytics.FIREBASE_ANALYTICS(activity);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    My_Analytics.ANALYTICS_LOG(mTracker, activity, "AdMob", "FULL_SCREEN", "Ad Loaded");
                }

                @Override
                public void onAdClosed() {

                    // Closing the ad is what gets logged as a completed display. Resetting the
                    // stored count to 0 means the threshold must be reached again before the next
                    // ad is shown.
                    My_Analytics.ANALYTICS_LOG(mTracker, activity, "AdMob", "FULL_SCREEN", "Ad Displayed");

                    mySharedPref.setPref(activity, "BUTTON_CLICK_COUNT", 0);
                    AD_COUNTER.setText("0");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    /**
     * Same as INTERSTITIAL, except that Ad_Counter is looked up directly in the activity layout
     * rather than inside a toolbar. It pairs with Show_Ad2, which looks the counter up the same
     * way.
     */
    public void INTERSTITIAL2(final Activity activity) {
        try {
            final TextView AD_COUNTER = (TextView) activity.findViewById(R.id.Ad_Counter);

            AD_COUNTER.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, "FULL SCREEN Ad Counter\nAd will popup after after counter reaches 10.", Toast.LENGTH_LONG).show();
                }
            });
            AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));

            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(AD_ID);

            mTracker = My_Analytics.getDefaultTracker(activity);
            My_Analytics.FIREBASE_ANALYTICS(activity);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    My_Analytics.ANALYTICS_LOG(mTracker, activity, "AdMob", "FULL_SCREEN", "Ad Loaded");
                }

                @Override
                public void onAdClosed() {

                    My_Analytics.ANALYTICS_LOG(mTracker, activity, "AdMob", "FULL_SCREEN", "Ad Displayed");

                    mySharedPref.setPref(activity, "BUTTON_CLICK_COUNT", 0);
                    AD_COUNTER.setText("0");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    /**
     * For screens without a counter view: there is no text to update, and closing the ad only
     * resets the stored count to 0. It pairs with Show_Ad_NoAdCounter.
     */
    public void INTERSTITIAL_NoAdCounter(final Activity activity) {
        try {
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(AD_ID);

            mTracker = My_Analytics.getDefaultTracker(activity);
            My_Analytics.FIREBASE_ANALYTICS(activity);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    My_Analytics.ANALYTICS_LOG(mTracker, activity, "AdMob", "FULL_SCREEN", "Ad Loaded");
                }

                @Override
                public void onAdClosed() {

                    My_Analytics.ANALYTICS_LOG(mTracker, activity, "AdMob", "FULL_SCREEN", "Ad Displayed");

                    mySharedPref.setPref(activity, "BUTTON_CLICK_COUNT", 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    /**
     * Requests an ad only once the stored count is at least 3, so the first clicks cause no
     * network request. For example, a count of 2 requests nothing, while a count of 3 starts a
     * load that a later Show_Ad can show once the count reaches 5.
     */
    private void requestNewInterstitial(Context context) {
        try {
            if (mySharedPref.getPref(context, "BUTTON_CLICK_COUNT", 0) >= 3) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                mInterstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    public void Show_Ad(Activity activity) {
        // These lookups sit outside the try block, so a missing toolbar or counter view throws to
        // the caller instead of being reported.
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView AD_COUNTER = (TextView) mToolbar.findViewById(R.id.Ad_Counter);

        try {
            // Needs a prior INTERSTITIAL setup; if none has run, the null field's exception is
            // caught and reported. A loaded ad is shown at a count of 5 or more; below that, only
            // the counter text is refreshed. If no ad is loaded yet, the counter is refreshed and
            // a load is requested.
            if (mInterstitialAd.isLoaded()) {
                if (mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0) >= 5) {
                    mInterstitialAd.show();
                } else {
                    AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));
                }
            } else {
                AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));
                requestNewInterstitial(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    public void Show_Ad2(Activity activity) {
        TextView AD_COUNTER = (TextView) activity.findViewById(R.id.Ad_Counter);
        try {
            if (mInterstitialAd.isLoaded()) {
                // This variant waits for a count of 10 before showing, matching the threshold
                // named in INTERSTITIAL2's toast.
                if (mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0) >= 10) {
                    mInterstitialAd.show();
                } else {
                    AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));
                }
            } else {
                AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));
                requestNewInterstitial(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    /**
     * Applies the same threshold of 5 as Show_Ad but touches no views, so it works on screens
     * without a counter.
     */
    public void Show_Ad_NoAdCounter(Activity activity) {
        try {
            if (mInterstitialAd.isLoaded()) {
                if (mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0) >= 5) {
                    mInterstitialAd.show();
                }
            } else {
                requestNewInterstitial(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }

    /**
     * Only refreshes the toolbar counter text from the stored count. It neither loads nor shows an
     * ad.
     */
    public void Update_AdCounter(Activity activity) {
        try {
            Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);

            TextView AD_COUNTER = (TextView) mToolbar.findViewById(R.id.Ad_Counter);

            AD_COUNTER.setText(String.valueOf(mySharedPref.getPref(activity, "BUTTON_CLICK_COUNT", 0)));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }
}
