package trader.common;

/**
 * A component that brings itself up to date on request, e.g. a toolbar building its buttons again
 * before a selector adds its own.
 */
public interface Updateable {
    /**
     * Rebuilds the component's content. Callers run it before adding their own items.
     */
    void update();
}
