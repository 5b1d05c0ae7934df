package jconnection.service;

/**
 * Receives the answer to a routing request: the routes as they come, then success with the farm
 * chosen, or failure with a reason.
 */
public interface RoutingListener {
    public void onRoutingData(ServiceRoute route);

    /**
     * In RoutingRequest this follows every onRoutingData. A failure comes instead of it, with no
     * routes.
     */
    public void onRoutingSuccess(String connection);

    public void onRoutingFailure(String errorMessage);
}
