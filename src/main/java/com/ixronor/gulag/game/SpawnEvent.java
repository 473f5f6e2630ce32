/*
 * Spawn kinds: a player, player slots one to four, and guard, gunner and thrower.
 */
package com.ixronor.gulag.game;

public enum SpawnEvent {
  SPAWN_PLAYER,
  SPAWN_GUARD,
  SPAWN_GUNNER,
  SPAWN_THROWER,
  SPAWN_PLAYER1,
  SPAWN_PLAYER2,
  SPAWN_PLAYER3,
  SPAWN_PLAYER4
}
