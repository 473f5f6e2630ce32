/*
 * Supplies the effect behind each kind of item as a shared ItemEffect object, reached through the
 * single instance because the constructor is private. Each effect plays a sound, then asks
 * ProjectileManager and ParticleManager to spawn projectiles, flashes or casings at the user's
 * position, aimed at the given radian angle. Some effects add a random spread, converted from
 * degrees, and the shotgun and rifle queue casing particles on TriggerManager instead of spawning
 * them at once.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.ProjectileManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.game.TriggerManager;

public class ItemEffects {
	public static final ItemEffects instance = new ItemEffects();
	/**
	 * Spread limits are in degrees, turned into radians when added to the angle, so an AK shot
	 * lands within plus or minus 4 degrees of the aim.
	 */
	private static final float AK_SPREAD = 4f;
	private static final float SHOTGUN_SPREAD = 8f;
	private static final int TOTAL_SHOTGUN_PELLETS = 5;

	public ItemEffect fireAkBullet = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_ak, 0.8f);

			// muzzle flash
			Vector2 temp = new Vector2(10, 0);
			temp.setAngleRad(angle);
			ParticleManager.instance.emitMuzzleFlash(e.position.x + temp.x, e.position.y + temp.y, temp.angle());

			// emit bullet
			ProjectileManager.instance.emitAkBullet(e.attr, e.position.x, e.position.y, angle
					+ (MathUtils.random(-AK_SPREAD, AK_SPREAD) * MathUtils.degreesToRadians));

			// eject casing
			ParticleManager.instance.emitCasing(e.position.x, e.position.y);
		}
	};

	public ItemEffect melee = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_melee, 0.8f);
			// Melee borrows the AK spread rather than a spread of its own.
			ProjectileManager.instance.emitMelee(e.attr, e.position.x, e.position.y, angle
					+ (MathUtils.random(-AK_SPREAD, AK_SPREAD) * MathUtils.degreesToRadians));
		}
	};

	public ItemEffect bossMelee = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_melee, 0.8f);
			ProjectileManager.instance.emitBossMelee(e.attr, e.position.x, e.position.y, angle
					+ (MathUtils.random(-AK_SPREAD, AK_SPREAD) * MathUtils.degreesToRadians));
		}
	};

	public ItemEffect fireShotgunBlast = new ItemEffect() {
		@Override
		public void useItem(final Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_shotgun, 0.8f);

			// muzzle flash
			Vector2 temp = new Vector2(10, 0);
			temp.setAngleRad(angle);
			ParticleManager.instance.emitMuzzleFlashLarge(e.position.x + temp.x, e.position.y + temp.y, temp.angle());

			// emit pellets
			for (int i = 0; i < TOTAL_SHOTGUN_PELLETS; i++) {
				ProjectileManager.instance.emitShotgunPellet(e.attr, e.position.x, e.position.y, angle
						+ (MathUtils.random(-SHOTGUN_SPREAD, SHOTGUN_SPREAD) * MathUtils.degreesToRadians));
			}

			// eject casing
			TriggerManager.instance.timedTriggers.add(new TimedTrigger(400f, new Trigger() {

				@Override
				public void fire() {
					ParticleManager.instance.emitShell(e.position.x, e.position.y);
					ParticleManager.instance.emitShell(e.position.x, e.position.y);
				}
			}));
		}
	};

	public ItemEffect firePistolBullet = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_pistol, 0.8f);

			// muzzle flash
			Vector2 temp = new Vector2(10, 0);
			temp.setAngleRad(angle);
			ParticleManager.instance.emitMuzzleFlashSmall(e.position.x + temp.x, e.position.y + temp.y, temp.angle());

			// emit bullet
			ProjectileManager.instance.emitPistolBullet(e.attr, e.position.x, e.position.y, angle);

			// eject casing
			ParticleManager.instance.emitCasing(e.position.x, e.position.y);
		}
	};

	public ItemEffect heal = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_heal, 0.8f);
			// Heals 50 where healLittle heals 15; both play the same sound and particles.
			e.health.heal(50);
			ParticleManager.instance.emitHeal(e.position.x, e.position.y);
		}
	};

	public ItemEffect healLittle = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_heal, 0.8f);
			e.health.heal(15);
			ParticleManager.instance.emitHeal(e.position.x, e.position.y);
		}
	};

	public ItemEffect fireRifleBullet = new ItemEffect() {
		@Override
		public void useItem(final Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_shot, 0.8f);

			// muzzle flash
			Vector2 temp = new Vector2(10, 0);
			temp.setAngleRad(angle);
			ParticleManager.instance.emitMuzzleFlash(e.position.x + temp.x, e.position.y + temp.y, temp.angle());

			// emit bullet
			ProjectileManager.instance.emitRifleBullet(e.attr, e.position.x, e.position.y, angle);

			// eject casing
			TriggerManager.instance.timedTriggers.add(new TimedTrigger(600f, new Trigger() {

				@Override
				public void fire() {
					ParticleManager.instance.emitCasing(e.position.x, e.position.y);
				}
			}));
		}
	};

	public ItemEffect throwGrenade = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_nadeThrow, 0.8f);
			ProjectileManager.instance.emitGrenade(e.attr, e.position.x, e.position.y, angle);
		}
	};
	
	public ItemEffect dropMine = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_nadeThrow, 0.8f);
			// A mine ignores the angle and spawns at the user's position.
			ProjectileManager.instance.emitMine(e.attr, e.position.x, e.position.y);
		}
	};
	
	public ItemEffect throwKnife = new ItemEffect() {
		@Override
		public void useItem(Entity e, float angle) {
			SoundManager.instance.playSound(Assets.snd_nadeThrow, 0.8f);
			ProjectileManager.instance.emitKnife(e.attr, e.position.x, e.position.y, angle);
		}
	};

	private ItemEffects() {
	}

}
