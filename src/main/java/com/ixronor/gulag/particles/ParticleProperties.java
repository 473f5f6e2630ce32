/*
 * Launch preset read by Particle.fire: sprite, hitbox, starting velocity and acceleration, spin in
 * degrees per second, and lifetime in milliseconds.
 */
package com.ixronor.gulag.particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public interface ParticleProperties {
    public Sprite getSkin();
    public Rectangle getBoundingBox();
    public Vector2 getVelocity();
    public Vector2 getAcceleration();
    public float getRotation();
    public float getTimer();
}
