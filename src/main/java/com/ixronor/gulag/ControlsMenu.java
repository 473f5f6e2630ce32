/*
 * Menu screen that shows the controller layout and lets the player switch between schemes TYPEA
 * and TYPEB. Left and right flip the global gv_controllerScheme. The two-argument render swaps the
 * controller picture and label to match it. back returns to the main menu and asks Globals to save
 * the setting. The one-argument render and buttonDown are separate entry points that draw a plain
 * red title and return to the main menu.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.ControllerSetting;
import com.ixronor.gulag.util.Globals;

public class ControlsMenu implements Menu {
	
	final MainMenuScreen menu;
	private Sprite controller;
	
	public ControlsMenu(MainMenuScreen menu)
	{
		this.menu = menu;
		
		// The position centres the unscaled sprite, and the 4x scale is applied about the sprite's
		// origin when it is drawn.
		controller = new Sprite(Assets.instance.menu.tx_controller);
		controller.setScale(4);
		controller.setPosition(Globals.gv_center.x - controller.getWidth()/2, Globals.gv_center.y - controller.getHeight()/2);
	}
	
	public void render(SpriteBatch batch)
	{
		batch.begin();
		
		Assets.fnt_large.setColor(1, 0, 0, 1);
		Assets.fnt_large.draw(batch, "CONTROLS", 64, 64);
		controller.draw(batch);
		
		batch.end();
	}
	
	/**
	 * Key 1 or Ouya.BUTTON_A returns to the main menu. The method always returns false, so the event
	 * is never consumed.
	 */
	public boolean buttonDown(int keyCode)
	{
		if(keyCode == 1)
		{
			menu.menuState = MenuState.MAIN;
		}
		if(keyCode == Ouya.BUTTON_A)
		{
			menu.menuState = MenuState.MAIN;
		}
		
		return false;
	}

	@Override
	public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		float textWidth;
		
		spriteBatch.begin();

		// The region is re-chosen every frame from the global scheme, so a change made by
		// selectLeft or selectRight shows on the next render. Any other value keeps the last
		// picture.
		switch (Globals.gv_controllerScheme) {
			case TYPEA:
				controller.setRegion(Assets.instance.menu.tx_controller);
				break;
			case TYPEB:
				controller.setRegion(Assets.instance.menu.tx_controllerB);
				break;
			default:
				break;
		}
		

		Assets.fnt_large.setColor(1, 1, 1, 1);

		textWidth = Assets.fnt_large.getBounds("CONTROLS").width;
		Assets.fnt_large.draw(spriteBatch, "CONTROLS", Globals.gv_center.x - textWidth/2, Globals.gv_center.y + 360);

		// The label is built twice, once to measure and once to draw. Both strings must match, or
		// the centring will be off.
		textWidth = Assets.fnt_large.getBounds("< " + ControllerType() + " > ").width;
		Assets.fnt_large.draw(spriteBatch, "< " + ControllerType() + " > ", Globals.gv_center.x - textWidth/2, Globals.gv_center.y + 272);

		controller.draw(spriteBatch);

		spriteBatch.end();
	}
	
	/**
	 * Any scheme other than TYPEB, including values outside the two handled ones, is labelled
	 * "TYPE A".
	 */
	public String ControllerType() {
		
		String typeName;
		
		switch (Globals.gv_controllerScheme) {
			case TYPEA:
				typeName = "TYPE A";
				break;
			case TYPEB:
				typeName = "TYPE B";
				break;
			default:
				typeName = "TYPE A";
				break;
		}
	
		return typeName;
		
	}

	@Override
	public void back() {

		menu.menuState = MenuState.MAIN;
		SoundManager.instance.playSound(Assets.snd_back, 0.8f);
		// Leaving through back is where this class asks for the chosen scheme to be saved.
		Globals.saveControllerSetting();
		
	}

	@Override
	public void selectUp() {

		
	}

	@Override
	public void selectDown() {

		
	}

	/**
	 * With two schemes, both directions simply flip to the other one. Any other value is left
	 * unchanged, though the select sound still plays.
	 */
	@Override
	public void selectLeft() {	
		
		SoundManager.instance.playSound(Assets.snd_select, 0.8f);
		
		switch (Globals.gv_controllerScheme) {
			case TYPEA:
				Globals.gv_controllerScheme = ControllerSetting.TYPEB;
				break;
			case TYPEB:
				Globals.gv_controllerScheme = ControllerSetting.TYPEA;
				break;
			default:
				break;
		}
		
	}

	@Override
	public void selectRight() {
		
		SoundManager.instance.playSound(Assets.snd_select, 0.8f);
		
		switch (Globals.gv_controllerScheme) {
			case TYPEA:
				Globals.gv_controllerScheme = ControllerSetting.TYPEB;
				break;
			case TYPEB:
				Globals.gv_controllerScheme = ControllerSetting.TYPEA;
				break;
			default:
				break;
		}
		
	}

	@Override
	public void start() {

		
	}

	@Override
	public void toggle() {

		
	}

}
