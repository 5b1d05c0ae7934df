/*
 * Hosts a PrivateHotkeyPanel in a modal dialog over a parent dialog; refresh forwards to the
 * panel, and closing disposes the window.
 */
package pelbetec.privatehk;

import javax.swing.JDialog;

class ModalSimulationDialog extends JDialog implements Disposable
{
	private final PrivateHotkeyPanel panel;

	public ModalSimulationDialog(SimulationMgr mgr, JDialog dialog)
	{
		super(dialog, true);
		owner = mgr;
		panel = new PrivateHotkeyPanel(mgr, this);
		getContentPane().add(panel);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		pack();
	}

	public void refresh()
	{
		panel.refresh();
	}

	final SimulationMgr owner;
}
