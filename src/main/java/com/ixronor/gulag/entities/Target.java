package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixronor.gulag.game.Assets;

/**
 * A shootable target that fires its onDeath Trigger when hit by a bullet or shrapnel.
 */
public class Target extends Entity {

    /**
     * Sets up default settings of Target and default gfx.
     */
    public Target() {
        attr = Attribute.TARGET;
        body.set(0, 0, 16, 16);
        sprite = new Sprite(Assets.instance.props.txTarget);
    }

    /**
     * Positions the Target's x,y to center of object.
     *
     * @param x Center x
     * @param y Center y
     */
    public void init(float x, float y) {
        isActive = true;
        // attr is set again here as well as in the constructor, so a reused Target is always
        // marked TARGET.
        attr = Attribute.TARGET;
        position.set(x, y);
        sprite.setBounds(x - 8, y - 8, 16, 16);
        // setBounds must come first, because the body offset uses the sprite's 16x16 size. This
        // puts the body at (x - 8, y - 8).
        body.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
    }

    /** Responds to collisions with Entities
     * @param obj Entity (other)
     */
    @Override
    public void collisionStart(Entity obj) {
        switch (obj.attr) {
            case BULLET:
            case SHRAPNEL:
                obj.isActive = false;
                // onDeath may be null. It fires before reset parks the Target.
                if (onDeath != null) {
                    onDeath.fire();
                }
                // A single hit deactivates the Target until init is called again.
                reset();
                break;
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
        // Inactive Targets are parked at (-500, -500).
        position.set(-500, -500);
        sprite.setPosition(-500, -500);
        body.setPosition(-500, -500);
    }
}
