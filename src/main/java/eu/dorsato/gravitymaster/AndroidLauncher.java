/*
 * Starts the game on Android and serves as its PlayServices bridge. onCreate prepares an
 * interstitial ad and an analytics tracker, then passes itself to GravityMaster so the shared game
 * code can open the store listing and show ads. showInterstialAd relies on the ad object that
 * onCreate sets up.
 */
package eu.dorsato.gravitymaster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication implements PlayServices {
	private InterstitialAd interstitialAd;

	private static GoogleAnalytics analytics;
	private static Tracker tracker;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_id));
		// Loading is asynchronous, so the first ad is requested now to be ready when one is shown.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		analytics = GoogleAnalytics.getInstance(this);
		// The tracker is held in static fields; with automatic activity tracking it reports this
		// activity's screen views without further calls here.
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.enableAutoActivityTracking(true);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new GravityMaster(this), config);
	}

	@Override
	public void rateGame() {
		String url = "https://play.google.com/store/apps/details?id=eu.dorsato.gravitymaster";
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void showInterstialAd() {
		try {
			// The game calls this from its own render thread, but ads must be shown on the Android
			// UI thread, so the work is posted there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						// The shown ad is used up; the next one loads while this one is on screen.
						interstitialAd.loadAd(new AdRequest.Builder().build());
					} else {
						interstitialAd.loadAd(new AdRequest.Builder().build());
						interstitialAd.show();
					}
				}
			});
		} catch (Exception e) {
			// ignore
		}
	}
}
