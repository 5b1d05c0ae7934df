package obtator.trader.common;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Gives the client's windows the platform close shortcut (Ctrl+W, or Cmd+W).
 */
public class WindowHelper {

   /**
    * A shared action-map key, so installing twice on one window replaces the earlier action.
    */
   private static final String CLOSE_KEY = "WindowHelper.close";

   /** the space left between side-by-side panels of a window */
   public static final java.awt.Dimension SPACING = new java.awt.Dimension( 10, 10);

   /**
    * The shortcut closes the window the normal way, through its window listeners.
    */
   public static void register( Window w) {
      // The cast fails for a window that is not a RootPaneContainer, such as a plain Frame.
      install( (RootPaneContainer)w, new CloseWindowAction( w));
   }

   /**
    * The shortcut runs closeAction.
    */
   public static void install( RootPaneContainer w, Action closeAction) {
      // The menu shortcut mask is Ctrl on Windows and Linux and Command on macOS.
      KeyStroke ks = KeyStroke.getKeyStroke( KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx());
      JComponent root = w.getRootPane();
      // WHEN_IN_FOCUSED_WINDOW fires wherever focus is inside the window, not only on the root
      // pane.
      root.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW).put( ks, CLOSE_KEY);
      root.getActionMap().put( CLOSE_KEY, closeAction);
   }

   /**
    * An icon-only button: the icons show its state, so no border, fill or focus ring is painted.
    */
   public static void applyStyle( AbstractButton b) {
      b.setBorderPainted( false);
      b.setContentAreaFilled( false);
      b.setFocusPainted( false);
   }

   private static class CloseWindowAction extends AbstractAction {

      private final Window window;

      CloseWindowAction( Window window) {
         this.window = window;
      }

      public void actionPerformed( ActionEvent e) {
         // Dispatches WINDOW_CLOSING rather than disposing, so the default close operation and the
         // listeners decide.
         window.dispatchEvent( new WindowEvent( window, WindowEvent.WINDOW_CLOSING));
      }
   }
}
