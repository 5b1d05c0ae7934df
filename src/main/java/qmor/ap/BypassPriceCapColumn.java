/*
 * Boolean column for the bypass price cap attribute. Its tooltip is the BYPASS_PRICE_CAP_INFO tag
 * formatted with the attribute's label text as the only argument, the same text for every row.
 */
package qmor.ap;

import norrivio.BooleanAttribute;

import jclient.Row;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnCategory;

import trader.common.tag.Tags;

class BypassPriceCapColumn extends BooleanAttributeColumn {
    BypassPriceCapColumn(BooleanAttribute attribute, ColumnCategory category) {
        super(attribute, category);
    }

    @Override
    public String getTooltip(Row row) {
        return Tags.BYPASS_PRICE_CAP_INFO.format(new String[]{getAttribute().getLabel().getText()});
    }
}
