package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' ad request, which is not rebuilt here: a plain value that
 * its builder makes.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
