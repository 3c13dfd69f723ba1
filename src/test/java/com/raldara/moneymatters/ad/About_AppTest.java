/*
 * Tests the About screen, reached as a user reaches it: from MainActivity's menu. The Rate and
 * Contact buttons must start the store page and a mail chooser. When no app can take those
 * intents, each button must show its own message instead.
 */
package com.raldara.moneymatters.ad;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class About_AppTest {

    @Test
    public void rateAndContact_startTheStorePageAndAnEmailChooser() {
        About_App about = openAbout();

        about.findViewById(R.id.button_rate).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the Contact
        // intent and not this one again.
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.raldara.moneymatters.ad", rate.getDataString());

        about.findViewById(R.id.button_contact).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the mail fields are checked
        // on that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@appmaker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Money Matters", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateAndContact_withNoActivityToTakeThem_sayWhatIsMissing() {
        About_App about = openAbout();
        // From here on, an intent that no installed activity matches throws
        // ActivityNotFoundException. That drives both buttons into their catch branches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        about.findViewById(R.id.button_contact).performClick();
        // Each click replaces the latest toast, so each message is checked straight after its own
        // click.
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.button_rate).performClick();
        assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
    }

    // Opens About from MainActivity's menu
    private About_App openAbout() {
        // setup drives MainActivity through create, start and resume, so the menu is ready to be
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_about);
        // About is built from the intent that the menu click started, not from a new one, so the
        // path from the menu is what gets tested.
        return Robolectric.buildActivity(About_App.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
