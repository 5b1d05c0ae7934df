/*
 * Builds the option chain area: a collapsible section holding the selector panel above a scrolling
 * chain table, whose rows come from an OptionTable fed by OptionTableColumns. The constructor
 * wires the table, the keyboard traverser and the column popup, then sets the title border from
 * the first underlying. Several branches test OptionTraderPage.traceEnabled; in that mode the
 * traverser and popup are not created and most of destroy is skipped. refreshView and reload clear
 * the table rows, and reload also refreshes the columns and the load button's visibility.
 */
package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.namedef.NamedDefaults;
import feature.ui.CollapsibleSection;

import jclient.ClientContext;
import jclient.ContentLinker;
import jclient.Instrument2;
import jclient.Row;

import jcolumn.Layout;

import jfix.OrderKind;

import pelbetec.selection.Context;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.IExtraContentProvider;
import belvalio.OrderDefault;

import jutils.Log;

import trader.action.ActionHandler;
import trader.common.ActionBorder;
import trader.common.ListenerUtils;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;
import trader.option.OptionContext;
import trader.option.data.OptionTable;
import trader.option.data.OptionTableColumns;
import trader.option.data.OptionTraderConfig;

import obtator.trader.common.TraverseTask;
import obtator.trader.common.traverse.TraverseScope;

public class OptionChainPanel extends JPanel {
    /**
     * Ctor
     *
     * @param optionContext the parent option trading object
     */
    public OptionChainPanel( OptionContext optionContext) {
        this.optionContext = optionContext;

        // The columns are built first because both the row model and the table are built from
        // them.
        this.chainData = new OptionTableColumns( this.optionContext.getColumnLayout());
        this.rowModel = new OptionTable( chainData, optionContext);
        this.selectorPanel = new OptionSelectorPanel( optionContext);
        // The selector panel is assigned before this call, so an override of createChainTable can
        // already reach it through the getter.
        this.chainTable = createChainTable( this.optionContext, rowModel, chainData, this.optionContext.getContentProvider(), this.optionContext.getColumnLayout());
        chainTable.setDepth( DEFAULT_DEPTH);

        JScrollPane scrollPane = new JScrollPane( chainTable);
        JPanel innerPanel = new JPanel( new BorderLayout());
        // The glue takes up spare height in the north column, keeping the selectors at its top.
        innerPanel.add( ListenerUtils.createColumn( 3, new Component[] { selectorPanel, ListenerUtils.createSeparator(), Box.createVerticalGlue()}),
                BorderLayout.NORTH);
        innerPanel.add( scrollPane, BorderLayout.CENTER);
        this.setLayout( new BorderLayout());
        contentPanel = new CollapsibleSection( DefaultLocationTag.OPTION_CHAINS, true, innerPanel);
        this.add( contentPanel, BorderLayout.CENTER);

        // This first holds header visibility; outside trace mode it is overwritten below by
        // whether the content supports extra content.
        boolean useExtraContent = this.optionContext.isHeaderVisible();
        // In trace mode hotkeyHandler and traverseTask stay null, so the linking and installing
        // below are skipped.
        if ( !OptionTraderPage.traceEnabled) {
            if ( !useExtraContent) {
                contentPanel.getHeader().setVisible( false);
            }
            traverseTask = this.optionContext.createTraverser( selectorPanel, TraverseScope.CHAIN);
            hotkeyHandler = new ChainColumnPopup( chainTable, rowModel,
                this.optionContext.getCommand( DefaultLocationTag.CHAIN_POPUP.key()),
                Context.OPTION_TRADER
                );
            useExtraContent = this.optionContext.getContent() instanceof IExtraContentProvider;
        }

        // hotkeyHandler is set only outside trace mode, where useExtraContent holds the instanceof
        // test, so the cast below holds.
        if ( hotkeyHandler != null && useExtraContent) {
            IExtraContentProvider extraProvider = (IExtraContentProvider) this.optionContext.getContent();
            ContentLinker.link( hotkeyHandler.getContentTarget(), extraProvider.getExtraContent());
        }
        if ( hotkeyHandler != null) {
            hotkeyHandler.install( scrollPane, TraverseScope.CHAIN);
        }
        // Expects getUnderlyings() to hold at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException.
        refreshView( this.optionContext.getChainModel().getUnderlyings()[ 0]);
    }
    // -----------------------------------------------------------------------



