/*
 * Boolean column for the AddLiquidity order attribute, with its own tooltip.
 */
package jcolumn;

import norrivio.attribs.AddLiquidity;

import ji18n.Language;

public class AddLiquidityColumn extends BooleanAttributeColumn
{
  AddLiquidityColumn()
  {
     super( AddLiquidity.INSTANCE, ColumnGroups.ORDER_ATTRIBUTES );
     tooltip = Language.getString( "AddLiquidity_Tip" );
  }
}
