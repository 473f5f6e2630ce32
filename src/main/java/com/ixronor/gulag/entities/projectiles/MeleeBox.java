/*
 * Moves a short-lived 4 by 4 hit box that carries the BULLET attribute and has no sprite. It
 * travels at 300 and disappears when its range runs out or it touches a solid tile. init sets
 * owner, position, velocity and lifetime, and update counts that lifetime down in milliseconds.
 */
package com.ixronor.gulag.entities.projectiles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.Physics;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class MeleeBox extends Entity {
	public float speed;
	public float rotation;
	public float trailTime;
	public float time;
	public float timer;	
	public float range;
	private final float BOX_SIZE = 4;

	public MeleeBox() {
		super();
		// phys needs to be set here, before init
		phys = new Physics(this);
		body = new Rectangle(0, 0, 4, 4);
		attr = Attribute.BULLET;
		speed = 300f;
	}

	public void init(Attribute owner, float sx, float sy, float angle, float range) {
		this.owner = owner;
		isActive = true;
		position.set(sx, sy);
		phys.velocity.x = MathUtils.cos(angle) * speed;
		phys.velocity.y = MathUtils.sin(angle) * speed;		
		// range is used as a lifetime in milliseconds; for example, a range of 50 at speed 300
		// covers about 15 pixels (300 × 0.05).
		timer = range;
		// With vertical acceleration the global terminal limits apply; otherwise the velocity is
		// capped at speed on both axes.
		if (phys.acceleration.y != 0)
			phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
		else
			phys.terminalVelocity.set(speed, speed);
	}
	
	@Override
	public void collisionStart(Entity obj) {
		switch (obj.attr) {
			case WEAKWALL:
			case WALL:
			case GATE:
			case FLOOR:
			case PLATE:
				ParticleManager.instance.emitSpark(position.x, position.y);
				// Unlike the other projectiles, the volume is scaled by the global sound volume.
				SoundManager.instance.playSound(Assets.snd_plate, 0.8f * Globals.gv_sndVolume);
				isActive = false;
				break;
		}
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		if (timer > 0) timer -= 1000*dt;
		// Because the check is <= 0, a range of 0 or less removes the box on its first update.
		if (timer <= 0) isActive = false;
	}
	
	@Override
	public void reset() {
		owner = null;
		attr = Attribute.BULLET;
		phys.velocity.set(0, 0);
		phys.terminalVelocity.set(0, 0);
		position.set(-500, -500);
	}

}
