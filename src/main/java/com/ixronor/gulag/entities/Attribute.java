/*
 * Kinds an entity can be tagged with; entities switch on these to pick collision handling, whether
 * they count as static, and boundary setup.
 */
package com.ixronor.gulag.entities;

public enum Attribute 
{
	
	GENERIC,
	ACTOR,
	BOSS,
	PLAYER_1,
	PLAYER_2,
	SPIKES,
	MESSAGE,
	PLAYER,
	TARGET,
	CHEST,
	WALL,
	WEAKWALL,
	HIDDENAREA,
	WALLGATE,
	EXIT,	
	PLATE,
	LADDER,
	BOX,
	GUARD,
	BULLET,
	NODE,
	FLOOR,
	DEADBODY,
	DOOR,
	GRENADE,
	MINE,
	VENT,
	SWITCH,
	LANTERN,
	GATE,
	SHRAPNEL,
	KNIFE,
	PICKUP
	
}
