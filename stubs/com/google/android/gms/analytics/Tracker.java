package com.google.android.gms.analytics;

/**
 * Stand-in for an analytics tracker, which is not rebuilt here: it records nothing and holds its
 * tracking id and whether activities are tracked automatically.
 */
public class Tracker {
    private final String trackingId;
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }
}
