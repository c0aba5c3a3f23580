/*
 * Runs one level of the game as a Box2D simulation drawn with the game's sprite batch, with a
 * scene2d stage laid over it for the score and an exit button. The constructor builds the UI, the
 * physics world and the level, then finds the player body, which render and update assume exists.
 * Each frame, render first calls update (input, gravity, camera, a fixed physics step, deferred
 * coin removal, score text) and then draws every body by the type of its user data. Contacts reach
 * game objects through beginContact, and those objects can call back into destroyCoin and
 * checkActivators. The shared bodies array is refilled by each method that walks the world.
 */
package eu.dorsato.gravitymaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dorsato.gravitymaster.GravityMaster;
import eu.dorsato.gravitymaster.gameobjects.Activator;
import eu.dorsato.gravitymaster.gameobjects.Coin;
import eu.dorsato.gravitymaster.gameobjects.End;
import eu.dorsato.gravitymaster.gameobjects.ITouchable;
import eu.dorsato.gravitymaster.gameobjects.Player;
import eu.dorsato.gravitymaster.gameobjects.Spike;
import eu.dorsato.gravitymaster.gameobjects.Wall;
import eu.dorsato.gravitymaster.utils.Constants;
import eu.dorsato.gravitymaster.utils.LevelFileProcessor;

import java.util.ArrayList;

public class GameScreen implements Screen, ContactListener {
    public final GravityMaster game;
    public final int level;
    private final Stage stage;
    private final Label scoreLabel;
    private final Camera camera;
    private final Viewport viewport;
    private final World world;
    /**
     * Reused by every body walk so that no new array is made per frame; World.getBodies clears it
     * before filling it.
     */
    private final Array<Body> bodies;
    private Body playerBody;
    /**
     * Direction of gravity in degrees, measured counter-clockwise from the positive x axis; touch
     * input changes it each frame.
     */
    private double worldRotation;
    public int score;
    /**
     * Coins queued during contact callbacks, because Box2D bodies cannot be destroyed while the
     * world is stepping.
     */
    private final ArrayList<Coin> coinsToBeDestroyed = new ArrayList<>();

