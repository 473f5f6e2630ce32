/*
 * Base for poolable game objects: each holds a center position, a collision rectangle and optional
 * sprite, health, physics, death trigger and item. update advances physics and recenters the body
 * on position, draw places the sprite from the body size, and reset clears physics motion and the
 * death trigger and moves the entity to -500,-500.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public abstract class Entity implements Pool.Poolable{
	
	public Vector2 position = new Vector2();
	public Rectangle body = new Rectangle();
	public Attribute attr = Attribute.GENERIC;
	public Sprite sprite;
	public Health health;
	public Physics phys;
	public Trigger onDeath;
	public Item item;
	public boolean isActive = true; 
	public int damage = 0;
	public float impact = 0f;
	
	public Attribute owner;
	
	public void trigger(){
		
	}
	
	public boolean isStatic()
	{
		// Only these seven kinds are static; every other attribute returns false.
		switch (attr)
		{
		case DOOR:
		case FLOOR:
		case HIDDENAREA:
		case LADDER:
		case PLATE:
		case WALL:
		case WEAKWALL: return true;
		default: return false;
		}
	}
	
	public Entity(){
		
	}
	
	public void update(float dt){
		if (phys != null) {
			phys.update(dt);
			// Recentering after physics keeps the collision box on the moved position; entities
			// without physics keep the body that init set.
			body.setCenter(position);
		}
	}
	
	public Health getHealth()
	{
		return health;
	}
	
	public void draw(SpriteBatch batch){
		if (sprite != null) {
			// The sprite's lower-left corner is placed half the body's size below and left of
			// position.
			sprite.setPosition(position.x - body.width / 2, position.y - body.height / 2);
			sprite.draw(batch);}
	}
	
	public void debugDraw(ShapeRenderer shape){
		shape.begin(ShapeRenderer.ShapeType.Line);
		shape.rect(body.x, body.y, body.width, body.height);
		shape.end();
	}
	
	public void collisionStart(Entity obj)
	{
		
	}
	
	@Override
	public void reset() {
		
		if (onDeath != null) { onDeath = null;}
		if (phys != null) {phys.acceleration.set(0f,0f); phys.velocity.set(0f,0f);}
		position.set(-500f, -500f);
	}
}
