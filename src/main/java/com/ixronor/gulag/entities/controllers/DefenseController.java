/*
 * Drives an enemy Actor with a small state machine: it patrols until it sees the target in front
 * of it and within range, then chases and fires while alert, and it returns to patrolling after
 * losing sight of the target for long enough. update runs once per frame. touchedWall, touchedNode
 * and tookDamage are event callbacks that change the state between frames. All timers are in
 * milliseconds and count down by dt * 1000. WAIT counts down and then reverses the walking
 * direction.
 */
package com.ixronor.gulag.entities.controllers;

import com.badlogic.gdx.math.MathUtils;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.particles.ParticleTypes;
import com.ixronor.gulag.util.CMath;

/**
 * A controller that uses a simple FSM to handle the behavior logic.
 */
public class DefenseController extends Controller {
    /** The different states AI can be in */
    private enum AIState {
        PATROL, CAUTION, ALERT, WAIT
    };

    private float patrolSpeed = 32;
    private static final float VISIONDISTANCE = 120f;
    private static final float GUNWAIT = 2000;
    private static final float PURSUITWAIT = 10000;
    private static final float PATROLWAIT = 1000;

    /**
     * From a third of GUNWAIT (about 667 ms), the trigger is first held once the timer falls below
     * 400, roughly 267 ms into the first alert; later cycles start from the full 2000.
     */
    private float gunTimer = GUNWAIT / 3; // start cocked
    private float pursuitTimer = 0;
    private float waitTimer = 0;
    private AIState currentState = AIState.PATROL;

    /**
     * Creates a simple AI to handle this controller's Actor
     * @param owner Actor
     */
    public DefenseController(Actor owner) {
        super(owner);
        // The owner starts walking in the direction it already faces.
        if (owner.facingRight)
            owner.moveRight();
        else
            owner.moveLeft();
    }

    @Override
    public void tookDamage() {
        sightedTarget();
        currentState = AIState.ALERT;
        pursuitTimer = PURSUITWAIT;
    }

    @Override
    public void update(float dt) {

        // Nothing runs while the owner is dead or hurt, so every timer stays frozen during that
        // time.
        if (owner.health.hp == 0 || owner.health.hurt()) {
            return;
        } else {
            switch (currentState) {
                case PATROL:
                    owner.runSpeed = patrolSpeed;
                    // The target counts as seen only if the sight line is unblocked, shorter than
                    // VISIONDISTANCE, and on the side the owner faces. For example, an owner at x
                    // 100 facing left sees a target at x 50.
                    if (!owner.sight.blocked &&
                            owner.sight.p1.dst(owner.sight.p2) < VISIONDISTANCE) {
                        if ((owner.target.position.x < owner.position.x && !owner.facingRight) ||
                                (owner.target.position.x > owner.position.x && owner.facingRight)) {
                            sightedTarget();
                            currentState = AIState.ALERT;
                            pursuitTimer = PURSUITWAIT;
                            ParticleManager.instance.emitParticle(owner.position.x,
                                    owner.position.y + owner.body.height / 2,
                                    ParticleTypes.instance.Sighted);
                            SoundManager.instance.playSound(Assets.snd_pickup, 0.8f);
                        }
                    }
                    break;
                case WAIT:
                    // WAIT counts down PATROLWAIT, which is 1000 ms, then reverses direction and
                    // resumes PATROL.
                    if (waitTimer > 0) {
                        waitTimer -= dt * 1000;
                    } else {
                        if (owner.facingRight)
                            owner.moveLeft();
                        else
                            owner.moveRight();
                        currentState = AIState.PATROL;
                    }
                    break;
                case ALERT:
                    // While the line of sight is clear, pursuitTimer is refilled every frame. It
                    // only drains while sight is blocked, so the alert ends after 10000 ms of
                    // blocked sight.
                    if (!owner.sight.blocked) {
                        // if Enemy sees Player with a clear line of sight
                        pursuitTimer = PURSUITWAIT;
                        readyWeapon(dt);
                        chase(dt);
                    } else if (pursuitTimer > 0) {
                        // searching only suppresses fire (no chasing) and returns to patrolling if
                        // player escapes line-of-sight
                        pursuitTimer -= dt * 1000;
                        owner.usePrimary(false);
                        owner.stop();
                    }
                    // When pursuit runs out, the aim is cleared and a random walking direction is
                    // chosen.
                    if (pursuitTimer <= 0) {
                        owner.inputAim.set(0, 0);
                        currentState = AIState.PATROL;
                        makeDecision();
                    }
                    break;
            }
            // This catches a hurt state that began after the early check. It forces ALERT and
            // reloads gunTimer to the full GUNWAIT, so the owner does not fire back at once.
            if (owner.health.hurt()) {
                currentState = AIState.ALERT;
                pursuitTimer = PURSUITWAIT;
                gunTimer = GUNWAIT;
            }
        }
    }

