/*
 * Converts a number typed into the usd field into a Robux amount (the value times 60) and shows it
 * in a dialog, alongside a banner ad and an interstitial ad. The submit handler click first
 * fetches Firebase Remote Config and does the rest of its work in the fetch callback. That
 * callback posts a Runnable, which builds the result dialog, shows it, and then uses the flag
 * dotcom_rbx_calculator to decide whether the "Get Free R$" button is visible. onCreate must run
 * before click or a back press, since both use the interstitial it creates, and onDestroy releases
 * both ads.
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

public class Calculator5Activity extends AppCompatActivity {
    private AdView bannerAd;
    private final String logTag =
            SplashActivity.class.getSimpleName();
    /**
     * Holds the most recently built result dialog. run() assigns it and updateSubmitVisibility
     * reads it straight after, so it is null until the first non-empty submit.
     */
    android.support.v7.app.AlertDialog dialog;
    /**
     * Counter that is stepped once in each completed fetch callback.
     */
    public int clickCount;
    private InterstitialAd interstitialAd;

    /**
     * Handles a submit tap. fetch(0L) asks for config values with no cache age. Every later step
     * waits for that fetch to finish, whether it succeeds or fails. A failed fetch leaves the
     * values that were already active in place.
     */
    public void click(View view) {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) { remoteConfig.activateFetched(); }

                    // The counter steps 0 to 1, then 1 to 2, then 2 back to 0, so it always stays
                    // within 0..2.
                    if (clickCount <= 1) { clickCount++; }
                    else { clickCount = 0; }
                    configureInput();
                    final Button button = (Button) findViewById(R.id.submit);
                    EditText editText = (EditText) findViewById(R.id.usd);
                    String usd = editText.getText().toString().trim();
                  // Empty or all-space input stops here, so no dialog is posted and parseDouble never
                  // gets an empty string.
                  if (!usd.isEmpty() && usd.length() != 0 && !usd.equals("")) {
                      if (usd == null) {
                          return;
                      }

                      // The Runnable goes through a Handler on the current main thread with a 1 ms
                      // delay, so the dialog is built after this callback returns rather than
                      // inside it.
                      new Handler().postDelayed(new Runnable() {
                          // This must run after dialog.show(), because an AlertDialog's buttons
                          // are only available once it has been shown. The positive button is
                          // hidden first and made visible again only when the remote flag is true.
                          // If the key has no value, getBoolean gives false and the button stays
                          // hidden.
                          private void updateSubmitVisibility() {

                              Boolean enable_robux_calculator = remoteConfig.getBoolean("dotcom_rbx_calculator");

                              dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);

                              if (enable_robux_calculator.equals(true)) {
                                  dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                              }
                          }

                          @Override
                          public void run() {
                              android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Calculator5Activity.this);
                              EditText dollar = (EditText) findViewById(R.id.usd);
                              dollar.setInputType(InputType.TYPE_CLASS_NUMBER);
                              // The untrimmed text is parsed here. Double.parseDouble skips
                              // leading and trailing whitespace, so " 5 " reads as 5.0.
                              double calculated = Double.parseDouble(dollar.getText().toString());
                              // Example: an input of 5 gives 5 × 60 = 300.0, which String.valueOf
                              // prints in the message as "300.0".
                              double cost = calculated * 60;
                              builder.setTitle("Daily OBC ROBUX");
                              builder.setMessage("If you a Outrageous Builder Club member you will get: "+ String.valueOf(cost) +" Robux");
                              builder.setPositiveButton("Get Free R$", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int id) {
                                      Intent intent = new Intent(Calculator5Activity.this, WebviewActivity.class);
                                      // CLEAR_TOP with SINGLE_TOP: if a WebviewActivity is already
                                      // in the task, the activities above it are closed and that
                                      // existing instance receives the intent instead of a new one
                                      // being created.
                                      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                      startActivity(intent);
                                  }
                              });
                              builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int id) {
                                      // This dialog is the callback's parameter, which shadows the
                                      // field, so cancel acts on the dialog whose button was
                                      // tapped.
                                      dialog.cancel();
                                  }
                              });
                            dialog = builder.create();
                            dialog.show();

                              updateSubmitVisibility();
                          }
                      }, 1);
                  }
                }
            });

            // The listener is set again on each click rather than in onCreate, so no listener is
            // attached before the first click. Once it is set, a dismissed interstitial triggers a
            // new load, so a later back press can find an ad ready.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

        }

        /**
         * Puts the usd field into the plain number input class before its text is read, so
         * keyboard entry is digits only.
         */
        void configureInput() {
            EditText editText = (EditText) findViewById(R.id.usd);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            TextUtils.isEmpty(editText.getText().toString());
        }

        @Override
        public void onBackPressed() {
            // Opens CalculatorMenu instead of calling super.onBackPressed. Because of CLEAR_TOP,
            // if the menu is already in the task, this activity and any others above it are
            // finished and the menu instance is reused.
            Intent intent = new Intent(Calculator5Activity.this, CalculatorMenu.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            // The interstitial is shown only when a load has finished, and it appears on top of
            // the menu that was just started.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_calculator5);
            // The ad SDK is initialised before either ad object is created.
            AudienceNetworkAds.initialize(Calculator5Activity.this);
            interstitialAd = new InterstitialAd(this,getResources().getString(R.string.interstitial_ad_unit_id));
            // Loading starts at creation, so an ad may already be ready by the first back press.
            interstitialAd.loadAd();
            bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            // Add the banner ad to the ad container.
            adContainer.addView(bannerAd);
            // Request a banner ad.
            bannerAd.loadAd();
        }

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy. Both fields are assigned in onCreate, so
        // this step depends on onCreate having completed.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
