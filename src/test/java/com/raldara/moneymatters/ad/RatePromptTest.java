/*
 * Tests the rate prompt across repeated app starts, each one through SplashScreen, which counts
 * the runs that MainActivity checks. A rating must open the store link and stop the prompt for
 * good. Later must only close it, so that the prompt comes back on a later fifth start.
 * ShadowDialog remembers every dialog shown within a test, so counting the shown dialogs tells
 * whether a start prompted.
 */
package com.raldara.moneymatters.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    @Test
    public void fifthStart_showsThePrompt_andAfterARatingItNeverComesBack() throws Exception {
        startTimes(4);
        // Starts one to four never reach a count of 5, so no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());

        Activity main = startTimes(1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(5);

        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=com.raldara.moneymatters.ad", shadowOf(main).getNextStartedActivity().getDataString());
        startTimes(5);
        // Five more starts after the rating show nothing new; the only dialog shown is the first
        // prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void later_closesThePrompt_whichAsksAgainOnTheFifthStartAfter() throws Exception {
        Activity main = startTimes(5);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.button_disagree).performClick();

        assertFalse(prompt.isShowing());
        // Later starts nothing, so no store intent was recorded.
        assertNull(shadowOf(main).getNextStartedActivity());
        startTimes(4);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        startTimes(1);
        // The tenth start prompts again, a second dialog, since Later left the prompt enabled.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With no store to take the link, rating says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
    }

    // Starts the app n times as a user would, each start counted by SplashScreen; returns the last MainActivity
    private Activity startTimes(int n) throws Exception {
        Activity main = null;
        // With n of 0 the loop does not run and null is returned.
        for (int run = 0; run < n; run++) {
            main = AppStart.start();
        }
        return main;
    }
}
