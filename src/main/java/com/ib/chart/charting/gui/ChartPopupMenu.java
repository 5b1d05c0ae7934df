/*
 * The base chart context menu, which may rebuild its items each time it is shown: show records the
 * X position, calls rebuild and then displays the menu. A read-only menu that is already
 * customized keeps its items; any other menu runs the subclass's buildMenu again. Every rebuild
 * also refreshes the tool item's enabled state. The menu also owns a selector id, which dispose
 * destroys, and a time-and-sales action.
 */
package com.ib.chart.charting.gui;

import java.awt.Component;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartContext;

import jclient.Instrument2;

import feature.selector.SelectionHolder;
import feature.selector.SelectorTypes;
import feature.selector.menu.ConfirmDialog;

import veldaren.BasePopupMenu;
import veldaren.ToolMenuItem;

import trader.action.MethodAction;
import trader.common.Icons;

public abstract class ChartPopupMenu extends BasePopupMenu {
    private final boolean readOnly;

    private int popupX;
    private ToolMenuItem toolItem;
    private boolean customized;

    private final ChartWindow chart;
    private final SelectionHolder selectorId = new SelectionHolder();
    /**
     * Refers to onTimeSales by name as a string, so renaming that method means changing this
     * string too.
     */
    private final MethodAction timeSalesAction = new MethodAction( this, "Time_and_sales", Icons.TIME_AND_SALES_MENU, "onTimeSales", "Time_and_sales");
    
    public ChartWindow getChart() {
        return chart;
    }

    public ToolMenuItem getMenuItem() {
        return toolItem;
    }

    public MethodAction getTimeSalesAction() {
        return timeSalesAction;
    }
    
    protected SelectionHolder getSelectorId() {
        return selectorId;
    }
    
    protected boolean isCustomized() {
        return customized;
    }
    
    protected void setCustomized( boolean customized) {
        this.customized = customized;
    }
    
    protected abstract void buildMenu();

    public ChartPopupMenu( ChartWindow chart, boolean readOnly) {
        this.chart = chart;
        this.readOnly = readOnly;
    }

    public void onTimeSales( ) {
        // Shows a time-and-sales confirmation over the chart frame, with a callback bound to this
        // menu.
        ConfirmDialog.show( chart.getFrame(), SelectorTypes.TIME_AND_SALES, new TimeAndSalesCallback( this));
    }

    @Override
    public final void show( Component invoker, int x, int y) {
        popupX = x;
        rebuild();
        super.show( invoker, x, y);
    }

    public void rebuild() {
        // For example, a read-only menu that is customized skips buildMenu, while a menu that is
        // not read-only rebuilds on every show.
        if (!isCustomized() || !readOnly) buildMenu();
        updateItemEnabled();
    }

    public void dispose() {
        selectorId.destroy();
    }

    protected void updateItemEnabled() {
        // The tool item stays null until initToolItem runs; until then this step does nothing.
        if (this.toolItem != null) this.toolItem.setEnabled( ChartContext.isToolEnabled( getChart()));
    }
    
    protected void initToolItem() {
        this.toolItem = chart.getActions().getToolsGroup().getMenuItem();
    }

    public void applySettings( Instrument2 i) {
        // do nothing
    }
}
