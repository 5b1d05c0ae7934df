package jcolumn;

import java.awt.Color;

import javax.swing.JProgressBar;

import veldaren.plaf.StripedProgressBarUI;

/**
 * Progress bar with a custom striped UI.
 */
public class ProgressColumnBar extends JProgressBar {


	/**
	 * instantiates the custom UI
	 */
	@Override
	public void updateUI()
	{
		// Overridden so a look-and-feel change keeps the striped UI.
		setUI(new StripedProgressBarUI(
		Color.BLACK,
		Color.BLACK));
	}
}
