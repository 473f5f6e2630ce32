/*
 * Drives a patrolling enemy actor as a small state machine that update advances once per frame. In
 * PATROL it walks slowly until it sees the target on the side it faces. It then switches to ALERT,
 * where chase steers it toward the target and readyWeapon runs a timed aim-and-fire cycle. Walls
 * and nodes put it in WAIT, after which it turns around. Timers hold milliseconds, so each one is
 * reduced by 1000 times delta.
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

public class GunnerController extends Controller
{    
	//State
	private enum AIState { PATROL, CAUTION, ALERT, WAIT }
	private float patrolSpeed = 32;
	private float alertSpeed = 64;

    //Timers/Counters
	private static final float GUNWAIT = 2500;
	private static final float PATROLWAIT = 1000;
	/**
	 * How long ALERT lasts once the target is no longer seen; it is counted down only on frames
	 * without a valid sighting.
	 */
	private static final float PURSUITWAIT = 10000;
	private static final float VISIONDISTANCE = 120;
	/**
	 * Starts at a quarter of GUNWAIT, 625 ms, so after the first sighting the actor aims after 275
	 * ms and starts firing after 325 ms.
	 */
	private float gunTimer = GUNWAIT/4f;
	private float pursuitTimer = 0;
	private float waitTimer = 0;
	
	private AIState currentState = AIState.PATROL;
	
	public GunnerController(Actor character)
	{
		super(character);
        // Starts the actor walking in the direction it already faces, so PATROL begins in motion.
        if (character.facingRight) character.moveRight();
        else character.moveLeft();
	}

	@Override
    public void tookDamage()
	{ 
		// Reacts like a sighting in PATROL, without the particle and sound, so a target it has not
		// seen still starts a pursuit.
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
            	owner.runSpeed = patrolSpeed;
            	// Seeing needs an unblocked sight segment shorter than VISIONDISTANCE, and the
            	// facing test below ignores a target behind the actor.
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
            	// While the target is seen, the pursuit timer stays full and the weapon cycle
            	// advances. Otherwise aim is cleared and the timer drains: 10000 ms is about 600
            	// frames at 60 frames per second.
            	if (!owner.sight.blocked && owner.sight.p1.dst(owner.sight.p2) < VISIONDISTANCE) 
	            	{
	                    pursuitTimer = PURSUITWAIT;
	                    readyWeapon(delta);
            		}
                else if (pursuitTimer > 0)
	                {
	                	pursuitTimer -= 1000 * delta;
	        			owner.inputAim.set(0, 0);	
	                }
                if (pursuitTimer <= 0)
	                {
	                    currentState = AIState.PATROL;
	                    makeDecision();
	                }
                break;
            case WAIT:
            	// Counts down the pause set by touchedWall or touchedNode, then reverses direction
            	// and resumes patrolling.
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
        
        // Runs after the switch, so a hit overrides the state chosen this frame. The full GUNWAIT
        // delays the next shot by 2200 ms.
        if (owner.health.hurt())
        {
        	currentState = AIState.ALERT;
            pursuitTimer = PURSUITWAIT;
            gunTimer = GUNWAIT;
        }
	}
	
	public void readyWeapon(float delta)
    {
		// A target within 4 units horizontally is also struck in melee, whatever the gun timer
		// says.
		if (owner.target.position.x < owner.position.x + 4 && owner.target.position.x > owner.position.x - 4)
		{
			owner.melee();
		}
		
		if (gunTimer > 0)
        {
            gunTimer -= 1000 * delta;
        }
    	
    	// Aims once under 350 ms and calls usePrimary on every update under 300 ms. At zero it
    	// restarts at 2500 with aim cleared, so aiming covers the last 350 ms of each cycle.
    	if (gunTimer < 350)
        {
            owner.inputAim.set(owner.target.position.cpy().sub(owner.position));
        }

    	if (gunTimer < 300)
        {
    		owner.usePrimary();
        }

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
	//		near said remembered ledge, climb down or jump off. 
    public void chase(float delta)
    {
    	// Beyond 64 units horizontally it heads toward the target, and within 16 it stops. In
    	// between it keeps its current heading.
    	if (owner.target.position.x < owner.position.x - 64)
        {
            owner.moveLeft();
        }   
        else if (owner.target.position.x > owner.position.x + 64)
        {
            owner.moveRight();
        }
        else if (owner.target.position.x < owner.position.x + 16 && owner.target.position.x > owner.position.x - 16)
        {
            owner.stop();
        }
        else
        {
            continueMoving();
        }
        
        // On a ladder it climbs toward a target more than 32 units above or below it. It jumps
        // when the target is within 2 units of its height.
        if (owner.interactible != null && owner.interactible.attr == Attribute.LADDER)
        {
            if (owner.target.position.y > owner.position.y + 32) owner.climbUp();
            else if (owner.target.position.y < owner.position.y - 32) owner.climbDown();
            else if (owner.target.position.y < owner.position.y + 2 && owner.target.position.y > owner.position.y - 2) 
            	owner.jump();
        }
    }
	
    public void search()
    {
    }
    
    @Override
	public void touchedWall()
    {
    	// While alerted, a wall just reverses the chase direction. Otherwise the actor pauses for
    	// PATROLWAIT until WAIT turns it around.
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
	public void touchedNode(Entity e)
    {
    	// Only a living, unhurt actor in PATROL reacts. It halts, loses horizontal velocity and is
    	// moved back by the vector CMath.getResolve gives for the two bodies, then waits.
    	if (currentState != AIState.PATROL || owner.health.hurt() || owner.health.hp == 0) return;
        owner.stop();
        owner.phys.velocity.x = 0;
        owner.phys.resolve = CMath.getResolve(owner.body, e.body);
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
