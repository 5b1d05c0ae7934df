package trader.quotedetails;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import jclient.Instrument2;

import pelbetec.selection.SelectionProvider;

import trader.tab.DetachedPage;
import trader.tab.PlainTab;
import trader.tab.TabHost;

/**
 * The tab of a quote details window: the contract field and the market data buttons above the
 * quote table, all following the contract in the controller's settings.
 */
public class QuoteDetailsPanel extends PlainTab {
    private final QuoteDetailsController controller;
    private final QuoteDetailsTab content;
    private final ContractPanel header;
    private final ContractMarketPanel marketPanel;
    private final QuoteDetailsTablePanel table;

    public QuoteDetailsPanel(QuoteDetailsController controller) {
        super(controller.getContent());
        this.controller = controller;
        this.header = new ContractPanel(controller);
        // The header holds its own contract combo.
        this.header.add(header.getContractCombo());
        this.marketPanel = new ContractMarketPanel(controller);
        // The content is built after the header and the market panel that the top panel holds.
        this.content = new QuoteDetailsTab(this);
        JPanel top = new JPanel(new BorderLayout());
        // Not opaque, so the tab's background shows through.
        top.setOpaque(false);
        top.add(header, BorderLayout.NORTH);
        top.add(marketPanel, BorderLayout.CENTER);
        content.add(top, BorderLayout.NORTH);
        // The table takes the combo's font so it matches the header; setFont later keeps both the
        // same.
        this.table = new QuoteDetailsTablePanel(controller, header.getContractCombo().getFont());
        content.add(table, BorderLayout.CENTER);
    }

    public QuoteDetailsController getModel() {
        return controller;
    }

    /** The view of the tab, which its window shows. */
    /** the table of the quote's details */
    public QuoteDetailsTablePanel getTable() {
        return table;
    }

    public QuoteDetailsTab getDetailsTab() {
        return content;
    }

    /** The contract field; the contract menu is shown under it. */
    public JComponent getHeader() {
        return header.getContractCombo();
    }

    /** The panels hand their mouse clicks to the handler. */
    public void applyConfig(QuoteDetailsHandler handler) {
        header.setDetailsSource(handler);
        marketPanel.setDetailsSource(handler);
        table.setDetailsSource(handler);
    }

    /** The tab's own tool bar shows: it has none (createToolBar), the market data buttons are not one. */
    public boolean isToolbarVisible() {
        // True only when createToolBar returns a tool bar.
        return createToolBar() != null;
    }

    /** Shows the contract of the settings again in every panel. */
    public void refresh() {
        // The event makes each panel that listens to the settings show the contract again; the
        // layout is redone afterwards.
        controller.getConfig().fireEvent(QuoteDetailsSettings.CONTRACT_CHANGED);
        content.updateLayout();
    }

    public SelectionProvider getSelectionProvider() {
        return controller.getSelectionProvider();
    }

    /** The tab is ready: it is laid out for the contract it shows. */
    public void onInit() {
        content.updateLayout();
    }

    public TabHost getTabHost() {
        return content;
    }

    /** The window is titled after the contract it shows. */
    public String getName() {
        Instrument2 contract = controller.getConfig().getContract();
        // An undefined contract gives the plain title; a symbol XYZ gives "Quote Details - XYZ".
        return Instrument2.isUndefined(contract) ? "Quote Details" : "Quote Details - " + contract.getSymbol();
    }

    public String getId() {
        return QuoteDetailsWindowManager.WINDOW_NAME;
    }

    public void setVisibleState(boolean b) {
        // Only the content is hidden or shown.
        content.setVisible(b);
    }

    public void setFont(Font f) {
        header.getContractCombo().setFont(f);
        table.setTableFont(f);
    }

    public JPopupMenu createPopupMenu() {
        return controller.getMainView().createPopupMenu();
    }

    public boolean matches(Instrument2 tw) {
        // Null never matches.
        return tw != null && tw.equals(controller.getConfig().getContract());
    }

    /** Closing the window takes the tab's panels and its controller down with it. */
    public void onRemoved(DetachedPage frame) {
        // The panels are destroyed before the controller is disposed, and super runs last.
        header.destroy();
        marketPanel.destroy();
        table.destroy();
        content.destroy();
        controller.dispose();
        super.onRemoved(frame);
    }
}
