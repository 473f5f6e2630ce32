/*
 * Per-level record. mapName also serves as the key for LevelManager's campaign and for its saved
 * unlock flag.
 */
package com.ixronor.gulag.game;

import com.ixronor.gulag.util.MissionSettings;
import com.ixronor.gulag.util.Timer;

public class Mission {

	public Timer parTime;
	public boolean unlocked;
	public String mapName;
	public MissionSettings settings;
	
	public Mission(String name, Timer parTime, boolean unlocked, MissionSettings settings){
		this.mapName = name;
		this.parTime = parTime;
		this.unlocked = unlocked;
		this.settings = settings;
	}
	
}
