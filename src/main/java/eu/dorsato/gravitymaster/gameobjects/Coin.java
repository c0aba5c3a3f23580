/*
 * Collectible worth 50 points; the taken flag makes sure repeated touches add the points and
 * remove it from the screen only once.
 */
package eu.dorsato.gravitymaster.gameobjects;

import eu.dorsato.gravitymaster.screens.GameScreen;

public class Coin implements ITouchable {
    private boolean taken = false;

    @Override
    public void onTouch(GameScreen gameScreen) {
        if (!taken) {
            taken = true;
            gameScreen.score += 50;
            gameScreen.destroyCoin(this);
            gameScreen.game.coinSound.play();
        }
    }
}
