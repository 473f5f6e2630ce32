/*
 * Models a physical box that falls under gravity, bounces off level surfaces and is knocked around
 * by bullets and shrapnel. init wraps the given atlas region in a sprite that pivots on its centre
 * and sets gravity and terminal velocity. update recentres the body on position, spins the sprite
 * while the box slides, and squares up its rotation once it slows. reset parks the box at (-500,
 * -500) with no speed.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;

public class Prop extends Entity 
{  
    public Prop ()
    {
        attr = Attribute.BOX;
    }
    
    public void init (float x, float y, TextureAtlas.AtlasRegion txOuya)
    {
        position.set(x, y);
        
        sprite = new Sprite(txOuya);
        
        phys = new Physics(this);
        phys.acceleration.set(0, -Globals.gv_gravity);
        
        // Only the body's size is set here; update moves its centre onto position every frame.
        body.set(0, 0, sprite.getWidth(), sprite.getHeight());
        
        phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
        
        sprite.setPosition(x - (sprite.getWidth() * 0.5f), y - (sprite.getHeight() * 0.5f));
        // Rotating about the centre keeps the spinning sprite over the body instead of swinging it
        // around a corner.
        sprite.setOrigin(sprite.getWidth() * 0.5f, sprite.getHeight() * 0.5f);
    }
    
    @Override
    public void collisionStart(Entity obj)
    {
    	switch (obj.attr) 
    	{
    		 case WALL: 
    		 case WEAKWALL:
    		 case PLATE:
    		 case FLOOR:
    		 {
    			 if (phys.velocity.x > 2.0f || phys.velocity.x < -2.0f)
    			 SoundManager.instance.playSound(Assets.snd_bounce, 0.5f);
    			
    			 phys.resolve = CMath.getResolve(body, obj.body);
    			 position.sub(phys.resolve);
				 // Reflects along the push-out axis, vertically when resolve.y is non-zero and
				 // horizontally otherwise, then slows the motion.
				 if (phys.resolve.y != 0) phys.velocity.y *= -1.0f;
				 else phys.velocity.x *= -1.0f;
				 phys.dampenMotion(2.0f);
    		 }
    		 break;
    		
    		 // Knocked by a projectile, which is consumed.
    		 case BULLET:
    		 case SHRAPNEL:
    		 {
    			 // The box takes the projectile's horizontal speed plus a fixed upward speed of
    			 // 64. The projectile is then deactivated so it hits nothing else.
    			 phys.velocity.x = obj.phys.velocity.x;
    			 phys.velocity.y = 64.0f;
    			 SoundManager.instance.playSound(Assets.snd_bounce, 0.5f);
    			 ParticleManager.instance.emitSpark(position.x, position.y);
    			 obj.isActive = false;
    			 break;
    		 }
    		 
    		 default: break;
    	}
    }
    
    @Override
    public void update (float dt)
    {
        super.update(dt);

        body.setCenter(position.x, position.y);
        
        // Spin while moving, snap to a right angle once settled.                
        if (phys.velocity.x > 2) sprite.rotate(-360.0f * 3.0f * dt);
        else if (phys.velocity.x < -2) sprite.rotate(360.0f * 3.0f * dt);
        else
        {
        	// Integer division truncates toward zero, so a rotation of 135.7 becomes 135 / 90 = 1,
        	// giving 90 degrees, and -135 becomes -90.
        	sprite.setRotation(((int)sprite.getRotation() / 90)*90);
        }
    }
    
    @Override
    public void draw (SpriteBatch batch)
    {
        sprite.setPosition(position.x - (sprite.getWidth() * 0.5f), 
                          position.y - (sprite.getHeight() * 0.5f));
        
        sprite.draw(batch);
    }
    
    @Override
	public void reset()
	{
		phys.velocity.set(0, 0);
		phys.terminalVelocity.set(0, 0);
		// Parks the box outside the level with no speed. terminalVelocity stays zero until init
		// sets it again.
		position.set(-500, -500);
	}
}
