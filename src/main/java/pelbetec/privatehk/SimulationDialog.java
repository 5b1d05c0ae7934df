/*
 * Hosts a PrivateHotkeyPanel in a standalone frame that disposes itself on close.
 */
package pelbetec.privatehk;

import javax.swing.JFrame;

class SimulationDialog extends JFrame implements Disposable
{
	private final PrivateHotkeyPanel panel;

	public SimulationDialog(SimulationMgr mgr)
	{
		super();
		owner = mgr;
		panel = new PrivateHotkeyPanel(mgr, this);
		getContentPane().add(panel);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// Clears the manager's dialog reference once the frame is gone.
		SimulationMgr.setDialog(owner, null);
	}

	public void refresh()
	{
		panel.refresh();
	}

	final SimulationMgr owner;
}
