/*
 * Models a player or AI actor whose command methods (moveLeft, jump, climbUp, usePrimary and so
 * on) only set input flags, state or velocity. update then turns these into motion each tick
 * through a small state machine, recomputes the aim point and facing, and drops interactibles the
 * actor has left. collisionStart handles each touched entity by its attribute: it resolves walls,
 * applies projectile and spike damage, collects pickups and records ladders, chests and doors. A
 * null controller marks the player and a set controller marks AI, which changes which collisions
 * apply, which death sound plays and whether the actor deactivates after death. init supplies the
 * speeds, position and world that update and collisionStart read, and reset clears references so
 * the object can be initialised again.
 */
package com.ixronor.gulag.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.entities.controllers.Controller;
import com.ixronor.gulag.entities.skins.ActorSkin;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.EntityManager;
import com.ixronor.gulag.game.Event;
import com.ixronor.gulag.game.EventManager;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.game.ParticleManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.CMath;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.Inventory;
import com.ixronor.gulag.util.LineOfSight;

/**
 * Most command methods ignore input while health.hurt() is true or hp is 0, so a stunned or dead
 * actor cannot steer, jump, climb or fire.
 */
public class Actor extends Entity{
    public static final String TAG = Actor.class.getName();

    /**
     * A null controller means the player; when set, update drives it and collisions report walls,
     * nodes and damage to it.
     */
    public Controller controller; // Player or computer?
    /**
     * update clears this once the actor leaves the object's body; for an exit it also stops
     * REACHED_EXIT from being sent again on every collision.
     */
    public Entity interactible = null; // Collided with some interactible object. (chest or ladder e.t.c)
    public Trigger sightedTarget = null; // sight trigger the actor collided with.
    public Item secondary;
    public Item primary;
    public Item melee;
    public Inventory inventory;
    public LineOfSight sight;
    /**
     * Set through setTarget, which also builds the LineOfSight that takeDamage marks dead when
     * this AI dies.
     */
    public Actor target; //if this AI is ever alerted, who is should i target?

    /**
     * The timers below count milliseconds and are reduced by 1000 * dt each update.
     */
    public float bloodTimer; // Time until the next drop of blood.
    public float jumpStrength;
    public float dustTimer; // Amount of time until you release more dust.
    public float sprintSpeed;
    public float runSpeed;
    public float climbSpeed;
    public float pickupTimer = 0.0f;
    /**
     * Whole degrees measured counterclockwise from +x: 0 faces right and 180 faces left.
     */
    public float aimAngle; //angle at wich gun is directed
    public float deathTimer; //time until you are officially dead.


    public boolean viewAim;
    public boolean facingRight; //are you facing right?
    public boolean isAiming; //is the actor aiming?
    /**
     * Set by collisionStart when the actor's centre lies inside a solid body; update reads it to
     * decide isAiming and then clears it, so it holds only until the next update.
     */
    public boolean aimBlock; //the actor is inside a wall, so aiming is blocked.
    public boolean sprint; //is the actor sprinting?
    public boolean pickup;
    /**
     * While true, every update calls usePrimary, which still fires only when aiming and the weapon
     * can be used.
     */
    public boolean weaponLock; // fire the primary weapon automatically on every update.
    public boolean readyPickup = false;

    public GameWorld gameWorld; //current game world this actor is in.
    public ThrowState throwState; //knife throwing aim state (start, release, or normal)
    public enum ThrowState{
        NORMAL, START, THROW
    }

    public State state;
    /**
     * LANDED applies run or sprint speed, JUMP turns into FALL at the apex, and CLIMBING cancels
     * gravity and horizontal speed.
     */
    public enum State{
        FALL, LANDED, CLIMBING, JUMP, CRAWLING
    }

    public ActorSkin skin; // skin enabling the player.
    public Sprite aimer; //dot aiming anim

