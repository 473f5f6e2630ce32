/*
 * Runs a pooled mine that falls under gravity and settles on solid surfaces. It arms when a player
 * or guard whose kind is not its owner's touches it. Once armed, it explodes 300 ms later, or on
 * the next update if a bullet or shrapnel hits it, and throws out five pieces of shrapnel. init
 * must run before each use, and reset parks the mine at (-500, -500).
 */
package com.ixronor.gulag.entities.projectiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.Physics;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.ProjectileManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;

//LOGIC: has timer and swaps different frames depending on hot or not

public class Mine extends Entity
{
	/**
	 * Fuse length in milliseconds: update subtracts 1000 * dt, so at dt = 0.016 the mine blows
	 * about 19 frames after it arms.
	 */
	public static final float FUSE_TIMER = 300f;

	public Attribute owner;
	public float timer;
	public boolean hot;
	
	/**
	 * Two frames cut from one texture: index 0 is shown while unarmed and index 1 once hot.
	 */
	protected TextureRegion[] txMine = new TextureRegion[2];
	
	public Mine()
	{
		sprite = new Sprite(Assets.instance.projectiles.tx_mine);
		// The texture holds both frames side by side, so halving the width makes the sprite, and
		// the body built below, one frame wide.
		sprite.setSize(sprite.getWidth() / 2, sprite.getHeight());
		
		phys = new Physics(this);
		
		body = new Rectangle(0f, 0f, sprite.getWidth(), sprite.getHeight());
		
		for (int i = 0; i < 2; i ++)
		{
			// Frame i starts i frame-widths into the texture: with a 32-pixel frame, frame 0
			// starts at x 0 and frame 1 at x 32.
			txMine[i] = new TextureRegion(sprite, (int)(i * sprite.getWidth()), 0, (int)sprite.getWidth(), (int)sprite.getHeight());
		}
		
		attr = Attribute.MINE;
	}
	
	public void init(Attribute owner, float sx, float sy)
	{
		this.owner = owner;
		
		isActive = true;
		hot = false;
		
		position.set(sx, sy);
		phys.velocity.set(0, 0);
		phys.acceleration.set(Globals.gv_gravity_vector.x, Globals.gv_gravity_vector.y);
        phys.terminalVelocity.set(100, 100);

		timer = FUSE_TIMER;
	}
	
	@Override public void collisionStart(Entity obj)
	{
		switch(obj.attr)
		{
		case PLAYER:
		case GUARD:
			if (!hot)
			{
				// The owner's own kind never arms it, so a mine whose owner is PLAYER is armed
				// only by a guard. Once hot, later contacts do nothing.
				if (owner == obj.attr) return;
			
				hot = true;
				SoundManager.instance.playSound(Assets.snd_open, 0.8f);
			}
			break;
		case WALL:
		case WEAKWALL:
		case PLATE:
		case FLOOR:
			// Pushes the mine out of the overlap by the resolve vector so it rests on the surface
			// instead of sinking in.
			phys.resolve = CMath.getResolve(body, obj.body);
			position.sub(phys.resolve);
			break;
		case BULLET:
		case SHRAPNEL:
			// A negative timer makes the next update detonate the mine even if it was never armed.
			timer = -1;
			break;
		default:
			break;
		}
	}
	
	@Override public void update(float dt)
	{
		super.update(dt);
		
		// The fuse counts down only while hot and stops once it drops below zero.
		if (timer >= 0 && hot) timer -= 1000 * dt;
		
		if (hot) sprite.setRegion(txMine[1]);
		else sprite.setRegion(txMine[0]);
		
		//fuse ran out or mine was shot: explode and scatter shrapnel
		if (timer < 0)
		{
			body.setPosition(-500, -500);
			
			SoundManager.instance.playSound(Assets.snd_nadeBlow, 0.8f);
			ParticleManager.instance.emitExplosion(position.x, position.y);
			
			for (int i = 0; i < 5; i ++)
			{
				// Five pieces at 0, 45, 90, 135 and 180 degrees, converted to radians, each with
				// no owner.
				ProjectileManager.instance.emitMineShrapnel(null, position.x, position.y, (i * 45f) * MathUtils.degreesToRadians);
			}
			
			isActive = false;
		}
	}
	
	@Override public void reset()
	{
		owner = null;
		timer = 0;
		attr = Attribute.MINE;
		hot = false;
		phys.velocity.set(0, 0);
		// Zeroes the timer and terminal velocity, so init must run again to restore the fuse and
		// the fall.
		phys.terminalVelocity.set(0, 0);
		position.set(-500, -500);
	}
}
