/*
 * Loads and holds the game's graphics, sounds, music, tile maps and fonts through one shared
 * instance. load() creates the loading-screen sprite at once and queues the atlas, sound, music
 * and map paths on a libGDX AssetManager. Once the manager has finished, init() takes the atlas,
 * builds the grouped region holders, picks the current map, generates the fonts and then sets
 * isInitialized. Fonts, logo, map and paths are static, while the region groups hang off the
 * instance. dispose() releases the manager's assets plus the fonts and logo, which the manager
 * does not own.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Disposable;
import com.ixronor.gulag.util.Constants;

/*
 * Singleton to manage asset loading, creation and management.
 */
public class Assets implements Disposable {

	public static final String TAG = Assets.class.getName();
    /**
     * Created eagerly when the class loads; with the private constructor it is the only instance,
     * so callers reach the region groups as Assets.instance.menu and so on.
     */
    public static final Assets instance = new Assets();

	/**
	 * Created on the first load() call and reused on later calls, so assets it already holds stay
	 * cached instead of being queued into a fresh manager.
	 */
	public AssetManager manager;
	

	/** Sprite for the loading screen **/
	public static Sprite compulsiveLogo;


	/** Fonts for rendering screen texts **/
	public static BitmapFont fnt_small;
	public static BitmapFont fnt_normal;
	public static BitmapFont fnt_large;
	public static BitmapFont fnt_xlarge;
	/**
	 * Kept only while init() builds the fonts; it is disposed right after the last generateFont
	 * call, and the generated fonts stay usable afterward.
	 */
	private FreeTypeFontGenerator generator;

	/** Music sources for gameplay **/
	public static String mus_bgm = "mus/track1.ogg";
	/**
	 * These paths are relative to the internal assets folder and double as manager keys, so code
	 * fetching a track must pass the same string that load() queued.
	 */
	public static String mus_bgm2 = "mus/track2.ogg";
	public static String mus_bgm3 = "mus/track3.ogg";

	/** Sound effects for game actions **/
	public static String snd_shot = "snd/shot.ogg";
	/**
	 * load() queues every sound path declared here as a Sound.
	 */
	public static String snd_rifle2 = "snd/rifle2.ogg";
	public static String snd_bounce = "snd/bounce2.ogg";
	public static String snd_secret = "snd/secret.ogg";
	public static String snd_bolt = "snd/boltSnap.ogg";
	public static String snd_walk = "snd/walk1.ogg";
	public static String snd_hardLand = "snd/hardLand.ogg";
	public static String snd_spawn = "snd/spawn.ogg";
	public static String snd_melee = "snd/melee.ogg";
	public static String snd_heal = "snd/heal.ogg";
	public static String snd_hurt = "snd/hurt.ogg";
	public static String snd_start = "snd/start.ogg";
	public static String snd_ak = "snd/ak.ogg";
	public static String snd_pistol = "snd/pistol.ogg";
	public static String snd_back = "snd/back.ogg";
	public static String snd_shotgun = "snd/shotgun.ogg";
	public static String snd_select = "snd/select.ogg";
	public static String snd_targetHit = "snd/targetHit.ogg";
	public static String snd_open = "snd/open.ogg";
	public static String snd_wallBreak = "snd/wallBreak.ogg";
	public static String snd_missionEnd = "snd/exit.ogg";
	public static String snd_pause = "snd/pause.ogg";
	public static String snd_plate = "snd/plate.ogg";
	public static String snd_dead = "snd/dead.ogg";
	public static String snd_dead2 = "snd/dead2.ogg";
	public static String snd_jump = "snd/jump.ogg";
	public static String snd_pickup = "snd/pickup.ogg";
	public static String snd_toggle = "snd/gate_toggle.ogg";
	public static String snd_nadeBounce = "snd/nadeClick.ogg";
	public static String snd_nadeThrow = "snd/nadeThrow.ogg";
	public static String snd_nadeBlow = "snd/nadeBlow.ogg";
	public static String snd_openDoor = "snd/openDoor.ogg";

