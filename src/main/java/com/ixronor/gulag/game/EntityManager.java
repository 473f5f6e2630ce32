/*
 * Builds one level's contents from a Tiled map and registers them with the shared GameWorld and
 * EventManager. loadMap reads the "player", "enemy" and "obj" layers in that order, and it must be
 * done in that order because every enemy builder aims at gameWorld.player. Each object is turned
 * into a pooled entity by one of the add/create methods. Those methods place it in gameEntities,
 * backgroundEntities or spawnBeacons and bump the mission counters the EventManager later compares
 * against. init must run before loadMap, since it supplies the GameWorld and the scratch vector
 * that the load steps share.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Boundary;
import com.ixronor.gulag.entities.Chest;
import com.ixronor.gulag.entities.Gate;
import com.ixronor.gulag.entities.Item;
import com.ixronor.gulag.entities.Lantern;
import com.ixronor.gulag.entities.Pickup;
import com.ixronor.gulag.entities.Prop;
import com.ixronor.gulag.entities.SpawnBeacon;
import com.ixronor.gulag.entities.Switch;
import com.ixronor.gulag.entities.Target;
import com.ixronor.gulag.entities.Trigger;
import com.ixronor.gulag.entities.WeakWall;
import com.ixronor.gulag.entities.controllers.DefenseController;
import com.ixronor.gulag.entities.controllers.OffenseController;
import com.ixronor.gulag.entities.controllers.StationaryController;
import com.ixronor.gulag.entities.controllers.StrongGuyController;
import com.ixronor.gulag.entities.controllers.ThrowerController;
import com.ixronor.gulag.entities.skins.DefaultSkin;
import com.ixronor.gulag.entities.skins.VeraSkin;
import com.ixronor.gulag.util.Constants;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.ItemIndex;

public class EntityManager
{
    /**
     * Scratch position reused by every load step and by addUnit; each object overwrites it, so it
     * is only valid until the next object is read.
     */
    private Vector2 loc;
    /**
     * Passed to health.set for the player, but addPlayer then overwrites hp with the mission's
     * defaultHP.
     */
    public static final int PLAYER_HP = 40;

    /**
     * Base hit points: scouts and stationary scouts get GUARD_HP, gunners and shotgunners
     * GUNNER_HP, and both thrower builders THROWER_HP.
     */
    public static final int GUARD_HP = 10, THROWER_HP = 10, GUNNER_HP = 20;
    /**
     * Used unchanged only on difficulties other than EASY and NORMAL; addBoss lowers it to 56 or
     * 67 on those two.
     */
    public static final int BOSS_HP = 75;
    private GameWorld gameWorld;


    /**
     * Eagerly created singleton; loadMap and addUnit call back through it, so only this object is
     * ever configured by init.
     */
    public static final EntityManager instance = new EntityManager();

    /**
     * Must be called before loadMap, which dereferences both gameWorld and loc.
     */
    public void init(GameWorld gameWorld) {
        this.gameWorld = gameWorld;
        loc = new Vector2(0, 0);
    }

    /**
     * Marks the world as loading for the whole build, clearing the flag only after every layer has
     * been processed.
     */
    public void loadMap(TiledMap level)
    {
        gameWorld.loadingLevel = true;

        // A mission's own settings win; otherwise the global defaults are restored, so settings
        // from a previous mission never carry over. addPlayer reads the result for weapons and hp.
        if (gameWorld.currentMission.settings != null) {
            Globals.gv_defaultSettings.set(gameWorld.currentMission.settings);
        }
        else Globals.gv_defaultSettings.set(Constants.DEFAULT_SETTINGS);

        // Backup units scale with difficulty, 2, 4 or 6; any other difficulty value leaves the
        // previous total in place.
        switch (Globals.gv_difficulty) {
            case EASY:
                Globals.gv_totalBackupUnits = 2;
                break;
            case NORMAL:
                Globals.gv_totalBackupUnits = 4;
                break;
            case HARD:
                Globals.gv_totalBackupUnits = 6;
                break;
            default:
                break;
        }
        // The player layer is read first so that gameWorld.player is set before any enemy calls
        // setTarget on it.
        for (MapObject o : level.getLayers().get("player").getObjects()) {
            if(o.getName().equals("player"))
            {
                TextureMapObject player = (TextureMapObject)o;
                // Tiled positions texture objects by their corner, so 8 is added on both axes;
                // that is half the 16-unit size nodes use below. The mere presence of an "unarmed"
                // key starts the player without primary or secondary weapons.
                instance.addPlayer(player.getX() + 8, player.getY() + 8, player.getProperties().containsKey("unarmed"));
            }
        }

        // Every object on this layer is cast to TextureMapObject, so the layer may hold only
        // texture objects.
        for (MapObject o: level.getLayers().get("enemy").getObjects())
        {
            TextureMapObject obj = (TextureMapObject)o;
            loc.set(obj.getX() + 8, obj.getY() + 8);
            // Harder difficulties also spawn the units tagged for the easier ones
            switch (Globals.gv_difficulty) {
                case HARD:
                    if (o.getProperties().containsKey("hard")) {
                        addUnit(o);
                    }
                case NORMAL:
                    if (o.getProperties().containsKey("normal")) {
                        addUnit(o);
                    }
                case EASY:
                    if (!o.getProperties().containsKey("normal") && !o.getProperties().containsKey("hard")) {
                        addUnit(o);
                    }
                    break;
            }
        }

        // A single object layer holds both rectangle areas and texture objects; each kind is
        // handled by its own instanceof branch.
        for (MapObject o: level.getLayers().get("obj").getObjects())
        {
            if(o instanceof RectangleMapObject) {
                // Boundaries are built from the rectangle's centre, x + width / 2 and y + height /
                // 2. A rectangle at (32, 0) of size 64×16 becomes a boundary centred at (64, 8).
                Rectangle bounds = ((RectangleMapObject) o).getRectangle();

                // Any rectangle whose name matches none of the listed names falls to the final
                // else and becomes a WALL.
                if (o.getName().equals("ladder")) {
                    addBoundary(Attribute.LADDER, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                }
                else if (o.getName().equals("exit")) {
                    addBoundary(Attribute.EXIT, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                    // Each exit rectangle adds one to the mission's exit count.
                    EventManager.instance.totalMissionExits++;
                }
                else if (o.getName().equals("plate")) {
                    addBoundary(Attribute.PLATE, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                }
                else if (o.getName().equals("spikes")) {
                    addBoundary(Attribute.SPIKES, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                }
                else if (o.getName().equals("hidden")) {
                // Builds the boundary the same way addBoundary does, but inline, so that each
                // hidden area can also be counted as a secret.
                Boundary b = Pools.obtain(Boundary.class);
                b.init(Attribute.HIDDENAREA, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                gameWorld.gameEntities.add(b);
                EventManager.instance.totalSecrets++;
                }
                else if (o.getName().equals("floor")) {
                    addBoundary(Attribute.FLOOR, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                }
                else if (o.getName().equals("wallGate")) {
                    addBoundary(Attribute.WALLGATE, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                }
                else{
                    addBoundary(Attribute.WALL, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height);
                }
            }

            if(o instanceof TextureMapObject) {
                TextureMapObject obj = (TextureMapObject) o;
                loc.set(obj.getX() + 8, obj.getY() + 8);


                if( o.getName().equals("gate")){
                    Gate g = Pools.obtain(Gate.class);
                    // The color property is optional; without it the gate is NORMAL. The "id"
                    // property is parsed as an integer and must be present, and a matching switch
                    // below uses the same id format.
                    if (o.getProperties().get("color") != null) {
                        g.init(loc.x, loc.y, Integer.parseInt((String)o.getProperties().get("id")), parseColor((String)o.getProperties().get("color")));
                    }
                    else g.init(loc.x, loc.y, Integer.parseInt((String)o.getProperties().get("id")), Gate.GateColor.NORMAL);

                    gameWorld.backgroundEntities.add(g);

                } else if(o.getName().equals("spawn")){
                    SpawnBeacon s = Pools.obtain(SpawnBeacon.class);
                    s.init(loc.x, loc.y);
                    // Spawn beacons go to their own list rather than to either entity list.
                    gameWorld.spawnBeacons.add(s);

                }
                else if(o.getName().equals("weakwall")){
                    WeakWall g = Pools.obtain(WeakWall.class);
                    // Orientation comes only from whether a "horizontal" key exists, not from its
                    // value.
                    g.init(loc.x, loc.y, o.getProperties().containsKey("horizontal"));
                    gameWorld.backgroundEntities.add(g);

                } else if(o.getName().equals("switch")){
                    Switch s = Pools.obtain(Switch.class);
                    // Parsed exactly like gates, with an integer id and an optional color that
                    // defaults to NORMAL.
                    if (o.getProperties().get("color") != null) {
                        s.init(loc.x, loc.y, Integer.parseInt((String)o.getProperties().get("id")), parseColor((String)o.getProperties().get("color")));
                    }
                    else s.init(loc.x, loc.y, Integer.parseInt((String)o.getProperties().get("id")), Gate.GateColor.NORMAL);

                    gameWorld.backgroundEntities.add(s);

                } else if(o.getName().equals("target")) {
                    // Declared final so the death trigger can read the target's position at the
                    // moment it dies, which places the explosion there.
                    final Target s = Pools.obtain(Target.class);
                    // Every target object raises the required target count at load time; the
                    // trigger reports each kill to EventManager.
                    EventManager.instance.totalMissionTargets++;
                    s.onDeath = new Trigger() {
                        @Override
                        public void fire() {
                            EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                            SoundManager.instance.playSound(Assets.snd_targetHit, 0.8f * Globals.gv_sndVolume);
                            ParticleManager.instance.emitExplosion(s.position.x, s.position.y);
                        }
                    };

                    s.init(loc.x, loc.y);
                    gameWorld.backgroundEntities.add(s);
                }
                else if(o.getName().equals("toy")){
                    Prop s = Pools.obtain(Prop.class);
                    s.init(loc.x, loc.y, Assets.instance.props.txOuya);
                    gameWorld.gameEntities.add(s);
                }
                else if( o.getName().equals("lantern")){
                    Lantern s = Pools.obtain(Lantern.class);
                    s.init(loc.x, loc.y);
                    gameWorld.backgroundEntities.add(s);
                }
                else if( o.getName().equals("node")){
                    Boundary n = Pools.obtain(Boundary.class);
                    // A node keeps its x corner offset but uses a fixed 16×16 size instead of a
                    // map rectangle.
                    n.init(Attribute.NODE, obj.getX() + 8, loc.y, 16, 16);
                    gameWorld.gameEntities.add(n);
                }

                else if(o.getName().equals("chest")){
                    Chest s = Pools.obtain(Chest.class);
                    // The "pickup" string picks both the item and how many the chest holds, e.g.
                    // "ak" gives 20 and "shotgun" gives 4.
                    if (o.getProperties().get("pickup").equals("grenade"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.grenade, 1));
                    else if (o.getProperties().get("pickup").equals("medkit"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.medkit, 1));
                    else if (o.getProperties().get("pickup").equals("mine"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.mine, 1));
                    else if (o.getProperties().get("pickup").equals("shotgun"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.shotgun, 4));
                    else if (o.getProperties().get("pickup").equals("ak"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.ak, 20));
                    else if (o.getProperties().get("pickup").equals("knife"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.knife, 2));
                    else if (o.getProperties().get("pickup").equals("vodka"))
                        s.init(loc.x, loc.y, new Item(ItemIndex.vodka, 1));
                    gameWorld.backgroundEntities.add(s);

                }
                else if(o.getName().equals("pickup")){
                    Pickup p = Pools.obtain(Pickup.class);

                    // The "type" string picks the item. Any unlisted type falls to the final else
                    // and yields 3 grenades, while "rifle" passes -1 and "intel" passes 0 as the
                    // count.
                    if (o.getProperties().get("type").equals("grenade"))
                        p.init(loc.x, loc.y, new Item(ItemIndex.grenade, 1));
                    else if (o.getProperties().get("type").equals("knife"))
                        p.init(loc.x, loc.y, new Item(ItemIndex.knife, 3));
                    else if (o.getProperties().get("type").equals("medkit"))
                        p.init(loc.x, loc.y, new Item(ItemIndex.medkit, 1));
                    else if (o.getProperties().get("type").equals("rifle"))
                        p.init(loc.x, loc.y, new Item(ItemIndex.mosinNagant, -1));
                    else if (o.getProperties().get("type").equals("shotgun"))
                        p.init(loc.x, loc.y, new Item(ItemIndex.shotgun, 4));
                    else if (o.getProperties().get("type").equals("intel"))
                        p.init(loc.x, loc.y, new Item(ItemIndex.intel, 0));
                    else p.init(loc.x, loc.y, new Item(ItemIndex.grenade, 3));

                    // Only pickups carrying a "target" key count toward the mission total and get
                    // a death trigger.
                    if (o.getProperties().containsKey("target")) {
                        EventManager.instance.totalMissionCollectibles++;
                        p.onDeath = new Trigger() {
                            @Override
                            public void fire()
                            {
                                EventManager.instance.onNotify(Event.COLLECTED_MISSION_ITEM);
                                // The message reads collectiblesFound after the notify call,
                                // showing found over total, e.g. "Mission Item Collected 2 / 3".
                                gameWorld.sendHudMessage("Mission Item Collected " + EventManager.instance.collectiblesFound + " / " + EventManager.instance.totalMissionCollectibles );
                            }
                        };
                    }
                    gameWorld.gameEntities.add(p);

                }

            }
        }
        gameWorld.loadingLevel = false;
    }

    /**
     * Compares exact, case-sensitive strings; any other value gives NORMAL, so "red" maps to RED
     * and "Red" or "green" map to NORMAL.
     */
    public Gate.GateColor parseColor(String color) {

        return color.equals("blue") ? Gate.GateColor.BLUE :
               color.equals("red") ? Gate.GateColor.RED :
               color.equals("yellow") ? Gate.GateColor.YELLOW : Gate.GateColor.NORMAL;
    }
    /**
     * Chooses an enemy builder from the object's name; names other than scout, gunner, shotgunner,
     * thrower and boss spawn nothing. An enemy faces right unless a "left" key is present, and a
     * "target" key marks it as a mission target.
     */
    public void addUnit(MapObject o) {
        TextureMapObject obj = (TextureMapObject) o;
        loc.set(obj.getX() + 8, obj.getY() + 8);
        if (o.getName().equals("scout")) {
            if (o.getProperties().containsKey("stationary"))
                instance.addStationaryGuard(loc.x, loc.y, o.getProperties().containsKey("left") ? false : true, o.getProperties().containsKey("target"));
            else
                instance.addGuard(loc.x, loc.y, o.getProperties().containsKey("left") ? false : true, o.getProperties().containsKey("target"));
        }
        else if (o.getName().equals("gunner"))
            instance.addGunner(loc.x, loc.y, o.getProperties().containsKey("left") ? false : true, o.getProperties().containsKey("target"));
        else if (o.getName().equals("shotgunner"))
            instance.addShotgunner(loc.x, loc.y, o.getProperties().containsKey("left") ? false : true, o.getProperties().containsKey("target"));
        else if (o.getName().equals("thrower"))
            instance.addSpecOp(loc.x, loc.y, o.getProperties().containsKey("left") ? false : true, o.getProperties().containsKey("target"), (String) o.getProperties().get("item"));
        else if (o.getName().equals("boss"))
            instance.addBoss(loc.x, loc.y, o.getProperties().containsKey("left") ? false : true);

    }


    /**
     * Spawns a dropped item. The invincibility time is set before init, and after init the item
     * gets velocity (0, 64), which launches it upward in libGDX's y-up coordinates.
     */
    public void createItem(float x, float y, Item item)
    {

        Pickup p = Pools.obtain(Pickup.class);
        p.health.invincibleTime = 1000;
        p.init(x, y, item);
        p.phys.velocity.set(0, 64);
        gameWorld.gameEntities.add(p);
    }
    /**
     * Takes the centre position plus width and height, not a corner; loadMap passes rectangle
     * centres.
     */
    public void addBoundary(Attribute a, float x, float y, float w, float h)
    {

        Boundary b = Pools.obtain(Boundary.class);
        b.init(a, x, y, w, h);
        gameWorld.gameEntities.add(b);
    }

    public void createChest() {

    }


    /**
     * Also makes the player the camera target and records it in gameWorld.player, which every
     * enemy builder later passes to setTarget.
     */
    public void addPlayer(float x, float y, boolean unarmed)
    {
        Actor player = Pools.obtain(Actor.class);
        player.attr = Attribute.PLAYER_1;
        player.skin = new VeraSkin(player, Assets.instance.actors.txVera);
        player.health.set(PLAYER_HP, 1000, 1000);
        player.health.throwingKnifeMultiplier = 0.5f;
        player.init(x, y, gameWorld);
        // The player's death reports MISSION_FAILED.
        player.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.onNotify(Event.MISSION_FAILED);
            }
        };

        // A null primary or secondary is how an unarmed start is represented.
        player.primary = unarmed ? null : Globals.gv_defaultSettings.defaultPrimary;
        player.secondary = unarmed ? null : Globals.gv_defaultSettings.defaultSecondary;
        player.melee = ItemIndex.melee_knife;
        // Runs after health.set, so the starting hp comes from the current settings rather than
        // from PLAYER_HP.
        player.health.hp = Globals.gv_defaultSettings.defaultHP;
        gameWorld.gameCamera.setTarget(player);
        gameWorld.gameEntities.add(player);
        gameWorld.player = player;
    }

    /**
     * Guard variant using StationaryController with a pistol. Like the other enemy builders, it
     * registers the actor's sight with gameWorld.lines and counts it in totalEnemies.
     */
    public void addStationaryGuard(float x, float y, boolean facingRight, boolean isTarget)
    {

        Actor temp = Pools.obtain(Actor.class);
        temp.health.set(GUARD_HP, 250, 0);
        temp.controller = new StationaryController(temp);
        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);
        temp.facingRight = facingRight;
        temp.attr = Attribute.GUARD;
        temp.skin = new DefaultSkin(temp, Assets.instance.actors.txGuard);
        temp.init(x, y, gameWorld);
        temp.primary = new Item(ItemIndex.pistol, -1);

        EventManager.instance.totalEnemies++;
        // Every enemy death normally adds one to enemiesKilled.
        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.enemiesKilled++;
            }
        };

        // For a target, this trigger replaces the kill-count trigger above. A target's death
        // therefore reports KILLED_MISSION_TARGET and does not add to enemiesKilled, even though
        // totalEnemies was raised.
        if (isTarget) {
            EventManager.instance.totalMissionTargets++;
            temp.onDeath = new Trigger() {
                @Override
                public void fire() {
                    EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                }
            };

        }

        gameWorld.gameEntities.add(temp);
    }

    /**
     * Gunners combine GUNNER_HP, a DefenseController, an AK primary and a melee knife; they are
     * the only regular enemy given a melee item here.
     */
    public void addGunner(float x, float y, boolean facingRight, boolean isTarget)
    {
        Actor temp = Pools.obtain(Actor.class);
        temp.facingRight = facingRight;
        temp.health.set(GUNNER_HP, 250, 0);
        temp.controller = new DefenseController(temp);
        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);
        temp.attr = Attribute.GUARD;
        temp.skin = new DefaultSkin(temp, Assets.instance.actors.txGunner);
        temp.init(x, y, gameWorld);
        temp.melee = new Item(ItemIndex.melee_knife, -1);
        temp.primary = new Item(ItemIndex.ak, -1);

        EventManager.instance.totalEnemies++;
        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.enemiesKilled++;
            }
        };

        // As in every enemy builder, a target's trigger overwrites the kill-count trigger.
        if (isTarget) {
            EventManager.instance.totalMissionTargets++;
            temp.onDeath = new Trigger() {
                @Override
                public void fire() {
                    EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                }
            };

        }

        gameWorld.gameEntities.add(temp);

    }


    /**
     * Shares the gunner's hp and skin but uses an OffenseController and a shotgun.
     */
    public void addShotgunner(float x, float y, boolean facingRight, boolean isTarget)
    {
        Actor temp = Pools.obtain(Actor.class);
        temp.facingRight = facingRight;
        temp.health.set(GUNNER_HP, 250, 0);
        temp.controller = new OffenseController(temp);
        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);
        temp.attr = Attribute.GUARD;
        temp.skin = new DefaultSkin(temp, Assets.instance.actors.txGunner);
        temp.init(x, y, gameWorld);
        temp.primary = new Item(ItemIndex.shotgun, -1);

        EventManager.instance.totalEnemies++;
        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.enemiesKilled++;
            }
        };

        // Target death reports KILLED_MISSION_TARGET in place of counting the kill.
        if (isTarget) {
            EventManager.instance.totalMissionTargets++;
            temp.onDeath = new Trigger() {
                @Override
                public void fire() {
                    EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                }
            };

        }

        gameWorld.gameEntities.add(temp);

    }


    /**
     * Regular scout: GUARD_HP, OffenseController and a pistol, unlike the stationary variant's
     * controller.
     */
    public void addGuard(float x, float y, boolean facingRight, boolean isTarget)
    {
        Actor temp = Pools.obtain(Actor.class);
        temp.facingRight = facingRight;
        temp.health.set(GUARD_HP, 250, 0);
        temp.controller = new OffenseController(temp);
        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);
        temp.attr = Attribute.GUARD;
        temp.skin = new DefaultSkin(temp, Assets.instance.actors.txGuard);
        temp.init(x, y, gameWorld);
        temp.primary = new Item(ItemIndex.pistol, -1);

        EventManager.instance.totalEnemies++;
        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.enemiesKilled++;
            }
        };

        // Target death reports KILLED_MISSION_TARGET in place of counting the kill.
        if (isTarget) {
            EventManager.instance.totalMissionTargets++;
            temp.onDeath = new Trigger() {
                @Override
                public void fire() {
                    EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                }
            };

        }

        gameWorld.gameEntities.add(temp);

    }


    /**
     * The boss is not counted in totalEnemies; it sets hasBoss, is stored in gameWorld.boss, and
     * reports BOSS_SIGHTED and BOSS_KILLED through its own triggers.
     */
    public void addBoss(float x, float y, boolean facingRight) {

        Actor temp = Pools.obtain(Actor.class);
        temp.health.set(BOSS_HP, 150, 3000);

        // Difficulty overrides both hp and maxHp: EASY gives 56, NORMAL 67, and anything else
        // keeps the 75 from BOSS_HP.
        switch(Globals.gv_difficulty) {

            case EASY:
                temp.health.hp = temp.health.maxHp = 56;
                break;
            case NORMAL:
                temp.health.hp = temp.health.maxHp = 67;
                break;
            default:
                break;
        }


        // Damage multipliers per weapon type are 0.2 for bullets, 0.6 for grenades and 0.5 for
        // throwing knives.
        temp.health.bulletMultiplier = 0.2f;
        temp.health.grenadeMultiplier = 0.6f;
        temp.health.throwingKnifeMultiplier = 0.5f;
        temp.controller = new StrongGuyController(temp);
        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);

        temp.skin = new DefaultSkin(temp, Assets.instance.actors.txYegor);
        temp.init(x, y, gameWorld);
        // Sprint speed, attribute and facing are set after init here, while the gunner builders
        // set facing before init.
        temp.sprintSpeed = 128;
        temp.attr = Attribute.BOSS;
        temp.facingRight = facingRight;

        EventManager.instance.hasBoss = true;
        temp.melee = new Item(ItemIndex.melee_bossPunch, -1);

        // Fires when the boss sights its target, in addition to the death trigger below.
        temp.sightedTarget = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.onNotify(Event.BOSS_SIGHTED);

            }
        };

        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.onNotify(Event.BOSS_KILLED);

            }
        };

        gameWorld.gameEntities.add(temp);
        gameWorld.boss = temp;



    }
    /**
     * An item of "knife" gives the thrower skin, a DefenseController and knives; any other string
     * gives the grenadier skin, a ThrowerController and grenades.
     */
    public void addSpecOp(float x, float y, boolean facingRight, boolean isTarget, String item) {
        Actor temp = Pools.obtain(Actor.class);
        temp.health.set(THROWER_HP, 250, 0);

        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);
        if (item.equals("knife")) {
            temp.skin = new DefaultSkin(temp, Assets.instance.actors.txThrower);
            temp.controller = new DefenseController(temp);
            temp.primary = new Item(ItemIndex.knife, -1);
        }
        else {
            temp.skin = new DefaultSkin(temp, Assets.instance.actors.txGrenadier);
            temp.controller = new ThrowerController(temp);
            temp.primary = new Item(ItemIndex.grenade, -1);
        }
        temp.attr = Attribute.GUARD;
        temp.init(x, y, gameWorld);
        temp.facingRight = facingRight;

        EventManager.instance.totalEnemies++;
        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.enemiesKilled++;
            }
        };

        // Target death reports KILLED_MISSION_TARGET in place of counting the kill.
        if (isTarget) {
            EventManager.instance.totalMissionTargets++;
            temp.onDeath = new Trigger() {
                @Override
                public void fire() {
                    EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                }
            };

        }

       gameWorld.gameEntities.add(temp);
    }


    /**
     * Always uses the grenadier skin and a ThrowerController; the item string only changes what is
     * thrown, knives for "knife" and grenades otherwise. Unlike addSpecOp, it passes 0 rather than
     * 250 as health.set's second argument.
     */
    public void addGrenadier(float x, float y, boolean facingRight, boolean isTarget, String item) {

        Actor temp = Pools.obtain(Actor.class);
        temp.health.set(THROWER_HP, 0, 0);

        temp.controller = new ThrowerController(temp);
        temp.setTarget(gameWorld.player);
        gameWorld.lines.add(temp.sight);
        temp.attr = Attribute.GUARD;
        temp.skin = new DefaultSkin(temp, Assets.instance.actors.txGrenadier);
        temp.init(x, y, gameWorld);
        temp.facingRight = facingRight;

        EventManager.instance.totalEnemies++;
        temp.onDeath = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.enemiesKilled++;
            }
        };

        // Target death reports KILLED_MISSION_TARGET in place of counting the kill.
        if (isTarget) {
            EventManager.instance.totalMissionTargets++;
            temp.onDeath = new Trigger() {
                @Override
                public void fire() {
                    EventManager.instance.onNotify(Event.KILLED_MISSION_TARGET);
                }
            };

        }

        // Customize Thrown Objects
        if (item.equals("knife"))
            temp.primary = new Item(ItemIndex.knife, -1);
        else
            temp.primary = new Item(ItemIndex.grenade, -1);

        // The primary is chosen after the triggers, just before the actor joins the world.
        gameWorld.gameEntities.add(temp);
    }



}
