/*
 * Draws each frame of the game and its heads-up display with libGDX, using one sprite batch and
 * shape renderer under a world camera and a second pair under a screen-pixel HUD camera. The
 * constructor builds the renderers and HUD sprites from the loaded Assets, and init must then bind
 * a GameWorld and create both cameras before render is called. While GameMain.loading is set,
 * render shows only the loading screen. Otherwise it draws the map, the entity and particle layers
 * and any debug overlays in world space, then the HUD and whichever overlays the world's flags
 * request, which are pause, mission end, debrief and intro.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.ixronor.gulag.GameMain;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.particles.Particle;
import com.ixronor.gulag.util.Constants;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.LineOfSight;

public class GameRender implements Disposable {

	/**
	 * Created in init, not in the constructor, and moved each frame by gameWorld.gameCamera before
	 * the map and sprites are drawn.
	 */
	public OrthographicCamera camera; // game camera
	private GameWorld gameWorld;
	/**
	 * Sized to the device viewport and centred on half of it, so HUD coordinates are screen pixels
	 * with the origin at the bottom left.
	 */
	public OrthographicCamera hudCamera; // hud camera
	
	/**
	 * Size of the square debrief panel, which is centred on Globals.gv_center.
	 */
	private final float DEBRIEF_WIDTH = 480;
    private final float DEBRIEF_HEIGHT = 480;

	// sprite batch
	private SpriteBatch gameBatch;
	private SpriteBatch hudBatch;
	// shape render
	private ShapeRenderer gameShapeRenderer;
	private ShapeRenderer hudShapeRenderer;
	
	public Sprite a_button;
	public Sprite o_button;
	public Sprite y_button;
	public Sprite fadeAlpha;
	
	public Sprite secondary;
	public Sprite primary;
	
	public Sprite knife;
	public Sprite grenade;
	public Sprite mine;
	public Sprite rifle;
	public Sprite ak;
	public Sprite shotgun;

	public GameRender() {
		gameBatch = new SpriteBatch();
		hudBatch = new SpriteBatch();
		gameShapeRenderer = new ShapeRenderer();
		hudShapeRenderer = new ShapeRenderer();
		
		// Every sprite is built from Assets.instance, so the assets must be loaded before this
		// constructor runs.
		a_button = new Sprite(Assets.instance.menu.tx_aButton);
		o_button = new Sprite(Assets.instance.menu.tx_oButton);
		y_button = new Sprite(Assets.instance.menu.tx_yButton);
		
		fadeAlpha = new Sprite(Assets.instance.menu.tx_fadeAlpha);
		
		secondary = new Sprite(Assets.instance.inventory.txSecondary);
		primary = new Sprite(Assets.instance.inventory.txPrimary);
		
		knife = new Sprite(Assets.instance.inventory.txKnife);
		grenade = new Sprite(Assets.instance.inventory.txGrenade);
		mine = new Sprite(Assets.instance.inventory.txMine);
		rifle = new Sprite(Assets.instance.inventory.txRifle);
		ak = new Sprite(Assets.instance.inventory.txAk);
		shotgun = new Sprite(Assets.instance.inventory.txShotgun);
		
		// Starting two pixels off-screen and growing the size by eight leaves a margin on every
		// edge, so the full-screen fade has no visible border.
		fadeAlpha.setPosition(-2,-2);
		fadeAlpha.setSize(Globals.gv_deviceViewportWidth+8,
				Globals.gv_deviceViewportHeight+8);
	}

	public void init(GameWorld g) {
		gameWorld = g;
		// setup hud camera
		hudCamera = new OrthographicCamera(Globals.gv_deviceViewportWidth, Globals.gv_deviceViewportHeight);
		// setup game camera
		camera = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		// The world camera starts at the origin until gameCamera.applyTo moves it in render.
		camera.position.set(0, 0, 0);
		hudCamera.position.set(Globals.gv_deviceViewportWidth / 2.0f,
				Globals.gv_deviceViewportHeight / 2.0f, 0);
		// update must follow the position changes so that combined holds the new projection before
		// any renderer uses it.
		camera.update();
		hudCamera.update();
	}

	/**
	 * Each helper that draws begins and ends its own batch or shape renderer, because a
	 * SpriteBatch and a ShapeRenderer cannot be active at the same time. The overlays at the end
	 * of this method are drawn last so that they cover the HUD.
	 */
	public void render() {
		if (GameMain.loading) {
			renderLoadingScreen();
		} else {
			// dont draw anything if loading level
			if(!gameWorld.loadingLevel) {		
				// set camera pos
				gameWorld.gameCamera.applyTo(camera);
				// render map before sprite batch
				gameWorld.mapRenderer.setView(camera);
				// The tile map is drawn before gameBatch begins, so every entity, particle and HUD
				// element drawn later appears on top of it.
				gameWorld.mapRenderer.render();
				// render sprites
				gameBatch.setProjectionMatrix(camera.combined);
				gameBatch.begin();
	
				// background layer
				for (Entity obj : gameWorld.backgroundEntities) {
					// only if visible on screen
					if (gameWorld.gameCamera.isInView(
							obj))
						obj.draw(gameBatch);
				}
				
				// actor layer
				for (Entity obj : gameWorld.gameEntities) {
					// always draw no culling with these attr
					if (gameWorld.gameCamera
							.isInView(obj) || obj.attr == Attribute.HIDDENAREA) {
						// Entities tagged HIDDENAREA skip the isInView cull and are drawn even
						// when off-screen. Background entities are culled with no such exception.
						obj.draw(gameBatch);
					}
				}
	
				// particle layer
				for (Particle p : gameWorld.particles) {
					// Particles are drawn without culling.
					p.draw(gameBatch);
				}
	
				gameBatch.end();
	
				// game camera
				gameShapeRenderer.setProjectionMatrix(camera.combined);
				
				// The debug overlays draw in world space, using the projection set just above.
				if (Globals.gv_debugBoundingBoxes) {
					renderBoundingBoxes();
				}
	
				if (Globals.gv_debugLines) {
					renderLines();
				}
				
				if (Globals.gv_debugSpatialHash) {
					gameWorld.spatialHash.drawDebug(gameShapeRenderer);
				}
	
				// hud camera
				hudBatch.setProjectionMatrix(hudCamera.combined);
				hudShapeRenderer.setProjectionMatrix(hudCamera.combined);
				// The inventory is drawn only when the player has one. The HUD rows below are
				// placed downward from the top edge: health at 16 pixels, item slots at 144 and
				// messages at 176.
				if (gameWorld.player.inventory != null)
					gameWorld.player.inventory.render(hudBatch,
							hudShapeRenderer);
				// health of player
				renderHealthBar(16, Globals.gv_deviceViewportHeight - 16, gameWorld.player,
						"HP : ");
				// equipped items
				renderPrimaryItem(16, Globals.gv_deviceViewportHeight - 144, gameWorld.player);
				// The secondary slot starts at x 160, which clears the 128-pixel primary slot
				// drawn at x 16.
				renderSecondaryItem(160, Globals.gv_deviceViewportHeight - 144, gameWorld.player);
				
				// user prompts
				renderGameMessages(16, Globals.gv_deviceViewportHeight - 176, false);
				
				// The boss bar appears only once EventManager reports the boss sighted and the
				// world holds a boss.
				if (EventManager.instance.bossSighted == true && gameWorld.boss != null) {
					renderBossBar(Globals.gv_center.x - 128,  64, gameWorld.boss, "BOSS : ");
				}
	
				// mission timer
				if(gameWorld.currentMission.mapName.contains("target")) {
					// Maps whose name contains "target" get a centred timer. It is drawn twice:
					// black, shifted 2 right and 2 down, and then white on top, which gives a drop
					// shadow.
					hudBatch.begin();
					// Centring uses the bounds of the fixed template "TIME 00:00" rather than the
					// live text, so the x position does not change as the digits change.
					Assets.fnt_large.setColor(0, 0, 0, 1);
					gameWorld.gameTimer.draw(hudBatch,
					Globals.gv_center.x - (Assets.fnt_large.getBounds("TIME 00:00").width/2)+2,
					Globals.gv_deviceViewportHeight - Globals.gv_verticalPadding
					- Assets.fnt_large.getBounds("TIME 00:00").height - 2);
					
					
					Assets.fnt_large.setColor(1, 1, 1, 1);
					gameWorld.gameTimer.draw(hudBatch,
					Globals.gv_center.x - (Assets.fnt_large.getBounds("TIME 00:00").width/2),
					Globals.gv_deviceViewportHeight - Globals.gv_verticalPadding
					- Assets.fnt_large.getBounds("TIME 00:00").height);
					hudBatch.end();
				}
	
				// render debug box
				gameShapeRenderer.setProjectionMatrix(camera.combined);
				gameShapeRenderer.setColor(0, 0, 0, 0);
				// FPS and analytics text sit at fixed heights, 160, 210 and 256 pixels below the
				// top.
				if (Globals.gv_debugFPS) {
					hudBatch.begin();
					Assets.fnt_normal.draw(hudBatch, "FPS: "
							+ Gdx.graphics.getFramesPerSecond(), 16,
							Globals.gv_deviceViewportHeight - 160);
					hudBatch.end();
				}
	
				if (Globals.gv_debugAnalytics) {
					hudBatch.begin();
					Assets.fnt_normal.draw(hudBatch, "TOTAL Entities: "
							+ gameWorld.totalEntities, 16,
							Globals.gv_deviceViewportHeight - 210);
					Assets.fnt_normal.draw(hudBatch, "TOTAL Entities In View: "
							+ gameWorld.totalEntitiesInView, 16,
							Globals.gv_deviceViewportHeight - 256);
					hudBatch.end();
				}
	
				// pause
				if (gameWorld.pause == true) {
					renderPauseScreen();
				}
				// mission ended
				if (gameWorld.endMission == true) {
					renderMissionEnd();
				}
	
				// mission debrief
				if (gameWorld.debreif == true) {
					renderMissionDebrief();
				}
	
				// start text
				if (gameWorld.introTimer > 0) {
					renderMissionStart();
				}
			}
		}
	}
	
	/**
	 * Message i is placed 32 pixels per index away from y, downward when countUp is false. For
	 * example, with y = H - 176, message 2 lands at H - 240. Each message draws into hudBatch
	 * itself.
	 */
	private void renderGameMessages(float x, float y,
			boolean countUp) {
		for (int i = 0; i < gameWorld.hudMessages.size; ++i) {
			gameWorld.hudMessages.get(i).draw(hudBatch,
					x,
					countUp == true ? (i * 32) + y : (i * -32)
							+ y);
		}
	}

	/**
	 * The panel runs from 112 pixels below the centre to 176 above it, 320 by 288 pixels. It is
	 * filled black first and then outlined in white, using two separate begin/end passes because
	 * the shape type changes.
	 */
	private void renderPauseScreen() {
		hudShapeRenderer.begin(ShapeType.Filled);
		hudShapeRenderer.setColor(0, 0, 0, 1);
		hudShapeRenderer.rect(Globals.gv_center.x - 160,
				Globals.gv_center.y - 112, 320, 288);
		hudShapeRenderer.end();

		hudShapeRenderer.begin(ShapeType.Line);
		hudShapeRenderer.setColor(1, 1, 1, 1);
		hudShapeRenderer.rect(Globals.gv_center.x - 160,
				Globals.gv_center.y - 112, 320, 288);
		hudShapeRenderer.end();

		hudBatch.begin();
		Assets.fnt_large.setColor(1, 1, 1, 1);
		// The title's baseline sits at centre + 160 minus the text height, which keeps it inside
		// the panel's top edge at centre + 176.
		Assets.fnt_large.draw(
				hudBatch,
				"Paused",
				Globals.gv_center.x - Assets.fnt_large.getBounds("Paused").width / 2,
				Globals.gv_center.y + 160
						- Assets.fnt_large.getBounds("Paused").height);

		a_button.setBounds(Globals.gv_center.x - 128, Globals.gv_center.y - 96,
				64, 64);
		// Each label starts at centre - 64, just right of its 64-pixel button at centre - 128, and
		// is raised by half the text height to line up with the button's middle.
		Assets.fnt_large.draw(hudBatch, " : Exit", Globals.gv_center.x - 64,
				Globals.gv_center.y - 64
						+ Assets.fnt_large.getBounds(" : Exit").height / 2);
		a_button.draw(hudBatch);

		y_button.setBounds(Globals.gv_center.x - 128, Globals.gv_center.y, 64,
				64);
		Assets.fnt_large.draw(hudBatch, " : Restart", Globals.gv_center.x - 64,
				Globals.gv_center.y + 32 + Assets.fnt_large.getBounds(" : Restart").height/2);
		
		y_button.draw(hudBatch);

		hudBatch.end();
	}

	/**
	 * The logo is drawn first, and then a bar whose width is the asset manager's progress (0 to 1)
	 * times 320 pixels. For example, a progress of 0.5 gives a 160-pixel bar at the bottom left.
	 */
	private void renderLoadingScreen() {
		hudBatch.begin();
		Assets.compulsiveLogo.draw(hudBatch);
		hudBatch.end();
		
		// loading progress bar
		gameShapeRenderer.begin(ShapeType.Filled);
		gameShapeRenderer.rect(0, 0, 320 * Assets.instance.manager.getProgress(), 32);
		gameShapeRenderer.end();
	}

	/**
	 * The empty slot frame is drawn first, and the weapon icon for the item type is drawn over it
	 * in the same 128 by 64 area. Types with no case get only the frame.
	 */
	private void renderPrimaryItem(float positionX, float positionY,
			Actor owner) {
		hudBatch.begin();
		hudBatch.draw(primary, positionX, positionY, 128, 64);
		if (owner.primary != null) {
			switch (owner.primary.type) {
			case SHOTGUN:
				hudBatch.draw(shotgun, positionX, positionY, 128, 64);
				break;
			case AK:
				hudBatch.draw(ak, positionX, positionY, 128, 64);
				break;
			case RIFLE:
				hudBatch.draw(rifle, positionX, positionY, 128, 64);
				break;
			default:
				break;
			}
			// The count is right-aligned to the slot: x = left + 128 - text width. For example, a
			// count of 12 that is 20 pixels wide starts at left + 108. A count of zero or less is
			// not shown.
			if (owner.primary.count > 0) {
				Assets.fnt_normal.draw(hudBatch, ""+owner.primary.count,
						positionX + 128 - Assets.fnt_normal.getBounds(""+owner.primary.count).width,
						positionY);
			}
		}
		hudBatch.end();
	}

	/**
	 * Same layout as the primary slot but 64 pixels square, with its own set of icon types. RIFLE
	 * has an icon in both slots.
	 */
	private void renderSecondaryItem(float positionX, float positionY,
			Actor owner) {
		hudBatch.begin();
		hudBatch.draw(secondary, positionX, positionY, 64, 64);
		if (owner.secondary != null) {
			switch (owner.secondary.type) {
			case GRENADE:
				hudBatch.draw(grenade, positionX, positionY, 64, 64);
				break;
			case KNIFE:
				hudBatch.draw(knife, positionX, positionY, 64, 64);
				break;
			case MINE:
				hudBatch.draw(mine, positionX, positionY, 64, 64);
				break;
			case RIFLE:
				hudBatch.draw(rifle, positionX, positionY, 64, 64);
				break;
			default:
				break;
			}
			if (owner.secondary.count > 0) {
				Assets.fnt_normal.draw(hudBatch, ""+owner.secondary.count,
						positionX + 64 - Assets.fnt_normal.getBounds(""+owner.secondary.count).width,
						positionY);
			}
		}
		hudBatch.end();
	}

	/**
	 * A 480 by 480 black panel with a white border shows the mission time for every map. Kill,
	 * secret and par-time lines are added only for maps whose name contains "level".
	 */
	private void renderMissionDebrief() {
		// panel
		hudShapeRenderer.begin(ShapeType.Filled);
		hudShapeRenderer.setColor(0, 0, 0, 1);
		hudShapeRenderer.rect(Globals.gv_center.x - DEBRIEF_WIDTH/2,
				Globals.gv_center.y - DEBRIEF_HEIGHT/2,
				DEBRIEF_WIDTH, DEBRIEF_HEIGHT);
		hudShapeRenderer.end();

		// panel border
		hudShapeRenderer.begin(ShapeType.Line);
		hudShapeRenderer.setColor(1, 1, 1, 1);
		hudShapeRenderer.rect(Globals.gv_center.x - DEBRIEF_WIDTH/2,
				Globals.gv_center.y - DEBRIEF_HEIGHT/2,
				DEBRIEF_WIDTH, DEBRIEF_HEIGHT);
		hudShapeRenderer.end();

		// text
		hudBatch.begin();
		Assets.fnt_large.setColor(1, 1, 1, 1);
		// Each line is centred by subtracting half its measured width from centre x, and its y is
		// raised by half the text height so the row offset marks the text's middle.
		Assets.fnt_large.draw(hudBatch, "Stats", Globals.gv_center.x
				- Assets.fnt_large.getBounds("Stats").width / 2, Globals.gv_center.y + 128+Assets.fnt_large.getBounds("Stats").height/2);
		Assets.fnt_large.draw(hudBatch,
				"Time : " + gameWorld.gameTimer, Globals.gv_center.x
						- Assets.fnt_large.getBounds("Time : " + gameWorld.gameTimer).width / 2,
				Globals.gv_center.y -96 +
				Assets.fnt_large.getBounds("Time : " + gameWorld.gameTimer).height/2);

		if (gameWorld.currentMission.mapName.contains("level")) {
			String totalKills = "Kills " + EventManager.instance.enemiesKilled
					+ " / " + EventManager.instance.totalEnemies;
			String totalSecrets = "Secrets "
					+ EventManager.instance.secretsFound + " / "
					+ EventManager.instance.totalSecrets;
			Assets.fnt_large.draw(
					hudBatch,
					totalKills,
					Globals.gv_center.x
							- Assets.fnt_large.getBounds(totalKills).width / 2,
					Globals.gv_center.y +32+ Assets.fnt_large.getBounds(totalKills).height/2);
			Assets.fnt_large.draw(
					hudBatch,
					totalSecrets,
					Globals.gv_center.x
							- Assets.fnt_large.getBounds(totalSecrets).width
							/ 2,
							Globals.gv_center.y -32+ Assets.fnt_large.getBounds(totalSecrets).height/2);
			Assets.fnt_large.draw(hudBatch, "Par Time : " + gameWorld.currentMission.parTime, Globals.gv_center.x
					- Assets.fnt_large.getBounds("Par Time : " + gameWorld.currentMission.parTime).width / 2,
					Globals.gv_center.y-160+ Assets.fnt_large.getBounds("Par Time : " + gameWorld.currentMission.parTime).height/2);
		}

		Assets.fnt_large.draw(hudBatch, "Press        to continue",
				Globals.gv_center.x
						- Assets.fnt_large.getBounds("Press        to continue").width / 2,
				Globals.gv_center.y -320+ Assets.fnt_large.getBounds("Press     to continue").height/2);

		// The button is placed over the gap inside the "Press        to continue" string, 88
		// pixels left of centre and 32 below that line's row.
		o_button.setBounds(Globals.gv_center.x - 88,
				Globals.gv_center.y -320- 32, 64, 64);
		o_button.draw(hudBatch);
		hudBatch.end();
	}

	/**
	 * The fade sprite's alpha is derived as 1 minus endMissionTimer over 1000. A timer at or below
	 * 0 pins it to fully opaque, and a timer of 1000 or more leaves the sprite's existing colour
	 * in place.
	 */
	private void renderMissionEnd() {
		hudBatch.begin();

		if (gameWorld.endMissionTimer < 1000) {
			fadeAlpha.setColor(1, 1, 1, 1
					- (gameWorld.endMissionTimer / 1000));
		}
		if (gameWorld.endMissionTimer <= 0) {
			fadeAlpha.setColor(1, 1, 1, 1);
		}
		Assets.fnt_xlarge.setColor(1, 1, 1, 1);
		fadeAlpha.draw(hudBatch);

		// The headline is drawn twice, first white and shifted 2 right and 2 up, and then in gold
		// for success or red for failure. This gives an offset outline.
		if (gameWorld.missionSuccess) {
			Assets.fnt_xlarge.draw(
					hudBatch,
					"Mission Complete",
					Globals.gv_center.x
							+ 2
							- Assets.fnt_xlarge.getBounds("Mission Complete").width / 2,
					Globals.gv_deviceViewportHeight - 158);
			Assets.fnt_xlarge.setColor(1, .8f, .0f, 1);
			Assets.fnt_xlarge.draw(
					hudBatch,
					"Mission Complete",
					Globals.gv_center.x
							- Assets.fnt_xlarge.getBounds("Mission Complete").width / 2,
					Globals.gv_deviceViewportHeight - 160);
		} else {
			Assets.fnt_xlarge.draw(hudBatch, "Mission Failed",
					Globals.gv_center.x
							+ 2
							- Assets.fnt_xlarge.getBounds("Mission Failed").width / 2,
					Globals.gv_deviceViewportHeight - 158);
			Assets.fnt_xlarge.setColor(1, 0, .0f, 1);
			Assets.fnt_xlarge.draw(hudBatch, "Mission Failed",
					Globals.gv_center.x
							- Assets.fnt_xlarge.getBounds("Mission Failed").width / 2,
					Globals.gv_deviceViewportHeight - 160);
		}
		hudBatch.end();
	}
	
	/**
	 * The map name must be at least 13 characters long, or substring throws. For example, an
	 * 18-character name keeps characters 9 to 13.
	 */
	private String trimMapName(String mapName) {
		// strip the fixed 9-character prefix and the 4-character extension
		return mapName.substring(9, mapName.length() - 4);
	}

	/**
	 * The fade and text alpha follow introTimer over 1000 once the timer falls below 1000, and are
	 * full before that. This is the reverse direction of the mission-end fade.
	 */
	private void renderMissionStart() {
		float yStart = 320;
		hudBatch.begin();

		if (gameWorld.introTimer < 1000) {
			fadeAlpha.setColor(1, 1, 1, gameWorld.introTimer / 1000);
			Assets.fnt_large.setColor(1, 1, 1, gameWorld.introTimer / 1000);
		} else {
			fadeAlpha.setColor(1, 1, 1, 1);
			Assets.fnt_large.setColor(1, 1, 1, 1);
		}
		fadeAlpha.draw(hudBatch);
		// text
		if (EventManager.instance.totalMissionExits > 0) {
			// yStart is decreased by 48 before each line is drawn, so lines stack downward from
			// 272. For example, with exits and collectibles present, the lines sit at 272, 224 and
			// 176.
			Assets.fnt_large.draw(hudBatch, "Stage " + trimMapName(gameWorld.currentMission.mapName),
					+Globals.gv_horizontalPadding+64, yStart -= 48);
		}
		if (EventManager.instance.totalMissionCollectibles > 0) {	
			Assets.fnt_large.draw(hudBatch, "Retrieve the Enemy Intel",
					+Globals.gv_horizontalPadding+64, yStart -= 48);
			Assets.fnt_large.draw(
					hudBatch,
					"Total : " + EventManager.instance.totalMissionCollectibles,
					+Globals.gv_horizontalPadding+64, yStart -= 48);
		}
		
		if (EventManager.instance.totalMissionTargets > 0) {
			Assets.fnt_large.draw(hudBatch, "Eliminate The Targets",
					+Globals.gv_horizontalPadding+64, yStart -= 48);
			Assets.fnt_large.draw(
					hudBatch,
					"Total : " + EventManager.instance.totalMissionTargets, +Globals.gv_horizontalPadding+64,
					yStart -= 48);
			// The empty string draws nothing but still moves yStart down another 48, so the par
			// time is drawn on the row below the target total.
			Assets.fnt_large.draw(hudBatch, "", +Globals.gv_horizontalPadding+64, yStart -= 48);
			gameWorld.currentMission.parTime.draw(hudBatch,
					+Globals.gv_horizontalPadding+64, yStart);
		}
		
		hudBatch.end();
	}

	/**
	 * The name is drawn white, shifted 2 right and 2 down, and then red on top. The bar starts 10
	 * pixels past the measured text width.
	 */
	private void renderBossBar(float positionX, float positionY,
		Entity owner, String name) {
		// health bar
		hudBatch.begin();
		Assets.fnt_xlarge.setColor(1, 1, 1, 1);
		Assets.fnt_xlarge.draw(hudBatch, name, positionX+2, positionY- 2);
		Assets.fnt_xlarge.setColor(1, 0, 0, 1);
		Assets.fnt_xlarge.draw(hudBatch, name, positionX, positionY);
		hudBatch.end();

		Vector2 textBounds = new Vector2(
				Assets.fnt_xlarge.getBounds(name).width,
				Assets.fnt_xlarge.getBounds(name).height);
		hudShapeRenderer.begin(ShapeType.Filled);
		
			
		if (owner.health.hp <= 10)
			hudShapeRenderer.setColor(1, 0, 0, 1);
		else
			hudShapeRenderer.setColor(1, 1, 1, 1);
		
		// The fill width is hp/maxHp times 240. The float cast keeps the division fractional, so
		// 45 of 90 hp gives 120 pixels. The outline afterwards always spans the full 240 pixels.
		hudShapeRenderer.rect(positionX + 10 + textBounds.x, positionY
					- textBounds.y, (float) owner.health.hp / owner.health.maxHp
					* 240, textBounds.y);
	
		hudShapeRenderer.end();

		hudShapeRenderer.begin(ShapeType.Line);
		hudShapeRenderer.setColor(1, 1, 1, 1);
		hudShapeRenderer.rect(positionX + 10 + textBounds.x, positionY
				- textBounds.y, 240, textBounds.y);
		hudShapeRenderer.end();
	}
	
	/**
	 * Same scheme as the boss bar but with a 120-pixel bar, no shadow, and everything lowered 5
	 * pixels. For example, 30 of 100 hp fills 36 pixels, and at 10 hp or less the fill turns red.
	 */
	private void renderHealthBar(float positionX, float positionY, Entity owner,
			String name) {
		// health bar
		hudBatch.begin();
		Assets.fnt_large.setColor(1, 1, 1, 1);
		Assets.fnt_large.draw(hudBatch, name, positionX, positionY - 5);
		hudBatch.end();

		Vector2 textBounds = new Vector2(
				Assets.fnt_large.getBounds(name).width,
				Assets.fnt_large.getBounds(name).height);
		hudShapeRenderer.begin(ShapeType.Filled);
		
			
			if (owner.health.hp <= 10)
				hudShapeRenderer.setColor(1, 0, 0, 1);
			else
				hudShapeRenderer.setColor(1, 1, 1, 1);
			
			hudShapeRenderer.rect(positionX + 10 + textBounds.x, positionY
						- textBounds.y - 5, (float) owner.health.hp / owner.health.maxHp
						* 120, textBounds.y);
		
		hudShapeRenderer.end();

		hudShapeRenderer.begin(ShapeType.Line);
		hudShapeRenderer.setColor(1, 1, 1, 1);
		hudShapeRenderer.rect(positionX + 10 + textBounds.x, positionY
				- textBounds.y - 5, 120, textBounds.y);
		hudShapeRenderer.end();
	}

	/**
	 * Each line of sight draws itself with the world-space shape renderer whose projection render
	 * set just before.
	 */
	private void renderLines() {
		for (LineOfSight l : gameWorld.lines) {
			l.debugDraw(gameShapeRenderer);
		}
	}

	/**
	 * The colour is set once before both loops, and each entity's debugDraw draws its own bounds.
	 */
	private void renderBoundingBoxes() {
		// render bounding boxes
		gameShapeRenderer.setColor(Constants.DEBUGCOLOR);
		for (Entity obj : gameWorld.gameEntities) {
			obj.debugDraw(gameShapeRenderer);
		}
		for (Entity obj : gameWorld.backgroundEntities) {
			obj.debugDraw(gameShapeRenderer);
		}
	}

	/**
	 * Does nothing, so both cameras keep the sizes set in init.
	 */
	public void resize(int width, int height) {
	}

	@Override
	public void dispose() {
		hudBatch.dispose();
		hudShapeRenderer.dispose();
		gameBatch.dispose();
		gameShapeRenderer.dispose();
	}
}
