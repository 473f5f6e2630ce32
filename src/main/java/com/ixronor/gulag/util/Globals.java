package com.ixronor.gulag.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.entities.Item;
import com.ixronor.gulag.game.Assets;

/**
 * All the global variables used in the game
 */
public class Globals {

    /**
     * Storage items on disk for settings
     */
    public static Preferences gv_audio = Gdx.app.getPreferences("audio");
    /**
     * These preferences open when Globals first loads, so the class must not be touched before
     * Gdx.app exists.
     */
    public static Preferences gv_screenSize = Gdx.app.getPreferences("screenSize");
    public static Preferences gv_levelData = Gdx.app.getPreferences("level");


    /**
     * Game settings
     */
    public static String gv_version = "v1.3";
    public static float gv_gravity = 180f;
    /**
     * 16 * 16 = 256 on each axis; the grenade throw uses the same value.
     */
    public static float gv_terminalX = 16f *  16f;
    public static float gv_terminalY = 16f *  16f;
    /**
     * 16 * 4 = 64.
     */
    public static float gv_blowBack = 16 * 4;
    public static float gv_nadeThrow = 16f *  16f;

    /** Default setting for the game **/

    public static float gv_deviceViewportHeight = 0;
    public static float gv_deviceViewportWidth = 0;
    /**
     * 16 * 7 = 112 horizontally and 16 * 6 = 96 vertically.
     */
    public static float gv_horizontalPadding = 16 * 7;
    public static float gv_verticalPadding = 16 * 6;
    public static int gv_totalBackupUnits = 0;
    /**
     * Read from preferences once, at class load.
     */
    public static ControllerSetting gv_controllerScheme = getSavedControllerSetting();


    /** Default viewport setting for 1080p */
    public static float gv_viewWidth = 1920;
    public static float gv_viewHeight = 1080;


    /** Optimizations */
    public static boolean gv_optimizer = false;

    /**
     * Debugging Options
     */
    public static boolean gv_debugSLOW = false;
    public static boolean gv_debugFPS = false;
    public static boolean gv_debugLines = false;
    public static boolean gv_debugBoundingBoxes = false;
    public static boolean gv_debugSpatialHash = false;
    public static boolean gv_debugAnalytics = false;


    /** Difficulty setting for the game */
    public static Difficulty gv_difficulty = Difficulty.NORMAL;

    /** Default Values used for Missions */
    public static MissionSettings gv_defaultSettings = new MissionSettings(new Item(ItemIndex.mosinNagant, 5), null, 30, Assets.mus_bgm);
    public static MissionSettings gv_bossSettings =  new MissionSettings(new Item(ItemIndex.mosinNagant, 5), null, 30, Assets.mus_bgm3);
    public static Item gv_defaultPrimary = new Item(ItemIndex.mosinNagant, -1);
    public static Item gv_defaultSecondary = new Item(ItemIndex.grenade, -1);

    public static float runSpeed = 0f;
    public static int money = 0;


    /**
     * Volume for music and sound effects
     */
    public static float gv_bgmVolume = gv_audio.getFloat("BGM", 0.4f);
    /**
     * Saved under keys "BGM" and "GFX"; 0.4 and 0.7 apply when nothing is saved. Both are read
     * only once, at class load.
     */
    public static float gv_sndVolume = gv_audio.getFloat("GFX", 0.7f);

    /**
     * Entity Unique Identifier
     */
    public static int entity_id = 0;

    /**
     * Built once from gv_gravity, giving (0, -180). Later changes to gv_gravity do not update it.
     */
    public static Vector2 gv_gravity_vector = new Vector2(0f, -gv_gravity);
    /**
     * Shared instances: changing them in place affects every user.
     */
    public static Vector2 gv_zero_vector = new Vector2(0f, 0f);
    public static Vector2 gv_center = new Vector2(0, 0);



    /**
     * Returns the saved controller setting and gets saved preference from Preferences file.
     * If there is no Preference saved (initial load), it will return 'A' setting.
     */
    private static ControllerSetting getSavedControllerSetting(){
        // Any saved value other than "A" maps to TYPEB. With nothing saved, the default "A" gives
        // TYPEA.
        return Gdx.app.getPreferences("controller").getString("type", "A").equals("A") ? ControllerSetting.TYPEA : ControllerSetting.TYPEB;
    }

    /**
     * Writes the current scheme under key "type", then flushes so the choice persists.
     */
    public static void saveControllerSetting(){
        // One instance for the writes and the flush: Android hands out a new one, with its own
        // editor, on every getPreferences call.
        Preferences controller = Gdx.app.getPreferences("controller");
        switch (Globals.gv_controllerScheme){
            case TYPEA:
                controller.putString("type", "A");
                break;
            case TYPEB:
                controller.putString("type", "B");
                break;
        }
        controller.flush();
    }
}
