package rallero;

import java.util.List;

/**
 * A request to the historical data server that is routed by exchange: the exchanges it covers,
 * the key that stands for every exchange, the value of an unset field and the routing details
 * it gives itself, if any.
 */
public interface IHmdsRoutingInfo {
    String getWildcardKey();

    int getUnsetValue();

    /**
     * These are the routing details the request gives itself. Callers must allow for a request
     * that gives none.
     */
    RoutingDetails getRouteInfo();

    List getExchangeList();
}
