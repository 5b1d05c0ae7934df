package jcolumn;

import jclient.Cell;
import jclient.Row;

import jtable.basic.TableView;

import norrivio.Attribute;

import qmor.ap.AdditionalParameterType;

/**
 * An order column for one order attribute: it shows and edits the value the row's order holds for
 * the attribute, in the rows of orders that can carry it.
 */
public class AttributeColumn extends OrderColumn {
	private final Attribute attribute;

	public AttributeColumn(Attribute attribute, ColumnCategory category) {
		// The column id is the attribute's FIX tag, so two attribute columns of one tag share an
		// id.
		super(attribute.getFixTag(), category);
		this.attribute = attribute;
		headerText = attribute.getTag().getName();
		// Editable in principle; isCellEditable still needs a row that holds an order.
		m_editable = true;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	/** The value the row's order holds for the attribute; null where the row holds no order. */
	public Object getAttributeValue(TableView table, Row row) {
		Cell cell = row.getCell();
		return cell == null ? null : cell.getAttributes().getValue(attribute.getClass());
	}

	@Override
	public Object getValue(Row row) {
		return getAttributeValue(null, row);
	}

	public boolean hasValue(TableView table, Row row) {
		return row.getCell() != null;
	}

	/** Shown in rows without an order, and in the rows of orders that can carry the attribute. */
	@Override
	public boolean isShown(TableView tableView, Object row) {
		Cell cell = ((Row) row).getCell();
		// A row without an order shows the column blank; only an order that cannot carry the
		// attribute hides it.
		return cell == null || attribute.appliesTo(cell);
	}

	@Override
	public boolean isCellEditable(TableView tableView, Object row) {
		// The order check comes first, so super is asked only for rows that hold an order.
		return ((Row) row).getCell() != null && super.isCellEditable(tableView, row);
	}

	/** Offered in the additional parameters popup where the order lets the attribute be edited. */
	@Override
	public AdditionalParameterType getParameterType(Row row) {
		return AdditionalParameterType.INCLUDE_IF_EDITABLE;
	}

	/** Takes an edit of the cell; columns that check their input drop a bad value before this. */
	public void setValueIfValid(TableView tableView, Object row, Object value) {
		// On a ScanException, nothing is stored and the exception's show() is called; the cell
		// keeps its old value.
		try {
			applyValue(tableView, row, value);
		} catch (trader.common.ScanException e) {
			e.show();
		}
	}

	/** Stores the edit; columns that read or check the typed text throw a ScanException for a bad one. */
	protected void applyValue(TableView tableView, Object row, Object value) throws trader.common.ScanException {
		setValue(tableView, row, value);
	}

	/** Stores the value in the row's order. */
	public void setValue(TableView tableView, Object row, Object value) {
		Cell cell = ((Row) row).getCell();
		// An edit of a row without an order is dropped.
		if (cell != null) {
			cell.getAttributes().put(attribute, value);
		}
	}
}
