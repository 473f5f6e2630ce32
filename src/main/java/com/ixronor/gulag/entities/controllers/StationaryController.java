/*
 * Drives an enemy actor that never walks. In PATROL, search flips its facing every flipMax
 * milliseconds, and a target seen on the faced side within VISIONDISTANCE switches it to ALERT. In
 * ALERT, chase runs the aim-and-fire cycle while sight holds. After PURSUITWAIT ms without a
 * sighting it returns to PATROL, and wall and node contacts do nothing.
 */
package com.ixronor.gulag.entities.controllers;

import com.badlogic.gdx.math.MathUtils;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.particles.ParticleTypes;

public class StationaryController extends Controller
{
	//State
	private enum AIState { PATROL, CAUTION, ALERT, WAIT }

    //Timers/Counters
	private float flipTimer = 0;
	private float flipMax;
	private static final float GUNWAIT = 1300;
	private static final float PURSUITWAIT = 1000;
	private static final float VISIONDISTANCE = 120;
	/**
	 * Starts at 650 ms, so the actor aims 350 ms after the first sighting and fires between 350
	 * and 400 ms.
	 */
	private float gunTimer = GUNWAIT/2f;
	private float pursuitTimer = 0;
	
	private AIState currentState = AIState.PATROL;
	
	public StationaryController(Actor character)
	{
		super(character);
		flipMax = 800;
		// Sets the flip interval to between 800 and 1100 ms, so actors created together turn at
		// different times.
		flipMax += MathUtils.random(3f)*100;
	}

	@Override
    public void tookDamage()
	{ 
		sightedTarget();
        currentState = AIState.ALERT;
        pursuitTimer = PURSUITWAIT;
    }

	@Override
	public void update(float delta)
	{
		if (owner.health.hp == 0) return;
        switch (currentState)
        {
            case PATROL:
            	search(delta);
    			// Aim is cleared on every patrol frame, so an aim left over from ALERT does not
    			// persist.
    			owner.inputAim.set(0, 0);	
            	if (!owner.sight.blocked && owner.sight.p1.dst(owner.sight.p2) < VISIONDISTANCE)
            	{
            		if ((owner.target.position.x < owner.position.x && !owner.facingRight)
            				|| (owner.target.position.x > owner.position.x && owner.facingRight))
            		{
            			sightedTarget();
                    	currentState = AIState.ALERT;
                        pursuitTimer = PURSUITWAIT;
                        ParticleManager.instance.emitParticle(owner.position.x, owner.position.y + owner.body.height/2, ParticleTypes.instance.Sighted);
                        SoundManager.instance.playSound(Assets.snd_pickup, .8f);
                        break;
            		}
            	}
                break;

            case ALERT:
            	// Pursuit is short: 1000 ms of lost or too-distant sight returns the actor to
            	// scanning.
            	if (!owner.sight.blocked && owner.sight.p1.dst(owner.sight.p2) < VISIONDISTANCE) 
            	{
                    pursuitTimer = PURSUITWAIT;
                    chase(delta);
            	}
                else if (pursuitTimer > 0)
                {
                	pursuitTimer -= 1000 * delta;
                }
                if (pursuitTimer <= 0)
                    currentState = AIState.PATROL;
                break;
        }
	}
	
    public void chase(float delta)
    {
		if (gunTimer > 0)
        {
            gunTimer -= 1000 * delta;
        }
    	
    	// Aims under 300 ms and fires between 250 and 300 ms. At zero it restarts at 1300 ms with
    	// aim cleared.
    	if (gunTimer < 300)
        {
            owner.inputAim.set(owner.target.position.cpy().sub(owner.position));
        }

    	if (gunTimer < 300 && gunTimer > 250)
        {
    		owner.usePrimary();
        }

    	if (gunTimer <= 0)
        {
    		gunTimer = GUNWAIT;
            owner.inputAim.set(0, 0);
        }
    }

    public void search(float delta)
    {
    	// Adds elapsed milliseconds. With a flipMax of 950, the facing flips on the first frame
    	// past 950 ms, and the count restarts at zero, dropping the excess.
    	flipTimer += 1000.0*delta;
    	if (flipTimer > flipMax)
    	{
    		owner.facingRight = !owner.facingRight;
    		flipTimer = 0;
    	}
    }
    
    @Override
	public void touchedWall()
    {
    }

    @Override
	public void touchedNode(Entity e)
    {
    }

    public void makeDecision()
    {
        if(MathUtils.randomBoolean()) owner.moveLeft();
        else owner.moveRight();
    }
    
}
