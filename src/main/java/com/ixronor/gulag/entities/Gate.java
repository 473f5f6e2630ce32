/*
 * Gate tied to an entry in GameWorld.switches by id. Each update reads that flag: while it is true
 * the gate shows its first frame with a 16x17 body, and while it is false it shows the second
 * frame with a zero-size body. init picks the color row of the gate texture and must run before
 * update, since update indexes switches with id. It is tagged WALL, so isStatic returns true for
 * it.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.GameWorld;

public class Gate extends Entity {

	private TextureRegion[] door;
	private int id;
	
	public enum GateColor{
		NORMAL,
		RED,
		BLUE,
		YELLOW};

	public Gate()
	{
		door = new TextureRegion[2];
		door[0] = new TextureRegion(Assets.instance.interactive.txGate, 0, 0, 16, 16);
		door[1] = new TextureRegion(Assets.instance.interactive.txGate, 16, 0, 16, 16);
		sprite = new Sprite(door[0]);
		
		attr = Attribute.WALL;
	}
	
	public void init(float x, float y, int id, GateColor color)
	{
		this.id = id;
		position.set(x, y);
		
		// set the door texture based on color
		int y_offset = 0;
		// Each color is one 16-pixel row of the gate texture, with frames 0 and 1 side by side in
		// that row.
		switch (color)
		{
		case BLUE: y_offset = 32; break;
		case RED: y_offset = 16; break;
		case YELLOW: y_offset = 48; break;
		case NORMAL: y_offset = 0; break;					
		}
		// NORMAL keeps the regions built in the constructor.
		if (y_offset != 0)
		{
			door[0] = new TextureRegion(Assets.instance.interactive.txGate, 0, y_offset, 16, 16);
			door[1] = new TextureRegion(Assets.instance.interactive.txGate, 16, y_offset, 16, 16);
		}
		sprite.setRegion(door[0]);
		
		body.set(x - 8f, y - 8f, 16f, 17f);
		sprite.setPosition(body.x, body.y-1);		
	}
	
	public void update(float dt)
	{
		// set open/closed based on its switch
		sprite.setRegion(door[(GameWorld.switches[id]) ? 0 : 1]);
		if (GameWorld.switches[id])
		{
			body.set(position.x - 8f, position.y - 8f, 16f, 17f);
		}
		else body.set(position.x - 8f, position.y + 8f, 0f, 0f);
		sprite.setPosition(body.x, body.y);		
	}
	
	public void draw(SpriteBatch batch)
	{
		sprite.draw(batch);
	}
	
}
