/*
 * Right-aligned column showing the ActiveSize attribute. A row counts as having a value only when
 * that attribute value is non-null.
 */
package jcolumn;

import norrivio.attribs.ActiveSize;

import javax.swing.SwingConstants;

import jclient.Row;

import ji18n.Language;

public class ActiveSizeColumn extends AttributeColumn
{
	public ActiveSizeColumn()
	{
		super( ActiveSize.INSTANCE, ColumnGroups.ORDER_QUANTITY );
		m_alignment = SwingConstants.RIGHT;
		tooltip = Language.getString("ActiveSize_Tip");
	}

  @Override
  public boolean hasValue(jtable.basic.TableView table, Row row)
  {
    return getAttributeValue(table, row) != null;
  }
}
