package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Play services' interstitial ad, which is not rebuilt here: it serves no ad
 * and only holds what its calls give it, the ad unit id, whether an ad was loaded and shown.
 */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Only a loaded ad is shown. */
    public void show() {
        if (loaded)
            shown = true;
    }
}
