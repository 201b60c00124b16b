/*
 * Robolectric tests that reach each calculator screen the way a user would: from the home screen
 * through Screens, then typing an amount, pressing submit and reading the result dialog. They
 * check results for ordinary and very large inputs and that blank input shows no dialog. They also
 * check that the positive button's visibility follows a flag, written to a properties file whose
 * path goes in the remoteconfig.file system property, and what back does on each screen. Every
 * test opens fresh screens, so no test depends on another.
 */
package com.fenrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenrovex.dailyrbx_calculator_robuxator.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    /**
     * This array and DAILY_SCREENS run in parallel: the menu button at index i must open the
     * screen at index i.
     */
    private static final int[] DAILY_BUTTONS = {R.id.calc_btn1, R.id.calc_btn2, R.id.calc_btn3};
    private static final List<Class<? extends Activity>> DAILY_SCREENS =
            Arrays.asList(Calculator3Activity.class, Calculator4Activity.class, Calculator5Activity.class);

    /**
     * Runs after every test, so a flag file set by one test is never seen by the next; tests that
     * never call remoteFlag run with no file.
     */
    @After
    public void clearRemoteConfig() {
        System.clearProperty("remoteconfig.file");
    }

    /**
     * Opens a new home screen and menu on each call, then clicks the button at index, which must
     * be 0 to 2.
     */
    private static Activity daily(int index) {
        CalculatorMenu menu = Screens.fromHome(R.id.daily_calculators, CalculatorMenu.class);
        menu.findViewById(DAILY_BUTTONS[index]).performClick();
        return Screens.next(menu, DAILY_SCREENS.get(index));
    }

    /**
     * Idling the looper lets a dialog the screen posts appear. The newest dialog recorded in this
     * test is returned, or null if none has been shown; blankInputShowsNoDialog relies on that
     * null.
     */
    private static AlertDialog submit(Activity screen, String typed) {
        ((EditText) screen.findViewById(R.id.usd)).setText(typed);
        screen.findViewById(R.id.submit).performClick();
        Screens.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void assertResult(AlertDialog dialog, String title, String message) {
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    /**
     * Each call writes a new temporary file and points the property at it, so the next submit sees
     * the new value. deleteOnExit removes the files only when the JVM ends.
     */
    private static void remoteFlag(String value) throws IOException {
        File file = File.createTempFile("remote", ".properties");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("dotcom_rbx_calculator=" + value + "\n");
        }
        System.setProperty("remoteconfig.file", file.getPath());
    }

    @Test
    public void robuxToDollars() {
        CalculatorActivity screen = Screens.fromHome(R.id.robux_to_dollars, CalculatorActivity.class);
        // 400 typed in gives 5.0, a rate of 80 to 1, and the same rate gives 400.0 for 5 in the
        // other direction below.
        assertResult(submit(screen, "400"), "Dollar To Robux Cost", "Buying This Much Robux will cost: 5.0 Dollars");
    }

    @Test
    public void dollarsToRobux() {
        Caclulator2Activity screen = Screens.fromHome(R.id.dollars_to_robux, Caclulator2Activity.class);
        assertResult(submit(screen, "5"), "Dollar To Robux Cost", "This much dollar will buy you : 400.0 Robux");
    }

    @Test
    public void menuOpensTheThreeDailyCalculators() {
        // An input of 10 gives 150, 350 and 600, which means 15, 35 and 60 per unit for the three
        // daily screens.
        assertResult(submit(daily(0), "10"), "Daily BC ROBUX", "If you a Builder Club member you will get: 150.0 Robux");
        assertResult(submit(daily(1), "10"), "Daily TBC ROBUX",
                "If you a Turbo Builder Club member you will get: 350.0 Robux");
        assertResult(submit(daily(2), "10"), "Daily OBC ROBUX",
                "If you a Outrageous Builder Club member you will get: 600.0 Robux");
    }

    @Test
    public void blankInputShowsNoDialog() {
        // Text of only spaces must show no dialog on any of the five screens.
        List<Activity> screens = Arrays.asList(Screens.fromHome(R.id.robux_to_dollars, CalculatorActivity.class),
                Screens.fromHome(R.id.dollars_to_robux, Caclulator2Activity.class), daily(0), daily(1), daily(2));
        for (Activity screen : screens) {
            assertNull(submit(screen, "   "));
        }
    }

    @Test
    public void numbersBeyondTheIntRangeAreCalculated() {
        // 10000000000 is larger than Integer.MAX_VALUE (2147483647), so the screens must parse it
        // as a wider type. Divided by 80 it gives 1.25E8 and multiplied by 80 it gives 8.0E11,
        // both printed in Java's double notation.
        String tenBillion = "10000000000";
        assertResult(submit(Screens.fromHome(R.id.robux_to_dollars, CalculatorActivity.class), tenBillion),
                "Dollar To Robux Cost", "Buying This Much Robux will cost: 1.25E8 Dollars");
        assertResult(submit(Screens.fromHome(R.id.dollars_to_robux, Caclulator2Activity.class), tenBillion),
                "Dollar To Robux Cost", "This much dollar will buy you : 8.0E11 Robux");
        assertResult(submit(daily(0), tenBillion), "Daily BC ROBUX",
                "If you a Builder Club member you will get: 1.5E11 Robux");
        assertResult(submit(daily(1), tenBillion), "Daily TBC ROBUX",
                "If you a Turbo Builder Club member you will get: 3.5E11 Robux");
        assertResult(submit(daily(2), tenBillion), "Daily OBC ROBUX",
                "If you a Outrageous Builder Club member you will get: 6.0E11 Robux");
    }

    @Test
    public void getFreeRbxShowsOnlyWithTheRemoteFlagAndOpensTheWebPage() throws IOException {
        CalculatorActivity screen = Screens.fromHome(R.id.robux_to_dollars, CalculatorActivity.class);
        // Before any flag file exists, the positive button is present but hidden.
        assertEquals(View.GONE, submit(screen, "80").getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        // The flag is set after the screen was created and still changes the next dialog, so it is
        // read at each submit.
        remoteFlag("true");
        AlertDialog dialog = submit(screen, "80");
        assertResult(dialog, "Dollar To Robux Cost", "Buying This Much Robux will cost: 1.0 Dollars");
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        WebviewActivity web = Screens.next(screen, WebviewActivity.class);
        // WebviewActivity's only content is the WebView it builds in code, so the WebView is the
        // first child of the content frame. Its address is read from the shadow.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.roblox.com/upgrades/robux", shadowOf(page).getLastLoadedUrl());

        // false hides the button again on the same screen.
        remoteFlag("false");
        assertEquals(View.GONE, submit(screen, "80").getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void okClosesTheResult() {
        Caclulator2Activity screen = Screens.fromHome(R.id.dollars_to_robux, Caclulator2Activity.class);
        AlertDialog dialog = submit(screen, "5");
        // The negative button is the one that closes the result. The looper must run before the
        // dialog reports that it is no longer showing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksToRateOrExit() {
        // Each supplier opens a new screen, because the first screen finishes during the check.
        Screens.assertBackAsksToRateOrExit(() -> Screens.fromHome(R.id.robux_to_dollars, CalculatorActivity.class));
        Screens.assertBackAsksToRateOrExit(() -> Screens.fromHome(R.id.dollars_to_robux, Caclulator2Activity.class));
        Screens.assertBackAsksToRateOrExit(() -> Screens.fromHome(R.id.daily_calculators, CalculatorMenu.class));
    }

    @Test
    public void rateUsFallsBackToTheWebStoreWithoutAStoreApp() {
        // The web store address the app must fall back to. The resolve info makes it resolvable,
        // while nothing is registered for the market: scheme.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.fenrovex.dailyrbx_calculator_robuxator"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        CalculatorActivity screen = Screens.fromHome(R.id.robux_to_dollars, CalculatorActivity.class);
        // With checkActivities(true), starting an intent that nothing resolves throws. The market
        // intent therefore fails, and the app has to try the web address instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        // The shadow recorded the fallback intent, and only its data is compared.
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromADailyCalculatorGoesToTheMenu() {
        for (int i = 0; i < DAILY_SCREENS.size(); i++) {
            Activity screen = daily(i);
            screen.onBackPressed();
            // peek leaves the intent queued so that next can still open it. The flags must be
            // exactly clear-top plus single-top.
            assertEquals(Screens.CLEAR_TOP_SINGLE_TOP, shadowOf(screen).peekNextStartedActivity().getFlags());
            Screens.next(screen, CalculatorMenu.class);
        }
    }
}
