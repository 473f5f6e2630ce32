/*
 * Singleton holding the campaign as an ordered map from map name to Mission. init builds it once,
 * and it is then used to find and unlock the mission that follows another. Unlock state is stored
 * in Globals.gv_levelData under each map's name, read back in init and written by unlockLevel.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.ixronor.gulag.util.Constants;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.MissionSettings;
import com.ixronor.gulag.util.Timer;

public class LevelManager {

	public static final LevelManager instance = new LevelManager();
	/**
	 * Insertion order is play order, and getNextLevel relies on it.
	 */
	public ArrayMap<String, Mission> campaign = new ArrayMap<String, Mission>();
	public Array<Mission> bonus = new Array<Mission>();
	private MissionSettings prisonerSettings;
	
	private LevelManager(){}
	
	public void init(){
		prisonerSettings = new MissionSettings(null,null, 10, Assets.mus_bgm);
		// The first level is always unlocked; the others start from their saved flag, which
		// defaults to false.
		campaign.insert(0, Assets.mp_level1, new Mission(Assets.mp_level1, new Timer(1,30), true, prisonerSettings));
		campaign.insert(1, Assets.mp_target1, new Mission(Assets.mp_target1, new Timer(0,40), Globals.gv_levelData.getBoolean(Assets.mp_target1, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(2, Assets.mp_level2, new Mission(Assets.mp_level2, new Timer(2,0), Globals.gv_levelData.getBoolean(Assets.mp_level2, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(3, Assets.mp_target2, new Mission(Assets.mp_target2, new Timer(1,10), Globals.gv_levelData.getBoolean(Assets.mp_target2, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(4, Assets.mp_level3, new Mission(Assets.mp_level3, new Timer(2,30), Globals.gv_levelData.getBoolean(Assets.mp_level3, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(5, Assets.mp_target3, new Mission(Assets.mp_target3, new Timer(1,15), Globals.gv_levelData.getBoolean(Assets.mp_target3, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(6, Assets.mp_level4, new Mission(Assets.mp_level4, new Timer(2,30), Globals.gv_levelData.getBoolean(Assets.mp_level4, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(7, Assets.mp_target4, new Mission(Assets.mp_target4, new Timer(1,30), Globals.gv_levelData.getBoolean(Assets.mp_target4, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(8, Assets.mp_level5, new Mission(Assets.mp_level5, new Timer(3,00), Globals.gv_levelData.getBoolean(Assets.mp_level5, false), Constants.DEFAULT_SETTINGS));
		campaign.insert(9, Assets.mp_level6, new Mission(Assets.mp_level6, new Timer(2,30), Globals.gv_levelData.getBoolean(Assets.mp_level6, false), Constants.BOSS_SETTINGS));
	}
	
	public void unlockLevel(String level){
		campaign.get(level).unlocked = true;
		// Updates both the in-memory mission and the persistent data, flushing so the unlock is
		// saved at once.
		Globals.gv_levelData.putBoolean(level, true);
		Globals.gv_levelData.flush();
	}
	
	//returns the level that follows the given one, or null if it is the last
	public Mission getNextLevel(String level){
		// ArrayMap.indexOfKey gives -1 for an unknown name, so that case returns the first
		// mission. For the last entry, at index 9, levelIndex becomes 10, which equals size, so
		// null is returned.
		int levelIndex = campaign.indexOfKey(level)+1;
		if(levelIndex<campaign.size)return campaign.getValueAt(levelIndex);
		else return null;
		
	}
	
	
}
