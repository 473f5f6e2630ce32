/*
 * Enumerates three projectile kinds: BULLET, SHRAPNEL and THROWABLE.
 */
package com.ixronor.gulag.util;

public enum ProjectileType {
    BULLET,
    SHRAPNEL,
    THROWABLE;
}
