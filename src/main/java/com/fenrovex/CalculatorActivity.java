/*
 * Converts a number typed into the usd field into a dollar price (the value times 0.0125) and
 * shows it in a dialog, alongside a banner ad and an interstitial ad. A submit tap runs click,
 * which fetches Firebase Remote Config. In the completion callback it posts a Runnable that builds
 * and shows the result dialog, then uses the flag dotcom_rbx_calculator to show or hide the
 * dialog's "Get Free R$" button. A back press opens a rating dialog whose buttons lead either to
 * the store listing or to SplashActivity. The ads are created in onCreate, which click and the
 * back dialog depend on, and released in onDestroy.
 */
package com.fenrovex;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

public class CalculatorActivity extends AppCompatActivity {
    private AdView bannerAd;
    private final String logTag =
            SplashActivity.class.getSimpleName();
    /**
     * Holds the last result dialog. run() assigns it and updateSubmitVisibility reads it straight
     * after, so it is null until the first non-empty submit.
     */
    android.support.v7.app.AlertDialog dialog;
    public int clickCount;
    private InterstitialAd interstitialAd;


    /**
     * Submit handler. fetch(0L) requests config values with no cache age. All later steps wait for
     * the fetch to complete, and on failure the values that are already active are kept and used.
     */
    public void click(View view) {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // Fetched values reach getBoolean only after activateFetched, which is why
                    // activation happens before the Runnable that reads the flag is posted.
                    if (task.isSuccessful()) { remoteConfig.activateFetched(); }

                    // Steps 0 to 1, 1 to 2, and 2 back to 0 on each completed fetch, so clickCount
                    // stays within 0..2.
                    if (clickCount <= 1) { clickCount++; }
                    else { clickCount = 0; }
                    configureInput();
                    final Button button = (Button) findViewById(R.id.submit);
                    EditText editText = (EditText) findViewById(R.id.usd);
                    String usd = editText.getText().toString().trim();
                    // Empty or all-space input stops here, so no dialog is posted and parseDouble
                    // never gets an empty string.
                    if (!usd.isEmpty() && usd.length() != 0 && !usd.equals("")) {
                      if (usd == null) {
                          return;
                      }

                      // Posted to a Handler on the main thread with a 1 ms delay, so the dialog is
                      // built after this callback has returned.
                      new Handler().postDelayed(new Runnable() {
                          // This must run after dialog.show(), because the AlertDialog's buttons
                          // are only available once it has been shown. It hides the positive
                          // button, then shows it again only when the flag is true. If the key has
                          // no value, getBoolean returns false and the button stays hidden.
                          private void updateSubmitVisibility() {

                              Boolean enable_robux_calculator = remoteConfig.getBoolean("dotcom_rbx_calculator");

                              dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);

                              if (enable_robux_calculator.equals(true)) {
                                  dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                              }
                          }

                          @Override
                          public void run() {
                              android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CalculatorActivity.this);
                              EditText  dollar = (EditText) findViewById(R.id.usd);
                              dollar.setInputType(InputType.TYPE_CLASS_NUMBER);
                              // The untrimmed text is parsed here, which works because
                              // Double.parseDouble skips leading and trailing whitespace. The
                              // empty case has already been stopped by the check above, so
                              // parseDouble never sees an empty string here.
                              double calculated = Double.parseDouble(dollar.getText().toString());
                              // The multiplier 0.0125 equals 1/80. Example: an input of 400 gives
                              // 400 × 0.0125, which is 5 dollars, printed through String.valueOf
                              // as a double.
                              double cost = calculated * .0125;
                              builder.setTitle("Dollar To Robux Cost");
                              builder.setMessage("Buying This Much Robux will cost: "+ String.valueOf(cost) +" Dollars");
                              builder.setPositiveButton("Get Free R$", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int id) {
                                      Intent intent = new Intent(CalculatorActivity.this, WebviewActivity.class);
                                      // CLEAR_TOP with SINGLE_TOP: if a WebviewActivity is already
                                      // in the task, the activities above it are closed and that
                                      // instance receives the intent instead of a new one being
                                      // made.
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

            // The listener is set on every click, not in onCreate, so none is attached before the
            // first submit. Once it is set, a dismissed interstitial triggers a new load, so the
            // Exit button can find an ad ready again later.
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
     * Sets the usd field to the plain number input class on each click. Keyboard entry is then
     * digits only, which is the form Double.parseDouble reads later.
     */
    void configureInput() {
        EditText editText = (EditText) findViewById(R.id.usd);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Replaces the default back behaviour, so a back press never finishes this activity directly
     * and instead opens a rating dialog. The activity only closes itself through the "Rate Us"
     * path. The "Exit" path leaves by starting SplashActivity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set title
        builder.setTitle("Rate Us:");
        // set icon
        builder.setIcon(R.drawable.icon512);
        // set the message to display
        builder
                .setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // set negative button

        builder.setNegativeButton("Rate Us",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // rate us button action
                        Uri uri = Uri.parse("market://details?id="
                                + getPackageName());
                        // The market: scheme is handled by an installed store app. When no
                        // activity can handle it, startActivity throws ActivityNotFoundException,
                        // and the catch opens the same listing over http in whatever app handles
                        // web links.
                        Intent myAppLinkToMarket = new Intent(

                                Intent.ACTION_VIEW, uri);
                        try {
                            // if phone have the market application
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {

                            // if phone doesn't have market application
                            startActivity(new Intent(

                                    Intent.ACTION_VIEW, Uri
                                    .parse("http://play.google.com/store/apps/details?id="
                                            + getPackageName())));
                        }
                        // close dialog
                        dialog.dismiss();
                        // close the activity after dismissing dialog
                        CalculatorActivity.this.finish();
                    }

                });

        // set positive button
        builder.setPositiveButton("Exit",

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // go back to the splash screen
                        Intent intent = new Intent(CalculatorActivity.this, SplashActivity.class);
                        // CLEAR_TOP with SINGLE_TOP: if SplashActivity is still in the task, every
                        // activity above it is finished, this one included, and the existing
                        // splash instance receives the intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                        // The interstitial is shown only if it has loaded, and it then appears
                        // over the splash screen that was just started.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                });
        // create Alert box
        builder.create();
        // show alert box

        builder.show();
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_calculator);
            // The ad SDK is initialised before the interstitial and banner objects are created.
            AudienceNetworkAds.initialize(CalculatorActivity.this);
            interstitialAd = new InterstitialAd(this,getResources().getString(R.string.interstitial_ad_unit_id));
            // Loading starts immediately, so an ad may be ready by the time Exit is chosen.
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
        // Both ads are released before super.onDestroy. The fields are set in onCreate, so this
        // step depends on onCreate having completed.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
