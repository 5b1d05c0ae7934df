package trader.common.factory;

/**
 * What a window's post processors run in.
 */
public interface ProcessingContext {
}
