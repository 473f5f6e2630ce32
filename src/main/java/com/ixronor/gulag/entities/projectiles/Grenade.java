/*
 * Flies a thrown grenade that arcs under gravity, bounces off solid tiles and explodes into eight
 * shrapnel pieces once its 1500 ms fuse runs out. init must be called to arm it, because reset
 * leaves the fuse at 0. update counts the fuse down in milliseconds, drops a trail particle every
 * 100 ms and spins the sprite while it moves sideways. When the fuse expires, it deactivates.
 * collisionStart reflects it off walls and floors and sets a new velocity when a bullet or
 * shrapnel piece hits it.
 */
package com.ixronor.gulag.entities.projectiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.Physics;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.ProjectileManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.particles.ParticleTypes;
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;

public class Grenade extends Entity {
	public float speed;
	public float rotation;
	public float trailTime;
	public float time;
	public float timer;	

	public static final float FUSE_TIMER = 1500f;

	public Grenade() {
		super();
		sprite = new Sprite(Assets.instance.projectiles.tx_nade);
		sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
		phys = new Physics(this);
		body = new Rectangle(0, 0, sprite.getWidth(), sprite.getHeight());
		attr = Attribute.GRENADE;
		speed = 150f;
	}

	public void init(Attribute owner, float sx, float sy, float angle) {
		this.owner = owner;
		time = 0;
		isActive = true;
		position.set(sx, sy);
		// The angle is in radians; for example, an angle of 0 gives a velocity of (150, 0).
		phys.velocity.x = MathUtils.cos(angle) * speed;
		phys.velocity.y = MathUtils.sin(angle) * speed;
		phys.acceleration = Globals.gv_gravity_vector;
		phys.terminalVelocity.set(speed, speed);
		timer = FUSE_TIMER;
	}

	@Override
	public void collisionStart(Entity obj) {
		switch (obj.attr) {
			case WALL:
			case WEAKWALL:
			case PLATE:
			case FLOOR:
			case GATE:
				// The sound plays only when horizontal speed is above 2 either way, so a grenade
				// resting on a floor stays silent.
				if (phys.velocity.x > 2 || phys.velocity.x < -2) SoundManager.instance.playSound(Assets.snd_bounce, 0.5f);
				// The grenade is pushed back out by the vector CMath.getResolve returns, and the
				// axis of that push decides which velocity component flips.
				phys.resolve = CMath.getResolve(body, obj.body);
				position.sub(phys.resolve);
				// 'toggle' axis to reverse velocity
				if (phys.resolve.y != 0) phys.velocity.y *= -1;
				else phys.velocity.x *= -1;
				phys.dampenMotion(2f);
				// Clearing owner after the first bounce means the grenade no longer belongs to
				// whoever threw it.
				owner = null;
				break;
			case BULLET:
			case SHRAPNEL:
				// A hit sets the grenade's velocity to eight times the bullet's and deactivates
				// the bullet.
				phys.velocity.y = obj.phys.velocity.y * 8;
				phys.velocity.x = obj.phys.velocity.x * 8;
				obj.isActive = false;
				break;
		}
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		if (timer >= 0) {
			// dt is in seconds, so a frame of 0.016 takes 16 ms off the fuse and adds 16 ms to the
			// trail clock.
			timer -= 1000*dt;
			time += 1000*dt;
		}
		if (time >= 100f) {
			ParticleManager.instance.emitParticle(position.x, position.y, ParticleTypes.instance.GenericParticle);
			time = 0;
		}
		// Strictly below zero: a fuse that lands on 0 counts down once more.
		if (timer < 0) {
			// The collision body is moved to (-500, -500), the same spot where reset parks the
			// position.
			body.setPosition(-500, -500);
			SoundManager.instance.playSound(Assets.snd_nadeBlow, 0.8f);
			ParticleManager.instance.emitExplosion(position.x, position.y);
			// 360/8 = 45 degrees. The 8 pieces fly at 0, 45 ... 315 degrees (0 to about 5.50 rad).
			final int shrapnelArc = (360 / 8);
			for (int i=0; i<8; i++)
				ProjectileManager.instance.emitGrenadeShrapnel(null, position.x, position.y, i*shrapnelArc*MathUtils.degreesToRadians);
			isActive = false;
		}
		// rotate sprite
		if (phys.velocity.x > 1)
			sprite.rotate(-1080*dt);
		// Between -1 and 1 the sprite does not spin; 1080 degrees per second is three turns.
		if (phys.velocity.x < -1)
			sprite.rotate( 1080*dt);
	}
	
	@Override
	public void reset() {
		owner = null;
		timer = 0;
		attr = Attribute.GRENADE;
		phys.velocity.set(0, 0);
		phys.terminalVelocity.set(0, 0);
		position.set(-500, -500);
	}

}
