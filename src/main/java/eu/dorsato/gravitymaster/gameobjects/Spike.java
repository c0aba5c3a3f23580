/*
 * Hazard that costs 50 points per touch, or fails the level when the score is below 50.
 */
package eu.dorsato.gravitymaster.gameobjects;

import eu.dorsato.gravitymaster.screens.EndScreen;
import eu.dorsato.gravitymaster.screens.GameScreen;

public class Spike implements ITouchable {
    public final int width;
    public final int height;

    /**
     * Sizes are truncated to whole units, e.g. 31.9 becomes 31.
     */
    public Spike(float width, float height) {
        this.width = (int) width;
        this.height = (int) height;
    }

    @Override
    public void onTouch(GameScreen gameScreen) {
        if (gameScreen.score < 50) {
            // -1 is the failure marker EndScreen checks. With score 30 the level fails, while
            // score 80 drops to 30 and play goes on.
            gameScreen.game.setScreen(new EndScreen(gameScreen.game, gameScreen.level, -1));
        } else {
            gameScreen.score -= 50;
        }
        gameScreen.game.spikeSound.play();
    }
}
