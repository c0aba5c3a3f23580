/*
 * Level exit that ignores touches until open is called; once it is opened, a touch moves to the
 * result screen with the current level and score and plays the end sound.
 */
package eu.dorsato.gravitymaster.gameobjects;

import eu.dorsato.gravitymaster.screens.EndScreen;
import eu.dorsato.gravitymaster.screens.GameScreen;

public class End implements ITouchable {
    private boolean opened = false;

    @Override
    public void onTouch(GameScreen gameScreen) {
        if (opened){
            gameScreen.game.setScreen(new EndScreen(gameScreen.game,gameScreen.level,gameScreen.score));
            gameScreen.game.endSound.play();
        }
    }

    public void open() {
        opened = true;
    }
}
