package trader.order.entry;

import feature.destination.DestinationFilter;

/**
 * The destinations an order ticket offers: those of the default filter.
 */
class OrderEntryDestinationFilter extends DestinationFilter {
}
