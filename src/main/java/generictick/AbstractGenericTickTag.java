package generictick;

/**
 * The ticks that are asked for by tag.
 */
public abstract class AbstractGenericTickTag implements GenericTickType {

  /** how a tick's validity for a contract is checked: NONE leaves the tick's own check in force */
  public static final class OverrideValidityCheck {
    public static final OverrideValidityCheck NONE = new OverrideValidityCheck();

    /**
     * The private constructor leaves NONE as the only instance, so callers can compare by
     * reference.
     */
    private OverrideValidityCheck() {
    }
  }
}
