package trader.common;

/**
 * Something whose events others can listen to, such as a tab's content.
 */
public interface EventSource {
}
