package jcolumn;

/**
 * The columns of a yield optimizer table: the given fields, the optimizer's own or the ticker
 * catalogue's, in their order, after the base registry's columns are set aside.
 */
public class OptimizerColumnRegistry extends ColumnRegistry {
	private final ColumnRegistry base;
	private final int[] fieldIds;

	public OptimizerColumnRegistry(String name, int[] fieldIds, ColumnRegistry base) {
		super(name, fieldIds);
		this.base = base;
		this.fieldIds = fieldIds;
	}

	/** the optimizer's own fields, the columns of its tables only: the pages' catalogue does not offer them */
	private static final Column[] FIELDS = { new OptimizerRankColumn(), new OptimizerSymbolColumn(), new OptimizerPositionColumn(),
			new OptimizerYieldColumn(OptimizerYieldColumn.READ_ONLY_ID), new OptimizerYieldColumn(OptimizerYieldColumn.COMPANY_ID) };

	/** A layout of the fields in their order: the optimizer's own columns among the catalogue's. */
	@Override
	public Layout createLayout() {
		Layout layout = super.createLayout();
		for (int i = 0; i < fieldIds.length; i++) {
			// Each id is matched against all five fields; an id listed twice adds the same field
			// twice.
			for (Column field : FIELDS) {
				if (field.getId() == fieldIds[i]) {
					// The field goes to its position in fieldIds, or to the end while the layout
					// is shorter. With one column present, the field at i = 2 is inserted at 1.
					layout.getColumns().add(Math.min(i, layout.getColumns().size()), field);
					field.initColumn(null, layout, field.getId());
				}
			}
		}
		return layout;
	}

	/** the registry whose columns the optimizer's replace */
	public ColumnRegistry getBase() {
		return base;
	}

	public int[] getFieldIds() {
		return fieldIds;
	}
}
