/*
 * Flies a thrown knife under half gravity. It spins while airborne and sticks into the first solid
 * tile it meets. A bullet stops it in mid-air and destroys the bullet instead. Either hit sets
 * damage to 0 and starts a 1000 ms timer, after which update deactivates it. Collisions only act
 * while damage is non-zero, so a spent knife ignores later contacts.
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
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;

public class Knife extends Entity {
	public float speed;
	public float rotation;
	public float trailTime;
	public float time;
	public float timer;	

	public Knife() {
		super();
		sprite = new Sprite(Assets.instance.projectiles.tx_knife);
		sprite.setOrigin(3, 1);
		phys = new Physics(this);
		body = new Rectangle(0, 0, sprite.getWidth(), sprite.getHeight());
		attr = Attribute.KNIFE;
		speed = 180f;
	}

	public void init(Attribute owner, float sx, float sy, float angle) {
		this.owner = owner;
		isActive = true;
		position.set(sx, sy);
		// Only the vertical part of gravity is halved, so the knife arcs more flatly than a
		// grenade.
		phys.acceleration.set(Globals.gv_gravity_vector.x, Globals.gv_gravity_vector.y/2);
		phys.velocity.x = MathUtils.cos(angle) * speed;
		phys.velocity.y = MathUtils.sin(angle) * speed;
		phys.terminalVelocity.set(speed, speed);
	}	

	@Override
	public void collisionStart(Entity obj) {
		switch (obj.attr) {
			case BULLET:
				// A knife that has already hit something lets bullets pass untouched.
				if (damage == 0) break;				
				ParticleManager.instance.emitSpark(position.x, position.y);
				SoundManager.instance.playSound(Assets.snd_plate, 0.8f);
				phys.velocity.set(0, 0);
				timer = 1000f;
				damage = 0;
				obj.isActive = false;
				break;
			case WALL:
			case WEAKWALL:
			case PLATE:
			case FLOOR:
			case GATE:
				if (damage == 0) break;				
				ParticleManager.instance.emitSpark(position.x, position.y);
				SoundManager.instance.playSound(Assets.snd_bounce, 0.8f);
				phys.resolve = CMath.getResolve(body, obj.body);
				phys.velocity.set(0, 0);
				position.sub(phys.resolve);
				// Zeroing acceleration pins the knife in place and also stops the spin in update.
				phys.acceleration.set(0, 0);
				// The sprite is turned to match the side it struck; for example, a push with
				// positive y sets it to 90 degrees.
				if (phys.resolve.y > 0) sprite.setRotation(90);
				else if (phys.resolve.y < 0) sprite.setRotation(270);
				else if (phys.resolve.x < 0) sprite.setRotation(180);
				else if (phys.resolve.x > 0) sprite.setRotation(0);
				timer = 1000f;
				damage = 0;
				owner = null;
				break;
		}		
	}		
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// A flying knife keeps timer at 0 from reset or the field default, so it is not removed
		// until a hit starts the countdown.
		if (timer > 0) timer -= 1000*dt;
		// The check is strictly below zero.
		if (timer < 0) isActive = false;
		// rotate sprite
		if (phys.acceleration.y != 0f) {
			// Spinning continues while vertical acceleration is non-zero, which includes a knife
			// stopped by a bullet, since that path keeps gravity.
			if (phys.velocity.x > 1)
				sprite.rotate(-1080*dt);
			else
				sprite.rotate( 1080*dt);
		}
	}
	
	@Override
	public void reset() {
		owner = null;
		timer = 0;
		attr = Attribute.KNIFE;
		phys.velocity.set(0, 0);
		phys.terminalVelocity.set(0, 0);
		position.set(-500, -500);
	}
	
}
