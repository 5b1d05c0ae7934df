package jcolumn;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import feature.destination.DestinationEntry;
import feature.destination.DestinationManager;
import feature.destination.DestinationSelection;
import feature.destination.DestinationSource;
import feature.destination.Destinations;

import jclient.Cell;
import jclient.Row;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import veldaren.table.DestinationEditor;
import veldaren.table.DestinationNode;
import veldaren.table.DestinationTreeCombo;
import veldaren.table.PlainTreeCombo;

/**
 * The destination an order is routed to: the route chosen for it, else its contract's exchange.
 * In the table the route is picked from a combo of the routes open to the order; the order's
 * popup of parameters shows the chosen route in the destination tree combo. The combos and their
 * editors are made by OrderDestEditorRunner the first time an editor is asked for.
 */
public class OrderDestColumn extends OrderColumn {
	public static final int ID = 3140;

	private transient PlainTreeCombo plainCombo;
	private transient DestinationTreeCombo destinationCombo;
	private transient MiscCellEditor plainEditor;
	private transient MiscCellEditor destinationEditor;
	private transient EditorPopup editorPopup;

	public OrderDestColumn() {
		super(ID, ColumnGroups.ORDER_ATTRIBUTES);
		setWidth(60);
		m_editable = true;
		headerText = Language.get("Destination");
		tooltip = Language.get("Destination_Tip");
	}

	/** The destination of the row's order: the route last chosen for it, else its exchange. */
	@Override
	public Object getValue(Row row) {
		Cell cell = row.getCell();
		if (cell == null) {
			return null;
		}
		// The last facility of the chosen route is the one shown. A chosen route with no
		// facilities falls back to the exchange, just as no choice does.
		Destinations chosen = getSource().getCurrent(cell);
		if (chosen != null && !chosen.getFacilities().isEmpty()) {
			List facilities = chosen.getFacilities();
			return facilities.get(facilities.size() - 1);
		}
		return cell.getExchange();
	}

	/** An order sent to a destination of its own keeps it. */
	@Override
	public boolean isShown(TableView tableView, Object row) {
		Cell cell = ((Row) row).getCell();
		// A row without an order cell never shows it.
		return cell != null && !cell.hasFixedDestination(null);
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		ensureEditors();
		return plainEditor;
	}

	/** The order's popup of parameters edits the route in the destination tree combo. */
	@Override
	public qmor.ap.EditorAndComponent createEditor(JTable table, TableView tableView, Row row) {
		ensureEditors();
		prepare(tableView, destinationCombo, row.getCell());
		return new qmor.ap.EditorAndComponent(destinationEditor, destinationCombo);
	}

	/**
	 * Editors are made once, on first request. A null plainEditor is the only test, so the runner
	 * must set it or it runs again on every request.
	 */
	private void ensureEditors() {
		if (plainEditor == null) {
			new OrderDestEditorRunner(this, new OrderDestEditorListener(this)).run();
		}
	}

	/** Lists the routes open to the row's order and keeps the editor up with the favourite routes while it is open. */
	@Override
	public void prepareEditor(TableView table, Object row, Component component, boolean selected) {
		Cell cell = ((Row) row).getCell();
		if (cell != null && component instanceof DestinationEditor) {
			prepare(table, (DestinationEditor) component, cell);
		}
	}

	private void prepare(TableView table, DestinationEditor editor, Cell cell) {
		// Only one edit follows the favourites at a time: the previous listener is removed and its
		// list closed before a new one is added.
		if (editorPopup != null) {
			editorPopup.destroy();
		}
		DestinationNode routes = getRoutes(cell);
		// Only the plain combo takes the route list; the destination tree combo gets the selection
		// alone.
		if (editor instanceof PlainTreeCombo) {
			((PlainTreeCombo) editor).setDestination(routes);
		}
		editor.applyDestination(selectionOf(cell, routes));
		DestinationChangeListener listener = new DestinationChangeListener(this, table, editor, cell);
		getManager().addListener(listener);
		editorPopup = new EditorPopup(listener);
	}