	/** Tile maps for level building **/
	public static String mp_target1  = "map/target1.tmx";
	/**
	 * manager.get returns a map only for a path that load() queued; the four target maps and the
	 * six levelE1 maps are queued there.
	 */
	public static String mp_target2  = "map/target2.tmx";
	public static String mp_target3  = "map/target3.tmx";
	public static String mp_target4  = "map/target4.tmx";
	public static String mp_level1  = "map/levelE1-M1.tmx";
	public static String mp_level2  = "map/levelE1-M2.tmx";
	public static String mp_level3  = "map/levelE1-M3.tmx";
	public static String mp_level4  = "map/levelE1-M4.tmx";
	public static String mp_level5  = "map/levelE1-M5.tmx";
	public static String mp_level6  = "map/levelE1-M6.tmx";
	public static String mp_level7  = "map/level1-7.tmx";
	public static String mp_level9  = "map/level1-9.tmx";
	/**
	 * False from the start of load() until the end of init(), so callers can tell whether the
	 * region groups, map and fonts are ready.
	 */
	public boolean isInitialized;
	/**
	 * The currently selected map; init() sets it to level 2 and loadMap() to level 1, and both
	 * maps stay owned by the manager.
	 */
	public static TiledMap map;

	
	/**
	 * Private so that instance stays the single object of this class.
	 */
	private Assets() {}
	
	/** Load game assets **/
	public void load() {

		// Lazy creation lets load() run again without dropping what the existing manager holds.
		if (manager == null) {
			manager = new AssetManager();
		}

		// Reset so anything polling isInitialized waits for the coming init() call.
		isInitialized = false;
		// The logo texture is created outside the manager, so a repeated load() must dispose the
		// old one itself or its GPU memory is never freed.
		if (compulsiveLogo != null) compulsiveLogo.getTexture().dispose();
		// Loaded synchronously instead of queued, so the loading screen can draw it while the
		// queued assets below are still loading.
		compulsiveLogo = new Sprite(new Texture("img/loading.png"));

		// Graphics are contained in a texture atlas
		manager.load(Constants.TEXTURE_ATLAS_OBJECTS, TextureAtlas.class);

		// Queuing only records the request; the files are read as the caller drives the manager,
		// for example with update or finishLoading, before init() runs.
		manager.load(snd_shot, Sound.class);
		manager.load(snd_bounce, Sound.class);
		manager.load(snd_walk, Sound.class);
		manager.load(snd_shotgun, Sound.class);
		manager.load(snd_pistol, Sound.class);
		manager.load(snd_hurt, Sound.class);
		manager.load(snd_melee, Sound.class);
		manager.load(snd_hardLand, Sound.class);
		manager.load(snd_rifle2, Sound.class);
		manager.load(snd_spawn, Sound.class);
		manager.load(snd_heal, Sound.class);
		manager.load(snd_open, Sound.class);
		manager.load(snd_wallBreak, Sound.class);
		manager.load(snd_secret, Sound.class);
		manager.load(snd_dead, Sound.class);
		manager.load(snd_dead2, Sound.class);
		manager.load(snd_bolt, Sound.class);
		manager.load(snd_missionEnd, Sound.class);
		manager.load(snd_jump, Sound.class);
		manager.load(snd_back, Sound.class);
		manager.load(snd_start, Sound.class);
		manager.load(snd_select, Sound.class);
		manager.load(snd_ak, Sound.class);
		manager.load(snd_pause, Sound.class);
		manager.load(snd_plate, Sound.class);
		manager.load(snd_toggle, Sound.class);
		manager.load(snd_targetHit, Sound.class);
		manager.load(snd_pickup, Sound.class);

		manager.load(snd_nadeBounce, Sound.class);
		manager.load(snd_nadeThrow, Sound.class);
		manager.load(snd_nadeBlow, Sound.class);
		manager.load(snd_openDoor, Sound.class);

		// Music is queued as a Music handle, which libGDX streams from the file rather than
		// decoding fully into memory as it does for Sound.
		manager.load(mus_bgm, Music.class);
		manager.load(mus_bgm2, Music.class);
		manager.load(mus_bgm3, Music.class);

		// AssetManager has no TiledMap loader by default, so the TMX loader must be registered
		// before the map paths are queued; it resolves paths against internal files.
		manager.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
		manager.load(mp_target1, TiledMap.class);
		manager.load(mp_target2, TiledMap.class);
		manager.load(mp_target3, TiledMap.class);
		manager.load(mp_target4, TiledMap.class);
		manager.load(mp_level1, TiledMap.class);
		manager.load(mp_level2, TiledMap.class);
		manager.load(mp_level3, TiledMap.class);
		manager.load(mp_level4, TiledMap.class);
		manager.load(mp_level5, TiledMap.class);
		manager.load(mp_level6, TiledMap.class);
		
	}
	
