/*
 * Shows error dialogs, writing each shown error to the client's log too.
 */
package obtator.jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Dialogs {

   public static void showError( Component parent, String message, String title) {
      Diagnostics.error( title + ": " + message);
      // A null parent falls back to the tracked window, so the dialog sits over the window the
      // application currently shows.
      JOptionPane.showMessageDialog( parent != null ? parent : AppState.trackedWindow(), message, title, JOptionPane.ERROR_MESSAGE);
   }

   /** Shows the error the tag names, its text as the message */
   public static void showError( Component parent, trader.common.tag.DefaultLocationTag error) {
      showError( parent, error.getText(), ji18n.Language.get( "Error"));
   }
}
