package feature.integratedticket.header;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.integratedticket.FocusHandler;
import feature.integratedticket.TicketDataModel;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.hotkey.HotkeyHandler;

import ji18n.Language;

import jclient.ClientContext;
import jclient.Instrument2;

import jsecdef.WindowContext;

import trader.common.data.ContractCallback;

/**
 * The top of the integrated ticket: a symbol field, where a typed symbol is looked up and becomes
 * the ticket's contract, and the quote of the contract.
 */
public class HeaderPanel extends JPanel {
    private final IntegratedTicketConfig config;
    private final TicketDataModel model;
    private final JTextField symbolField = new JTextField(8);
    private final JLabel descriptionLabel = new JLabel();
    private final QuotePanel quotePanel = new QuotePanel();

    public HeaderPanel(Component owner, IntegratedTicketConfig config, TicketDataModel model, HotkeyHandler hotkeys,
            WindowContext window) {
        super(new BorderLayout());
        this.config = config;
        this.model = model;
        JPanel symbolRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        symbolRow.add(new JLabel(Language.get("Symbol")));
        symbolRow.add(symbolField);
        symbolRow.add(descriptionLabel);
        add(symbolRow, BorderLayout.NORTH);
        add(quotePanel, BorderLayout.CENTER);
        // The text is trimmed and upper-cased first: " abc " is looked up as "ABC".
        symbolField.addActionListener(e -> lookup(symbolField.getText().trim().toUpperCase()));
    }

    /** Looks the symbol up (a stock, on SMART in USD, unless the server says otherwise) and shows it. */
    private void lookup(String symbol) {
        // An empty field, or one of spaces only, starts no lookup.
        if (symbol.length() == 0) {
            return;
        }
        ClientContext.getInstance().contractLookup().lookup(new Instrument2(0, symbol, "SMART", "USD", "STK", ""), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                new ContractCallback() {
                    public void onContract(Instrument2 contract) {
                        // Both results are handed to the event thread before the model or a label
                        // is touched, as Swing components are changed only there.
                        javax.swing.SwingUtilities.invokeLater(() -> model.select(contract, null, false));
                    }

                    public void onError(String reason) {
                        // The reason takes the place of the contract description.
                        javax.swing.SwingUtilities.invokeLater(() -> descriptionLabel.setText(reason));
                    }
                });
    }

    public QuotePanel getQuotePanel() {
        return quotePanel;
    }

    /**
     * The contract must not be null; an invalid one clears the symbol field and the description.
     */
    public void setContract(Instrument2 contract) {
        symbolField.setText(contract.isValid() ? contract.getSymbol() : "");
        // For example "STK SMART USD": type, exchange and currency.
        descriptionLabel.setText(contract.isValid() ? contract.getSecType() + " " + contract.getExchange() + " " + contract.getCurrency() : "");
        quotePanel.setContract(contract);
    }

    /** Shows the header's parts the configuration turns on. */
    public void refresh() {
        // Only the quote table follows the header flag; the symbol row always stays.
        quotePanel.setVisible(config.isHeaderVisible());
        revalidate();
    }

    public void suspend() {
        quotePanel.suspend();
    }

    public void resume() {
        quotePanel.resume();
    }

    public void destroy() {
        quotePanel.destroy();
    }

    public void setFocusHandler(FocusHandler focusHandler) {
        // Only the symbol field is watched by the focus handler.
        focusHandler.watch(symbolField);
    }

    /** where the window's focus cycle starts: the symbol field */
    public Component getFocusComponent() {
        return symbolField;
    }
}
