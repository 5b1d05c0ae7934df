/*
 * The widgets sit between the user and the config. load copies the config's bar colours and frame
 * flags into the check boxes and button backgrounds, save copies them back, and no other code here
 * touches the config. The colours are kept in the buttons' backgrounds; each button's ColorPicker
 * replaces its background with the colour chosen. The custom colours box only enables or disables
 * the two colour buttons.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

/**
 * The chart window page's panel: the bar colours of the window's charts and, with all options
 * shown, which parts its frame shows. Edits reach the config only on save.
 */
public class ChartSettingsPanel extends JPanel {
	private final ChartWindowConfig config;
	private final boolean showAllOptions;
	private final JCheckBox customColorsBox = new JCheckBox(Language.get("Custom_Bar_Colors"));
	private final JButton upColorButton = new JButton(Language.get("Up_Color"));
	private final JButton downColorButton = new JButton(Language.get("Down_Color"));
	private final JCheckBox toolbarBox = new JCheckBox(Language.get("Show_Toolbar"));
	private final JCheckBox titleBox = new JCheckBox(Language.get("Show_Title"));
	private final JCheckBox volumeBox = new JCheckBox(Language.get("Show_Volume"));

	public ChartSettingsPanel(ChartWindowConfig config, boolean showAllOptions) {
		this.config = config;
		this.showAllOptions = showAllOptions;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(customColorsBox);
		add(upColorButton);
		add(downColorButton);
		// The frame check boxes always exist, but they are added to the panel only when all
		// options are shown.
		if (showAllOptions) {
			add(toolbarBox);
			add(titleBox);
			add(volumeBox);
		}
		customColorsBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateEnabled();
			}
		});
		upColorButton.addActionListener(new ColorPicker(upColorButton));
		downColorButton.addActionListener(new ColorPicker(downColorButton));
		load();
	}

	/** Shows the config's current values */
	public void load() {
		ChartWindowConfig.BarColors colors = config.getBarColors();
		customColorsBox.setSelected(colors.isCustomColors());
		upColorButton.setBackground(colors.getUpColor().getColor());
		downColorButton.setBackground(colors.getDownColor().getColor());
		toolbarBox.setSelected(config.isToolbarVisible());
		titleBox.setSelected(config.isTitleVisible());
		volumeBox.setSelected(config.isVolumeVisible());
		// Also run from load, so the buttons' enabled state matches a loaded config and not only
		// the user's clicks.
		updateEnabled();
	}

	public void save() {
		ChartWindowConfig.BarColors colors = config.getBarColors();
		colors.setCustomColors(customColorsBox.isSelected());
		colors.getUpColor().setColor(upColorButton.getBackground());
		colors.getDownColor().setColor(downColorButton.getBackground());
		// Without all options, the config's frame flags stay as they are, even though load set the
		// hidden boxes.
		if (showAllOptions) {
			config.setToolbarVisible(toolbarBox.isSelected());
			config.setTitleVisible(titleBox.isSelected());
			config.setVolumeVisible(volumeBox.isSelected());
		}
	}

	/** The colours can be picked only while custom colours are on */
	private void updateEnabled() {
		upColorButton.setEnabled(customColorsBox.isSelected());
		downColorButton.setEnabled(customColorsBox.isSelected());
	}

	/** Lets the user pick the colour a button shows */
	private class ColorPicker implements ActionListener {
		private final JButton button;

		ColorPicker(JButton button) {
			this.button = button;
		}

		public void actionPerformed(ActionEvent e) {
			Color color = JColorChooser.showDialog(ChartSettingsPanel.this, button.getText(), button.getBackground());
			// A cancelled chooser returns null, which keeps the old colour.
			if (color != null) {
				button.setBackground(color);
			}
		}
	}
}
