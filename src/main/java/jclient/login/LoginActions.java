package jclient.login;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.MainWindow;

/**
 * What runs once the user is logged on: the main window is built and shown unless the logon
 * handling already built it; either way its selection listeners are registered.
 */
public class LoginActions implements Runnable {
   private LoginActions() {
   }

   public static void execute() {
      // Runs at once on the event thread, else is queued there, because it builds and shows Swing
      // windows.
      if( SwingUtilities.isEventDispatchThread()) {
         new LoginActions().run();
      }
      else {
         SwingUtilities.invokeLater( new LoginActions());
      }
   }

   public void run() {
      ClientContext context = ClientContext.getInstance();
      context.setConnectionState( 1);
      // The API server starts before any window is shown, on both paths below.
      if( context.isApiEnabled()) {
         context.getApiServer().start();
      }
      // A frame already made during logon is reused: listeners registered, shown and brought to
      // front, and no second window.
      if( context.getClientFrame() != null) {
         context.getClientFrame().registerListeners();
         context.getClientFrame().setVisible( true);
         context.getClientFrame().toFront();
         return;
      }
      // Otherwise a new main window takes the first free frame slot; its listeners are registered
      // before onLogon and before it shows.
      MainWindow window = new MainWindow( context, context.getFrameManager().findFreeSlot());
      window.initialize();
      window.registerListeners();
      window.onLogon( true);
      window.setVisible( true);
   }
}
