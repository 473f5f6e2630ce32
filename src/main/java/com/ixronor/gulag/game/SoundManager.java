/*
 * Singleton that caches libGDX Sound and Music objects by asset path and plays them scaled by the
 * global volume settings. init fetches each listed asset from Assets.instance.manager and then
 * starts the main background track. playMusic switches tracks only when the requested name
 * changes. cleanUp stops the current track and empties both caches.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ixronor.gulag.util.Globals;

import java.util.HashMap;

public class SoundManager {
  public static final SoundManager instance = new SoundManager();

  /**
   * Keyed by the same asset path string used to load it; the initial capacity is 200.
   */
  public final HashMap<String, Sound> soundBuffer;
  public final HashMap<String, Music> musicBuffer;
  public Music currentMusic;
  public String currentMusicName;

  private SoundManager() {
    soundBuffer = new HashMap<>(200);
    musicBuffer = new HashMap<>(200);
  }

  public void init() {
    // Empty name so that the first playMusic call sees a different name and starts the track while
    // currentMusic is still null.
    currentMusicName = "";

    // TODO ASSETS MUST BE PRELOADED
    loadSound(Assets.snd_shot);
    loadSound(Assets.snd_pistol);
    loadSound(Assets.snd_rifle2);
    loadSound(Assets.snd_melee);
    loadSound(Assets.snd_bounce);
    loadSound(Assets.snd_walk);
    loadSound(Assets.snd_pause);
    loadSound(Assets.snd_select);
    loadSound(Assets.snd_start);
    loadSound(Assets.snd_ak);
    loadSound(Assets.snd_back);
    loadSound(Assets.snd_shotgun);
    loadSound(Assets.snd_wallBreak);
    loadSound(Assets.snd_hardLand);
    loadSound(Assets.snd_spawn);
    loadSound(Assets.snd_heal);
    loadSound(Assets.snd_secret);
    loadSound(Assets.snd_bolt);
    loadSound(Assets.snd_hurt);
    loadSound(Assets.snd_dead);
    loadSound(Assets.snd_dead2);
    loadSound(Assets.snd_missionEnd);
    loadSound(Assets.snd_jump);
    loadSound(Assets.snd_plate);
    loadSound(Assets.snd_open);
    loadSound(Assets.snd_toggle);
    loadSound(Assets.snd_targetHit);
    loadSound(Assets.snd_nadeBounce);
    loadSound(Assets.snd_nadeThrow);
    loadSound(Assets.snd_nadeBlow);
    loadSound(Assets.snd_openDoor);
    loadSound(Assets.snd_pickup);

    loadMusic(Assets.mus_bgm);
    loadMusic(Assets.mus_bgm3);

    playMusic(Assets.mus_bgm);
    currentMusic.setLooping(true);
    currentMusic.setVolume(0.8f * Globals.gv_bgmVolume);
  }

  public void loadSound(String s) {
    soundBuffer.put(s, Assets.instance.manager.get(s, Sound.class));
  }

  public void loadMusic(String s) {
    musicBuffer.put(s, Assets.instance.manager.get(s, Music.class));
  }

  public void playSound(String s, float volume) {
    // Final volume is the product of the two: gv_sndVolume 0.5 and volume 0.6 play at 0.3. A key
    // that was never loaded makes get return null and throws.
    soundBuffer.get(s).play(Globals.gv_sndVolume * volume);
  }

  public void playMusic(String s) {
    // Asking for the track that is already current does nothing, so it keeps playing instead of
    // restarting.
    if (!currentMusicName.equals(s)) {
      if (currentMusic != null) {
        // Stopped before switching so that two tracks never play over each other.
        currentMusic.stop();
      }

      currentMusic = musicBuffer.get(s);
      currentMusicName = s;
      currentMusic.setLooping(true);
      // Music is kept at 80% of the global music volume, e.g. gv_bgmVolume 0.5 gives 0.4.
      currentMusic.setVolume(0.8f * Globals.gv_bgmVolume);
      currentMusic.play();
    }
  }

  public void cleanUp() {
    // Requires init to have run, since currentMusic is null before the first playMusic.
    currentMusic.stop();
    // After this, playSound throws for every key until loadSound fills the map again.
    soundBuffer.clear();
    musicBuffer.clear();
  }
}
