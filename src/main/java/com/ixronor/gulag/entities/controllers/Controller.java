package com.ixronor.gulag.entities.controllers;

import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Entity;

/**
 * All controllers use methods other than the default constructor to perform actions. <br> The update
 * method is overridden in extended subclasses.
 */
public class Controller {
    /** The Actor that this controller is in control of */
    protected Actor owner;

    /**
     * Controller constructor to set owner variable
     *
     * @param owner Actor
     */
    public Controller(Actor owner) {
        // Every hook acts on this Actor.
        this.owner = owner;
    }

    /**
     * Runs the behavior logic of the Controller
     *
     * @param dt
     */
    public void update(float dt) {

    }

    /**
     * To do action when Actor sees its target
     */
    public void sightedTarget() {
        // sightedTarget is an optional callback on the Actor, and nothing happens when it is null.
        // The other base hooks are no-ops.
        if (owner.sightedTarget != null) {
            owner.sightedTarget.fire();
        }
    }

    /**
     * To do action when Actor overlaps a wall
     */
    public void touchedWall() {

    }

    /**
     * To do action when Actor takes damage
     */
    public void tookDamage() {

    }

    /**
     * To do action when Actor touches a node representing ledge or wall
     * @param obj Node
     */
    public void touchedNode(Entity obj) {

    }
}
