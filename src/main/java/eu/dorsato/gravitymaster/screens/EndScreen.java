/*
 * Result screen shown after a level ends, built entirely in its constructor. On a clear it saves
 * the best score and unlocks the next level, then lays out a title, the score and buttons for the
 * next level or the menu. A score of -1 marks a failure and offers a retry instead. It takes input
 * at once and counts clears so that every third one shows an ad. hide disposes the stage, so each
 * instance is used only once.
 */
package eu.dorsato.gravitymaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

import eu.dorsato.gravitymaster.GravityMaster;
import eu.dorsato.gravitymaster.utils.Constants;

public class EndScreen implements Screen {
	private final Stage stage;
	private GravityMaster game;

	public EndScreen(final GravityMaster game, final int level, final int score) {
		this.game = game;

		// A score of -1 means the level was failed
		if (score != -1) {
			Preferences prefs = Gdx.app.getPreferences("gravitymaster");
			// Only a higher score replaces the saved best, and a missing entry reads as 0; e.g. a
			// saved 150 with a new 120 keeps 150.
			if (prefs.getInteger("level" + level + "score", 0) < score) {
				prefs.putInteger("level" + level + "score", score);
			}
			prefs.putBoolean("level" + (level + 1) + "unlocked", true);
			prefs.flush();
		}

		stage = new Stage(new FitViewport(Constants.APP_WIDTH, Constants.APP_HEIGHT));
		// Input is routed to this stage straight away, so the buttons work even though show does
		// nothing.
		Gdx.input.setInputProcessor(stage);

		Table root = new Table();
		root.setFillParent(true);
		stage.addActor(root);

		Skin skin = game.uiSkin;

		Label title;
		if (score == -1)
			title = new Label("Ooops!", skin);
		else
			title = new Label("Level " + level + " cleared!", skin);
		root.add(title);

		root.row().space(40);

		Table scoreTable = new Table();
		// A failed run shows 0 points rather than the -1 marker.
		scoreTable.add(new Label((score == -1 ? 0 : score) + "", skin));
		scoreTable.add(new Label("points", skin.get("gray", Label.LabelStyle.class)));
		root.add(scoreTable);

		root.row().space(60);

		if (score == -1) {
			TextButton button = new TextButton("Try again", skin);
			button.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					game.setScreen(new GameScreen(game, level));
				}
			});
			root.add(button).width(200).height(50).spaceBottom(20);
			root.row();
		} else {
			// The next-level button appears only while a level remains; with Constants.LEVELS at
			// 20, clearing level 20 shows just Menu.
			if (level + 1 <= Constants.LEVELS) {
				TextButton button = new TextButton("Next level", skin);
				button.addListener(new ChangeListener() {
					@Override
					public void changed(ChangeEvent event, Actor actor) {
						game.setScreen(new GameScreen(game, level + 1));
					}
				});
				root.add(button).width(200).height(50).spaceBottom(20);
				root.row();
			}
		}

		TextButton menu = new TextButton("Menu", skin);
		menu.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new MainMenuScreen(game));
			}
		});
		root.add(menu).width(100).height(30);

		// Show an interstitial ad after every third cleared level
		if (score != -1) {
			// The counter lives on the game object, so it carries over between result screens; the
			// 3rd, 6th and 9th clears each show an ad.
			this.game.adCounter++;
			if (this.game.adCounter % 3 == 0)
				this.game.playServices.showInterstialAd();
		}
	}

	@Override
	public void show() {
	}


	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(Constants.BG_COLOR, Constants.BG_COLOR, Constants.BG_COLOR, 1);

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Each result screen is shown once, so leaving it releases it.
		dispose();
	}

	@Override
	public void dispose() {
		// Only the stage belongs to this screen; the skin is shared through the game and is left
		// alone.
		stage.dispose();
	}
}
