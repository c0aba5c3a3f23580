/*
 * Anything the player can hit; onTouch applies its effect to the game screen.
 */
package eu.dorsato.gravitymaster.gameobjects;

import eu.dorsato.gravitymaster.screens.GameScreen;

public interface ITouchable {
    void onTouch(GameScreen gameScreen);
}
