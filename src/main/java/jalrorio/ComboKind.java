package jalrorio;

/**
 * How a combination is made up: of fixed legs, or with a dynamic underlying leg whose size follows
 * the underlying's ratio and multiplier.
 */
public enum ComboKind {
    /**
     * Every leg is fixed; none follows the underlying.
     */
    STATIC,
    DYNAMIC
}
