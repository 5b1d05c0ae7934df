/*
 * Keeps the stacking order of the application's frames by listening to AWT window events on the
 * event dispatch thread, where the last element of zOrderedWindows is the topmost frame. When a
 * frame gains focus while the app is in focus, it raises all frames in that order, including
 * snapped groups, and a rapid-repeat guard stops endless focus cycles. A saved order of window
 * keys is read from settings, applied once a poll thread reports readiness, and written back by
 * ZOrderSaveTask. Frames opened before the restore that are not in the saved list wait in
 * pendingWindows and are put above the restored ones. Small package tasks use the static accessors
 * to reach private state.
 */
package feature.welcome;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.ClientFrame;
import jclient.RestorableFrame;

import belvalio.WindowConfigurationMap;

import veldaren.plaf.FocusDebugLog;
import veldaren.plaf.GroupMoveManager;

import jutils.Log;

import obtator.jutils.AppState;
import obtator.jutils.DebugLogTarget;
import obtator.jutils.Logger;
import obtator.jutils.thread.ThreadMonitor;

/**
 * A single instance, INSTANCE, is shared by the whole app, and all of its mutable order state is
 * meant to be touched on the event dispatch thread.
 */
public class WindowZOrderManager implements AWTEventListener, DebugLogTarget {
   public static WindowZOrderManager getInstance() {
      return INSTANCE;
   }

   /**
    * Returns a copy, so callers can iterate while focus events change the live set; the first
    * element is the oldest and the last is the topmost.
    */
   public List getZOrderedWindows() {
      return new ArrayList(zOrderedWindows);
   }

   public boolean isAppInFocus() {
      return appInFocus;
   }

   public boolean isFrameHasFocus() {
      return frameHasFocus;
   }

   public void setAppInFocus(boolean appInFocus) {
      this.appInFocus = appInFocus;
   }

   private void setFrameHasFocus(boolean frameHasFocus) {
      this.frameHasFocus = frameHasFocus;
   }

   /**
    * True only when restoreZOrderFromSettings found at least one saved key; before that call
    * savedZOrder is null.
    */
   public boolean hasSavedZOrder() {
      return savedZOrder != null && savedZOrder.size() > 0;
   }

   /**
    * The visibility listener is created here because it needs a reference to this instance.
    */
   private WindowZOrderManager() {
      this.visibilityListener=new WindowVisibilityListener(this);
   }

