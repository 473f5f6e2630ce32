package com.ixronor.gulag.entities;

/**
 * An interface to allow passing lambdas as callbacks
 */
public interface Trigger {
    /**
     * A single abstract method lets a lambda implement this.
     */
    public void fire();
}
