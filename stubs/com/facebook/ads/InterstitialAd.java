// Stand-in for the ad service (not rebuilt): an interstitial that never fills, so isAdLoaded()
// stays false and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    /**
     * Drops the listener, so no callback ever runs; the service calls it on load or error.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }
}
