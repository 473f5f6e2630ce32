/*
 * Plays whole missions on the OUYA pad, pressing buttons and tilting axes through OuyaConsole and
 * the Play helpers and then checking the flags on the GameWorld that GameScreen.show built. A
 * mission starts either from mission select or through Play.mission, which calls setLevel and
 * setScreen. GameScreen.render then advances the world one frame per OuyaConsole frame. Axis 0
 * walks, axis 3 aims and axis 5 is the trigger in both OUYA layouts.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.maps.MapProperties;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Target;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.EventManager;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.game.LevelManager;
import com.ixronor.gulag.game.ProjectileManager;
import com.ixronor.gulag.util.ControllerSetting;
import com.ixronor.gulag.util.Globals;

import console.OuyaConsole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Tests compare it with assertSame to tell which screen GameMain is showing.
     */
    private GameMain game;

    @Before
    public void start() throws Exception {
        // Play.start(true) runs the game as an OUYA, so GameScreen.show chooses between the two
        // OUYA layouts.
        game = Play.start(true);
        // The layout is a static global, and the layout-B test switches it through the Controls
        // page. Resetting it here keeps every other test on layout A.
        Globals.gv_controllerScheme = ControllerSetting.TYPEA;
    }

    @Test
    public void firstMissionFromMissionSelectEndsAtTheExitAndLeadsToTheNext() throws Exception {
        // From the main page, the first O opens mission select and the second starts the mission
        // selected there, which is the first one.
        Play.mainMenu();
        OuyaConsole.press("O");
        OuyaConsole.press("O");
        assertSame(game.gameScreen, game.getScreen());
        GameWorld world = game.gameScreen.gameWorld;
        assertEquals(Assets.mp_level1, world.currentMission.mapName);
        // A positive timer means the intro is still running when the screen is first shown.
        assertTrue(world.introTimer > 0);

        Play.pastIntro(world);
        // Holding the stick fully right walks the player until the level ends, with a budget of
        // 1200 frames.
        OuyaConsole.axis(0, 1);
        Play.until(() -> world.endMission, 1200);
        OuyaConsole.axis(0, 0);
        assertTrue(world.missionSuccess);
        // The debrief follows endMission, so the test waits for it before pressing O.
        Play.until(() -> world.debreif, 400);

        // O on a won debrief loads the next campaign mission into the same world and unlocks it.
        OuyaConsole.press("O");
        assertEquals(Assets.mp_target1, world.currentMission.mapName);
        assertTrue(LevelManager.instance.campaign.get(Assets.mp_target1).unlocked);
        assertFalse(world.debreif);
    }

    @Test
    public void menuPausesAndResumesYRestartsAndABacksOut() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level1);
        // The managed shader status is recorded here so the test can check that the Y restart and
        // the A back-out leave the same shaders behind.
        String shaders = ShaderProgram.getManagedStatus();
        OuyaConsole.axis(0, 1);
        OuyaConsole.frames(30);
        OuyaConsole.press("MENU");
        assertTrue(world.pause);
        float x = world.player.position.x;
        OuyaConsole.frames(30);
        // While the world is paused it does not move the player, so x stays exactly the same.
        assertEquals(x, world.player.position.x, 0);
        OuyaConsole.press("MENU");
        OuyaConsole.frames(30);
        assertTrue(world.player.position.x > x);
        OuyaConsole.axis(0, 0);

        OuyaConsole.press("MENU");
        // Y on the pause menu restarts the mission: pause is cleared, the intro runs again and the
        // player returns to x 40.
        OuyaConsole.press("Y");
        assertFalse(world.pause);
        assertTrue(world.introTimer > 0);
        assertEquals(40, world.player.position.x, 0);
        assertEquals(shaders, ShaderProgram.getManagedStatus());

        OuyaConsole.press("MENU");
        // A on the pause menu backs out to the menu screen.
        OuyaConsole.press("A");
        assertSame(game.menuScreen, game.getScreen());
        // show() disposes the old map renderer and GameRender before it builds new ones, so
        // replaying the mission must leave the shader status as it was.
        Play.mission(Assets.mp_level1);
        assertEquals(shaders, ShaderProgram.getManagedStatus());
    }

    @Test
    public void playerDeathFailsTheMissionThenItRestarts() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        OuyaConsole.axis(0, 1);
        OuyaConsole.frames(30);
        OuyaConsole.axis(0, 0);
        // Damage equal to the current hp brings health to zero.
        world.player.takeDamage(world.player.health.hp);

        // One frame lets the world notice the death and end the mission as failed.
        OuyaConsole.frames(1);
        assertTrue(world.endMission);
        assertFalse(world.missionSuccess);
        // endMission clears when the failed mission restarts, and hp and x are then back at 40.
        Play.until(() -> !world.endMission, 400);
        assertEquals(40, world.player.health.hp);
        assertEquals(40, world.player.position.x, 0);
    }

    @Test
    public void targetMissionCompletesWhenEveryTargetFallsAndFailsWhenTimeRunsOut() throws Exception {
        GameWorld world = Play.mission(Assets.mp_target1);
        // The mission's four targets are counted when the map loads.
        assertEquals(4, EventManager.instance.totalMissionTargets);
        // Each pass takes the first target still active and places the player 40 units to its
        // left. It then fires right until the kill count goes up. The loop ends when first returns
        // null.
        for (Target target = Play.first(world, Target.class); target != null; target = Play.first(world, Target.class)) {
            Play.place(world, target.position.x - 40, target.position.y);
            // The count is captured before firing, so the condition waits for this target in
            // particular to fall.
            int left = EventManager.instance.totalMissionTargets - EventManager.instance.targetsKilled;
            Play.fire(3, 5, 1, () -> EventManager.instance.totalMissionTargets - EventManager.instance.targetsKilled < left, 200);
        }
        assertTrue(world.endMission);
        assertTrue(world.missionSuccess);

        // On a second run nobody fires, so the mission can end only when the timer runs out,
        // within 2460 frames.
        GameWorld late = Play.mission(Assets.mp_target1);
        Play.until(() -> late.endMission, 40 * 60 + 60);
        assertFalse(late.missionSuccess);
        assertTrue(late.gameTimer.minutes == 0 && late.gameTimer.seconds == 0);
    }

    @Test
    public void bossBarShowsOnSightAndHisDeathWinsTheGame() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level6);
        Actor boss = world.boss;
        assertNotNull(boss);
        // The boss has not been sighted when the mission starts.
        assertFalse(EventManager.instance.bossSighted);
        // Standing 200 units to the boss's left brings him into sight within 120 frames.
        Play.place(world, boss.position.x - 200, boss.position.y);
        Play.until(() -> EventManager.instance.bossSighted, 120);

        // With 1 hp left, the first hit ends the fight.
        boss.health.hp = 1;
        Play.fire(3, 5, 1, () -> world.endMission, 300);
        assertEquals(0, boss.health.hp);
        assertTrue(world.missionSuccess);
        // The boss win is saved under bossBeaten in the level-data preferences.
        assertTrue(Globals.gv_levelData.getBoolean("bossBeaten", false));

        Play.until(() -> world.debreif, 400);
        OuyaConsole.press("O");
        // O ends the last debrief and sets quitLevel. One more frame lets GameScreen.render see
        // the flag and switch to the menu screen.
        OuyaConsole.frames(1);
        assertSame(game.menuScreen, game.getScreen());
        assertEquals(MenuState.MAIN, game.menuScreen.menuState);
    }

    @Test
    public void unarmedPlayerObjectStartsWithoutAWeapon() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        assertNotNull(world.player.primary);
        // The properties of the first object on the loaded map's player layer are the ones the
        // player is built from when the mission restarts.
        MapProperties player = world.currentMap.getLayers().get("player").getObjects().get(0).getProperties();
        player.put("unarmed", "true");
        OuyaConsole.press("MENU");
        OuyaConsole.press("Y");
        // The property is removed right after the restart has read it, so it does not stay on the
        // map object.
        player.remove("unarmed");
        assertNull(world.player.primary);
    }

    @Test
    public void layoutBFromTheControlsPageMovesJumpsAndFires() throws Exception {
        Play.mainMenu();
        // The third main-menu entry is the Controls page. RIGHT there switches layout A to layout
        // B, and A goes back to the main page.
        OuyaConsole.press("DOWN");
        OuyaConsole.press("DOWN");
        OuyaConsole.press("O");
        OuyaConsole.press("RIGHT");
        OuyaConsole.press("A");
        assertEquals(ControllerSetting.TYPEB, Globals.gv_controllerScheme);

        // show() reads the layout again here and so installs OUYA layout B.
        GameWorld world = Play.mission(Assets.mp_level2);
        Play.walkAndFire(world, 0, 3, 5, 1);
        // In layout B, the O button jumps.
        OuyaConsole.press("O");
        assertEquals(Actor.State.JUMP, world.player.state);
    }

    @Test
    public void thrownKnivesHurtThePlayerByTheKnifeMultiplier() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        Actor player = world.player;
        // A guard's knife is thrown from 12 units to the player's left.
        ProjectileManager.instance.emitKnife(Attribute.GUARD, player.position.x - 12, player.position.y, 0);
        Play.until(() -> player.health.hp < 40, 60);
        // 15 knife damage at the player's 0.5 knife multiplier.
        assertEquals(33, player.health.hp);
    }
}
