/*
 * Holds a text with a countdown. update lowers timer by elapsed milliseconds, and draw renders the
 * text over a black copy offset 2 right and 2 down as a shadow, beginning and ending the batch
 * itself.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.ixronor.gulag.game.Assets;

public class Message {

    public String message;
    public Vector2 position;
    public float time;
    public float timer;

    public Message(String message, Vector2 position, float time) {
        this.message = message;
        this.position = position;
        this.time = time;
        this.timer = time;
    }

    public void update(float dt) {
        // dt is in seconds, so at 60 fps each call removes about 16.7; a time of 2000 lasts about
        // 120 frames, and timer can end slightly below zero.
        if (timer > 0) timer -= 1000 * dt;
    }

    public void draw(SpriteBatch batch, float x, float y) {
        batch.begin();
            Assets.fnt_normal.setColor(0, 0, 0, 1);
            Assets.fnt_normal.draw(batch, this.message, x + 2, y - 2);
            Assets.fnt_normal.setColor(1, 1, 1, 1);
            Assets.fnt_normal.draw(batch, this.message, x, y);
        batch.end();
    }
}
