// Stand-in for Google Mobile Ads (not served outside Google's repository): no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
