package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jfix.FixOrderState;

/** The trades window's rows: Modify and Submit acts on the row's filled order, and only on an order; a double-click shows the order's details. */
class ModifySubmitMenuTest {
    @Test
    void modifyAndSubmitIsEnabledForTheFilledOrderOfTheRow() {
        ExecTableController trades = new ExecTableController();
        ExecOrderPanel panel = (ExecOrderPanel) trades.getContentPane().getComponent(0);
        ModifySubmitMenu menu = panel.getMenu();

        menu.setOrder(null);
        assertFalse(menu.menuItem.isEnabled());

        Cell filled = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        filled.setState(FixOrderState.SUCCEEDED);
        menu.setOrder(new ExecOrder(filled, null));
        assertTrue(menu.menuItem.isEnabled());
        assertSame(filled, menu.currentOrder.getOrder());
        assertTrue(menu.modifyEnabled, "an unrestricted session may modify");

        // a double-click on the row opens its order's details with the liquidity the order found
        filled.setQuantity(100);
        trades.getTableModel().addReport(new ExecReportElement(new ExecElement(8314, 'B'), filled));
        trades.getTableModel().fireTableDataChanged();
        JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        panel.showDetails(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        LiquidityOrderWindow details = null;
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof LiquidityOrderWindow) details = (LiquidityOrderWindow) w;
        }
        assertEquals(100, details.getViewModel().getQuantity());
        assertEquals("IBM", details.getViewModel().getUnderlying());
        details.dispose();
        trades.dispose();
    }
}
