package jutils;

/**
 * Lets go of what an object holds, where it is one that does.
 */
public class DestroyUtils {
  public static void destroy(Object o) {
    // Anything else, null included, is ignored.
    if (o instanceof Destroyable) {
      ((Destroyable) o).destroy();
    }
  }
}
