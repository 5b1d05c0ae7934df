/*
 * Checks that the settings panel built by the moving-average descriptor edits a child study held
 * inside an owner's settings. loadSettings copies the study's period into a spinner, the test
 * changes the spinner, and saveSettings writes the value back into the same study object. The
 * owner and index 0 together address the study, so both calls must use the same pair.
 */
package solleza.indicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import belvalio.chart.TwsIndicatorSettings;

class IndicatorSettingsPanelTest {

	/** A study's period shows in the panel, and a new period is saved into the study's settings */
	@Test
	void editsTheStudysPeriod() {
		TwsIndicatorSettings study = new TwsIndicatorSettings();
		study.setIndicatorKey(ArIndicatorDescriptor.MOVING_AVERAGE);
		study.setInt("avgLength", 20);
		TwsIndicatorSettings owner = new TwsIndicatorSettings();
		owner.setChild(0, study);

		IndicatorSettingsPanel panel = new ArIndicatorDescriptor().createSettingsPanel(false);
		panel.loadSettings(owner, 0);
		JSpinner period = find(panel);
		assertEquals(20, period.getValue());
		period.setValue(35);

		assertTrue(panel.saveSettings(owner, 0));
		assertEquals(35, study.getAvgLength());
		assertEquals(ArIndicatorDescriptor.MOVING_AVERAGE, study.getClassName());
		// the catalog's key names the indicator class the registry finds
		assertNotNull(study.getIndicator(), "no indicator class " + study.getClassName());
	}

	/**
	 * Depth-first search for the first JSpinner in component order, descending into nested
	 * containers. The nested search runs a second time to return what it found. It returns null
	 * when no spinner exists, and the caller then fails on getValue.
	 */
	private static JSpinner find(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JSpinner) {
				return (JSpinner) c;
			}
			if (c instanceof Container && find((Container) c) != null) {
				return find((Container) c);
			}
		}
		return null;
	}
}
