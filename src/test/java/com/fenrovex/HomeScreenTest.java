/*
 * Launches the app as a launcher would and checks that the first screen is SplashActivity. Then,
 * for each of the four buttons, it checks the label and that a click starts the matching screen.
 */
package com.fenrovex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.fenrovex.dailyrbx_calculator_robuxator.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherShowsFourButtonsThatOpenTheirScreens() {
        Activity home = Screens.launch();
        assertEquals(SplashActivity.class, home.getClass());

        // The buttons, labels and screens arrays run in parallel by index. The same home instance
        // is clicked each time; next consumes each started intent, so every check sees only the
        // intent from its own click.
        int[] buttons = {R.id.robux_to_dollars, R.id.dollars_to_robux, R.id.daily_calculators, R.id.quiz};
        String[] labels = {"Robux to Dollars", "Dollars to Robux", "Daily Robux Calculators", "Superhero Quiz"};
        List<Class<? extends Activity>> screens = Arrays.asList(CalculatorActivity.class,
                Caclulator2Activity.class, CalculatorMenu.class, Main2Activity.class);
        for (int i = 0; i < buttons.length; i++) {
            Button button = home.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Screens.next(home, screens.get(i));
        }
    }
}
