/*
 * Hides an activity's action bar and system bars, choosing the method by platform level. Up to
 * Jelly Bean it sets the window fullscreen flag, and above that it uses system UI visibility
 * flags. On Lollipop and later it also sets the colour of the status and navigation bars.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.WindowManager;

public class DF_FullScreen {

    public void FullScreen(Activity context, ActionBar actionBar)
    {
        // IF APP HAS ACTION BAR HIDE IT AS WELL
        if(actionBar!=null) {
            actionBar.hide();
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            // Jelly Bean and before
            context.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // After Jelly Bean
            int uiOptions;
            // The SDK here is above Jelly Bean but below KitKat, so the bars are hidden without
            // immersive mode, and a user touch brings them back.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // before 4.4 KitKat
                uiOptions = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
            }
            else {
                // Immersive sticky lets a swipe show the bars briefly and then hides them again,
                // without clearing these flags.
                uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // LAYOUT_STABLE together with the two layout flags keeps content laid out as if
                // the bars were hidden, so the layout does not jump when they reappear.
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            context.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        // This check is separate from the branches above, so on Lollipop and later both the flag
        // path and these colours apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().setNavigationBarColor(Color.parseColor("#10000000"));
            context.getWindow().setStatusBarColor(Color.parseColor("#10000000"));
        }
    }
}
