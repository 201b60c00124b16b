/*
 * Joins each home-screen button to the screen it starts with an explicit intent; creating the
 * screen does nothing else.
 */
package com.fenrovex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenrovex.dailyrbx_calculator_robuxator.R;

/**
 * The launcher and home screen: one button for each calculator screen and one for the quiz.
 * "Exit" and "Try Again" on the other screens come back here.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Each id must exist in activity_splash, or the listener call on null throws while the
        // screen is being created.
        opens(R.id.robux_to_dollars, CalculatorActivity.class);
        opens(R.id.dollars_to_robux, Caclulator2Activity.class);
        opens(R.id.daily_calculators, CalculatorMenu.class);
        opens(R.id.quiz, Main2Activity.class);
    }

    /**
     * Starts a new instance of the given activity from this one on every click. The listener
     * captures screen, which is why it is declared final.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, screen));
            }
        });
    }
}
