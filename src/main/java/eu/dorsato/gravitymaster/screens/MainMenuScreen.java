/*
 * Builds the main menu on a scene2d Stage and swaps that stage's contents between the menu table
 * and a full-stage tutorial image. The constructor makes the stage the input processor, so touches
 * reach whatever showMenu or showHelp last put on it. Both of those clear the stage first, so only
 * one view is present at a time. Play hands control to a new LevelScreen, and Rate goes to
 * game.playServices. render clears the frame and then acts and draws the stage.
 */
package eu.dorsato.gravitymaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

import eu.dorsato.gravitymaster.GravityMaster;
import eu.dorsato.gravitymaster.utils.Constants;

/**
 * The logo above the Play, How to play and Rate buttons. How to play shows the two tutorial
 * images in turn, each until a touch, then the menu again. The textures are borrowed from the
 * game.
 */
public class MainMenuScreen implements Screen {
	/**
	 * Holds every actor of the current view and, from construction on, receives input.
	 */
	private final Stage stage;
	private final GravityMaster game;

	public MainMenuScreen(final GravityMaster game) {
		this.game = game;
		// FitViewport keeps the APP_WIDTH by APP_HEIGHT world aspect on any window shape, and the
		// sizes below are in those world units.
		stage = new Stage(new FitViewport(Constants.APP_WIDTH, Constants.APP_HEIGHT));
		// Input is routed here as soon as the screen is built, because show() does nothing.
		Gdx.input.setInputProcessor(stage);
		showMenu();
	}

	private void showMenu() {
		// Without this clear, coming back from the tutorial would leave the help image and its
		// click listener under the new menu.
		stage.clear();
		Table root = new Table();
		root.setFillParent(true);
		stage.addActor(root);

		Skin skin = game.uiSkin;
		// The column holds the logo with 40 units below it, then three 200 by 50 buttons 20 units
		// apart.
		root.add(new Image(game.logoTexture)).spaceBottom(40);
		root.row().space(20);

		TextButton play = new TextButton("Play", skin);
		play.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new LevelScreen(game));
			}
		});
		root.add(play).width(200).height(50);
		root.row().space(20);

		TextButton help = new TextButton("How to play", skin);
		help.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// showHelp tells the first page from the second by this exact texture reference.
				showHelp(game.helpTexture);
			}
		});
		root.add(help).width(200).height(50);
		root.row().space(20);

		TextButton rate = new TextButton("Rate", skin);
		rate.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.playServices.rateGame();
			}
		});
		root.add(rate).width(200).height(50);
	}

	/**
	 * Fills the stage with one tutorial image. A touch on the first shows the second, a touch on
	 * the second the menu.
	 */
	private void showHelp(final Texture texture) {
		stage.clear();
		Image image = new Image(texture);
		// Filling the stage makes a touch anywhere on it land on the image.
		image.setFillParent(true);
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The check is by reference, so help2Texture, or any other texture, leads back to
				// the menu.
				if (texture == game.helpTexture)
					showHelp(game.help2Texture);
				else
					showMenu();
			}
		});
		stage.addActor(image);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		// The same value in red, green and blue gives a grey shade at full alpha.
		Gdx.gl.glClearColor(Constants.BG_COLOR, Constants.BG_COLOR, Constants.BG_COLOR, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Uses Gdx.graphics' frame time, not the delta parameter.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so the stage's origin stays at the fitted area's
		// bottom-left after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Only the stage is released here; the skin and textures come from the game.
		stage.dispose();
	}
}
