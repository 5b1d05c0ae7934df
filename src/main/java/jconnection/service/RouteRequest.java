package jconnection.service;

/**
 * What the routing table is asked for to find the farm of a market data request: the
 * instrument, the exchange it is asked on, and which of its routes is meant.
 */
public class RouteRequest {
    private final String symbol;
    private final int conid;
    private final String extendedSymbol;
    private final String secType;
    private final String exchange;
    private final RouteType routeType;
    private final String primaryExchange;

    protected RouteRequest(String symbol, int conid, String extendedSymbol, String secType, String exchange, RouteType routeType,
            String primaryExchange) {
        this.symbol = symbol;
        this.conid = conid;
        this.extendedSymbol = extendedSymbol;
        this.secType = secType;
        this.exchange = exchange;
        this.routeType = routeType;
        this.primaryExchange = primaryExchange;
    }

    /** The EXTRA route of an instrument is asked on its primary exchange, when it has one. */
    public static RouteRequest create(String symbol, int conid, String extendedSymbol, jclient.Contract contract, String exchange,
            RouteType routeType, String primaryExchange) {
        // Without a contract the security type is null, and toString shows "null".
        String secType = contract != null ? contract.getSecType() : null;
        // For example, with exchange SMART and primary exchange NYSE, an EXTRA request is asked on
        // NYSE and a MAIN request on SMART. The primary exchange is kept as given either way.
        String routedExchange = routeType == RouteType.EXTRA && primaryExchange != null ? primaryExchange : exchange;
        return new RouteRequest(symbol, conid, extendedSymbol, secType, routedExchange, routeType, primaryExchange);
    }

    public String getSymbol() {
        // The extended symbol wins whenever it is set.
        return extendedSymbol != null ? extendedSymbol : symbol;
    }

    public int getConid() {
        return conid;
    }

    public String getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public String toString() {
        return getSymbol() + "/" + secType + "@" + exchange + " " + routeType;
    }
}
