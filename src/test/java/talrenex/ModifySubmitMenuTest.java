package talrenex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jfix.FixOrderState;

/** The trades window's row menu: Modify and Submit acts on the row's filled order, and only on an order. */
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
        menu.setOrder(new ExecOrder(filled));
        assertTrue(menu.menuItem.isEnabled());
        assertSame(filled, menu.currentOrder.getOrder());
        assertTrue(menu.modifyEnabled, "an unrestricted session may modify");
        trades.dispose();
    }
}
