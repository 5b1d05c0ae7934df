/*
 * Package-private boolean column for the AllOrNone order attribute, with its own tooltip.
 */
package jcolumn;

import norrivio.attribs.AllOrNone;

import ji18n.Language;

class AllOrNoneColumn extends BooleanAttributeColumn
{
  AllOrNoneColumn()
  {
     super( AllOrNone.INSTANCE, ColumnGroups.ORDER_ATTRIBUTES );
     tooltip = Language.getString( "AllOrNone_Tip" );
  }
}
