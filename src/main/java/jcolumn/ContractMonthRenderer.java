package jcolumn;

import jclient.Row;

import trader.common.TagType;
import trader.common.TagTypes;
import trader.common.tag.DefaultLocationTag;

/**
 * Tag that renders the contract month label for rows that have an expiry and a last trade date.
 */
final class ContractMonthRenderer extends RowTag {
    private ContractMonthRenderer() {
        super(null);
    }

    @Override
    protected TagType getTagType() {
        return TagTypes.CONTRACT_MONTH;
    }

    /**
     * returns true if the row has an expiry and the contract should be rendered
     * @param ra
     * @param renderer
     */
    @Override
    protected boolean isActive(RowAccessor ra, DecoratedRenderer renderer) {
        // Only a Row can carry an expiry; any other accessor makes the tag inactive.
        boolean valid = ra instanceof Row && ((Row)ra).hasExpiry();
        ra.getInstrument();

        // in addition, check the last trade date
        if (valid && !hasLastTradeDate(ra))
            return false;

        // True only when the row has an expiry and a last trade date.
        return valid;
    }
    /*-----------------------------*/
    /** return the condition this tag should modify */
    @Override
    protected String getCondition(Layout layout, RowAccessor ra) {
        // No label without a last trade date; a null condition leaves nothing to modify.
        String condition = hasLastTradeDate(ra) ? DefaultLocationTag.CONTRACT_MONTH_LABEL.text() : null;
        // Only rows that produce a label are registered.
        if (condition != null && ra instanceof Row)
            registerRow(ra);
        return condition;
    }

    /**
	 * override getText() to support non-standard columns
	 * @param layout used for formatting and vendor
	 * @param ra
	 * @param renderer 
	 * @return String 
	 */
    @Override
    protected String getText(Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
    	// With custom fields the renderer supplies the text, so this tag contributes an empty
    	// string.
    	if (renderer.hasCustomFields())
    		return "";
		return super.getText(layout, ra, renderer);
    }

    /**
     * @return no color override
     */
    @Override
    public String getColor(String color, Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
	    // Null keeps whatever color the caller already uses.
	    return null;
    }

    ContractMonthRenderer(ConstructorMarker marker) {
        this();
    }
}
