/*
 * Drives one enemy actor through a small state machine: PATROL walks in the facing direction, a
 * wall or a patrol node drops it into WAIT, which pauses and then turns it round, and seeing the
 * target moves it to ALERT, which chases with no timer of its own. Being hit calls tookDamage,
 * which switches to ANGRY, a sprinting chase that falls back to ALERT once the target stays out of
 * sight long enough. update is the per-frame entry point and reads the owner's sight, target,
 * health and ladder contact. touchedWall and touchedNode are collision callbacks that change the
 * same currentState and waitTimer, so their effect shows on the next update.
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

/**
 * Walks a patrol until it sees or is hit by its target, then chases. All timers are milliseconds
 * counted down by 1000 * dt.
 */
public class StrongGuyController extends Controller
{
    private enum AIState
    {
        PATROL, ANGRY, ALERT, WAIT
    }

    /**
     * Pause in WAIT before turning round, e.g. about 63 frames at dt 0.016, since each frame
     * removes 16 ms.
     */
    private static final float PATROLWAIT = 1000f;
    /**
     * Time the target may stay hidden in ANGRY before it calms to ALERT.
     */
    private static final float PURSUITWAIT = 3000f;
    /**
     * Longest sight segment, p1 to p2, at which the target counts as seen.
     */
    private static final float VISIONDISTANCE = 360f;
    
    private float patrolSpeed = 32f;
    private float alertSpeed = 64f;
        
    private float pursuitTimer = 0f;
    private float waitTimer = 0f;
    private AIState currentState = AIState.PATROL;
    
    
    public StrongGuyController(Actor owner)
    {
        super(owner);
        // Starts the actor moving in the direction it already faces, so patrol begins without
        // waiting for a wall or node.
        if (owner.facingRight)
            owner.moveRight();
        else 
            owner.moveLeft();
    }

    @Override
    public void tookDamage()
    {
        sightedTarget();
        // Only a switch into ANGRY refills pursuitTimer; a repeated hit while already ANGRY leaves
        // it as it is.
        if (currentState != AIState.ANGRY)
        {
            currentState = AIState.ANGRY;
            pursuitTimer = PURSUITWAIT;
        }
    }

    @Override
    public void update(float dt)
    {
        // A dead actor, with hp exactly 0, makes no decisions and keeps whatever state it had.
        if (owner.health.hp == 0)
            return;
        
        switch (currentState)
        {
        case PATROL:
        {
            owner.runSpeed = patrolSpeed;
            // Seen means a clear line, a sight segment shorter than 360 and the target on the side
            // the actor faces; e.g. facing left at x 140, a target at x 100 passes, while one at x
            // 140 fails both side tests.
            if (owner.sight.blocked == false &&
                owner.sight.p1.dst(owner.sight.p2) < VISIONDISTANCE && 
                (((owner.target.position.x < owner.position.x) && !owner.facingRight) ||
                 ((owner.target.position.x > owner.position.x) && owner.facingRight)))
            {
                sightedTarget();
                currentState = AIState.ALERT;
                // The marker appears half the body height above the actor's position.
                ParticleManager.instance.emitParticle(owner.position.x, owner.position.y + (owner.body.height / 2f), ParticleTypes.instance.Sighted);
                SoundManager.instance.playSound(Assets.snd_pickup, 0.8f);
            }
            break;
        }
        case ANGRY:
        {
            owner.runSpeed = alertSpeed;
            chaseAngry(dt);
            // The countdown runs only while sight is blocked, and any clear frame refills it to
            // 3000, so it takes 3000 ms of unbroken hiding to leave ANGRY.
            if (owner.sight.blocked == true)
                pursuitTimer -= (1000 * dt);
            else
                pursuitTimer = PURSUITWAIT;
            
            if (pursuitTimer <= 0f)
            {
                currentState = AIState.ALERT;
                // Sprinting is switched off here because chaseAngry turns it on every frame and
                // ALERT's chase never touches it.
                owner.sprint(false);
            }
            break;
        }
        case ALERT:
        {
            owner.runSpeed = alertSpeed;
            chase(dt);
            break;
        }
        case WAIT:
        {
            // Turns round only on the first frame after the timer reaches zero, reversing the
            // facing it had when it stopped, so a patrol goes back and forth between walls or
            // nodes.
            if (waitTimer > 0)
            {
                waitTimer -= (1000 * dt);
            }
            else
            {
                if (owner.facingRight) 
                    owner.moveLeft();
                else                   
                    owner.moveRight();
                currentState = AIState.PATROL;
            }
            break;
        }
        }

        // Runs after the switch, so whenever health.hurt() is true the frame ends in ALERT with a
        // full pursuitTimer, whatever the switch or tookDamage chose.
        if (owner.health.hurt())
        {
            currentState = AIState.ALERT;
            pursuitTimer = PURSUITWAIT;
        }
    }
    
