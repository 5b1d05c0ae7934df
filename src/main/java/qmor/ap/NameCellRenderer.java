package qmor.ap;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import jclient.Row;

import jcolumn.OrderColumn;

import jtable.basic.PanelCellRenderer;

import veldaren.InfoButton;

/**
 * One panel, holding a label, a gap and an info button, is reused for every name cell, so each
 * call resets text, colour, button and tooltip.
 */
class NameCellRenderer extends PanelCellRenderer {
	private final JLabel label = new JLabel();
	private Row client;
	private InfoButton infoButton;

	public NameCellRenderer(final Row client) {
		this.client = client;
		buildLayout();
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		// values that are already components are shown as they are
		if (value instanceof Component) {
			return (Component) value;
		}

		final OrderTableModel model = (OrderTableModel) table.getModel();
		final RowItem it = model.getRow(row);

		JPanel panel = this;

		// A null value clears the text left over from the previously rendered row.
		label.setText(value == null ? null : value.toString());

		// Rows the client cannot edit are shown in grey rather than the value colour.
		label.setForeground( it != null && it.isEditable() ? ColumnTable.getValueColor() : ColumnTable.getGreyColor() );

		final String tooltip = getTooltipText(it);
		// The info button shows only when the row's column gives a description.
		infoButton.setVisible(tooltip != null);

		panel.setToolTipText(tooltip);
		// The label text and button visibility may have changed, so the panel is laid out again
		// before it is painted.
		panel.invalidate();
		panel.validate();
		return panel;
	}

	/**
	 * Returns the description of the row's underlying column.
	 *
	 * @param row
	 *            - the row whose tooltip we're interested in.
	 * @return the tooltip, or null when the row has no column.
	 */
	private String getTooltipText(final RowItem row) {
		final OrderColumn column = row == null ? null : row.getColumn();
		return column == null ? null : column.getTooltip(client);
	}

	private void buildLayout() {
		final JPanel panel = this;
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

		panel.add(label);
		panel.add(Box.createHorizontalStrut(5));
		infoButton = InfoButton.create("");
		panel.add(infoButton);

		label.setFont(ColumnTable.getCellFont());
	}
}
