package veldaren;

import javax.swing.JComboBox;

/**
 * The times in force an order can be given: the day, until cancelled, at the opening, immediate
 * or cancel, and, where dated ones are offered, until a given date.
 */
public class TifComboBox extends JComboBox {
	public static final String DAY = "DAY";
	public static final String GTC = "GTC";
	public static final String OPG = "OPG";
	public static final String IOC = "IOC";
	public static final String GTD = "GTD";

	public TifComboBox(boolean withDated) {
		addItem(DAY);
		addItem(GTC);
		addItem(OPG);
		addItem(IOC);
		// GTD comes last, so the other four keep indexes 0 to 3 with or without it.
		if (withDated) {
			addItem(GTD);
		}
	}
}
