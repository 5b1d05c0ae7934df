package jcolumn;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.TableCellEditor;

import feature.clearing.SettlingFirmSelector;

import jclient.Cell;
import jclient.Row;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import norrivio.attribs.Clearing;

/**
 * The firm an order settles through: the clearing broker of its clearing. It is picked from the
 * firms the column's orders settle through; the selector and its editor are made by
 * SettlingFirmRunnable the first time an editor is asked for.
 */
public class SettlingFirmColumn extends OrderColumn {
	public static final int ID = 3012;
	/** the firm of an order that names none */
	static final String DEFAULT_FIRM = "IB";

	transient SettlingFirmSelector firmSelector;
	transient MiscCellEditor cellEditor;
	/**
	 * Grows only: every firm shown in a cell or picked by the user is added and never removed,
	 * kept sorted by name. Guarded by the column's lock.
	 */
	private final transient Set<String> firms = new TreeSet<String>();

	public SettlingFirmColumn() {
		super(ID, ColumnGroups.ORDER_ATTRIBUTES);
		setWidth(60);
		m_editable = true;
		firms.add(DEFAULT_FIRM);
		headerText = Language.get("Settling_Firm");
		tooltip = Language.get("Settling_Firm_Tip");
	}

	/** The firms the column's orders settle through. */
	public synchronized Set<String> getFirms() {
		// Returns a copy, so callers can iterate while cells keep adding firms.
		return new TreeSet<String>(firms);
	}

	@Override
	public Object getValue(Row row) {
		Cell cell = row.getCell();
		if (cell == null) {
			return null;
		}
		Clearing clearing = cell.getClearing();
		// A missing clearing, and a null or empty name, both show DEFAULT_FIRM.
		String firm = clearing == null || clearing.getName() == null || clearing.getName().isEmpty() ? DEFAULT_FIRM : clearing.getName();
		synchronized (this) {
			firms.add(firm);
		}
		return firm;
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		if (cellEditor == null) {
			// SettlingFirmRunnable must set cellEditor, or it is made again on every request.
			new SettlingFirmRunnable(this).run();
		}
		return cellEditor;
	}

	@Override
	public void prepareEditor(TableView table, Object row, Component component, boolean selected) {
		// Only the column's own selector is filled; any other component is left as it is.
		if (component == firmSelector) {
			firmSelector.showFirm((String) getValue((Row) row));
		}
	}

	/** Settles the order through the picked firm, keeping its clearing account. */
	@Override
	public void setCellValue(TableView table, Object row, Object value) {
		Cell cell = ((Row) row).getCell();
		String firm = valueToText(value);
		if (cell == null || firm.isEmpty()) {
			return;
		}
		Clearing clearing = cell.getClearing();
		// The clearing code is kept and only the firm changes; with no clearing, the code is null.
		cell.setClearing(Clearing.create(clearing == null ? null : clearing.getCode(), firm));
		synchronized (this) {
			firms.add(firm);
		}
	}
}