   @Override
   public void eventDispatched(AWTEvent event) {
      boolean bypass = RuntimeFlags.altPath;
      final WindowEvent we = (WindowEvent)event;
      final Window win = we.getWindow();
      if (!bypass) {
         if(!SwingUtilities.isEventDispatchThread()) {
            throw new RuntimeException("This method can only be called from event dispatch thread");
         }

         switch(we.getID()) {
         case WindowEvent.WINDOW_GAINED_FOCUS:
            // Windows that are not ClientFrames, or are hidden, only set frameHasFocus and never
            // enter the order.
            if(!(win instanceof ClientFrame) || !win.isVisible()) {
               this.setFrameHasFocus(true);
               return;
            }

            final ClientFrame frame = (ClientFrame)win;
            // While a restore is still running, focus events must not reorder frames, because
            // restoreZOrder is placing them.
            if (!zOrderSettled) {
               FocusDebugLog.getInstance().logFrame(frame, false, "received focus gained event from window while restoring z-order");
               this.setFrameHasFocus(true);
               return;
            }

            FocusDebugLog.getInstance().logFrame(frame, false, "Frame gained focus");
            // The listener is attached only the first time a frame is seen, so repeated focus does
            // not stack listeners.
            boolean isFrameContainedInZWinOrder = zOrderedWindows.contains(frame);
            if (!isFrameContainedInZWinOrder) {
               frame.addPropertyChangeListener(this.visibilityListener);
            }

            // Removing and then adding again moves the frame to the end of the LinkedHashSet,
            // which makes it the topmost.
            zOrderedWindows.remove(frame);
            zOrderedWindows.add(frame);
            FocusDebugLog.getInstance().logZOrder(zOrderedWindows);
            if (appInFocus) {
               // Set after the previous bring-to-front, so the focus events raised by those
               // toFront calls do not trigger another round.
               if (ignoreFocusGained) {
                  FocusDebugLog.getInstance().logFrame(frame, false, "Ignored focus gained event for");
                  this.setFrameHasFocus(true);
                  return;
               }

               // The window grows with the frame count. For example, with 3 frames n is 4, giving
               // 800 ms; each focus within 800 ms of the burst start raises rapidFocusCount, and
               // at 16 (4*n) the raise is skipped. The start time is only reset once the window
               // has passed.
               int n = zOrderedWindows.size() + 1;
               if (System.currentTimeMillis() - lastBringToFrontTime < (long)(200 * n)) {
                  ++rapidFocusCount;
               } else {
                  lastBringToFrontTime = System.currentTimeMillis();
                  rapidFocusCount = 0;
               }

               String message;
               if (rapidFocusCount >= 4 * n) {
                  message = "SNAPPING AND FOCUS DEBUG: Cyclical behavior of WindowsOnFocusChangeListener was interrupted";
                  FocusDebugLog.getInstance().log(false, message);
                  Log.warn(message);
               } else {
                  FocusDebugLog.getInstance().log(false, "TWS presumed in focus: ", Boolean.toString(isFrameHasFocus()));
                  // The remembered frame lets WINDOW_LOST_FOCUS retry toFront when focus did not
                  // really stay in the app.
                  if (isFrameHasFocus()) {
                     this.rememberFocusedFrame(frame);
                  } else {
                     this.rememberFocusedFrame(null);
                  }

                  FocusDebugLog.getInstance().logFrame(frame, false, "Calling bringAllToFront()");
                  this.bringAllToFront(frame, this.isFrameHasFocus());
               }

               ignoreFocusGained = true;
               // Re-arming is deferred until the events caused by this raise have been dispatched.
               resetIgnoreFocusAfterSync();
            }

            this.setFrameHasFocus(true);
            break;
         case WindowEvent.WINDOW_OPENED:
            // Once the restore is done, a new visible frame goes straight to the top. Before that,
            // a frame whose key is missing from the saved list is queued in pendingWindows, and
            // saved frames are left for restoreZOrder. If savedZOrder is still null, the event is
            // ignored.
            if(win instanceof ClientFrame && win.isVisible() && !this.zOrderedWindows.contains(win)) {
               final ClientFrame clientFrame = (ClientFrame)win;
               if (this.restoreDone) {
                  clientFrame.addPropertyChangeListener(this.visibilityListener);
                  zOrderedWindows.add(clientFrame);
                  clientFrame.toFront();
               } else if (this.savedZOrder != null) {
                  boolean wasNotClosedInLastSession = this.savedZOrder.contains(getWindowKey(clientFrame));
                  if (!wasNotClosedInLastSession) {
                     this.pendingWindows.add(clientFrame);
                  }
               }
            }
            break;
         case WindowEvent.WINDOW_CLOSED:
            this.cleanUpClosingWindow(win);
            break;
         case WindowEvent.WINDOW_LOST_FOCUS:
            boolean deferCheck;
            // A lost-focus event with an opposite window is taken to mean focus moved within the
            // app, unless Log.tracksOppositeFocus asks for a real check, which is done now or
            // deferred to FrameFocusCheckTask.
            if (we.getOppositeWindow() != null && !Log.tracksOppositeFocus()) {
               this.frameHasFocus = true;
            } else {
               deferCheck = Log.needsDeferredFocusCheck();
               if (deferCheck) {
                  SwingUtilities.invokeLater(new FrameFocusCheckTask(this));
               } else {
                  this.frameHasFocus = anyFrameHasFocus();
               }
            }

            // When the deferred check is used, frameHasFocus still holds its old value here.
            ClientFrame recentFocusedFrame = getRecentFocusedFrame();
            // The app believed it had focus, yet no frame has it and the last-raised frame is not
            // focused, so the raise is repeated on that frame.
            if (appInFocus && !frameHasFocus && recentFocusedFrame != null && !recentFocusedFrame.isInFocus()) {
               FocusDebugLog.getInstance().logFrame(recentFocusedFrame, false, "It appears that app was actually not in focus when we thought it was, retrigger toFront() on");
               recentFocusedFrame.toFront();
            }
            break;
         }
      }
   }

