/*
 * Drives CheckRiskHandler with a HotkeyCommand subclass that records the commands and messages it
 * receives. Given a selection of a contract row, a null and an order row, the command must receive
 * the Check_Risk tag key followed by a list holding only that order, with no message. A selection
 * with no order row must show exactly one message and throw InvalidSelectionException.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

class CheckRiskHandlerTest {

    /** a page that records the commands it is asked to run */
    static class RecordingCommand extends HotkeyCommand {
        /**
         * Each execute call adds two entries, the action's tag key then the parameter, so one call
         * yields a two-element list.
         */
        final List<Object> run = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        public void execute(HotkeyAction action, Object param) {
            run.add(action.getTag().getKey());
            run.add(param);
        }

        public void showMessage(String message) {
            messages.add(message);
        }

        /**
         * Left empty: the test checks only execute and showMessage.
         */
        public void onAddFundamentals() {
        }

        public void open(Cell cell) {
        }

        public void showGreekPortfolio(OrderRecord[] selection) {
        }

        public void openBlotter(OrderRecord[] selection) {
        }

        public void enterDmmGuideline(OrderRecord[] selection) {
        }

        public void showOrderWizard(OrderRecord[] selection, Component parent) {
        }
    }

    @Test
    void checkRiskHandsThePageTheSelectedOrdersAndStopsWhenThereAreNone() {
        CheckRiskAction action = new CheckRiskAction();
        CheckRiskHandler handler = new CheckRiskHandler(action, null);
        Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
        Cell order = new Cell(ibm);
        RecordingCommand page = new RecordingCommand();

        // The first record wraps the bare contract and the third the order cell; only the third's
        // order should reach the command.
        handler.execute(page, new OrderRecord[] {new OrderRecord(ibm, null, null), null,
                new OrderRecord(order, null, null)});
        assertEquals(List.of("Check_Risk", List.of(order)), page.run, "only the order rows' orders");
        assertTrue(page.messages.isEmpty());

        RecordingCommand empty = new RecordingCommand();
        // A selection of only a contract row has no order, so the handler must throw after asking
        // the user to select one.
        assertThrows(InvalidSelectionException.class,
                () -> handler.execute(empty, new OrderRecord[] {new OrderRecord(ibm, null, null)}));
        assertEquals(1, empty.messages.size(), "the user is asked to select an order");
    }
}
