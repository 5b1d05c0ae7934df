/*
 * Settings page for financial-data mode under the quote matrix location tag; each createContent
 * call builds a new QuoteMatrixConfigView over the one QuoteMatrixConfig held here.
 */
package trader.quotematrix;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.DisplaySettings;
import trader.configuration.data.SettingsPage;

class QuoteMatrixConfigPanel extends SettingsPage
{
    private final QuoteMatrixConfig config;
    
    private QuoteMatrixConfigPanel(DisplaySettings settings, QuoteMatrixConfig config)
    {
        super(DefaultLocationTag.QUOTE_MATRIX, settings, ApplicationMode.FINANCIAL_DATA);
        this.config = config;
    }

    @Override
    public JComponent createContent(IContentProvider provider)
    {
        return new QuoteMatrixConfigView(config);
    }

    /**
     * Package-visible route to the private constructor; the marker argument only selects this
     * signature and is not read.
     */
    QuoteMatrixConfigPanel(DisplaySettings settings, QuoteMatrixConfig config, QuoteMatrixConfigSection marker)
    {
        this(settings, config);
    }
}
