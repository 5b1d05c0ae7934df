/*
 * Wraps a class's declared fields as handles, built on first request and cached per class in one
 * shared instance.
 */
package jutils.opt;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Lists the declared fields of classes, in declaration order, keeping them per class. */
public class FieldScanner {
  private static final FieldScanner INSTANCE = new FieldScanner();

  private final Map cache = new HashMap();

  public static FieldScanner getInstance() {
    return INSTANCE;
  }

  /**
   * Synchronized so threads share one cache; later calls return the same array, so changes by a
   * caller are seen by all.
   */
  public synchronized FieldHandle[] getFields(Class c) {
    FieldHandle[] handles = (FieldHandle[]) cache.get(c);
    if (handles == null) {
      Field[] fields = c.getDeclaredFields();
      handles = new FieldHandle[fields.length];
      for (int i = 0; i < fields.length; i++) {
        handles[i] = new FieldHandle(fields[i]);
      }
      cache.put(c, handles);
    }
    return handles;
  }
}
