/*
 * Boolean column for the post only attribute, with no behavior beyond its superclass.
 */
package qmor.ap;

import norrivio.BooleanAttribute;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnCategory;

class PostOnlyColumn extends BooleanAttributeColumn {
    PostOnlyColumn(BooleanAttribute attribute, ColumnCategory category) {
        super(attribute, category);
    }
}
