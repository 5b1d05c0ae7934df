/*
 * Action handler that calls dispose on the object given at construction each time it fires,
 * whatever the event.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeListener implements ActionListener {
	private final Disposable disposable;
	private final PrivateHotkeyPanel owner;
	DisposeListener(PrivateHotkeyPanel t, Disposable d) {
		owner = t;
		disposable = d;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		disposable.dispose();
	}
}
