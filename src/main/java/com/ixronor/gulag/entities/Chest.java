/*
 * Chest that holds an item and opens once, when a bullet hits it or trigger is called: it swaps to
 * its open frame, plays a sound and asks EntityManager to spawn the held item at its position.
 * init must run before use, and reset parks it at -500,-500 for pooling.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.EntityManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class Chest extends Entity {

	boolean open;
	TextureRegion[] chestState;
	
	public Chest()
	{
		chestState = new TextureRegion[2];
		attr = Attribute.CHEST;
		// The body is 16 wide by 4 tall, and init puts its lower-left at the sprite's lower-left,
		// so only the bottom strip of the 16x16 sprite collides.
		body = new Rectangle (0, 0, 16, 4);
		sprite = new Sprite(Assets.instance.pickups.tx_box);
		
		for (int i = 0; i < 2; i++)
		{
			// Frame 0 is closed and frame 1 is open, cut side by side from the sprite's region.
			chestState[i] = new TextureRegion(sprite, 16*i, 0, 16, 16);
		}
	}
	
	public void init(float x, float y, Item item)
	{
		attr = Attribute.CHEST;
		isActive = true;

		position.set (x, y);
		sprite.setBounds (position.x-8f, position.y-8f, 16, 16);
		body.setPosition(position.x - sprite.getWidth()/2, position.y - sprite.getHeight()/2);
		open = false;
		this.item = item;
	}	
	public void collisionStart (Entity obj)
	{
		switch (obj.attr)
		{
		case BULLET:
			// Only a closed chest consumes the bullet; on an open chest the bullet stays active
			// and trigger does nothing.
			if (!open) obj.isActive = false;
			trigger();
			break;	
		}
	}
	
	public void trigger()
	{
		if (!open)
		{
			// open is set before the item spawns, so later hits never spawn it again.
			open = true;
			SoundManager.instance.playSound(Assets.snd_open, .8f * Globals.gv_sndVolume);
			EntityManager.instance.createItem(position.x, position.y, item);
		}
	}	
	
	public void draw(SpriteBatch batch)
	{
			sprite.setRegion(chestState[open ? 1 : 0]);
			sprite.draw(batch);
	}	
	
	public void reset()
	{
		super.reset();
		
		position.set(-500f, -500f);
		sprite.setBounds(position.x - 8f, position.y - 8f, 16, 16);
		body.setPosition(position.x - sprite.getWidth()/2, position.y - sprite.getHeight()/2);
	}
	

}
