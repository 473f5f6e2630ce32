/*
 * Walks every menu page with the OUYA pad and checks the global settings and saved preferences
 * that each page changes. Menu state is read from MenuScreen.menuState. A page's private selection
 * is read by reflection through Play.field. Each test starts from the main page.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.LevelManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.ControllerSetting;
import com.ixronor.gulag.util.Difficulty;
import com.ixronor.gulag.util.Globals;

import console.OuyaConsole;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private GameMain game;

    @Before
    public void start() throws Exception {
        game = Play.start(true);
        Play.mainMenu();
    }

    /**
     * Presses the same button the given number of times.
     */
    private static void press(String button, int times) throws Exception {
        for (int i = 0; i < times; i++) OuyaConsole.press(button);
    }

    /**
     * Reads the page object kept in the named MenuScreen field, then that page's selection index.
     */
    private int selected(String page) throws Exception {
        Object menu = Play.field(game.menuScreen, page);
        return (int)Play.field(menu, "selection");
    }

    @Test
    public void screenSizeStepsWithinTheDisplayAndIsSavedAndReused() throws Exception {
        // With no size saved, showing the menu opens the screen-size page.
        Globals.gv_screenSize.clear();
        Globals.gv_screenSize.flush();
        Play.mainMenu();
        assertEquals(MenuState.SCREENSIZE, game.menuScreen.menuState);

        // One DOWN from 1920 gives 1840 by 1035, a step of 80 by 45. Six DOWNs stop at 1600 by
        // 900, and six UPs stop at 1920.
        press("DOWN", 6);
        assertEquals(1600, Globals.gv_viewWidth, 0);
        assertEquals(900, Globals.gv_viewHeight, 0);
        press("UP", 6);
        assertEquals(1920, Globals.gv_viewWidth, 0);
        press("DOWN", 1);
        assertEquals(1035, Globals.gv_viewHeight, 0);

        // A saves the size and leaves for the main page.
        OuyaConsole.press("A");
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
        assertEquals(1840, Globals.gv_screenSize.getFloat("viewWidth"), 0);
        // Options is the second main entry, and screen size is the third entry on Options.
        OuyaConsole.press("DOWN");
        OuyaConsole.press("O");
        press("DOWN", 2);
        OuyaConsole.press("O");
        assertEquals(MenuState.SCREENSIZE, game.menuScreen.menuState);
        // Opened from Options, the screen-size page goes back to Options instead of the main page.
        OuyaConsole.press("A");
        assertEquals(MenuState.OPTIONS, game.menuScreen.menuState);

        // Showing the menu again reloads the saved width, which overwrites this global.
        Globals.gv_viewWidth = 1920;
        Play.mainMenu();
        assertEquals(1840, Globals.gv_viewWidth, 0);
    }

    @Test
    public void mainMenuWrapsOpensEachPageAndExits() throws Exception {
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
        // The main menu has five entries. UP from the first wraps to index 4, and DOWN wraps back
        // to 0.
        OuyaConsole.press("UP");
        assertEquals(4, selected("mainMenu"));
        OuyaConsole.press("DOWN");
        assertEquals(0, selected("mainMenu"));

        MenuState[] pages = {MenuState.LEVELSELECT, MenuState.OPTIONS, MenuState.CONTROLS, MenuState.CREDITS};
        for (MenuState page : pages) {
            OuyaConsole.press("O");
            assertEquals(page, game.menuScreen.menuState);
            OuyaConsole.press("A");
            assertEquals(MenuState.MAIN, game.menuScreen.menuState);
            OuyaConsole.press("DOWN");
        }
        assertFalse(OuyaConsole.activity.isFinishing());
        // O on the fifth entry finishes the activity.
        OuyaConsole.press("O");
        assertTrue(OuyaConsole.activity.isFinishing());
    }

    @Test
    public void optionsStepVolumesInTenthsAndSaveThem() throws Exception {
        OuyaConsole.press("DOWN");
        OuyaConsole.press("O");
        // The volume is set directly so the steps start from a known value. Eight steps of 0.1
        // would pass 1, so the value stops at 1.
        Globals.gv_bgmVolume = 0.4f;
        press("RIGHT", 8);
        assertEquals(1, Globals.gv_bgmVolume, 0.001);
        press("LEFT", 3);
        assertEquals(0.7f, Globals.gv_bgmVolume, 0.001);
        // A volume change reaches the playing music at once.
        assertEquals(0.7f, SoundManager.instance.currentMusic.getVolume(), 0.001);
        OuyaConsole.press("DOWN");
        // Nine LEFTs take the sound volume down to 0, and one RIGHT then leaves it at 0.1.
        press("LEFT", 9);
        assertEquals(0, Globals.gv_sndVolume, 0.001);
        OuyaConsole.press("RIGHT");

        // A saves both volumes into the audio preferences.
        OuyaConsole.press("A");
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
        assertEquals(0.7f, Globals.gv_audio.getFloat("BGM"), 0.001);
        assertEquals(0.1f, Globals.gv_audio.getFloat("GFX"), 0.001);

        OuyaConsole.press("O");
        // Options still has the sound entry selected from before. One DOWN therefore reaches the
        // screen-size entry, which takes two DOWNs from the top in the screen-size test.
        OuyaConsole.press("DOWN");
        OuyaConsole.press("O");
        assertEquals(MenuState.SCREENSIZE, game.menuScreen.menuState);
    }

    @Test
    public void controlsSwitchLayoutsAndSaveTheChoice() throws Exception {
        Globals.gv_controllerScheme = ControllerSetting.TYPEA;
        press("DOWN", 2);
        OuyaConsole.press("O");
        // Each LEFT or RIGHT flips between the two layouts, so two RIGHTs after LEFT end on B. A
        // saves it as "B".
        OuyaConsole.press("LEFT");
        assertEquals(ControllerSetting.TYPEB, Globals.gv_controllerScheme);
        OuyaConsole.press("RIGHT");
        OuyaConsole.press("RIGHT");
        OuyaConsole.press("A");
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
        assertEquals("B", Gdx.app.getPreferences("controller").getString("type"));
    }

    @Test
    public void aResizedWindowReachesTheScreenShown() throws Exception {
        int[] width = new int[1];
        game.setScreen(new ScreenAdapter() {
            @Override
            public void resize(int w, int h) {
                width[0] = w;
            }
        });
        // Game.setScreen calls resize itself, so the width is cleared before the surface change is
        // delivered.
        width[0] = 0;
        ((AndroidGraphics)Gdx.graphics).onSurfaceChanged((GL10)Gdx.gl, 1920, 1080);
        assertEquals(1920, width[0]);
    }

    @Test
    public void creditsGoBackToTheMainMenu() throws Exception {
        press("DOWN", 3);
        OuyaConsole.press("O");
        assertEquals(MenuState.CREDITS, game.menuScreen.menuState);
        // O does nothing on the credits page; only A leaves it.
        OuyaConsole.press("O");
        assertEquals(MenuState.CREDITS, game.menuScreen.menuState);
        OuyaConsole.press("A");
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
    }

    @Test
    public void missionSelectMovesOverTheGridAndStartsUnlockedMissions() throws Exception {
        OuyaConsole.press("O");
        assertEquals(MenuState.LEVELSELECT, game.menuScreen.menuState);
        OuyaConsole.press("RIGHT");
        // The second mission is still locked. U there leaves the difficulty unchanged, and O does
        // not start the mission.
        assertFalse(LevelManager.instance.campaign.getValueAt(1).unlocked);
        Difficulty difficulty = Globals.gv_difficulty;
        OuyaConsole.press("U");
        assertEquals(difficulty, Globals.gv_difficulty);
        OuyaConsole.press("O");
        assertEquals(MenuState.LEVELSELECT, game.menuScreen.menuState);

        // Rows of six over ten missions: each move and where it leaves the selection.
        String[] moves = {"LEFT", "LEFT", "UP", "DOWN", "DOWN", "RIGHT", "RIGHT", "RIGHT", "RIGHT", "UP"};
        // Traced from the second mission: LEFT reaches 0 and does not wrap. UP from the first row
        // stays put. DOWN from 0 goes to 6, and DOWN again stays on the last row. RIGHT stops at
        // 9, and UP from 9 reaches 3.
        int[] selections = {0, 0, 0, 6, 6, 7, 8, 9, 9, 3};
        for (int i = 0; i < moves.length; i++) {
            OuyaConsole.press(moves[i]);
            assertEquals(moves[i] + " " + i, selections[i], selected("levelSelect"));
        }
        // Three LEFTs return from 3 to the first mission.
        press("LEFT", 3);

        Globals.gv_difficulty = Difficulty.EASY;
        // On an unlocked mission, U cycles EASY, NORMAL, HARD and back to EASY.
        Difficulty[] cycle = {Difficulty.NORMAL, Difficulty.HARD, Difficulty.EASY};
        for (Difficulty next : cycle) {
            OuyaConsole.press("U");
            assertEquals(next, Globals.gv_difficulty);
        }

        OuyaConsole.press("A");
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
        // The main selection is still on the first entry, so O O reopens mission select and starts
        // the first mission.
        OuyaConsole.press("O");
        OuyaConsole.press("O");
        assertSame(game.gameScreen, game.getScreen());
        assertEquals(Assets.mp_level1, game.gameScreen.gameWorld.currentMission.mapName);
    }
}
