package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import jalrorio.OptionChainSet;
import jalrorio.OptionSelection;

import ji18n.Language;

import veldaren.HorizontalLayout;

import trader.common.tag.TagLabel;
import trader.option.OptionContext;
import trader.option.data.OptionSelectionData;
import trader.option.logic.OptionLogic;
import trader.order.entry.SelectorCaption;

import obtator.jutils.AppState;

/**
 * Panel containing the selectors for an option chain.
 */
public class OptionSelectorPanel extends JPanel {
    /**
     * Ctor
     *
     * @param optionContext the parent option trader object
     */
    public OptionSelectorPanel( OptionContext optionContext) {
        boolean trace = OptionTraderPage.traceEnabled;

        this.options = optionContext;
        // One text listener is shared by all four selectors.
        SelectionTextListener updateListener = new SelectionTextListener( this);
        strikesSelector = new ChainSelectorButton( new StrikesModel( this, null), updateListener);
        expirySelector = new ChainSelectorButton( new ExpiriesModel( this, null), updateListener);
        exchangeSelector = new ChainSelectorButton( new ExchangeModel( this, null), updateListener);
        tradingClassSelector = new ChainSelectorButton( new TradingClassModel( this, null), updateListener);
        OptionLogic logic = this.options.getLogic();
        loadChainsButton = logic.getLoadChainsCommand().createButton();
        JButton loadBulletsButton = logic.getLoadMyChainsCommand().createButton();
        loadBulletsButton.setToolTipText( Language.get( "Load_My_Chains_tip"));
        JButton defaultBulletsButton = logic.getDefaultChainsCommand().createButton();
        // The gap inside a group is 5 pixels, and 6 pixel struts separate the groups.
        JPanel strikesPanel = new JPanel( new HorizontalLayout( 5));
        strikesPanel.add( new TagLabel( "Strikes2"));
        strikesPanel.add( strikesSelector);
        strikesPanel.add( Box.createHorizontalStrut( 6));
        strikesPanel.add( new TagLabel( "Expiries"));
        strikesPanel.add( expirySelector);
        strikesPanel.add( Box.createHorizontalStrut( 6));
        // Exchange and trading class use SelectorCaption captions bound to their selectors, while
        // strikes and expiries use plain tag labels.
        strikesPanel.add( new SelectorCaption( "Exchange",exchangeSelector));
        strikesPanel.add( exchangeSelector);
        strikesPanel.add( Box.createHorizontalStrut( 6));
        strikesPanel.add( new SelectorCaption( "Trading_Class",tradingClassSelector));
        strikesPanel.add( tradingClassSelector);
        strikesSelector.setName( "Strikes");
        expirySelector.setName( "Expiries");
        exchangeSelector.setName( "Exchange");
        // This component name contains a space, unlike the label tag "Trading_Class".
        tradingClassSelector.setName( "Trading Class");
        JPanel loadButtonsPanel = new JPanel( new HorizontalLayout( 6));
        loadButtonsPanel.add( loadChainsButton);
        loadButtonsPanel.add( loadBulletsButton);
        loadButtonsPanel.add( defaultBulletsButton);
        setLayout( new BorderLayout());
        add( strikesPanel, BorderLayout.WEST);
        add( loadButtonsPanel, BorderLayout.EAST);
        // One listener watches only the "text" property of all four selectors.
        PanelTextListener chainDataListener = new PanelTextListener( strikesPanel, null);
        strikesSelector.addPropertyChangeListener( "text", chainDataListener);
        expirySelector.addPropertyChangeListener( "text", chainDataListener);
        exchangeSelector.addPropertyChangeListener( "text", chainDataListener);
        tradingClassSelector.addPropertyChangeListener( "text", chainDataListener);
        // The trading class selector starts hidden, and nothing in this class shows it again; its
        // SelectorCaption caption is not hidden.
        tradingClassSelector.setVisible( false);
        // This needs loadChainsButton, which is assigned above.
        updateVisibility();
        if ( AppState.flags != 0) {
            OptionTraderPage.traceEnabled = trace;
        }
    }

    /**
     * Update the components with the specified option chain data
     *
     * @param optionChain
     */
    public void setChain( OptionChainSet optionChain) {
        this.strikesSelector.bind( optionChain, OptionSelection.STRIKES);
        this.expirySelector.bind( optionChain, OptionSelection.EXPIRIES);
        this.exchangeSelector.bind( optionChain, OptionSelection.EXCHANGES);
        // Trading classes use attach with true, while the other three selectors use bind.
        this.tradingClassSelector.attach( optionChain, OptionSelection.TRADING_CLASSES, true);
    }

    /*
     * Update the visibility of the load chains button.
    */
    public void updateVisibility() {
        boolean autoLoad = this.options.getTraderConfig().isAutoRefresh();
        // Outside tracing, the load chains button is visible only while auto load is off.
        loadChainsButton.setVisible( OptionTraderPage.traceEnabled ? autoLoad : !autoLoad);
    }

    /**
     * Reset the selectors back to their default state.
     */
    public void resetSelectors() {
        strikesSelector.reset();
        expirySelector.reset();
        exchangeSelector.reset();
        tradingClassSelector.reset();
    }

    /**
     * Clear the layout.  The panel is unusable after this call.
     */
    public void clearLayout() {
        // All children and the layout manager are removed, but the selector fields still refer to
        // the old components.
        removeAll();
        setLayout( null);
    }

    /**
     * Update the selectors with the values from the specified selection data
     *
     * @param selectionData the data to use for updating the selections
     */
    public void applySelection( OptionSelectionData selectionData) {
        // selectionData must not be null. Each selector takes its own list from it.
        this.strikesSelector.setSelection( selectionData.getStrikes());
        this.expirySelector.setSelection( selectionData.getExpiries());
        this.exchangeSelector.setSelection( selectionData.getExchanges());
        this.tradingClassSelector.setSelection( selectionData.getTradingClasses());
    }

    /**
     * The values chosen in the selectors.
     */
    public OptionSelectionData getSelection() {
        return new OptionSelectionData( strikesSelector.getSelection(), expirySelector.getSelection(),
                exchangeSelector.getSelection(), tradingClassSelector.getSelection());
    }

    static OptionContext getOptionsOf( OptionSelectorPanel panel) {
        return panel.options;
    }

    private OptionContext options;
    private final JButton loadChainsButton;
    private final ChainSelectorButton strikesSelector;
    private final ChainSelectorButton expirySelector;
    private final ChainSelectorButton exchangeSelector;
    private final ChainSelectorButton tradingClassSelector;
}
