/*
 * Configuration panel for the selector node. It adds a header, made of the title, the description
 * and a lazily built ConfigPanel, only when the config node has more than one child, and only in
 * that case attaches an ancestor listener. Static accessors give package helpers the two inner
 * panels.
 */
package feature.selector;

import java.awt.BorderLayout;

import feature.configure.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.GenericPanel;
import feature.ui.HeaderPanel;

class SelectorPanel extends GenericPanel {
	private ConfigPanel configPanel;
	private final HeaderPanel northPanel;

	public SelectorPanel(ConfigNode configure) {
		super(configure);
		
		initLayout();
		
		// A node with zero or one child gets no header, so northPanelOf returns null for it.
		northPanel = configure.getChildCount() > 1 ? new HeaderPanel(getPanelInfo().getTitle(), getConfigPanel(), getPanelInfo().getDescription()) : null;
		
		// without a header there is nothing to track
		if (northPanel == null)
			return;
		
		add(northPanel, BorderLayout.NORTH);
		
		addAncestorListener( new SelectorAncestorListener(this) );
	}

	@Override
	protected ConfigPanel getConfigPanel() {
		if (configPanel == null)
			configPanel = new ConfigPanel();

		return configPanel;
	}

	/**
	 * Returns null until getConfigPanel has created the panel.
	 */
	static ConfigPanel configPanelOf(SelectorPanel panel) {
		return panel.configPanel;
	}

	static HeaderPanel northPanelOf(SelectorPanel panel) {
		return panel.northPanel;
	}
}
