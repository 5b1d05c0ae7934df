package jclient;

import jccp.MarketDataType;

import jconnection.service.RouteType;

import jfix.FixMessage;

/**
 * Writes market data requests into the messages a farm is sent, one message for each request
 * in turn: a subscription ('1') or snapshot ('3') starts the updates of the request's tag, a
 * cancel ('2') ends them. The wire form is the session's market data subscription (35=U,
 * 6040=21): 6036 1 or 0, the tag as request id 6529, the contract (6457, 55, 167, 207, 15).
 */
public class RequestEncoder {
    /** the tick types asked on an instrument's extra route */
    private static final int EXTRA_ROUTE_TICK = 384;
    /** the tick type of the frozen top */
    private static final int FROZEN_TICK = 398;
    /** the tick type of market depth */
    private static final int DEPTH_TICK = 377;

    private final char type;
    private final RequestList requests;
    private int next;

    public RequestEncoder(char type, RequestList requests) {
        this.type = type;
        this.requests = requests;
    }

    public boolean isDone() {
        return next >= requests.size();
    }

    /** The message of the next request; pace is the fewest milliseconds between updates (0 for the farm's own). */
    public String next(int pace) {
        // Every entry must be an MdRequest. The index advances before the message is built, and
        // reading past the end throws, so check isDone before each call.
        MdRequest request = (MdRequest) requests.get(next++);
        char sep = FixMessage.SEPARATOR;
        StringBuilder sb = new StringBuilder();
        sb.append("35=U").append(sep).append("6040=").append(jfix.MarketDataSubscription.SUB_TYPE).append(sep);
        // Only the cancel type '2' sends 0; a subscription ('1') and a snapshot ('3') both send 1.
        sb.append("6036=").append(type == '2' ? 0 : 1).append(sep);
        sb.append("6529=").append(request.getTag()).append(sep);
        // A contract id of zero or less leaves 6457 out, and the contract is then named by symbol,
        // type, exchange and currency alone.
        if (request.getConid() > 0)
            sb.append("6457=").append(request.getConid()).append(sep);
        // A set extended symbol replaces the plain one in 55.
        sb.append("55=").append(request.getExtendedSymbol() != null ? request.getExtendedSymbol() : request.getSymbol()).append(sep);
        Instrument2 instrument = request.getInstrument();
        sb.append("167=").append(instrument.getSecType()).append(sep);
        sb.append("207=").append(instrument.getExchange()).append(sep);
        sb.append("15=").append(instrument.getCurrency()).append(sep);
        // A cancel never carries a pace, and a pace of 0 or less leaves the farm's own. For
        // example, pace 250 adds the PACE field with 250.
        if (type != '2' && pace > 0)
            sb.append(jfix.MarketDataSubscription.PACE).append('=').append(pace).append(sep);
        return sb.toString();
    }

    /** Depth and the extra route's tick types go to the instrument's extra route. */
    public static RouteType routeTypeFor(int tickType) {
        // Only 384 and 377 go to EXTRA; every other tick type, including 398, goes to MAIN.
        return tickType == EXTRA_ROUTE_TICK || tickType == DEPTH_TICK ? RouteType.EXTRA : RouteType.MAIN;
    }

    public static MarketDataType dataTypeFor(int tickType) {
        if (tickType == DEPTH_TICK)
            return MarketDataType.DEEP;
        if (tickType == FROZEN_TICK)
            return MarketDataType.FROZEN_TOP;
        // Any tick type other than 377 or 398 counts as top data.
        return MarketDataType.TOP;
    }
}
