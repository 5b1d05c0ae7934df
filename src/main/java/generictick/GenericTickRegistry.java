package generictick;

import java.util.HashMap;
import java.util.Map;

/**
 * The generic tick types known to the client, by id. A type registered again under the same id
 * replaces the earlier one.
 */
public class GenericTickRegistry {
  private static final Map<Integer, GenericTickType> TYPES = new HashMap<Integer, GenericTickType>();

  public static synchronized void register(GenericTickType type) {
    // Keyed by getId() at the time of the call; for a TickFields, a shortcut id set later does not
    // move it.
    TYPES.put(type.getId(), type);
  }

  private final Map<GenericTickType, java.util.Set<Object>> subscribers = new java.util.concurrent.ConcurrentHashMap<GenericTickType, java.util.Set<Object>>();

  /** the listener wants the tick of the registry's contract */
  public void subscribe(GenericTickType tick, jclient.record.GenericTickListener listener) {
    // computeIfAbsent creates the set atomically; a listener added twice is held once.
    subscribers.computeIfAbsent(tick, t -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(listener);
  }

  /** the listener no longer wants the tick; once none does, the tick is no longer subscribed */
  public void unsubscribe(GenericTickType tick, jclient.record.GenericTickListener listener) {
    subscribers.computeIfPresent(tick, (t, set) -> {
      set.remove(listener);
      // Returning null drops the tick from the map, so isSubscribed turns false once its last
      // listener leaves.
      return set.isEmpty() ? null : set;
    });
  }

  public boolean isSubscribed(GenericTickType tick) {
    return subscribers.containsKey(tick);
  }
}
