package feature.ui;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Map from a key to the set of values added under it; a key goes when its last value is removed.
 */
class MultiValueMap extends HashMap<Object, HashSet<Object>>
{
  void addValue(Object key, Object value) {
    computeIfAbsent(key, k -> new HashSet<>()).add(value);
  }

  void removeValue(Object key, Object value) {
    HashSet<Object> values = get(key);
    // A missing key or value changes nothing. A key goes only once its set is empty.
    if (values != null && values.remove(value) && values.isEmpty())
      remove(key);
  }
}
