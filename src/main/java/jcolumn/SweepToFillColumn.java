/*
 * Boolean column for the Sweep-to-Fill order attribute, with its own tooltip text.
 */
package jcolumn;

import norrivio.attribs.SweepToFill;

import ji18n.Language;

/** Boolean column for Sweep-to-Fill.
 */
class SweepToFillColumn
	extends BooleanAttributeColumn
{
	SweepToFillColumn()
	{
		super(
                SweepToFill.SWEEP_TO_FILL,
                ColumnGroups.ORDER_ATTRIBUTES
             );

		tooltip =
            Language.getString( "Column_Tip_35");
	}
}
