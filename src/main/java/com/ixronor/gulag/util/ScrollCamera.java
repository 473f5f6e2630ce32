/*
 * Keeps a 2D camera position and zoom for a tiled map and copies them onto a libGDX
 * OrthographicCamera through applyTo. The caller runs update every frame. It first derives
 * lowerLeft from the current position and zoom. It then either plays a timed zoom-in on a
 * temporary focus entity set by focusOnTarget, or follows the main target: horizontally inside the
 * map's pixel bounds, and vertically by scrolling, one screen-high band at a time, at a fixed
 * speed. The band index computed in update is shared with isInView, so visibility checks reflect
 * the last update. Update only moves the camera once setTarget has given it a target, and setting
 * override pauses all following.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.entities.Entity;

public class ScrollCamera {

    private static final String TAG = ScrollCamera.class.getName();

    /**
     * Limits used by setZoom's clamp; a zoom of 1 shows exactly one viewport, and larger values
     * show more of the map.
     */
    private final float MAX_ZOOM_IN = 0.10f;
    private final float MAX_ZOOM_OUT = 10f;
    /**
     * Milliseconds left in the focus transition; focusOnTarget sets it to 1000 and update counts
     * it down.
     */
    public float transitionTimer;
    public boolean transitionEffect;

    public enum ScrollState {UP,DOWN, CENTER}

    //State
    private int quadrant = 0;
    /**
     * Vertical centre, in pixels, of the band the target is in; scrollUp and scrollDown snap
     * position.y onto it.
     */
    private float quadrantYCenter = 0;
    private Entity target;
    /**
     * Temporary focus set by focusOnTarget; while it is non-null, update follows it instead of
     * target.
     */
    private Entity tempTarget;
    private final float VERTICAL_SCROLL_SPEED = 160; // pixels per second
    public Vector2 position;
    public Vector2 mapBounds;
    public Vector2 pan;
    /**
     * When true, update still refreshes lowerLeft but neither follows nor scrolls.
     */
    public boolean override = false;
    private float zoom = 1;
    public boolean scrollLock;

    /**
     * Bottom-left corner of the view, refreshed at the start of update from the position before
     * that frame's movement.
     */
    public Vector2 lowerLeft;

    public ScrollCamera(TiledMap map){
        MapProperties prop = map.getProperties();
        pan = new Vector2(100,0);
        scrollLock = false;
        tempTarget = null;
        int mapWidth = prop.get("width", Integer.class);
        int mapHeight = prop.get("height", Integer.class);
        Gdx.app.log("MAP : ", "BOUNNDS " + mapWidth);
        // The map's width and height properties count tiles, so multiplying by TILE_SIZE gives the
        // bounds in pixels.
        mapBounds = new Vector2(mapWidth * Constants.TILE_SIZE,mapHeight * Constants.TILE_SIZE);
        // Places the view's lower-left corner at the map origin.
        position = new Vector2((Constants.VIEWPORT_WIDTH * zoom) / 2 ,(Constants.VIEWPORT_HEIGHT * zoom) / 2);
        lowerLeft = new Vector2();

    }
    /**
     * Prepares for a new map by resetting zoom to 1 and rebuilding pan, bounds and position;
     * unlike the constructor it leaves lowerLeft, scrollLock and tempTarget as they were.
     */
    public void init(TiledMap map){
        zoom = 1;
        MapProperties prop = map.getProperties();
        pan = new Vector2(100,0);
        int mapWidth = prop.get("width", Integer.class);
        int mapHeight = prop.get("height", Integer.class);
        mapBounds = new Vector2(mapWidth * Constants.TILE_SIZE,mapHeight * Constants.TILE_SIZE);
        position = new Vector2((Constants.VIEWPORT_WIDTH * zoom) / 2 ,(Constants.VIEWPORT_HEIGHT * zoom) / 2);

    }

    /**
     * Starts a one-second transition, which update only plays while a main target is also set and
     * override is off.
     */
    public void focusOnTarget(Entity target){
        tempTarget = target;
        transitionTimer = 1000f;
    }

    /**
     * Jumps straight onto the temporary focus with no bounds clamping; tempTarget must be
     * non-null.
     */
    public void followTempTarget(){
        position.y = tempTarget.position.y;
        position.x = tempTarget.position.x;
    }

    public void update(float dt){
        lowerLeft.x = position.x - (zoom * Constants.VIEWPORT_WIDTH) / 2  ;
        lowerLeft.y = position.y - (zoom * Constants.VIEWPORT_HEIGHT) / 2  ;
        if(hasTarget() && !override){
            if(tempTarget != null){
                transitionTimer -= 1000f * dt;
                // Zoom tracks the remaining time while it is above 300 ms; for example, after 0.5
                // s the timer is 500 and the zoom is 0.5. Below that the zoom holds near 0.3 until
                // the timer reaches 0, when the focus is dropped and the zoom returns to 1.
                if(transitionTimer>300f)
                    zoom = (transitionTimer / 1000);
                followTempTarget();
                if(transitionTimer <= 0f){
                    tempTarget = null;
                    zoom = 1f;
                }
            }
            else{
                // A map narrower than the viewport is centred. Otherwise the view is kept inside
                // the map. When the target is within half a view width of the left edge and the
                // view is not past that edge, no branch matches and position.x stays put.
                if(mapBounds.x < Constants.VIEWPORT_WIDTH)
                    position.x = mapBounds.x / 2;
                else if (lowerLeft.x < 0)
                    position.x = (zoom * Constants.VIEWPORT_WIDTH) / 2;
                else if (target.position.x > mapBounds.x - ((zoom * Constants.VIEWPORT_WIDTH) / 2))
                    position.x = mapBounds.x - ((zoom * Constants.VIEWPORT_WIDTH) / 2);
                else if (target.position.x > (zoom * Constants.VIEWPORT_WIDTH) / 2)
                    position.x = target.position.x;

                //Calculate which screen-high band the target is in
                quadrant = (int) (target.position.y / (zoom * Constants.VIEWPORT_HEIGHT));
                // Example at zoom 1 with a viewport height of 480: a target at y = 1000 is in band
                // 2, whose centre is 2*480 + 240 = 1200.
                quadrantYCenter = (quadrant * (zoom * Constants.VIEWPORT_HEIGHT) + (zoom * Constants.VIEWPORT_HEIGHT) / 2f);

                // An exact float comparison is enough here because the scroll methods snap onto
                // the centre once within 4 pixels; scrollLock stays true until that snap.
                if(position.y != quadrantYCenter){
                    scrollLock = true;
                    if(position.y < quadrantYCenter)
                        scrollUp(dt);
                    else if(position.y > quadrantYCenter)
                        scrollDown(dt);
                }
                else{
                    scrollLock = false;
                }
            }
        }
    }

    /**
     * Counts an entity as visible if its y, shifted 8 px down or 8 px up, falls in the band from
     * the last update, so entities straddling a band edge still count.
     */
    public boolean isInView(Entity e){
        return ((quadrant == (int) ((e.position.y - 8) / (zoom * Constants.VIEWPORT_HEIGHT))) || (quadrant == (int) ((e.position.y + 8) / (zoom * Constants.VIEWPORT_HEIGHT))));
    }


    /**
     * Moves up 160 px per second; the snap only lands when a frame's step falls inside the 8-pixel
     * window, for example about 2.7 px at dt = 1/60.
     */
    public void scrollUp(float dt){
        position.y += VERTICAL_SCROLL_SPEED * dt;
        if(position.y < quadrantYCenter + 4  &&  position.y > quadrantYCenter - 4)
            position.y = quadrantYCenter;
    }

    /**
     * Mirror of scrollUp with the same snap window.
     */
    public void scrollDown(float dt){
        position.y -= VERTICAL_SCROLL_SPEED * dt;
        if(position.y < quadrantYCenter + 4  &&  position.y > quadrantYCenter - 4)
            position.y = quadrantYCenter;
    }

    public void setPosition (float x, float y) {
        Gdx.app.log(TAG, "CameraPosition Set to X: " + x + " Y: " + y);
        this.position.set(x,y);
    }

    public void setPosition (Vector2 v) {
        Gdx.app.log(TAG, "CameraPosition Set to X: " + v.x + " Y: " + v.y);
        this.position.set(v);
    }

    public Vector2 getLowerLeft(){
        return lowerLeft;
    }

    public Vector2 getPosition () {
        return position;
    }

    /**
     * Fixed 8 px step that ignores dt and the map bounds; when a target is followed, the next
     * update may move the camera again.
     */
    public void scrollRight(){
        position.add(8,0);
    }

    public void scrollLeft(){
        position.add(-8,0);
    }

    public void addZoom (float amount) {
        setZoom(zoom + amount);
    }

    public void setZoom (float zoom) {
        this.zoom = MathUtils.clamp(zoom, MAX_ZOOM_IN, MAX_ZOOM_OUT);
    }

    public float getZoom () {
        return zoom;
    }
    public void setTarget (Entity target) {
        this.target = target;
    }

    public boolean hasTarget () {
        return target != null;
    }

    /**
     * Compares with equals rather than identity and is false when no target is set.
     */
    public boolean hasTarget (Entity target) {
        return this.target != null && this.target.equals(target);
    }

    public Entity getTarget()   {
        return this.target;
    }

    /**
     * Calls camera.update so the camera's matrices pick up the new position and zoom.
     */
    public void applyTo (OrthographicCamera camera) {
        camera.position.x = (position.x);
        camera.position.y = (position.y);
        camera.zoom = zoom;
        camera.update();
    }
}
