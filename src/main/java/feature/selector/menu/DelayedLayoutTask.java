/*
 * A Runnable that, when run, lays out one menu component's popup through PopupLayouter;
 * PopupSetupTask schedules it with a delay.
 */
package feature.selector.menu;

import javax.swing.JComponent;

class DelayedLayoutTask implements Runnable
   {
   final JComponent component;
   final PopupSetupTask parentTask;

   DelayedLayoutTask(PopupSetupTask popupSetupTask, JComponent component)
      {
      parentTask = popupSetupTask;
      this.component = component;
      }


   public void run()
      {
      new PopupLayouter(component, null).layoutPopup();
      }

   }
