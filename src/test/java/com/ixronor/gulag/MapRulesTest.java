/*
 * Checks the rules behind map objects by playing against them. The player is put at a spot with
 * Play.place, the pad axes are driven, and the world's entities and the EventManager counts are
 * then read. Play.first only returns entities that are still active, so an entity that is used up
 * or broken shows as gone.
 */
package com.ixronor.gulag;

import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Boundary;
import com.ixronor.gulag.entities.Chest;
import com.ixronor.gulag.entities.Gate;
import com.ixronor.gulag.entities.Pickup;
import com.ixronor.gulag.entities.WeakWall;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.EventManager;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.util.ControllerSetting;
import com.ixronor.gulag.util.Difficulty;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.ItemType;

import console.OuyaConsole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules that the maps' objects rest on, met as a player meets them. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Before
    public void start() throws Exception {
        Play.start(true);
        Globals.gv_controllerScheme = ControllerSetting.TYPEA;
        // Layout and difficulty are static globals. The difficulty test leaves HARD behind, so
        // both are reset before each test.
        Globals.gv_difficulty = Difficulty.NORMAL;
    }

    /**
     * Returns the first active Boundary that carries the attribute, or null when there is none.
     */
    private static Boundary area(GameWorld world, Attribute attr) {
        return Play.first(world, Boundary.class, b -> b.attr == attr);
    }

    @Test
    public void switchShotOpensTheGatesOfItsId() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        Gate gate = Play.first(world, Gate.class);
        // GameWorld.switches is a static array. Shooting the switch clears entry 0 and sets entry
        // 1.
        assertTrue(GameWorld.switches[0]);
        Play.fire(3, 5, 1, () -> !GameWorld.switches[0], 200);
        assertTrue(GameWorld.switches[1]);

        OuyaConsole.axis(0, 1);
        // The player can walk past the gate once the switch is shot, getting 16 units beyond it
        // within 300 frames.
        Play.until(() -> world.player.position.x > gate.position.x + 16, 300);
        OuyaConsole.axis(0, 0);
    }

    @Test
    public void grenadeBreaksAWeakWall() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        OuyaConsole.axis(0, 1);
        // Walking right from the start reaches a grenade, which fills the secondary slot.
        Play.until(() -> world.player.secondary != null, 120);
        OuyaConsole.axis(0, 0);
        assertEquals(ItemType.GRENADE, world.player.secondary.type);

        WeakWall wall = Play.first(world, WeakWall.class);
        Play.place(world, wall.position.x - 40, wall.position.y);
        // Aim is held right for 40 frames before R2 throws the grenade. The wall counts as broken
        // once it goes inactive.
        OuyaConsole.axis(3, 1);
        OuyaConsole.frames(40);
        OuyaConsole.press("R2");
        OuyaConsole.axis(3, 0);
        Play.until(() -> !wall.isActive, 200);
    }

    @Test
    public void chestGivesItsItemWhenThePlayerInteracts() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        Chest chest = Play.first(world, Chest.class);
        Play.place(world, chest.position.x, chest.position.y);
        // Standing on the chest makes it the player's interactible.
        assertEquals(chest, world.player.interactible);
        assertEquals(null, world.player.secondary);

        OuyaConsole.press("O");
        // The chest's private open flag is read by reflection. It is set as soon as O is pressed,
        // but the item arrives over later frames.
        assertTrue((boolean)Play.field(chest, "open"));
        Play.until(() -> world.player.secondary != null, 200);
        assertEquals(ItemType.GRENADE, world.player.secondary.type);
    }

    @Test
    public void sameWeaponAddsToTheCountAndAnotherReplacesItAndDropsTheOld() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level3);
        Pickup shotgun = Play.first(world, Pickup.class, p -> p.item.type == ItemType.SHOTGUN);
        // Standing on a pickup at floor height 24 collects it, and a shotgun pickup starts the
        // count at 4.
        Play.place(world, shotgun.position.x, 24);
        assertEquals(ItemType.SHOTGUN, world.player.primary.type);
        assertEquals(4, world.player.primary.count);

        Chest chest = Play.first(world, Chest.class, c -> c.item.type == ItemType.SHOTGUN);
        Play.place(world, chest.position.x, chest.position.y);
        OuyaConsole.press("O");
        // A second shotgun from the chest adds its rounds to the one held, bringing the count to
        // 8.
        Play.until(() -> world.player.primary.count == 8, 200);

        Play.place(world, Play.first(world, Pickup.class, p -> p.item.type == ItemType.RIFLE).position.x, 24);
        assertEquals(ItemType.RIFLE, world.player.primary.type);
        // The rifle takes the primary slot, and the shotgun drops as a pickup that keeps its count
        // of 8.
        Pickup dropped = Play.first(world, Pickup.class, p -> p.item.type == ItemType.SHOTGUN);
        assertNotNull(dropped);
        assertEquals(8, dropped.item.count);
    }

    @Test
    public void medkitHeals() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level3);
        world.player.takeDamage(20);
        // 20 damage from 40 hp leaves 20, and the medkit brings hp back to 40.
        assertEquals(20, world.player.health.hp);
        Play.place(world, Play.first(world, Pickup.class, p -> p.item.type == ItemType.MEDKIT).position.x, 24);
        assertEquals(40, world.player.health.hp);
    }

    @Test
    public void hiddenAreaCountsAsASecretInTheDebrief() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level1);
        Boundary hidden = area(world, Attribute.HIDDENAREA);
        assertEquals(1, EventManager.instance.totalSecrets);
        // Eight units above the bottom of its body is inside the hidden area. It goes inactive
        // once it is found.
        Play.place(world, hidden.position.x, hidden.body.y + 8);
        assertFalse(hidden.isActive);
        assertEquals(1, EventManager.instance.secretsFound);

        // The exit is still active, so area can find it.
        Boundary exit = area(world, Attribute.EXIT);
        Play.place(world, exit.position.x, exit.position.y);
        Play.until(() -> world.debreif, 400);
        // The secret counts carry through into the debrief unchanged.
        assertEquals(1, EventManager.instance.secretsFound);
        assertEquals(1, EventManager.instance.totalSecrets);
    }

    @Test
    public void spikesHurt() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level2);
        Boundary spikes = area(world, Attribute.SPIKES);
        // Standing on the spikes takes health below its full 40.
        Play.place(world, spikes.position.x, spikes.position.y + 8);
        assertTrue(world.player.health.hp < 40);
    }

    @Test
    public void playerClimbsALadderUpAndDown() throws Exception {
        GameWorld world = Play.mission(Assets.mp_level1);
        Boundary ladder = area(world, Attribute.LADDER);
        Play.place(world, ladder.position.x, 24);
        // On axis 1, -1 climbs up. The climb ends landed at about y 200, and +1 climbs back down
        // to the floor at 24.
        OuyaConsole.axis(1, -1);
        Play.until(() -> world.player.position.y > 192 && world.player.state == Actor.State.LANDED, 600);
        OuyaConsole.axis(1, 0);
        assertEquals(200, world.player.position.y, 1);

        OuyaConsole.axis(1, 1);
        Play.until(() -> world.player.position.y < 30 && world.player.state == Actor.State.LANDED, 600);
        OuyaConsole.axis(1, 0);
        assertEquals(24, world.player.position.y, 1);
    }

    @Test
    public void easyBringsUntaggedEnemiesOnlyAndHardTheTaggedOnesToo() throws Exception {
        Globals.gv_difficulty = Difficulty.EASY;
        // On this map, EASY brings 3 enemies and HARD brings 6.
        Play.mission(Assets.mp_level5);
        assertEquals(3, EventManager.instance.totalEnemies);

        Globals.gv_difficulty = Difficulty.HARD;
        Play.mission(Assets.mp_level5);
        assertEquals(6, EventManager.instance.totalEnemies);
    }
}
