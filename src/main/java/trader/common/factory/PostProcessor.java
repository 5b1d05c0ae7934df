package trader.common.factory;

/**
 * Runs after a window configuration has been processed.
 */
public interface PostProcessor {
    /**
     * Called with the context the processor runs in and the event it runs for.
     */
    void process(ProcessingContext ctx, ProcessingEvent event);
}