	/**
	 * Call only after the manager has finished loading, because manager.get throws for any asset
	 * that is not yet loaded.
	 */
	public void init() {
		
		// Debug output lists every key the manager knows, which helps check a path typed in
		// load().
		for (String asset: manager.getAssetNames()) {
			Gdx.app.debug(TAG, "asset : " + asset);
		}
		
		// The atlas key comes from Constants, the same key load() queued, so both sides stay in
		// step.
		TextureAtlas atlas = manager.get(Constants.TEXTURE_ATLAS_OBJECTS);
		for (Texture t: atlas.getTextures()) {
			// Nearest filtering keeps pixel art sharp when scaled instead of blending neighbouring
			// texels.
			t.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}

		// Each group looks up its regions by name in its constructor; findRegion gives null for a
		// name missing from the atlas, so a misspelled name yields a null field rather than an
		// error here.
		menu = new AssetMenu(atlas);
		
		actors = new AssetActors(atlas);	
		interactive = new AssetInteractive(atlas);
		aimer = new AssetAimer(atlas);

		inventory = new AssetInventory(atlas);
		projectiles = new AssetProjectiles(atlas);
		pickups = new AssetPickups(atlas);
		particles = new AssetParticles(atlas);
		props = new AssetProps(atlas);

		
		// Load map
		map = manager.get(mp_level2);
		
		
		// Load fonts
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fnt/redoctober.ttf"));
		// One parameter object is reused with only its size changed, so the four fonts share every
		// other setting and differ as 16, 24, 32 and 46 pixels.
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 16;
		fnt_small = generator.generateFont(parameter);
		parameter.size = 24;
		fnt_normal = generator.generateFont(parameter);
		parameter.size = 32;
		fnt_large = generator.generateFont(parameter);
		parameter.size = 46;
		fnt_xlarge = generator.generateFont(parameter);
		generator.dispose();
		
		
		// Set last so isInitialized turns true only once every group, the map and all fonts exist.
		isInitialized = true;
	}
	
	@Override
	public void dispose() {
		// The manager unloads everything it loaded, including the atlas that the region groups
		// point into, so those regions must not be drawn afterward.
		manager.dispose();
		// Fonts and the logo are not managed and are freed by hand; this expects init() to have
		// run, since the fonts are dereferenced without null checks.
		fnt_small.dispose();
		fnt_normal.dispose();
		fnt_large.dispose();
		fnt_xlarge.dispose();
		compulsiveLogo.getTexture().dispose();
	}

	/**
	 * Points map at level 1 instead of the level 2 chosen in init(); the map stays owned by the
	 * manager, so nothing is disposed here.
	 */
	public void loadMap() {
		map = manager.get(mp_level1);
	}

	/**
	 * Menu, level-select and controller button regions; as a non-static inner class it is built
	 * through the Assets instance, which init() does.
	 */
	public class AssetMenu {

		public final AtlasRegion tx_level;
		public final AtlasRegion tx_leveltx;
		public final AtlasRegion tx_dpadDown;
		public final AtlasRegion tx_dpadUp;
		public final AtlasRegion tx_levelSelect;
		public final AtlasRegion tx_levelLocked;
		public final AtlasRegion tx_levelTarget;
		public final AtlasRegion tx_fadeAlpha;

		public final AtlasRegion tx_menuButton;
		public final AtlasRegion tx_yButton;
		public final AtlasRegion tx_aButton;
		public final AtlasRegion tx_uButton;
		public final AtlasRegion tx_oButton;
		public final AtlasRegion tx_controller;
		public final AtlasRegion tx_controllerB;
		public final AtlasRegion tx_title;