    /* Control vectors */
    public Vector2 inputMotion; // motion that directs the actor (-1 to <- 1 -1 to ^ 1)
    /**
     * Rebuilt each update as position + inputAim while the actor is alive and not hurt, so it
     * stays frozen while stunned.
     */
    public Vector2 rifleAim; //aim point in world coordinates
    /**
     * If this offset is 0.5 or shorter, update treats the actor as not aiming and points aimAngle
     * along its facing.
     */
    public Vector2 inputAim; //just relative rifleAim to the actor

    /**
     * Sets the 8x16 body, downward gravity and terminal velocity once; init later sets the
     * per-spawn values.
     */
    public Actor(){
        attr = Attribute.ACTOR;
        body.set(0,0,8,16);
        health = new Health(100,0,0);
        phys = new Physics(this);
        phys.acceleration.set(0,-Globals.gv_gravity);
        phys.terminalVelocity.set(Globals.gv_terminalX, Globals.gv_terminalY);
        state = State.LANDED;
        skin = new ActorSkin(this, Assets.instance.actors.txGunner);
        aimer = new Sprite(Assets.instance.aimer.tx_aim);
        // update places the sprite 8 below the actor, so this origin puts the rotation pivot
        // exactly on the actor's position: (x, y-8) + (0, 8) = (x, y).
        aimer.setOrigin(0, 8.0f);

        inputMotion = new Vector2(0.0f,0.0f);
        rifleAim = new Vector2(0.0f,0.0f);
        inputAim = new Vector2(0.0f, 0.0f);
    }

    /**
     * Starts in FALL so the actor drops until a floor collision sets LANDED; deathTimer gives a
     * dead AI 3000 ms before it deactivates.
     */
    public void init(float x, float y, GameWorld world){
        sprint=false;
        runSpeed = 64;
        sprintSpeed = 96;
        climbSpeed = 32;
        jumpStrength = 64;
        dustTimer = 0;
        bloodTimer = 0;
        position.set(x, y);
        body.setCenter(position);
        deathTimer = 3000;
        state = State.FALL;
        weaponLock = false;
        viewAim = false;
        isActive = true;
        throwState = ThrowState.NORMAL;
        gameWorld = world;
    }

    /**
     * Each call replaces the LineOfSight with a new one aimed from this actor's position to the
     * target's.
     */
    public void setTarget(Actor t){
        target = t;
        sight = new LineOfSight();
        sight.init(position, t.position);
    }

    /* STOP PLAYER MOVEMENT. */
    public void stop(){
        // Only horizontal input is cleared, so a climb in progress keeps its vertical input.
        if(!health.hurt() && health.hp !=0){
            inputMotion.x = 0;
        }
    }

    public boolean isAirBourne(){
        // True only when the last collision gave no vertical push and vertical speed is outside
        // ±8; for example, velocity.y of -5 counts as grounded.
        return phys.resolve.y == 0 && (phys.velocity.y < -8 ||  phys.velocity.y > 8);
    }

    /* THROW YOURSELF BABY. */
    public void blowBack (float speed, float impact){
         // Horizontal speed follows the projectile's velocity, so a hit pushes the actor along the
         // shot; impact 0.5 with velocity.x 200 gives 100. Setting JUMP stops the LANDED branch of
         // update from overwriting velocity.x with inputMotion.x * runSpeed on the next tick.
         phys.velocity.y = Globals.gv_blowBack * impact;
        phys.velocity.x = speed * impact;
        state = State.JUMP;
        skin.resetCurrentLAnimation();
        inputMotion.x = 0;
    }

    /* MAKE ACTOR JUMP */
    public void jump(){
        // Falling actors cannot jump, and jumping while climbing only lets go of the ladder
        // without any upward speed.
        if(!health.hurt() && health.hp != 0) {
            switch (state) {
                case FALL:
                    break;
                case CLIMBING:
                    state = State.FALL;
                    break;
                default:
                    // Rejects a jump while already moving down faster than 1 or while still
                    // rising, which prevents a second jump in the air.
                    if (phys.velocity.y < -1 || state == State.JUMP) {
                        break;
                    }
                    phys.velocity.y = jumpStrength;
                    skin.resetCurrentLAnimation();
                    ParticleManager.instance.emitDirt(position.x, position.y - (body.getHeight() / 2));
                    state = State.JUMP;
                    SoundManager.instance.playSound(Assets.snd_jump, 0.8f);
                    break;
            }
        }
    }

