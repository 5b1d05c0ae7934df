package jcolumn;

import javax.swing.table.TableCellEditor;

import jclient.Cell;
import jclient.Row;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import veldaren.DateFieldEditor;
import veldaren.JTSDateCellEditor;
import veldaren.NumberFieldEditor;
import veldaren.TextFieldEditor;
import veldaren.TifComboBox;
import veldaren.TimeFieldEditor;

/**
 * The time in force of an order, picked from the combo of times in force. An order good till a
 * date shows its date beside it; until it has one, editing the cell asks for the date. The
 * editors are made by TifEditorInitializer the first time one is asked for.
 */
public class TIFColumn extends OrderColumn {
	public static final int ID = 3010;

	/**
	 * These editors are not kept with the settings. A column read back builds them again the first
	 * time getCellEditor runs.
	 */
	private transient TifComboBox tifComboBox;
	private transient MiscCellEditor comboEditor;
	private transient DateFieldEditor dateFieldEditor;
	private transient TimeFieldEditor timeFieldEditor;
	private transient NumberFieldEditor numberFieldEditor;
	private transient TextFieldEditor textFieldEditor;
	private transient JTSDateCellEditor vwapTimeEditor;

	public TIFColumn() {
		super(ID, ColumnGroups.TIME_IN_FORCE);
		setWidth(50);
		m_editable = true;
		headerText = Language.get("TIF");
		tooltip = Language.get("Time_In_Force");
	}

	/** The order's time in force, with its date for one good till a date. */
	@Override
	public Object getValue(Row row) {
		Cell cell = row.getCell();
		if (cell == null) {
			return null;
		}
		String tif = cell.getTimeInForce();
		// A GTD order that has a date shows its time in force and the date, separated by a space.
		// Without a date it shows its time in force alone.
		return TifComboBox.GTD.equals(tif) && cell.getGoodTillDate() != null ? tif + " " + cell.getGoodTillDate() : tif;
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		// All editors are built on first use. This relies on the initializer setting comboEditor;
		// otherwise the build repeats on every edit.
		if (comboEditor == null) {
			new TifEditorInitializer(this).run();
		}
		Cell cell = ((Row) row).getCell();
		// A GTD order without its date gets the date editor. Every other order, and a row without
		// an order, gets the combo.
		if (cell != null && needsDate(cell)) {
			return dateFieldEditor;
		}
		return comboEditor;
	}

	private static boolean needsDate(Cell cell) {
		return TifComboBox.GTD.equals(cell.getTimeInForce()) && cell.getGoodTillDate() == null;
	}

	/** The combo shows the order's time in force. */
	@Override
	public void prepareEditor(TableView table, Object row, java.awt.Component component, boolean selected) {
		Cell cell = ((Row) row).getCell();
		// Only the combo is filled in; the date editor is left as it is.
		if (cell != null && component == tifComboBox) {
			tifComboBox.setSelectedItem(cell.getTimeInForce());
		}
	}

	/** Takes the picked time in force, or the date of an order good till a date. */
	@Override
	public void setCellValue(TableView table, Object row, Object value) {
		Cell cell = ((Row) row).getCell();
		String text = valueToText(value);
		// A row without an order, or an empty value, changes nothing.
		if (cell == null || text.isEmpty()) {
			return;
		}
		// While a GTD order lacks its date, any text entered is taken as that date rather than as
		// a time in force.
		if (needsDate(cell)) {
			cell.setGoodTillDate(text);
			return;
		}
		// Picking a different time in force clears the good-till date, so choosing GTD again asks
		// for a new date. Picking the same one keeps the date.
		if (!text.equals(cell.getTimeInForce())) {
			cell.setTimeInForce(text);
			cell.setGoodTillDate(null);
		}
	}

	/**
	 * These static accessors let TifEditorInitializer fill the private editor fields.
	 */
	static void setTifComboBox(TIFColumn column, TifComboBox comboBox) {
		column.tifComboBox = comboBox;
	}

	static TifComboBox getTifComboBox(TIFColumn column) {
		return column.tifComboBox;
	}

	static void setComboEditor(TIFColumn column, MiscCellEditor editor) {
		column.comboEditor = editor;
	}

	static void setDateFieldEditor(TIFColumn column, DateFieldEditor editor) {
		column.dateFieldEditor = editor;
	}

	static void setTimeFieldEditor(TIFColumn column, TimeFieldEditor editor) {
		column.timeFieldEditor = editor;
	}

	static void setNumberFieldEditor(TIFColumn column, NumberFieldEditor editor) {
		column.numberFieldEditor = editor;
	}

	static void setTextFieldEditor(TIFColumn column, TextFieldEditor editor) {
		column.textFieldEditor = editor;
	}

	static void setVwapTimeEditor(TIFColumn column, JTSDateCellEditor editor) {
		column.vwapTimeEditor = editor;
	}
}
