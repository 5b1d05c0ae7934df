package trader.order.entry;

import feature.destination.DestinationFilter;

/**
 * The destinations an order ticket offers: those of the default filter.
 */
class OrderEntryDestinationFilter implements DestinationFilter {
    public boolean accepts(String facility) {
        // Adds no rule of its own; DEFAULT comes from DestinationFilter.
        return DEFAULT.accepts(facility);
    }
}
