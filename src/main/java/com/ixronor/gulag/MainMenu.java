/*
 * Top-level menu: five entries with a wrapping cursor. start either switches the owning screen's
 * menuState to a sub-menu or exits the application. render draws the title, a completion message
 * once the stored bossBeaten flag is true, the version string in the bottom-right corner and the
 * list, with only the selected entry in red.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class MainMenu implements Menu {

	/**
	 * These indices are what start switches on, so they must match the order of the array built in
	 * the constructor.
	 */
	private final int START = 0;
	private final int OPTIONS = 1;
	private final int CONTROLS = 2;
	private final int CREDITS = 3;
	private final int EXIT = 4;

	final MainMenuScreen menu;

	public int selection;
	public String[] selections;

	private Sprite title;

	private String thankyou = "All levels are complete, Thank you so much for playing!!!!!";

	public MainMenu(MainMenuScreen menu) {

		this.menu = menu;
		selection = 0;
		selections = new String[] { "Start Game", "Options", "Controls", "Credits", "Exit" };

		title = new Sprite(Assets.instance.menu.tx_title);

		title.setPosition(Globals.gv_center.x - title.getWidth() /2, 600.0f);

	}

	@Override
	public void selectUp() {

		// The cursor wraps: up from 0 goes to 4, the last entry, and down from 4 goes back to 0.
		selection = selection <= 0 ? selections.length - 1 : selection - 1;

		SoundManager.instance.playSound(Assets.snd_select, 0.8f);

	}

	@Override
	public void selectDown() {

		selection = selection >= selections.length - 1 ? 0 : selection + 1;

		SoundManager.instance.playSound(Assets.snd_select, 0.8f);

	}

	@Override
	public void selectLeft() {

	}

	@Override
	public void selectRight() {

	}

	@Override
	public void toggle() {

	}

	@Override
	public void start() {

		SoundManager.instance.playSound(Assets.snd_start, 0.8f);

		switch(selection) {

			case START:

				menu.menuState = MenuState.LEVELSELECT;
	
				break;

			case OPTIONS:
	
				menu.menuState = MenuState.OPTIONS;
	
				break;
	
			case CONTROLS:
	
				menu.menuState = MenuState.CONTROLS;
	
				break;
	
			case CREDITS:
	
				menu.menuState = MenuState.CREDITS;
	
				break;
	
			case EXIT:
			// Any index outside 0 to 3 falls through and exits the application.
			default:
	
				Gdx.app.exit();
	
				break;

		}

	}

	@Override
	public void back() {

	}

	@Override
	public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		spriteBatch.begin();
		Assets.fnt_large.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		title.draw(spriteBatch);

		// The flag reads as false when it was never stored, so the message stays hidden until it
		// is set.
		if (Globals.gv_levelData.getBoolean("bossBeaten", false)) {

			Assets.fnt_large.draw(spriteBatch, thankyou, Globals.gv_center.x - Assets.fnt_large.getBounds(thankyou).width / 2,
			                      Globals.gv_center.y + 350.0f);

		}

		// fnt_large is left red here; the next render sets it back to white at the start.
		Assets.fnt_large.setColor(1.0f, 0.0f, 0.0f, 1.0f);

		Assets.fnt_normal.setColor(1.0f, 1.0f, 0.0f, 1.0f);

		// The version text ends one horizontal padding in from the right edge. It is raised by its
		// own height above the bottom padding.
		Assets.fnt_normal.draw(spriteBatch, Globals.gv_version,
		                       Globals.gv_deviceViewportWidth - Globals.gv_horizontalPadding - Assets.fnt_normal.getBounds(Globals.gv_version).width,
		                       Globals.gv_verticalPadding + Assets.fnt_normal.getBounds(Globals.gv_version).height);

		Assets.fnt_normal.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		Assets.fnt_normal.draw(spriteBatch, "Unfinished Edition"
				, Globals.gv_center.x - Assets.fnt_normal.getBounds("Unfinished Edition").width / 2, 600.0f);
		for (int i = 0; i < selections.length; i++) {

			if (i == selection) {

				Assets.fnt_normal.setColor(1.0f, 0.0f, 0.0f, 1.0f);

			}

			// Entries step down by 32 from y = 500: 500, 468, 436, 404 and 372. The colour is
			// reset after each one, so only the selected entry is red.
			Assets.fnt_normal.draw(spriteBatch, selections[i], Globals.gv_center.x - Assets.fnt_normal.getBounds(selections[i]).width / 2,
			                       500 - ((i) * 32));
			Assets.fnt_normal.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		}

		spriteBatch.end();

	}

}
