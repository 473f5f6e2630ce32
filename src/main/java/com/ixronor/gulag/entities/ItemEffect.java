/*
 * Action run for the using entity, given an aim angle in radians.
 */
package com.ixronor.gulag.entities;

public interface ItemEffect {
	void useItem(Entity e, float angle);
}
