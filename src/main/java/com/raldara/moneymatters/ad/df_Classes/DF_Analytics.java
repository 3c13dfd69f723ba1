/*
 * Sends one user action to two analytics back ends at once: Firebase Analytics gets a
 * select-content event, and Google Analytics gets a screen view followed by an event hit. A caller
 * first gets the shared Google tracker through getDefaultTracker. It then passes that tracker, a
 * context and three strings to ANALYTICS_LOG, which refreshes the Firebase instance and logs to
 * both. Every back-end call is wrapped so that a failure is printed and reported as a crash
 * instead of reaching the caller.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.raldara.moneymatters.ad.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;

public class DF_Analytics extends Activity {

    /**
     * These constants are instance fields, not static ones, so callers need an instance of this
     * class to read them.
     */
    public final String F_EMI = "EMI", F_FD = "FD", F_RD = "RD", F_APPLICATION = "APPLICATION";
    public final String A_MAIN_ACTIVITY = "MAIN_ACTIVITY", A_SAVED_ACTIVITY = "SAVED_ACTIVITY", A_COMPARE_ACTIVITY = "COMPARE_ACTIVITY"
            , A_BREAKUP_ACTIVITY = "BREAKUP_ACTIVITY", A_BREAKUP_DOC = "BREAKUP_DOC_ACTIVITY"
            , A_SCREENSHOT_ACTIVITY = "SCREENSHOT_ACTIVITY", A_PORTFOLIO_ACTIVITY = "PORTFOLIO_ACTIVITY"
            , A_NEW_PORTFOLIO_ACTIVITY = "NEW_PORTFOLIO_ACTIVITY"
            , A_DISPLAY_PORTFOLIO_ACTIVITY = "DISPLAY_PORTFOLIO_ACTIVITY"
            , A_SETTINGS_ACTIVITY = "SETTINGS_ACTIVITY"
            , A_SHARE_ACTIVITY = "SHARE_ACTIVITY", A_RATE_ACTIVITY = "RATE_ACTIVITY";
    public final String B_CALCULATE = "CALCULATE", B_SHARE = "SHARE", B_SAVE = "SAVE", B_COMPARE = "COMPARE", B_EMI_BREAKUP = "EMI_BREAKUP"
            , B_DELETE = "DELETE", B_ADD = "ADD", B_NEW_PORTFOLIO = "NEW_PORTFOLIO", B_UPDATE = "UPDATE", B_BACK = "BACK", B_RESET = "RESET"
            , B_TOUCH = "TOUCH", B_OPEN = "OPEN", B_PAID = "PAID", B_EDIT = "EDIT", B_TAKE_SCREENSHOT = "TAKE_SCREENSHOT"
            , B_LOG_IN = "LOG_IN", B_SIGN_OUT = "SIGN_OUT", B_IN = "IN", B_US = "US";

    /**
     * Created on the first request and then reused by every later call on the same instance.
     */
    private Tracker mTracker;
    /**
     * Synchronized so that two threads cannot both see null and each build a tracker. If creation
     * throws, the error is reported and the current value is returned, which may still be null.
     */
    public synchronized Tracker getDefaultTracker(Context context){
        try {
            if(mTracker == null){
                GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
                mTracker = googleAnalytics.newTracker(R.xml.global_tracker);
                mTracker.enableAdvertisingIdCollection(true);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            FirebaseCrash.report(new Exception(ex));
        }
        return mTracker;
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    public void FIREBASE_ANALYTICS(Context context) {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            FirebaseCrash.report(new Exception(ex));
        }
    }

    /**
     * Maps category, action and label onto the item id, group id and content type parameters. It
     * needs mFirebaseAnalytics to be set first, and ANALYTICS_LOG makes sure of that by calling
     * FIREBASE_ANALYTICS just before.
     */
    private void FIREBASE_LOG(String itemId, String groupId, String contentType) {
        try {
            Bundle ClickBundle = new Bundle();
            ClickBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            ClickBundle.putString(FirebaseAnalytics.Param.GROUP_ID, groupId);
            ClickBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, ClickBundle);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            FirebaseCrash.report(new Exception(ex));
        }
    }

    private void GOOGLE_LOG(Tracker tracker, String category, String action, String label) {
        try {
            // A screen view hit goes out before the event on every call, so each logged action
            // also counts as a view of the tracker's current screen.
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setLabel(label)
                    .setAction(action)
                    .build());
        }
        catch(Exception ex) {
            ex.printStackTrace();
            FirebaseCrash.report(new Exception(ex));
        }
    }

    public void ANALYTICS_LOG(Tracker tracker, Context context, String category, String action, String label) {
        // The Firebase instance is fetched on each call so that it is set before FIREBASE_LOG uses
        // it. The two logs catch their own errors, so a Firebase failure does not stop the Google
        // hit.
        FIREBASE_ANALYTICS(context);
        FIREBASE_LOG(category, action, label);
        GOOGLE_LOG(tracker, category, action, label);
    }
}
