package jalrotor;

/**
 * Marks the package's way into the private constructors of the account window's event queue and
 * listener: they are made through it.
 */
final class AccessMarker {
    /**
     * Private and never called here, so the class is never instantiated by itself.
     */
    private AccessMarker() {
    }
}
