package jibtypes;

/**
 * Identifies the option an order or a value check is for; a check passed none is about the
 * order's own contract.
 */
public class OptionKey {
}
