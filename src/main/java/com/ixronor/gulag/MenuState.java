/*
 * Names each title screen page; MainMenuScreen dispatches on it.
 */
package com.ixronor.gulag;

public enum MenuState {
	OPTIONS, SCREENSIZE, CONTROLS, CREDITS, LEVELSELECT, MAIN
}
