package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.game.SoundManager;

/**
 * Props for the player to toggle Gates to open or close.
 */
public class Switch extends Entity {
    /*
     *  The texture frames for off and on
     */
    private TextureRegion[] mechanism = new TextureRegion[2];
    /*
     * Id to track door group to open and close.
     */
    int id;

    /**
     * Sets up all default properties of Switch.
     */
    public Switch() {
        // Frame 0 is shown while the switch's GameWorld flag is true and frame 1 once it is false.
        // These are row 0 frames, which any colour not listed in init keeps.
        mechanism[0] = new TextureRegion(Assets.instance.interactive.txSwitch, 0, 0, 16, 16);
        mechanism[1] = new TextureRegion(Assets.instance.interactive.txSwitch, 16, 0, 16, 16);
        sprite = new Sprite(mechanism[0]);
        attr = Attribute.SWITCH;
    }

    /**
     * Sets up the Switch to correspond with gate id.
     *
     * @param x     Position x
     * @param y     Position y
     * @param id    ID of gate
     * @param color Color of the gate group, selects the texture row
     */
    public void init(float x, float y, int id, Gate.GateColor color) {
        position.set(x, y);
        this.id = id;

        int colorCode;
        // Each colour picks a texture row 16 px apart, e.g. BLUE reads the frames at y = 32.
        switch (color) {
            case RED:
                colorCode = 16;
                break;
            case BLUE:
                colorCode = 32;
                break;
            case YELLOW:
                colorCode = 48;
                break;
            default:
                colorCode = 0;
                break;
        }

        if (colorCode != 0) {
            mechanism[0] = new TextureRegion(Assets.instance.interactive.txSwitch, 0, colorCode, 16, 16);
            mechanism[1] = new TextureRegion(Assets.instance.interactive.txSwitch, 16, colorCode, 16, 16);
        }
        // The sprite was built from the constructor's frame, so it must be pointed at the possibly
        // replaced row.
        sprite.setRegion(mechanism[0]);

        // The 16x16 body is centred on (x, y), and the sprite is drawn from its bottom-left
        // corner.
        body.set(x - 8, y - 8, 16, 16);
        sprite.setPosition(body.x, body.y);
    }

    /**
     * Responds to collision with Entity and resets bullet
     *
     * @param obj Entity
     */
    @Override
    public void collisionStart(Entity obj) {
        if (obj.attr == Attribute.BULLET) {
            // A hit only moves the flag from true to false, and no code here sets it back. Once
            // the flag is false, bullets are no longer consumed. id must be a valid index into
            // GameWorld.switches.
            if (GameWorld.switches[id]) {
                GameWorld.switches[id] = false;
                SoundManager.instance.playSound(Assets.snd_toggle, 0.8f);
                obj.isActive = false;
            }
        }
    }

    /**
     * Updates the texture of Switch to correct state (on/off).
     *
     * @param dt
     */
    @Override
    public void update(float dt) {
        // The frame is read from shared state every update, so all switches with the same id show
        // the same frame.
        sprite.setRegion(mechanism[GameWorld.switches[id] ? 0 : 1]);
    }

    /**
     * Draws Switch
     *
     * @param batch SpriteBatch
     */
    @Override
    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }
}
