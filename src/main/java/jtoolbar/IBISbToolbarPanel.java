package jtoolbar;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import trader.common.ToolbarStyle;
import trader.tab.Tab;

/**
 * The component of an IBISbToolbarItem: the launch item's button on the left, and the tool
 * items' buttons at their grid places beside it. The two flags pick the launch button's form as
 * for a single item: icon and label, icon only, or label only.
 */
class IBISbToolbarPanel extends JPanel {

	IBISbToolbarPanel(BaseToolbar toolbar, Tab tab, Font font, ToolbarItem launch, ToolbarItem[] tools,
			boolean showIcon, boolean showLabel) {
		super(new GridBagLayout());
		setOpaque(false);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		// The launch button spans columns 0 and 1 over every row, and tools without a grid place
		// start at column 2.
		gc.gridwidth = 2;
		gc.gridheight = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.VERTICAL;
		Component main;
		if (!showIcon) {
			main = launch.createBasicComponent(toolbar, tab, font);
		} else if (showLabel) {
			main = launch.createSpacedComponent(toolbar, tab, font, ToolbarStyle.DEFAULT);
		} else {
			main = launch.createComponent(toolbar, tab, font, ToolbarStyle.DEFAULT);
		}
		add(main, gc);
		for (int i = 0; i < tools.length; i++) {
			ToolbarItem tool = tools[i];
			// A skipped hidden tool still counts in i, so the column 2 + i of a later tool leaves
			// a gap.
			if (tool.isHidden()) {
				continue;
			}
			gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.HORIZONTAL;
			if (tool instanceof IBISbToolbarItemButton) {
				IBISbToolbarItemButton button = (IBISbToolbarItemButton) tool;
				gc.gridx = button.getGridX();
				gc.gridy = button.getGridY();
				if (button.isWrapped()) {
					// A wrapped tool fills the rest of its row.
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
			} else {
				// For example, the second tool (i = 1) goes to column 3 of row 0.
				gc.gridx = 2 + i;
				gc.gridy = 0;
			}
			add(tool.createBasicComponent(toolbar, tab, font), gc);
		}
	}
}