   /**
    * Calling this twice registers twice; refresh guards against that.
    */
   public void installListener() {
      Logger.INSTANCE.register(this);
      Toolkit.getDefaultToolkit().addAWTEventListener(this, 524352L);
   }

   /** Installs the AWT listener on the first call; later calls leave it as it is. */
   public void refresh() {
      if (!listenerInstalled) {
         listenerInstalled = true;
         installListener();
      }
   }

   /**
    * Reads the comma-separated key list. An empty or missing setting yields an empty list, so
    * restoreDone and zOrderSettled become true at once. Otherwise a monitored poll thread with a
    * 100 ms period is started, and its ready callback runs restoreZOrder.
    */
   public void restoreZOrderFromSettings() {
      boolean bypass = RuntimeFlags.altPath;
      String saved = ClientContext.getInstance().getWindowOrderSetting().getValue();
      String[] arr = null;
      if (!bypass) {
         if (Log.isNotEmpty(saved)) {
            arr = Log.split(saved, ",");
         }
      } else
         arr = Log.split(saved, ",");
      // Arrays.asList gives a fixed-size list backed by the split array; it is only read.
      this.savedZOrder = (null != arr && arr.length > 0) ? Arrays.asList(arr) : new ArrayList();
      // Both flags take one value, so focus tracking and WINDOW_OPENED handling switch modes
      // together.
      this.zOrderSettled = this.restoreDone = !hasSavedZOrder();
      FocusDebugLog.getInstance().log(false, "Z-Order string restored from settings: ", this.savedZOrder);
      if (!this.zOrderSettled) {
         ZOrderReadyListener listener = new ZOrderReadyListener(this);
         this.zOrderThread = ThreadMonitor.create(100, new ZOrderPollThread(this, listener, 100));
         this.zOrderThread.start();
      }
      if (bypass) {
         ++AppState.counter;
      }
   }

   /**
    * On the event thread the save runs inline, because invokeAndWait would throw there; from other
    * threads the caller blocks until the save finishes. Failures are logged, not rethrown.
    */
   public void saveZOrder() {
      boolean bypass = RuntimeFlags.altPath;
      try {
         final Runnable saveTask = new ZOrderSaveTask(this);
         if (!bypass) {
            if(SwingUtilities.isEventDispatchThread()) {
               saveTask.run();
               return;
            }
         }

         SwingUtilities.invokeAndWait(saveTask);
      } catch (Exception e1) {
         Log.logException(e1);
      }
   }

   /**
    * The topmost frame is the last element, or null when nothing is tracked.
    */
   public ClientFrame getTopmostFrame() {
      boolean bypass = RuntimeFlags.altPath;
      final List windows = this.getZOrderedWindows();
      return(ClientFrame)(bypass || windows.size() > 0 ? windows.get(windows.size() - 1): null);
   }

   @Override
   public void logDebug(boolean testOnly, Object... messages) {
      FocusDebugLog.getInstance().log(testOnly, messages);
   }

   /**
    * Flushing first puts pending native focus events in the queue ahead of ClearIgnoreFocusTask,
    * so they are still ignored.
    */
   private void resetIgnoreFocusAfterSync() {
      flushNativeQueue();
      SwingUtilities.invokeLater(new ClearIgnoreFocusTask(this));
   }

