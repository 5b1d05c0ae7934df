package feature.oats.data;

import jutils.DateTime;

/**
 * The route part of an OATS report: the order was routed, under its route id, to a destination
 * by a route type, at the part's time; a route the destination refused carries its reject reason.
 */
public class RouteReport extends AbstractReport {
    private final String destination;
    private final String routeType;
    private final String rejectReason;

    RouteReport(String routeId, int count, SubmitOrModifyFields fields, DateTime routeTime, String destination,
            String routeType, String rejectReason) {
        // The route id is the part's id, so ReportList.matchesId finds a route by its route id.
        super(routeId, count, fields);
        // The route time is stored as the part's time, so getRouteTime and getTime always agree.
        setTime(routeTime);
        this.destination = destination;
        this.routeType = routeType;
        this.rejectReason = rejectReason;
    }

    public DateTime getRouteTime() {
        return getTime();
    }

    public String getRouteId() {
        return getId();
    }

    public String getDestination() {
        return destination;
    }

    public String getRouteType() {
        return routeType;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
