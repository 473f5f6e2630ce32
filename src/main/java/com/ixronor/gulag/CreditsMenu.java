/*
 * Shows a static credits page and returns to the main state of the owning screen on back. Every
 * other input method does nothing. render centres each text line on Globals.gv_center by
 * subtracting half its measured width, and stacks the rows at fixed offsets above and below the
 * centre.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class CreditsMenu implements Menu {

    /**
     * The owning screen; back() changes its menuState to leave this page.
     */
    private MainMenuScreen menu;

    public CreditsMenu(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void selectUp() {

    }

    @Override
    public void selectDown() {

    }

    @Override
    public void selectLeft() {

    }

    @Override
    public void selectRight() {

    }

    @Override
    public void toggle() {

    }

    @Override
    public void start() {

    }

    @Override
    public void back() {
        // Leaving is only a state change on the owning screen; nothing here needs to be released.
        menu.menuState = MenuState.MAIN;
        SoundManager.instance.playSound(Assets.snd_back, 0.8f);
    }

    @Override
    public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

        spriteBatch.begin();
        Assets.fnt_large.setColor(1.0f,1.0f,1.0f,1.0f);
        Assets.fnt_large.draw(spriteBatch, "CREDITS" , Globals.gv_center.x - Assets.fnt_large.getBounds("CREDITS").width/2, Globals.gv_center.y + 350.0f);
        Assets.fnt_normal.draw(spriteBatch, "GULAG" , Globals.gv_center.x - Assets.fnt_normal.getBounds("GULAG").width/2, Globals.gv_center.y + 200.0f);
        Assets.fnt_normal.draw(spriteBatch, "Programmed and Designed by, Alex Morgan" , Globals.gv_center.x - Assets.fnt_normal.getBounds("Programmed and Designed by, Alex Morgan").width/2, Globals.gv_center.y + 100.0f);
        Assets.fnt_normal.draw(spriteBatch, "Music by, Jamie Morgan" , Globals.gv_center.x - Assets.fnt_normal.getBounds("Music by, Jamie Morgan").width/2, Globals.gv_center.y);
        Assets.fnt_normal.draw(spriteBatch, "Font By, Sam Carter" , Globals.gv_center.x - Assets.fnt_normal.getBounds("Font By, Sam Carter").width/2, Globals.gv_center.y - 100.0f);

        spriteBatch.end();

    }
}
