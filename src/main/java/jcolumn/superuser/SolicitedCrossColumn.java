/*
 * Super-user column showing the SolicitedCross boolean attribute, with a localized tooltip.
 */
package jcolumn.superuser;

import norrivio.attribs.SolicitedCross;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnGroups;

import ji18n.Language;

public class SolicitedCrossColumn extends BooleanAttributeColumn {

    public SolicitedCrossColumn() {
        super(SolicitedCross.INSTANCE, ColumnGroups.SUPER_USER);
        tooltip = Language.getString("Solicited_order_Tip");
    }

}
