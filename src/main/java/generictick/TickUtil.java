package generictick;

import jclient.Instrument2;

/**
 * What the generic ticks of a contract can carry.
 */
public final class TickUtil {
  private TickUtil() {
  }

  /** an index, whose native last price comes as a tick of its own */
  public static boolean supportsLastPrice(Instrument2 instrument) {
    // Null gives false, so callers need no null check of their own.
    return instrument != null && instrument.getKind().isIndex();
  }
}
