/*
 * Enumerates three game states: MENU, OPTIONS and NEWGAME.
 */
package com.ixronor.gulag.util;

public enum GameState {
    MENU,
    OPTIONS,
    NEWGAME;
}
