/*
 * A read-only chart context menu, so its items are built on the first show and then kept, because
 * buildMenu marks the menu customized. buildMenu clears the menu, creates a quote info panel for
 * the current instrument, adds chart actions in separated groups and binds selector menus. It
 * builds a trading popup with buy, sell, bracket and feature items only when trading permissions
 * allow. Later calls refresh the font, instrument and layout on the panel and popup when they
 * exist; dispose releases the popup.
 */
package com.ib.chart.charting.gui;

import java.awt.Dimension;
import java.awt.Font;

import com.ib.chart.ChartWindow;
import com.ib.chart.action.ChartActions;

import jclient.Instrument2;
import jclient.popup.ActionMenuItem;
import jclient.popup.QuoteInfoPanel;
import jclient.popup.TradingPopup;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.OptionTraderAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowQuoteDetailsAction;
import pelbetec.TimeAndSalesAction;

import feature.selector.SelectorTypes;
import feature.selector.menu.SelectorMenu;

import trader.action.HotkeyMenuAction;
import trader.common.Icons;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

public class ChartTradingPopupMenu extends ChartPopupMenu implements SelectorMenu {
    /**
     * The client's hotkey manager, shared by the info panel and the bracket and feature actions;
     * it is null after dispose.
     */
    private HotkeyMgr hotkeyMgr;
    /**
     * Stays null unless trading was permitted when buildMenu ran.
     */
    private TradingPopup popup;
    /**
     * Created by buildMenu, so it is null before the first show.
     */
    private QuoteInfoPanel infoPanel;
    
    public ChartTradingPopupMenu( ChartWindow chart) {
        // Passing true as readOnly makes rebuild skip buildMenu once setCustomized(true) has run.
        super( chart, true);
        // The tool item must be fetched before the first rebuild, because buildMenu adds it and
        // updateItemEnabled toggles it.
        initToolItem();
        this.hotkeyMgr = chart.getClient().getHotkeySupport().getManager();
    }
    
    @Override
    protected void buildMenu( ) {
        // Clears the existing items first so that a rebuild does not add them twice.
        removeAll();
        infoPanel = new QuoteInfoPanel( hotkeyMgr, this);
        // The panel shows whatever instrument the quote model holds at build time; applySettings
        // can change it later.
        infoPanel.setInstrument( getChart().getClient().getQuoteModel().getInstrument());
        add( ChartActions.toMenuItem( getChart().getActions().getCrosshairAction()));
        add( ChartActions.toMenuItem( getChart().getActions().getDataWindowAction()));
        add( getChart().getActions().getChartTypeGroup().getMenuItem());
        add( getChart().getActions().getZoomInAction());
        add( getChart().getActions().getZoomOutAction());
        add( getChart().getActions().getPeriodGroup().getMenuItem());
        add( getChart().getActions().getAutoScaleAction());
        add( getChart().getActions().getResetAction());
        addSeparator();
        add( getChart().getActions().getAddStudyAction());
        add( getChart().getActions().getEditStudiesAction());
        addSeparator();
        add( getChart().getActions().getDrawLineAction());
        add( getChart().getActions().getDeleteDrawingsAction());
        addSeparator();
        add( getChart().getActions().getCompareAction());
        addSeparator();
        add( getChart().getActions().getCopyAction());
        add( getChart().getActions().getPrintAction());
        addSeparator();
        add( getChart().getActions().getSaveLayoutAction());
        add( getChart().getActions().getLoadLayoutAction());
        add( getMenuItem());
        add( getChart().getActions().getPropertiesAction());
        add( getChart().getActions().getColorsAction());
        add( getChart().getActions().getLinkGroup().getMenuItem());
        addSeparator();
        add( getTimeSalesAction());
        addSeparator();
        add( getChart().getActions().getCloseAction());
        // Binds the selector menu under this menu's selector id, which dispose destroys through
        // the base class.
        getApplication().getSelectorSupport().getMenuBinder().bind( this, getSelectorId());
        // Marks the menu customized so that later rebuilds of this read-only menu keep these
        // items.
        setCustomized( true);
        // Without trading permission no popup is built, and the methods that use it do nothing for
        // it.
        if (getApplication().getTradingPermissions().allowsTradingAction()) buildPopupMenu();
    }

    private void buildPopupMenu() {
        // Buy and sell get their hotkey manager through createAction, which fetches it from the
        // client again; bracket uses the stored field.
        HotkeyMenuAction buy =
                createAction( ChartActions.createBuyAction( true), DefaultLocationTag.BUY);
        HotkeyMenuAction sell =
                createAction( ChartActions.createSellAction( true), DefaultLocationTag.SELL);
        HotkeyMenuAction bracket =
                new HotkeyMenuAction( hotkeyMgr, getChart().getActions().createBracketAction(), DefaultLocationTag.BRACKET);
        popup = new TradingPopup( this);
        popup.addItem( buy.createMenuItem( Icons.BUY, false));
        popup.addItem( sell.createMenuItem( Icons.SELL, false));
        popup.addItem( ShowQuoteDetailsAction.INSTANCE.bind( hotkeyMgr).createMenuItem( Icons.QUOTE_DETAILS, true));
        // Each feature item is registered together with the selector type it belongs to.
        popup.addFeatureItem( ShowFundamentalsAction.INSTANCE.bind( hotkeyMgr).createMenuItem( Icons.FUNDAMENTALS, true), SelectorTypes.FUNDAMENTALS);
        popup.addFeatureItem( TimeAndSalesAction.INSTANCE.bind( hotkeyMgr).createMenuItem( Icons.TIME_AND_SALES, true), SelectorTypes.TIME_AND_SALES);
        popup.addFeatureItem( OptionTraderAction.INSTANCE.bind( hotkeyMgr).createMenuItem( Icons.OPTION_TRADER, true), SelectorTypes.OPTION_TRADER);
        popup.addItem( new ActionMenuItem( bracket, popup, Icons.BRACKET));
    }    

    private HotkeyMenuAction createAction( HotkeyAction hotkey, Tag tag) {
        return new HotkeyMenuAction( getChart().getClient().getHotkeySupport().getManager(), hotkey, tag);
    }

    public void closeSubmenus() {
        if (this.popup != null) this.popup.closeSubmenus();
    }

    @Override
    public void setFont( Font font) {
        super.setFont( font);
        // The info panel's font is updated only when the trading popup also exists.
        if (popup != null) {
            popup.applyFont( font);
            if (infoPanel != null) infoPanel.updateFont();
        }
    }
    
    @Override
    public void applySettings( final Instrument2 quoteKey) {
        if (infoPanel != null) {
            infoPanel.setInstrument( quoteKey);
            // Keeps the panel's preferred width and fixes its height at 15 pixels.
            infoPanel.setPreferredSize( new Dimension( infoPanel.getPreferredSize().width, 15));
        }
    }
    
    public void refreshLayout() {
        revalidate();
        if (this.popup != null) this.popup.refreshItems();
        if (infoPanel != null) {
            infoPanel.refresh();
            infoPanel.setPreferredSize( new Dimension( infoPanel.getPreferredSize().width, 15));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        this.hotkeyMgr = null;
        // Only a popup that was actually built is released.
        if (this.popup != null) this.popup.release();
    }
}
