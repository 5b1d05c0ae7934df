package trader.common;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * Panel of a window's instrument: its symbol and description, under the toolbar host of the
 * window; quoteSlider tells whether the window shows its quote with a slider.
 */
public class InstrumentPanel extends JPanel
{
    private final ToolbarHost toolbarHost;
    private final Instrument2 security;
    private final boolean quoteSlider;

    public InstrumentPanel(ToolbarHost toolbarHost, Instrument2 security, boolean quoteSlider)
    {
        super(new BorderLayout());
        this.toolbarHost = toolbarHost;
        this.security = security;
        this.quoteSlider = quoteSlider;
        // The text is read once here, so security must not be null, and later changes to its
        // symbol or description do not show.
        add(new JLabel(security.getSymbol() + "  " + security.getDescription()), BorderLayout.CENTER);
    }
}
