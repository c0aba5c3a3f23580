/*
 * Shared game object: create loads the textures, sounds, font generator and UI skin once, records
 * first-run progress in the preferences and opens the main menu. Screens and game objects reach
 * these assets through its public fields rather than loading their own. The PlayServices passed in
 * links the shared code to the platform for ads and rating. dispose releases the batch, textures,
 * sounds and font generator, then lets Game.dispose hide the current screen.
 */
package eu.dorsato.gravitymaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import eu.dorsato.gravitymaster.screens.MainMenuScreen;
import eu.dorsato.gravitymaster.utils.SkinHelper;

public class GravityMaster extends Game {
	public PlayServices playServices;

	public SpriteBatch batch;
	public Texture arrowTexture;
	public Texture logoTexture;
	public Texture wallTexture;
	public Texture activatorTexture;
	public Texture activatorActivatedTexture;
	public Texture spikeTexture;
	public Texture playerTexture;
	public Texture endTexture;
	public Texture coinTexture;
	public Texture helpTexture;
	public Texture help2Texture;
	public Sound coinSound;
	public Sound activatorSound;
	public Sound spikeSound;
	public Sound endSound;
	public Sound wallSound;

	/**
	 * Counts cleared levels since this game object was created, and EndScreen shows an ad each
	 * time it reaches a multiple of three. It is not saved, so it starts again at zero on each
	 * launch.
	 */
	public int adCounter;

	public FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;
	public FreeTypeFontGenerator fontGenerator;
	public Skin uiSkin;

	public GravityMaster(PlayServices playServices) {
		this.playServices = playServices;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();

		arrowTexture = new Texture("arrow.png");
		logoTexture = new Texture("logo.png");
		wallTexture = SkinHelper.getWallTexture();
		activatorTexture = SkinHelper.getActivatorTexture();
		activatorActivatedTexture = SkinHelper.getActivatorActivatedTexture();
		spikeTexture = SkinHelper.getSpikeTexture();
		playerTexture = new Texture("player.png");
		endTexture = new Texture("end.png");
		coinTexture = SkinHelper.getCoinTexture();
		helpTexture = new Texture("tutorial.png");
		help2Texture = new Texture("tutorial2.png");

		coinSound = Gdx.audio.newSound(Gdx.files.internal("sound1.wav"));
		activatorSound = Gdx.audio.newSound(Gdx.files.internal("sound2.wav"));
		spikeSound = Gdx.audio.newSound(Gdx.files.internal("sound3.wav"));
		endSound = Gdx.audio.newSound(Gdx.files.internal("sound4.wav"));
		wallSound = Gdx.audio.newSound(Gdx.files.internal("sound5.wav"));

		adCounter = 0;

		// The generator and parameter are set up before the skin below, since SkinHelper.getSkin
		// receives this game object and can read them.
		fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("neuropol-x-rg.ttf"));
		fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		uiSkin = SkinHelper.getSkin(this);

		Preferences prefs = Gdx.app.getPreferences("gravitymaster");
		// Level 1 is unlocked with score 0 only on the first run; checking the flag first stops
		// later launches from wiping a saved score.
		if (!prefs.getBoolean("level1unlocked", false)) {
			prefs.putBoolean("level1unlocked", true);
			prefs.putInteger("level1score", 0);
			prefs.flush();
		}

		this.setScreen(new MainMenuScreen(this));
	}

	@Override
	public void dispose(){
		batch.dispose();
		arrowTexture.dispose();
		logoTexture.dispose();
		wallTexture.dispose();
		activatorTexture.dispose();
		activatorActivatedTexture.dispose();
		spikeTexture.dispose();
		playerTexture.dispose();
		endTexture.dispose();
		coinTexture.dispose();
		helpTexture.dispose();
		help2Texture.dispose();
		fontGenerator.dispose();
		coinSound.dispose();
		activatorSound.dispose();
		spikeSound.dispose();
		endSound.dispose();
		wallSound.dispose();
		// Game.dispose hides the current screen, which for EndScreen also frees its stage.
		super.dispose();
	}
}
