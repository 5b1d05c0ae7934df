/*
 * Supplies quote elements and applies quote values through the trader configuration, which it
 * looks up from the client session on every call instead of holding a reference to it.
 */
package trader.option.gui;

import feature.company.fundamentals.logic.QuoteElementsSource;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.TraderConfig;

class ConfigAccessor implements QuoteElementsSource {
    private ConfigAccessor() {
    }

    private TraderConfig getConfig() {
        // The configuration is resolved fresh on each call, so a different configuration set on
        // the session is picked up without rebuilding this accessor.
        return OptionContractEditor.getSession().getSettings().getTraderSettings().getConfig();
    }

    @Override
    public ArQuoteElements getQuoteElements() {
        return getConfig().getQuoteArray();
    }

    @Override
    public void applyValue( Object value, Instrument2 quote) {
        getConfig().applyValue( value, quote);
    }

    /**
     * The listener argument is not kept; OptionContractEditor passes null here.
     */
    ConfigAccessor( PopupViewModeListener listener) {
        this();
    }
}
