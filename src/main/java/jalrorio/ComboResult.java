package jalrorio;

/**
 * What looking a combo up in the session found: whether its definition was already known.
 */
public class ComboResult {
    private final boolean cacheHit;

    /**
     * Fixed once built; a new lookup needs a new result.
     */
    public ComboResult(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }
}
