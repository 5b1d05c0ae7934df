package cybezo.settings;

import feature.selector.SelectorTypes;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.ClientContext;

import ji18n.Language;

/**
 * The chart toolbar page's panel: whether chart windows show their toolbar, and a button that
 * puts the toolbar back to its defaults, usable only while the toolbar is shown. The page is
 * usable only while the chart feature is selected; it follows the feature selection. Edits reach
 * the config only on save.
 */
public class ChartToolbarSettingsPanel extends JPanel {
	private final ChartWindowConfig config;
	private final JCheckBox visibleBox = new JCheckBox(Language.get("Show_Toolbar"));
	private final JButton resetButton = new JButton(Language.get("Reset"));

	public ChartToolbarSettingsPanel(ChartWindowConfig config) {
		this.config = config;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(visibleBox);
		add(resetButton);
		visibleBox.addActionListener(new ToolbarCheckListener(this));
		resetButton.addActionListener(new ToolbarResetListener(this));
		// Feature selection changes reach the panel through this listener for as long as it is
		// subscribed.
		ClientContext.getInstance().getSelectorManager().getSelection().subscribe(new ToolbarSelectionListener(this));
		// Loads after the listeners are in place; setSelected fires no action event, so loading
		// counts as no user edit.
		load();
	}

	/** Shows the config's current values */
	public void load() {
		visibleBox.setSelected(config.isToolbarVisible());
		refreshState(this);
	}

	public void save() {
		// Only the box's state reaches the config; a reset alone changes nothing stored until
		// save.
		config.setToolbarVisible(visibleBox.isSelected());
	}

	static JButton getActionButton(ChartToolbarSettingsPanel panel) {
		return panel.resetButton;
	}

	static JCheckBox getCheckBox(ChartToolbarSettingsPanel panel) {
		return panel.visibleBox;
	}

	/** A chart window shows its toolbar by default */
	static void resetToDefaults(ChartToolbarSettingsPanel panel) {
		// Ticks the box without saving: the config keeps its old value until save.
		panel.visibleBox.setSelected(true);
		refreshState(panel);
	}

	/** The panel is usable while the chart feature is selected, the button while the box is ticked */
	static void refreshState(ChartToolbarSettingsPanel panel) {
		boolean charts = ClientContext.getInstance().getSelectorManager().isEnabled(SelectorTypes.CHART);
		panel.visibleBox.setEnabled(charts);
		// The button needs both the chart feature and a ticked box; unticking the box disables
		// reset.
		panel.resetButton.setEnabled(charts && panel.visibleBox.isSelected());
	}
}
