/*
 * One headless libGDX application is set up for all tests. The GL, Graphics and Input objects are
 * replaced by stub-only mocks: shaders compile, the screen is 854 by 500, and each frame lasts
 * 1/60 s. The static stage, touched and touchX fields are shared between the mocks and the
 * helpers. Before each test the preferences are wiped and a fresh game is created, so every test
 * starts as a first launch. The helpers render one frame to lay out the current stage, look up
 * labels or images in it, and send touch down and up events at stage points.
 */
package eu.dorsato.gravitymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import eu.dorsato.gravitymaster.gameobjects.Coin;
import eu.dorsato.gravitymaster.gameobjects.End;
import eu.dorsato.gravitymaster.gameobjects.Player;
import eu.dorsato.gravitymaster.screens.EndScreen;
import eu.dorsato.gravitymaster.screens.GameScreen;
import eu.dorsato.gravitymaster.screens.MainMenuScreen;
import eu.dorsato.gravitymaster.utils.LevelFileProcessor;

/**
 * The game's jobs through GravityMaster.create() and its screens, under libGDX's headless backend
 * with a mocked GL. The test thread drives the game frame by frame; a mocked Input stands for the
 * touches and hands back the stage that each screen gives it.
 */
public class GravityMasterTest {
	/**
	 * Temporary folder that holds the preferences file, deleted after the last test.
	 */
	private static Path prefsDir;
	/**
	 * The last processor passed to setInputProcessor, which is the current screen's stage.
	 */
	private static Stage stage;
	/**
	 * Read by the mocked isTouched on every call, so a test can hold or release a touch between
	 * frames.
	 */
	private static boolean touched;
	/**
	 * Screen x in pixels returned by the mocked getX.
	 */
	private static int touchX;

	private PlayServices playServices;
	private GravityMaster game;
	private Preferences prefs;

