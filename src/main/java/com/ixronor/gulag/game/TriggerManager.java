/*
 * Singleton list of timed triggers: update advances each trigger by dt, then drops every trigger
 * whose isTriggered flag is set, including those that fired during this same update.
 */
package com.ixronor.gulag.game;

import com.ixronor.gulag.entities.TimedTrigger;

import java.util.ArrayList;

public class TriggerManager {
  public static final TriggerManager instance = new TriggerManager();

  public final ArrayList<TimedTrigger> timedTriggers;

  private TriggerManager() {
    timedTriggers = new ArrayList<>(20);
  }

  public void update(float dt) {
    // For-each iteration: trig.update must not add to or remove from timedTriggers, or the list
    // throws ConcurrentModificationException.
    for (TimedTrigger trig : timedTriggers) {
      trig.update(dt);
    }

    // Remove triggers that have fired, iterating backwards so indices stay valid
    for (int i = timedTriggers.size() - 1; i >= 0; i--) {
      if (timedTriggers.get(i).isTriggered) {
        timedTriggers.remove(i);
      }
    }
  }
}
