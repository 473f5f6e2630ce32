/*
 * Tracks whether the segment from p1 to p2 is obstructed, and is reusable through a libGDX Pool.
 * blocked is cleared by update and set again by collisionStart when the given entity is a wall,
 * floor, wall gate or plate. So after an update, it reads true only if such an entity was passed
 * in since. intersects tests the segment against a rectangle's edges and stores the hit point in
 * inter, which debugDraw marks.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.ixronor.gulag.entities.Attribute;
import com.ixronor.gulag.entities.Entity;

/**
 * A line-of-sight segment between two points that can be blocked by walls, floors, gates and plates.
 *
 */
public class LineOfSight implements Pool.Poolable {

    public Vector2 p1, p2;
    Vector2 inter;
    Vector2 ul2, ur2;
    public boolean isAlive;

    public boolean blocked;

    public LineOfSight() {
        p1 = new Vector2();
        p2 = new Vector2();
        inter = new Vector2();
        ul2 = new Vector2();
        ur2 = new Vector2();
        blocked = true;
    }

    /**
     * p1 and p2 keep the caller's vectors without copying them, so moving those vectors moves the
     * line; blocked stays true until the first update.
     */
    public void init(Vector2 p1, Vector2 p2) {
        this.p1 = p1;
        this.p2 = p2;
        isAlive = true;
        inter.set(0, 0);
        ul2.set(0, 0);
        ur2.set(0, 0);
        blocked = true;
    }

    public void collisionStart(Entity obj) {

        if (obj.attr == Attribute.WALL || obj.attr == Attribute.FLOOR || obj.attr == Attribute.WALLGATE || obj.attr == Attribute.PLATE) {
            blocked = true;
        }

    }

    public void update(float dt) {
        blocked = false;
    }

    public void debugDraw(ShapeRenderer shape) {
        // The circle is drawn before setColor, so it takes whatever color the renderer already
        // had.
        shape.begin(ShapeRenderer.ShapeType.Line);
        shape.circle(inter.x, inter.y, 4.0f);
        if (blocked) shape.setColor(Constants.DEBUGCOLOR2);
        else shape.setColor(Constants.DEBUGCOLOR);
        shape.line(p1, p2);

        shape.end();
    }

    /**
     * Run by the Pool on free; p1 and p2 still reference the last caller's vectors until the next
     * init.
     */
    @Override
    public void reset() {
        isAlive = false;
        blocked = true;
    }

    /**
     * Allocates four corner vectors per call; edges are tried bottom, left, right, top and the
     * first hit wins, so inter need not be nearest p1.
     */
    public boolean intersects(Rectangle boundingBox) {
        Vector2 ll = new Vector2(boundingBox.getX(), boundingBox.getY());
        Vector2 ul = new Vector2(boundingBox.getX(), boundingBox.getY() + boundingBox.getHeight());
        Vector2 lr = new Vector2(boundingBox.getX() + boundingBox.getWidth(), boundingBox.getY());
        Vector2 ur = new Vector2(boundingBox.getX() + boundingBox.getWidth(), boundingBox.getY() + boundingBox.getHeight());

        return Intersector.intersectSegments(p2, p1, ll, lr, inter) ||
               Intersector.intersectSegments(p2, p1, ll, ul, inter) ||
               Intersector.intersectSegments(p2, p1, lr, ur, inter) ||
               Intersector.intersectSegments(p2, p1, ul, ur, inter);
    }

}
