package jconnection.service;

/**
 * Names a service the session may be routed to: the service, the security type and exchange it
 * covers ("*" for any) and how it is routed.
 */
public class ServiceRequest extends RouteRequest {
    private final String name;
    private final String secType;
    private final String exchange;
    private final RoutingKind routing;

    public ServiceRequest(String name, String secType, String exchange, RoutingKind routing) {
        // The request is made directly, not through create, so its exchange is never swapped for a
        // primary exchange. The route is always MAIN with conid 0.
        super(name, 0, null, secType, exchange, RouteType.MAIN, null);
        this.name = name;
        this.secType = secType;
        this.exchange = exchange;
        this.routing = routing;
    }

    public String getName() {
        return name;
    }

    public String getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    public RoutingKind getRouting() {
        return routing;
    }

    public String toString() {
        return name + "/" + secType + "@" + exchange + " " + routing;
    }
}
