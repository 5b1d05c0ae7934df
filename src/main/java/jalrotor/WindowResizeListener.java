/*
 * Refreshes the account panel's root pane whenever a component this listener watches is resized or
 * moved, or when a window state changes. Window state changes are queued with invokeLater, so the
 * refresh runs through this object's run method after the current event has been processed.
 */
package jalrotor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

class WindowResizeListener extends ComponentAdapter implements Runnable, WindowStateListener
{
	private boolean pending = false;
	final AccountPanel window;
	
	WindowResizeListener( AccountPanel account)
	{
		this.window = account;
	}
	
	public void setPending( boolean pending)
	{
	    this.pending = pending;
	}
	
	public void componentResized(ComponentEvent e) 
	{
		updateLayout();
	}

	public void componentMoved(ComponentEvent e) 
	{
		updateLayout();
	}

	public void run()
	{
		updateLayout();
	}
	
	public void windowStateChanged(WindowEvent e) 
	{
		SwingUtilities.invokeLater( this);
	}

	private void updateLayout()
	{
	    refreshBounds();
		
		if( pending) return;
		
		AccountPanel.refreshRootPaneOf(window);
	}

	public void refreshBounds() 
	{
	    pending = false;
	    if( 0 == window.getBounds().getHeight()) return;
	    if( pending) return;
	}
}
