/*
 * Owns one level's live state and runs its frame loop. The constructor hands itself to the
 * projectile, event, particle and entity singletons; init then loads the current map and resets
 * flags, timers and the spatial hash. Each update runs the intro and end-of-mission countdowns,
 * scales dt, updates entities in view, rebuilds the spatial hash for body and line collisions,
 * then frees dead objects back to their pools. changeLevel, restartLevel and proceedToNextMission
 * move between missions from LevelManager, while EventManager drives endMission and respawns.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.entities.SpawnBeacon;
import com.ixronor.gulag.particles.Particle;
import com.ixronor.gulag.util.Constants;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.LineOfSight;
import com.ixronor.gulag.util.Message;
import com.ixronor.gulag.util.ScrollCamera;
import com.ixronor.gulag.util.SpatialHash;
import com.ixronor.gulag.util.Timer;

public class GameWorld {

	// general game info
	public static final String TAG = GameWorld.class.getName();
	public ScrollCamera gameCamera;
	/**
	 * Declared volatile so a value written on another thread is seen by update, which skips all
	 * simulation while this is true.
	 */
	public volatile boolean loadingLevel;	
	
	//entity lists 
	public final Array<Entity> gameEntities= new Array<Entity>(200);
	public final Array<Entity> backgroundEntities = new Array<Entity>(200);
	public final Array<Message> hudMessages = new Array<Message>(50);
	public final Array<Message> gameMessages = new Array<Message>(Constants.GAME_MESSAGES_LIMIT);
	public final Array<LineOfSight> lines = new Array<LineOfSight>(100);
	public final Array<Particle> particles = new Array<Particle>(Constants.PARTICLE_LIMIT);
	/**
	 * Scratch buffer reused by updateCollisions for each hash query. It is cleared before every
	 * fill, so its contents are valid only within one query.
	 */
	public final Array<Entity> entityCache = new Array<Entity>(200);
	public final Array<SpawnBeacon> spawnBeacons = new Array<SpawnBeacon>();
	
	//entity information
	public int totalEntities = 0, totalEntitiesInView = 0;
	private final int HASHSIZE = 240;
	public SpatialHash spatialHash;
	
	//level info
	public TiledMap currentMap;
	public OrthogonalTiledMapRenderer mapRenderer;
	public Mission currentMission;
	public Timer gameTimer;
	
	//Actor pointers
	public Actor player;
	public	Actor boss;
	
	//level states
	public float introTimer, endMissionTimer;
	public boolean resume, quitLevel, pause, endMission, debreif, missionSuccess, controllerLock;
	
	//switchboard
	public static boolean[] switches = new boolean[10];
	
	
	public GameWorld(){
		loadingLevel =  true;
		currentMap = Assets.map;
		gameTimer = new Timer();
		gameCamera = new ScrollCamera(currentMap);	
		ProjectileManager.instance.init(this);
		EventManager.instance.init(this);
		ParticleManager.instance.init(this);
		EntityManager.instance.init(this);
		controllerLock = false;
	}
	
	public void init(){
		for(int x = 0; x < switches.length; x++)switches[x] = true;
		totalEntities = 0;
		totalEntitiesInView = 0;
		boss = null;
		resume = true;
		quitLevel = pause = debreif = false;
		// The previous renderer is disposed before one is made for the new map, because
		// restartLevel calls init again on each restart.
		if (mapRenderer != null) mapRenderer.dispose();
		mapRenderer = new OrthogonalTiledMapRenderer(currentMap);
		gameCamera.init(currentMap);
		EntityManager.instance.loadMap(currentMap);
		SoundManager.instance.currentMusic.play();
		Gdx.app.log("---------------Map init", "---------------");
		// Map width and height in tiles are multiplied by TILE_SIZE, so the hash covers the whole
		// map in world units.
		spatialHash = new SpatialHash(currentMap.getProperties().get("width", Integer.class)*Constants.TILE_SIZE, 
				currentMap.getProperties().get("height", Integer.class)*Constants.TILE_SIZE, HASHSIZE);
		gameTimer.reset();
		// setTimer is called with the par time only for maps whose name contains "target"; on
		// other maps the timer just starts from reset.
		if(currentMission.mapName.contains("target"))gameTimer.setTimer(currentMission.parTime);
		endMission = false;
		// update lowers both countdowns by dt*1000 each frame, so 3000 lasts three seconds when dt
		// is in seconds.
		introTimer = endMissionTimer = 3000;
	}
	
	public void sendMessage(String message, float x, float y){
		gameMessages.add(new Message(message, new Vector2(x,y), 1000));
	}
	
	public void sendHudMessage(String message){
		// Each new message is placed one 32-unit row past the current count: with two messages
		// already queued, the new one goes at (32, 96).
		hudMessages.add(new Message(message, new Vector2(32, 32*(hudMessages.size+1)), 1500));
	}
	
	public void restartLevel(){
		clearObjects();
		init();
		SoundManager.instance.currentMusic.play();
	}
	
	public void endLevel(){
		clearObjects();
	}
	
	public void clearObjects(){
		// Entities, lines, beacons and particles are returned to their pools before the arrays are
		// cleared. Background entities and messages are only cleared.
		Pools.freeAll(gameEntities);
		Pools.freeAll(lines);
		Pools.freeAll(spawnBeacons);
		Pools.freeAll(particles);
		entityCache.clear();
		EventManager.instance.reset();
		spatialHash.clearHash();
		backgroundEntities.clear();
		spawnBeacons.clear();
		gameEntities.clear();
		lines.clear();
		particles.clear();
	}
	
	public void triggerRandomSpawn(SpawnEvent e){
		spawnBeacons.get(MathUtils.random(spawnBeacons.size-1)).onNotify(e);
	}
	
	public void triggerAllSpawns(SpawnEvent e){
		for(int x = 0; x < spawnBeacons.size; x++){
			spawnBeacons.get(x).onNotify(e);
		}
	}
	
	public void callBackup(){
		for(int x = 0; x < spawnBeacons.size; x++){
			spawnBeacons.get(x).callBackup = true;
		}
	}
	
	/**
	 * Only swaps the mission and map; restartLevel or init must follow to actually load it.
	 */
	public void changeLevel(Mission mission){
		currentMission = mission;
		currentMap = Assets.instance.manager.get(mission.mapName);
		
	}
	
	public void endMission(boolean missionSuccess){
		endMission = true;
		// Zeroing input motion stops the player. On success, god mode and invincibility keep the
		// player alive through the end countdown.
		player.inputMotion.set(0, 0);
		gameTimer.pause();
		this.missionSuccess = missionSuccess;
		if(missionSuccess){
			SoundManager.instance.playSound(Assets.snd_missionEnd,.9f);
			player.health.godMode = true;
			player.health.invincibility(3000);
		}	
	}
	
	public void proceedToNextMission(){
		EventManager.instance.reset();
		// The next mission is loaded first and then unlocked, since currentMission already points
		// to it when unlockLevel runs. After the last campaign entry, getNextLevel returns null
		// and the level is quit instead.
		if(LevelManager.instance.getNextLevel(currentMission.mapName)!=null){
			changeLevel(LevelManager.instance.getNextLevel(currentMission.mapName));
			LevelManager.instance.unlockLevel(currentMission.mapName);
			restartLevel();
		}
		else{
			clearObjects();
			quitLevel = true;
		}
		
	}
	
	//updates all entities
	private void updateEntities(float dt){
		totalEntitiesInView = 0;
		totalEntities = (gameEntities.size + backgroundEntities.size);		
			if(!gameCamera.scrollLock){
			if(introTimer < 1)gameTimer.update(dt);
			
			TriggerManager.instance.update(dt);
			
			for(int x = 0; x< spawnBeacons.size; x++){
				spawnBeacons.get(x).update(dt);
			}
			// Only entities the camera can see are updated and counted. Particles and messages
			// below update whether or not they are in view.
			for(int x = 0; x < gameEntities.size; x++){
				if(gameCamera.isInView(gameEntities.get(x))){
					gameEntities.get(x).update(dt);
					totalEntitiesInView++;
				}
			}
			for(int x = 0; x < backgroundEntities.size; x++){
				if(gameCamera.isInView(backgroundEntities.get(x))){
					backgroundEntities.get(x).update(dt);
					totalEntitiesInView++;
				}
			}
			for(int x = 0; x < particles.size; x++){
				particles.get(x).update(dt);
			}
			for(int x = 0; x < hudMessages.size; x++){
				hudMessages.get(x).update(dt);
			}
			
			for(int x = 0; x < gameMessages.size; x++){
				gameMessages.get(x).update(dt);
			}
			
		}
	}
	
	
	//uses spatial hashing to efficiently check for collisions
	private void updateCollisions(float dt){
		//add entities to spatial hash
		for(int x = 0; x<gameEntities.size; x++){
			// Static entities are hashed even when off screen, so moving entities in view can
			// still hit them. Only in-view entities are then tested as the initiating side.
			if(gameCamera.isInView(gameEntities.get(x)) || gameEntities.get(x).isStatic()){
				spatialHash.addEntity(gameEntities.get(x));
			}
		}
		for(int x = 0; x<backgroundEntities.size; x++){
			if(gameCamera.isInView(backgroundEntities.get(x)) || backgroundEntities.get(x).isStatic()){
				spatialHash.addEntity(backgroundEntities.get(x));
			}
		}
		
		//updates all collision effectors on map
		for(int x= 0; x < gameEntities.size; x++){
			if(gameCamera.isInView(gameEntities.get(x))){
				Entity objA = gameEntities.get(x);
				entityCache.clear();
				entityCache.addAll(spatialHash.getEntities(objA));
				for(int y=0; y < entityCache.size; y++){
					if(objA.body.overlaps(entityCache.get(y).body))objA.collisionStart(entityCache.get(y));
				}
			}	
		}
		
		for(int x= 0; x < backgroundEntities.size; x++){
			if(gameCamera.isInView(backgroundEntities.get(x))){
				Entity objA = backgroundEntities.get(x);
				entityCache.clear();
				entityCache.addAll(spatialHash.getEntities(objA));
				for(int y=0; y < entityCache.size; y++){
					if(objA.body.overlaps(entityCache.get(y).body))objA.collisionStart(entityCache.get(y));
				}
			}		
		}
		
		// Lines of sight are updated here rather than in updateEntities, then tested against the
		// entities the hash returns along them.
		for(int x= 0; x < lines.size; x++){
			lines.get(x).update(dt);
			entityCache.clear();
			entityCache.addAll(spatialHash.getLineEntites(lines.get(x)));
			for(int y=0; y < entityCache.size; y++){
				Entity objC = entityCache.get(y);
				if(lines.get(x).intersects(objC.body))lines.get(x).collisionStart(objC);
			}		
		}
			
		//Used spatial hash for collision, now we must clear the hash for re-indexing next frame
		spatialHash.clearHash();
	}
	
	private void cleanUp(float dt){
			
			//removes inactive entities
			for(int x = gameEntities.size-1; x >= 0; x--){
				if(!gameEntities.get(x).isActive){
					Pools.free(gameEntities.get(x));
					gameEntities.removeIndex(x);
				}
			}
			
			for(int x = backgroundEntities.size-1; x >= 0; x--){
				if(!backgroundEntities.get(x).isActive){
					Pools.free(backgroundEntities.get(x));
					backgroundEntities.removeIndex(x);
				}
			}
			
			for(int x= hudMessages.size-1; x >=0; x--){
				if(hudMessages.get(x).timer<=0){
					hudMessages.removeIndex(x);
				}
					
			}
			for(int x= gameMessages.size-1; x >=0; x--){
				if(gameMessages.get(x).timer<=0){
					gameMessages.removeIndex(x);
				}
					
			}
			
			for(int x= lines.size-1; x >=0; x--){
				if(!lines.get(x).isAlive){
					Pools.free(lines.get(x));
					lines.removeIndex(x);
				}
					
			}
			
			for(int x= particles.size-1; x >=0; x--){
				if(!particles.get(x).isActive){
					Pools.free(particles.get(x));
					particles.removeIndex(x);
				}
					
			}
			
		}
	
	public void update(float dt){
		// The first update after construction or a restart is skipped, so the resume frame runs no
		// simulation.
		if(resume)resume=false;
		else{
			// The controller stays locked until introTimer falls to zero or below.
			if(introTimer > 0){
				controllerLock = true;
				introTimer -=(dt*1000);
			} else controllerLock = false;
			if(endMission){
				controllerLock = true;
				// Once the end countdown runs out, success pauses the world into the debrief,
				// while failure resets events and restarts the level; init then clears endMission.
				if(endMissionTimer<=0){
					if(missionSuccess){
						pause = true;
						debreif = true;
					}
					else{
						EventManager.instance.reset();
						restartLevel();
					}
				}else endMissionTimer -=(dt*1000);
				// Slow motion during the end sequence. It stacks with the camera-transition and
				// debug divisions below, so ending during a transition runs at dt/9.
				dt/=3;
			}
			
			if(!pause && !loadingLevel){
				if(gameCamera.transitionTimer>0)dt/=3;
				if(Globals.gv_debugSLOW)dt/=12;
				updateEntities(dt);
				gameCamera.update(dt);
				// cleanUp is held back as well, so nothing is freed while the camera scrolls.
				if(!gameCamera.scrollLock){	//pause collision detection while scrolling camera
					updateCollisions(dt);
					cleanUp(dt);
			 }
			}	
		}
	}
}
