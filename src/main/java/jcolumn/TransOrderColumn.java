/*
 * Renders a transmit button for each order row and places the row's order when it is clicked.
 * onMouseClick runs the click through guards in order: a blocked cell, a failed data check, then a
 * scanner table that is mid-update. It then hands the cell to the hotkey handler matched from the
 * mouse event, or falls back to calling the order manager directly. renderCell uses the same
 * isTransmitBlocked rule to mark the label disabled. It chooses colours from the highlighted flag
 * and from the direction filter of the row.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import feature.fx.cell.QuoteDirection;
import feature.fx.order.FxOrderRow;

import jclient.Cell;
import jclient.Instrument2;
import jclient.ClientContext;
import jclient.Row;

import jcolumn.model.ColumnModel;

import jfix.FixOrderState;

import pelbetec.HotkeyAction;

import ji18n.Language;

import jtable.basic.DataCheck;
import jtable.basic.TableView;
import jtable.jtsrow.JtsRow;

import jutils.Log;

import scanner.ScannerTableView;

import trader.alert.table.orders.OrderTableUtil;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;

/**
 * Transmit column.
 */
public class TransOrderColumn extends ButtonOrderColumn {

    /**
     * When true, highlighted cells are painted with the active background directly; when false,
     * the row's direction filter decides the surrounding background instead.
     */
    private transient boolean highlighted;

    @Override
    public boolean isEditable(TableView tableView) {
        // The table never opens an editor here; all interaction goes through onMouseClick.
        return false;
    }

    public boolean isAvailable(JtsRow row) {
        return true;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public TransOrderColumn() {
        super(3297, ColumnGroups.SORT_ACTIONS);
        setWidth(55);
    }

    public TransOrderColumn(ColumnModel m, boolean highlighted) {
        // Chains to the no-arg constructor so id 3297, the action group and width 55 are set
        // before the model and highlight flag are applied.
        this();
        setModel(m);
        this.highlighted = highlighted;
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        // The id argument is ignored; 3297 is always passed so it matches the constructor.
        super.initColumn(context, layout, 3297);
        headerText = DefaultLocationTag.TRANSMIT.getText();
        tooltip = Language.get("Column_Tip_30");
        m_fg = Color.white;
        m_bg = activeBg;
    }

    @Override
    public void onMouseClick(TableView tv, Object value, MouseEvent e) {
        // The value must be a Row; anything else throws ClassCastException.
        Row row = (Row) value;
        Cell cell = getCell(row);

        // A null cell is not blocked, so it gets past this check and only stops at the null test
        // on the fallback path.
        if (isTransmitBlocked(cell)) {
            return;
        }

        if (DataCheck.failed) {
            Log.warn("Can't transmit, data check failed");
            return;
        }

        if ((tv instanceof ScannerTableView)
                && ((ScannerTableView) tv).isUpdateInProgress()) {
            Log.warn("Can't click - update in progress");
            return;
        }

        // A matched handler receives the cell even when it is null, because the null test comes
        // after this branch.
        HotkeyCommand hotkeyCommand = HotkeyAction.findHandler(e);
        if (hotkeyCommand != null) {
            hotkeyCommand.handle(cell);
            return;
        }

        Log.error("can't locate hotkey handler, falling back to the old way");

        if (cell == null) {
            return;
        }

        // A locked cell is placed whatever its order state; an unlocked cell is placed only while
        // its state is still NONE, so an already working order is not sent twice.
        if (cell.isLocked()) {
            getContext().getOrderManager().placeOrder(cell, trader.order.OrderSource.USER);
            return;
        } else if (cell.getState() != FixOrderState.NONE) {
            return;
        }

        getContext().getOrderManager().placeOrder(cell, trader.order.OrderSource.USER);
    }

    /**
     * Returns true when the transmit button must not act; false for a row without a cell.
     */
    private boolean isTransmitBlocked(Cell cell) {
        // Don't send empty orders.
        if (cell != null && cell.getInstrument() == Instrument2.EMPTY) {
            return true;
        }

        // The EMPTY-instrument test runs first and guards against null itself; a null cell is then
        // reported as not blocked.
        if (cell == null) {
            return false;
        }

        // Only an active cell with state NONE that cannot transmit is blocked. For example, an
        // inactive cell, or one whose state has moved past NONE, returns false here.
        if (!cell.isActive()) {
            return false;
        }

        if (cell.getState() != FixOrderState.NONE) {
            return false;
        }

        return !cell.canTransmit();
    }

    @Override
    public void renderCell(TableView tv, Object value,
            Component c, boolean selected, boolean focused) {
        final Row row = (Row) value;
        // Rendering calls cell methods without a null test, so getCell must return a cell for
        // every rendered row.
        final Cell cell = getCell(row);
        final JLabel label = (JLabel) c;

        final boolean update = (tv instanceof ScannerTableView)
                && ((ScannerTableView) tv).isUpdateInProgress();

        boolean abbreviated = OrderTableUtil.isAbbreviated(tv);

        // While a scanner update is running, the text is blanked but the abbrText property keeps
        // its previous value.
        if (update) {
            label.setText("");
        } else {
            label.setText(cell.getLabel(abbreviated, true));
            // Both label variants come from the same cell and differ only in the second flag; the
            // second is kept as the abbrText client property.
            label.putClientProperty("abbrText", cell.getLabel(abbreviated, false));
        }
        // Uses "1" for disabled and an empty string otherwise, following the same rule that stops
        // clicks.
        label.putClientProperty("disable", isTransmitBlocked(cell) ? "1" : "");

        if (cell.isHighlighted(abbreviated)) {
            if (highlighted) {
                label.setBackground(activeBg);
                label.setForeground(Color.white);
            } else {
                // The aroundBg colour is active when the row's direction filter accepts the cell
                // and inactive otherwise.
                final boolean isRowAccepted = getRowStyle(row).accepts(cell);
                label.setForeground(Color.white);
                label.putClientProperty("aroundBg", isRowAccepted ? activeBg : inactiveBg);
            }
            // pressedIn is true only when the press was recorded for this exact value object,
            // since the comparison is by reference.
            label.putClientProperty("pressedIn", pressed && pressedValue == value);
        } else {
            label.putClientProperty("pressedIn", false);
        }
    }

    private static NamedFilter getRowStyle(Row row) {
        // Only FX order rows quoted in the INVERSE direction use the inverted filter; every other
        // row, including non-FX rows, uses the direct one.
        if (row instanceof FxOrderRow) {
            if (((FxOrderRow) row).getDirection() == QuoteDirection.INVERSE) {
                return INVERTED;
            }
        }
        return DIRECT;
    }
    /**
     * The two filters are stateless singletons shared by every instance of the column.
     */
    private static final NamedFilter DIRECT = new ClassifiedFilter("direct");
    private static final NamedFilter INVERTED = new InvertedFilter("inverted");
}