	/** The routes open to the order: its exchange, the route chosen for it, then its contract's routes. */
	static DestinationNode getRoutes(Cell cell) {
		DestinationNode root = new DestinationNode(cell.getSymbol(), null);
		// Order kept: exchange, then chosen facilities, then available routes, each name once at
		// its first place. E.g. exchange A, chosen [B], available [A, C] gives A, B, C.
		List names = new ArrayList();
		if (cell.getExchange() != null) {
			names.add(cell.getExchange());
		}
		Destinations chosen = getSource().getCurrent(cell);
		List routes = new ArrayList(chosen == null ? new ArrayList() : chosen.getFacilities());
		routes.addAll(getSource().getAvailable(cell));
		for (Object name : routes) {
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		for (Object name : names) {
			// Every facility and available route must be a String, or this cast fails.
			DestinationEntry entry = new DestinationEntry((String) name, null);
			entry.setFavorite(getManager().isFavorite((String) name));
			root.add(entry);
		}
		return root;
	}

	private DestinationSelection selectionOf(Cell cell, DestinationNode routes) {
		Object current = getValue(cell);
		// Prefer the node already listed, so its favourite flag comes with it. A value not listed
		// gets a fresh entry; null gives an empty selection.
		for (Object kid : routes.getChildren()) {
			if (((DestinationNode) kid).getName().equals(current)) {
				return new DestinationSelection((DestinationEntry) kid);
			}
		}
		return new DestinationSelection(current == null ? null : new DestinationEntry(current.toString(), null));
	}

	/** Routes the order to the picked destination. */
	@Override
	public void setCellValue(TableView table, Object row, Object value) {
		Cell cell = ((Row) row).getCell();
		String name = valueToText(value);
		// An empty pick, or a row without an order, changes nothing.
		if (cell == null || name.isEmpty()) {
			return;
		}
		List facilities = new ArrayList();
		facilities.add(name);
		// The picked name replaces the whole route with a single facility.
		getSource().apply(cell, new Destinations(facilities), table, 0);
		// The edit is over: stop following the favourites and close the list. Setting it to null
		// keeps the next prepare from destroying it again.
		if (editorPopup != null) {
			editorPopup.destroy();
			editorPopup = null;
		}
	}

	/** The favourite routes changed while the order's route is edited: the editor shows the order's route again once the change is made. */
	static void updateDestination(OrderDestColumn column, TableView table, DestinationEditor editor, Cell cell) {
		DestinationNode routes = getRoutes(cell);
		if (editor instanceof PlainTreeCombo) {
			((PlainTreeCombo) editor).setDestination(routes);
		}
		// Showing the selection and ending the edit are left to a later turn of the event thread,
		// after this change notice returns.
		SwingUtilities.invokeLater(new StopEditingTask(column, table, editor, column.selectionOf(cell, routes)));
	}

	private static DestinationSource getSource() {
		return getClientContext().getDestinations().getSource();
	}

	private static DestinationManager getManager() {
		return getClientContext().getDestinationServices().getDestinationManager();
	}

	/** An open edit of an order's route; destroying it closes the combo's list and stops following the favourites. */
	static final class EditorPopup {
		private final DestinationChangeListener listener;

		EditorPopup(DestinationChangeListener listener) {
			this.listener = listener;
		}

		void destroy() {
			// An EditorPopup handed out by getEditorPopup when no edit is open holds no listener,
			// and destroying it does nothing.
			if (listener == null) {
				return;
			}
			getManager().removeListener(listener);
			if (listener.destinationTable instanceof javax.swing.JComboBox) {
				((javax.swing.JComboBox) listener.destinationTable).hidePopup();
			}
		}
	}

	static EditorPopup getEditorPopup(OrderDestColumn column) {
		return column.editorPopup != null ? column.editorPopup : new EditorPopup(null);
	}

	static void setPlainCombo(OrderDestColumn column, PlainTreeCombo combo) {
		column.plainCombo = combo;
	}

	static PlainTreeCombo getPlainCombo(OrderDestColumn column) {
		return column.plainCombo;
	}

	static void setDestinationCombo(OrderDestColumn column, DestinationTreeCombo combo) {
		column.destinationCombo = combo;
	}

	static DestinationTreeCombo getDestinationCombo(OrderDestColumn column) {
		return column.destinationCombo;
	}

	static void setPlainEditor(OrderDestColumn column, MiscCellEditor editor) {
		column.plainEditor = editor;
	}

	static MiscCellEditor getPlainEditor(OrderDestColumn column) {
		return column.plainEditor;
	}

	static void setDestinationEditor(OrderDestColumn column, MiscCellEditor editor) {
		column.destinationEditor = editor;
	}

	static MiscCellEditor getDestinationEditor(OrderDestColumn column) {
		return column.destinationEditor;
	}
}
