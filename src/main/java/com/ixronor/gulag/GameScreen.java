package com.ixronor.gulag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.graphics.GL20;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.GameRender;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.game.Mission;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.ControllerSetting;
import com.ixronor.gulag.util.Globals;

/**
 * Plays the mission set by setLevel. The world updates and GameRender draws it every frame, and
 * the pad drives the player through one of the ControllerScheme layouts.
 */
public class GameScreen implements Screen {

    final GameMain game;

    public GameWorld gameWorld;
    private GameRender gameRender;
    private ControllerListener controls;
    private Mission mission;

    /**
     * Built by GameMain.create() before any asset is loaded, so nothing here touches Assets.
     */
    public GameScreen(GameMain gm) {
        this.game = gm;
    }

    public void setLevel(Mission mission) {
        this.mission = mission;
    }

    @Override
    public void show() {
        if (gameWorld != null) gameWorld.mapRenderer.dispose();
        gameWorld = new GameWorld();
        gameWorld.changeLevel(mission);
        SoundManager.instance.playMusic(mission.settings.defaultMusic);
        gameWorld.init();

        if (gameRender != null) gameRender.dispose();
        gameRender = new GameRender();
        gameRender.init(gameWorld);

        // The Controls page picks layout A or B on the OUYA pad; any other pad takes the Xbox
        // layout.
        ControllerScheme scheme = new ControllerScheme(this);
        if (Ouya.runningOnOuya) {
            controls = Globals.gv_controllerScheme == ControllerSetting.TYPEB ? scheme.OUYA_Player1B : scheme.OUYA_Player1A;
        } else {
            controls = scheme.Xbox_Player1;
        }
        Controllers.addListener(controls);
    }

    @Override
    public void render(float delta) {
        gameWorld.update(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gameRender.render();

        // Set once the last mission's debrief is over.
        if (gameWorld.quitLevel) {
            game.setScreen(game.menuScreen);
        }
    }

    public void gamePause() {
        gameWorld.pause = !gameWorld.pause;
        SoundManager.instance.playSound(Assets.snd_pause, 0.8f);
    }

    public void gameBackOut() {
        game.setScreen(game.menuScreen);
    }

    @Override
    public void resize(int width, int height) {
        // Centred at the saved screen size, as MainMenuScreen.resize places the menu.
        Gdx.gl.glViewport((int)(Globals.gv_deviceViewportWidth - Globals.gv_viewWidth)/2,
                (int)(Globals.gv_deviceViewportHeight - Globals.gv_viewHeight)/2,
                (int)Globals.gv_viewWidth, (int)Globals.gv_viewHeight);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        Controllers.removeListener(controls);
    }

    @Override
    public void dispose() {
        if (gameRender != null) gameRender.dispose();
    }
}