    public void sprint(boolean run){
        this.sprint = run;
    }

    public void moveRight(){
        if(!health.hurt() && health.hp !=0) {
            switch(state){
                case CLIMBING:
                    break;
                default:
                    inputMotion.x = 1;
                    // While aiming, update sets facing from aimAngle instead, so walking does not
                    // turn the actor away from its aim.
                    if(!isAiming) facingRight = true;
                    break;
            }
        }
    }

    public void moveLeft(){
        if(!health.hurt() && health.hp !=0 ){
            switch(state){
                case CLIMBING:
                    break;
                default:
                    inputMotion.x = -1;
                    if(!isAiming) facingRight = false;
                    break;
            }
        }
    }

    /**
     * This overload only toggles automatic fire; the no-argument form below does the firing.
     */
    public void usePrimary(boolean p){ //sets automatic use of the primary weapon
        this.weaponLock = p;
    }

    public void usePrimary(){
        if(!health.hurt() && health.hp != 0){
            if(primary !=null){
                // isAiming is true only when update found the aim point away from the actor,
                // aiming unblocked and a weapon held.
                if(isAiming && primary.canUse) {
                    // aimAngle is in degrees, so 90 degrees becomes about 1.5708 radians.
                    primary.useItem(this, aimAngle * MathUtils.degreesToRadians);
                    if(state==State.CLIMBING){
                        skin.playUpperAnimation(skin.aUsePrimaryLadder);
                    }else {
                        skin.playUpperAnimation(skin.aUsePrimary);
                    }
                    // An emptied weapon is not dropped; the actor falls back to
                    // Globals.gv_defaultPrimary.
                    if (primary.count == 0) {
                        primary = Globals.gv_defaultPrimary;
                        primary.timer = 1000;
                    }
                }
            }
        }
    }

    public void melee(){
        if(!health.hurt() && health.hp !=0){
            // Melee is refused on ladders but, unlike the primary, needs no aiming.
            if(state!=State.CLIMBING){
                if(melee !=null && melee.canUse){
                    skin.playUpperAnimation(skin.aAimMelee);
                    melee.useItem(this, aimAngle * MathUtils.degreesToRadians);
                }
            }
        }
    }

    public void useSecondary(){
        if(!health.hurt() && health.hp !=0){
            // Plantable items can be used without aiming; other secondaries need isAiming like the
            // primary.
            if(secondary !=null && (isAiming || secondary.plantable) && secondary.canUse){
                secondary.useItem(this, aimAngle * MathUtils.degreesToRadians);
                if(state==State.CLIMBING){
                    skin.playUpperAnimation(skin.aUseSecondaryLadder);
                }else{
                    skin.playUpperAnimation(skin.aUseSecondary);
                }
                // An empty secondary leaves the slot empty instead of falling back to a default.
                if(secondary.count ==0) secondary = null;
            }
        }
    }

    /**
     * Writes hp directly, so the death sound, onDeath and the controller notice in takeDamage are
     * skipped.
     */
    public void kill(){
        health.hp = 0;
    }

    public void climbUp(){
        if(!health.hurt() && health.hp !=0){
            switch(state){
                case CLIMBING:
                    inputMotion.y = 1;
                    break;
                default:
                    if(interactible !=null){
                        if(interactible.attr == Attribute.LADDER){
                            // Refuses to start climbing when the actor's top is at or above the
                            // ladder's top; with a ladder at y 0 and height 64 and a 16-high body,
                            // position.y 56 gives 64 >= 64, so it is refused.
                            if(position.y + (body.getHeight()/2) >= interactible.body.y + interactible.body.getHeight()){
                                inputMotion.y = 0;
                                break;
                            }
                            state = State.CLIMBING;
                            inputMotion.set(0,1);
                            phys.velocity.x = 0;
                            // Centres the actor on the ladder horizontally so the foot-point check
                            // in update stays inside the ladder's body.
                            position.x = interactible.body.x + interactible.body.width/2;
                        }
                    }
                    break;
            }
        }
    }

