/*
 * Menu screen that opens one of three calculator activities and shows a banner ad plus an
 * interstitial ad. onCreate sets up the ads and binds calc_btn1, calc_btn2 and calc_btn3 to
 * Calculator3Activity, Calculator4Activity and Calculator5Activity. It also attaches the
 * interstitial listener that reloads the ad after each dismissal. The second and third buttons,
 * and the Exit choice of the back-press dialog, show the interstitial only once it has finished
 * loading. The first button starts its activity with no ad, and onDestroy releases both ads.
 */
package com.fenrovex;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrovex.dailyrbx_calculator_robuxator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class CalculatorMenu extends AppCompatActivity {
    private AdView bannerAd;
    private final String logTag =
            SplashActivity.class.getSimpleName();
    /**
     * These buttons are bound in onCreate and stay null until setContentView and findViewById have
     * run.
     */
    Button calc1Button,calc2Button,calc3Button;
    private InterstitialAd interstitialAd;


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
                         // The market: scheme needs an installed store app. Without one,
                         // startActivity throws ActivityNotFoundException and the catch opens the
                         // same listing over http.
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
                         CalculatorMenu.this.finish();
                     }

                 });

         // set positive button
         builder.setPositiveButton("Exit",

                 new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int id) {
                         // go back to the splash screen
                         Intent intent = new Intent(CalculatorMenu.this, SplashActivity.class);
                         // CLEAR_TOP with SINGLE_TOP: if SplashActivity is already in the task,
                         // the activities above it, this menu included, are finished and the
                         // existing splash instance receives the intent.
                         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                         startActivity(intent);

                         // Shown only when loaded, so the ad appears over the splash screen that
                         // was just started.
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
            setContentView(R.layout.calculator_menu);
            // The ad SDK is initialised before the interstitial and banner objects below are
            // created.
            AudienceNetworkAds.initialize(CalculatorMenu.this);
            interstitialAd = new InterstitialAd(this,getResources().getString(R.string.interstitial_ad_unit_id));
            // Loading starts at creation, so the first button tap or Exit may find an ad ready.
            interstitialAd.loadAd();
            bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            // Add the banner ad to the ad container.
            adContainer.addView(bannerAd);
            // Request a banner ad.
            bannerAd.loadAd();

         //Button assignment
         calc1Button = (Button) findViewById(R.id.calc_btn1);
         calc2Button = (Button) findViewById(R.id.calc_btn2);
         calc3Button = (Button) findViewById(R.id.calc_btn3);

         //Button click listeners
         calc1Button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Calculator3Activity is started with no ad check, unlike the other two buttons.
                 Intent intent = new Intent(CalculatorMenu.this, Calculator3Activity.class);
                 startActivity(intent);
             }
         });

         calc2Button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent intent = new Intent(CalculatorMenu.this, Calculator4Activity.class);
                 startActivity(intent);

                 // The check runs after startActivity, so a loaded ad appears over the calculator
                 // that was just opened.
                 if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                     interstitialAd.show();
                 }
             }
         });

         calc3Button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent intent = new Intent(CalculatorMenu.this, Calculator5Activity.class);
                 startActivity(intent);

                 // Same order as the second button: start Calculator5Activity, then show the
                 // interstitial only if a load has completed.
                 if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                     interstitialAd.show();
                 }
             }
         });

         // The listener is set once here in onCreate, so from the start each dismissal calls
         // loadAd, and the next button tap or Exit can find a fresh ad.
         interstitialAd.setAdListener(new InterstitialAdListener() {
             @Override
             public void onInterstitialDisplayed(Ad ad) {
                 // Interstitial ad displayed callback
                 if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                     interstitialAd.show();
                 }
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

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy. The fields are assigned in onCreate, so
        // this step depends on onCreate having completed.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
