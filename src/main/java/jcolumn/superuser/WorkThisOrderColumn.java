/*
 * Super-user column showing the WorkThisOrder boolean attribute, with a localized tooltip.
 */
package jcolumn.superuser;

import norrivio.attribs.WorkThisOrder;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnGroups;

import ji18n.Language;

public class WorkThisOrderColumn extends BooleanAttributeColumn {

    public static int mode;

    public WorkThisOrderColumn() {
        super(WorkThisOrder.INSTANCE, ColumnGroups.SUPER_USER);
        tooltip = Language.getString("Work_this_order_Tip");
    }

}
