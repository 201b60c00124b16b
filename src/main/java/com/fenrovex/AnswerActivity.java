/*
 * Shows one entry picked at random from a string list handed over by the launching intent, with
 * buttons to try again, rate the app or open WebviewActivity. onCreate starts loading an
 * interstitial and a banner ad, then fetches Remote Config so the rbx button's visibility follows
 * the "dotcom_rbx_calculator" flag, while a Handler post hides the button right away. The
 * interstitial is shown only as the user leaves for SplashActivity, either by the try-again button
 * or by Exit in the back dialog, and its dismiss callback loads the next one. onDestroy releases
 * both ads.
 */
package com.fenrovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AnswerActivity extends Activity {
    /**
     * Assigned in onCreate and filled once with the randomly picked entry.
     */
    TextView heroNameView;
    /**
     * Replaced in onCreate by the intent's "hero" list, so this empty list is in use only until
     * then.
     */
    ArrayList<String> heroes = new ArrayList<>();
    Button rateAppButton,tryAgainButton;
    Button rbxButton;
    private final String tag = SplashActivity.class.getSimpleName();
    /**
     * Created in onCreate and destroyed in onDestroy, which assumes onCreate has run.
     */
    private AdView bannerAd;
    /**
     * Shared by the back dialog and the try-again button; both call show() only after isAdLoaded()
     * reports true.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created only inside the intent branch of onCreate.
     */
    private Random random;

    /**
     * Replaces the default back action with a dialog, so pressing back never closes the activity
     * by itself; only "Rate Us" calls finish().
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

                    // A market: URI opens the store app; when no activity can handle it,
                    // ActivityNotFoundException sends the user to the web store page below
                    // instead.
                    final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(rateAppIntent);

                    } catch (ActivityNotFoundException e) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(webIntent);

                    }
                    // Runs after either store intent, so the activity closes once rating starts,
                    // whichever page was opened.
                    dialogInterface.dismiss();
                    finish();
                }
            });
            alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // go back to the splash screen
                    Intent intent = new Intent(AnswerActivity.this, SplashActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity in the task and
                    // clears the activities above it, this one included, rather than stacking a
                    // new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // show interstitial ads on back pressed
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
            alert.create();
            alert.show();
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_activity);
        // Initialises the ad SDK before any ad object below is created.
        AudienceNetworkAds.initialize(this);


        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_unit_id));

        // Loading starts early so an ad may be ready by the time the user leaves this screen.
        interstitialAd.loadAd();

        bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        // The cast requires banner_container in answer_activity to be a LinearLayout.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.loadAd();


        final
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A cache expiration of 0 asks for fresh values on every fetch, and tying the listener to
        // this activity keeps the callback within the activity's lifetime.
        remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {

            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values become visible to getBoolean only after activation; on
                    // failure the values already active are read.
                    remoteConfig.activateFetched();
                }

                // Runs whether or not task.isSuccessful() holds, so the button always follows the
                // current flag value.
                updateRbxVisibility();
            }

            private void updateRbxVisibility() {

                // getBoolean returns false for a key that has no value, which leaves the button
                // hidden.
                Boolean showRbx_Btn = remoteConfig.getBoolean("dotcom_rbx_calculator");
                rbxButton.setVisibility(View.GONE);
                if (showRbx_Btn.equals(true)) {
                    rbxButton.setVisibility(View.VISIBLE);
                }
            }

        });

        heroNameView = (TextView) findViewById(R.id.heroName);
        rateAppButton = (Button) findViewById(R.id.rateApp);
        tryAgainButton = (Button) findViewById(R.id.tryAgain);
        // The Remote Config callback and the delayed Runnable both use rbxButton, so it must be
        // assigned before either runs.
        rbxButton = (Button) findViewById(R.id.rbx_btn);


        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            Bundle selectedHeroes = receivedIntent.getExtras();
            // The intent must carry a non-empty string list under "hero"; with no extras or an
            // empty list, the calls below cannot pick an entry.
            heroes = selectedHeroes.getStringArrayList("hero");

            // Shuffles the received list in place before the random index is drawn.
            Collections.shuffle(heroes);

            random = new Random();


            // nextInt(size) gives an index from 0 to size - 1; for example a list of 4 entries
            // gives an index in 0..3.
            heroNameView.setText(heroes.get(random.nextInt(heroes.size())));

            tryAgainButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // go back to the splash screen
                    Intent intent = new Intent(AnswerActivity.this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // show interstitial ads
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }

                }


            });

            // Hides rbxButton about 1 ms after onCreate; the Remote Config callback sets its
            // visibility again whenever the fetch completes.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    rbxButton.setVisibility(View.GONE);

                }

            }, 1);


            // No flags are set, so WebviewActivity is stacked on top of this activity.
            rbxButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AnswerActivity.this, WebviewActivity.class);
                    startActivity(intent);


                }


            });

            rateAppButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // This catch takes any Exception, wider than the back dialog's
                        // ActivityNotFoundException, before falling back to the web store page.
                        startActivity(rateAppIntent);
                    } catch (Exception e) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(webIntent);
                    }
                }
            });
        }
        // Attached after loading has begun; the empty callbacks mean a failed load is ignored and
        // isAdLoaded() stays false.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad paramAd) {

                // Loads a fresh ad after each dismissal so a later exit can show one.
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

    @Override
    protected void onDestroy() {
        // Releases both ad objects created in onCreate before the activity is torn down.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
