/*
 * Declares a fake activity that accepts ACTION_SEND for one MIME type, so that share intents
 * resolve in tests as they would on a device that has a sharing app.
 */
package com.raldara.moneymatters.ad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** A device has apps that take shared text; Robolectric has none until one is declared. */
public class ShareTarget {
    public static void install(Context context, String mimeType) throws IntentFilter.MalformedMimeTypeException {
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Share");
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // Only adds the activity when it is absent, so install can be called more than once.
        pm.addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so a filter without it
        // would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Throws for a badly formed MIME type, which is why install declares
        // MalformedMimeTypeException.
        filter.addDataType(mimeType);
        pm.addIntentFilterForActivity(sharer, filter);
    }
}