    /**
     * Keeps walking the way the actor faces; chase uses it when the target is between 4 and 64
     * units away horizontally.
     */
    public void continueMoving()
    {
        if (owner.facingRight)  
            owner.moveRight();
        else                   
            owner.moveLeft();
    }
    
    public void chase(float dt)
    {
        // Horizontal choice by distance to the target: beyond 64 it walks toward it, within 4 it
        // melees, and in between it keeps its direction; e.g. a target 30 to the right keeps it
        // moving, while one 70 to the right makes it move right.
        if (owner.target.position.x < owner.position.x - 64f)
            owner.moveLeft();
        else if (owner.target.position.x > owner.position.x + 64f)
            owner.moveRight();
        else if (owner.target.position.x < owner.position.x + 4f &&
                 owner.target.position.x > owner.position.x - 4f)
            owner.melee();
        else
            continueMoving();
        
        // Vertical following happens only on a ladder: more than 32 above climbs up, more than 32
        // below climbs down, and within 2 while climbing it jumps and carries on sideways.
        if (owner.interactible != null && owner.interactible.attr == Attribute.LADDER)
        {
            if (owner.target.position.y > owner.position.y + 32f)
                owner.climbUp();
            else if (owner.target.position.y < owner.position.y - 32f)                
                owner.climbDown();   
            else if (owner.target.position.y < owner.position.y + 2f &&
                     owner.target.position.y > owner.position.y - 2f &&
                     owner.state == Actor.State.CLIMBING)
            {
                owner.jump();
                continueMoving();
            }
        }
    }
    
    public void chaseAngry(float dt)
    {
        // Sprint is requested at the start of every call and dropped only for a ladder climb; the
        // climb thresholds are 24 instead of 32, so an angry actor takes a ladder for a smaller
        // height gap.
        owner.sprint(true);
        if (owner.target.position.x < owner.position.x - 64f)
            owner.moveLeft();
        else if (owner.target.position.x > owner.position.x + 64f)
            owner.moveRight();
        else if (owner.target.position.x < owner.position.x + 4f &&
                 owner.target.position.x > owner.position.x - 4f)
            owner.melee();
        else
            continueMoving();
        
        if (owner.interactible != null && owner.interactible.attr == Attribute.LADDER)
        {
            if (owner.target.position.y > owner.position.y + 24f)
            {
                owner.sprint(false);
                owner.climbUp();
            }
            else if (owner.target.position.y < owner.position.y - 24f)
            {
                owner.sprint(false);
                owner.climbDown();
            }
            else if (owner.target.position.y < owner.position.y + 2f &&
                     owner.target.position.y > owner.position.y - 2f &&
                     owner.state == Actor.State.CLIMBING)
            {
                owner.jump();
                continueMoving();
            }
        }
    }
    
    @Override
    public void touchedWall()
    {
        // While chasing, a wall just reverses the walk; in PATROL or WAIT it starts or restarts
        // the 1000 ms pause.
        if (currentState == AIState.ALERT || currentState == AIState.ANGRY)
        {
            if (owner.facingRight)  
                owner.moveLeft();
            else                   
                owner.moveRight();
        }
        else
        {
            waitTimer = PATROLWAIT;
            currentState = AIState.WAIT;
        }
    }
    
    @Override
    public void touchedNode(Entity obj)
    {
        // Nodes stop the actor only on a live, unhurt patrol, so a chasing, hurt or dead actor
        // walks past them.
        if (currentState == AIState.PATROL && owner.health.hurt() == false && owner.health.hp != 0)
        {
            owner.stop();
            owner.phys.velocity.x = 0f;
            // Subtracting the resolve vector between the two bodies shifts the actor off the node
            // before the pause begins.
            owner.phys.resolve = CMath.getResolve(owner.body, obj.body);
            owner.position.sub(owner.phys.resolve);
            waitTimer = PATROLWAIT;
            currentState = AIState.WAIT;
        }
    }
    
    public void makeDecision()
    {
        // Picks left or right with even odds.
        if (MathUtils.randomBoolean())
        {
            owner.moveLeft();
        }
        else
        {
            owner.moveRight();
        }
    }
}
