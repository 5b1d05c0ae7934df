package qmor.ap;

/**
 * The case ColumnListBuilder takes for each parameter type, by the type's ordinal; 0 offers the
 * column.
 */
final class ParameterTypeOrdinals {
	/**
	 * INCLUDE keeps 0, the case that offers the column, as would any type added without an entry.
	 */
	static final int[] ordinalMap = new int[AdditionalParameterType.values().length];

	static {
		ordinalMap[AdditionalParameterType.INCLUDE_IF_NOT_NULL.ordinal()] = 1;
		ordinalMap[AdditionalParameterType.INCLUDE_IF_EDITABLE.ordinal()] = 2;
		ordinalMap[AdditionalParameterType.INCLUDE_IF_EDITABLE_OR_NOT_NULL.ordinal()] = 3;
		ordinalMap[AdditionalParameterType.EXCLUDE.ordinal()] = 4;
	}

	private ParameterTypeOrdinals() {
	}
}
