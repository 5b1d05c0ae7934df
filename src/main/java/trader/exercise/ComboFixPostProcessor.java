/*
 * Handler for the combo security definition reply. Every call to process or rejected ends in
 * exactly one call to entry.execute, given either the built order or null.
 */
package trader.exercise;

import norrivio.attribs.Clearing;

import jclient.Cell;
import jclient.Instrument2;

import jalrorio.ApplicationInfo;
import jalrorio.SecDefHandler;

import jfix.ComboKey;

import jibtypes.OrderTypes;

import jsecdef.SecDef;

import jutils.Log;

import trader.exercise.entry.PostComboFixOrderCreationAction;
import trader.order.OrderSource;

/**
 * Post processor for a received combo security definition. When the instrument supports WHATIF,
 * an order is composed from it and handed to the position entry; otherwise the entry gets <code>null</code>.
 */
class ComboFixPostProcessor implements SecDefHandler {

    ComboFixPostProcessor(final ComboFixOrderForOption owner, final ComboKey _comboKey, final int _quantity, final double _price, final PostComboFixOrderCreationAction _entry) {
        this.owner = owner;
        comboKey = _comboKey;
        quantity = _quantity;
        price = _price;
        entry = _entry;
    }

    public void process(final SecDef _secDef, final ApplicationInfo _applicationInfo) {
        Log.info("ComboFixOrderForOption.SmartComboECPostProcessor: process() called for comboKey=" + comboKey);
        // The instrument is created from the received definition through the shared client's
        // instrument factory.
        Instrument2 inst = ComboFixOrderForOption.sharedClient().getInstrumentFactory().create(_secDef, _applicationInfo);
        Cell fixOrder = null;
        // An order is built only when the instrument lists the "WHATIF" capability; otherwise
        // fixOrder stays null and the entry receives null.
        if (inst.getCapabilities().contains("WHATIF")) {
            fixOrder = new Cell(inst, OrderSource.EXERCISE);
            // The quantity and the already signed price come from
            // ComboFixOrderForOption.createFixOrder. The order is a limit order with action code
            // '1', trading hours 0 and the given clearing.
            fixOrder.setQuantity(quantity);
            fixOrder.setOrderType(OrderTypes.LIMIT);
            fixOrder.setAction('1');
            fixOrder.setPrice(price);
            fixOrder.getOrderAttributes().setTradingHours(0);
            fixOrder.setClearing(Clearing.create("", "IB"));
            Log.info("ComboFixOrderForOption.SmartComboECPostProcessor: fixOrder created for comboKey=" + comboKey);
        }
        entry.execute(fixOrder);
    }

    public void rejected() {
        Log.info("ComboFixOrderForOption.SmartComboECPostProcessor: rejected() called for comboKey=" + comboKey);
        // A rejected request is reported the same way as an instrument without the capability: the
        // entry receives null.
        entry.execute(null);
    }

    final ComboKey comboKey;
    final int quantity;
    final double price;
    final PostComboFixOrderCreationAction entry;
    final ComboFixOrderForOption owner;
}
