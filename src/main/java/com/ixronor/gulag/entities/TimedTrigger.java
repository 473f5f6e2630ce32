package com.ixronor.gulag.entities;

/**
 * A helper class that fires a Trigger after a delay
 */
public class TimedTrigger {
    /** Set once the timer has expired and the trigger fired */
    public boolean isTriggered = false;
    /** Millis before triggering */
    float timer;
    /** Lambda called when timer expires */
    public Trigger trigger;

    /**
     * Instantiates timer and trigger fields
     *
     * @param timer   Millis before triggering
     * @param trigger Lambda called when timer expires
     */
    public TimedTrigger(float timer, Trigger trigger) {
        this.timer = timer;
        this.trigger = trigger;
    }

    /**
     * Decrements timer, sets isTriggered, and calls Trigger if timer expires.
     *
     * @param dt
     */
    public void update(float dt) {
        // timer is in milliseconds and dt in seconds, e.g. dt 0.016 subtracts 16 ms.
        if (timer > 0)
            timer -= (dt * 1000);
        // Once negative, the trigger fires on every update, so the caller must check isTriggered.
        // A timer of exactly 0 is never decremented and never fires.
        if (timer < 0) {
            isTriggered = true;
            trigger.fire();
        }
    }
}
