/*
 * Common navigation contract: four directions, confirm, back and toggle, plus drawing with a
 * shared batch and shape renderer.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface Menu {
	
	public void selectUp();
	public void selectDown();
	public void selectLeft();
	public void selectRight();
	
	public void start();
	public void back();
	public void toggle();
	
	
	public void render(SpriteBatch batch, ShapeRenderer renderer);


}
