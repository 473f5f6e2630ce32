/*
 * Catalogue of particle presets that Particle.fire can take. Every getter builds a new object on
 * each call, so each fired particle gets its own Sprite and Rectangle. The random presets also
 * roll a fresh velocity for each particle. Presets with acceleration (0, -gv_gravity) fall, while
 * the rest keep their launch velocity, which for many is zero.
 */
package com.ixronor.gulag.particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.util.Globals;

public class ParticleTypes {
    /**
     * Eagerly built singleton whose private constructor stops other instances. Textures are looked
     * up in Assets only when getSkin is called, not when this instance is built.
     */
    static public ParticleTypes instance = new ParticleTypes();
    
    private ParticleTypes() {}

    /**
     * Dust puff with a 3x3 hitbox lasting 300 ms; it gets no launch speed or acceleration, and it
     * fades over its last 100 ms.
     */
    public ParticleProperties GenericParticle = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_dust);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 3, 3);}
        public Vector2 getVelocity() {
            return new Vector2(0, 0);}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 300f;}
    };

    /**
     * Marker that drifts straight up at 32 for 300 ms and fades during its final third.
     */
    public ParticleProperties Sighted = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_sighted);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 8, 8);}
        public Vector2 getVelocity() {
            return new Vector2(0, 32);}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 300f;}
    };

    /**
     * Muzzle flashes live only 100 ms, the same span as the fade window, so they fade from the
     * first update: at dt 0.016 the timer is 84 and alpha 0.84.
     */
    public ParticleProperties MuzzleFlash = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_muzzle);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 10, 10);}
        public Vector2 getVelocity() {
            return new Vector2(0, 0);}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 100f;}
    };
    /**
     * Same hitbox, motion and lifetime as MuzzleFlash; only the texture differs.
     */
    public ParticleProperties MuzzleFlashLarge = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_muzzleLarge);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 10, 10);}
        public Vector2 getVelocity() {
            return new Vector2(0, 0);}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 100f;}
    };
    /**
     * Same hitbox, motion and lifetime as MuzzleFlash; only the texture differs.
     */
    public ParticleProperties MuzzleFlashSmall = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_muzzleSmall);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 10, 10);}
        public Vector2 getVelocity() {
            return new Vector2(0, 0);}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 100f;}
    };

    /**
     * Burst fragment whose speed is rolled separately per axis in -120..120, so a batch of fires
     * scatters in a square spread rather than a circle.
     */
    public ParticleProperties Explode = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_exp);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 3, 3);}
        public Vector2 getVelocity() {
            return new Vector2(MathUtils.random(-120f, 120f),
                               MathUtils.random(-120f, 120f));}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 400f;}
    };

    /**
     * Like Explode, but with half the speed range and a 6x6 hitbox, and the same 400 ms life.
     */
    public ParticleProperties Debris = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_debris);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 6, 6);}
        public Vector2 getVelocity() {
            return new Vector2(MathUtils.random(-60f, 60f),
                               MathUtils.random(-60f, 60f));}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 400f;}
    };

    /**
     * Rises at a random upward speed of 20 to 64 with no sideways drift, so several heal particles
     * fired together spread out vertically.
     */
    public ParticleProperties Heal = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_heal);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 8, 8);}
        public Vector2 getVelocity() {
            return new Vector2(0, MathUtils.random(20f, 64f));}
        public Vector2 getAcceleration() {
            return new Vector2(0, 0);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 400f;}
    };

    /**
     * Kicked up with -32..32 sideways and 20..64 upward, then pulled down by gravity; it lives
     * only 200 ms.
     */
    public ParticleProperties Dirt = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_dirt);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 3, 3);}
        public Vector2 getVelocity() {
            return new Vector2(MathUtils.random(-32f, 32f),
                               MathUtils.random(20f, 64f));}
        public Vector2 getAcceleration() {
            return new Vector2(0, -Globals.gv_gravity);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 200f;}
    };

    /**
     * Uses the dust texture like GenericParticle, but flies off in any direction at up to 40 per
     * axis and falls under gravity.
     */
    public ParticleProperties Spark = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_dust);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 3, 3);}
        public Vector2 getVelocity() {
            return new Vector2(MathUtils.random(-40f, 40f),
                               MathUtils.random(-40f, 40f));}
        public Vector2 getAcceleration() {
            return new Vector2(0, -Globals.gv_gravity);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 400f;}
    };

    /**
     * Ejected casing with a small sideways jitter, a fixed upward speed of 64 and a fall under
     * gravity. It spins 720 degrees per second, so over its 1000 ms life it makes two full turns.
     */
    public ParticleProperties BulletCasing = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_casing);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 2, 6);}
        public Vector2 getVelocity() {
            return new Vector2(MathUtils.random(-10f, 10f), 64f);}
        public Vector2 getAcceleration() {
            return new Vector2(0, -Globals.gv_gravity);}
        public float getRotation() {
            return 720f;}
        public float getTimer() {
            return 1000f;}
    };

    /**
     * Identical to BulletCasing apart from the shell texture.
     */
    public ParticleProperties ShotgunShell = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_shell);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 2, 6);}
        public Vector2 getVelocity() {
            return new Vector2(MathUtils.random(-10f, 10f), 64f);}
        public Vector2 getAcceleration() {
            return new Vector2(0, -Globals.gv_gravity);}
        public float getRotation() {
            return 720f;}
        public float getTimer() {
            return 1000f;}
    };

    /**
     * Starts at rest and only falls under gravity, fading over the last 100 of its 300 ms.
     */
    public ParticleProperties Blood = new ParticleProperties() {
        public Sprite getSkin() {
            return new Sprite(Assets.instance.particles.tx_blood);}
        public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 3, 3);}
        public Vector2 getVelocity() {
            return new Vector2(0, 0);}
        public Vector2 getAcceleration() {
            return new Vector2(0, -Globals.gv_gravity);}
        public float getRotation() {
            return 0f;}
        public float getTimer() {
            return 300f;}
    };
}
