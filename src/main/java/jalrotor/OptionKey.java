package jalrotor;

/**
 * Identifies an option series that account listeners are told about.
 */
public interface OptionKey {
}
