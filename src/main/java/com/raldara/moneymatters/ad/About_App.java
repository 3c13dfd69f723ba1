/*
 * Runs the About screen. On creation it tints the system bars, gets an analytics tracker tagged
 * with this screen's name, sets the title fonts, and wires the rate and contact buttons. Each
 * button logs an analytics event and then launches an external app through an intent, falling back
 * to a toast when no app can take it. Pressing back first passes the activity to the
 * touch-feedback counter and then closes the screen.
 */
package com.raldara.moneymatters.ad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.google.android.gms.analytics.Tracker;

public class About_App extends AppCompatActivity {
    private final DF_Fonts myFonts = new DF_Fonts();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private final DF_TouchFeedback My_TouchFeedback = new DF_TouchFeedback();
    private Button button_Rate;
    private Button button_contact;
    /**
     * Assigned in onCreate before the button listeners are attached, and read by both listeners
     * each time a button is tapped.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);

        // Change status bar & soft navigation buttons colors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both window colour setters exist only from API 21 (Lollipop), so the version check
            // above keeps older devices from calling them.
            getWindow().setNavigationBarColor(ContextCompat.getColor(About_App.this, R.color.black_overlay));
            getWindow().setStatusBarColor(ContextCompat.getColor(About_App.this, R.color.black_overlay));
        }

        mTracker = My_Analytics.getDefaultTracker(About_App.this);
        // Sets the screen name on the tracker, so hits sent through this tracker afterwards are
        // attributed to this screen.
        mTracker.setScreenName("About App");

        TextView text_money = findViewById(R.id.text_money);
        TextView text_matters = findViewById(R.id.text_matters);
        TextView text_dripping = findViewById(R.id.text_dripping);
        TextView text_future = findViewById(R.id.text_future);
        button_Rate = findViewById(R.id.button_rate);
        button_contact = findViewById(R.id.button_contact);

        text_money.setTypeface(myFonts.Font(About_App.this, 8));
        text_matters.setTypeface(myFonts.Font(About_App.this, 6));
        text_dripping.setTypeface(myFonts.Font(About_App.this, 8));
        text_future.setTypeface(myFonts.Font(About_App.this, 6));

        // These only attach click listeners, so they must run after the buttons are found above;
        // called earlier, the button fields would still be null.
        RateApp();
        ContactUs();
    }

    @Override
    public void onBackPressed() {
        // Called before finish() so the counter still receives a running activity as its context.
        My_TouchFeedback.Count_for_FullScreen_Ad(About_App.this);
        About_App.this.finish();
    }

    private void RateApp() {
        button_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Google Analytics - START */
                My_Analytics.ANALYTICS_LOG(mTracker, About_App.this, "ABOUT US", "APPLICATION", "RATE");
                /* Google Analytics - TILL */

                // As for contact below, a device with no store to take the link gets a toast.
                try {
                    // Only an installed app-store client handles the market: scheme. Without one,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // short toast instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.raldara.moneymatters.ad")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(About_App.this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void ContactUs() {
        button_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Google Analytics - START */
                My_Analytics.ANALYTICS_LOG(mTracker, About_App.this, "ABOUT US", "APPLICATION", "CONTACT");
                /* Google Analytics - TILL */

                String EMAIL = "support@appmaker.example";
                // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in a
                // one-element array.
                String[] address = {EMAIL};
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse("mailto:"));
                // The message/rfc822 MIME type limits the chooser to apps that declare they handle
                // email messages.
                intent.setType("message/rfc822");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, address);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Money Matters");

                try {
                    // The chooser lets the user pick a mail app on every tap. If the launch fails
                    // because no activity can take the intent, the catch shows a toast instead.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(About_App.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