    /**
     * Gets the reference to the option selector panel.
     *
     * @return the selector panel
     */
    public OptionSelectorPanel getSelectorPanel() {
        return selectorPanel;
    }

    public OptionTableColumns getChainData() {
        return chainData;
    }

    public OptionTable getRowModel() {
        return rowModel;
    }

    public OptionChainTable getChainTable() {
        return chainTable;
    }


    public CollapsibleSection getContentPanel() {
        return contentPanel;
    }

    public TraverseTask getTraverser() {
        return traverseTask;
    }

    // -------------------------------------------------------------------------

    protected OptionChainTable createChainTable(OptionContext context, OptionTable tableModel, OptionTableColumns tableColumns, IContentProvider contentProvider, Layout tableLayout) {
        // Called from the constructor, so an override runs before any subclass field initializers
        // have run.
        return new OptionChainTable(context, tableModel, tableColumns, contentProvider, tableLayout);
    }

    private ClientContext getServices() {
        return optionContext.getClient();
    }

    private OptionTraderConfig getOptionConfig() {
        return optionContext.getTraderConfig();
    }

    /**
     * Refresh the view
     *
     * @param underlying the underlying quote
     */
    public void refreshView( Instrument2 underlying) {
        // The title is updated before the overline and rows are cleared, so the header names the
        // new underlying while the table is empty.
        updateTitleBorder( underlying);
        getChainTable().removeOverline();
        getRowModel().clearRows();
    }

    /**
     * Update the border of the main panel containing the option chain information.
     *
     * @param underlying the underlying quote
     */
    private void updateTitleBorder( Instrument2 underlying) {
        String contractName = buildTitle( underlying);
        ActionHandler[] actions;

        // Outside trace mode with a context other than OPTION_TRADER, only rapid config is
        // offered, and permissions are not queried.
        if ( !OptionTraderPage.traceEnabled && optionContext.getContext() != Context.OPTION_TRADER) {
            actions = new ActionHandler[] { createRapidConfigAction()};
        }
        else {
            // Permissions are read only on this branch.
            boolean tradable = getServices().getPermissions().allowsTradingAction();

            if ( OptionTraderPage.traceEnabled) {
                actions = new ActionHandler[ 1];
                actions[ 0] = createRapidConfigAction();
            }
            else {
                // With trading allowed, the border gets two actions, rapid config then trade;
                // without it, rapid config alone.
                if ( tradable) {
                    actions = new ActionHandler[] { createRapidConfigAction(), createTradeAction()};
                }
                else {
                    actions = new ActionHandler[] { createRapidConfigAction()};
                }
            }
        }

        ActionBorder border = ActionBorder.create( actions, false, false);
        contentPanel.setBorder( border);
        contentPanel.setHeaderStyle( 2);
        contentPanel.setTitle( contractName);
    }

    private ActionHandler createTradeAction() {
        // The trade action gets this panel so it can act on the chain panel's state.
        return new OrderEntryAction( this, DefaultLocationTag.TRADE, Resources.TRADE_ICON);
    }
    // -------------------------------------------------------------------------
    /**
     * Forward the event to the configured order action, if there is one
     *
     * @param event
     */
    private void performAction( ActionEvent event) {
        // The action is looked up by the ORDER_ACTION tag's text.
        ActionHandler action = getOptionConfig().getAction( DefaultLocationTag.ORDER_ACTION.getText());

        if ( OptionTraderPage.traceEnabled || action != null) {
            action.actionPerformed( event);
        }
    }

