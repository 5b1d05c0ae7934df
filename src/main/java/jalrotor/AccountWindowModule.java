/*
 * Owns the single account window controller: creates it when opening is allowed, shows, hides or
 * disposes it, and records whether it should be restored. openWindow creates the
 * PositionController at once and hands account setup, initialization and display to the UI thread
 * through OpenWindowTask, which reads the controller back through the static accessors. refresh
 * and updateWindowState save the current visibility into the window state.
 */
package jalrotor;

import java.awt.Font;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import veldaren.WindowComponent;

import jutils.Log;

import trader.common.factory.FactoryItem;
import trader.common.factory.WindowModule;

public class AccountWindowModule implements WindowModule
{
	/**
	 * Null until openWindow succeeds; closeWindow does not clear it, so isOpen stays true after
	 * either kind of close.
	 */
	private PositionController window;
	/** The window's bounds kept when it is rebuilt. */
	private java.awt.Rectangle layoutState;
	private FactoryItem factory = 
	        new StateAdapter( this);
	
	private ClientContext getClient()
	{return ClientContext.getInstance();}
	
    public String getWindowName()
    {
    	return "Account Window";
    }
    
    public void onStateChanged( boolean state)
    {
    }
    
    public void refresh() 
    {
        saveVisibility();
    }

    public void onFontChanged( Font font)
    {
    }

    /**
     * Application shutdown disposes the window; an ordinary close only hides it.
     */
    public void closeWindow( boolean app)
    {
    	if ( window != null)
		{
		    if( app)
		    {
		        window.dispose();
		        return;
		    }
			window.setVisible( false);
		}
    	
    }

    public void onClose() 
    {
    }

    /**
     * Skipped in startup mode; otherwise shows an existing window only when the saved settings
     * list it and flag it for restore, and never creates one.
     */
    public void restoreWindow( boolean startupMode )
    {
    	if( startupMode) return;
    	if( ! getClient().getWindowsSettings().hasWindow( getWindowName())) return;
    	if( getClient().getWindowsSettings().getWindow( getWindowName()).isRestoreWindow())
    		openIfAllowed();
    }

    public void onStart( )
	{
	}

    public FactoryItem getFactoryItem()
	{
		return factory;
	}

	public void openWindow(AccountReference account)
	{
	    // A second call while a controller exists does nothing, and so does a call without trading
	    // permission.
	    if( null != window) return;
        if( ! getClient().getPermissions().allowsTradingAction()) return;
		// Created here so isOpen is true at once, before OpenWindowTask has run on the UI thread.
		window = new PositionController( this);
		Log.invokeOnUi( new OpenWindowTask( this, account));
	}

	public void showLater()
	{
		Log.invokeOnUi( new DeferredRefresh( this));
	}
	
	public boolean isOpen()
	{
		return null != window;
	}

    public void show()
    {
    	if( null == window) return;
    	// prepareShow runs only when the window goes from hidden to shown.
    	if( ! window.isVisible()) 
    	{
    		window.prepareShow();
    	}
    	window.setVisible( true);
    }
    
    void updateWindowState()
    {
        saveVisibility();
    }

    private void saveVisibility()
    {
        if( null == window) return;
        window.saveLayout();
        // The current visibility becomes the restore flag that restoreWindow reads later.
        window.getWindowState().setRestoreWindow( window.isVisible());
    }

	public WindowComponent findComponent(String uid, int type)
	{
		// Shows the window first; with no controller, null is returned.
		show();
		if( null == window) return null;
		return window.findComponent( uid, type);
	}

    private void openIfAllowed()
    {
    	if( null != window)
    	{
    	    Runnable r = new ShowWindowTask(this);
    	    // An initialized window is shown through Log.invokeOnUi. Otherwise invokeLater
    	    // queues the show behind pending events.
    	    if( window.isInitialized())
    	    {
			    Log.invokeOnUi( r);
    	    } else
    	    {
    	        SwingUtilities.invokeLater( r);
    	    }
		}
    }

    public void reloadData()
    {
    	if( null == window) return;
    	window.reloadData();
    }

    public void refreshData()
    {
    	if( null == window) return;
    	window.refreshData();
    }

    static PositionController getWindow( AccountWindowModule module)
    {
        return module.window;
    }

    static void setLayoutState( AccountWindowModule module, java.awt.Rectangle layoutState)
    {
        module.layoutState = layoutState;
    }

    static PositionController setWindow( AccountWindowModule module, PositionController window)
    {
        module.window = window;
        return window;
    }

}
