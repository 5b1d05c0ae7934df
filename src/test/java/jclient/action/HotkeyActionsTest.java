/*
 * Checks that dispatching a row to a set of hotkey actions gives the five share actions one common
 * request, whose instrument is the row's contract and whose context and menu context are the ones
 * dispatched. All five are enabled while that request holds a contract, and the loan action is
 * backed by LoanSharesAction.INSTANCE. A later plain dispatch with no row disables the loan action
 * and resets the menu context.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.Contract;
import jclient.FreshContextExtension;
import jclient.Row;

import pelbetec.LoanSharesAction;
import pelbetec.selection.Context;
import pelbetec.selection.MenuContext;
import pelbetec.selection.SelectionProvider;

import trader.action.BoundAction;
import trader.common.hotkey.HotkeyCommand;

@ExtendWith(FreshContextExtension.class)
class HotkeyActionsTest {

    @Test
    void theShareActionsShareOneSelectionAndAreEnabledByItsContract() {
        HotkeyActions actions = new HotkeyActions(HotkeyCommand.NONE);
        Contract contract = new Contract(77001, "HKAT", "SMART", "USD", "STK", null);
        // dispatchWithMenu records the menu context along with the row, context and selection
        // provider; the plain dispatch below takes no menu context.
        actions.dispatchWithMenu(new Row(contract), Context.ACCOUNT_PORTFOLIO, SelectionProvider.NONE, MenuContext.MAIN_MENU);

        BoundAction[] all = { actions.getPreBorrowAction(), actions.getLoanAction(), actions.getReturnAction(),
                actions.getRecallAction(), actions.getRerateAction() };
        for (BoundAction action : all) {
            assertTrue(action.isEnabled());
            // assertSame rather than equals: the actions hold a single request object, so one
            // dispatch updates all of them together.
            assertSame(all[0].getRequest(), action.getRequest());
        }
        assertSame(contract, all[0].getRequest().getInstrument());
        assertEquals(Context.ACCOUNT_PORTFOLIO, all[0].getRequest().getContext());
        assertEquals(MenuContext.MAIN_MENU, all[0].getRequest().getMenuContext());
        assertSame(LoanSharesAction.INSTANCE, actions.getLoanAction().getHotkeyAction());

        // With a null row the request has no contract, which turns the loan action off, and the
        // menu context falls back to UNKNOWN because none is passed.
        actions.dispatch(null, Context.ACCOUNT_PORTFOLIO, SelectionProvider.NONE);
        assertFalse(actions.getLoanAction().isEnabled());
        assertEquals(MenuContext.UNKNOWN, actions.getLoanAction().getRequest().getMenuContext());
    }
}
