package generictick;

/**
 * A kind of market data tick a column or window asks the server for, by id.
 */
public interface GenericTickType {
  int getId();

  String getName();

  /** the tick can be asked for the instrument: it stands for a contract */
  default boolean isValid(jclient.Instrument2 instrument, AbstractGenericTickTag.OverrideValidityCheck check) {
    // This default ignores the check; a null instrument is never valid.
    return instrument != null && instrument.isValid();
  }

  /** the tick is shown only in an element of its own (a window) that keeps it subscribed; the market data's ticks are not */
  default boolean needsClientElement() {
    return false;
  }
}