    public void climbStop(){
        if(!health.hurt() && health.hp !=0){
            if(this.state == State.CLIMBING) inputMotion.y = 0;
        }
    }

    public void climbDown(){
        if(!health.hurt() && health.hp != 0) {
            switch (state) {
                case CLIMBING:
                    inputMotion.y = -1;
                    break;
                default:
                    //If actor trys to climb down whilst still standing on the ladder, then disregard this command.
                    if (interactible != null) {
                        if (interactible.attr == Attribute.LADDER) {
                            // Refuses when the actor's feet are at or below the ladder's bottom,
                            // since there is nowhere lower to climb.
                            if(position.y - body.getHeight()/2 <= interactible.body.y){
                                inputMotion.y = 0;
                                break;
                            }
                            state = State.CLIMBING;
                            inputMotion.set(0,-1);
                            phys.velocity.x = 0;
                            position.x = interactible.body.x + interactible.body.width/2;
                            // An actor standing on top is pulled inside the ladder: with height 16
                            // the centre goes to top - 4 and the feet to top - 12, so update keeps
                            // the ladder as interactible.
                            if(position.y > (interactible.body.y + interactible.body.height)){
                                position.y = interactible.body.y + interactible.body.height - (body.getHeight()/4);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /* Test the collision box against the current body. */
    /* We handle; spikes, items, walls. */
    @Override
    public void collisionStart(Entity obj){
        // Branches on the other entity's attribute; attributes with no case, such as ACTOR, are
        // ignored.
        switch(obj.attr){
            case WALL:
            case WEAKWALL:
            case FLOOR:
            case PLATE:
                // Climbing actors pass through solids; living actors use getActorResolve and dead
                // ones getResolve, and the result is subtracted from position to push the actor
                // out.
                if(this.state!=State.CLIMBING){
                    if(this.health.hp > 0){
                        phys.resolve = CMath.getActorResolve(this.body, obj.body);
                    }else{
                        phys.resolve = CMath.getResolve(this.body, obj.body);
                    }
                    position.sub(phys.resolve);
                    // A vertical push stops vertical speed and lands the actor; a purely
                    // horizontal one stops walking and tells any AI controller it hit a wall.
                    if(phys.resolve.y!=0){
                        phys.velocity.y = 0;
                        state = State.LANDED;
                    }else{
                        phys.velocity.x = 0;
                        this.inputMotion.x = 0;
                        if(controller !=null) controller.touchedWall();
                    }
                }
                if(obj.body.contains(position)){
                    aimBlock = true;
                }else{
                    aimBlock =false;
                }
                break;
            case HIDDENAREA:
                // Only the player discovers secrets, and deactivating the area means each one
                // counts once.
                if(controller == null){
                    SoundManager.instance.playSound(Assets.snd_secret, 0.8f);
                    EventManager.instance.secretsFound++;
                    gameWorld.sendHudMessage("You Found a Secret Area!");
                    obj.isActive = false;
                }
                break;
            case EXIT:
                if(controller ==null){ //AI doesnt touch exits!
                    if(interactible ==null){
                        EventManager.instance.onNotify(Event.REACHED_EXIT);
                        interactible = obj;
                    }
                }
                break;
            case BULLET:
            case KNIFE: //if damage is zero, the knife is no longer doing any damage.
                // A zero-damage knife is ignored entirely, so it is neither deactivated nor does
                // it knock the actor back.
                if(obj.attr == Attribute.KNIFE && obj.damage ==0) break;
                if(obj.owner != this.attr){ //AI cannot collide with own bullet, check if we are actor
                    if(controller !=null || !health.hurt()){ //AI always takes damage, the player only when not hurt.
                        if(!health.invincible()){ //if we are invincible, no damage for you.
                            ParticleManager.instance.emitBloodSplash(position.x, position.y);
                            // Knockback is applied before damage, so even a killing shot throws
                            // the body.
                            blowBack(obj.phys.velocity.x, obj.impact);
                            // Damage is scaled and truncated to int, e.g. 25 damage with a
                            // multiplier of 0.5 gives 12. Thrown knives take the knife multiplier.
                            int d = (int)(obj.damage * (obj.attr == Attribute.KNIFE ? health.throwingKnifeMultiplier : health.bulletMultiplier));
                            takeDamage(d);
                            // Deactivating the projectile makes each bullet or knife hit only
                            // once.
                            obj.isActive = false;
                        }
                    }
                }
                break;
            case SPIKES:
                // Spikes skip the owner, hurt and invincible checks used for projectiles; only a
                // dead actor is spared, and damage is applied on every collision.
                if(this.health.hp !=0){
                    ParticleManager.instance.emitBloodSplash(position.x, position.y);
                    takeDamage(obj.damage);
                }
                break;
            case SHRAPNEL:
                if(obj.owner != this.attr){ //AI cannot collide with own bullet, check if we are actor
                    if(controller !=null || !health.hurt()){ //AI always takes damage, the player only when not hurt.
                        if(!health.invincible()){ //if we are invincible, no damage for you.
                            ParticleManager.instance.emitBloodSplash(position.x, position.y);
                            blowBack(obj.phys.velocity.x, obj.impact);
                            // Shrapnel uses the grenade multiplier; for example, 40 damage at 0.75
                            // gives 30.
                            int d = (int)(obj.damage * health.grenadeMultiplier);
                            takeDamage(d);
                            obj.isActive = false;
                        }
                    }
                }
                break;
            case NODE:
                if(controller !=null){
                    controller.touchedNode(obj);
                }
                break;
            case ACTOR:
                break;
            case CHEST:
            case LADDER:
            case DOOR:
                interactible= obj;
                break;
            case PICKUP:
                // Only the living player collects pickups, and an invincible pickup is left in
                // place.
                if(controller ==null){ // I dont touch pickups.
                    if(health.hp >0){ //I aint deadz
                        if(!obj.health.invincible()) { // field not invincible
                            if(obj.onDeath !=null){ //is a script attached to the field?
                                obj.onDeath.fire(); //fire the script.
                            }
                            SoundManager.instance.playSound(Assets.snd_pickup, 0.8f);
                            gameWorld.sendHudMessage("Picked up " + obj.item.name);
                            // Instant items take effect at once and are not stored in a weapon
                            // slot.
                            if(obj.item.instant){
                                obj.item.useItem(this, 0);
                            }else {
                                if (obj.item.isPrimary) {
                                    if (primary == null) {
                                        primary = obj.item;
                                    } else if (primary != null) {
                                        // Same-type pickups add their count to the held weapon, so
                                        // 10 held plus 5 picked up gives 15.
                                        if (primary.type == obj.item.type) {
                                            primary.count += obj.item.count;
                                        } else {
                                            // The replaced primary is dropped at the actor's
                                            // position unless it is the default type, so the
                                            // default weapon is never left on the floor.
                                            if(Globals.gv_defaultPrimary !=null&& primary.type != Globals.gv_defaultPrimary.type){
                                                EntityManager.instance.createItem(position.x, position.y, primary);
                                            }
                                            primary = obj.item;
                                        }
                                    }
                                } else { //must be secondary
                                    if (secondary == null) {
                                        secondary = obj.item;
                                    } else {
                                        if (secondary.type == obj.item.type) {
                                            secondary.count += obj.item.count;
                                        } else {
                                            // A different secondary is always swapped, and the old
                                            // one is dropped where the actor stands.
                                            EntityManager.instance.createItem(position.x, position.y, secondary);
                                            secondary = obj.item;
                                        }
                                    }
                                }
                            }
                            // Deactivating the pickup stops it from being collected again on the
                            // next collision.
                            obj.isActive = false;
                        }
                    }
                }
                break;
        }
    }

    /**
     * The controller is told about every hit, even after death; the hp check below makes the death
     * effects run only on the hit that brings hp to 0.
     */
    public void takeDamage(int damage){
        if(this.controller!=null) controller.tookDamage(); //inform the controller we took damage.
        if(this.health.hp !=0){
            this.health.damage(damage);
            if(this.health.hp ==0){
                // The player and AI actors use different death sounds.
                if(this.controller ==null){
                    SoundManager.instance.playSound(Assets.snd_dead, 1f);
                }else {
                    SoundManager.instance.playSound(Assets.snd_dead2, 1f);
                }
                if(onDeath !=null) onDeath.fire();
                if(this.controller !=null) this.sight.isAlive = false; //if we are an enemy ai, inform the npc that we are now dead.
            }else{
                SoundManager.instance.playSound(Assets.snd_hurt, 0.8f);
            }
        }
    }

    /**
     * Does nothing when the held primary is the default type, so the actor never ends up unarmed.
     */
    public void dropWeapon(){
        if(primary!=null && primary.type != Globals.gv_defaultPrimary.type){
            EntityManager.instance.createItem(position.x, position.y, primary);
            primary = Globals.gv_defaultPrimary;
        }
    }

    @Override
    public void update (float dt){
        // Order matters: items tick and weaponLock fires first, then the controller acts, aim and
        // body are refreshed, and finally the state machine sets velocity from input.
        super.update(dt);
        if(inventory !=null) inventory.update();
        if(this.primary !=null) this.primary.update(dt);
        if(this.secondary !=null) this.secondary.update(dt);
        if(this.melee !=null) this.melee.update(dt);
        if(this.weaponLock) usePrimary();
        if(controller !=null){
            // AI decisions pause while the actor is stunned or dead.
            if(!health.hurt() && health.hp != 0) {
                controller.update(dt);
            }
        }

        if(aimer != null){
            aimer.setPosition(position.x, position.y - 8);
        }

        if(!health.hurt() && health.hp != 0) {
            rifleAim.set(position.x + inputAim.x, position.y + inputAim.y);
        }

        // A dead body shrinks to 4x4 and is re-centred below, so collisions treat the corpse as a
        // small object.
        if(health.hp == 0){
            body.setSize(4,4);
        }else{
            body.setSize(8,16);
        }

        body.setCenter(position.x, position.y); //body center is center x position

        //reset gravity (climbing sets it to zero).
        phys.acceleration.y = -Globals.gv_gravity;

        if (health != null) health.update(dt);

        switch (state){
            case FALL:
                if(health.hp ==0 || health.hurt()){
                    bleed(dt);
                }
                break;
            case LANDED:
                // Sprinting raises speed to 96 instead of 64 and, while moving, kicks up dirt
                // every 150 ms; at dt 0.016 the timer loses 16 per tick, so about every tenth
                // tick.
                if(sprint){ //dust should come up if actor is sprinting
                    phys.velocity.x = (inputMotion.x * sprintSpeed);
                    if(dustTimer <=0){
                        dustTimer = 150;
                        if(inputMotion.x !=0) ParticleManager.instance.emitDirt(position.x, position.y - (body.getHeight()/2));
                    }
                    dustTimer -=  (1000 * dt);
                }else{
                    phys.velocity.x = (inputMotion.x * runSpeed);
                }
                // Walking off a ledge shows as downward speed beyond 10, which switches to FALL.
                if(phys.velocity.y < -10){
                    state = State.FALL;
                }
                break;
            case CLIMBING:
                phys.velocity. x =0;
                // Aiming on a ladder holds the actor still vertically.
                if (!isAiming) {
                    phys.velocity.y = (inputMotion.y * climbSpeed);
                } else {
                    phys.velocity.y =0;
                }
                phys.acceleration.y =0;
                if(interactible.attr == Attribute.LADDER){ // if current interactible is not ladder, we have gone off the ladder. stop climbing.
                    // Climbing ends once position.y passes the ladder's position.y plus half its
                    // height; gravity comes back through the reset at the top of the next update.
                    if(position.y > interactible.position.y + (interactible.body.getHeight()/2)){
                        state = State.FALL;
                    }
                }else{
                    state = State.FALL;
                }
                break;
            case JUMP:
                if(health.hp ==0 || health.hurt()){
                    bleed(dt);
                }
                // Rising ends when vertical speed reaches 0, so the jump becomes a fall at the
                // apex.
                if(phys.velocity.y <=0){
                    state = State.FALL;
                }
                break;
        }

        if(position.dst(rifleAim) > 0.5){ //only aim if the aim point is away from the actor
            sprint =false;
            // Aiming needs no wall block and at least one of primary or secondary; melee alone
            // does not count.
            isAiming = aimBlock || (primary == null && secondary == null) ? false : true;
            Vector2 aim = rifleAim.cpy().sub(position);
            // Vector2.angle() gives 0 to 360 degrees counterclockwise; an offset of (-10, 10)
            // gives 135, which is between 90 and 270, so the actor faces left.
            this.aimAngle = MathUtils.round(aim.angle());
            // The bounds are exclusive, so aiming straight up (90) or straight down (270) faces
            // right.
            if(aimAngle > 90 && aimAngle < 270){
                facingRight=false;
            }else{
                facingRight =true;
            }
        }else{
            isAiming=false;
            aimAngle = (facingRight) ? 0 : 180;
        }

        /* Dead actors stop moving. */
        if(health.hp ==0){
            inputMotion.set(0,0);
            if(this.controller !=null){ //only AI actors are deactivated once the death timer runs out
                // With 3000 set in init, a dead AI stays active for about three seconds; the
                // player's timer is never reduced.
                deathTimer -= (1000 * dt);
                if(deathTimer < 0){
                    isActive = false;
                }
            }
        }

        //Make sure we have not lifted or walked off interactible.
        if(interactible !=null){
            if(interactible.attr == Attribute.LADDER){
                // A ladder is kept only while the actor's foot point is inside it; losing it
                // mid-climb drops the actor into FALL with no vertical speed.
                if(!interactible.body.contains(position.x, position.y - (body.getHeight()/2))){
                    interactible =null;
                    if(this.state==State.CLIMBING){
                        state=State.FALL;
                        phys.velocity.y = 0;
                    }
                }
            }else{
                // Chests, doors and exits are kept only while the two bodies still overlap.
                if(!interactible.body.overlaps(body)) interactible =null;
            }
        }

        skin.update(dt);
        // Cleared so that a stale wall overlap does not block aiming in the next update.
        aimBlock=false;
    }

    /* Every 50 millis, allow a drop of blood on the floor. */
    private void bleed(float dt){
        bloodTimer -=  (1000.0 * dt);
        if(bloodTimer <=0){
            ParticleManager.instance.emitBloodDrop(position.x, position.y);
            bloodTimer = 50;
        }
    }

    /* Triggers the interactible the actor collided with if it is a chest. */
    public void interact(){
        // Only chests react here; ladders are used through the climb methods and exits react on
        // collision.
        if(interactible!=null){
            if(interactible.attr == Attribute.CHEST){
                interactible.trigger(); //activate the chest
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch){
        // deathTimer drops below 1000 only for a dead AI, so its lower body turns half-transparent
        // in its last second before deactivation.
        if(deathTimer < 1000){
            this.skin.lowerBody.setColor(1,1,1,0.5f);
        }
        skin.draw(batch);
        if(isAiming && controller ==null){ //only the player draws the aimer.
            aimer.setRotation(aimAngle);
            if(!health.hurt() && health.hp !=0) aimer.draw(batch);
        }
        // Restores an opaque white batch colour for whatever is drawn next.
        batch.setColor(1,1,1,1);
    }

    @Override
    public void reset(){
        super.reset();
        interactible = null;
        controller =null;
        item=null;
        sightedTarget = null;
        weaponLock =false;
        primary=null;
        secondary=null;
        melee=null;
        inputMotion.set(0,0);
        inputAim.set(0,0);
        if(inventory !=null){
            // The inventory's contents are cleared before the reference is dropped.
            inventory.inventory.clear();
            inventory = null;
        }
    }
}
