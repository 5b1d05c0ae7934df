package jutils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners by key, such as the property they listen to. Firing a key tells its change listeners,
 * in the order they were added; a listener added twice under a key is told once.
 */
public class ListenerList {
  private final Map<Object, List<Object>> listeners = new LinkedHashMap<Object, List<Object>>();

  public synchronized void add(Object key, Object listener) {
    List<Object> list = listeners.get(key);
    if (list == null) {
      list = new ArrayList<Object>();
      listeners.put(key, list);
    }
    // A listener already under the key is not added again, so a single remove takes it out.
    if (!list.contains(listener)) {
      list.add(listener);
    }
  }

  public synchronized void remove(Object key, Object listener) {
    List<Object> list = listeners.get(key);
    if (list != null) {
      list.remove(listener);
    }
  }

  public synchronized void clear() {
    listeners.clear();
  }

  /** Tells the change listeners of the key that source changed, value listeners with source as the new value */
  @SuppressWarnings("unchecked")
  public void fire(Object key, Object source) {
    List<Object> list;
    synchronized (this) {
      // A copy is taken under the lock and walked outside it. A listener may therefore add or
      // remove listeners while it is told, and the changes count from the next fire.
      list = listeners.containsKey(key) ? new ArrayList<Object>(listeners.get(key)) : new ArrayList<Object>();
    }
    for (Object listener : list) {
      // Listeners of neither type are passed over without notice.
      if (listener instanceof PropertyListener) {
        ((PropertyListener) listener).onChanged(source);
      } else if (listener instanceof ValueListener) {
        ((ValueListener<Object>) listener).valueChanged(source);
      }
    }
  }

  /** the object the list's own listeners (add(listener), fire()) are told of; null for a list of keys */
  private final Object source;

  public ListenerList() {
    this(null);
  }

  public ListenerList(Object source) {
    this.source = source;
  }

  /** Adds a listener of the source, told on each fire(). */
  public void add(Listener listener) {
    add(source, listener);
  }

  /** Tells each listener of the source that it changed. */
  public void fire() {
    List<Object> list;
    synchronized (this) {
      list = listeners.containsKey(source) ? new ArrayList<Object>(listeners.get(source)) : new ArrayList<Object>();
    }
    for (Object listener : list) {
      ((Listener) listener).onEvent(source);
    }
  }

  /** Removes a listener of the source. */
  public void remove(Listener listener) {
    remove(source, listener);
  }

  /** whether the source has a listener */
  public synchronized boolean hasListeners() {
    List<Object> list = listeners.get(source);
    return list != null && !list.isEmpty();
  }
}
