/*
 * Singleton that spawns visual particles into the game world. Each emit method takes a Particle
 * from libGDX's per-class pool, fires it at a point with a ParticleTypes preset, may adjust its
 * rotation or colour, and appends it to gameWorld.particles. The burst methods call emitParticle
 * several times with random offsets around the point. init must supply the world before any emit
 * call.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pools;
import com.ixronor.gulag.particles.Particle;
import com.ixronor.gulag.particles.ParticleProperties;
import com.ixronor.gulag.particles.ParticleTypes;

public class ParticleManager {
  /**
   * The private constructor keeps this the only instance.
   */
  public static final ParticleManager instance = new ParticleManager();

  public enum ParticleEffect {
    SPARK,
    EXPLOSION,
    CASING
  }

  private GameWorld gameWorld;

  private ParticleManager() {
  }

  /**
   * Until this runs gameWorld is null, and every emit method would throw a NullPointerException
   * when it adds to the list.
   */
  public void init(GameWorld gameWorld) {
    this.gameWorld = gameWorld;
  }

  /**
   * Shared step for the burst methods: fire runs before add, so the particle is set up by the time
   * the world holds it.
   */
  public void emitParticle(float x, float y, ParticleProperties type) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, type);
    gameWorld.particles.add(temp);
  }

  public void emitMuzzleFlash(float x, float y, float angle) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, ParticleTypes.instance.MuzzleFlash);
    // Assigned after fire, so the weapon angle replaces whatever fire left in staticRotation.
    temp.staticRotation = angle;
    gameWorld.particles.add(temp);
  }

  public void emitMuzzleFlashLarge(float x, float y, float angle) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, ParticleTypes.instance.MuzzleFlashLarge);
    temp.staticRotation = angle;
    gameWorld.particles.add(temp);
  }

  public void emitMuzzleFlashSmall(float x, float y, float angle) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, ParticleTypes.instance.MuzzleFlashSmall);
    temp.staticRotation = angle;
    gameWorld.particles.add(temp);
  }

  public void emitDirt(float x, float y) {
    // Three particles jittered only horizontally: x=100 gives positions in 97..103, while y stays
    // exact.
    for (int i = 0; i < 3; i++) {
      emitParticle(MathUtils.random(-3f, 3f) + x, y, ParticleTypes.instance.Dirt);
    }
  }

  public void emitHeal(float x, float y) {
    for (int i = 0; i < 4; i++) {
      emitParticle(MathUtils.random(-6f, 6f) + x, MathUtils.random(-6f, 6f) + y, ParticleTypes.instance.Heal);
    }
  }

  public void emitSpark(float x, float y) {
    for (int i = 0; i < 2; i++) {
      emitParticle(MathUtils.random(-3f, 3f) + x, MathUtils.random(-3f, 3f) + y, ParticleTypes.instance.Spark);
    }
  }

  public void emitDebris(float x, float y) {
    // Six particles in a 20-unit square: (50, 50) gives x and y each in 40..60.
    for (int i = 0; i < 6; i++) {
      emitParticle(MathUtils.random(-10f, 10f) + x, MathUtils.random(-10f, 10f) + y, ParticleTypes.instance.Debris);
    }
  }

  public void emitExplosion(float x, float y) {
    for (int i = 0; i < 10; i++) {
      emitParticle(MathUtils.random(-10f, 10f) + x, MathUtils.random(-10f, 10f) + y, ParticleTypes.instance.Explode);
    }
  }

  public void emitGenericParticle(float x, float y, Color c) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, ParticleTypes.instance.GenericParticle);
    // The colour is set after fire, so it overrides the tint the generic preset would give.
    temp.skin.setColor(c);
    gameWorld.particles.add(temp);
  }

  public void emitShell(float x, float y) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, ParticleTypes.instance.ShotgunShell);
    gameWorld.particles.add(temp);
  }

  public void emitCasing(float x, float y) {
    Particle temp = Pools.obtain(Particle.class);
    temp.fire(x, y, ParticleTypes.instance.BulletCasing);
    gameWorld.particles.add(temp);
  }

  public void emitBloodDrop(float x, float y) {
    // One drop within ±3 of the point; emitBloodSplash below makes six in a wider ±6 spread.
    emitParticle(MathUtils.random(-3f, 3f) + x, MathUtils.random(-3f, 3f) + y, ParticleTypes.instance.Blood);
  }

  public void emitBloodSplash(float x, float y) {
    for (int i = 0; i < 6; i++) {
      emitParticle(MathUtils.random(-6f, 6f) + x, MathUtils.random(-6f, 6f) + y, ParticleTypes.instance.Blood);
    }
  }
}
