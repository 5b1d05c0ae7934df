/*
 * Hands out indicator editors by type name; only the "length" type is known, and any other name,
 * null included, is rejected with an exception. The length editor shows a title label, a
 * translated caption and a spinner, loads its value from the settings' average length and writes
 * it back under the "avgLength" key.
 */
package com.ib.support.indicator;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import belvalio.chart.TwsIndicatorSettings;

import com.ib.support.ib.NamedEditor;

import ji18n.Language;

/**
 * Makes the editor of an indicator definition's editor type.
 */
public final class IndicatorEditors {
	/** the editor type of indicators over a number of bars: their "avgLength" variable */
	public static final String LENGTH = "length";
	public static final int DEFAULT_LENGTH = 20;

	private IndicatorEditors() {
	}

	public static IndicatorEditor create(String editorType) {
		if (!LENGTH.equals(editorType)) {
			throw new IllegalArgumentException("No indicator editor of type " + editorType);
		}
		return new LengthEditor();
	}

	/** A spinner of the number of bars, under the instance's name and index */
	private static class LengthEditor implements IndicatorEditor, NamedEditor {
		/**
		 * Starts at the default of 20, with 1 and 1000 as the spinner's bounds.
		 */
		private final SpinnerNumberModel length = new SpinnerNumberModel(DEFAULT_LENGTH, 1, 1000, 1);
		private final JLabel title = new JLabel();
		private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		private String name = "";
		private int index;

		LengthEditor() {
			panel.add(title);
			panel.add(new JLabel(Language.get("Period")));
			panel.add(new JSpinner(length));
		}

		public void load(TwsIndicatorSettings settings, LoadMode mode) {
			int value = settings.getAvgLength();
			// A stored length of zero or less falls back to the default, e.g. 0 loads as 20.
			length.setValue(Integer.valueOf(value > 0 ? value : DEFAULT_LENGTH));
		}

		public void loadDefaults(LoadMode mode) {
			length.setValue(Integer.valueOf(DEFAULT_LENGTH));
		}

		public boolean save(TwsIndicatorSettings settings, boolean validate) {
			int value = ((Number) length.getValue()).intValue();
			// The check runs only when validation is asked for; otherwise the value is saved as it
			// is.
			if (validate && value < 1) {
				return false;
			}
			settings.setInt("avgLength", value);
			return true;
		}

		public JComponent getComponent() {
			return panel;
		}

		public void setName(String name) {
			this.name = name == null ? "" : name;
			showTitle();
		}

		public void setIndex(int index) {
			this.index = index;
			showTitle();
		}

		private void showTitle() {
			// Index 0 shows the name alone; e.g. the name "SMA" with index 2 shows "SMA 2".
			title.setText(index > 0 ? name + " " + index : name);
		}
	}
}
