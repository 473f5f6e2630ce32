/*
 * Represents a projectile that moves from init at a fixed launch speed, leaves an orange trail and
 * disappears when its lifetime runs out or it strikes solid terrain. init sets position, velocity
 * and lifetime and marks it active. update counts the lifetime down and turns the sprite toward
 * the direction of travel. collisionStart handles hits, and a PLATE bounces the bullet instead of
 * stopping it. reset returns the object to a neutral state so init can use it again.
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
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;

public class Bullet extends Entity 
{
    public float range;
    /**
     * Milliseconds since the last trail particle.
     */
    public float trailTime;
    public float rotation;
    public float time;
    public float speed;
    /**
     * Remaining lifetime in ms; the bullet deactivates once it is 0 or less.
     */
    public float timer;

    public Bullet()
    {
        this.sprite = new Sprite(Assets.instance.projectiles.tx_bullet);
        this.phys = new Physics(this);
        body = new Rectangle(0f, 0f, sprite.getWidth(), sprite.getHeight());
        attr = Attribute.BULLET;
        
        // Launch speed, used for velocity and, without vertical acceleration, as the cap on each
        // axis.
        speed = 300f;
    }
    
    /**
     * angle is in radians; range is the lifetime in ms, e.g. 500 keeps it alive half a second.
     */
    public void init(Attribute owner, float sx, float sy, float angle, float range)
    {
        this.owner = owner;
        this.isActive = true;
        this.position.set(sx, sy);
        // Splits speed along the angle, e.g. an angle of half pi gives velocity (0, 300).
        phys.velocity.x = MathUtils.cos(angle) * speed;
        phys.velocity.y = MathUtils.sin(angle) * speed;
        this.timer = range;

        // With vertical acceleration the bullet uses the global terminal velocity; otherwise both
        // axes are capped at its own speed of 300.
        if (phys.acceleration.y != 0f)
        {
            phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
        }
        else
        {
            phys.terminalVelocity.set(speed, speed);
        }
    }
    
    @Override
    public void collisionStart(Entity obj)
    {
        switch (obj.attr)
		{
		// Solid terrain stops the bullet by deactivating it, with a spark and a sound.
		case WALL:
		case WEAKWALL:
		case FLOOR:
		case GATE:
		    SoundManager.instance.playSound(Assets.snd_bounce, Globals.gv_sndVolume * 0.8f);
		    ParticleManager.instance.emitSpark(position.x, position.y);
		    this.isActive = false;
		    break;
		case PLATE:
		    ParticleManager.instance.emitSpark(position.x, position.y);
		    SoundManager.instance.playSound(Assets.snd_plate, Globals.gv_sndVolume * 0.8f);
		    // The resolve vector moves the bullet out of the plate, and its axis shows which face
		    // was struck: a vertical push flips vertical speed, and anything else flips horizontal
		    // speed.
		    phys.resolve = CMath.getResolve(body, obj.body);
		    position.sub(phys.resolve);
		    if (phys.resolve.y != 0f)
		        phys.velocity.y = phys.velocity.y * -1f;
		    else				
		        phys.velocity.x = phys.velocity.x * -1f;
		    // After a bounce the bullet no longer carries the attribute of whoever fired it.
		    owner = null;
		    break;
		default:
		    break;
		}
    }
    
    @Override
    public void update(float dt)
    {
        super.update(dt);
        
        // The timer stops decreasing at zero, so a range of zero or less passed to init
        // deactivates the bullet on its first update.
        if (timer > 0f)
            timer -= 1000f * dt;
        if (timer <= 0f)
            isActive = false;
        
        // Emits one orange particle each time more than 50 ms build up, so at most about 20 per
        // second.
        trailTime += 1000f * dt;
        if (trailTime > 50f)
        {
            trailTime = 0f;
            ParticleManager.instance.emitGenericParticle(position.x, position.y, Color.ORANGE);
        }
        
        // Vector2.angle returns degrees, which is what Sprite.setRotation expects.
        sprite.setRotation(phys.velocity.angle());
    }
    
    @Override
    public void reset()
    {
        // Clears owner, attribute, velocities and position so a reused bullet starts fresh;
        // isActive and timer are left for init to set.
        owner = null;
        attr = Attribute.BULLET;

        phys.velocity.set(0f, 0f);
        phys.terminalVelocity.set(0f, 0f);
        position.set(-500f, -500f);
    }
}
