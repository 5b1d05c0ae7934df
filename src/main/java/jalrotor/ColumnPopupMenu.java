/*
 * Context menu for a table's columns, built once with a header item, a show-in-base check box, a
 * divider and a Configure item. Before each showing, prepareForMouse finds the column under the
 * mouse, stores it in the column field and fills the items from it, and the listeners act later on
 * that stored column. The header item runs RemoveColumnListener, Configure runs
 * ConfigureActionListener, and the check box is built on ShowInBaseAction. The static accessors
 * expose the menu's private state to package classes such as ConfigureActionListener.
 */
package jalrotor;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import feature.configure.LayoutConfigurator;
import feature.configure.panels.custom.monitored_panels.MonitoredColumn;

import jclient.ClientContext;
import jclient.popup.PopupMenuBase;

import jtable.basic.ClickTarget;
import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

import jutils.ActionCheckBoxMenuItem;

import trader.action.WindowAction;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagMenuItem;

public final class ColumnPopupMenu extends PopupMenuBase {
    private final WindowAction showInBaseAction = new ShowInBaseAction(this, DefaultLocationTag.SHOW_IN_BASE);
    private final JMenuItem headerItem = new JMenuItem();
    private final JCheckBoxMenuItem showInBaseItem = new ActionCheckBoxMenuItem(showInBaseAction);
    private final TagMenuItem configureItem;
    /**
     * Column under the mouse at the last prepareForMouse; may be null when no column was hit.
     */
    private IColumn column;
    private final ClickTarget table;
    private final LayoutConfigurator config;
    private final String layoutName;
    private final JtsTableLayout layout;

    public ColumnPopupMenu(ClickTarget clickTarget, JtsTableLayout tableLayout, LayoutConfigurator layoutConfigurator, String name) {
        configureItem = new TagMenuItem("Configure", true);
        table = clickTarget;
        layout = tableLayout;
        config = layoutConfigurator;
        layoutName = name;
        addItem(headerItem);
        addItem(showInBaseItem);
        addDivider();
        addItem(configureItem);
        configureItem.addActionListener(new ConfigureActionListener(this));
        headerItem.addActionListener(new RemoveColumnListener(this));
    }

    /**
     * The branches are written for AccountColumn.compactMode being false; the items are updated
     * before super.prepareForMouse runs, so the menu opens already filled.
     */
    @Override
    protected void prepareForMouse(MouseEvent mouseEvent) {
        boolean compact = AccountColumn.compactMode;
        column = table.columnAt(mouseEvent);
        if (!compact) {
            // Only ShowInBaseColumn columns show the check box; it is enabled when the column
            // supports showing in base, and ticked only when enabled and the display settings have
            // show-in-base on, e.g. an unsupported column shows a disabled, unticked box.
            if (column instanceof ShowInBaseColumn) {
                showInBaseItem.setVisible(true);
                showInBaseItem.setEnabled(((ShowInBaseColumn) column).supportsShowInBase());
                JCheckBoxMenuItem checkBox = showInBaseItem;
                boolean checked = showInBaseItem.isEnabled();
                if (!compact) {
                    if (!checked) {
                        checked = false;
                    } else {
                        checked = ClientContext.getInstance().getSettings().getDisplaySettings().isShowInBase();
                    }
                }
                if (!compact) {
                    checked = checked ? true : false;
                }
                checkBox.setSelected(checked);
                if (compact) {
                    showInBaseItem.setVisible(false);
                }
            } else {
                showInBaseItem.setVisible(false);
            }
        } else {
            showInBaseItem.setVisible(false);
        }
        if (!compact) {
            // With no column, the header item keeps the text and enabled state from the previous
            // showing.
            if (column != null) {
                // Monitored columns are named by their full name rather than their header text,
                // and the item is disabled for required columns.
                String headerText = column instanceof MonitoredColumn ? ((MonitoredColumn) column).getFullName() : column.getHeaderText();
                if (compact) {
                    headerText = column.getHeaderText();
                }
                headerItem.setText(removeItemText(headerText));
                headerItem.setEnabled(!column.isRequired());
                if (compact) {
                    headerItem.setEnabled(column.isRequired());
                }
            }
        }
        super.prepareForMouse(mouseEvent);
    }

    /**
     * Writes the check box's current state into the display settings; reached through
     * changeShowInBase.
     */
    private void onChangeShowInBase() {
        ClientContext.getInstance().getSettings().getDisplaySettings().setShowInBase(showInBaseItem.isSelected());
    }

    static void changeShowInBase(ColumnPopupMenu columnPopupMenu) {
        columnPopupMenu.onChangeShowInBase();
    }

    static String getLayoutName(ColumnPopupMenu columnPopupMenu) {
        return columnPopupMenu.layoutName;
    }

    static LayoutConfigurator getConfig(ColumnPopupMenu columnPopupMenu) {
        return columnPopupMenu.config;
    }

    static ClickTarget getTable(ColumnPopupMenu columnPopupMenu) {
        return columnPopupMenu.table;
    }

    static IColumn getColumn(ColumnPopupMenu columnPopupMenu) {
        return columnPopupMenu.column;
    }

    static JtsTableLayout getLayout(ColumnPopupMenu columnPopupMenu) {
        return columnPopupMenu.layout;
    }
}
