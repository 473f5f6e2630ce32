/*
 * Drives an aggressive enemy actor through a PATROL, ALERT and WAIT cycle that update steps once
 * per frame, with timers in milliseconds. Once alerted, any unblocked sight line keeps it pursuing
 * and shooting, whatever the distance. It skips all AI on frames where it is hurt. Its gun fires
 * only in a 50 ms window per cycle, and chase stops it when the target is roughly level with it
 * vertically.
 */
package com.ixronor.gulag.entities.controllers;

import com.badlogic.gdx.math.MathUtils;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.particles.ParticleTypes;
import com.ixronor.gulag.util.CMath;

public class OffenseController extends Controller
{    		
	//State
	private enum AIState { PATROL, CAUTION, ALERT, WAIT }
	private float patrolSpeed = 32;
	private float alertSpeed = 64;

    //Timers/Counters
	private static final float GUNWAIT = 2000;
	private static final float PATROLWAIT = 1000;
	private static final float PURSUITWAIT = 10000;
	private static final float VISIONDISTANCE = 120;
	/**
	 * Starts at a third of GUNWAIT, about 667 ms, so the first aim and shot come about 367 ms
	 * after the first sighting.
	 */
	private float gunTimer = GUNWAIT/3f;
	private float pursuitTimer = 0;
	private float waitTimer = 0;
	
	private AIState currentState = AIState.PATROL;
	
	public OffenseController(Actor character)
	{
		super(character);
        // Starts the actor walking in the direction it already faces.
        if (character.facingRight) character.moveRight();
        else character.moveLeft();
	}

	@Override
    public void tookDamage()
	{ 
		// Treats damage as a sighting, so a target it has not seen still starts a pursuit.
		sightedTarget();
        currentState = AIState.ALERT;
        pursuitTimer = PURSUITWAIT;
    }

	@Override
	public void update(float delta)
	{
		// A dead or hurt actor skips its AI for the frame, so no state changes, movement or shots
		// happen while it is hurt.
		if (owner.health.hp == 0 ||  owner.health.hurt()) return;
        switch (currentState)
        {
            case PATROL:
            	owner.runSpeed = patrolSpeed;
            	// Sighting needs an unblocked segment shorter than VISIONDISTANCE and a target on
            	// the side the actor faces.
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
            		}
            	}
                break;

            case ALERT:
            	owner.runSpeed = alertSpeed;
            	chase(delta);   	
            	// Only blockage is checked here, with no VISIONDISTANCE limit, so an alerted actor
            	// keeps pursuing and firing at any range while its sight is clear.
            	if (!owner.sight.blocked) 
	            	{
	                    pursuitTimer = PURSUITWAIT;
	                    readyWeapon(delta);
            		}
                else if (pursuitTimer > 0)
	                {
	                	pursuitTimer -= 1000 * delta;
	        			owner.inputAim.set(0, 0);	
	                }
                // When pursuit runs out it returns to PATROL, heading in a random direction.
                if (pursuitTimer <= 0)
	                {
	                    currentState = AIState.PATROL;
	                    makeDecision();
	                }
                break;
            case WAIT:
            	// Waits out PATROLWAIT, then turns around and patrols again.
            	if (waitTimer > 0)
            	{
            		waitTimer -= 1000 * delta;
            	}
            	else
            	{
                    if (owner.facingRight) owner.moveLeft();
                    else owner.moveRight();
    	        	currentState = AIState.PATROL;               		
            	}
            	break;
        }
        
        if (owner.health.hurt())
        {
        	currentState = AIState.ALERT;
            pursuitTimer = PURSUITWAIT;
            gunTimer = GUNWAIT;
        }
	}
	
	public void readyWeapon(float delta)
    {
		if (gunTimer > 0)
        {
            gunTimer -= 1000 * delta;
        }
    	
    	// Aims under 300 ms but fires only between 250 and 300 ms. At about 16.7 ms per frame,
    	// usePrimary is called on roughly three frames per 2000 ms cycle.
    	if (gunTimer < 300)
        {
            owner.inputAim.set(owner.target.position.cpy().sub(owner.position));
        }

    	if (gunTimer < 300 && gunTimer > 250)
        {
    		owner.usePrimary();
        }

    	// Restarts the cycle and clears aim so the actor does not keep pointing at the target
    	// between shots.
    	if (gunTimer <= 0)
        {
    		gunTimer = GUNWAIT;
            owner.inputAim.set(0, 0);
        }
	}
	
	public void continueMoving()
    {
        if (owner.facingRight) owner.moveRight();
        else owner.moveLeft();
    }

	//TODO: Let npc "remember" the last ledge he fell off, and when he sees the target, if the target is
	//		near said remembered ledge, climb down or jump off. There's some logic here but it needs some work.
	//TODO: Clean up this logic
    public void chase(float delta)
    {
    	// Beyond 64 units horizontally it moves toward the target. Closer than that, it stops if
    	// the target is within 16 units vertically and keeps its heading if not.
    	if (owner.target.position.x < owner.position.x - 64)
        {
            owner.moveLeft();
        }   
        else if (owner.target.position.x > owner.position.x + 64)
        {
            owner.moveRight();
        }
        else if (owner.target.position.y < owner.position.y + 16 && owner.target.position.y > owner.position.y - 16)
        {
            owner.stop();
        }
        else
        {
            continueMoving();
        }
        
        // On a ladder it climbs toward a target more than 16 units above or below it. It jumps
        // only while climbing, with the target within 2 units of its height.
        if (owner.interactible != null && owner.interactible.attr == Attribute.LADDER)
        {
            if (owner.target.position.y > owner.position.y + 16) owner.climbUp();
            else if (owner.target.position.y < owner.position.y - 16) owner.climbDown();
            else if (owner.target.position.y < owner.position.y + 2 && owner.target.position.y > owner.position.y - 2
                     && owner.state == Actor.State.CLIMBING) 
            	owner.jump();
        }
    }
	
    public void search()
    {
    }
    
    @Override
	public void touchedWall()
    {
    	// While alerted a wall reverses direction. Otherwise the actor waits PATROLWAIT before
    	// turning.
    	if (currentState == AIState.ALERT)
    	{
            if (owner.facingRight) owner.moveLeft();
            else owner.moveRight();
    	}
        else
        {
        	waitTimer = PATROLWAIT;
        	currentState = AIState.WAIT;
        }
    }

    @Override
	public void touchedNode(Entity other)
    {
    	// Only a living, unhurt actor in PATROL stops at a node. It is moved back by the
    	// CMath.getResolve vector and then waits.
    	if (currentState != AIState.PATROL || owner.health.hurt() || owner.health.hp == 0) return;
        owner.stop();
        owner.phys.velocity.x = 0;
        owner.phys.resolve = CMath.getResolve(owner.body, other.body);
        owner.position.sub(owner.phys.resolve);
        waitTimer = PATROLWAIT;
        currentState = AIState.WAIT;        
    }

    public void makeDecision()
    {
        if (MathUtils.randomBoolean()) owner.moveLeft();
        else owner.moveRight();
    }
    
}
