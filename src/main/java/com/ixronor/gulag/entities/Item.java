/*
 * Holds one inventory item: its stock, cooldown and the effect it runs when used. A count of -1
 * marks it infinite, so stock never runs out. update counts the timer down and re-enables use, and
 * useItem(Entity, float) then spends stock, restarts the cooldown and runs the effect.
 */
package com.ixronor.gulag.entities;

import com.ixronor.gulag.util.ItemType;

public class Item implements ItemEffect {
	public ItemType type;
	public String name;
	public int count;
	public float timer;
	public float coolDown;
	public boolean instant;
	public boolean plantable;
	public boolean canUse;
	public boolean isPrimary;
	public boolean infinite;
	private ItemEffect effect;

	/**
	 * Copies the template's settings with a new count; timer and canUse are not copied, so the
	 * copy starts at 0 and false until update runs.
	 */
	public Item(Item i, int count) {
		this.type = i.type;
		this.name = i.name;
		this.instant = i.instant;
		this.plantable = i.plantable;
		this.isPrimary = i.isPrimary;
		this.coolDown = i.coolDown;
		this.effect = i.effect;
		this.count = count;
		infinite = count == -1;
	}

	public Item(ItemType type, String name, int count, boolean instant, boolean primary,
			boolean plantable, float coolDown, ItemEffect effect) {
		this.type = type;
		this.name = name;
		this.count = count;
		this.instant = instant;
		this.plantable = plantable;
		infinite = this.count == -1;
		this.isPrimary = primary;
		this.coolDown = coolDown;
		this.effect = effect;
	}

	public void update(float dt) {
		if (timer > 0) {
			// cool down is in milliseconds
			timer -= 1000f * dt;
		}
		// An infinite item keeps count -1, which is not 0, so it still re-enables.
		if (timer <= 0 && count != 0) {
			canUse = true;
		}
	}

	public void useItem() {
		timer = coolDown;
		canUse = false;
		if (!infinite) {
			count--;
			if (count <= 0) {
				count = 0;
			}
		}
	}

	public boolean isThrowable() {
		switch (type) {
		case GRENADE:
		case MINE:
		case KNIFE:
			return true;
		default:
			return false;
		}
	}

	@Override
	public void useItem(Entity e, float angle) {
		// An instant item skips the cooldown check.
		if (canUse || instant) {
			useItem();
			effect.useItem(e, angle);
		}
	}
}
