/*
 * Moves its entity by simple per-axis motion: acceleration times dt is added to velocity, each
 * axis is clamped to plus or minus its terminal velocity, and velocity times dt is added to the
 * entity's position. Only velocity, acceleration and terminalVelocity are created here.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Physics {
	public Vector2 inputMotion;
	public Vector2 resolve;
	public Vector2 velocity;
	public Vector2 acceleration;
	public Vector2 terminalVelocity;
	public Rectangle boundingBox;

	public Entity entity;

	public Physics(Entity e) {
		entity = e;
		acceleration = new Vector2();
		terminalVelocity = new Vector2();
		velocity = new Vector2();
	}

	protected void updateMotionX(float deltaTime) {
		velocity.x += acceleration.x * deltaTime;
		// With acceleration -500, dt 0.1 and cap 300, velocity 0 becomes -50 and stays within -300
		// to 300.
		velocity.x = MathUtils.clamp(velocity.x, -terminalVelocity.x, terminalVelocity.x);
	}

	protected void updateMotionY(float deltaTime) {
		velocity.y += acceleration.y * deltaTime;
		velocity.y = MathUtils.clamp(velocity.y, -terminalVelocity.y, terminalVelocity.y);
	}

	/**
	 * A modifier of 2 halves both velocity components.
	 */
	public void dampenMotion(float modifier) {
		velocity.x /= modifier;
		velocity.y /= modifier;
	}

	public void update(float deltaTime) {
		// Velocity is updated before position, so this step's acceleration already moves the
		// entity.
		updateMotionX(deltaTime);
		updateMotionY(deltaTime);
		entity.position.x += velocity.x * deltaTime;
		entity.position.y += velocity.y * deltaTime;
	}
}
