package qmor.ap;

/**
 * When an order column is offered in the additional parameters popup.
 */
public enum AdditionalParameterType {
	/** Offered when the order has a value for it. */
	INCLUDE_IF_NOT_NULL,
	/** Offered when the order lets it be edited. */
	INCLUDE_IF_EDITABLE,
	/** Offered when it can be edited or has a value. */
	INCLUDE_IF_EDITABLE_OR_NOT_NULL,
	/** Never offered. */
	EXCLUDE,
	/** Always offered. */
	INCLUDE
}
