/*
 * Inflates one of two custom dialog layouts and styles its text with app fonts. The root view and
 * controls are exposed through public fields so the caller can attach listeners and show the view
 * in a dialog. Each call replaces those fields with views from the new layout.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;

public class DF_Dialog {
    // Layout Views
    public View DialogView;
    public Button Button_AgreeDialog;
    public Button Button_DisagreeDialog;
    public RatingBar RatingBar_Rate;

    // Class Object
    private final DF_Fonts myFonts = new DF_Fonts();

    /**
     * Uses bold font 3 for both buttons, medium font 8 for the title and light font 6 for the
     * subtitle.
     */
    public void NewDialog(Context context, String title, String title2)
    {
        DialogView = View.inflate(context, R.layout.custom_dialog_google, null);
        Button_DisagreeDialog = (Button) DialogView.findViewById(R.id.button_disagree);
        Button_DisagreeDialog.setTypeface(myFonts.Font(context, 3));
        Button_AgreeDialog = (Button) DialogView.findViewById(R.id.button_agree);
        Button_AgreeDialog.setTypeface(myFonts.Font(context, 3));
        TextView textViewTitle = (TextView) DialogView.findViewById(R.id.textView_title);
        textViewTitle.setText(title);
        textViewTitle.setTypeface(myFonts.Font(context, 8));
        TextView textViewTitle2 = (TextView) DialogView.findViewById(R.id.textView_title2);
        textViewTitle2.setText(title2);
        textViewTitle2.setTypeface(myFonts.Font(context, 6));
    }

    public void NewDialogRate(Context context)
    {
        // Button_AgreeDialog is not reassigned here, so it keeps whatever an earlier NewDialog
        // call stored, or null.
        DialogView = View.inflate(context, R.layout.custom_dialog_rateapp, null);
        Button_DisagreeDialog = (Button) DialogView.findViewById(R.id.button_disagree);
        Button_DisagreeDialog.setTypeface(myFonts.Font(context, 6));
        RatingBar_Rate = (RatingBar) DialogView.findViewById(R.id.ratingBar);
        TextView textViewTitle = (TextView) DialogView.findViewById(R.id.textView_title);
        textViewTitle.setTypeface(myFonts.Font(context, 6));
    }
}
