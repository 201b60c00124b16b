/*
 * Converts a dollar amount typed into the "usd" field into a robux value, 80.0 per dollar, and
 * shows it in a result dialog. onCreate only loads the banner and interstitial ads; click(View)
 * does the work, fetching Remote Config and, once the fetch completes and the field is not blank,
 * posting a Runnable that builds the dialog. The dialog's "Get Free R$" button opens
 * WebviewActivity and is visible only when the "dotcom_rbx_calculator" flag is true. Back shows a
 * rate-or-exit dialog, and onDestroy releases both ads.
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

public class Caclulator2Activity extends AppCompatActivity {

    /**
     * Holds the dialog most recently built by click; updateResultDialogVisibility reads it right
     * after it is shown.
     */
    android.support.v7.app.AlertDialog resultDialog;
    /**
     * Written only by the fetch callback in click, where it steps through 0, 1 and 2 and then
     * starts again at 0.
     */
    public int clickCounter;
    private final String tag = SplashActivity.class.getSimpleName();
    /**
     * Created in onCreate and destroyed in onDestroy, which assumes onCreate has run.
     */
    private AdView bannerAd;
    /**
     * Loaded in onCreate, and click attaches its listener.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caclulator2);
        // Initialises the ad SDK before the ad objects below are created.
        AudienceNetworkAds.initialize(this);


        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_unit_id));

        // Starts loading the interstitial as soon as the screen opens.
        interstitialAd.loadAd();

        bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        // The cast requires banner_container in this layout to be a LinearLayout.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.loadAd();

    }

        /**
         * The public method takes a View, the form a click handler needs. Each call starts its own
         * fetch and, for non-blank input, builds its own dialog.
         */
        public void click(View view) {


            final
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // A cache expiration of 0 asks for fresh values on every click, and the activity-bound
            // listener keeps the callback within the activity's lifetime.
            remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    if (task.isSuccessful()) {
                        // Activation is needed before getBoolean sees the fetched values; a failed
                        // fetch leaves the values that were already active.
                        remoteConfig.activateFetched();
                    }

                    // Counts completed fetches modulo three: 0 becomes 1, 1 becomes 2, and 2 is
                    // reset to 0.
                    if (clickCounter <= 1) {
                        clickCounter++;
                    } else {
                        clickCounter = 0;

                    }

                    // Sets the number input type on the field before its text is read.
                    prepareInputField();
                    Button button = (Button) findViewById(R.id.submit);
                    // The text is trimmed here, so input made only of spaces counts as blank.
                    String usdInput = ((EditText) findViewById(R.id.usd))
                            .getText().toString().trim();
                    // Blank input falls into this empty branch, so no dialog is shown and nothing
                    // else happens.
                    if (usdInput.isEmpty() || usdInput.length() == 0
                            || usdInput.equals("")) {

                    } else {
                        if (usdInput == null) {
                            return;
                        } else {
                            // Posting with a 1 ms delay builds the dialog in a later message on
                            // the main thread rather than inside the fetch callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Caclulator2Activity.this);
                                    // The field is read again here, untrimmed; Double.parseDouble
                                    // ignores leading and trailing whitespace.
                                    EditText editText = (EditText) findViewById(R.id.usd);
                                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // The text must be a number of digits, of any length, or
                                    // parseDouble throws. Example: 5 gives 80.0 * 5 = 400.0, shown as
                                    // "400.0" because robux is a double.
                                    double robux = 80.0 * Double.parseDouble(editText.getText().toString());
                                    dialog.setTitle("Dollar To Robux Cost");
                                    dialog.setMessage("This much dollar will buy you : " + robux + " Robux");

                                    // open the web view
                                    dialog.setPositiveButton("Get Free R$", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(Caclulator2Activity.this, WebviewActivity.class);
                                            // Reuses an existing WebviewActivity in the task if
                                            // there is one, clearing the activities above it.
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
                                    // The dialog is shown before its buttons are touched, because
                                    // getButton returns null until the dialog has been shown.
                                    resultDialog = dialog.create();
                                    resultDialog.show();

                                    updateResultDialogVisibility();

                                }


                                private void updateResultDialogVisibility() {

                                    // getBoolean returns false when the key has no value.
                                    Boolean showWeb_activity = remoteConfig.getBoolean("dotcom_rbx_calculator");

                                    // The positive button is hidden first and shown only when the flag
                                    // equals true, so any other value keeps it hidden.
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

            // A new listener is attached on every click, replacing the previous one; only
            // dismissal has work, which is to load the next ad.
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDismissed(Ad paramAd) {

                    // Reloads after each dismissal so another ad can be ready.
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
         * Switches the usd field to number input; called from the fetch callback before the
         * field's text is read.
         */
        void prepareInputField () {
            EditText editText = (EditText) findViewById(R.id.usd);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            String usdCount = editText.getText().toString();
            if (TextUtils.isEmpty(usdCount)) {


            }
        }

    /**
     * Back never closes this activity by itself: "Rate Us" opens the store and then finishes, and
     * "Exit" returns to SplashActivity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Rate Us:");
        alert.setIcon(R.drawable.icon512);
        alert.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alert.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The market: URI opens the store app; ActivityNotFoundException sends the user to
                // the web page below instead.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);

                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(webIntent);

                }
                // Runs after either store intent, so the activity closes once rating starts.
                dialogInterface.dismiss();
                finish();
            }
        });
        alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // go back to the splash screen
                Intent intent = new Intent(Caclulator2Activity.this, SplashActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity and clears this
                // activity from above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        alert.create();
        alert.show();
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects created in onCreate before teardown.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
