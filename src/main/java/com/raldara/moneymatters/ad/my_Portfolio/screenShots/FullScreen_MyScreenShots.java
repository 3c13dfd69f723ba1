/*
 * Shows one saved screenshot image full-screen and lets the user close, share or delete it. The
 * image path is read once in onCreate from the shared preference key "FULLSCREEN_IMAGE" into
 * FILENAME, and both the share and delete handlers later use that same path. onCreate must find
 * the three buttons before FAB_CLOSE, FAB_SHARE and FAB_DELETE attach listeners to them. Every
 * button handler first logs an analytics event, bumps the ad counter and calls Show_Ad_NoAdCounter
 * before its own action. Full-screen mode is reapplied in onResume and again whenever the delete
 * dialog is cancelled.
 */
package com.raldara.moneymatters.ad.my_Portfolio.screenShots;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_FullScreen;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_DocFiles_Methods;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.io.File;

public class FullScreen_MyScreenShots extends AppCompatActivity
{
    // Classes Object Initiation
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_FullScreen MyFullScreen = new DF_FullScreen();
    private final DF_DateTime MyDate = new DF_DateTime();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * Assigned in onCreate; the click handlers pass it to ANALYTICS_LOG, so they depend on
     * onCreate having run first.
     */
    private Tracker mTracker;
    // Variable Initiation
    private static final String IMAGE_FOLDER_NAME = "EMI ScreenShots";
    /**
     * Absolute path of the image shown; the share and delete handlers read it when clicked rather
     * than re-reading the preference.
     */
    private String FILENAME;
    private Context myContext;
    // Class Objects
    private ActionBar actionBar;
    // Widget Objects
    private Button FAB_Close;
    private Button FAB_Share;
    private Button FAB_Delete;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_my_screenshots);

        actionBar = getSupportActionBar();
        myContext = FullScreen_MyScreenShots.this;

        mTracker = My_Analytics.getDefaultTracker(myContext);
        // Sets the screen name on the Google Analytics tracker for the hits sent through it
        // afterwards.
        mTracker.setScreenName("Full ScreenShot");

        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL_NoAdCounter(this);

        FILENAME = mySharedPref.getPref(this, "FULLSCREEN_IMAGE", "");

        FAB_Close = (Button) findViewById(R.id.FullScreen_fabScreenShotsFileClose);
        FAB_Share = (Button) findViewById(R.id.FullScreen_fabScreenShotsFileShare);
        FAB_Delete = (Button) findViewById(R.id.FullScreen_fabScreenShotsFileDelete);

        ImageView image = (ImageView) findViewById(R.id.FullScreen_myScreenShotsImageView);

        // BitmapFactory.decodeFile returns null when the path cannot be decoded, leaving the image
        // view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(FILENAME));

        // The listeners are attached only after the button fields above are assigned.
        FAB_CLOSE();
        FAB_SHARE();
        FAB_DELETE();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Running this in onResume rather than onCreate restores full-screen mode each time the
        // activity comes back to the foreground, for example after the share chooser closes.
        MyFullScreen.FullScreen(this, actionBar);
    }

    @Override
    public void onBackPressed()
    {
        // Back counts toward the ad counter but, unlike the close button, does not call
        // Show_Ad_NoAdCounter.
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        this.finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private void FAB_CLOSE()
    {
        FAB_Close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SCREENSHOT_ACTIVITY", "FullScreen Shot", "BACK");
                // TouchFeedBack
                MyTouchFeedback.Count_for_FullScreen_Ad(FullScreen_MyScreenShots.this);
                My_AdMob.Show_Ad_NoAdCounter(FullScreen_MyScreenShots.this);
                FullScreen_MyScreenShots.this.finish();
            }
        });
    }

    private void FAB_SHARE()
    {
        FAB_Share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SCREENSHOT_ACTIVITY", "FullScreen Shot", "SHARE");
                // TouchFeedBack
                MyTouchFeedback.Count_for_FullScreen_Ad(FullScreen_MyScreenShots.this);
                My_AdMob.Show_Ad_NoAdCounter(FullScreen_MyScreenShots.this);
                Intent mIntent = new Intent(Intent.ACTION_SEND);

                // The existence check is made on the folder returned by getSetIMAGEFolder, not on
                // the file in FILENAME; if the folder is missing the click does nothing beyond the
                // analytics and ad calls above.
                final String mDir = DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME);
                final File directory = new File(mDir);

                if (directory.exists())
                {
                    mIntent.setType("image/png");
                    mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + FILENAME));
                    // The subject carries the output of CurrentDate2 so each shared image is
                    // labelled with the date it was shared.
                    mIntent.putExtra(Intent.EXTRA_SUBJECT, "Portfolio ScreenShot  (" + MyDate.CurrentDate2() + ")");
                    mIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\t\tFrom Application:- MoneyMatters\n\tClick To Download: app-download.example");
                    startActivity(Intent.createChooser(mIntent, "Share ScreenShot"));
                }
            }
        });
    }

    private void FAB_DELETE()
    {
        FAB_Delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Analytics
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SCREENSHOT_ACTIVITY", "FullScreen Shot", "DELETE");
                // TouchFeedBack
                MyTouchFeedback.Count_for_FullScreen_Ad(FullScreen_MyScreenShots.this);
                My_AdMob.Show_Ad_NoAdCounter(FullScreen_MyScreenShots.this);
                // NewDialog must run first: it supplies the DialogView used by the builder and the
                // two buttons whose listeners are set below.
                MyDialog.NewDialog(myContext, "DELETE", "You are about to Delete Saved ScreenShot. It will be Permanently Deleted.");
                final AlertDialog alertDialog = new AlertDialog.Builder(FullScreen_MyScreenShots.this).setView(MyDialog.DialogView).show();

                MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        MyTouchFeedback.Count_for_FullScreen_Ad(FullScreen_MyScreenShots.this);
                        // The file is removed by path and the activity then finishes, so the
                        // viewer never stays open on the image just deleted.
                        final File file = new File(FILENAME);
                        file.delete();

                        // cancel rather than dismiss is used here and in the Disagree handler so
                        // the cancel listener below runs and restores full-screen mode.
                        alertDialog.cancel();
                        FullScreen_MyScreenShots.this.finish();
                    }
                });
                MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        MyTouchFeedback.Count_for_FullScreen_Ad(FullScreen_MyScreenShots.this);
                        alertDialog.cancel();
                    }
                });
                // Also fires when the dialog is closed with the back key, so full-screen mode is
                // restored however the dialog ends.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        MyFullScreen.FullScreen(FullScreen_MyScreenShots.this, actionBar);
                    }
                });
            }
        });
    }
}
