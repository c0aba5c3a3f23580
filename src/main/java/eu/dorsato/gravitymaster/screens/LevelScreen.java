/*
 * Lists the game's levels with data read from the "gravitymaster" preferences, and draws a dark
 * strip under the footer before the stage. The constructor makes that strip texture and a camera
 * over the app-sized area. The stage and all widgets are rebuilt in show each time the screen is
 * shown. Play buttons start a GameScreen for their level, and the footer button returns to the
 * main menu. The scroll pane and the footer share one three-column table.
 */
package eu.dorsato.gravitymaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dorsato.gravitymaster.GravityMaster;
import eu.dorsato.gravitymaster.utils.Constants;

/**
 * This screen shows all the levels in a scrollable list.
 * Unlocked levels and their scores are read from game preferences,
 * an unlocked level is started through its play button.
 */
class LevelScreen implements Screen {
    /**
     * Not final because it is created in show, not in the constructor; render and dispose need
     * show to have run first.
     */
    private Stage stage;
    private final GravityMaster game;
    private final Texture darkTexture;
    private final Camera camera;
    private final Viewport viewport;

    public LevelScreen(GravityMaster game) {
        this.game = game;
        // A 1×1 pixmap filled with one dark grey colour becomes a texture that can be stretched to
        // any rectangle.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(0x14 / 255.f,0x14 / 255.f,0x14 / 255.f, 1));
        pixmap.fill();
        darkTexture = new Texture(pixmap); // dark footer strip behind the menu button
        pixmap.dispose();
        camera = new OrthographicCamera();
        viewport = new FitViewport(Constants.APP_WIDTH, Constants.APP_HEIGHT, camera);
        viewport.apply();
        // Centring the camera puts world (0, 0) at the bottom-left corner, so the footer strip can
        // be drawn from the origin.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0f);
    }

    @Override
    public void show() {
        stage = new Stage(new FitViewport(Constants.APP_WIDTH, Constants.APP_HEIGHT));
        Gdx.input.setInputProcessor(stage);
        final Skin skin = game.uiSkin;

                Table container = new Table();
                stage.addActor(container);
                container.setFillParent(true);


                Table table = new Table();
                ScrollPane scroll = new ScrollPane(table, skin);
                scroll.setSmoothScrolling(true);
                // Each row holds up to three cells: name, score (or lock note) and play button;
                // locked rows have only two.
                table.pad(20).defaults().expandX().space(40);

                // fill list with levels
                Preferences preferences = Gdx.app.getPreferences("gravitymaster");

                for (int i = 1; i <= Constants.LEVELS; i++) {
                    // Keys are built from the level number, for example "level3unlocked" and
                    // "level3score"; missing keys read as locked and 0 points.
                    boolean unlocked = preferences.getBoolean("level" + i + "unlocked", false);
                    table.row();
                    table.add(new Label("Level "+i, skin)).expandX().fillX();
                    Table t = new Table();
                    if (!unlocked) t.add(new Label("not unlocked", skin.get("gray", Label.LabelStyle.class)));
                    else {
                        t.add(new Label(preferences.getInteger("level" + i + "score", 0)+"", skin));
                        t.add(new Label("points", skin.get("gray",Label.LabelStyle.class)));
                    }
                    table.add(t);
                    if (unlocked) {
                        TextButton button = new TextButton("Play", skin);
                        // The level number is stored on the button and read back from the listener
                        // actor, so each click starts its own level even though every listener is
                        // written the same way.
                        button.setUserObject(i);
                        table.add(button).width(150).height(30).right();
                        button.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                game.setScreen(new GameScreen(game, (int)event.getListenerActor().getUserObject()));
                            }
                        });
                    }
                }

                // back to menu, footer
        TextButton backToMenuButton = new TextButton("Menu", skin);
                backToMenuButton.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                        game.setScreen(new MainMenuScreen(game));
                    }
                });
                // The scroll pane spans all three columns so that the two-cell footer row below
                // lines up under it.
                container.add(scroll).expandX().expandY().fill().colspan(3);
                // Starts the footer row, with padding that keeps the menu button and hint inside
                // the dark strip drawn in render.
                container.row().space(20).padBottom(20).padLeft(20).padRight(20);
                container.add(backToMenuButton).left();

                container.add(new Label("scroll down for more",skin.get("gray",Label.LabelStyle.class))).colspan(2).right();
            }

            @Override
            public void render(float delta) {
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                Gdx.gl.glClearColor(Constants.BG_COLOR, Constants.BG_COLOR, Constants.BG_COLOR, 1);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        // A 65-unit-high strip across the bottom, drawn before the stage so the footer widgets sit
        // on top of it.
        game.batch.draw(darkTexture, 0, 0, Constants.APP_WIDTH, 65f);
        game.batch.end();

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Both viewports get the same window size so the strip and the stage stay aligned.
        stage.getViewport().update(width, height, true);
        viewport.update(width, height);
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
        stage.dispose();
        darkTexture.dispose();
    }
}
