package trader.common.factory;

/**
 * The event a window's post processors run for.
 */
public interface ProcessingEvent {
}
