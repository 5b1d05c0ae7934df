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
    TYPES.put(type.getId(), type);
  }
}
