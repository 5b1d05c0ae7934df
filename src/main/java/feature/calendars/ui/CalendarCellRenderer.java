/*
 * Declares how calendar content is drawn into one table cell, given the column, component,
 * selection and focus state.
 */
package feature.calendars.ui;

import feature.calendars.content.ContentRenderer;

import java.awt.Component;

import jtable.basic.IColumn;

public interface CalendarCellRenderer extends ContentRenderer {

	public void renderCell(CalendarContext context, IColumn column, Component component, boolean isRowSelected,
			boolean hasFocus);
}
