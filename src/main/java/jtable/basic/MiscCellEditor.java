package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor around any component (text field, combo box, chooser). The TableView fills the
 * component from the row through the column's updateEditor; the value read back is the text
 * (parsed for the integer and decimal editors), the combo's selection, or the component itself.
 */
public class MiscCellEditor extends AbstractCellEditor implements TableCellEditor {
	/**
	 * The kind decides how getCellEditorValue parses the text. The public constructors always give
	 * TEXT, so only the built-in editors parse numbers.
	 */
	private static final int TEXT = 0;
	private static final int INTEGER = 1;
	private static final int DECIMAL = 2;

	/**
	 * Each shared editor reuses one component for every table that uses it.
	 */
	public static final MiscCellEditor DEFAULT_EDITOR = new MiscCellEditor(new JTextField(), TEXT);
	public static final MiscCellEditor INTEGER_EDITOR = new MiscCellEditor(new JTextField(), INTEGER);
	public static final MiscCellEditor DECIMAL_EDITOR = new MiscCellEditor(new JTextField(), DECIMAL);
	/** The text editor shared by the symbol cells; typing into a cell keeps the caret at the end. */
	public static final MiscCellEditor SHARED = new MiscCellEditor(new JTextField(), TEXT);
	static {
		// Set once, on the shared instance only; every other editor keeps false.
		SHARED.moveCaretToEnd = true;
	}

	/** The editor that last started editing a cell. */
	public static MiscCellEditor activeEditor = DEFAULT_EDITOR;

	boolean moveCaretToEnd;
	private final Component component;
	private final boolean singleClick;
	private final EditorHelper helper;
	private final int kind;

	public MiscCellEditor(Component component) {
		this(component, false, null);
	}

	/** singleClick: one click starts editing, else it takes two. */
	public MiscCellEditor(Component component, boolean singleClick) {
		this(component, singleClick, null);
	}

	public MiscCellEditor(Component component, boolean singleClick, EditorHelper helper) {
		this(component, singleClick, helper, TEXT);
	}

	private MiscCellEditor(Component component, int kind) {
		this(component, false, null, kind);
	}

	private MiscCellEditor(Component component, boolean singleClick, EditorHelper helper, int kind) {
		this.component = component;
		this.singleClick = singleClick;
		this.helper = helper;
		this.kind = kind;
		// Only text fields get select-all on focus; other components keep their own focus
		// behaviour.
		if (component instanceof JTextField) {
			component.addFocusListener(new SelectAllOnFocus(this));
		}
	}

	public Component getComponent() {
		return component;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		activeEditor = this;
		if (helper != null) {
			helper.setRow(value);
		}
		// A TableView fills the component itself and gets the model column index, since view
		// columns can be reordered. Other models only get the value's text, and only in a text
		// field.
		if (table.getModel() instanceof TableView) {
			((TableView) table.getModel()).updateEditor(component, row, table.convertColumnIndexToModel(column), isSelected);
		} else if (component instanceof JTextField) {
			((JTextField) component).setText(value == null ? "" : value.toString());
		}
		return component;
	}

	/** The edited value; a text that is no number throws NumberFormatException for the number editors. */
	public Object getCellEditorValue() {
		// This is tested before the text field case, so a combo always gives its selection.
		if (component instanceof JComboBox) {
			return ((JComboBox) component).getSelectedItem();
		}
		if (!(component instanceof JTextField)) {
			return component;
		}
		// The text is trimmed, so " 12 " parses as 12. An empty text throws for the number
		// editors.
		String text = ((JTextField) component).getText().trim();
		switch (kind) {
		case INTEGER:
			return Integer.valueOf(text);
		case DECIMAL:
			return Double.valueOf(text);
		default:
			return text;
		}
	}

	@Override
	public boolean isCellEditable(EventObject e) {
		if (e instanceof MouseEvent) {
			// Keyboard and other events start editing at once; a mouse press needs one click or
			// two.
			return ((MouseEvent) e).getClickCount() >= (singleClick ? 1 : 2);
		}
		return true;
	}

	@Override
	public boolean stopCellEditing() {
		try {
			// The value is parsed only to check it. On a NumberFormatException the editor stays
			// open with the typed text instead of ending the edit.
			getCellEditorValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return super.stopCellEditing();
	}
}
