// Stand-in for Google Analytics (not served outside Google's repository): no analytics service
// here, so hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
