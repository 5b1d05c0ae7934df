package norveza;

import java.util.EventObject;

/**
 * Tells the ladder's parts that the settings of a ClickTrader window changed; its source is the
 * window's config.
 */
@SuppressWarnings("serial")
public class ClickTraderSettingsEvent extends EventObject {
    public ClickTraderSettingsEvent(ClickTraderConfig config) {
        // The config is the source, so listeners read the new settings through getSource().
        super(config);
    }
}