    public GameScreen(GravityMaster game, int level) {
        this.game = game;
        this.level = level;
        stage = new Stage(new FitViewport(Constants.APP_WIDTH, Constants.APP_HEIGHT));
        // The stage must take input for the exit button to work; touch polling in update reads
        // Gdx.input directly, so it still works.
        Gdx.input.setInputProcessor(stage);

        Table table = new Table();
        table.setFillParent(true);
        stage.addActor(table);

        scoreLabel = new Label("", game.uiSkin.get("score", Label.LabelStyle.class));
        table.add(scoreLabel).pad(10).expandX().fillX().left();
        TextButton endButton = new TextButton("X", game.uiSkin.get("nobg", TextButton.TextButtonStyle.class));
        table.add(endButton).pad(10).right();
        endButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Leaving through the exit button goes to the end screen with a score argument of
                // -1 instead of the current score.
                game.setScreen(new EndScreen(game, level, -1));
            }
        });
        table.row();
        // This empty label expands vertically in the second row and pushes the score and exit
        // button to the top edge.
        table.add(new Label("", game.uiSkin.get("score", Label.LabelStyle.class))).expandY().fillY();

        camera = new OrthographicCamera();
        // The game camera shows 170 by 100 world units however big the window is, letterboxed by
        // FitViewport.
        viewport = new FitViewport(170f, 100f, camera);
        viewport.apply();
        // This starting gravity lasts only until the first update, which replaces it with a vector
        // built from worldRotation.
        world = new World(new Vector2(0, Constants.GRAVITY), true);
        world.setContactListener(this);
        worldRotation = 0;
        camera.position.set(0, 0, 0);
        bodies = new Array<Body>();

        initLevel();
    }

    private void initLevel() {
        LevelFileProcessor.processFileToWorld(level, world);

        world.getBodies(bodies);
        // Only the first Player body is kept; the level file is expected to contain one.
        for (Body body : bodies) {
            if (body.getUserData() instanceof Player) {
                playerBody = body;
                break;
            }
        }
        // Run once at load so that a level with no activators opens its End right away.
        checkActivators();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(Constants.GAME_BG_COLOR.r, Constants.GAME_BG_COLOR.g, Constants.GAME_BG_COLOR.b, 1);

        update();  // updates physics

        /*
         * Drawing phase
         */
        game.batch.begin();

        // Bodies are positioned at their centres, so each fixed-size sprite is offset by half its
        // size; a coin at (10, 20) is drawn from (7, 17) at 6 by 6.
        world.getBodies(bodies);
        for (Body body : bodies) {
            Object userData = body.getUserData();
            if (userData instanceof Coin) {
                game.batch.draw(game.coinTexture, body.getPosition().x - 3, body.getPosition().y - 3, 6, 6);
            } else if (userData instanceof Activator) {
                if (((Activator) userData).isActivated())
                    game.batch.draw(game.activatorActivatedTexture, body.getPosition().x - 3, body.getPosition().y - 3, 6, 6);
                else
                    game.batch.draw(game.activatorTexture, body.getPosition().x - 3, body.getPosition().y - 3, 6, 6);
            } else if (userData instanceof Wall) {
                // Wall width and height are half-extents: the sprite is drawn at twice that size,
                // with its origin at the body centre, and rotated by the body angle.
                game.batch.draw(
                        game.wallTexture,
                        body.getPosition().x - ((Wall) userData).width,
                        body.getPosition().y - ((Wall) userData).height,
                        ((Wall) userData).width,
                        ((Wall) userData).height,
                        ((Wall) userData).width * 2,
                        ((Wall) userData).height * 2,
                        1f,
                        1f,
                        (float) Math.toDegrees(body.getAngle()),
                        0,
                        0,
                        game.wallTexture.getWidth(),
                        game.wallTexture.getHeight(),
                        false,
                        false
                );
            } else if (userData instanceof End) {
                game.batch.draw(game.endTexture, body.getPosition().x - 3, body.getPosition().y - 3, 6, 6);
            } else if (userData instanceof Spike) {
                game.batch.draw(
                        game.spikeTexture,
                        body.getPosition().x - ((Spike) userData).width,
                        body.getPosition().y - ((Spike) userData).height,
                        ((Spike) userData).width,
                        ((Spike) userData).height,
                        ((Spike) userData).width * 2,
                        ((Spike) userData).height * 2,
                        1f,
                        1f,
                        (float) Math.toDegrees(body.getAngle()),
                        0,
                        0,
                        game.spikeTexture.getWidth(),
                        game.spikeTexture.getHeight(),
                        false,
                        false
                );
            }
        }
        // The player and its arrow are drawn after the loop so they sit above every other body.
        game.batch.draw(game.playerTexture, playerBody.getPosition().x - 1, playerBody.getPosition().y - 1, 2, 2);
        // The arrow is scaled to a tenth of its texture size and turned with worldRotation, offset
        // by -90 degrees, so it follows the gravity direction.
        game.batch.draw(
                game.arrowTexture,
                playerBody.getPosition().x - game.arrowTexture.getWidth() / 2, playerBody.getPosition().y - game.arrowTexture.getHeight() / 2,
                game.arrowTexture.getWidth() / 2, game.arrowTexture.getHeight() / 2,
                game.arrowTexture.getWidth(), game.arrowTexture.getHeight(),
                .1f, .1f,
                (float) worldRotation - 90,
                0, 0,
                game.arrowTexture.getWidth(), game.arrowTexture.getHeight(),
                false, false
        );

        game.batch.end();

        // The UI stage is drawn last, over the game sprites, with its own viewport.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    private void update() {
        // The touch x is mapped to a 0–500 range whatever the window width, so 250 splits the
        // screen in half; on an 800-pixel screen a touch at 300 gives 187 and rotates
        // counter-clockwise.
        int touchX = (int) (500f / Gdx.graphics.getWidth() * Gdx.input.getX());
        if (Gdx.input.isTouched()) {
            if (touchX < 250) {
                worldRotation += Gdx.graphics.getDeltaTime() * Constants.GRAVITY_MODIFIER;
            } else {
                worldRotation -= Gdx.graphics.getDeltaTime() * Constants.GRAVITY_MODIFIER;
            }
        }
        // Gravity keeps a fixed magnitude of 20 and points along worldRotation: 0° gives (20, 0)
        // and 270° gives about (0, -20).
        float gravityX = 20f * (float) Math.cos(Math.toRadians(worldRotation));
        float gravityY = 20f * (float) Math.sin(Math.toRadians(worldRotation));
        world.setGravity(new Vector2(gravityX, gravityY));

        // The camera follows the player before the step, so drawing uses the position from the
        // previous step.
        camera.position.set(playerBody.getPosition().x, playerBody.getPosition().y, 0);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        // A fixed 1/60 s step with 6 velocity and 2 position iterations, whatever the frame's real
        // delta.
        world.step(1 / 60.f, 6, 2);

        // Runs after the step, when the world is unlocked and bodies may be destroyed.
        destroyCoins();

        scoreLabel.setText(score + "");
    }

    @Override
    public void beginContact(Contact contact) {
        Object o1 = contact.getFixtureA().getBody().getUserData();
        Object o2 = contact.getFixtureB().getBody().getUserData();
        // The two fixtures come in either order, so the pair is swapped to put the Player in o1.
        if (o2 instanceof Player) {
            Object o = o1;
            o1 = o2;
            o2 = o;
        }
        if (o1 instanceof Player && o2 instanceof ITouchable) {
            ((ITouchable) o2).onTouch(this);
        }
    }

    /**
     * Destruction is only queued here and happens after the next world step.
     */
    public void destroyCoin(Coin coin) {
        coinsToBeDestroyed.add(coin);
    }

    /**
     * At most one queued coin is removed per call; any others wait for later frames.
     */
    private void destroyCoins() {
        world.getBodies(bodies);
        for (Body body : bodies) {
            for (Coin coin : coinsToBeDestroyed) {
                if (body.getUserData() instanceof Coin && body.getUserData().equals(coin)) {
                    world.destroyBody(body);
                    coinsToBeDestroyed.remove(coin);
                    // Returning right after removing from the list also ends both loops before the
                    // list can be iterated again.
                    return;
                }
            }
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
        // True recentres the UI camera; the game viewport keeps its camera on the player instead.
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
        stage.dispose();
        world.dispose();
    }

    public void checkActivators() {
        world.getBodies(bodies);
        // Starts true, so a level with no Activator bodies counts as all activated.
        boolean allActivated = true;
        for (Body body : bodies) {
            if (body.getUserData() instanceof Activator) {
                if (!((Activator) body.getUserData()).isActivated()) {
                    allActivated = false;
                    break;
                }
            }
        }
        // Only the first End body found is opened.
        if (allActivated)
            for (Body body : bodies)
                if (body.getUserData() instanceof End) {
                    ((End) body.getUserData()).open();
                    return;
                }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
