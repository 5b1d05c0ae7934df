package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import veldaren.JtsTabbedPane;

/**
 * The tabs of a tabbed chart view. A click marks the tab under the mouse as the target of the
 * view's tab actions: a double click activates its chart, a right click shows the view's tab menu.
 */
class ChartTabbedPane extends JtsTabbedPane {
	private final TabbedChartView view;
	private int targetTabIndex = -1;
	private final MouseAdapter mouseHandler = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			// Set on every press, before the popup check, so the menu actions and a double click
			// act on the tab under this press, or on none with -1.
			targetTabIndex = indexAtLocation(e.getX(), e.getY());
			if (e.isPopupTrigger()) {
				showTabMenu(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			// The popup trigger is checked on both press and release because platforms differ on
			// which event carries it.
			if (e.isPopupTrigger()) {
				showTabMenu(e);
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// A double click away from every tab does nothing.
			if (e.getClickCount() == 2 && targetTabIndex != -1) {
				TabbedChartView.getSelectAction(view).actionPerformed(null);
			}
		}
	};

	ChartTabbedPane(TabbedChartView view) {
		super("Charts");
		this.view = view;
		addMouseListener(mouseHandler);
	}

	/** The tab the last click was on; -1 when it was on none */
	int getTargetTabIndex() {
		return targetTabIndex;
	}

	/** Whether the last tab holds something else than a chart, which then stays the last tab */
	boolean hasTrailingTab() {
		return getTabCount() > 0 && !(getComponentAt(getTabCount() - 1) instanceof SubChartPanel);
	}

	/** Lets go of the tabs and stops listening to the mouse */
	void cleanup() {
		removeMouseListener(mouseHandler);
		removeAll();
	}

	private void showTabMenu(MouseEvent e) {
		JPopupMenu menu = new JPopupMenu();
		for (Object action : TabbedChartView.getPendingTabs(view)) {
			menu.add((Action) action);
		}
		menu.show(this, e.getX(), e.getY());
	}
}
