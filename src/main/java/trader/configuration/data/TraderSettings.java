package trader.configuration.data;

/**
 * The settings of a trading window: its hotkeys, buttons panel and quote list.
 */
public interface TraderSettings extends IConfiguration {
}
