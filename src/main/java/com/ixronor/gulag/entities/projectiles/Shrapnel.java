/*
 * Runs a short-lived fragment that flies in a straight line at 300 units per second and leaves an
 * orange particle trail. Its sprite turns to face its motion. It dies when its lifetime runs out
 * or when it hits a wall, plate, floor or gate. init sets its direction and lifetime, and reset
 * parks it off-screen.
 */
package com.ixronor.gulag.entities.projectiles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.Physics;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class Shrapnel extends Entity
{
	public float speed;
	public float range;
	public float timer;
	public float time;
	public float rotation;
	public float trailTime;

	public Shrapnel()
	{
		sprite = new Sprite(Assets.instance.projectiles.tx_shrapnel);

		phys = new Physics(this);
	
		body = new Rectangle(0, 0, sprite.getWidth(), sprite.getHeight());
		
		attr = Attribute.SHRAPNEL;
		
		speed = 300f;
	}
	
	public void init(Attribute owner, float sx, float sy, float angle, float range)
	{
		this.owner = owner;
		
		isActive = true;
		
		position.set(sx, sy);
		// The angle is in radians: 0 gives a velocity of (300, 0) and pi/2 gives (0, 300).
		phys.velocity.x = MathUtils.cos(angle) * speed;
		phys.velocity.y = MathUtils.sin(angle) * speed;
		
		// The range argument becomes a lifetime in milliseconds, counted down in update; zero or
		// less ends the piece on its first update.
		timer = range;
		
		// With vertical acceleration the global terminal limits apply; otherwise each axis is
		// capped at speed, the 300 it was launched at.
		if (phys.acceleration.y != 0) phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
		else phys.terminalVelocity.set(speed, speed);
	}

	@Override public void collisionStart(Entity obj)
	{
		switch(obj.attr)
		{
		case WALL:
		case PLATE:
		case FLOOR:
		case GATE:
			SoundManager.instance.playSound(Assets.snd_bounce, 0.8f * Globals.gv_sndVolume);
			ParticleManager.instance.emitSpark(position.x, position.y);
			
			isActive = false;
			break;
		default:
			break;
		}
	}

	@Override public void update(float dt)
	{
		super.update(dt);
		
		if (timer > 0) timer -= 1000 * dt;
		
		if (timer <= 0) isActive = false;
		
		trailTime += 1000 * dt;
		
		// About one trail particle per 50 ms; resetting to zero drops the excess, so at dt = 0.016
		// a particle comes every fourth frame (64 ms).
		if (trailTime > 50)
		{
			trailTime = 0;
			ParticleManager.instance.emitGenericParticle(position.x, position.y, Color.ORANGE);
		}
		
		// Vector2.angle returns degrees, which is the unit setRotation takes.
		sprite.setRotation(phys.velocity.angle());
	}

	@Override public void reset()
	{
		owner = null;
		attr = Attribute.SHRAPNEL;
		phys.velocity.set(0, 0);
		phys.terminalVelocity.set(0, 0);
		position.set(-500, -500);
	}
}
