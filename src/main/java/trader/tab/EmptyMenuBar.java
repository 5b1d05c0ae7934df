/*
 * Menu bar holding one disabled menu with a blank title, and the bar itself is disabled.
 */
package trader.tab;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

class EmptyMenuBar extends JMenuBar {

	
	EmptyMenuBar() {
		JMenu m = new JMenu(" ");
		m.setEnabled(false);
		add(m);
		setEnabled(false);
	}

}
