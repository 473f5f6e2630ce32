/*
 * Four-entry main menu whose selection index wraps between 0 and maxSelections, drawn with the
 * chosen entry in red.
 */
package com.ixronor.gulag.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu {

	public int selection;
	public int maxSelections;
	public String[] selections;
	
	public Menu(){
		selection = 0;
		maxSelections = 3;
		selections = new String[]{"Start Game","Options", "Credits", "Exit"};
	}
	
	public void optionUp(){
		// maxSelections is the last valid index, not a count, so moving up from 0 wraps to 3.
		selection = (selection <=0 ? maxSelections : selection-1);
	}
	
	public void optionDown(){
		selection = (selection >=maxSelections ? 0 : selection+1);
	}
	
	public void draw(SpriteBatch batch, float x, float y){
		for(int i =0; i <=maxSelections; i++){
			if(i==selection)Assets.fnt_normal.setColor(1, 0, 0, 1);
			Assets.fnt_normal.draw(batch,selections[i], x, y-(i*32));
			Assets.fnt_normal.setColor(1, 1, 1, 1);
		}
	}
	
	
	
}
