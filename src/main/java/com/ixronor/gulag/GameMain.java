/*
 * libGDX entry point: create builds the menu, loading and game screens once and starts on the
 * loading screen. That screen later switches to the menu screen once assets are ready.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.Game;

public class GameMain extends Game {

    public static final String TAG = GameMain.class.getName();

    public static boolean loading;

    public GameScreen gameScreen;
    public MainMenuScreen menuScreen;
    public LoadingScreen loadingScreen;

    public ControlsMenu controlsScreen;

    @Override
    public void create(){
        menuScreen = new MainMenuScreen(this);
        loadingScreen = new LoadingScreen(this);
        gameScreen = new GameScreen(this);
        setScreen(loadingScreen);
    }

    public void pauseToggle(){

    }

    public void init(){

    }

    @Override
    public void resize(int width, int height){
        // Game's own resize passes the new size on to the current screen.
        super.resize(width, height);
    }

    public void quit(){

    }
}
