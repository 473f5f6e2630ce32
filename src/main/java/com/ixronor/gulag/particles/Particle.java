/*
 * Turns a ParticleProperties preset into a live effect. fire copies the preset's sprite, hitbox,
 * motion, spin and lifetime into this entity. Each update counts the lifetime down, fades and
 * spins the sprite, and re-centres sprite and hitbox on the position. An expired particle marks
 * itself inactive, and reset parks it off-screen. fire must run before draw or reset, because skin
 * is only assigned there.
 */
package com.ixronor.gulag.particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.Physics;
import com.ixronor.gulag.util.Globals;

public class Particle extends Entity {
    public float timer;
    public float rotation;
    public float staticRotation;
    public Vector2 timedPosition;
    public Sprite skin;

    public Particle() {
        phys = new Physics(this);
    }

    public void fire(float x, float y, ParticleProperties prop) {
        isActive = true;
        position.set(x, y);
        // 1000 means "off": update forces a fixed angle only while staticRotation is below 1000.
        staticRotation = 1000;
        skin = prop.getSkin();
        body.set(prop.getBoundingBox());
        phys.velocity.set(prop.getVelocity());
        phys.acceleration.set(prop.getAcceleration());
        timer = prop.getTimer();
        rotation = prop.getRotation();
        phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
        skin.setOrigin(skin.getWidth()/2f, skin.getHeight()/2f);
    }

    @Override
    public void update(float dt) {
        if (isActive) {
            super.update(dt);
            // The timer is in milliseconds: at dt 0.016 a 300 ms particle loses 16 per frame and
            // expires after about 19 frames.
            timer -= 1000f * dt;
            if (timer <= 0) {
                isActive = false;
            }
            // The sprite fades over the last 100 ms, e.g. a timer of 50 gives alpha 0.5.
            skin.setColor(1f, 1f, 1f, (timer < 100) ? timer/100 : 1f);
            skin.rotate(rotation*dt);
            if (staticRotation < 1000f) skin.setRotation(staticRotation);
            skin.setPosition(position.x-(skin.getWidth()/2f),
                             position.y-(skin.getHeight()/2f));
            body.setCenter(position);
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        skin.draw(batch);
    }

    @Override
    public void reset() {
        super.reset();
        position.set(-500f, -500f);
        skin.setPosition(-500f, -500f);
    } 
}
