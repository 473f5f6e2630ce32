/*
 * Enumerates the two controller schemes, TYPEA and TYPEB.
 */
package com.ixronor.gulag.util;

public enum ControllerSetting {
    TYPEA,
    TYPEB;
}