		public AssetMenu(TextureAtlas atlas) {
			tx_level = atlas.findRegion("level");
			tx_leveltx = atlas.findRegion("leveltx");
			tx_dpadDown = atlas.findRegion("dpad_down");
			tx_dpadUp = atlas.findRegion("dpad_up");
			tx_levelSelect = atlas.findRegion("level_select");
			tx_levelLocked = atlas.findRegion("level_locked");
			tx_levelTarget = atlas.findRegion("level_target");
			tx_fadeAlpha = atlas.findRegion("fadeAlpha");

			tx_menuButton = atlas.findRegion("menu_button");
			tx_yButton = atlas.findRegion("y_button");
			tx_aButton = atlas.findRegion("a_button");
			tx_uButton = atlas.findRegion("u_button");
			tx_oButton = atlas.findRegion("o_button");
			tx_controller = atlas.findRegion("controller");
			tx_controllerB = atlas.findRegion("controllerB");
			tx_title = atlas.findRegion("title");
		}

	}

	/**
	 * Null until init() runs, like every region group field below.
	 */
	public AssetMenu menu;
	public AssetActors actors;

	/**
	 * Character regions; txShotgunner and txGunner both read the guard2 region, so they share one
	 * image.
	 */
	public class AssetActors {

		public final AtlasRegion txVera;
		public final AtlasRegion txYegor;
		public final AtlasRegion txShotgunner;
		public final AtlasRegion txThrower;
		public final AtlasRegion txGunner;
		public final AtlasRegion txGuard;
		public final AtlasRegion txGrenadier;

		public AssetActors(TextureAtlas atlas) {
			txVera = atlas.findRegion("kav2");
			txYegor = atlas.findRegion("yegor");
			txShotgunner = atlas.findRegion("guard2");
			txThrower = atlas.findRegion("guard3");
			txGunner= atlas.findRegion("guard2");
			txGuard= atlas.findRegion("guard");
			txGrenadier= atlas.findRegion("guard4");

		}
	}

	public AssetInteractive interactive;

	/**
	 * Regions for gates, switches and breakable walls, looked up under gate, switch and weakwall.
	 */
	public class AssetInteractive {

		public final AtlasRegion txGate;
		public final AtlasRegion txSwitch;
		public final AtlasRegion txWeakWall;

		public AssetInteractive(TextureAtlas atlas) {
			txGate = atlas.findRegion("gate");
			txSwitch = atlas.findRegion("switch");
			txWeakWall = atlas.findRegion("weakwall");
		}
	}

	public AssetAimer aimer;

	/**
	 * Holds the single aimer region.
	 */
	public class AssetAimer {

		public final AtlasRegion tx_aim;

		public AssetAimer(TextureAtlas atlas) {
			tx_aim = atlas.findRegion("aimer");
		}
	}


	public AssetInventory inventory;

	/**
	 * Weapon and item icons, each found under an icon_ prefixed name; icon_shotty backs txShotgun.
	 */
	public class AssetInventory {

		public final AtlasRegion txPrimary;
		public final AtlasRegion txSecondary;
		public final AtlasRegion txKnife;
		public final AtlasRegion txAk;
		public final AtlasRegion txShotgun;
		public final AtlasRegion txRifle;
		public final AtlasRegion txGrenade;
		public final AtlasRegion txMine;

		public AssetInventory(TextureAtlas atlas) {
			txPrimary = atlas.findRegion("icon_primary");
			txSecondary = atlas.findRegion("icon_secondary");
			txKnife = atlas.findRegion("icon_knife");
			txAk = atlas.findRegion("icon_ak");
			txShotgun = atlas.findRegion("icon_shotty");
			txRifle = atlas.findRegion("icon_rifle");
			txGrenade = atlas.findRegion("icon_grenade");
			txMine = atlas.findRegion("icon_mine");
		}
	}

	public AssetProjectiles projectiles;

	/**
	 * Regions for thrown and fired objects, found under plain names such as nade and bullet.
	 */
	public class AssetProjectiles {

		public final AtlasRegion tx_nade;
		public final AtlasRegion tx_mine;
		public final AtlasRegion tx_bullet;
		public final AtlasRegion tx_shrapnel;
		public final AtlasRegion tx_knife;

