/*
 * Receiver of EventBus events; returning false stops delivery to the remaining listeners.
 */
package com.bralerix.plugin.kika.core.event;

public interface EventListener {

  boolean onEvent(int eventId, long count, long longValue, Object obj);
}
