/*
 * Runs asset loading at startup and draws the logo with a progress bar until loading ends. show
 * starts the load and builds the camera and renderers. resize sets the global viewport size and
 * centre, then calls init; render does nothing until init has set its flag. When the asset manager
 * reports done, render sets up Assets, SoundManager and LevelManager and switches the game to the
 * menu screen.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.LevelManager;
import com.ixronor.gulag.game.SoundManager;
import com.ixronor.gulag.util.Globals;

public class LoadingScreen implements Screen {

    private boolean assetsLoading;
    private boolean init = false;

    private SpriteBatch batch;

    private ShapeRenderer progressBar;

    private OrthographicCamera camera;

    private Viewport view;

    private Sprite compulsiveLogo;

    final GameMain game;

    public LoadingScreen(GameMain gm){

        this.game = gm;

    }

    @Override
    public void show(){

        Assets.instance.load();
        compulsiveLogo = Assets.compulsiveLogo;
        // Sprite.scale adds to the current scale rather than replacing it, so a logo at scale 1
        // ends at 3.
        compulsiveLogo.scale(2.0f);
        camera = new OrthographicCamera();
        batch = new SpriteBatch();
        // Moving the camera by half the view puts world (0, 0) at the view's bottom-left corner.
        camera.translate(Globals.gv_viewWidth/2.0f, Globals.gv_viewHeight/2.0f);
        view = new FitViewport(Globals.gv_viewWidth, Globals.gv_viewHeight, camera);
        view.apply();
        progressBar = new ShapeRenderer();

    }

    public void init(){

        init = true;
        compulsiveLogo.setPosition( (Globals.gv_viewWidth /2.0f) - (compulsiveLogo.getWidth() /2 ), (Globals.gv_viewHeight /2.0f) - (compulsiveLogo.getHeight() /2 ) );

    }

    @Override
    public void render(float delta){

        if(init) {

            // update() advances loading by a step and returns true once every queued asset is
            // loaded.
            assetsLoading = !Assets.instance.manager.update();
            // The isInitialized check keeps this setup from running when the flag is already set.
            if (!assetsLoading && !Assets.instance.isInitialized) {
                Assets.instance.init();
                SoundManager.instance.init();
                LevelManager.instance.init();
                game.setScreen(game.menuScreen);
            } else if (assetsLoading) {
                renderLoadingScreen();
            }

        }

    }

    private void renderLoadingScreen(){

        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        progressBar.setProjectionMatrix(camera.combined);

        if(init) {
            batch.begin();
            compulsiveLogo.draw(batch);
            batch.end();

            // The logo as drawn, scaled about its centre.
            Rectangle logo = compulsiveLogo.getBoundingRectangle();
            progressBar.begin(ShapeRenderer.ShapeType.Line);
            progressBar.rect(logo.x,
                    logo.y - 8.0f,
                    (int)logo.width,
                    8.0f);
            progressBar.end();
            progressBar.begin(ShapeRenderer.ShapeType.Filled);
            progressBar.rect(logo.x,
                    logo.y - 8.0f,
                    (int)logo.width * Assets.instance.manager.getProgress(),
                    8.0f);
            progressBar.end();
        }

    }

    @Override
    public void resize(int width, int height) {

        view.update(width, height);
        // The globals come from the desktop display mode, not from the window size passed in. The
        // viewport is then updated again with that size and with camera centring on.
        Globals.gv_deviceViewportHeight = Gdx.graphics.getDesktopDisplayMode().height;
        Globals.gv_deviceViewportWidth = Gdx.graphics.getDesktopDisplayMode().width;
        Globals.gv_center = new Vector2(Globals.gv_deviceViewportWidth/2.0f,Globals.gv_deviceViewportHeight/2.0f);

        view.update((int)Globals.gv_deviceViewportWidth, (int)Globals.gv_deviceViewportHeight, true );

        // init is called only from here, so render stays idle until the first resize.
        init();

    }

    @Override
    public void dispose() {

        batch.dispose();
        progressBar.dispose();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

}
