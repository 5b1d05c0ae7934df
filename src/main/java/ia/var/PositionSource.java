package ia.var;

/**
 * Where the value-at-risk side takes its positions from.
 */
public interface PositionSource {
}
