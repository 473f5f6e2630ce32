/*
 * Models a dropped item that falls, bounces off level geometry and can be collected once its
 * invincibility window ends. init builds a sprite for the item type, gives the pickup gravity and
 * a terminal velocity, and centres its collision body on the spawn point. collisionStart pushes
 * the pickup out of solid surfaces and reflects its velocity. update spins the sprite, derives
 * interactible from health.invincibleTime and keeps the body centred on position. reset parks the
 * pickup at (-500, -500) with zero velocity, so init must run again before the pickup is reused.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;

public class Pickup extends Entity
{
    /**
     * True only while health.invincibleTime is zero or less. update recomputes it every frame,
     * reset forces it false, and draw uses it to pick the sprite alpha.
     */
    public boolean interactible;
    
    public Pickup()
    {
        attr = Attribute.PICKUP;
        // Each pickup carries a Health so that update can read its invincibleTime, which decides
        // when the pickup becomes interactible.
        health = new Health(100, 0, 0);
    }
    
    /**
     * Must run before update or draw, because it creates the sprite and the Physics object that
     * both of them use.
     */
    public void init (float x, float y, Item item)
    {
        isActive = true;
        
        position.set(x, y);
        
        switch (item.type) 
        {
            case GRENADE: sprite = new Sprite(Assets.instance.pickups.tx_grenade); break;
            case KNIFE: sprite =  new Sprite(Assets.instance.pickups.tx_knife); break;
            case SHOTGUN: sprite = new Sprite(Assets.instance.pickups.tx_shotty); break;
            case MINE: sprite = new Sprite(Assets.instance.pickups.tx_mine); break;
            case AK: sprite = new Sprite(Assets.instance.pickups.tx_ak); break;
            case MEDKIT: sprite = new Sprite(Assets.instance.pickups.tx_medkit); break;
            case RIFLE: sprite = new Sprite(Assets.instance.pickups.tx_rifle); break;
            case INTEL: sprite = new Sprite(Assets.instance.pickups.tx_intel); break;
            case VODKA: sprite = new Sprite(Assets.instance.pickups.tx_vodka); break;

            // Items without their own pickup texture fall back to the knife.
            default: sprite =  new Sprite(Assets.instance.pickups.tx_knife); break;
        }
        
        phys = new Physics(this);
        phys.acceleration.set(0, -Globals.gv_gravity);
        phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
        
        // Centres the sprite on the spawn point: a 16-pixel-wide sprite at x = 100 gets its left
        // edge at 92.
        sprite.setPosition(x - (sprite.getWidth() * 0.5f), y - (sprite.getHeight() * 0.5f));
        body.set(0, 0, sprite.getWidth(), sprite.getHeight());
        body.setCenter(position);
        
        this.item = item;
    }
    
    @Override
    public void collisionStart(Entity obj)
    {
    	switch (obj.attr) 
    	{
    		 case WALL: 
    		 case WEAKWALL:
    		 case FLOOR:
    		 case GATE:
    		 {
    			// The bounce sound plays only when horizontal speed is above 2 in either
    			// direction, so a pickup settling onto the floor stays quiet.
    			if (phys.velocity.x > 2.0f || phys.velocity.x < -2.0f)
    			 SoundManager.instance.playSound(Assets.snd_bounce, 0.5f);
    			 
    			 phys.resolve = CMath.getResolve(body, obj.body);
    			 position.sub(phys.resolve);
				 // A non-zero vertical push-out means a floor or ceiling hit, so vertical speed is
				 // reflected. Otherwise the hit came from the side and horizontal speed flips.
				 if (phys.resolve.y != 0) phys.velocity.y *= -1.0f;
				 else phys.velocity.x *= -1.0f;
				 phys.dampenMotion(2.0f);
    		 }
    		 break;
    		
    		 default: break;
    	}
    }
    
	@Override
    public void update (float dt)
    {
        super.update(dt);
        health.update(dt);
        
        // Spin the pickup as it moves.                
        if (phys.velocity.x > 1) sprite.rotate(-360.0f * 3.0f * dt);
        // At 360 * 3 degrees per second the sprite makes three turns a second, which is 18 degrees
        // per frame at dt = 1/60. Speeds between -1 and 1 leave the rotation unchanged.
        if (phys.velocity.x < -1) sprite.rotate(360.0f * 3.0f * dt);
        
        if (health.invincibleTime > 0)
        	interactible = false;
        else
        	interactible = true;
        

        // Moves the collision box onto the position reached this frame, so the next collision
        // check uses the new location.
        body.setCenter(position.x, position.y);
    }
    
    @Override
    public void draw (SpriteBatch batch)
    {
    	// Draw half transparent while not interactible
        sprite.setColor(1, 1, 1, (interactible) ? 1.0f : 0.5f);
    	
        sprite.setPosition(position.x - (sprite.getWidth() * 0.5f), 
                          position.y - (sprite.getHeight() * 0.5f));
        
        sprite.draw(batch);
    }
    
    @Override
	public void reset()
	{
		super.reset();
		interactible = false;
		phys.velocity.set(0, 0);
		phys.terminalVelocity.set(0, 0);
		// Parks the pickup far outside the level. Because terminalVelocity is also zeroed, init
		// has to restore it before the pickup can fall again.
		position.set(-500, -500);
	}
}