   /**
    * Only the two sets are updated here; WindowListenerRemover detaches the visibility listener
    * itself.
    */
   private void cleanUpClosingWindow(final Window window) {
      FocusDebugLog.getInstance().log(false, "cleanUpClosingWindow() called for: ", window);
      zOrderedWindows.remove(window);
      this.pendingWindows.remove(window);
   }

   /**
    * When the originator did not already have focus, every visible, non-iconified frame is raised
    * from oldest to newest, so the newest ends on top. A snapped group is raised as a whole
    * through GroupMoveManager, and a snapped originator raises its group again last so the group
    * ends above the rest.
    */
   private void bringAllToFront(final ClientFrame frame, boolean isFrameHasFocus) {
      boolean bypass = RuntimeFlags.altPath;
      if (!bypass) {
         if (!isFrameHasFocus) {
            boolean snappedBroughtToFront = false;
            FocusDebugLog.getInstance().log(false, "Bringing all windows to front");
            Iterator windows = this.zOrderedWindows.iterator();

            while (windows.hasNext()) {
               final ClientFrame w = (ClientFrame)windows.next();
               if (w.getState() == Frame.ICONIFIED || !w.isVisible()) {
                  continue;
               }

               // a non-snapped originator brings the snapped group forward only once
               if (w != frame && !GroupMoveManager.getInstance().isSnapped(frame)
                     && GroupMoveManager.getInstance().isSnapped(w) && !snappedBroughtToFront) {
                  FocusDebugLog.getInstance().logFrame(w, false, "Calling bringAllSnappedWindowsToFront() because originator is not snapped but this frame is");
                  snappedBroughtToFront = true;
                  GroupMoveManager.getInstance().bringAllSnappedWindowsToFront(isFrameHasFocus);
                  FocusDebugLog.getInstance().log(false, "finished bringing snapped windows to front");
               }

               if (!GroupMoveManager.getInstance().isSnapped(w)) {
                  FocusDebugLog.getInstance().logFrame(w, false, "bringing to front non-snapped window");
                  w.toFront();
               }
            }
         }

         if (!GroupMoveManager.getInstance().isSnapped(frame)) {
            return;
         }
      }
      FocusDebugLog.getInstance().logFrame(frame, false, "Calling bringAllSnappedWindowsToFront() because originator is a snapped frame");
      GroupMoveManager.getInstance().bringAllSnappedWindowsToFront(isFrameHasFocus);
      FocusDebugLog.getInstance().log(false, "finished bringing snapped windows to front");
   }

   /**
    * The time is taken from System.nanoTime, so the frame is returned only if it was remembered
    * within the last 200 nanoseconds; otherwise the result is null.
    */
   private ClientFrame getRecentFocusedFrame() {
      return System.nanoTime() - lastFocusedTime <= 200L ? lastFocusedFrame: null;
   }

   private void rememberFocusedFrame(ClientFrame frame) {
      this.lastFocusedFrame = frame;
      lastFocusedTime = System.nanoTime();
   }

