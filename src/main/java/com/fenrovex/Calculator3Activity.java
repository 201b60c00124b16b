/*
 * Multiplies a number typed into the "usd" field by 15.0 and shows the result in a dialog titled
 * "Daily BC ROBUX". onCreate loads the banner and interstitial ads. click(View) fetches Remote
 * Config, and when the fetch completes with non-blank input it posts a Runnable that builds the
 * dialog, whose "Get Free R$" button is visible only when "dotcom_rbx_calculator" is true. Back
 * returns to CalculatorMenu and shows the interstitial if it has loaded. onDestroy releases both
 * ads.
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

public class Calculator3Activity extends AppCompatActivity {
    /**
     * Set to each newly built result dialog so updateResultDialogVisibility can reach its buttons.
     */
    android.support.v7.app.AlertDialog resultDialog;
    /**
     * Written only by the fetch callback, where it steps 0, 1, 2 and then wraps back to 0.
     */
    public int clickCounter;
    /**
     * Created in onCreate and destroyed in onDestroy, which assumes onCreate has run.
     */
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    private final String tag = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator3);
        // The ad SDK is initialised before any ad object is created.
        AudienceNetworkAds.initialize(this);


        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_unit_id));

        interstitialAd.loadAd();

        bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        // The cast requires banner_container in activity_calculator3 to be a LinearLayout.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.loadAd();

    }

        /**
         * Each call runs a separate fetch, so several quick clicks can each produce a dialog.
         */
        public void click(View view) {


            final
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // fetch(0L) asks for fresh values every time; the listener is bound to this activity's
            // lifetime.
            remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    if (task.isSuccessful()) {
                        // Only activated values are visible to getBoolean; after a failed fetch
                        // the previously active values apply.
                        remoteConfig.activateFetched();
                    }

                    // Counts completed fetches modulo three: from 2 it resets to 0, otherwise it
                    // adds one.
                    if (clickCounter <= 1) {
                        clickCounter++;
                    } else {
                        clickCounter = 0;

                    }

                    prepareInputField();
                    Button button = (Button) findViewById(R.id.submit);
                    // Trimmed text, so spaces alone count as blank and skip the dialog.
                    String usdInput = ((EditText) findViewById(R.id.usd))
                            .getText().toString().trim();
                    if (usdInput.isEmpty() || usdInput.length() == 0
                            || usdInput.equals("")) {

                    } else {
                        if (usdInput == null) {
                            return;
                        } else {
                            // The 1 ms delay moves dialog creation to a later main-thread message.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Calculator3Activity.this);
                                    EditText editText = (EditText) findViewById(R.id.usd);
                                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // The text must be a number of digits, of any length, or
                                    // parseDouble throws. Example: 10 gives 15.0 * 10 = 150.0, shown
                                    // as "150.0" since robux is a double.
                                    double robux = 15.0 * Double.parseDouble(editText.getText().toString());
                                    dialog.setTitle("Daily BC ROBUX");
                                    dialog.setMessage("If you a Builder Club member you will get: " + robux + " Robux");

                                    // open the web view
                                    dialog.setPositiveButton("Get Free R$", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(Calculator3Activity.this, WebviewActivity.class);
                                            // Reuses an existing WebviewActivity in the task and
                                            // clears the activities above it.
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
                                    // Showing the dialog first is required, since getButton
                                    // returns null before that.
                                    resultDialog.show();

                                    updateResultDialogVisibility();

                                }

                                private void updateResultDialogVisibility() {

                                    // A missing key reads as false, keeping the button hidden.
                                    Boolean showWeb_activity = remoteConfig.getBoolean("dotcom_rbx_calculator");

                                    // The positive button starts hidden and reappears only when the flag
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

            // Replaced on every click; dismissal triggers a reload so the back button can show
            // another ad.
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
         * Sets number input on the usd field before click reads its text.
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
            // CLEAR_TOP with SINGLE_TOP returns to an existing CalculatorMenu and clears this
            // activity from above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // show interstitial ads on back pressed
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }

    @Override
    protected void onDestroy() {
        // Releases the ads created in onCreate.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