		public AssetProjectiles(TextureAtlas atlas) {
			tx_nade = atlas.findRegion("nade");
			tx_mine = atlas.findRegion("mine");
			tx_bullet = atlas.findRegion("bullet");
			tx_shrapnel =  atlas.findRegion("shrapnel");
			tx_knife =  atlas.findRegion("knife");

		}
	}

	public AssetPickups pickups;

	/**
	 * Pickup regions use pck_ names, except box and intel, which have no prefix.
	 */
	public class AssetPickups {

		public final AtlasRegion tx_box;
		public final AtlasRegion tx_intel;
		public final AtlasRegion tx_vodka;
		public final AtlasRegion tx_medkit;
		public final AtlasRegion tx_rifle;
		public final AtlasRegion tx_mine;
		public final AtlasRegion tx_bullet;
		public final AtlasRegion tx_knife;
		public final AtlasRegion tx_grenade;
		public final AtlasRegion tx_ak;
		public final AtlasRegion tx_shotty;

		public AssetPickups(TextureAtlas atlas) {
			tx_box = atlas.findRegion("box");
			tx_intel = atlas.findRegion("intel");
			tx_vodka = atlas.findRegion("pck_vodka");
			tx_medkit = atlas.findRegion("pck_medkit");
			tx_rifle =  atlas.findRegion("pck_rifle");
			tx_mine =  atlas.findRegion("pck_mine");
			tx_bullet =  atlas.findRegion("pck_bullet");
			tx_knife =  atlas.findRegion("pck_knife");
			tx_grenade =  atlas.findRegion("pck_grenade");
			tx_ak = atlas.findRegion("pck_ak");
			tx_shotty = atlas.findRegion("pck_shotty");
		}
	}

	public AssetParticles particles;

	/**
	 * Particle regions use prt_ names; tx_muzzleSmall and tx_muzzleLarge read prt_muzzle2 and
	 * prt_muzzle3, and tx_particle reads prt_default.
	 */
	public class AssetParticles {

		public final AtlasRegion tx_dust;
		public final AtlasRegion tx_shell;
		public final AtlasRegion tx_muzzle;
		public final AtlasRegion tx_muzzleSmall;
		public final AtlasRegion tx_muzzleLarge;
		public final AtlasRegion tx_dirt;
		public final AtlasRegion tx_debris;
		public final AtlasRegion tx_heal;
		public final AtlasRegion tx_exp;
		public final AtlasRegion tx_sighted;

		public final AtlasRegion tx_casing;
		public final AtlasRegion tx_particle;
		public final AtlasRegion tx_blood;

		public AssetParticles(TextureAtlas atlas) {

			tx_dust = atlas.findRegion("prt_dust");
			tx_shell = atlas.findRegion("prt_shell");
			tx_muzzle = atlas.findRegion("prt_muzzle");
			tx_muzzleSmall = atlas.findRegion("prt_muzzle2");
			tx_muzzleLarge = atlas.findRegion("prt_muzzle3");
			tx_dirt = atlas.findRegion("prt_dirt");
			tx_debris = atlas.findRegion("prt_debris");
			tx_heal = atlas.findRegion("prt_heal");
			tx_exp = atlas.findRegion("prt_exp");
			tx_sighted= atlas.findRegion("prt_sighted");

			tx_casing = atlas.findRegion("prt_casing");
			tx_particle = atlas.findRegion("prt_default");
			tx_blood = atlas.findRegion("prt_blood");
		}
	}


	public AssetProps props;

	/**
	 * Prop weapon regions use prop_ names, separate from the icon_ and pck_ regions for the same
	 * weapons, so each appearance can be drawn differently.
	 */
	public class AssetProps {

		public final AtlasRegion txOuya;
		public final AtlasRegion txTarget;
		public final AtlasRegion txLantern;
		public final AtlasRegion txAk;
		public final AtlasRegion txRifle;
		public final AtlasRegion txShotgun;

		public AssetProps(TextureAtlas atlas) {
			txOuya = atlas.findRegion("small_ouya");
			txTarget = atlas.findRegion("target");
			txLantern = atlas.findRegion("lantern");
			txAk = atlas.findRegion("prop_ak");
			txRifle = atlas.findRegion("prop_rifle");
			txShotgun = atlas.findRegion("prop_shotty");
		}
	}

}
