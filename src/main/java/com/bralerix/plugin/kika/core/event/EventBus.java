/*
 * Process-wide event bus. Listeners register in one shared set, and dispatch passes each event's
 * id, count, value and payload to them in turn until one returns false. All three methods lock the
 * singleton, so listeners run while that lock is held.
 */
package com.bralerix.plugin.kika.core.event;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class EventBus {

  private static EventBus instance = new EventBus();

  private EventBus() {
  }

  public static EventBus getInstance() {
    return instance;
  }

  /**
   * Because this is a HashSet, a listener is kept once however often it is registered. The
   * visiting order is unspecified, so which listeners a false return skips is not fixed.
   */
  private static Set<EventListener> listeners = new HashSet<>();

  // Stops at the first listener that returns false.
  public synchronized void dispatch(int eventId, long count, long longValue, Object obj) {
    // A listener must not register or unregister during its onEvent. The lock is reentrant, so the
    // call succeeds, but changing the set mid-iteration makes the iterator throw
    // ConcurrentModificationException.
    Iterator<EventListener> ite = listeners.iterator();
    while (ite.hasNext()) {
      EventListener listener = ite.next();
      if (!listener.onEvent(eventId, count, longValue, obj)) {
        break;
      }
    }
  }

  public synchronized void register(EventListener listener) {
    listeners.add(listener);
  }

  public synchronized void unregister(EventListener listener) {
    listeners.remove(listener);
  }
}
