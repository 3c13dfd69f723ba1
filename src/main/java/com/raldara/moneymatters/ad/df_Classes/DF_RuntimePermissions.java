/*
 * Asks for the WRITE_EXTERNAL_STORAGE runtime permission and reports whether it is held. On API 23
 * and above, ExternalStorage asks the system directly. When a rationale should be shown, it first
 * builds a one-button dialog through createGoogleDialog and asks only when that button is tapped.
 * createGoogleDialog must run before the dialog is shown, since it fills the DialogView and
 * buttonAgreeDialog fields; each call replaces them.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;
import com.google.firebase.crash.FirebaseCrash;

public class DF_RuntimePermissions {
    private Activity requestActivity;
    private View DialogView;
    private Button buttonAgreeDialog;
    /**
     * Request code sent with each request from this class, so the activity can tell this result
     * apart from others.
     */
    private final int RC_PERMISSION_WRITE_EXTERNAL_STORAGE = 123;
    private final DF_Fonts myFonts = new DF_Fonts();


    public void ExternalStorage(Context context, Activity activity) {
        requestActivity = activity;
        try {
            // Below API 23, where permissions are granted at install, this method makes no
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // True when the user has declined before without choosing not to be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    createGoogleDialog(context, "STORAGE", "Permission Request\nYou need to give permission in order to save data on your Phone.", "OK");
                    // Uses the DialogView built by the call above. The dialog is held in a final
                    // local so the click listener can cancel it.
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(DialogView).show();
                    buttonAgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses requestActivity, saved at the top of ExternalStorage, and then closes
                            // the dialog.
                            ActivityCompat.requestPermissions(requestActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_PERMISSION_WRITE_EXTERNAL_STORAGE);
                            alertDialog.cancel();
                        }
                    });
                } else {
                    // We do not have permission, so prompt the user and wait for onRequestPermissionsResult() callback
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_PERMISSION_WRITE_EXTERNAL_STORAGE);
                }
            }
        } catch (Exception e) {
            // Failures are printed and sent to Firebase Crash wrapped in a new Exception. They are
            // not rethrown, so the caller gets no sign of them.
            e.printStackTrace();
            FirebaseCrash.report(new Exception(e));
        }
    }


    /**
     * True only for PERMISSION_GRANTED; denied and any other value give false.
     */
    public boolean Check_ExternalStorage(Activity activity) {
        switch (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            case PackageManager.PERMISSION_GRANTED:
                return true;
            case PackageManager.PERMISSION_DENIED:
                return false;
            default:
                return false;
        }
    }


    /**
     * Inflates the dialog layout and stores it and its agree button in fields for ExternalStorage.
     * Making the disagree button INVISIBLE hides it but keeps its space, leaving a single button
     * showing button_text.
     */
    private void createGoogleDialog(Context context, String str_title, String str_text, String button_text) {
        DialogView = View.inflate(context, R.layout.custom_dialog_google, null);
        Button button_disagree = DialogView.findViewById(R.id.button_disagree);
        button_disagree.setVisibility(View.INVISIBLE);
        buttonAgreeDialog = (Button) DialogView.findViewById(R.id.button_agree);
        buttonAgreeDialog.setTypeface(myFonts.Font(context, 8));
        buttonAgreeDialog.setText(button_text);
        TextView textView_title = DialogView.findViewById(R.id.textView_title);
        textView_title.setText(str_title);
        textView_title.setTypeface(myFonts.Font(context, 8));
        TextView textView_title2 = DialogView.findViewById(R.id.textView_title2);
        textView_title2.setText(str_text);
        textView_title2.setTypeface(myFonts.Font(context, 6));
    }

}
