package ixnorel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import jibtypes.OrderTypes;

import norrivio.Attributes;

import trader.common.data.ContractCallback;
import trader.order.OrderSource;

/**
 * An API client's order worked by an algorithm: version, id, contract id, action (BUY or SELL),
 * quantity, order type (LMT or MKT), limit price, from version 11 the limit the algorithm works
 * within, the strategy name, 1 when the program's algo trader works it, the count of parameters
 * and each parameter's tag and value. An empty strategy name places nothing.
 */
class AlgoOrderContext extends MessageHandler {
    private int conid;
    private String action = "";
    private double quantity;
    private String orderType = "";
    /**
     * Starts at Double.MAX_VALUE and is passed to the order creator as it is.
     */
    private double limitPrice = Double.MAX_VALUE;
    private int limit;
    private AlgoStrategy algo;
    private final Map<String, String> params = new LinkedHashMap<>();

    AlgoOrderContext(ApiContext context) {
        super(context);
    }

    /** the attributes every algo order takes: none beyond its creator's */
    static Attributes algoAttributes() {
        return new Attributes();
    }

    static AlgoStrategy getAlgo(AlgoOrderContext owner) {
        return owner.algo;
    }

    static Map<String, String> getParams(AlgoOrderContext owner) {
        return owner.params;
    }

    @Override
    protected void parseFields(int version, String first, String second, String third) throws Exception {
        // Only the binary form is accepted; the text form is refused with ERROR_400.
        throw new RequestException(ApiErrors.ERROR_400);
    }

    @Override
    protected void readFields(InputReader reader) throws Exception {
        setVersion(readInt(reader));
        setMessageType(readInt(reader));
        conid = readInt(reader);
        action = readString(reader);
        quantity = readDouble(reader);
        orderType = readString(reader);
        limitPrice = readDoubleOrMax(reader);
        // Clients below version 11 send no limit field, so the limit stays 0. Reading it anyway
        // would shift every field after it.
        if (getVersion() >= 11) {
            limit = readInt(reader);
        }
        String name = readString(reader);
        boolean external = readBoolean(reader);
        // An empty strategy name leaves algo null.
        algo = name.isEmpty() ? null : new AlgoStrategy(name, external);
        int count = readInt(reader);
        for (int i = 0; i < count; i++) {
            // The tag is read before the value because Java evaluates arguments left to right. A
            // repeated tag keeps its last value at its first position in the LinkedHashMap.
            params.put(readString(reader), readString(reader));
        }
    }

    @Override
    protected Vector buildParams() {
        Vector fields = new Vector();
        fields.add(Integer.toString(getVersion()));
        fields.add(Integer.toString(conid));
        fields.add(action);
        fields.add(Double.toString(quantity));
        fields.add(orderType);
        fields.add(String.valueOf(algo));
        return fields;
    }

    @Override
    protected void validate() throws ValidationException {
        // The action must be exactly BUY or SELL, case included.
        if (conid <= 0 || quantity <= 0 || !("BUY".equals(action) || "SELL".equals(action))) {
            // Only the first failing check is named, in the order conid, quantity, action. For
            // example, conid 0 with quantity -1 reports "conid 0".
            throw new ValidationException(ApiErrors.ERROR_400.withText(conid <= 0 ? "conid " + conid : quantity <= 0 ? "quantity " + quantity : "action " + action));
        }
    }

    @Override
    protected void process() throws RequestException {
        ClientContext.getInstance().contractLookup().requestContract(conid, jfix.Contract2.ANY, new ContractCallback() {
            public void onContract(Instrument2 instrument) {
                place(instrument);
            }

            public void onError(String reason) {
                // A conid the lookup cannot find is answered with ERROR_200, and no order is
                // placed.
                sendTo(ApiErrors.ERROR_200);
            }
        });
    }

    /** makes the order of the instrument and sends it through the algo order creator */
    void place(Instrument2 instrument) {
        OrderCreator creator = new OrderCreator(OrderSource.USER);
        // '2' for SELL and '1' for anything else; validate admits only BUY or SELL.
        creator.setSide("SELL".equals(action) ? '2' : '1');
        creator.setQuantity(quantity);
        // Any order type other than "LMT" is sent as a market order.
        creator.setOrderType("LMT".equals(orderType) ? OrderTypes.LIMIT : OrderTypes.MARKET);
        creator.setPrice(limitPrice);
        Cell order = new Cell(instrument, OrderSource.USER);
        order.setLimitValue(limit);
        CodeMsgPair error = new AlgoOrderCreator(this, creator).create(order);
        // The log line below is written whether or not an error was sent.
        if (error != null) {
            sendTo(error);
        }
        logLine("Placed algo order.", 4);
    }
}
