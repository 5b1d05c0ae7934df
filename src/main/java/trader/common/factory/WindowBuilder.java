package trader.common.factory;

/**
 * Builds a window's content, possibly after loading data; the listener is told when done.
 */
public interface WindowBuilder {
    /**
     * May return before the content is built; the listener is told when it is done.
     */
    void start(BuildListener listener, BuildContext context);
}
