package jcolumn;

/**
 * The columns of a yield optimizer table: the given fields of the ticker catalogue, in their
 * order, after the base registry's columns are set aside.
 */
public class OptimizerColumnRegistry extends ColumnRegistry {
	private final ColumnRegistry base;
	private final int[] fieldIds;

	public OptimizerColumnRegistry(String name, int[] fieldIds, ColumnRegistry base) {
		super(name, fieldIds);
		this.base = base;
		this.fieldIds = fieldIds;
	}

	/** the registry whose columns the optimizer's replace */
	public ColumnRegistry getBase() {
		return base;
	}

	public int[] getFieldIds() {
		return fieldIds;
	}
}