    /**
     * Attempts to apply the named order, and returns true if successful
     *
     * @return true if a named order has been applied
     */
    private boolean applyNamedOrder() {
        String name = getOptionConfig().getNamedOrder();
        // An empty or missing name means no named order applies.
        boolean allowsActions = Log.isNotEmpty( name);

        if ( OptionTraderPage.traceEnabled) {
            // In trace mode only the name check is reported; no order is looked up or applied.
            return allowsActions;
        }
        if ( allowsActions) {
            // The DEFAULT kind is tried first, and ALTERNATE only when DEFAULT finds nothing.
            OrderDefault order = getServices().getOrderDefaults().find( name, OrderKind.DEFAULT);
            if ( order == null) {
                order = getServices().getOrderDefaults().find( name, OrderKind.ALTERNATE);
            }
            if ( order != null) {
                // The order is applied with no instrument.
                NamedDefaults.apply( NamedDefaults.wrap( order), (Instrument2) null);
                return true;
            }
        }

        return false;
    }

    /**
     * Create the action to invoke rapid configuration
     *
     * @return the rapid configuration action
     */
    private ActionHandler createRapidConfigAction() {
        // The action comes from the option context under the OPTION_CHAINS key, then gets a
        // localized name and the config icon.
        ActionHandler action = optionContext.createAction( DefaultLocationTag.OPTION_CHAINS.key());
        action.setName( Language.get( "Rapid_Config"));
        action.setIcon( Resources.CONFIG_ICON);
        return action;
    }

    private String buildTitle( Instrument2 underlying) {
        String contractName = "";

        // Trace mode and an empty underlying both give the bare tag text; otherwise the
        // underlying's display name follows after " - ".
        if ( OptionTraderPage.traceEnabled) {
            contractName = DefaultLocationTag.OPTION_CHAINS.getText();
        }
        else if ( Instrument2.isEmpty( underlying)) {
            contractName = DefaultLocationTag.OPTION_CHAINS.getText();
        }
        else {
            contractName = DefaultLocationTag.OPTION_CHAINS.getText() + " - " + underlying.getDisplayName();
        }

        return contractName;
    }

    /*
     * Additional code for destruction.
    */
    public void destroy() {
        // The traverser is stopped first, then the table's data and widgets are released, and the
        // content panel last.
        if ( !OptionTraderPage.traceEnabled) {
            if ( traverseTask != null) {
                traverseTask.destroy();
            }
            getChainTable().removeOverline();
            getRowModel().dispose();
            getChainData().clear();
            getChainTable().destroy();
            hotkeyHandler.destroy();
            contentPanel.destroy();
        }
        // Clearing the selector layout leaves that panel unusable.
        if ( OptionTraderPage.traceEnabled || selectorPanel != null) {
            getSelectorPanel().clearLayout();
        }
    }

    /**
     * Gets the option rows currently selected.
     *
     * @return the selected rows
     */
    public Row[] getSelectedRows() {
        // Rows come from the chain table's current selection.
        return getChainTable().getSelectedDataRows();
    }

    /*
     * Called to reload this page with new data.
    */
    public void reload() {
        // Overline and rows are cleared before the columns refresh, so no overline stays on a row
        // that has been removed.
        getChainTable().removeOverline();
        getRowModel().clearRows();
        getChainData().refresh();
        getSelectorPanel().updateVisibility();
    }

    /**
     * Static accessor that lets other classes in the package run the private named-order logic.
     */
    static boolean applyNamedOrderOf( OptionChainPanel panel) {
        return panel.applyNamedOrder();
    }

    /**
     * Static accessor for the private action forwarding.
     */
    static void performActionOf( OptionChainPanel panel, ActionEvent event) {
        panel.performAction( event);
    }

    /**
     * Applied to the chain table once, when it is built.
     */
    private static final int DEFAULT_DEPTH = 10;
    private final OptionContext optionContext;
    /**
     * Null in trace mode.
     */
    private ChainColumnPopup hotkeyHandler;
    private OptionTableColumns chainData;
    private OptionTable rowModel;
    private OptionSelectorPanel selectorPanel;
    private final OptionChainTable chainTable;
    private CollapsibleSection contentPanel;
    /**
     * Null in trace mode.
     */
    private TraverseTask traverseTask;
}
