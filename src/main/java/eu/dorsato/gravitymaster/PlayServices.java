/*
 * Platform hooks the game calls to open its rating page and show ads.
 */
package eu.dorsato.gravitymaster;

public interface PlayServices {
	void rateGame();

	void showInterstialAd();
}
