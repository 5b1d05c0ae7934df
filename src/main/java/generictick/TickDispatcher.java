package generictick;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of an instrument's generic ticks, by tick type. A listener added twice for a type
 * is held once.
 */
public class TickDispatcher {
  private final Map<GenericTickType, List<Object>> listeners = new ConcurrentHashMap<GenericTickType, List<Object>>();

  public void addListener(GenericTickType type, Object listener) {
    List<Object> list = listeners.get(type);
    if (list == null) {
      list = new CopyOnWriteArrayList<Object>();
      listeners.put(type, list);
    }
    // The contains check keeps a listener only once per type.
    if (!list.contains(listener)) {
      list.add(listener);
    }
  }

  public void add(GenericTickType type, Object listener) {
    addListener(type, listener);
  }

  public void removeListener(GenericTickType type, Object listener) {
    List<Object> list = listeners.get(type);
    if (list != null) {
      // A list left empty stays in the map.
      list.remove(listener);
    }
  }

  /** Removes the listener from every type it listens to. */
  public void removeListener(Object listener) {
    for (List<Object> list : listeners.values()) {
      list.remove(listener);
    }
  }

  /** The listeners of the type. */
  public List<Object> getListeners(GenericTickType type) {
    List<Object> list = listeners.get(type);
    // The live list is returned; for an unknown type it is an immutable empty list, so callers
    // must not add to it.
    return list == null ? java.util.Collections.<Object>emptyList() : list;
  }
}
