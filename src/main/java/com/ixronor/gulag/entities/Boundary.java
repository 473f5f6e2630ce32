/*
 * Pooled rectangle for walls and similar areas: init centers a body on the given point and adds
 * extras for some kinds, and reset parks it off-screen until it is reused.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixronor.gulag.game.Assets;

public class Boundary extends Entity {
	
	public Boundary()
	{
		attr = Attribute.WALL;
	}
	
	public void init(Attribute attribute, float x, float y, float width, float height)
	{
		attr = attribute;
		isActive = true;
		if (attr == Attribute.WALLGATE)
		{
			// A wall gate is stored as a plain wall with its bottom raised one unit, so x=0, y=0,
			// w=16, h=16 gives body (-8, -7, 16, 15).
			attr = Attribute.WALL;
			position.set(x, y);
			body.set(x - width/2f, y + 1f - height/2f, width, height - 1f);
		}
		else
		{
			position.set(x, y);
			body.set(x - width/2f, y - height/2f, width, height);
		}
		
		// hidden areas are covered by a fade sprite
		if (attr == Attribute.HIDDENAREA)
		{
			sprite = new Sprite(Assets.instance.menu.tx_fadeAlpha);
			sprite.setBounds(position.x, position.y, body.width, body.height);
		}
		
		if (attr == Attribute.SPIKES)
		{
			// Spikes deal 100 damage; reset sets it back to 0.
			damage = 100;
		}
	}
	
	public void reset()
	{
		super.reset();
		
		isActive = false;
		sprite = null;
		damage = 0;
		
		position.set(-500f, -500f);
		body.setPosition(-500f, -500f);
	}
}
