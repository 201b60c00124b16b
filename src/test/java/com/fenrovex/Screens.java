/*
 * Test helper that every screen test goes through. launch starts the launcher activity, fromHome
 * clicks one of its buttons, and next takes the intent a screen last started, checks its target
 * class and builds that activity with Robolectric. Every step ends by idling the main looper, so
 * posted work has run before the test looks. Started intents are consumed as they are read, so
 * calls must follow the order in which the app starts screens.
 */
package com.fenrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Supplier;

/** Drives the app from screen to screen, as the program joins them. */
final class Screens {
    /**
     * The exact flag set expected on intents that return to an earlier screen.
     */
    static final int CLEAR_TOP_SINGLE_TOP = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    /** The launcher activity, from the launch intent that the package manager gives. */
    static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
    }

    /** The screen that this button of the home screen opens. */
    static <T extends Activity> T fromHome(int button, Class<T> screen) {
        Activity home = launch();
        home.findViewById(button).performClick();
        return next(home, screen);
    }

    /** Opens the screen that this one started last, after checking that it is of this class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once. If nothing was started it gives null, and the next line
        // then fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) open(intent);
    }

    /** Runs what the main looper has due within a second: the app's 1 ms delays, page scrolls. */
    static void settle() {
        // Idles only the main looper; work on other threads, or work due more than a second ahead,
        // does not run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Back on a fresh screen asks "Rate Us:"; its "Rate Us" opens the store page and finishes the
     * screen, and on another fresh screen "Exit" goes back to the home screen.
     */
    static void assertBackAsksToRateOrExit(Supplier<Activity> screens) {
        Activity screen = screens.get();
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us:", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.fenrovex.dailyrbx_calculator_robuxator", rate.getDataString());
        assertTrue(screen.isFinishing());

        // A new screen is needed because the first one finished.
        screen = screens.get();
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(CLEAR_TOP_SINGLE_TOP, shadowOf(screen).peekNextStartedActivity().getFlags());
        next(screen, SplashActivity.class);
    }

    private static Activity open(Intent intent) {
        try {
            // A target that is not an Activity fails with ClassCastException, and a class missing
            // from the classpath fails as an AssertionError.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume with this intent, so
            // getIntent returns it.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Screens() {
    }
}
