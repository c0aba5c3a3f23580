/*
 * Builds the scene2d UI skin from the game's font generator and makes 1x1 solid-color textures for
 * game objects. getSkin registers fonts and styles under names such as "default", "nobg", "gray",
 * "graybig" and "score". It changes the game's shared font parameter size between generateFont
 * calls, so each style gets the size set just before its font. The texture getters recolor one
 * shared pixmap and upload a new Texture on each call.
 */
package eu.dorsato.gravitymaster.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import eu.dorsato.gravitymaster.GravityMaster;

public class SkinHelper {

    /**
     * Shared 1x1 canvas reused by every texture getter below; each getter sets a color and refills
     * it before uploading, so no color carries over between calls.
     */
    private static final Pixmap pixmap = new Pixmap(1,1, Pixmap.Format.RGBA8888);

    public static Skin getSkin(GravityMaster game) {
        Skin skin = new Skin();
        // The parameter object belongs to the game, so sizes set here persist after this method
        // returns, ending at 24.
        game.fontParameter.size =24;
        BitmapFont font = game.fontGenerator.generateFont(game.fontParameter);

        // This local pixmap fills the "white" texture and shadows the shared field.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        skin.add("white", new Texture(pixmap));
        pixmap.dispose();

        // The name "default" is reused for the font and for the button, scroll pane and label
        // styles; Skin keys resources by both name and type, so these entries don't overwrite each
        // other.
        skin.add("default",font);

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        // newDrawable tints the "white" texture, so that texture must be added to the skin before
        // these lookups.
        textButtonStyle.up = skin.newDrawable("white", Color.DARK_GRAY);
        textButtonStyle.over = skin.newDrawable("white", Color.LIGHT_GRAY);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default",textButtonStyle);

        TextButton.TextButtonStyle nobgButtonStyle = new TextButton.TextButtonStyle();
        nobgButtonStyle.font = skin.getFont("default");
        nobgButtonStyle.fontColor = Color.LIGHT_GRAY;
        skin.add("nobg", nobgButtonStyle);

        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();

        skin.add("default",scrollPaneStyle);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = game.fontGenerator.generateFont(game.fontParameter);
        skin.add("default", labelStyle);

        // The gray style gets a size 14 font, and the size goes back to 24 before the graybig and
        // score fonts are generated.
        game.fontParameter.size = 14;
        Label.LabelStyle grayLabelStyle = new Label.LabelStyle(game.fontGenerator.generateFont(game.fontParameter), new Color(0.4f,0.4f,0.4f,1));
        skin.add("gray", grayLabelStyle);

        game.fontParameter.size = 24;
        Label.LabelStyle grayBigLabelStyle = new Label.LabelStyle(game.fontGenerator.generateFont(game.fontParameter), new Color(0.4f,0.4f,0.4f,1));
        skin.add("graybig", grayBigLabelStyle);

        Label.LabelStyle scoreLabelStyle = new Label.LabelStyle(game.fontGenerator.generateFont(game.fontParameter),Color.WHITE);
        scoreLabelStyle.fontColor = Color.WHITE;
        skin.add("score", scoreLabelStyle);

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();

        skin.add("default-horizontal", sliderStyle);

        return skin;
    }

    /**
     * Each call returns a new Texture holding the current pixmap color, which the caller owns and
     * must dispose.
     */
    public static Texture getWallTexture() {
        pixmap.setColor(new Color(0.462745098f,0.462745098f,0.462745098f,1));
        pixmap.fill();
        return new Texture(pixmap);
    }

    public static Texture getCoinTexture() {
        pixmap.setColor(new Color(0.949019608f,0.443137255f,0.109803922f,1));
        pixmap.fill();
        return new Texture(pixmap);
    }

    public static Texture getActivatorTexture() {
        pixmap.setColor(new Color(0.709803922f,0.8f,0.094117647f,1));
        pixmap.fill();
        return new Texture(pixmap);
    }

    public static Texture getActivatorActivatedTexture() {
        pixmap.setColor(new Color(0.129411765f,0.729411765f,0.270588235f,1));
        pixmap.fill();
        return new Texture(pixmap);
    }

    public static Texture getSpikeTexture() {
        pixmap.setColor(new Color(0.858823529f,0.156862745f,0.156862745f,1));
        pixmap.fill();
        return new Texture(pixmap);
    }

}
