/*
 * The base for one page of the chart customize dialog. It holds a panel, a menu item titled from
 * the tag text, an item list, an add button and a select-all checkbox, and it asks the owning
 * dialog for the chart, settings and update state. Subclasses build and list rows, report changes
 * and apply them. Selection changes go through every row and then the select-all box. hasChanges
 * decides whether the add button is enabled, either immediately or through Log.invokeLater.
 */
package com.ib.chart.charting.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartPane;
import com.ib.chart.charting.ChartSettings;

import cybezo.settings.ChartWindowConfig;

import jtoolbar.ButtonHolder;

import veldaren.menu.TitledMenuItem;
import veldaren.plaf.ColorTheme;

import jutils.Log;

import trader.common.FontFactory;
import trader.common.Icons;
import trader.common.tag.Tag;

public abstract class CustomizePanelBase {
    static final Font labelFont = FontFactory.getFont( 1);

    static final Font boldLabelFont = FontFactory.getFont( 2);
    /**
     * The highlight colour used when the current theme name matches "dark"; see
     * getBackgroundColor.
     */
    private static Color darkBackground = Color.LIGHT_GRAY;
    private static Color lightBackground = new Color( 102, 215, 237);
    private static final Color accentBackground = new Color( 179, 209, 238);
    static final int COLUMN_GAP = 3;
    static final int ROW_GAP = 20;
    static final int MAX_ROWS = 16;
    private final CustomizeDialog owner;
    private final JPanel panel = new JPanel( );
    private final TitledMenuItem menu;
    /**
     * This list is separate from getItems, which subclasses supply and updateSelection walks;
     * containsItem and reset use only this list.
     */
    private final List items = new ArrayList( );
    private final ButtonHolder addButton = new AddButtonHolder( this, "Add", Icons.ADD).showLabel( true);
    private final SelectAllCheckBox selectAllBox = new SelectAllCheckBox( );

    ChartWindow getChart() {
        return owner.getChart();
    }

    ChartWindowConfig getConfig() {
        return getChartSettings().getWindowConfig();
    }

    ChartSettings getChartSettings() {
        return getChartPane().getChartSettings();
    }
    
    JPanel getPanel() {
        return panel;
    }

    CustomizeDialog getOwner() {
        return owner;
    }
    
    boolean isOwnerActive() {
        return owner.isUpdating();
    }
    
    ChartPane getChartPane() {
        return owner.getChartPane();
    }
    
    protected ButtonHolder getAddButton() {
        return addButton;
    }
    
    protected JCheckBox getSelectAllBox() {
        return selectAllBox;
    }

    protected TitledMenuItem getMenu() {
        return menu;
    }
    
    protected boolean isOwnerEnabled() {
        return owner.isEditable();
    }
    
    protected abstract void buildItems();
    
    protected abstract List getItems();
    
    protected abstract boolean hasChanges();
    
    protected abstract void applyChanges();
    
    protected abstract void onSaveCustomize();
    
    protected abstract void onCancelCustomize();
    
    protected void onShow(){
    }
    
    CustomizePanelBase( final CustomizeDialog owner, final Tag tag) {
        this.owner = owner;
        this.menu = TitledMenuItem.create( tag.text());
        // The select-all listener is attached once here, for the life of the panel.
        selectAllBox.addActionListener( new SelectAllListener( this));
    }

    public boolean containsItem( Object item) {
        return items.contains( item);
    }

    /**
     * Clears the list before applyChanges, so the subclass applies its changes with no items.
     */
    public final void reset() {
        items.clear();
        applyChanges();
    }
    
    protected void refreshSelection() {
    	// Passing the select-all box lets every row apply it and leaves the box checked.
    	updateSelection( selectAllBox);
    }

    /**
     * Every row is offered the chosen checkbox. The select-all box ends up checked only if it was
     * the one chosen; for example, choosing a row's checkbox unchecks it.
     */
    protected void updateSelection( final JCheckBox selected) {
        for (Iterator it = getItems().iterator(); it.hasNext();) {
            final CustomizeRow item = (CustomizeRow) it.next();
            item.applySelection( selected);
        }
        getSelectAllBox().setSelected( getSelectAllBox() == selected);
    }

    protected void packWindow() {
        owner.pack();
    }

    protected Color getBackgroundColor() {
        // The theme name is checked against "dark" first, then "light"; any other name gets the
        // accent colour.
        return Log.matches( ColorTheme.getCurrentName(), "dark") ? darkBackground
                : Log.matches( ColorTheme.getCurrentName(), "light") ? lightBackground : accentBackground;
    }
    
    protected void setAddEnabled( final boolean delayed) {
        // hasChanges is evaluated now even when delayed, so the deferred task applies the state as
        // it was at call time.
        final boolean enabled = hasChanges();
        if (!delayed) getAddButton().setEnabled( enabled);
        else Log.invokeLater( new AddEnabledTask( this, enabled));
    }
    
    protected static void addMouseAdapter(final MouseAdapter mouseAdapter, final JComponent[] components) {
        for (final JComponent component : components) component.addMouseListener(mouseAdapter);
    }

    protected void setComponentsStyle( final boolean opaque, final Color color, final JComponent[] components) {
        for (final JComponent component: components ) {
            // A null colour keeps each component's background; opacity is always set, and the
            // panel is repainted once after the loop.
            if (color != null) component.setBackground( color);
            component.setOpaque( opaque);
        }
        getPanel().repaint();
    }
    
    protected static JLabel createLabel( String text) {
        JLabel result = new JLabel( text);
        result.setFont( labelFont);
        return result;
    }
}
