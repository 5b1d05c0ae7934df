/*
 * Vertical column of tag labels, top-aligned so it lines up inside the horizontal rows that
 * StatusPanel builds. addTag shows a tag as a heading in bold, larger type, and addTagWithIndent
 * keeps the default font and shifts the label right by the given number of pixels.
 */
package feature.selector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import feature.mt.client.Fonts;

class TagRowPanel extends JPanel {
	public TagRowPanel() {
		super();
		setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );
		setAlignmentY( java.awt.Component.TOP_ALIGNMENT );
	}

	public void addTag(trader.common.tag.Tag tag) {
		JLabel label = tag.newLabel();
		label.setFont( Fonts.bold( Fonts.larger(label.getFont()) ) );
		add(label);
	}

	public void addTagWithIndent(trader.common.tag.Tag tag, int indent) {
		JLabel label = tag.newLabel();
		label.setBorder( new EmptyBorder(0, indent, 0, 0) );
		add(label);
	}
}
