/*
 * Enumerates eleven item kinds; Inventory merges items and picks icons by them.
 */
package com.ixronor.gulag.util;

public enum ItemType {
    GRENADE,
    KNIFE,
    PISTOL,
    SHOTGUN,
    MINE,
    AK,
    ROCKET,
    MEDKIT,
    RIFLE,
    INTEL,
    VODKA;
}
