/*
 * Lets the player pick a mission from LevelManager's campaign, laid out as a grid six tiles wide,
 * and cycle the global difficulty before starting it. The select methods move one index through
 * the campaign's order. render reads that index to place the highlight and to decide whether to
 * show the difficulty row. start hands the chosen level to the game screen and switches to it.
 * Difficulty is stored in Globals.gv_difficulty, so the choice outlives this menu.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.LevelManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Difficulty;
import com.ixronor.gulag.util.Globals;

public class LevelSelectMenu implements Menu {

	/**
	 * Tiles per row; both the up/down steps and the grid positions in render depend on it.
	 */
	private int MISSION_WIDTH = 6;

	final MainMenuScreen menu;

	Sprite level;
	Sprite levelSelect;
	Sprite levelTarget;
	Sprite uButton;
	Sprite levelLocked;

	private int selection;

	public LevelSelectMenu(final MainMenuScreen menu) {

		this.menu = menu;

		level = new Sprite(Assets.instance.menu.tx_level);
		levelSelect = new Sprite(Assets.instance.menu.tx_levelSelect);
		levelTarget = new Sprite(Assets.instance.menu.tx_levelTarget);
		uButton = new Sprite(Assets.instance.menu.tx_uButton);
		levelLocked = new Sprite(Assets.instance.menu.tx_levelLocked);

		level.setScale(4.0f);
		levelSelect.setScale(4.0f);
		levelTarget.setScale(4.0f);
		levelLocked.setScale(4.0f);

		selection = 0;

	}

	@Override
	public void selectUp() {

		// Up subtracts one row unless the result would fall below 0. From 3 it stays at 3; from 8
		// it goes to 2.
		selection = selection - MISSION_WIDTH < 0 ? selection : selection - MISSION_WIDTH;

		SoundManager.instance.playSound(Assets.snd_select, 0.8f);

	}

	@Override
	public void selectDown() {

		// Down adds one row only if the result is still a valid index. With 10 missions, 5 would
		// become 11, which is past 9, so it stays at 5.
		selection =
				selection + MISSION_WIDTH > LevelManager.instance.campaign.size - 1 ? selection : selection + MISSION_WIDTH;

		SoundManager.instance.playSound(Assets.snd_select, 0.8f);

	}

	@Override
	public void selectLeft() {

		// Left and right step through the flat index, so left from 6, the first tile of row two,
		// lands on 5 at the end of row one.
		selection = selection <= 0 ? selection : selection - 1;

		SoundManager.instance.playSound(Assets.snd_select, 0.8f);

	}

	@Override
	public void selectRight() {

		selection =
				selection >= LevelManager.instance.campaign.size - 1 ? selection : selection + 1;

		SoundManager.instance.playSound(Assets.snd_select, 0.8f);

	}

	@Override
	public void toggle() {

		// Difficulty cycles EASY, NORMAL, HARD and back to EASY, but only when the selected map
		// name does not contain "target".
		if (!LevelManager.instance.campaign.getValueAt(selection).mapName.contains("target")) {

			SoundManager.instance.playSound(Assets.snd_back, 0.8f);

			switch (Globals.gv_difficulty) {

				case EASY:

					Globals.gv_difficulty = Difficulty.NORMAL;

					break;

				case NORMAL:

					Globals.gv_difficulty = Difficulty.HARD;

					break;

				case HARD:

					Globals.gv_difficulty = Difficulty.EASY;

					break;

				default:

					break;

			}

		}

	}

	@Override
	public void start() {

		// Start is ignored for locked missions. The level is handed to the game screen before
		// setScreen, so it is already there when that screen is shown.
		if (LevelManager.instance.campaign.getValueAt(selection).unlocked) {

			menu.game.gameScreen.setLevel(LevelManager.instance.campaign.getValueAt(selection));

			menu.game.setScreen(menu.game.gameScreen);

			SoundManager.instance.playSound(Assets.snd_start, 0.8f);

		}

	}

	@Override
	public void back() {

		menu.menuState = MenuState.MAIN;

		SoundManager.instance.playSound(Assets.snd_back, 0.8f);

	}

	/**
	 * Turns a map name into a tile label. Names containing "level" lose their first 9 and last 4
	 * characters, so a 15-character name keeps indices 9 and 10. Other names become " - " plus the
	 * single character just before the last 4.
	 */
	private String trimMapName(String mapName) {

		return
				mapName.contains("level") ?
						mapName.substring(9, mapName.length() - 4) : " - " + mapName.substring(mapName.length() - 5, mapName.length() - 4);

	}

	@Override
	public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		spriteBatch.begin();
		Assets.fnt_large.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		Assets.fnt_large.draw(spriteBatch, "MISSION SELECT"
				, Globals.gv_center.x - Assets.fnt_large.getBounds("MISSION SELECT").width / 2,
				Globals.gv_center.y + 350.0f);

		// Each tile sits at x = 128 + column * 320 and y = 736 - row * 192, so index 7 lands at
		// (448, 544). The lock check comes first, so a locked mission shows the lock sprite
		// whatever its name.
		for (int r = 0; r < LevelManager.instance.campaign.size; r++) {

			String missionName = LevelManager.instance.campaign.getValueAt(r).mapName;

				if (!LevelManager.instance.campaign.getValueAt(r).unlocked) {

					levelLocked.setPosition(128 + (r % MISSION_WIDTH) * 320, 736 - (r / MISSION_WIDTH) * 192);
					levelLocked.draw(spriteBatch);

				} else if (missionName.contains("level")) {

					level.setPosition(128 + (r % MISSION_WIDTH) * 320, 736 - (r / MISSION_WIDTH) * 192);
					level.draw(spriteBatch);
					// The label is centred on the tile: shifted left by half its width and offset
					// by half its height from the tile's middle.
					Assets.fnt_large.draw(spriteBatch, trimMapName(missionName), level.getX() + level.getWidth() / 2 - Assets.fnt_large.getBounds(trimMapName(missionName)).width / 2,
					                      (level.getY() + level.getHeight() / 2 + (Assets.fnt_large
                                                .getBounds(trimMapName(missionName)).height / 2)));

				} else if (missionName.contains("target")) {

					levelTarget.setPosition(128 + (r % MISSION_WIDTH) * 320, 736 - (r / MISSION_WIDTH) * 192);
					levelTarget.draw(spriteBatch);
					Assets.fnt_large.draw(spriteBatch, trimMapName(missionName), levelTarget.getX()
					                                                             + levelTarget.getWidth() / 2 - Assets.fnt_large.getBounds(trimMapName(missionName)).width / 2,
					                      (levelTarget.getY() + level.getHeight() / 2
                                                + (Assets.fnt_large.getBounds(trimMapName(missionName)).height / 2)));

				}

			levelSelect.setPosition(128 + (selection % MISSION_WIDTH) * 320, 736 - (selection / MISSION_WIDTH) * 192);
			levelSelect.draw(spriteBatch);

		}

		// The difficulty row appears only for an unlocked mission whose campaign key contains
		// "level". This check reads the key, while the tiles read mapName.
		if (LevelManager.instance.campaign.getKeyAt(selection).contains("level") && LevelManager.instance.campaign.getValueAt(selection).unlocked) {

			// The 64-unit button sits 96 units left of the start of the "Difficulty : " label, and
			// that label ends at the screen centre.
			uButton.setBounds(Globals.gv_center.x - Assets.fnt_large.getBounds("Difficulty : ").width - 96.0f,
			                  Globals.gv_verticalPadding + 16.0f, 64.0f, 64.0f);
			uButton.draw(spriteBatch);

			Assets.fnt_large.draw(spriteBatch, "Difficulty : ", Globals.gv_center.x - Assets.fnt_large.getBounds("Difficulty : ").width,
			                      Globals.gv_verticalPadding + 64.0f);

			// First a white copy is drawn one unit right and one down, then the coloured text on
			// top of it as a shadow. The colour is then reset to white.
			Assets.fnt_large.draw(spriteBatch, getDifficulty(), Globals.gv_center.x + 1.0f,
			                      Globals.gv_verticalPadding + 63.0f);

			Assets.fnt_large.setColor(getColor());
			Assets.fnt_large.draw(spriteBatch, getDifficulty(), Globals.gv_center.x, Globals.gv_verticalPadding + 64.0f);

			Assets.fnt_large.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		}

		spriteBatch.end();

	}

	public String getDifficulty() {

		String s;

		switch (Globals.gv_difficulty) {

			case EASY:

				s = "A Walk in The Park";

				break;

			case NORMAL:

				s = "A Worthy Challenge";

				break;

			case HARD:

				s = "Welcome to Hell";

				break;

			default:

				s = "WTF";

				break;

		}

		return s;

	}

	/**
	 * Green for EASY, yellow for NORMAL and for any other value, red for HARD. A new Color is
	 * built on every call.
	 */
	public Color getColor() {

		Color color;

		switch (Globals.gv_difficulty) {

			case EASY:

				color = new Color(0.0f, 1.0f, 0.0f, 1.0f);

				break;

			case NORMAL:

				color = new Color(1.0f, 1.0f, 0.0f, 1.0f);

				break;

			case HARD:

				color = new Color(1.0f, 0.0f, 0.0f, 1.0f);

				break;

			default:

				color = new Color(1.0f, 1.0f, 0.0f, 1.0f);

				break;

		}

		return color;

	}

}
