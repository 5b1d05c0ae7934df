package trader.common;

/**
 * Marks where a selector button's menu comes from when it is not built by the selector itself.
 */
public interface ExternalSource {
}
