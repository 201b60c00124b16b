/*
 * Walks the window's view tree depth first and prints the text of each shown TextView, indented
 * under the started activity's class name.
 */
package com.fenrovex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher would, with the launch intent that the package manager gives, and
 * prints the texts that its first screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Activity screen = Screens.launch();
        System.out.println("Started " + screen.getClass().getName() + ":");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons are TextViews, so their labels are printed too. A TextView is never descended
        // into, and text inside hidden parents is skipped, because isShown also checks ancestors.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
