package jfix;

/**
 * Marks the package's access to the constructors of its security types.
 */
final class ConstructorMarker {
    /**
     * The constructor is private and never called, so no instance exists; only the type is used.
     */
    private ConstructorMarker() {
    }
}
