/*
 * Reproduces an app launch in a test. start() creates SplashScreen, advances the main looper's
 * clock past its delay, reads which activity the splash started, and builds that class. The tests
 * in this package use start() to get a MainActivity that has been through the real start path,
 * including the run count kept by SplashScreen. start_app also prints the visible texts, lays the
 * screen out at the configured size, and writes it to a PNG.
 */
package com.raldara.moneymatters.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host does it: launches SplashScreen, lets its 500 ms pass, and shows the
 * activity it opens (its class, the texts on screen, and a PNG under target/).
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /** Starts the app and returns the activity the splash screen hands over to. */
    public static Activity start() throws ClassNotFoundException {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Without this advance of the clock, the splash's delayed handover never runs and no next
        // activity is recorded.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The next class comes from the started intent's component name, so start() follows
        // whatever the splash opens. asSubclass fails fast if that class is not an Activity.
        Class<? extends Activity> next = Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName())
                .asSubclass(Activity.class);
        // The splash only records the intent; this builds the activity and runs it up to resumed,
        // as the system would.
        return Robolectric.setupActivity(next);
    }

    @Test
    public void start_app() throws Exception {
        Activity activity = start();
        // Runs anything that was posted during start-up before the screen is read.
        ShadowLooper.idleMainLooper();
        System.out.println("Activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Two passes are made so that layout changes posted during the first measure settle before
        // drawing.
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            ShadowLooper.idleMainLooper();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is relative, so the file is created under the working directory of the test
        // run.
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view ends the walk for its whole subtree, so hidden children are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are skipped; the others print in depth-first order of the
        // view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
