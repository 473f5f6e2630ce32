/*
 * Controls a ranged enemy that, on patrol, only watches for its target, and once it sees the
 * target or is hit by it, aims and fires on a repeating timer. update switches between PATROL and
 * ALERT, and in ALERT chase runs the firing cycle only while the line of sight is clear.
 * tookDamage forces ALERT from any state. gunTimer is shared between the sighting step, which
 * primes it, and chase, which counts it down in milliseconds.
 */
package com.ixronor.gulag.entities.controllers;

import com.badlogic.gdx.math.MathUtils;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.particles.ParticleTypes;

public class ThrowerController extends Controller
{
    private enum AIState
    {
        PATROL, CAUTION, ALERT, WAIT
    }

    /**
     * Length of one firing cycle in ms; chase acts at the 300, 200 and 50 marks.
     */
    private static final float GUNWAIT = 750f;
    private static final float PURSUITWAIT = 1000f;
    private static final float VISIONDISTANCE = 120f;
   
    /**
     * Starts at 100 rather than GUNWAIT, so if a hit sends a patrolling actor to ALERT without a
     * sighting, the first chase aims and fires at once.
     */
    private float gunTimer = 100f;    
    private float pursuitTimer = 0f;
    private AIState currentState = AIState.PATROL;

    public ThrowerController(Actor owner)
    {
        super(owner);
    }
    
    @Override
    public void tookDamage()
    {
        // Unlike a sighting, a hit leaves gunTimer as it was.
        sightedTarget();
        currentState = AIState.ALERT;
        pursuitTimer = PURSUITWAIT;
    }

    @Override
    public void update(float dt)
    {
        if (owner.health.hp == 0)
            return;
        
        switch (currentState)
        {
        case PATROL:
            // Needs a clear line, a sight segment under 120 and the target on the side the actor
            // faces.
            if (owner.sight.blocked == false &&
                owner.sight.p1.dst(owner.sight.p2) < VISIONDISTANCE &&
                (((owner.target.position.x < owner.position.x) && !owner.facingRight) ||
                 ((owner.target.position.x > owner.position.x) &&  owner.facingRight)))
            {
                sightedTarget();
                currentState = AIState.ALERT;
                pursuitTimer = PURSUITWAIT;
                // Priming to 750 gives 450 ms before it starts aiming.
                gunTimer = GUNWAIT;
                ParticleManager.instance.emitParticle(owner.position.x, owner.position.y + (owner.body.height / 2f), ParticleTypes.instance.Sighted);
                SoundManager.instance.playSound(Assets.snd_pickup, 0.8f);
            }
            break;
        case ALERT:
            // Moves and shoots only while the target is visible, and 1000 ms out of sight returns
            // it to PATROL.
            if (owner.sight.blocked == false)
            {
                pursuitTimer = PURSUITWAIT;
                chase(dt);
            }
            if (pursuitTimer > 0f && owner.sight.blocked == true)
                pursuitTimer -= (1000 * dt);
            if (pursuitTimer <= 0f)
                currentState = AIState.PATROL;
            break;
        // States other than PATROL and ALERT take no action.
        default:
            break;
        }
    }
    
    public void chase(float dt)
    {
        // Cycle from 750: idle down to 300, aim from 300, fire every frame from 200, and below 50
        // clear the aim and restart, giving a firing window of about 150 ms.
        if (gunTimer > 0)
            gunTimer -= (1000 * dt);
        
        // Aim is the vector from the owner to the target, raised by a quarter of the sight
        // distance, e.g. a target 100 away is aimed at 25 units high; cpy keeps the target's own
        // position unchanged.
        if (gunTimer < 300f)
            owner.inputAim.set(owner.target.position.cpy().sub(owner.position.x, owner.position.y - (owner.sight.p1.dst(owner.sight.p2) / 4f)));
        if (gunTimer < 200f)
            owner.usePrimary();
        // Aim is zeroed between shots and the next cycle begins at 750.
        if (gunTimer < 50f)
        {
            owner.inputAim.set(0f, 0f);
            gunTimer = GUNWAIT;
        }
    }
    
    public void search()
    {
        
    }
    
    /**
     * Walls and nodes don't change this controller's state.
     */
    @Override
    public void touchedWall()
    {
        
    }
    
    @Override
    public void touchedNode(Entity obj)
    {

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
