package com.ixronor.gulag;

import com.badlogic.gdx.utils.Array;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.projectiles.Bullet;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.game.LevelManager;

import console.OuyaConsole;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Plays the game on the stand-in console for the tests. */
final class Play {

    private Play() {
    }

    /** Starts the console once per JVM, lets the loading screen finish and sets the screen size. */
    static GameMain start(boolean ouya) throws Exception {
        OuyaConsole.start(ouya);
        OuyaConsole.load();
        if (OuyaConsole.game.menuScreen.menuState == MenuState.SCREENSIZE) OuyaConsole.press(ouya ? "A" : "1");
        return OuyaConsole.game;
    }

    /** Plays a mission as mission select starts it, and waits out the intro. */
    static GameWorld mission(String map) throws Exception {
        GameMain game = OuyaConsole.game;
        game.gameScreen.setLevel(LevelManager.instance.campaign.get(map));
        game.setScreen(game.gameScreen);
        GameWorld world = game.gameScreen.gameWorld;
        pastIntro(world);
        return world;
    }

    /** Runs frames until the intro is over and the pad drives the player. */
    static void pastIntro(GameWorld world) throws Exception {
        until(() -> world.introTimer <= 0 && !world.controllerLock && !world.gameCamera.scrollLock, 600);
    }

    /** Aims right and holds the trigger on the given axes until the condition holds. */
    static void fire(int aim, int trigger, float pull, BooleanSupplier condition, int max) throws Exception {
        OuyaConsole.axis(aim, 1);
        OuyaConsole.axis(trigger, pull);
        until(condition, max);
        OuyaConsole.axis(trigger, 0);
        OuyaConsole.axis(aim, 0);
    }

    /** Runs frames until the condition holds, failing after max frames. */
    static void until(BooleanSupplier condition, int max) throws Exception {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            if (frame == max) fail("not reached in " + max + " frames");
            OuyaConsole.frames(1);
        }
    }

    /** The first active entity of a type in the world. */
    static <T extends Entity> T first(GameWorld world, Class<T> type) {
        return first(world, type, e -> true);
    }

    /** The first active entity of a type in the world that passes the test. */
    static <T extends Entity> T first(GameWorld world, Class<T> type, Predicate<T> test) {
        for (Array<Entity> list : List.of(world.gameEntities, world.backgroundEntities)) {
            for (Entity e : list) if (type.isInstance(e) && e.isActive && test.test(type.cast(e))) return type.cast(e);
        }
        return null;
    }

    /** Reads a field the game keeps to itself, such as a menu page's selection. */
    static Object field(Object owner, String name) throws Exception {
        return OuyaConsole.field(owner.getClass(), name).get(owner);
    }

    /** Shows the menu screen again, on the main menu page. */
    static void mainMenu() throws Exception {
        OuyaConsole.game.setScreen(OuyaConsole.game.menuScreen);
        OuyaConsole.frames(1);
    }

    /** Walks right and fires on the axes a pad layout gives them; fails if either does nothing. */
    static void walkAndFire(GameWorld world, int move, int aim, int trigger, float pull) throws Exception {
        float x = world.player.position.x;
        OuyaConsole.axis(move, 1);
        OuyaConsole.frames(20);
        OuyaConsole.axis(move, 0);
        assertTrue(world.player.position.x > x);
        fire(aim, trigger, pull, () -> first(world, Bullet.class) != null, 120);
    }

    /** Puts the player at a spot, at rest. */
    static void place(GameWorld world, float x, float y) throws Exception {
        world.player.position.set(x, y);
        world.player.phys.velocity.set(0, 0);
        OuyaConsole.frames(1);
        until(() -> !world.gameCamera.scrollLock, 300);
        OuyaConsole.frames(10);
    }
}
