/*
 * Maps a numeric font choice to a Roboto typeface loaded from the app's assets: 1 to 3 give bold,
 * 4 to 6 light, 7 and 8 medium, and 9 and 10 regular.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.content.Context;
import android.graphics.Typeface;

public class DF_Fonts {
    /**
     * Get Application-wide Font
     * @param context    Context used to load the font assets
     * @param choice     CHOOSE FONT TYPE AND WEIGHT
     */
    public Typeface Font(Context context, Integer choice){
        // Each call loads a new Typeface from the asset file, with no caching. A null choice fails
        // here on unboxing, and a choice outside 1 to 10 falls through to null.
        switch(choice)
        {
            case 1: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"); // BUTTON TEXT
            case 2: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            case 3: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            case 4: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            case 5: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            case 6: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"); // BODY TEXT
            case 7: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            case 8: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"); // TITLE TEXT
            case 9: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            case 10: return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return null;
    }
}
