/*
 * Enumerates three difficulty levels: EASY, NORMAL and HARD.
 */
package com.ixronor.gulag.util;

public enum Difficulty {
    EASY,
    NORMAL,
    HARD;
}