	@BeforeClass
	public static void startHeadless() throws IOException {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the backend's own loop from rendering, so only the test thread
		// calls game.render.
		config.updatesPerSecond = -1;
		// Preferences go to a temporary folder, not the machine's ~/.prefs.
		prefsDir = Files.createTempDirectory("prefs");
		// The headless backend resolves this folder against the user's home, so the temporary path
		// is turned into a relative one.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefsDir) + "/";
		// The empty listener only brings up Gdx.app, files and preferences; each test creates its
		// own game.
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		// stubOnly records no calls, which keeps memory flat over hundreds of frames, and
		// unstubbed GL calls return zero or do nothing.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		// Non-zero handles, with status 1 written into index 0 of the IntBuffer argument below,
		// let shader compile and link checks pass.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		// These assignments come after the application is built so they replace the objects its
		// constructor installed.
		Gdx.gl = Gdx.gl20 = gl;

		Gdx.graphics = mock(Graphics.class, withSettings().stubOnly());
		// Game.setScreen passes this size to each screen's resize, and clickCentre's stage point
		// (427, 250) is half of it.
		when(Gdx.graphics.getWidth()).thenReturn(854);
		when(Gdx.graphics.getHeight()).thenReturn(500);
		// Each frame advances 1/60 s, so 60 frames make one second of play.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);

		Gdx.input = mock(Input.class, withSettings().stubOnly());
		// Captures each screen's stage, which the touch helpers then use.
		doAnswer(call -> stage = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		when(Gdx.input.isTouched()).thenAnswer(call -> touched);
		when(Gdx.input.getX()).thenAnswer(call -> touchX);
	}

	@AfterClass
	public static void removePreferences() throws IOException {
		Files.deleteIfExists(prefsDir.resolve("gravitymaster"));
		Files.delete(prefsDir);
	}

	@Before
	public void startGame() {
		// The game reads the same preferences, and clearing them before create makes every test a
		// first launch.
		prefs = Gdx.app.getPreferences("gravitymaster");
		prefs.clear();
		prefs.flush();
		// Static, so a touch left held by an earlier test is released.
		touched = false;
		playServices = mock(PlayServices.class);
		// The mocked PlayServices records rateGame and showInterstialAd calls for verification.
		game = new GravityMaster(playServices);
		game.create();
	}

	@Test
	public void startShowsTheMenuAndUnlocksLevelOneOnlyOnTheFirstLaunch() {
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(prefs.getBoolean("level1unlocked"));
		assertEquals(0, prefs.getInteger("level1score", -1));

		// A second create on saved preferences must leave a stored score alone: 120 stays, not the
		// 0 of a first launch.
		prefs.putInteger("level1score", 120);
		prefs.flush();
		new GravityMaster(playServices).create();
		assertEquals(120, prefs.getInteger("level1score"));
	}

	@Test
	public void menuRatesShowsTheTutorialAndOpensTheLevelList() {
		click("Rate");
		verify(playServices).rateGame();

		click("How to play");
		assertEquals(game.helpTexture, shownImage());
		// Renders first so the tutorial image is laid out, then touches the middle of the stage.
		clickCentre();
		assertEquals(game.help2Texture, shownImage());
		clickCentre();
		assertEquals(game.logoTexture, shownImage());

		click("Play");
		assertTrue(texts().contains("Level 25"));
	}

	@Test
	public void levelListShowsScoresAndLocksAndPlaysUnlockedLevels() {
		prefs.putInteger("level1score", 120);
		prefs.flush();
		click("Play");
		List<String> texts = texts();
		assertTrue(texts.contains("120"));
		// With only level 1 unlocked, the other 24 rows read "not unlocked" and just one offers
		// Play.
		assertEquals(24, texts.stream().filter("not unlocked"::equals).count());
		assertEquals(1, texts.stream().filter("Play"::equals).count());

		// The level list's only Play label belongs to level 1.
		click("Play");
		assertEquals(1, ((GameScreen) game.getScreen()).level);
	}

	@Test
	public void coinsScoreAndTheOpenEndShowsTheResult() {
		GameScreen screen = play(1);
		// At most 600 frames, or 10 seconds of play.
		assertTrue(playUntilResult(screen, 600));
		assertTrue(texts().contains("Level 1 cleared!"));
		assertTrue(texts().contains("150"));
		assertEquals(150, prefs.getInteger("level1score"));

		// Touching one coin twice must add 50 to the score in all.
		int score = screen.score;
		Coin coin = new Coin();
		coin.onTouch(screen);
		coin.onTouch(screen);
		assertEquals(score + 50, screen.score);
	}

	@Test
	public void theEndOpensOnlyOnceEveryActivatorIsTouched() {
		GameScreen screen = play(3);
		// Gravity points right: the ball rolls through the closed end to the activator.
		assertFalse(playUntilResult(screen, 240));
		// Held on the left half, a touch turns gravity 250 degrees a second: 43 frames turn it left.
		touched = true;
		touchX = 100;
		// 43 frames of 1/60 s at 250 degrees a second is about 179 degrees, half a turn.
		playFrames(screen, 43);
		touched = false;
		assertTrue(playUntilResult(screen, 600));
		assertTrue(texts().contains("Level 3 cleared!"));
	}

	@Test
	public void aSpikeCostsFiftyPointsOrFailsTheLevelBelowFifty() {
		GameScreen screen = play(4);
		List<Integer> scores = new ArrayList<>();
		// Stops at 900 frames, 15 seconds, or as soon as the result screen replaces the game. A
		// score is recorded only when it changes.
		for (int i = 0; i < 900 && game.getScreen() == screen; i++) {
			game.render();
			if (scores.isEmpty() || scores.get(scores.size() - 1) != screen.score)
				scores.add(screen.score);
		}
		// A coin takes the score from 0 to 50, a spike takes it back to 0, and the level then ends
		// with "Ooops!".
		assertEquals(List.of(0, 50, 0), scores);
		assertTrue(texts().contains("Ooops!"));
		// A failed level stores no score.
		assertFalse(prefs.contains("level4score"));
	}

	@Test
	public void xGivesUp() {
		play(1);
		click("X");
		assertTrue(game.getScreen() instanceof EndScreen);
		assertTrue(texts().contains("Ooops!"));
		// Giving up unlocks nothing.
		assertFalse(prefs.contains("level2unlocked"));
	}

	@Test
	public void aClearKeepsTheBestScoreAndUnlocksTheNextLevel() {
		prefs.putInteger("level5score", 200);
		// The EndScreen constructor saves the result: 100 is below the stored 200, so 200 stays,
		// yet level 6 is still unlocked.
		game.setScreen(new EndScreen(game, 5, 100));
		assertEquals(200, prefs.getInteger("level5score"));
		assertTrue(prefs.getBoolean("level6unlocked"));
		game.setScreen(new EndScreen(game, 5, 300));
		assertEquals(300, prefs.getInteger("level5score"));

		click("Next level");
		assertEquals(6, ((GameScreen) game.getScreen()).level);
	}

	@Test
	public void aFailureSavesNothingAndOffersATryAgain() {
		// A score of -1 marks a failed level.
		game.setScreen(new EndScreen(game, 7, -1));
		assertFalse(prefs.contains("level7score"));
		assertFalse(prefs.contains("level8unlocked"));
		click("Try again");
		assertEquals(7, ((GameScreen) game.getScreen()).level);
	}

	@Test
	public void levelTwentyFiveOffersNoNextLevel() {
		// Level 25 is the last, so only Menu and the other choices show.
		game.setScreen(new EndScreen(game, 25, 10));
		assertFalse(texts().contains("Next level"));
		click("Menu");
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void everyThirdClearAsksForAnInterstitial() {
		game.setScreen(new EndScreen(game, 1, 10));
		// A failed result does not count: after this, two clears have been made and no ad has been
		// asked for.
		game.setScreen(new EndScreen(game, 1, -1));
		game.setScreen(new EndScreen(game, 1, 10));
		verify(playServices, never()).showInterstialAd();
		// The third clear is the one that asks for the ad.
		game.setScreen(new EndScreen(game, 1, 10));
		verify(playServices, times(1)).showInterstialAd();
	}

	@Test
	public void everyLevelHoldsOnePlayerAndOneEnd() {
		for (int level = 1; level <= 25; level++) {
			// A world without gravity, only to hold each level's bodies for counting.
			World world = new World(new Vector2(), true);
			LevelFileProcessor.processFileToWorld(level, world);
			Array<Body> bodies = new Array<>();
			world.getBodies(bodies);
			int players = 0, ends = 0;
			for (Body body : bodies) {
				if (body.getUserData() instanceof Player) players++;
				if (body.getUserData() instanceof End) ends++;
			}
			assertEquals("level " + level, 1, players);
			assertEquals("level " + level, 1, ends);
			world.dispose();
		}
	}

	/**
	 * Unlocks the level, then presses Play on the menu and then the last Play in the level list.
	 * That is this level's, because after the wipe only level 1 and this level are unlocked.
	 */
	private GameScreen play(int level) {
		prefs.putBoolean("level" + level + "unlocked", true);
		prefs.flush();
		click("Play");
		click("Play");
		return (GameScreen) game.getScreen();
	}

	private void playFrames(GameScreen screen, int frames) {
		// Stops once the screen changes, so the replaced game screen is not rendered again.
		for (int i = 0; i < frames && game.getScreen() == screen; i++)
			game.render();
	}

	/** Renders frames until the result screen shows, at most the given number. */
	private boolean playUntilResult(GameScreen screen, int frames) {
		playFrames(screen, frames);
		return game.getScreen() instanceof EndScreen;
	}

	/** Presses and releases on the last label showing the text, as a touch would. */
	private void click(String text) {
		// Keeps the last match, so a later label with the same text wins.
		Label found = null;
		for (Actor actor : actors())
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text))
				found = (Label) actor;
		// Aims at the label's centre, and the event bubbles up to the button that holds the label.
		touch(found.localToStageCoordinates(new Vector2(found.getWidth() / 2, found.getHeight() / 2)));
	}

