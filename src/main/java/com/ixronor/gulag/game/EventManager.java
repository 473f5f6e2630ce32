/*
 * Singleton that turns game events into mission progress: it counts kills, intel and targets,
 * checks them against mission totals, and reacts by posting HUD messages, ending the mission
 * through the stored GameWorld, saving a boss win, or scheduling a player respawn. init must run
 * with a world before onNotify, because most branches call into that world. reset clears the
 * counters between attempts but keeps the world reference.
 */
package com.ixronor.gulag.game;

import com.ixronor.gulag.entities.Health;
import com.ixronor.gulag.entities.TimedTrigger;
import com.ixronor.gulag.entities.Trigger;
import com.ixronor.gulag.util.Globals;

public class EventManager {

	public static final EventManager instance = new EventManager();
	private GameWorld gameWorld;
	
	//boss info
	public Health boss;
	public boolean hasBoss, bossSighted;
	
	//enemy info
	public int totalEnemies, enemiesKilled;
	
	//loot info
	public int totalSecrets, secretsFound;
	
	//mission info
	public int targetsKilled, collectiblesFound;
	
	//mission startup info
	public int totalMissionTargets, totalMissionExits, totalMissionCollectibles;
	
	private EventManager(){}
	
	public void init(GameWorld gameWorld){
		this.gameWorld = gameWorld;
		hasBoss = bossSighted = false;
		boss = null;
		enemiesKilled = totalEnemies = secretsFound = totalSecrets = targetsKilled = collectiblesFound =
				totalMissionExits = totalMissionTargets = totalMissionCollectibles = 0;
		
	}
	
	public void reset(){
		hasBoss = bossSighted = false;
		targetsKilled = 0;
		boss = null;
		enemiesKilled = totalEnemies = secretsFound = totalSecrets = collectiblesFound =
				totalMissionTargets = totalMissionExits = totalMissionCollectibles = 0;
	}
	
	/**
	 * True only when both objective counters exactly equal their totals, so a mission with zero
	 * targets and zero intel passes this check from the start.
	 */
	private boolean checkTotals(){
		return (targetsKilled == totalMissionTargets && collectiblesFound == totalMissionCollectibles);
	}
	
	/**
	 * Some branches call onNotify again with a follow-up event, so one collect, kill or exit can
	 * lead to MISSION_COMPLETE or MISSION_FAILED within the same call.
	 */
	public void onNotify(Event e) {
		switch(e){
		case MISSION_INCOMPLETE:
			if(totalMissionCollectibles>0)gameWorld.sendHudMessage("Intel Left : " + (totalMissionCollectibles - collectiblesFound));
			if(totalMissionTargets>0)gameWorld.sendHudMessage("Targets left : " + (totalMissionTargets - targetsKilled));
			gameWorld.sendHudMessage("Objectives Are Incomplete");
			break;
		case MISSION_COMPLETE:
			gameWorld.endMission(true);
			break;
		case MISSION_FAILED:
			gameWorld.endMission(false);
			reset();
			break;
		case COLLECTED_MISSION_ITEM:
			collectiblesFound++;
			gameWorld.sendHudMessage("Intel Left : " + (totalMissionCollectibles - collectiblesFound));
			// Missions with no exits finish on the last objective: with 3 of 3 intel found and no
			// targets, the mission completes here. When exits exist, the player must reach one
			// instead.
			if(checkTotals() && totalMissionExits==0)onNotify(Event.MISSION_COMPLETE);
			break;
		case KILLED_MISSION_TARGET:
			targetsKilled++;
			gameWorld.sendHudMessage("Targets left : " + (totalMissionTargets - targetsKilled));
			if(checkTotals() && totalMissionExits==0){
				// Killing the last target only wins if the game timer beat the mission's par time;
				// otherwise the mission fails.
				if(gameWorld.gameTimer.beatTime(gameWorld.currentMission.parTime))onNotify(Event.MISSION_COMPLETE);
				else onNotify(Event.MISSION_FAILED);
			}
			break;
		case REACHED_EXIT:
			if(checkTotals())onNotify(Event.MISSION_COMPLETE);
			else onNotify(Event.MISSION_INCOMPLETE);
			break;
		case CALL_BACKUP:
			gameWorld.callBackup();
			break;
		case BOSS_KILLED:
			gameWorld.endMission(true);
			// Writes the flag to persistent level data and flushes it, so the win survives the
			// session.
			Globals.gv_levelData.putBoolean("bossBeaten", true);
			Globals.gv_levelData.flush();
			break;
		case BOSS_SIGHTED:
			if(!bossSighted){
				bossSighted = true;
			}
			break;
		case PLAYER_KILLED:
			//respawn player after a delay
			TriggerManager.instance.timedTriggers.add(new TimedTrigger(3000, new Trigger() {
				@Override
				public void fire() {
					gameWorld.triggerAllSpawns(SpawnEvent.SPAWN_PLAYER);			
				}
			}));
			break;
		default:
			break;
		
		}
	}
	
}
