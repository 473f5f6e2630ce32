/*
 * Enumerates three AI state constants: ALERT, CAUTION and PATROL.
 */
package com.ixronor.gulag.util;

public enum AIState {
    ALERT,
    CAUTION,
    PATROL;
}
