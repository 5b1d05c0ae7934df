/*
 * Keeps the always-on-top state of a window consistent with the other top-level windows. A manager
 * is attached to a window made on-top and stored as a root pane client property, or in a static
 * map for windows without a root pane. It listens for closing, closed and hidden events. When the
 * window is released through those events, applyOnTop with false or releaseDialog, it is detached.
 * fixTopWindows then lists the ownerless windows reflectively, orders them and re-applies each
 * visible one's own flag to it and its owned windows. Everything is a no-op when
 * getOwnerlessWindows cannot be found.
 */
package obtator.jutils;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * OnTop window management.  Tracks windows (or dialogs) that are made OnTop
 * and, once a window is no longer OnTop, reapplies the always-on-top state
 * of the other visible top-level windows to their peers.
 * 
 * @see	WindowAdapter
 */

public class OnTopWindowManager
extends WindowAdapter implements ComponentListener {

	/**
	 * Client property key for a manager on a root pane; findManager reads it and unregister sets
	 * it back to null.
	 */
	private static final String listenerKey = "ON_TOP_WINDOW_LISTENER";

	/**
	 * Managers for windows without a root pane, keyed by window and shared by all instances; an
	 * entry stays until unregister removes it.
	 */
	private static final Map nonRootWindows = new HashMap();

	private Window window;

	private static final Method ownerlessWindowsMethod;
	private static final Method setAlwaysOnTopMethod;
    
	// Looked up reflectively; either may be null when not available.
	static {
		ownerlessWindowsMethod = findMethod(Window.class, "getOwnerlessWindows", new Class[]{});
		setAlwaysOnTopMethod = findMethod(Window.class, "setAlwaysOnTop", new Class[]{Boolean.TYPE});
	}

	/**
	 * The constructor is private and is called only when findManager returns null, so each window
	 * gets at most one manager.
	 */
	private OnTopWindowManager(Window w) {
		window = w;
		w.addWindowListener(this);
		w.addComponentListener(this);
		if(w instanceof RootPaneContainer) {
			JRootPane rp= ((RootPaneContainer) w).getRootPane();
			rp.putClientProperty(OnTopWindowManager.listenerKey, this);
		} else {
			nonRootWindows.put(w, this);
		}
	}

	/**
	 * With false, an existing manager is detached without clearing the window's own flag, and
	 * fixTopWindows still runs when no manager was found.
	 */
	private static void applyOnTop(Window w, boolean isOnTop) {
		if(ownerlessWindowsMethod == null) {
			return;
		}
		OnTopWindowManager oldListener = OnTopWindowManager.findManager(w);
		if(isOnTop) {
			if(oldListener == null) {
				new OnTopWindowManager(w);
			}
		} else {
			if(oldListener != null) {
				oldListener.unregister();
			}
			fixTopWindows(w);
		}
	}
	
	/**
	 * Acts only when isOnTop is false and a manager exists; dispose also clears the dialog's own
	 * always-on-top flag.
	 */
	public static void releaseDialog(JDialog d, boolean isOnTop) {
		if(ownerlessWindowsMethod == null) {
			return;
		}
		if(isOnTop) {
			return;
		}
		OnTopWindowManager l = OnTopWindowManager.findManager(d);
		if(l != null) {
			l.dispose();
		}
	}
	
	public void windowClosing(WindowEvent we) {
		this.handleWindowEvent(we);
	}

	public void windowClosed(WindowEvent we) {
		this.handleWindowEvent(we);
	}

	/**
	 * Normally nothing happens unless the event's window has a registered manager, and then this
	 * instance is disposed; with skipListenerCheck set, the manager found is disposed directly.
	 */
	private void handleWindowEvent(WindowEvent we) {
		OnTopWindowManager l = OnTopWindowManager.findManager(we.getWindow());
		if(!Diagnostics.skipListenerCheck) {
			if(l == null) {
				return;
			}
			l = this;
		}
		l.dispose();
	}
	
	/**
	 * The flag is cleared before the others are re-applied, and the listeners are removed last.
	 */
	private void dispose() {
		window.setAlwaysOnTop(false);
		fixTopWindows(window);
		unregister();
	}

	private void unregister() {
		window.removeWindowListener(this);
		window.removeComponentListener(this);
		if(window instanceof RootPaneContainer) {
			JRootPane root = ((RootPaneContainer) window).getRootPane();
			root.putClientProperty(OnTopWindowManager.listenerKey, null);
		} else {
			nonRootWindows.remove(window);
		}
	}

	public void componentResized(ComponentEvent ce) { }

	public void componentMoved(ComponentEvent ce) { }

	public void componentShown(ComponentEvent ce) { }

	/**
	 * Hiding the window releases it as closing does.
	 */
	public void componentHidden(ComponentEvent ce) {
		this.dispose();
	}

	private static void fixTopWindows(Window w) {
		Logger.INSTANCE.logDebug(false, new Object[]{"OnTop.fixTopWindows() called for: ", w});
		if(ownerlessWindowsMethod == null) {
			return;
		}
		// Walk up to the top-level owner of the given window.
		Window topOwner = w;
		// For a dialog owned by a frame, the loop ends at the frame, which is then found in the
		// ownerless list.
		while(topOwner.getOwner() != null) {
			topOwner = topOwner.getOwner();
		}
		Window[] ownerless;
		try {
			ownerless = (Window[])ownerlessWindowsMethod.invoke(null, new Object[]{});
		} catch(Exception e) {
			Diagnostics.logError("fixTopWindows error [getOwnerlessWindows]: " + e, e);
			return;
		}
		List ownerlessList = Arrays.asList(ownerless);
		Comparator comp = new WindowOrderComparator(ownerlessList);
		// The TreeSet keeps windows that the comparator ranks equal only once.
		Set ordered = new TreeSet(comp);
		ordered.addAll(ownerlessList);
		Window lastW = null;
		Iterator it = ordered.iterator();
		while(it.hasNext()) {
			Window window = (Window)it.next();
			if(window.isVisible()) {
				Logger.INSTANCE.logDebug(false, new Object[]{"OnTop: processing window: ", window});
				if(window instanceof Frame) {
					if(((Frame)window).getState() == Frame.ICONIFIED) {
						continue;
					}
				}
				// The released window's top-level owner is not re-applied; it is remembered and
				// passed to a ToFrontTask on the event thread.
				if(window == topOwner) {
					lastW = window;
					continue;
				}
				boolean failed = applyToWindowTree(window);
				// The first failure ends the pass, and then no ToFrontTask is scheduled.
				if(failed) {
					return;
				}
			}
		}
		if(lastW != null) {
			SwingUtilities.invokeLater(new ToFrontTask(lastW));
		}
	}

	// Returns true if setting the peer's always-on-top state failed.
	private static boolean applyToWindowTree(Window window) {
		// A window that is not displayable gets no flip, but its visible, non-iconified owned
		// windows are still processed depth-first. Results of the recursive calls are not used.
		boolean isAlwaysOnTop = window.isAlwaysOnTop();
		// The native window exists while the window is displayable; only a change of the flag
		// reaches it, so the flag is flipped before its own value is set again.
		Window peer = window.isDisplayable() ? window : null;
		if(peer != null) {
			try {
				peer.setAlwaysOnTop(!isAlwaysOnTop);
				setAlwaysOnTopMethod.invoke(peer, new Object[]{Boolean.valueOf(isAlwaysOnTop)});
			} catch(Exception e) {
				Diagnostics.logError("setAlwaysOnTop error: " + e, e);
				return true;
			}
		}
		Window[] ws = window.getOwnedWindows();
		for(int i = 0; i < ws.length; i++) {
			Window child = ws[i];
			if(child.isVisible()) {
				Logger.INSTANCE.logDebug(false, new Object[]{"OnTop: processing child window: ", child});
				if(child instanceof Frame) {
					if(((Frame)child).getState() == Frame.ICONIFIED) {
						continue;
					}
				}
				applyToWindowTree(child);
			}
		}
		return false;
	}

	/**
	 * Looks where the constructor stored the manager; null when none is registered.
	 */
	private static OnTopWindowManager findManager(Window w) {
		if(w instanceof RootPaneContainer) {
			JRootPane rp = ((RootPaneContainer)w).getRootPane();
			return (OnTopWindowManager) rp.getClientProperty(OnTopWindowManager.listenerKey);
		} else {
			return (OnTopWindowManager) nonRootWindows.get(w);
		}
	}

	/**
	 * Returns null instead of throwing when the method is missing, which turns off the manager
	 * through the null checks.
	 */
	private static Method findMethod(Class clazz, String method,
			Class[] args) {
		Method m = null;
		try {
			m = clazz.getMethod(method, args);
		} catch(Exception e) { }
		return m;
	}

	static void setOnTop(Window window, boolean onTop) {
		applyOnTop(window, onTop);
	}

	static boolean applyToWindow(Window window) {
		return applyToWindowTree(window);
	}
}
