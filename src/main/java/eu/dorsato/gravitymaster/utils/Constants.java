/*
 * Holds shared static settings: an 854 by 500 app size, background color values, a negative
 * gravity with a modifier, and a count of 25 levels.
 */
package eu.dorsato.gravitymaster.utils;

import com.badlogic.gdx.graphics.Color;

public class Constants {

    public static final int APP_WIDTH = 854;
    public static final int APP_HEIGHT = 500;
    public static final float BG_COLOR = 0.098039215686274508f;
    public static final Color GAME_BG_COLOR = new Color(0.10588235294117647f,0.10980392156862745f,0.15294117647058825f,1);
    public static final float GRAVITY = -20;
    public static final float GRAVITY_MODIFIER = 250;
    public static final int LEVELS = 25;

}
