/*
 * Computes how far one rectangle must move to stop overlapping another, and tests a segment
 * against a rectangle's four edges. getResolve and getActorResolve each return a new Vector2 set
 * on one axis only, picking the axis with the smaller overlap. The actor variant resolves on y
 * whenever bb's top is within 5 units above aa's bottom. intersects writes its hit point into the
 * caller's vector.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class CMath {
    public static Vector2 getResolve(Rectangle aa, Rectangle bb) {
        Vector2 resolve = new Vector2();
        // Signed overlaps per side: for aa at y=10 with height 16 and bb at y=0 with height 12,
        // bottom = 10-12 = -2 and top = 26-0 = 26, so tempY picks -2.
        float bottom = (aa.y - (bb.y + bb.height));
        float top = (aa.y + aa.height - bb.y);
        float left = (aa.x - (bb.x + bb.width));
        float right = (aa.x + aa.width - bb.x);

        float tempY = (Math.abs(bottom) < Math.abs(top)) ? bottom : top;
        float tempX = (Math.abs(left) < Math.abs(right)) ? left : right;

        // The comparison is strict, so an equal x and y overlap resolves on y.
        if (Math.abs(tempX) < Math.abs(tempY)) {
            // resolve by x
            resolve.set(tempX, 0f);
        }
        else {
            // resolve by y
            resolve.set(0f, tempY);
        }
        return resolve;
    }

    public static Vector2 getActorResolve(Rectangle aa, Rectangle bb) {
        Vector2 resolve = new Vector2();
        float bottom = (aa.y - (bb.y + bb.height));
        float top = (aa.y + aa.height - bb.y);
        float left = (aa.x - (bb.x + bb.width));
        float right = (aa.x + aa.width - bb.x);

        float tempY = (Math.abs(bottom) < Math.abs(top)) ? bottom : top;
        float tempX = (Math.abs(left) < Math.abs(right)) ? left : right;

        // aa is treated as resting on bb here, so a smaller side overlap cannot push it sideways
        // while bb's top is at most 5 units above aa's bottom.
        if(bb.y + bb.height <= aa.y + 5){
            resolve.set(0, tempY);
        } else if (Math.abs(tempX) < Math.abs(tempY)) {
            // resolve by x
            resolve.set(tempX, 0f);
        }
        else {
            // resolve by y
            resolve.set(0f, tempY);
        }

        return resolve;
    }

    /**
     * Instance method, unlike the two above. The edge tests short-circuit in the order bottom,
     * left, right, top, so intersect holds the first edge hit, not necessarily the one nearest p1.
     */
    public boolean intersects(Vector2 p1, Vector2 p2, Rectangle boundingBox, Vector2 intersect) {
        Vector2 ll = new Vector2(boundingBox.x, boundingBox.y);
        Vector2 ul = new Vector2(boundingBox.x, boundingBox.y + boundingBox.height);
        Vector2 lr = new Vector2(boundingBox.x + boundingBox.width, boundingBox.y);
        Vector2 ur = new Vector2(boundingBox.x + boundingBox.width, boundingBox.y + boundingBox.height);

        return  Intersector.intersectSegments(p2, p1, ll, lr, intersect ) ||
                Intersector.intersectSegments(p2, p1, ll, ul, intersect) ||
                Intersector.intersectSegments(p2, p1, lr, ur, intersect) ||
                Intersector.intersectSegments(p2, p1, ul, ur, intersect);
    }
}
