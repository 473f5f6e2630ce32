/*
 * Options page with three entries: music and sound volumes changed with left and right, and a link
 * to the screen size page. The volumes live in Globals; music changes reach the playing track at
 * once and sound changes play a sample. back writes both volumes to the saved audio preferences
 * and returns to the main page. Render draws the labels, then blue bars scaled to each volume,
 * then white full-width outlines.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class OptionsMenu implements Menu{


	/**
	 * Entry order here must match the MUSIC, SOUND and SCREENSIZE indexes below.
	 */
	public OptionsMenu(MainMenuScreen menu){
		this.menu = menu;
		this.selection = 0;
		selections = new String[]{"Music", "Sound", "Screen Size"};
	}
	
    final MainMenuScreen menu;
	
	public int selection;
	public String[] selections;
	
	private final int MUSIC = 0;
	private final int SOUND = 1;
	private final int SCREENSIZE = 2;
	
	@Override
	public void selectUp() {
		// Wraps around: with three entries, up from 0 goes to 2 and down from 2 goes to 0.
		selection = (selection <=0) ? selections.length-1 : selection -1;
		SoundManager.instance.playSound(Assets.snd_select, 0.8f);
	}

	@Override
	public void selectDown() {
		selection = (selection == selections.length-1) ? 0 : selection +1;
		SoundManager.instance.playSound(Assets.snd_select, 0.8f);
	}

	@Override
	public void selectLeft() {
		switch (selection) {
		case MUSIC:
			// Steps by 0.1 and clamps at 0: 0.5 becomes 0.4, and anything under 0.05 becomes
			// exactly 0.
			Globals.gv_bgmVolume = (Globals.gv_bgmVolume < 0.05f) ? 0 : Globals.gv_bgmVolume-0.1f;
			SoundManager.instance.currentMusic.setVolume(Globals.gv_bgmVolume);
			break;
		case SOUND:
			Globals.gv_sndVolume = (Globals.gv_sndVolume < 0.05f) ? 0 : Globals.gv_sndVolume-0.1f;
			// A sample plays after each sound change, while music changes go straight to the
			// playing track.
			SoundManager.instance.playSound(Assets.snd_pistol, 0.8f);
			break;
		default:
			break;
		}
	}

	@Override
	public void selectRight() {
		switch (selection) {
		case MUSIC:
			// Clamps at 1: 0.5 becomes 0.6, and anything above 0.95, such as 0.97, becomes exactly
			// 1.
			Globals.gv_bgmVolume = (Globals.gv_bgmVolume > 0.95f) ? 1 : Globals.gv_bgmVolume+0.1f;
			SoundManager.instance.currentMusic.setVolume(Globals.gv_bgmVolume);
			break;
		case SOUND:
			Globals.gv_sndVolume = (Globals.gv_sndVolume > 0.95f) ? 1 : Globals.gv_sndVolume+0.1f;
			SoundManager.instance.playSound(Assets.snd_pistol, 0.8f);
			break;
		default:
			break;
		}
	}

	@Override
	public void start() {
		// Only the Screen Size entry responds to confirm; on the volume rows start does nothing.
		switch (selection) {
		case SCREENSIZE:
			menu.menuState = MenuState.SCREENSIZE;
			SoundManager.instance.playSound(Assets.snd_back, 0.8f);
			break;
		default:
			break;
		}
	}

	@Override
	public void back() {
		// Leaving the page saves both volumes under BGM and GFX, and flush writes the preferences
		// out.
		menu.menuState = MenuState.MAIN;
		Globals.gv_audio.putFloat("BGM", Globals.gv_bgmVolume);
		Globals.gv_audio.putFloat("GFX", Globals.gv_sndVolume);
		Globals.gv_audio.flush();
		SoundManager.instance.playSound(Assets.snd_back, 0.8f);
	}

	@Override
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		batch.begin();
		Assets.fnt_large.setColor(1, 1, 1, 1);
		Assets.fnt_large.draw(batch, "OPTIONS", 
				Globals.gv_center.x-Assets.fnt_large.getBounds("OPTIONS").width/2, 
				Globals.gv_center.y + 64);
		
		for(int i=0; i < selections.length; i++){
			// The selected entry is drawn in red, and the colour is reset to white after every
			// entry so only that one stands out.
			if(i == selection){
				Assets.fnt_normal.setColor(1, 0,0,1);
			}
			Assets.fnt_normal.draw(batch, selections[i], 
					Globals.gv_center.x-128, 
					Globals.gv_center.y - (i*64));
			Assets.fnt_normal.setColor(1, 1, 1, 1);
		}
		
		batch.end();
		
		// Bars sit 32 units left of centre on each volume row and are as tall as the label text.
		// The fill width is volume times 200, so 0.5 draws 100 units, and the outline pass below
		// frames the full 200.
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.BLUE);
		for(int i=0; i < selections.length; i++){
			switch (i) {
			case MUSIC:
				shapeRenderer.rect(Globals.gv_center.x-32, Globals.gv_center.y - (i*64) - Assets.fnt_normal.getBounds(selections[i]).height, 
						Globals.gv_bgmVolume * 200, Assets.fnt_normal.getBounds(selections[i]).height);
				break;
			case SOUND:
				shapeRenderer.rect(Globals.gv_center.x-32, Globals.gv_center.y - (i*64) - Assets.fnt_normal.getBounds(selections[i]).height, 
						Globals.gv_sndVolume * 200, Assets.fnt_normal.getBounds(selections[i]).height);
			default:
				break;
			}
		}
		shapeRenderer.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(Color.WHITE);
		
		for(int i=0; i < selections.length; i++){
			
			switch (i) {
			case MUSIC:
				shapeRenderer.rect(Globals.gv_center.x-32, Globals.gv_center.y - (i*64) - Assets.fnt_normal.getBounds(selections[i]).height, 
						200, Assets.fnt_normal.getBounds(selections[i]).height);
				break;
			case SOUND:
				shapeRenderer.rect(Globals.gv_center.x-32, Globals.gv_center.y - (i*64) - Assets.fnt_normal.getBounds(selections[i]).height, 
						200, Assets.fnt_normal.getBounds(selections[i]).height);
				
			default:
				break;
			}
		}
		shapeRenderer.end();
		
	}

	/**
	 * This page has no toggle action.
	 */
	@Override
	public void toggle() {
		
	}

}
