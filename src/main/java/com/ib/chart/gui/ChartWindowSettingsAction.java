package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import feature.configure.ConfigDialog;

import jclient.ClientContext;

import trader.action.WindowAction;
import trader.common.ClasspathIcon;
import trader.common.tag.Tag;

/**
 * The action of a chart window's panel: opens the configuration window at the chart window
 * settings; once the configuration window closes, the panel lays itself out again.
 */
class ChartWindowSettingsAction extends WindowAction {
	private final ChartWindowPanel panel;

	ChartWindowSettingsAction(ChartWindowPanel panel, Tag tag, ClasspathIcon icon) {
		super(tag);
		this.panel = panel;
		putValue(SMALL_ICON, icon.getIcon());
	}

	@Override
	public void perform(ActionEvent event) {
		final ConfigDialog dialog = ClientContext.getInstance().getConfigDialog();
		// The listener is added before open, so the hide that follows this open is seen.
		dialog.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent e) {
				// The listener removes itself, so each open refreshes the layout once and leaves
				// no listener behind.
				dialog.removeComponentListener(this);
				panel.refreshLayout();
			}
		});
		// Opens the configuration window at the chart settings page.
		dialog.open("Charts/Settings", null);
	}
}
