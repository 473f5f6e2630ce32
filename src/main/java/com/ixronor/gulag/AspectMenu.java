/*
 * Menu screen that lets the player resize the game view to fit the display. Up enlarges and down
 * shrinks the view rectangle in 80 by 45 steps, keeping it centred on the device viewport. render
 * draws the instructions and a red 32-pixel square in each device corner as a reference. The
 * current size lives in the shared Globals width and height, which the resize methods update
 * before re-applying the owning screen's viewport. Backing out writes the size to the screen-size
 * store and switches the owning screen's menu state.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class AspectMenu implements Menu {
	final MainMenuScreen menu;
	/**
	 * Prompt sprites. Their bounds are fixed once in the constructor relative to the global
	 * centre, so render only reads their positions.
	 */
	Sprite dpadUp;
	Sprite dpadDown;
	Sprite aButton;
	
	private String description = "Adjust the screensize to fit your TV";
	
	public AspectMenu(MainMenuScreen menu) {
		this.menu = menu;
		
		dpadUp = new Sprite(Assets.instance.menu.tx_dpadUp);
		dpadDown = new Sprite(Assets.instance.menu.tx_dpadDown);
		aButton = new Sprite(Assets.instance.menu.tx_aButton);
		
		aButton.setBounds(Globals.gv_center.x-64, Globals.gv_center.y-360, 64, 64);
		dpadUp.setBounds(Globals.gv_center.x-192, Globals.gv_center.y-160, 96, 96);
		dpadDown.setBounds(Globals.gv_center.x+96, Globals.gv_center.y-160, 96, 96);
	}
	
	/**
	 * Shrinks only while the view is wider than the device width less 320. Example on a 1920x1080
	 * device starting at 1920x1080: one call gives 1840x1035 at offset (40, 22), because the
	 * height gap of 45 is cast to int and then halved with integer division. Further calls stop
	 * once the width reaches 1600.
	 */
	public void shrinkView() {
		if(Globals.gv_viewWidth > Globals.gv_deviceViewportWidth-(10*32)) {
			Globals.gv_viewWidth -= 80;
			Globals.gv_viewHeight -= 45;
			// The offset is half the leftover space on each axis, which keeps the view centred.
			// apply() is what makes the new bounds take effect.
			menu.view.setScreenBounds(  (int)(Globals.gv_deviceViewportWidth-Globals.gv_viewWidth)/2, 
										(int)(Globals.gv_deviceViewportHeight-Globals.gv_viewHeight)/2, 
										(int)Globals.gv_viewWidth, 
										(int)Globals.gv_viewHeight );

			menu.view.apply();
		}
	}
	
	/**
	 * Grows while the view is narrower than the device width less 32, the size of the red corner
	 * markers. Continuing the 1920x1080 example, 1840x1035 grows back to 1920x1080 at offset (0,
	 * 0). The next call does nothing because 1920 is not below 1888.
	 */
	public void expandView() {
		if(Globals.gv_viewWidth < Globals.gv_deviceViewportWidth-32) {
			Globals.gv_viewWidth += 80;
			Globals.gv_viewHeight += 45;
			menu.view.setScreenBounds(  (int)(Globals.gv_deviceViewportWidth-Globals.gv_viewWidth)/2, 
										(int)(Globals.gv_deviceViewportHeight-Globals.gv_viewHeight)/2, 
										(int)Globals.gv_viewWidth, 
										(int)Globals.gv_viewHeight );

			menu.view.apply();
		}
	}
	
	@Override
	public void selectUp() {
		expandView();	
	}

	@Override
	public void selectDown() {
		shrinkView();		
	}
	

	@Override
	public void selectLeft() {
	}

	@Override
	public void selectRight() {
	}

	@Override
	public void start() {
	}

	@Override
	public void back() {
		
		// The flag is read before it is written below, so the very first exit goes to the main
		// menu and every later exit goes to options. Swapping the order would always send the
		// player to options.
		if(Globals.gv_screenSize.contains("setScreenSize")) {
			menu.menuState = MenuState.OPTIONS;
		} else {
			menu.menuState = MenuState.MAIN;
		}
		
		
		Globals.gv_screenSize.putBoolean("setScreenSize", true);
		Globals.gv_screenSize.putFloat("viewWidth", Globals.gv_viewWidth);
		Globals.gv_screenSize.putFloat("viewHeight", Globals.gv_viewHeight);
		// flush persists the flag and both sizes written just above.
		Globals.gv_screenSize.flush();
		
		SoundManager.instance.playSound(Assets.snd_back, 0.8f);
		
	}

	@Override
	public void toggle() {
	}
	
	
	

	@Override
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {

		float textWidth;
		
		batch.begin();
		
		Assets.fnt_large.setColor(1, 1, 1, 1);

		// Each line is centred by shifting it left by half of its measured width.
		textWidth = Assets.fnt_large.getBounds("SCREEN SIZE").width;
		Assets.fnt_large.draw(batch, "SCREEN SIZE", Globals.gv_center.x - textWidth/2, Globals.gv_center.y + 64);

		textWidth = Assets.fnt_large.getBounds(description).width;
		Assets.fnt_large.draw(batch, description, Globals.gv_center.x - textWidth/2, Globals.gv_center.y);
		
		Assets.fnt_large.draw(batch, "Increase", dpadUp.getX()-32, dpadUp.getY()-32);
		Assets.fnt_large.draw(batch, "Decrease", dpadDown.getX()-32, dpadDown.getY()-32);
        dpadDown.draw(batch);
        dpadUp.draw(batch);
        
        // "Press " is right-aligned against the button's left edge and " When Done" starts at its
        // right edge, so the button sprite sits between the two words.
        Assets.fnt_large.draw(batch, "Press ", aButton.getX() - Assets.fnt_large.getBounds("Press ").width, aButton.getY() + 32);
        aButton.draw(batch);
        Assets.fnt_large.draw(batch, " When Done", aButton.getX() + aButton.getWidth(), aButton.getY() + 32);
		
		batch.end();
		
			// red markers in the screen corners
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(Color.RED);
			// Marker positions come from the device viewport size rather than the adjustable view
			// size.
			shapeRenderer.rect(0, 0, 32, 32);
			shapeRenderer.rect(Globals.gv_deviceViewportWidth-32, 0, 32, 32);
			shapeRenderer.rect(Globals.gv_deviceViewportWidth-32, Globals.gv_deviceViewportHeight-32, 32, 32);
			shapeRenderer.rect(0, Globals.gv_deviceViewportHeight-32, 32, 32);
			shapeRenderer.end();

			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(Color.WHITE);
			
			shapeRenderer.end();
	}
	
}
