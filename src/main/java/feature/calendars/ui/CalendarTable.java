package feature.calendars.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument2;

import pelbetec.selection.SelectionProvider;

/**
 * The table of a calendar card: it shows a CalendarTableView, whose rows it keeps in calendar order,
 * for the contract the calendar is about.
 */
public class CalendarTable extends JTable {

	private final CalendarTableView view;
	private final Instrument2 calendarSource;

	public CalendarTable(CalendarTableView view, Instrument2 calendarSource) {
		super(view);
		this.view = view;
		this.calendarSource = calendarSource;
		CalendarStyles.applyViewColors(this);
		CalendarStyles.applyGridColor(this);
		// A non-null tool tip registers the table with the ToolTipManager, which then asks
		// getToolTipText(MouseEvent) for each cell.
		setToolTipText("");
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row = rowAtPoint(p);
				int col = columnAtPoint(p);
				// A release outside every cell gives -1 and is ignored; the view is given the
				// model column, since columns may be moved.
				if (row >= 0 && col >= 0) {
					CalendarTable.this.view.onCellReleased(row, convertColumnIndexToModel(col), e);
				}
			}
		});
	}

	/** Each cell is painted by the renderer of its calendar column. */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableCellRenderer renderer = view.getCellRenderer(row, convertColumnIndexToModel(column));
		// Falls back to the table's default renderer when the view has none for the column.
		return renderer != null ? renderer : super.getCellRenderer(row, column);
	}

	/** The tool tip of the calendar column under the mouse. */
	@Override
	public String getToolTipText(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int col = columnAtPoint(e.getPoint());
		return row < 0 || col < 0 ? null : view.getCellToolTip(row, convertColumnIndexToModel(col), e);
	}

	public CalendarTableView getView() {
		return view;
	}

	/** The contract whose calendar the table shows; hotkeys act on it. */
	public Instrument2 getCalendarSource() {
		return calendarSource;
	}

	public SelectionProvider selectionProvider() {
		// A new selection object each call.
		return new TableCalendarSelection(this);
	}

	/** Puts the rows in calendar order: by date, then as the data lists them, flagged rows last. */
	public void sort() {
		// A new comparator each call; the view reorders its shown rows with it.
		view.sortRows(new PeriodDateComparator(new ComparatorAccessToken()));
	}
}
