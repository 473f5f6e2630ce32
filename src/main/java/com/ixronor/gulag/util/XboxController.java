package com.ixronor.gulag.util;

import com.badlogic.gdx.controllers.PovDirection;

/**
 * D-pad directions of a standard Xbox controller, as its POV hat reports them.
 */
public class XboxController {

    public static final PovDirection BUTTON_DPAD_UP = PovDirection.north;
    public static final PovDirection BUTTON_DPAD_DOWN = PovDirection.south;
    public static final PovDirection BUTTON_DPAD_LEFT = PovDirection.west;
    public static final PovDirection BUTTON_DPAD_RIGHT = PovDirection.east;
}
