/*
 * Panel whose size hints add 20 pixels to the width reported by its layout and cap the height at
 * the owner's maximum table height.
 */
package feature.selector;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class LimitedHeightPanel extends JPanel {
	final SelectorTablePanel owner;

	LimitedHeightPanel(SelectorTablePanel owner, LayoutManager manager) {
		super(manager);
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		// Example: a preferred size of 300x500 with a maximum table height of 400 gives 320x400,
		// while a preferred height of 250 stays at 250.
		int tableHeight = SelectorTablePanel.getMaxHeight(owner);
		
		return new Dimension( super.getPreferredSize().width + 20, 
				Math.min(tableHeight, super.getPreferredSize().height) );
	}
	
	@Override
	public Dimension getMaximumSize() {
		 int tableHeight = SelectorTablePanel.getMaxHeight(owner);
		 
		return new Dimension( super.getMaximumSize().width + 20, 
				Math.min(tableHeight, super.getMaximumSize().height) );
	}
	
	@Override
	public Dimension getMinimumSize() {
		 int tableHeight = SelectorTablePanel.getMaxHeight(owner);
		 
		return new Dimension( super.getMinimumSize().width + 20, 
				Math.min(tableHeight, super.getMaximumSize().height) );
	}
}
