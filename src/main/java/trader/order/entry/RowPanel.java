package trader.order.entry;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * Rows of a form: each a label, named by its tag, and the component it labels. With right-aligned
 * labels the labels end at the components; else they start at the panel's edge.
 */
public class RowPanel extends JPanel {
	private final boolean labelsRight;
	private int rows;

	public RowPanel(boolean labelsRight) {
		super(new GridBagLayout());
		this.labelsRight = labelsRight;
	}

	public void addRow(Tag tag, JComponent component) {
		JLabel label = new JLabel(tag.label());
		label.setLabelFor(component);
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = rows++;
		c.gridx = 0;
		c.insets = new Insets(2, 0, 2, 6);
		// LINE_END and LINE_START follow component orientation, so right-to-left layouts mirror
		// the labels.
		c.anchor = labelsRight ? GridBagConstraints.LINE_END : GridBagConstraints.LINE_START;
		add(label, c);
		c.gridx = 1;
		c.insets = new Insets(2, 0, 2, 0);
		c.anchor = GridBagConstraints.LINE_START;
		// Only the component column takes extra width; labels keep their preferred width.
		c.weightx = 1;
		add(component, c);
	}

	@Override
	public void removeAll() {
		super.removeAll();
		// Reset so rows added after clearing start again at the top.
		rows = 0;
	}
}
