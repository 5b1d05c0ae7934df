package jalrorio;

/** How a combo's legs are routed: by the smart router, or each to its own exchange. */
public enum RoutingType {
	/**
	 * The first constant, ordinal 0; reordering changes both the ordinals and the natural sort
	 * order.
	 */
	SMART,
	DIRECT
}
