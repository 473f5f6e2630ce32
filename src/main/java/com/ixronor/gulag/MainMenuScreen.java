/*
 * Runs the title screen: a two-tile background scrolls left beneath whichever sub-menu the
 * menuState field names. Gamepad events arrive through the ControllerListener methods, which pick
 * Xbox-style or Ouya axis and button numbers from the ouya flag and turn them into the six Menu
 * actions; each action forwards to the sub-menu for the current menuState. Sub-menus receive this
 * screen and change pages by assigning menuState directly. show must run before render because it
 * builds the sub-menus, the renderers and the starting page, and hide disposes the renderers
 * again.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Constants;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.XboxController;

public class MainMenuScreen implements Screen, ControllerListener, InputProcessor, Menu{

	//Map and Camera Stuff
	private Sprite[] map;				    //Map
	
	//Background Stuff
	private Vector2 backgroundPosition;		//Background position

	//Ouya enabled
	private boolean ouya;
	
	//Game
    final GameMain game;
    
    
    //Menus
    private MainMenu mainMenu;
    private LevelSelectMenu levelSelect;
    private CreditsMenu credits;
    private OptionsMenu options;
    private AspectMenu screenSize;
    private ControlsMenu controls;
    
    //Menu State
    MenuState menuState;
    
    //Used for Xbox Controller
    private boolean xAxisLock;
    /**
     * Each lock is set when its stick crosses the deadzone and cleared only when the stick comes
     * back near centre, so a held stick moves the selection once rather than on every event.
     */
    private boolean yAxisLock;
    
    //Renderer
    private SpriteBatch spriteBatch;
    /**
     * Both renderers are created in show, passed to the active sub-menu each frame, and disposed
     * in hide.
     */
    private ShapeRenderer shapeRenderer;
    
    
    //Screen Stuff
    public OrthographicCamera camera;
    public Viewport view;
    
    boolean init = false;
    
    //////////////////////////////
    //	Main Menu Constructor	//
    //////////////////////////////
    
    public MainMenuScreen(final GameMain gm) {
    	this.game = gm;
    	
    	// Two copies of the same texture sit side by side so the scrolling background has no gap.
    	map = new Sprite[2];
    	
    	// Fixed for the screen's lifetime; it decides which axis and button numbers the controller
    	// handlers read.
    	this.ouya = Ouya.runningOnOuya;
    	//Initialize camera
    	camera = new OrthographicCamera(Globals.gv_deviceViewportWidth, Globals.gv_deviceViewportHeight);
		// Built from the view size in Globals at construction time; show may later replace those
		// globals with saved values, which resize then reads.
		view = new FitViewport(Globals.gv_viewWidth, Globals.gv_viewHeight, camera);
		
    }
    
    //////////////////
    //	   Screen	//
    //////////////////
    
    @Override
	public void show() {
    	// Sub-menus are rebuilt on every show, so a fresh OptionsMenu starts again at its first
    	// entry.
    	mainMenu = new MainMenu(this);
		levelSelect = new LevelSelectMenu(this);
		credits = new CreditsMenu(this);
		options = new OptionsMenu(this);
		screenSize = new AspectMenu(this);
		controls = new ControlsMenu(this);
		// From here on controller and keyboard or touch events reach this screen; hide removes
		// only the controller listener.
		Controllers.addListener(this);
		Gdx.input.setInputProcessor(this);
    	yAxisLock = false;
    	xAxisLock = false;
    	spriteBatch = new SpriteBatch();
    	shapeRenderer = new ShapeRenderer();
    	
    	SoundManager.instance.currentMusic.play();
    	
    	//Background position
    	backgroundPosition = new Vector2();
    	
    	//Set up map bottom
    	for(int i=0; i< 2; i++){
    		// render uses map[0]'s width as the wrap distance, so both tiles must keep this same
    		// 1920 size.
    		map[i] = new Sprite(Assets.instance.menu.tx_leveltx);
    		map[i].setSize(1920,1056);
    	}
    	
    	// With no setScreenSize key stored the screen opens on the size picker page; with the key,
    	// on the main page.
    	if(Globals.gv_screenSize.contains("setScreenSize")){
    		menuState = MenuState.MAIN;
    	}else{
    		menuState = MenuState.SCREENSIZE;
    	}
    	
    	// Saved view dimensions replace the globals only when that key exists, so otherwise the
    	// globals keep their current view size.
    	if(Globals.gv_screenSize.contains("setScreenSize")){
    		Globals.gv_viewWidth = Globals.gv_screenSize.getFloat("viewWidth");
       	 	Globals.gv_viewHeight = Globals.gv_screenSize.getFloat("viewHeight");
    	}
    		
    	Gdx.app.log("WIDTH", ""+Globals.gv_deviceViewportWidth);
    	Gdx.app.log("HEight", ""+Globals.gv_deviceViewportHeight);
    	Gdx.app.log("VIEW_WIDTH", ""+Globals.gv_viewWidth);
   	 	Gdx.app.log("VIEW_HEIGHT", ""+Globals.gv_viewHeight);


	}

	//Main render method
	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		//Game Cam
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		//Move Background
		 backgroundPosition.x += -32 * deltaTime;
		 
		 // Drifting left at 32 units per second, about 0.53 per frame at 60 frames per second;
		 // once x passes minus one tile width it snaps to 0, where tile 0 lands exactly where tile
		 // 1 was, so the loop looks seamless.
		 if(backgroundPosition.x < -map[0].getWidth()){
			 backgroundPosition.x = 0;
		 }
		 
		 
		 //Position map bottom
		 for(int i=0; i<2; i++){
			 // Tile i sits at x + 1920*i, y 12; with x at -500 the tiles span -500 to 1420 and
			 // 1420 to 3340.
			 map[i].setPosition(backgroundPosition.x+(map[0].getWidth()*i), 12);
		 }
		 	
		 
		 //Begin Sprite Batch
		 spriteBatch.begin();		 
		 for(int i=0; i<2; i++){
			 map[i].draw(spriteBatch);;
		 }
		 // The background batch is ended before the sub-menu draws, because sub-menus such as
		 // OptionsMenu call begin on this same batch themselves.
		 spriteBatch.end();
		 
		// Only the page named by menuState draws; the default branch goes to this screen's own
		// render, which draws nothing.
		switch (menuState) {
		case MAIN:	
			mainMenu.render(spriteBatch, shapeRenderer);
			break;
		case CONTROLS:
			controls.render(spriteBatch, shapeRenderer);
			break;
		case CREDITS:
			credits.render(spriteBatch, shapeRenderer);
			break;
		case LEVELSELECT:
			levelSelect.render(spriteBatch, shapeRenderer);
			break;
		case OPTIONS:
			options.render(spriteBatch, shapeRenderer);
			break;
		case SCREENSIZE:
			screenSize.render(spriteBatch, shapeRenderer);
			break;
		default:
			render(spriteBatch, shapeRenderer);
			break;
		}
	}

	@Override
	public void resize(int width, int height) {
		// The width and height arguments are ignored; the viewport is sized from the device values
		// in Globals and its screen bounds are then centred by hand. A 1920 by 1080 device with a
		// 1280 by 720 view gives bounds at x 320, y 180, 1280 by 720.
		view.update((int)Globals.gv_deviceViewportWidth, (int)Globals.gv_deviceViewportHeight, true);
		view.setScreenBounds( (int)(Globals.gv_deviceViewportWidth-Globals.gv_viewWidth)/2,
				(int)(Globals.gv_deviceViewportHeight-Globals.gv_viewHeight)/2,
				(int)Globals.gv_viewWidth, (int)Globals.gv_viewHeight);
		view.apply();
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void hide() {
		Controllers.removeListener(this);
		// After this the renderers are gone, so render must not run again until the next show
		// creates new ones.
		dispose();
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		shapeRenderer.dispose();
	}

	@Override
	public boolean axisMoved(Controller controller, int axisIndex, float value) {
		// Returns true only for the two stick axes handled below; any other axis is reported
		// unhandled.
		boolean returnValue = false;
		if(!ouya){
		// Non-Ouya mapping: axis 0 drives up and down and axis 1 drives left and right, negative
		// values meaning up or left.
		switch (axisIndex) {
		case 0:
			returnValue = true;
			if (value < -Constants.THUMBSTICK_DEADZONE && !yAxisLock) {
				selectUp();
				yAxisLock = true;
			}
			if (value > Constants.THUMBSTICK_DEADZONE && !yAxisLock) {
				selectDown();
				yAxisLock = true;
			}
			// A move fires beyond THUMBSTICK_DEADZONE, but the lock clears only inside plus or
			// minus 0.25.
			if (value > -0.25f && value < 0.25f) {
				yAxisLock = false;
			}
			break;
		case 1:
			returnValue = true;
			if (value < -Constants.THUMBSTICK_DEADZONE && !xAxisLock) {
				selectLeft();
				xAxisLock = true;
			}

			if (value > Constants.THUMBSTICK_DEADZONE && !xAxisLock) {
				selectRight();
				xAxisLock = true;
			}
			if (value > -0.25f && value < 0.25f) {
				xAxisLock = false;
			}
			break;
		}
		}else if(ouya){
			// Ouya mapping uses the library's named left-stick axes and clears the locks inside
			// Ouya.STICK_DEADZONE instead of 0.25.
			switch(axisIndex){
			case Ouya.AXIS_LEFT_X:
				returnValue = true;
				if (value < -Constants.THUMBSTICK_DEADZONE && !xAxisLock) {
					selectLeft();
					xAxisLock = true;
				}
				if (value > Constants.THUMBSTICK_DEADZONE && !xAxisLock) {
					selectRight();
					xAxisLock = true;
				}
				if (value > -Ouya.STICK_DEADZONE && value < Ouya.STICK_DEADZONE) {
					xAxisLock = false;
				}
				break;
				
			case Ouya.AXIS_LEFT_Y:
				returnValue = true;
				if (value < -Constants.THUMBSTICK_DEADZONE && !yAxisLock) {
					selectUp();
					yAxisLock = true;
				}
				if (value > Constants.THUMBSTICK_DEADZONE && !yAxisLock) {
					selectDown();
					yAxisLock = true;
				}
				if (value > -Ouya.STICK_DEADZONE && value < Ouya.STICK_DEADZONE) {
					yAxisLock = false;
				}
				break;
			}
			}
		return returnValue;
	}

	@Override
	public boolean buttonDown(Controller controller, int buttonIndex) {
		boolean returnValue = false;
		if(controller == null){
			Gdx.app.log("WTRF", "WTF!");
		}
		
		if(!ouya){
		// Non-Ouya buttons: 0 confirms, 1 goes back, 2 toggles.
		if (buttonIndex == 0) {
			returnValue = true;
			start();
		}
		if(buttonIndex == 1){
			returnValue = true;
			back();
		}
		
		if(buttonIndex == 2){
			// Before toggling, button 2 recentres the screen bounds with the same arithmetic as
			// resize, using the current global view size.
			view.setScreenBounds( (int)(Globals.gv_deviceViewportWidth-Globals.gv_viewWidth)/2,
					(int)(Globals.gv_deviceViewportHeight-Globals.gv_viewHeight)/2, 
					(int)Globals.gv_viewWidth, (int)Globals.gv_viewHeight);
			
			returnValue = true;
			toggle();
		}
		}

		else if (ouya) {
			// On Ouya the d-pad arrives as buttons and each match returns at once; U toggles, A
			// goes back and O confirms.
			if (buttonIndex == Ouya.BUTTON_DPAD_DOWN) {
				selectDown();		
				return true;
			} else if (buttonIndex == Ouya.BUTTON_DPAD_UP) {
				selectUp();
				
				return true;
			} else if (buttonIndex == Ouya.BUTTON_DPAD_LEFT) {
				selectLeft();
				return true;
			} else if (buttonIndex == Ouya.BUTTON_DPAD_RIGHT) {
				selectRight();
				
				return true;
			} else if (buttonIndex == Ouya.BUTTON_U) {
				toggle();
				return true;
			} else if (buttonIndex == Ouya.BUTTON_A) {
				back();
				return true;
			} else if (buttonIndex == Ouya.BUTTON_O) {
				start();
				return true;
			}}

		return returnValue;
	}

	@Override
	public boolean accelerometerMoved(Controller controller,
			int accelerometerIndex, Vector3 value) {
		return false;
	}

	@Override
	public boolean buttonUp(Controller controller, int buttonIndex) {
		return false;
	}

	@Override
	public void connected(Controller controller) {
	Gdx.app.log("CONNECTED", "WOOOOOOO");
		
	}

	@Override
	public void disconnected(Controller controller) {
		
		
	}

	@Override
	public boolean povMoved(Controller controller, int povIndex, PovDirection value) {
		boolean returnValue =false;
		// Hat directions are read only on non-Ouya controllers; on Ouya this returns false, since
		// buttonDown already handles that d-pad.
		if(!ouya){
		if(value == XboxController.BUTTON_DPAD_UP){
			selectUp();	
			return true;
		}else if(value == XboxController.BUTTON_DPAD_DOWN){
			selectDown();	
			return true;
		}else if(value == XboxController.BUTTON_DPAD_LEFT){
			selectLeft();
			return true;
		}else if(value == XboxController.BUTTON_DPAD_RIGHT){
			selectRight();
			return true;
		}
		}
		return returnValue;
	}

	@Override
	public boolean xSliderMoved(Controller controller, int sliderIndex,
			boolean value) {
		
		return false;
	}

	@Override
	public boolean ySliderMoved(Controller controller, int sliderIndex,
			boolean value) {
		
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		
		// Keyboard, touch and mouse events are all reported unhandled, so on this screen only
		// controllers move the menu.
		return false;
		
	}

	@Override
	public boolean keyUp(int keyCode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	////////////////
	//    Menu	  //
	////////////////

	@Override
	public void selectUp() {
		// Every Menu action forwards to the sub-menu for the current menuState; all six states
		// have a branch, so default does nothing.
		switch (menuState) {
		case MAIN:	
			mainMenu.selectUp();
			break;
		case CONTROLS:
			controls.selectUp();
			break;
		case CREDITS:
			credits.selectUp();
			break;
		case LEVELSELECT:
			levelSelect.selectUp();
			break;
		case OPTIONS:
			options.selectUp();
			break;
		case SCREENSIZE:
			screenSize.selectUp();
			break;
		default:
			break;
		}
	}

	@Override
	public void selectDown() {
		switch (menuState) {
		case MAIN:	
			mainMenu.selectDown();
			break;
		case CONTROLS:
			controls.selectDown();
			break;
		case CREDITS:
			credits.selectDown();
			break;
		case LEVELSELECT:
			levelSelect.selectDown();
			break;
		case OPTIONS:
			options.selectDown();
			break;
		case SCREENSIZE:
			screenSize.selectDown();
			break;
		default:
			break;
		}
	}

	@Override
	public void selectLeft() {
		switch (menuState) {
		case MAIN:	
			mainMenu.selectLeft();
			break;
		case CONTROLS:
			controls.selectLeft();
			break;
		case CREDITS:
			credits.selectLeft();
			break;
		case LEVELSELECT:
			levelSelect.selectLeft();
			break;
		case OPTIONS:
			options.selectLeft();
			break;
		case SCREENSIZE:
			screenSize.selectLeft();
			break;
		default:
			break;
		}
	}

	@Override
	public void selectRight() {
		switch (menuState) {
		case MAIN:	
			mainMenu.selectRight();
			break;
		case CONTROLS:
			controls.selectRight();
			break;
		case CREDITS:
			credits.selectRight();
			break;
		case LEVELSELECT:
			levelSelect.selectRight();
			break;
		case OPTIONS:
			options.selectRight();
			break;
		case SCREENSIZE:
			screenSize.selectRight();
			break;
		default:
			break;
		}
	}

	@Override
	public void start() {
		// A sub-menu's start or back may assign menuState, so the next event can go to a different
		// page.
		switch (menuState) {
		case MAIN:	
			mainMenu.start();
			break;
		case CONTROLS:
			controls.start();
			break;
		case CREDITS:
			credits.start();
			break;
		case LEVELSELECT:
			levelSelect.start();
			break;
		case OPTIONS:
			options.start();
			break;
		case SCREENSIZE:
			screenSize.start();
			break;
		default:
			break;
		}
	}

	@Override
	public void back() {
		switch (menuState) {
		case MAIN:	
			mainMenu.back();
			break;
		case CONTROLS:
			controls.back();
			break;
		case CREDITS:
			credits.back();
			break;
		case LEVELSELECT:
			levelSelect.back();
			break;
		case OPTIONS:
			options.back();
			break;
		case SCREENSIZE:
			screenSize.back();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty; it satisfies Menu and is what render's default branch calls.
	 */
	@Override
	public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
		
		
	}

	@Override
	public void toggle() {
		switch (menuState) {
		case MAIN:	
			mainMenu.toggle();
			break;
		case CONTROLS:
			controls.toggle();
			break;
		case CREDITS:
			credits.toggle();
			break;
		case LEVELSELECT:
			levelSelect.toggle();
			break;
		case OPTIONS:
			options.toggle();
			break;
		case SCREENSIZE:
			screenSize.toggle();
			break;
		default:
			break;
		}
		
	}

	
}
