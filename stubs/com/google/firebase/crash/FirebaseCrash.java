// Stand-in for Firebase Crash Reporting (not served outside Google's repository): writes the
// report to the log instead of sending it.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "report", throwable);
    }
}
