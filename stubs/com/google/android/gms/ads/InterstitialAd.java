package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' interstitial ad, which is not rebuilt here: it serves no ad
 * and only holds what its calls give it, the ad unit id, whether an ad was loaded and shown. As
 * with the real ad, loading finishes later on the main thread and showing uses the loaded ad up.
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
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    /** Only a loaded ad is shown. */
    public void show() {
        if (loaded) {
            shown = true;
            loaded = false;
        }
    }
}