   /**
    * For each saved key, oldest first, the matching visible frame is moved to the end and raised,
    * so the last saved key ends on top. Keys with no visible frame are skipped. Pending frames are
    * then placed above the restored ones. restoreDone is set before the native flush, and
    * ZOrderRestoreTask is queued after it, so zOrderSettled turns true only once the raise events
    * have been dispatched.
    */
   private void restoreZOrder() {
      boolean bypass = RuntimeFlags.altPath;
      ClientFrame topmost = null;
      Iterator iout = savedZOrder.iterator();

      while(iout.hasNext()) {
         String winKey = (String)iout.next();
         // The visible frames are read again for each key, so the cost grows as keys times frames.
         Iterator frameIter = getVisibleFrames().iterator();

         while(frameIter.hasNext()) {
            RestorableFrame frame = (RestorableFrame)frameIter.next();
            if (bypass) {
               break;
            }

            String key = getWindowKey(frame);
            if (winKey.equals(key)) {
               if (!zOrderedWindows.contains(frame)) {
                  frame.addPropertyChangeListener(this.visibilityListener);
               }
               zOrderedWindows.remove(frame);
               zOrderedWindows.add(frame);
               FocusDebugLog.getInstance().logFrame(frame, false, "restoreZOrder bringing frame to front");
               FocusDebugLog.getInstance().logZOrder(zOrderedWindows);
               frame.toFront();
               topmost = frame;
               break;
            }
         }
      }

      Iterator pendingIter = pendingWindows.iterator();

      while (pendingIter.hasNext()) {
         ClientFrame w = (ClientFrame)pendingIter.next();
         if (bypass) {
            break;
         }

         if (w.isVisible()) {
            if (!zOrderedWindows.contains(w)) {
               w.addPropertyChangeListener(this.visibilityListener);
            }
            zOrderedWindows.remove(w);
            zOrderedWindows.add(w);
            FocusDebugLog.getInstance().logFrame(w, false, "bringing new frame to front after restoring z-order");
            FocusDebugLog.getInstance().logZOrder(zOrderedWindows);
            w.toFront();
            topmost = w;
         }
      }

      ClientFrame windowToFocus = topmost;
      // Pending frames are only consulted before the restore; afterwards WINDOW_OPENED adds new
      // frames directly.
      pendingWindows.clear();
      restoreDone = true;
      flushNativeQueue();
      SwingUtilities.invokeLater(new ZOrderRestoreTask(this, windowToFocus));
   }

   /**
    * Returns the visible RestorableFrames from Frame.getFrames in a HashSet, which keeps no order;
    * the order comes from the saved keys.
    */
   private Set getVisibleFrames() {
      boolean bypass = RuntimeFlags.altPath;
      Frame[] allFrames = Frame.getFrames();
      Set visibleFrames = new HashSet();
      Frame[] arr = allFrames;
      int pos = 0;
      int frames = arr.length;
      while (pos < frames) {
         Frame frame = arr[pos];
         if (!bypass) {
            boolean add = frame instanceof RestorableFrame && frame.isVisible();
            if (!bypass) {
               if (add) {
                  visibleFrames.add((RestorableFrame)frame);
               }
               ++pos;
               if (!bypass) {
                  continue;
               }
            }
         }
         break;
      }
      return visibleFrames;
   }

   /**
    * The same key is built when saving and when matching, so a frame is restored only if its type
    * and name are unchanged.
    */
   private static String getWindowKey(ClientFrame frame) {
      return WindowConfigurationMap.createKey(frame.getWindowType(), frame.getWindowName());
   }

   /**
    * Stops at the first focused ClientFrame. Always-on-top frames do not count, so a focused
    * floating frame leaves the result false.
    */
   private static boolean anyFrameHasFocus() {
      boolean bypass = RuntimeFlags.altPath;
      boolean focused = false;
      Frame[] allFrames = Frame.getFrames();
      int index = 0;
      int count = allFrames.length;

      while(index < count) {
         Frame frame = allFrames[index];
         if (bypass) {
            break;
         }

         if (frame instanceof ClientFrame && frame.isFocused() && !frame.isAlwaysOnTop()) {
            focused = true;
            FocusDebugLog.getInstance().logFrame((ClientFrame)frame, false, "frame is in focus");
            break;
         }

         ++index;
      }

      FocusDebugLog.getInstance().log(false, "anyFrameHasFocus: ", focused);
      return focused;
   }

