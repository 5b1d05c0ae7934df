package jclient;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;

/**
 * The header over a column followed by a composite column: the two header texts side by side.
 * The column layout that holds it refreshes the texts when the columns change.
 */
public class CompositeHeaderRenderer extends JPanel implements TableCellRenderer {
	private final Column first;
	private final Column second;
	private final JLabel firstLabel = new JLabel("", SwingConstants.CENTER);
	private final JLabel secondLabel = new JLabel("", SwingConstants.CENTER);

	public CompositeHeaderRenderer(Column first, Column second) {
		// Two equal cells, one for each header text.
		super(new GridLayout(1, 2));
		this.first = first;
		this.second = second;
		add(firstLabel);
		add(secondLabel);
		// Takes the look and feel's header border so it matches the other headers.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		// Filled at once so the header is not blank before the layout's first refresh.
		refresh();
	}

	/** takes the columns' current header texts */
	public void refresh() {
		// A missing column shows as an empty half.
		firstLabel.setText(first == null ? "" : first.getHeaderText());
		secondLabel.setText(second == null ? "" : second.getHeaderText());
	}

	public String getFirstText() {
		return firstLabel.getText();
	}

	public String getSecondText() {
		return secondLabel.getText();
	}

	/**
	 * Value, selection and cell are ignored; the same panel is returned every time, carrying only
	 * the header's font.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// With no table or header, the labels keep their last font.
		if (table != null && table.getTableHeader() != null) {
			firstLabel.setFont(table.getTableHeader().getFont());
			secondLabel.setFont(table.getTableHeader().getFont());
		}
		return this;
	}
}
