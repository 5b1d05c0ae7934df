/*
 * Super-user column showing the Liquidation boolean attribute, with its tooltip taken from the
 * location tag text.
 */
package jcolumn.superuser;

import norrivio.attribs.Liquidation;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnGroups;

import trader.common.tag.DefaultLocationTag;

public class LiquidationColumn extends BooleanAttributeColumn {

    public LiquidationColumn() {
        super(Liquidation.INSTANCE, ColumnGroups.SUPER_USER);
        tooltip = DefaultLocationTag.LIQUIDATION_TIP.text();
    }

}
