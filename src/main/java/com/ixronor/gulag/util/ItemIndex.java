/*
 * Declares shared static Item definitions, one per weapon or consumable. Each pairs an ItemType, a
 * display name, a count, three boolean flags, a numeric value and an effect from
 * ItemEffects.instance. Other code, such as Constants, passes these to Item's two-argument
 * constructor along with a count. ItemEffects.instance is read during this class's initialization,
 * so it must already be set by then.
 */
package com.ixronor.gulag.util;

import com.ixronor.gulag.entities.Item;
import com.ixronor.gulag.entities.ItemEffects;

/**
 * Contains shared item definitions.
 */
public class ItemIndex {
    /**
     * melee_knife, melee_bossPunch and knife are all typed KNIFE, and Inventory merges by type, so
     * they stack into one slot.
     */
    public static final Item mosinNagant = new Item(ItemType.RIFLE, "Nagant", 16, false, true, false, 1200, ItemEffects.instance.fireRifleBullet);
    public static final Item melee_knife = new Item(ItemType.KNIFE, "Knife", -1, false, true, false, 500, ItemEffects.instance.melee);
    public static final Item melee_bossPunch = new Item(ItemType.KNIFE, "Knife", -1, false, false, true, 500, ItemEffects.instance.bossMelee);
    public static final Item shotgun = new Item(ItemType.SHOTGUN, "Shotgun", -1, false, true, false, 1600, ItemEffects.instance.fireShotgunBlast);
    public static final Item ak = new Item(ItemType.AK, "Mikhail", -1, false, true, false, 120, ItemEffects.instance.fireAkBullet);
    public static final Item pistol = new Item(ItemType.PISTOL, "Takarev", -1, false, true, false, 500, ItemEffects.instance.firePistolBullet);
    public static final Item grenade = new Item(ItemType.GRENADE, "Grenade", 3, false, false, false, 500, ItemEffects.instance.throwGrenade);
    public static final Item mine = new Item(ItemType.MINE, "Mine", 1, false, false, true, 500, ItemEffects.instance.dropMine);
    public static final Item knife = new Item(ItemType.KNIFE, "Throwing Knife", 3, false, false, false, 500, ItemEffects.instance.throwKnife);
    public static final Item medkit = new Item(ItemType.MEDKIT, "MedKit", 1, true, false, false, 500, ItemEffects.instance.heal);
    public static final Item vodka = new Item(ItemType.VODKA, "Vodka", 1, true, false, false, 500, ItemEffects.instance.healLittle);
    /**
     * intel uses throwKnife as its effect and has count 0.
     */
    public static final Item intel = new Item(ItemType.INTEL, "INTEL", 0, false, false, false, 500, ItemEffects.instance.throwKnife);


}
