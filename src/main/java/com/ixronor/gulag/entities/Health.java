/*
 * Hit points with timers in milliseconds: damage lowers hp (floored at 0) and starts a recovery
 * countdown, and once update sees that countdown run out after a hit, it starts invincibility for
 * invincibleSetting ms. heal adds hp capped at maxHp, and godMode makes damage do nothing. update
 * must be called each frame with dt in seconds to run the timers down.
 */
package com.ixronor.gulag.entities;

public class Health {

	public int maxHp;
	public int hp;
	public float recoveryTime;
	public float recoveryTimeMax;
	public float invincibleTime;
	public float invincibleSetting;
	public float bulletMultiplier;
	public float grenadeMultiplier;
	public float throwingKnifeMultiplier;
	/**
	 * Marks a hit whose follow-up invincibility has not yet been granted.
	 */
	boolean hurt;
	boolean bleed;
	public boolean godMode;
	float timer = 0f;
	
	/**
	 * Timers and multipliers stay 0 here until set is called.
	 */
	public Health ()
	{
		maxHp = 0;
		hp = 0;
		godMode = false;
	}
	
	public Health (int health, float recoveryTimeMax, float invincibleTimeMax)
	{
		this.maxHp = health;
		this.hp = health;
		this.recoveryTime = 0f;
		this.recoveryTimeMax = recoveryTimeMax;
		this.invincibleTime = 0f;
		this.invincibleSetting = invincibleTimeMax;
		this.bulletMultiplier = 1f;
		this.grenadeMultiplier = 1f;
		this.throwingKnifeMultiplier = 1f;
		this.godMode = false;
		this.hurt = false;
		
	}
	
	public void set (int health, float recoveryTimeMax, float invincibleTimeMax)
	{
		this.maxHp = health;
		this.hp = health;
		this.recoveryTime = 0f;
		this.recoveryTimeMax = recoveryTimeMax;
		this.invincibleTime = 0f;
		this.invincibleSetting = invincibleTimeMax;
		this.bulletMultiplier = 1f;
		this.grenadeMultiplier = 1f;
		this.throwingKnifeMultiplier = 1f;
		this.godMode = false;
		this.hurt = false;
	}
	
	public void setMax(int hp)
	{
		this.hp = hp;
		maxHp = hp;
	}
	
	public void invincibility(float time)
	{
		invincibleTime = time;
	}
	
	public void damage(int dmg)
	{
		if (!godMode)
		{
			hp -= dmg;
			recoveryTime = recoveryTimeMax;
			hurt = true;
			// A hit of 30 on 10 hp leaves 0 rather than -20.
			if (hp <= 0) hp = 0;
		}
	}
	
	public boolean invincible()
	{
		return invincibleTime > 0f;
	}
	
	public boolean hurt()
	{
		return recoveryTime > 0f;
	}
	
	public void heal(int cure)
	{
		hp+= cure;
		if (hp >= maxHp) hp = maxHp;
	}
	
	public void bleed(int time)
	{
		bleed = true;
		timer = time;
	}
	
	public void update(float dt)
	{
		// dt is in seconds while the timers are in milliseconds, so at dt 0.016 each timer drops
		// by 16.
		if (invincibleTime > 0f) invincibleTime -= 1000f * dt;
		// This check runs before recoveryTime is decremented, so invincibility starts on the
		// update after recovery reaches zero.
		if (hurt && recoveryTime <= 0f)
		{
			hurt = false;
			invincibleTime = invincibleSetting;
		}
		if (recoveryTime > 0f) recoveryTime -= 1000f * dt;
	}
	
	
	
	
}
