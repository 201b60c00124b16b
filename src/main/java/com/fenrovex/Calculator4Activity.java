/*
 * Multiplies a number typed into the "usd" field by 35.0 and shows the result in a dialog titled
 * "Daily TBC ROBUX". onCreate only starts the banner and interstitial ads. click(View) fetches
 * Remote Config, and after completion, when the field is not blank, posts a Runnable that builds
 * the dialog and hides its "Get Free R$" button unless "dotcom_rbx_calculator" is true. Back leads
 * to CalculatorMenu with the interstitial shown if loaded, and onDestroy releases the ads.
 */
package com.fenrovex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenrovex.dailyrbx_calculator_robuxator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class Calculator4Activity extends AppCompatActivity {

    /**
     * Written only in the fetch callback, which steps it 0, 1, 2 and then wraps back to 0.
     */
    public int clickCounter;
    /**
     * Holds the latest dialog so its positive button can be shown or hidden right after it is
     * displayed.
     */
    android.support.v7.app.AlertDialog resultDialog;
    private final String tag = SplashActivity.class.getSimpleName();
    /**
     * Created in onCreate and destroyed in onDestroy, which assumes onCreate has run.
     */
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator4);
        // Must run before the ad objects below are constructed.
        AudienceNetworkAds.initialize(this);


        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_unit_id));

        interstitialAd.loadAd();

        bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        // The cast requires banner_container in activity_calculator4 to be a LinearLayout.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.loadAd();

    }

        /**
         * Every call starts its own fetch and, with non-blank input, its own dialog.
         */
        public void click(View view) {


            final
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // A zero cache expiration requests fresh values on each click; the activity-bound
            // listener keeps the callback within the activity's lifetime.
            remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    if (task.isSuccessful()) {
                        // getBoolean sees fetched values only after activation; a failed fetch
                        // keeps the active ones.
                        remoteConfig.activateFetched();
                    }

                    // Cycles through 0, 1 and 2 per completed fetch, then resets to 0 from 2.
                    if (clickCounter <= 1) {
                        clickCounter++;
                    } else {
                        clickCounter = 0;

                    }

                    prepareInputField();
                    Button button = (Button) findViewById(R.id.submit);
                    // Trimming means input of only spaces is treated as blank and shows nothing.
                    String usdInput = ((EditText) findViewById(R.id.usd))
                            .getText().toString().trim();
                    if (usdInput.isEmpty() || usdInput.length() == 0
                            || usdInput.equals("")) {

                    } else {
                        if (usdInput == null) {
                            return;
                        } else {
                            // Defers building the dialog to a later main-thread message, 1 ms
                            // after the callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Calculator4Activity.this);
                                    EditText editText = (EditText) findViewById(R.id.usd);
                                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // The text must be a number of digits, of any length, or
                                    // parseDouble throws. Example: 10 gives 35.0 * 10 = 350.0, shown
                                    // as "350.0" because robux is a double.
                                    double robux = 35.0 * Double.parseDouble(editText.getText().toString());
                                    dialog.setTitle("Daily TBC ROBUX");
                                    dialog.setMessage("If you a Turbo Builder Club member you will get: " + robux + " Robux");

                                    // open the web view
                                    dialog.setPositiveButton("Get Free R$", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(Calculator4Activity.this, WebviewActivity.class);
                                            // Reuses an existing WebviewActivity and clears the
                                            // activities above it.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        }
                                    });
                                    // only close the dialog
                                    dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    resultDialog = dialog.create();
                                    // Must come before updateResultDialogVisibility, because
                                    // getButton returns null until the dialog is shown.
                                    resultDialog.show();

                                    updateResultDialogVisibility();

                                }

                                private void updateResultDialogVisibility() {

                                    // An unset key reads as false, so the button stays hidden.
                                    Boolean showWeb_activity = remoteConfig.getBoolean("dotcom_rbx_calculator");

                                    // Hides the positive button first and shows it only when the flag
                                    // equals true.
                                    resultDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);

                                    if (showWeb_activity.equals(true)) {
                                        resultDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                                    }


                                }

                            }, 1);
                        }


                    }


                }
            });

            // Each click replaces the listener; only dismissal acts, loading a fresh ad for the
            // next back press.
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDismissed(Ad paramAd) {

                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad paramAd, AdError paramAdError) {

                }

                @Override
                public void onAdLoaded(Ad paramAd) {

                }

                @Override
                public void onAdClicked(Ad paramAd) {

                }

                @Override
                public void onInterstitialDisplayed(Ad paramAd) {

                }

                @Override
                public void onLoggingImpression(Ad paramAd) {

                }

            });
        }

        /**
         * Sets the usd field to number input; click calls it before reading the text.
         */
        void prepareInputField () {
            EditText editText = (EditText) findViewById(R.id.usd);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            String usdCount = editText.getText().toString();
            if (TextUtils.isEmpty(usdCount)) {


            }
        }

        @Override
        public void onBackPressed () {
            // go back to the calculator menu
            Intent intent = new Intent(this, CalculatorMenu.class);
            // Returns to an existing CalculatorMenu and clears this activity from above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // show interstitial ads on back pressed
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }

    @Override
    protected void onDestroy() {
        // Releases the ads created in onCreate before teardown.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
