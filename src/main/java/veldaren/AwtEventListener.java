package veldaren;

import java.awt.AWTEvent;
import java.util.EventListener;

/**
 * Interface for handling AWT events
 */
public interface AwtEventListener extends EventListener {
	
	/**
	 * Handles the AWT event
	 * 
	 * @param e the event
	 */
	public void handleEvent (AWTEvent e);
    
}
