/*
 * Writes the tracked order to the window-order setting as window keys joined by Log.join, oldest
 * first and topmost last; restoreZOrderFromSettings reads the value back by splitting it on commas
 * and applies the keys in that same order.
 */
package feature.welcome;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;
import jclient.ClientFrame;

import veldaren.plaf.FocusDebugLog;

import jutils.Log;

class ZOrderSaveTask implements Runnable {
   public void run() {
      boolean bypass = RuntimeFlags.altPath;
      List zOrderedKeys = new ArrayList();
      // Iterates the live set instead of a copy, which is why saveZOrder runs this task on the
      // event thread, where focus events also change the set.
      Iterator frames = WindowZOrderManager.getZOrderedWindowsOf(this.mgr).iterator();

      while (frames.hasNext()) {
         if (bypass) {
            break;
         }

         ClientFrame frame = (ClientFrame)frames.next();
         String key = WindowZOrderManager.windowKeyOf(frame);
         zOrderedKeys.add(key);
      }

      // An empty order still overwrites the stored setting, so the next start has nothing to
      // restore.
      String orderString = Log.join(zOrderedKeys);
      FocusDebugLog.getInstance().log(false, "saving z-order: ", orderString);
      ClientContext.getInstance().getWindowOrderSetting().setValue(orderString);
   }

	private final WindowZOrderManager mgr;

	ZOrderSaveTask(WindowZOrderManager mgr) {this.mgr = mgr;}
}
