/*
 * Shows a full-screen splash with styled text, then opens MainActivity after half a second and
 * closes itself. While the splash is on screen, it advances a stored run counter used for rate
 * prompts. Between onStart and onStop it reports a view action through Firebase user actions.
 */
package com.raldara.moneymatters.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;

public class SplashScreen extends AppCompatActivity {
    private final DF_Fonts myFonts = new DF_Fonts();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * thread's looper. The delayed start therefore runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_layout);

        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView textView_main1 = findViewById(R.id.textView_main1);
        TextView textView_matters = findViewById(R.id.textView_matters);
        TextView textView_main2 = findViewById(R.id.textView_main2);
        TextView textView_DF = findViewById(R.id.textView_DF);
        TextView textView_DF2 = findViewById(R.id.textView_DF2);
        TextView textView_version = findViewById(R.id.textView_version);

        textView_main1.setTypeface(myFonts.Font(SplashScreen.this, 3));
        textView_matters.setTypeface(myFonts.Font(SplashScreen.this, 6));
        textView_main2.setTypeface(myFonts.Font(SplashScreen.this, 6));
        textView_DF.setTypeface(myFonts.Font(SplashScreen.this, 3));
        textView_DF2.setTypeface(myFonts.Font(SplashScreen.this, 6));
        textView_version.setTypeface(myFonts.Font(SplashScreen.this, 6));

        // The delayed start runs on the main thread after onCreate returns, so the run count below
        // is already updated when MainActivity opens. onDestroy drops it, so a splash that is
        // recreated or left within the delay opens MainActivity once or not at all.
        handler.postDelayed(new Runnable() {
            public void run() {
                mainActivityToStart();
            }
        }, 500);

        APP_RUN_COUNT();
    }

    /**
     * Advances APP_RUN_COUNT through the cycle 1 to 5, but only while APP_RATE_DISPLAY is true;
     * once that flag is false the count stays frozen. Examples: a missing count reads as 0 and
     * becomes 1, 4 becomes 5, and 5 wraps back to 1.
     */
    private void APP_RUN_COUNT() {
        if (mySharedPref.getPref(SplashScreen.this, "APP_RATE_DISPLAY", true)) {
            if (mySharedPref.getPref(SplashScreen.this, "APP_RUN_COUNT", 0) >= 5) {
                mySharedPref.setPref(SplashScreen.this, "APP_RUN_COUNT", 1);
            } else {
                mySharedPref.setPref(SplashScreen.this, "APP_RUN_COUNT", mySharedPref.getPref(SplashScreen.this, "APP_RUN_COUNT", 0) + 1);
            }
        }
    }

    private void mainActivityToStart() {
        // finish() right after the start removes the splash from the back stack, so pressing back
        // in MainActivity does not return here.
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed start of MainActivity.
        handler.removeCallbacksAndMessages(null);

        // Calls the garbage collector
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Must be paired with the end call in onStop. getAction builds an action with the same
        // title and URL each time, so both calls describe the same view.
        FirebaseUserActions.getInstance().start(getAction());
    }

    @Override
    protected void onStop() {
        FirebaseUserActions.getInstance().end(getAction());

        super.onStop();
    }

    public Action getAction() {
        return Actions.newView("EMI FD RD Financial Calculator", "https://app.example/view");
    }
}