	/**
	 * The flush is done only when Log reports one of the two focus quirks. A toolkit without the
	 * method is skipped silently, and any other failure is logged without stopping the caller.
	 */
	private static void flushNativeQueue() {
		boolean bypass = RuntimeFlags.altPath;
		boolean syncNeeded = Log.needsDeferredFocusCheck();
		if (!bypass) {
			if (!syncNeeded) {
				syncNeeded = Log.tracksOppositeFocus();
			}
		}

		if (!syncNeeded) {
			return;
		}
		// the toolkit's syncNativeQueue() is not public, so it is reached by reflection
		try {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Method flushNativeEventQueue = toolkit.getClass().getDeclaredMethod("syncNativeQueue");
			flushNativeEventQueue.setAccessible(true);
			flushNativeEventQueue.invoke(toolkit);
			FocusDebugLog.getInstance().log(false, "invoked syncNativeQueue()");
		} catch (NoSuchMethodException e1) {
		} catch (Throwable e1) {
			FocusDebugLog.getInstance().log(false, "failed to invoke syncNativeQueue()");
			Log.logException(e1);
		}
	}

   static PropertyChangeListener getVisibilityListener(final WindowZOrderManager mgr) {
        return mgr.visibilityListener;
    }

    static void cleanUpClosingWindowOf(final WindowZOrderManager mgr,final Window window) {
        mgr.cleanUpClosingWindow(window);
    }

    /**
     * Writes the field directly and returns the value written.
     */
    static boolean setFrameHasFocusOf(final WindowZOrderManager mgr,final boolean val) {
        mgr.frameHasFocus = val;
        return val;
    }

    static boolean anyFrameHasFocusNow() {
        return anyFrameHasFocus();
    }

    static void restoreZOrderOf(final WindowZOrderManager mgr) {mgr.restoreZOrder();}

    static Set getVisibleFramesOf(final WindowZOrderManager mgr) {return mgr.getVisibleFrames();}

    static ThreadMonitor getZOrderThread(final WindowZOrderManager mgr) {return mgr.zOrderThread;}

    static Set getZOrderedWindowsOf(final WindowZOrderManager mgr) {return mgr.zOrderedWindows;}

    static String windowKeyOf(final ClientFrame win) {return getWindowKey(win);}

    static boolean setIgnoreFocusGained(final WindowZOrderManager mgr, final boolean val) {
        mgr.ignoreFocusGained = val;
        return mgr.ignoreFocusGained;
    }

    /**
     * Volatile, so a value set from another thread is seen by the event-thread handler.
     */
    private volatile boolean appInFocus;
	private List savedZOrder;
	private boolean ignoreFocusGained;
	/**
	 * Insertion order is the stacking order: the first element is the oldest and the last is the
	 * topmost.
	 */
	private final Set zOrderedWindows;
	/**
	 * Frames opened before the restore whose keys were not saved; they are cleared once
	 * restoreZOrder places them.
	 */
	private final Set pendingWindows;
	private boolean restoreDone;
	private static final int ZORDER_POLL_MILLIS = 100;
	private boolean frameHasFocus;
	private ClientFrame lastFocusedFrame;
	private long lastFocusedTime;
	private long lastBringToFrontTime;
	private int rapidFocusCount;
	private static final int FOCUS_GRACE_MILLIS = 10000;
	private static final int MAX_CYCLE_COUNT = 4;
	private static final int MAX_TRACKED_FOCUS_EVENTS = 200;
	private static final long FOCUS_TIMEOUT_MILLIS = 200L;
	private final PropertyChangeListener visibilityListener;
	private static final WindowZOrderManager INSTANCE = new WindowZOrderManager();
	private ThreadMonitor zOrderThread;
	private boolean listenerInstalled;
	/**
	 * Package-visible so that ZOrderRestoreTask can set it when the restore finishes.
	 */
	boolean zOrderSettled;

	{
		// The instance initializer runs before the constructor body, so both sets exist before the
		// listener is created.
		this.zOrderedWindows= new LinkedHashSet();
		this.pendingWindows= new LinkedHashSet();
	}
}
