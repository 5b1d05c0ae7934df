/*
 * A hidden root holds one node for each chart window, and under each window one node for each of
 * its charts, wrapping its SubChartPanel. update rebuilds a window's branch from its current
 * panels and reloads the tree model. Selecting a chart node activates that chart in its window,
 * then calls each registered listener in the order it was added.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import jclient.Instrument2;

/**
 * The object tree of the chart windows: a node for each window, under it its charts. Picking a
 * chart activates it and tells the chart listeners.
 */
public class ObjectTreePage extends JScrollPane {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);
	private final List<ChartListener> listeners = new ArrayList<ChartListener>();

	public ObjectTreePage() {
		tree.setRootVisible(false);
		setViewportView(tree);
		// Only chart nodes act; a window node can be selected but does nothing.
		tree.addTreeSelectionListener(e -> {
			Object picked = e.getPath().getLastPathComponent();
			Object chart = picked instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) picked).getUserObject() : null;
			if (chart instanceof ChartNode) {
				SubChartPanel panel = ((ChartNode) chart).chart;
				((ChartWindow) panel.getChartWindow()).activateChart(panel);
				for (ChartListener listener : listeners) {
					listener.onChartChanged(panel);
				}
			}
		});
	}

	/** Shows the window's charts under its node */
	public void update(ChartWindow window) {
		DefaultMutableTreeNode windowNode = null;
		for (int i = 0; i < root.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			// Windows are matched by identity, not by equals.
			if (node.getUserObject() == window) {
				windowNode = node;
			}
		}
		if (windowNode == null) {
			windowNode = new DefaultMutableTreeNode(window) {
				public String toString() {
					return ((ChartWindow) getUserObject()).getTitle();
				}
			};
			root.add(windowNode);
		}
		// The old chart nodes are dropped and made again from the window's panels, in their order,
		// so the branch always matches the window's current charts.
		windowNode.removeAllChildren();
		for (Object chart : window.getPanels()) {
			windowNode.add(new DefaultMutableTreeNode(new ChartNode((SubChartPanel) chart)));
		}
		model.reload();
	}

	public void addChartListener(ChartListener listener) {
		// A listener added twice is kept once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private static class ChartNode {
		private final SubChartPanel chart;

		ChartNode(SubChartPanel chart) {
			this.chart = chart;
		}

		public String toString() {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			// A chart with no instrument shows as a blank row.
			return Instrument2.isEmpty(instrument) ? "" : instrument.getSymbol();
		}
	}
}
