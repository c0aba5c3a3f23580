package eu.dorsato.gravitymaster.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import eu.dorsato.gravitymaster.GravityMaster;
import eu.dorsato.gravitymaster.PlayServices;
import eu.dorsato.gravitymaster.utils.Constants;

/**
 * Stand-in for the phone: runs the shared game in an 854 by 500 desktop window on libGDX's LWJGL3
 * backend. Its PlayServices opens no store and shows no ad; it logs what AndroidLauncher would do.
 * A mouse press stands for a touch.
 */
public class DesktopLauncher implements PlayServices {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("GravityMaster");
		config.setWindowedMode(Constants.APP_WIDTH, Constants.APP_HEIGHT);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GravityMaster(new DesktopLauncher()), config);
	}

	@Override
	public void rateGame() {
		Gdx.app.log("PlayServices", "rateGame opens https://play.google.com/store/apps/details?id=eu.dorsato.gravitymaster");
	}

	@Override
	public void showInterstialAd() {
		Gdx.app.log("PlayServices", "showInterstialAd asks for an interstitial ad");
	}
}
