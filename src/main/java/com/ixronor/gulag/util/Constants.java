/*
 * Holds fixed settings shared across the game: viewport and tile sizes, entity and message limits,
 * the object atlas path, default mission settings and debug drawing colors. Every field is static
 * final, but DEFAULT_SETTINGS, BOSS_SETTINGS and the colors are mutable objects. Building the
 * mission settings reads ItemIndex and Assets, so initializing this class also initializes those.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.entities.Item;
import com.ixronor.gulag.game.Assets;

public class Constants {

    /** Debug tools setup */

    public static final boolean DEBUG = true;

    // VIEWPORT

    /** Aspect ratio 16:9*/
    public static final int ASPECT_WIDTH = 80;
    /**
     * 80:45 reduces to 16:9.
     */
    public static final int ASPECT_HEIGHT = 45;


    /** Camera zoom factor */
    public static final float CAMERA_ZOOM = 1.0f;

    /** Viewport size, in pixels */
    public static final int VIEWPORT_WIDTH = ASPECT_WIDTH * 4;
    /**
     * VIEWPORT_WIDTH works out to 80*4 = 320, while the height of 176 is given directly rather
     * than derived from ASPECT_HEIGHT.
     */
    public static final int VIEWPORT_HEIGHT = 176;
    public static final int VIEWPORT_BUFFER = 8;

    public static final float PIXEL_METER = 8.0f;
    public static final int TILE_SIZE = 16;
    public static final int SPRITE_WIDTH = 16;
    public static final int SPRITE_HEIGHT = 16;

    public static final int DYNAMIC_OBJECTS_LIMIT = 200;
    public static final int ENEMY_LIMIT = 100;
    public static final int PARTICLE_LIMIT = 200;
    public static final int GAME_MESSAGES_LIMIT = 50;
    public static final float THUMBSTICK_DEADZONE = 0.5f;

    public static final int STEP_SIZE = 5;


    public static final String TEXTURE_ATLAS_OBJECTS = "img/plat.atlas";


    /** Default mission settings for levels */
    public static final MissionSettings DEFAULT_SETTINGS =  new MissionSettings(new Item(ItemIndex.mosinNagant, -1), null, 40, Assets.mus_bgm);
    public static final MissionSettings BOSS_SETTINGS =  new MissionSettings(new Item(ItemIndex.mosinNagant, -1), null, 40, Assets.mus_bgm3);

    /**
     * Green, red and blue at full alpha; LineOfSight draws unblocked lines in DEBUGCOLOR and
     * blocked ones in DEBUGCOLOR2.
     */
    public static final Color DEBUGCOLOR = new Color(0f, 1f, 0f, 1);
    public static final Color DEBUGCOLOR2 = new Color(1f, 0f, 0f, 1);
    public static final Color DEBUGCOLOR3 = new Color(0f, 0f, 1f, 1);

    public static final ShapeRenderer.ShapeType DEBUGSHAPETYPE = ShapeRenderer.ShapeType.Line;
}
