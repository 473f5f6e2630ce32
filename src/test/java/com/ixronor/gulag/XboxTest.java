/*
 * Runs the game as a console other than the OUYA, so GameScreen.show installs the Xbox layout. Pad
 * buttons here are pressed by number. In the menu, button 0 confirms, button 1 goes back and
 * button 2 changes difficulty. The POV hat and both sticks also step through the menus.
 */
package com.ixronor.gulag;

import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.util.ControllerSetting;
import com.ixronor.gulag.util.Globals;

import console.OuyaConsole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A console other than the OUYA, with an Xbox pad. */
@RunWith(RobolectricTestRunner.class)
public class XboxTest {

    private GameMain game;

    @Before
    public void start() throws Exception {
        game = Play.start(false);
    }

    @Test
    public void buttonsPovAndSticksWalkTheMenu() throws Exception {
        Play.mainMenu();
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
        OuyaConsole.press("DOWN");
        // Tilting axis 0 and then releasing it moves the selection down one more entry, to
        // Controls.
        OuyaConsole.axis(0, 1);
        OuyaConsole.axis(0, 0);
        OuyaConsole.press("0");
        assertEquals(MenuState.CONTROLS, game.menuScreen.menuState);
        ControllerSetting layout = Globals.gv_controllerScheme;
        // Axis 1 switches the layout, just as LEFT or RIGHT does. RIGHT then switches it back,
        // since there are only two layouts.
        OuyaConsole.axis(1, 1);
        assertTrue(layout != Globals.gv_controllerScheme);
        OuyaConsole.axis(1, 0);
        OuyaConsole.press("RIGHT");
        assertEquals(layout, Globals.gv_controllerScheme);
        OuyaConsole.press("1");
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);

        // Back on the main page, axis 0 at -1 moves up one entry and UP moves up another, which
        // reaches mission select.
        OuyaConsole.axis(0, -1);
        OuyaConsole.axis(0, 0);
        OuyaConsole.press("UP");
        OuyaConsole.press("0");
        assertEquals(MenuState.LEVELSELECT, game.menuScreen.menuState);
        Object difficulty = Globals.gv_difficulty;
        OuyaConsole.press("2");
        assertTrue(difficulty != Globals.gv_difficulty);
    }

    @Test
    public void xboxLayoutMovesAndFiresUntilTheTriggerIsLetGo() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        // In the Xbox layout, axis 1 walks, axis 3 aims and axis 4 fires when pulled to -1.
        Play.walkAndFire(world, 1, 3, 4, -1);
        // Once fire has let go of the trigger, the weapon is no longer locked.
        assertFalse(world.player.weaponLock);
    }
}
