package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;

/**
 * Provides walls that are broken by shrapnel.
 */
public class WeakWall extends Entity {
    /** The texture frames for the two wall variants */
    private TextureRegion[] wall = new TextureRegion[2];

    /**
     * Initializes WeakWall with default gfx and attributes
     */
    public WeakWall() {
        // The two wall variants sit side by side in row 0 of the texture.
        wall[0] = new TextureRegion(Assets.instance.interactive.txWeakWall, 0, 0, 16, 16);
        wall[1] = new TextureRegion(Assets.instance.interactive.txWeakWall, 16, 0, 16, 16);
        sprite = new Sprite(wall[0]);
        attr = Attribute.WEAKWALL;
    }

    /**
     * Initializes WeakWall properties and sets gfx and body
     *
     * @param x      Position x
     * @param y      Position y
     * @param weak Boolean to determine gfx
     */
    public void init(float x, float y, boolean weak) {
        isActive = true;
        position.set(x, y);
        // weak selects only the graphic: false gives frame 0 and true gives frame 1. Both variants
        // break on shrapnel.
        sprite = new Sprite(wall[(!weak) ? 0 : 1]);
        // The 16x16 body is centred on (x, y).
        body.set(x - 8, y - 8, 16, 16);
        sprite.setPosition(body.x, body.y);
        attr = Attribute.WEAKWALL;
    }

    /** Responds to collisions with Entities
     * @param obj other Entity
     */
    @Override
    public void collisionStart(Entity obj) {
        // Only SHRAPNEL breaks the wall. Other entities are ignored here.
        if (obj.attr == Attribute.SHRAPNEL) {
            // Debris is emitted before reset, because reset moves position off-screen.
            ParticleManager.instance.emitDebris(position.x, position.y);
            SoundManager.instance.playSound(Assets.snd_wallBreak, 0.8f);
            obj.isActive = false;
            reset();
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    @Override
    public void reset() {
        super.reset();
        isActive = false;
        // Broken walls are parked at (-500, -500) and stay inactive until init.
        position.set(-500, -500);
        sprite.setPosition(-500, -500);
        body.setPosition(-500, -500);
    }
}
