/*
 * A switch that reacts only to the first touch: it marks itself activated, asks the game screen to
 * check the activators, and plays a sound.
 */
package eu.dorsato.gravitymaster.gameobjects;

import eu.dorsato.gravitymaster.screens.GameScreen;

public class Activator implements ITouchable {
    private boolean activated = false;

    @Override
    public void onTouch(GameScreen gameScreen) {
        if (!activated) {
            // Set before checkActivators so that the check already sees this one as activated.
            activated = true;
            gameScreen.checkActivators();
            gameScreen.game.activatorSound.play();
        }
    }

    public boolean isActivated() {
        return activated;
    }
}
