package obtator.jutils;

import javax.swing.JDialog;

/**
 * Readies dialogs before they are shown.
 */
public class WindowUtils {

   /**
    * With onTop the dialog stays above the other windows while it is shown; its counterpart,
    * OnTopWindowManager.releaseDialog, lets the others take their order back.
    */
   public static void prepareDialog( JDialog dialog, boolean onTop) {
      // False also clears the flag, so a dialog prepared again can leave the top.
      dialog.setAlwaysOnTop( onTop);
      // tracked while on top, so that closing or hiding it restacks the other windows
      OnTopWindowManager.setOnTop( dialog, onTop);
   }
}
