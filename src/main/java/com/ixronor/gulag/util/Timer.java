/*
 * Counts milliseconds up from zero, or down from a start given in minutes and seconds, and
 * refreshes whole minutes and seconds after every update. In countdown mode, reaching zero fires
 * timesUp; the two-argument constructor sets it to post MISSION_FAILED. beatTime compares two
 * timers by minutes and seconds, and toString and draw format them as mm:ss.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixronor.gulag.entities.Trigger;
import com.ixronor.gulag.game.Assets;
import com.ixronor.gulag.game.Event;
import com.ixronor.gulag.game.EventManager;

public class Timer {

    /**
     * Milliseconds; minutes and seconds are derived from it by updateTime.
     */
    float time = 0;
    public int minutes;
    public int seconds;
    boolean pause;
    boolean countdown;
    public Trigger timesUp;

    public Timer(){
        minutes = 0;
        seconds = 0;
        pause = false;
        countdown = false;
    }

    public Timer(int m, int s){
        minutes = m;
        seconds = s;
        // For example, Timer(1, 30) starts at 90000 ms.
        time = ((m*60 + s)* 1000);
        pause = false;
        countdown = true;
        timesUp = new Trigger() {
            @Override
            public void fire() {
                EventManager.instance.onNotify(Event.MISSION_FAILED);
            }
        };
    }

    /**
     * Restarts as a countdown from the other timer's current minutes and seconds, keeping this
     * timer's own timesUp if the other has none.
     */
    public void setTimer(Timer timer){
        time = 0;
        minutes=timer.minutes;
        seconds=timer.seconds;
        time = ((seconds + (minutes*60))* 1000);
        if(timer.timesUp != null)
            timesUp = timer.timesUp;
        pause = false;
        countdown = true;
    }

    /**
     * True when this time is not later than the other's, for example 1:20 against 1:30 and 1:30
     * against 1:30 are true, 2:00 against 1:59 is false.
     */
    public boolean beatTime(Timer time) {
        boolean result = true;
        if(this.minutes == time.minutes){
            if(this.seconds > time.seconds)
                result = false;
        }else if(this.minutes >= time.minutes)
            result = false;

        return result;
    }

    public void reset(){
        time = 0;
        minutes = 0;
        seconds = 0;
        pause = false;
        countdown = false;
        // A reset timer counts up and has no handler to fire.
        timesUp = null;
    }


    public void pause(){
        pause = true;
    }

    public void resume(){
        pause = false;
    }

    public void update (float dt) {
        if (!pause) {
            if (countdown) {
                time = (float) (time - (dt * 1000.0));
                // Time keeps falling below zero, so the handler fires again on every unpaused
                // update until paused or reset.
                if(time <= 0 && timesUp != null)
                    timesUp.fire();
            }
            else
                time = (float) (time + (dt * 1000.0));
        }

        // Runs even while paused, so the fields always match the stored time.
        updateTime();

    }

    public void updateTime() {

        // Truncates, for example 90500 ms gives 90 s, then 1 minute and 30 seconds.
        seconds = (int) (time / 1000);
        minutes = seconds / 60;
        seconds = seconds % 60;

    }

    @Override
    public String toString(){
        return String.format("%02d:%02d",minutes,seconds);
    }

    public void draw(SpriteBatch batch, float x, float y) {
        Assets.fnt_large.draw(batch, String.format("Time %02d:%02d",minutes,seconds), x, y);

    }
}
