/*
 * Launches the game on the OUYA from scratch and checks that the loading screen hands over to the
 * menu only once every asset has loaded.
 */
package com.ixronor.gulag;

import com.ixronor.gulag.game.Assets;

import console.OuyaConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLoadsEveryAssetThenAsksForTheScreenSize() throws Exception {
        OuyaConsole.start(true);
        GameMain game = OuyaConsole.game;
        assertSame(game.loadingScreen, game.getScreen());

        // This runs frames until the loading screen has finished.
        OuyaConsole.load();

        assertTrue(Assets.instance.isInitialized);
        // The atlas and its page, 32 sounds, 3 tracks, 10 maps and their tile image.
        assertEquals(48, Assets.instance.manager.getLoadedAssets());
        assertSame(game.menuScreen, game.getScreen());
        // The menu then opens on the screen-size page, not the main page.
        assertEquals(MenuState.SCREENSIZE, game.menuScreen.menuState);
    }
}
