/*
 * Marks a fixed point where units can enter the level; it has no collision response of its own.
 * Once callBackup is set, update accumulates time and spawns a guard through EntityManager each
 * time the timer passes spawnLimit, as long as Globals.gv_totalBackupUnits remains. onNotify
 * spawns a player, guard or gunner on request, also only while callBackup is true. init clears the
 * flag and the timer, so a reused beacon stays idle until callBackup is set again.
 */
package com.ixronor.gulag.entities;

import com.ixronor.gulag.game.EntityManager;
import com.ixronor.gulag.game.SpawnEvent;
import com.ixronor.gulag.util.Globals;

public class SpawnBeacon extends Entity
{
    // ====================================================================
    // VARIABLES
    // ====================================================================
    
    public boolean callBackup;
    /**
     * Reset to 0 by init and after each backup spawn, and advanced only while callBackup is true.
     */
    public float spawnTimer = 0;
    public float spawnLimit = 5000;
    
    // ====================================================================
    // CORE
    // ====================================================================
    
    public void init (float x, float y)
    {
    	attr = Attribute.CHEST;
        isActive = true;
        callBackup = false;
        spawnTimer = 0;
        position.set(x, y);
        // Places the body's corner 8 units below and to the left of the beacon position.
        body.setPosition(x-8, y-8);
    }
    
    // ====================================================================
    // Physics & Collision
    // ====================================================================

    @Override
    public void collisionStart(Entity obj)
    {
        // NO COLLISIONS
    }
    
    // ====================================================================
    // UPDATE
    // ====================================================================
    
    @Override
    public void update (float dt)
    {
    	
    	if (callBackup)
    	{
    		// dt is scaled by 1000, so with dt in seconds a spawnLimit of 5000 means one backup
    		// guard every five seconds.
    		spawnTimer += dt * 1000.0;
    		// Call in a backup guard.
    		if (spawnTimer > spawnLimit)
    		{
    			// With the pool empty the timer is not reset. It stays above the limit, so a guard
    			// appears on the first update after the pool is refilled.
    			if (Globals.gv_totalBackupUnits > 0)
    			{
    				EntityManager.instance.addGuard(position.x, position.y, false, false);
    				// Every beacon draws from this same static counter, so the backup pool is
    				// shared across the level.
    				Globals.gv_totalBackupUnits--;
    				spawnTimer = 0;
    			}
    		}
    	}
	}
    
    // ====================================================================
    // SPAWN EVENT RESPONDER
    // =================================================================
    
    public void onNotify (SpawnEvent e)
	{
    	// Events are ignored unless callBackup is set, and any event not listed falls to default
    	// and does nothing.
    	if (callBackup)
    	{
    		switch (e)
    		{
    			case SPAWN_PLAYER:
    				EntityManager.instance.addPlayer(position.x, position.y, false);
    			break;
    			case SPAWN_GUARD:
    				EntityManager.instance.addGuard(position.x, position.y, false, false);
    			break;
    			case SPAWN_GUNNER:
    				EntityManager.instance.addGunner(position.x, position.y, false, false);
    			default:
    			break;
    		}
    	}
	}
    
	@Override
    public void reset()
    {
		super.reset();
        position.set(-500, -500);
        // Centres the body on the parked position using the body's own size, rather than the fixed
        // 8-unit offset that init uses.
        body.setPosition(position.x - (body.getWidth() * 0.5f), position.y - (body.getHeight() * 0.5f));
    }
}
