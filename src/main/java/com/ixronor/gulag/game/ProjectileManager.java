/*
 * Singleton factory for damaging entities. Each emit method takes a pooled Bullet, Shrapnel,
 * MeleeBox, Mine, Grenade or Knife and initialises it with the owner's Attribute, a position and
 * usually an angle and range. Most methods then set damage and impact, and every method adds the
 * result to gameWorld.gameEntities. Weapons of the same entity class differ only in the range,
 * damage and impact figures passed. init must supply the world first, or every emit throws when it
 * adds the entity.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.utils.Pools;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.projectiles.Bullet;
import com.ixronor.gulag.entities.projectiles.Grenade;
import com.ixronor.gulag.entities.projectiles.Knife;
import com.ixronor.gulag.entities.projectiles.MeleeBox;
import com.ixronor.gulag.entities.projectiles.Mine;
import com.ixronor.gulag.entities.projectiles.Shrapnel;

public class ProjectileManager {
  public static final ProjectileManager instance = new ProjectileManager();
  
  /**
   * Range handed to each projectile's init: rifle 1000, AK 700, pistol 500, shotgun 350, and
   * shrapnel from 200 down to 50 for the lantern.
   */
  private static final float PISTOL_RANGE = 500f;
  private static final float RIFLE_RANGE = 1000f;
  private static final float SHOTGUN_RANGE = 350f;
  private static final float AK_RANGE = 700f;
  private static final float GRENADE_RANGE = 200f;
  private static final float MINE_RANGE = 100f;
  private static final float LANTERN_RANGE = 50f;

  private GameWorld gameWorld;
  
  /**
   * Damage set on the entity after init; the lantern shrapnel method uses a literal 15 rather than
   * one of these.
   */
  private static final int PISTOL_DAMAGE = 6;
  private static final int RIFLE_DAMAGE = 12;
  private static final int SHOTGUN_DAMAGE = 5;
  private static final int AK_DAMAGE = 8;
  private static final int GRENADE_DAMAGE = 15;
  private static final int MINE_DAMAGE = 20;

  private static final int MELEE_DAMAGE = 10;
  private static final int THROWINGKNIFE_DAMAGE = 15;

  private ProjectileManager() {
  }
  
  public void init(GameWorld gameWorld) {
    this.gameWorld = gameWorld;
  }
  
  /**
   * Damage and impact are written after init, so they replace any values init leaves on the pooled
   * object.
   */
  public void emitRifleBullet(Attribute type, float x, float y, float angle) {
    Bullet temp = Pools.obtain(Bullet.class);
    temp.init(type, x, y, angle, RIFLE_RANGE);
    temp.damage = RIFLE_DAMAGE;
    temp.impact = 0.4f;
    gameWorld.gameEntities.add(temp);
  }
  
  public void emitPistolBullet(Attribute type, float x, float y, float angle) {
    Bullet temp = Pools.obtain(Bullet.class);
    temp.init(type, x, y, angle, PISTOL_RANGE);
    temp.damage = PISTOL_DAMAGE;
    temp.impact = 0.2f;
    gameWorld.gameEntities.add(temp);
  }
  
  public void emitAkBullet(Attribute type, float x, float y, float angle) {
    Bullet temp = Pools.obtain(Bullet.class);
    temp.init(type, x, y, angle, AK_RANGE);
    temp.damage = AK_DAMAGE;
    temp.impact = 0.4f;
    gameWorld.gameEntities.add(temp);
  }
  
  /**
   * Compared with the other bullets, the shotgun pellet has the shortest range (350) and lowest
   * damage (5), but the highest impact (0.6).
   */
  public void emitShotgunPellet(Attribute type, float x, float y, float angle) {
    Bullet temp = Pools.obtain(Bullet.class);
    temp.init(type, x, y, angle, SHOTGUN_RANGE);
    temp.damage = SHOTGUN_DAMAGE;
    temp.impact = 0.6f;
    gameWorld.gameEntities.add(temp);
  }

  /**
   * The three shrapnel methods share impact 0.6 and differ in range and damage: grenade 200/15,
   * mine 100/20, lantern 50/15.
   */
  public void emitGrenadeShrapnel(Attribute type, float x, float y, float angle) {
    Shrapnel temp = Pools.obtain(Shrapnel.class);
    temp.init(type, x, y, angle, GRENADE_RANGE);
    temp.damage = GRENADE_DAMAGE;
    temp.impact = 0.6f;
    gameWorld.gameEntities.add(temp);
  }

  public void emitMineShrapnel(Attribute type, float x, float y, float angle) {
    Shrapnel temp = Pools.obtain(Shrapnel.class);
    temp.init(type, x, y, angle, MINE_RANGE);
    temp.damage = MINE_DAMAGE;
    temp.impact = 0.6f;
    gameWorld.gameEntities.add(temp);
  }

  public void emitLanternShrapnel(Attribute type, float x, float y, float angle) {
    Shrapnel temp = Pools.obtain(Shrapnel.class);
    temp.init(type, x, y, angle, LANTERN_RANGE);
    temp.damage = 15;
    temp.impact = 0.6f;
    gameWorld.gameEntities.add(temp);
  }

  /**
   * Same range and damage as emitRifleBullet, but impact is never assigned here, so it stays as it
   * is after init.
   */
  public void emitEnemyRifleBullet(Attribute type, float x, float y, float angle) {
    Bullet temp = Pools.obtain(Bullet.class);
    temp.init(type, x, y, angle, RIFLE_RANGE);
    temp.damage = RIFLE_DAMAGE;
    gameWorld.gameEntities.add(temp);
  }
  
  /**
   * Same 40-unit box and damage 10 as emitMelee, but the impact is 1 instead of 0.2.
   */
  public void emitBossMelee(Attribute type, float x, float y, float angle) {
    MeleeBox temp = Pools.obtain(MeleeBox.class);
    temp.init(type, x, y, angle, 40f);
    temp.damage = MELEE_DAMAGE;
    temp.impact = 1f;
    gameWorld.gameEntities.add(temp);
  }
  
  public void emitMelee(Attribute type, float x, float y, float angle) {
    MeleeBox temp = Pools.obtain(MeleeBox.class);
    temp.init(type, x, y, angle, 40f);
    temp.damage = MELEE_DAMAGE;
    temp.impact = 0.2f;
    gameWorld.gameEntities.add(temp);
  }

  /**
   * Takes no angle and sets no damage or impact; the mine's state comes only from Mine.init.
   */
  public void emitMine(Attribute type, float x, float y) {
    Mine temp = Pools.obtain(Mine.class);
    temp.init(type, x, y);
    gameWorld.gameEntities.add(temp);
  }

  public void emitGrenade(Attribute type, float x, float y, float angle){
    Grenade temp = Pools.obtain(Grenade.class);
    temp.init(type, x, y, angle);
    gameWorld.gameEntities.add(temp);
  }

  /**
   * No range is passed to the knife's init; only damage 15 and impact 0.2 are set afterwards.
   */
  public void emitKnife(Attribute type, float x, float y, float angle){
    Knife temp = Pools.obtain(Knife.class);
    temp.init(type, x, y, angle);
    temp.damage = THROWINGKNIFE_DAMAGE;
    temp.impact = 0.2f;
    gameWorld.gameEntities.add(temp);
  }

}