    /**
     * Aims at the target and cycles gunTimer. The trigger is held below 400 ms, released below 50
     * ms, and the timer reloads at zero, giving about 350 ms of fire every 2000 ms. For
     * throwables, the aim's y is raised by a quarter of the sight distance, for example by 20 at a
     * distance of 80.
     */
    public void readyWeapon(float dt) {
        // adjust aim
        if (owner.primary.isThrowable()) {
            // for throwable weapons, aim higher the farther the target is
            owner.inputAim.set(owner.target.position.cpy()
                    .sub(owner.position.x, owner.position.y -
                            (owner.sight.p1.dst(owner.sight.p2) / 4)));
        } else {
            // for regular weapons
            owner.inputAim.set(owner.target.position.cpy().sub(owner.position));
        }

        // fire weapon
        if (gunTimer > 0)
            gunTimer -= dt * 1000;
        if (gunTimer < 400) {
            owner.usePrimary(true);
        }
        if (gunTimer < 50) {
            owner.usePrimary(false);
        }
        if (gunTimer <= 0)
            gunTimer = GUNWAIT;
    }

    /**
     * Clears the aim and keeps walking in the facing direction.
     */
    public void continueMoving() {
        owner.inputAim.set(0, 0);
        if (owner.facingRight)
            owner.moveRight();
        else
            owner.moveLeft();
    }

    /**
     * Keeps the horizontal gap between 64 and 96. Closer backs away, farther closes in, and in
     * between the owner stops. For example, an owner at 200 with a target at 150 moves right.
     * Melee needs a gap under 4 in x and under 16 in y.
     */
    public void chase(float dt) {
        if (owner.target.position.x < owner.position.x) {
            // if player left of Enemy
            if (owner.target.position.x > owner.position.x - 64) {
                owner.moveRight();
            } else if (owner.target.position.x < owner.position.x - 96) {
                owner.moveLeft();
            } else {
                owner.stop();
            }
        } else if (owner.target.position.x > owner.position.x) {
            // if player right of Enemy
            if (owner.target.position.x < owner.position.x + 64) {
                owner.moveLeft();
            } else if (owner.target.position.x > owner.position.x + 96) {
                owner.moveRight();
            } else {
                owner.stop();
            }
        }
        // if close to player, melee
        if (owner.target.position.x < owner.position.x + 4 &&
                owner.target.position.x > owner.position.x - 4 &&
                owner.target.position.y < owner.position.y + 16 &&
                owner.target.position.y > owner.position.y - 16) {
            owner.melee();
        }
    }

    // TODO add search logic for player
    public void search() {

    }

    @Override
    public void touchedWall() {
        // In ALERT a wall reverses the owner at once. Otherwise it waits PATROLWAIT in WAIT before
        // turning.
        if (currentState == AIState.ALERT) {
            if (owner.facingRight)
                owner.moveLeft();
            else
                owner.moveRight();
        } else {
            waitTimer = PATROLWAIT; // wait before turning around
            currentState = AIState.WAIT;
        }
    }

    @Override
    public void touchedNode(Entity obj) {
        switch (currentState) {
            case PATROL:
                // Nodes matter only while patrolling and unhurt. The owner stops, its x velocity
                // is zeroed, and the CMath.getResolve overlap vector pushes it back out of the
                // node.
                if (!owner.health.hurt() && owner.health.hp != 0) {
                    // stop at the node, push back out of it and wait before turning around
                    owner.stop();
                    owner.phys.velocity.x = 0;

                    owner.phys.resolve = CMath.getResolve(owner.body, obj.body);
                    owner.position.sub(owner.phys.resolve);
                    waitTimer = PATROLWAIT;
                    currentState = AIState.WAIT;
                }
                break;
        }
    }

    /**
     * Decides to move Actor left or right
     */
    public void makeDecision() {
        // Clears the aim and picks left or right at random.
        owner.inputAim.set(0, 0);
        if (MathUtils.randomBoolean())
            owner.moveLeft();
        else
            owner.moveRight();
    }

}