	private void clickCentre() {
		game.render();
		touch(new Vector2(427, 250));
	}

	private void touch(Vector2 stagePoint) {
		// stageToScreenCoordinates gives y-down pixel coordinates, which touchDown and touchUp
		// expect.
		Vector2 screen = stage.stageToScreenCoordinates(stagePoint);
		// A down and an up at the same point make a click, which fires ClickListeners and the
		// button's ChangeEvent.
		stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
		stage.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
	}

	/** Every actor on the current screen's stage, laid out by one rendered frame. */
	private List<Actor> actors() {
		// One frame lays out tables and applies any screen change before the walk.
		game.render();
		List<Actor> actors = new ArrayList<>();
		// Breadth-first walk: groups found along the way are appended to the same list, so the
		// loop reaches them too.
		List<Group> groups = new ArrayList<>(List.of(stage.getRoot()));
		for (int i = 0; i < groups.size(); i++)
			for (Actor child : groups.get(i).getChildren()) {
				actors.add(child);
				if (child instanceof Group)
					groups.add((Group) child);
			}
		return actors;
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (Actor actor : actors())
			if (actor instanceof Label)
				texts.add(((Label) actor).getText().toString());
		return texts;
	}

	private Texture shownImage() {
		for (Actor actor : actors())
			if (actor instanceof Image)
				return ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
		return null;
	}
}
