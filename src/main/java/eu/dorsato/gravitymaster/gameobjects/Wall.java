/*
 * Solid block whose size is truncated to int in the constructor; touching it only plays a sound.
 */
package eu.dorsato.gravitymaster.gameobjects;

import eu.dorsato.gravitymaster.screens.GameScreen;

public class Wall implements ITouchable {

    public final int width;
    public final int height;

    public Wall(float width, float height) {
        this.width = (int) width;
        this.height = (int) height;
    }

    @Override
    public void onTouch(GameScreen gameScreen) {
        gameScreen.game.wallSound.play();
    }
}
