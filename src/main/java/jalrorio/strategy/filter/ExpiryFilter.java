/*
 * Filters an option chain by expiry on top of OptionChainFilter's matching. It shows either a full
 * or a short column set, chosen once in the constructor.
 */
package jalrorio.strategy.filter;

import jalrorio.ChainContext;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.ColumnResolver;
import jsecdef.SecDef;

public final class ExpiryFilter extends OptionChainFilter {

    private static final ColumnIdEnum[] fullColumns = new ColumnIdEnum[] {
        ColumnIds.EXPIRY, ColumnIds.TYPE_CODE, ColumnIds.FIRST_STRIKE, ColumnIds.SECOND_STRIKE, ColumnIds.DETAILS
    };
    private static ColumnIdEnum[] shortColumns = new ColumnIdEnum[] {
        ColumnIds.EXPIRY, ColumnIds.SECOND_STRIKE, ColumnIds.FIRST_STRIKE, ColumnIds.DETAILS
    };

	@Override
	public ColumnIdEnum[] getColumns() {
        return useFullColumns ? fullColumns : shortColumns;
	}

	private final boolean useFullColumns;

	/**
	 * onlyListed is handed to OptionChainFilter, while fullColumns fixes which array getColumns
	 * returns for this instance's lifetime.
	 */
	public ExpiryFilter(boolean onlyListed, boolean fullColumns) {
		super(onlyListed);
        this.useFullColumns = fullColumns;
	}

	/**
	 * Defaults to listed-only with the short column set.
	 */
	public ExpiryFilter() {
		this(true, false);
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {
		// the switch table maps column ordinals to case numbers
		switch (ExpiryFilterSwitch.cases[col.ordinal()]) {
		case 1:
			return sd.getColumnValue(ColumnIdEnum.EXPIRY, quoteWaiting);
		default:
			return super.getValue(sd, col, quoteWaiting);

		}
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {
		// The superclass check runs first, so the expiry resolver is consulted only for records it
		// already accepts.
		boolean retVal = super.matches(ctx, sd);

		if (!retVal)
			return false;

		ColumnResolver cres = null; 
		// EXPIRY is in both column arrays, so the loop always looks its resolver up. The resolver
		// itself may still be null.
		for (int i = 0; i < getColumns().length; i++) {
			if (getColumns()[i] == ColumnIds.EXPIRY) {
                cres = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			}
		}

		// No expiry resolver means no expiry constraint, so the record passes.
		if (cres == null)
			return true;
		
		else  
			return cres.accepts(sd);
	}
}
