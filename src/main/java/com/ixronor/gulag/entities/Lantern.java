/*
 * Runs a hanging lantern that stays put until a bullet hits it, then falls and explodes when it
 * reaches a surface. init places it with zero terminal velocity, which pins its velocity to 0. The
 * first bullet turns on gravity, raises the speed caps and tilts the sprite. The next contact with
 * floor, plate, wall or wall gate calls trigger, which spawns eight shrapnel projectiles and
 * deactivates the lantern. update moves the sprite with the physics position and loops a
 * three-frame animation.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.ProjectileManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class Lantern extends Entity {

	private static final int SPRITE_HEIGHT = 12;
	private static final int SPRITE_WIDTH = 8;
	
	boolean fell;
	private float ticks;
	Animation aLantern;
	TextureRegion[] txLantern = new TextureRegion[3];
	
	public Lantern() {

		attr = Attribute.LANTERN;
		body = new Rectangle(0, 0, SPRITE_WIDTH, SPRITE_HEIGHT);

		sprite = new Sprite(Assets.instance.props.txLantern);
		
		phys = new Physics(this);
		
		// Cuts the texture into three 8-pixel-wide frames laid side by side.
		for (int i = 0; i < 3; i++) {
			txLantern[i] = new TextureRegion(sprite, i * SPRITE_WIDTH, 0, SPRITE_WIDTH, SPRITE_HEIGHT);
		}
		sprite.setRegion(txLantern[0]);
		aLantern = new Animation(0.2f, txLantern);
	}

	public void init(float x, float y) {
		attr = Attribute.LANTERN;
		isActive = true;
		phys.velocity.set(0, 0);
		phys.acceleration.set(0, 0);
		// Physics clamps velocity to plus or minus terminal velocity, so a zero cap keeps the
		// lantern still.
		phys.terminalVelocity.set(0, 0);
		this.position.set(x, y);
		// Integer halves (4 and 6) centre the sprite and body on x and y.
		sprite.setBounds(x - SPRITE_WIDTH/2, y - SPRITE_HEIGHT/2, SPRITE_WIDTH, SPRITE_HEIGHT);
		sprite.setOrigin(SPRITE_WIDTH/2, SPRITE_HEIGHT/2);
		body.setPosition(x - SPRITE_WIDTH/2, y - SPRITE_HEIGHT/2);
		fell = false;
		ticks = 0;
	}
	
	@Override
	public void collisionStart(Entity entity) {
		switch (entity.attr) {
		case FLOOR:
		case PLATE:
		case WALLGATE:
		case WALL:
			// Touching a surface before being shot does nothing, so a lantern mounted against a
			// wall stays intact.
			if (fell) {
				trigger();
			}
			break;
		case BULLET:
			if (!fell) {
				SoundManager.instance.playSound(Assets.snd_plate, 0.8f);
				phys.acceleration.set(Globals.gv_gravity_vector.x, Globals.gv_gravity_vector.y);
				phys.terminalVelocity.set(1000f, 10000f);
				sprite.setRotation(45);
				// The bullet is consumed, and fell stops any later bullet from resetting the fall.
				entity.isActive = false;
				fell = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void trigger() {
		SoundManager.instance.playSound(Assets.snd_nadeBlow, 0.8f);
		ParticleManager.instance.emitExplosion(position.x, position.y);
		// Eight shots at 45-degree steps cover a full circle; the null owner ties the shrapnel to
		// no entity.
		for (int i = 0; i < 8; i++) {
			ProjectileManager.instance.emitLanternShrapnel(null, position.x, position.y, 
					i*45f*MathUtils.degreesToRadians);
		}
		isActive = false;
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		ticks += dt;
		sprite.setBounds(position.x - SPRITE_WIDTH/2, position.y - SPRITE_HEIGHT/2, SPRITE_WIDTH, SPRITE_HEIGHT);
		sprite.setRegion(aLantern.getKeyFrame(ticks));
		// Three 0.2-second frames span 0.6 seconds, so the clock wraps there to loop.
		if (ticks > 0.6) {
			ticks = 0;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
	@Override
	public void reset() {
		super.reset();
		// Moves the lantern and sprite to -500, -500 and straightens the sprite.
		position.set(-500, -500);
		fell = false;
		sprite.setPosition(-500, -500);
		sprite.setRotation(0);
	}
}
