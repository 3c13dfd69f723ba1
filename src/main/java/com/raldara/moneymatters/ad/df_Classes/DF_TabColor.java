/*
 * Paints an activity's bars in one color: navigation and status bars on API 21 and above, then the
 * toolbar and the tab strip. It also sets the title color and typefaces, so the layout must
 * contain toolbar, toolbar_title, toolbar_title2 and tab_layout; otherwise findViewById returns
 * null and the call throws.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;

public class DF_TabColor {

    private final DF_Fonts myFonts = new DF_Fonts();


    public void TabColor(Activity activity, Integer color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(color);
            activity.getWindow().setStatusBarColor(color);
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(color);
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        TextView mTitle2 = toolbar.findViewById(R.id.toolbar_title2);
        mTitle.setTypeface(myFonts.Font(activity, 3));
        mTitle2.setTypeface(myFonts.Font(activity, 6));
        toolbar.setEnabled(true);
        // Tab Layout
        TabLayout mTabLayout = activity.findViewById(R.id.tab_layout);
        mTabLayout.setBackgroundColor(color);
        // Unselected tab labels are white and the selected one is black.
        mTabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
        mTabLayout.setEnabled(true);
    }

}
