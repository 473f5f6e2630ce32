package com.ixronor.gulag.util;

import com.ixronor.gulag.entities.Item;

/**
 * Mission settings and environment
 * These are used to store default values for a level
 */
public class MissionSettings {

    public Item defaultPrimary;
    public Item defaultSecondary;
    public int defaultHP;
    public String defaultMusic;

    public MissionSettings(Item p, Item s, int maxHp, String music){
        this.defaultPrimary = p;
        this.defaultSecondary = s;
        this.defaultHP = maxHp;
        this.defaultMusic = music;
    }

    /**
     * Copies the items by reference along with the HP; defaultMusic keeps its current value.
     */
    public void set(MissionSettings copySettings){
        this.defaultPrimary = copySettings.defaultPrimary;
        this.defaultSecondary = copySettings.defaultSecondary;
        this.defaultHP = copySettings.defaultHP;
    }

}
