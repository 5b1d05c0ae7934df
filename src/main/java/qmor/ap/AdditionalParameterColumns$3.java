package qmor.ap;

import norrivio.BooleanAttribute;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnCategory;

/**
 * Boolean column for the post-only attribute.
 */
class AdditionalParameterColumns$3 extends BooleanAttributeColumn {
    AdditionalParameterColumns$3(BooleanAttribute attribute, ColumnCategory category) {
        super(attribute, category);
    }
}
