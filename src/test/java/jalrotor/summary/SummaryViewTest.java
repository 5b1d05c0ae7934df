/*
 * Shows a SummaryView in a frame and checks that selecting account DU42 through the client context
 * sets that account on the controller's filter. The current account spec and the selected account
 * are saved first. They are restored in finally, after the view, filter and frame are torn down.
 */
package jalrotor.summary;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.BorderLayout;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

class SummaryViewTest {

   @Test
   void shownSummaryFollowsTheSelectedAccount() throws Exception {
      System.setProperty( "settings.dir", Files.createTempDirectory( "summaryview").toString());
      ClientContext context = ClientContext.getInstance();
      AccountSpec before = context.getAccountModel().getCurrentSpec();
      AccountSpec selected = context.getSelectedAccount();
      SummaryLayout layout = SummaryLayout.createDefault();
      layout.addColumn( new SummaryColumn( "NetLiquidation", "Net Liquidation", false, false));
      SummaryController controller = new SummaryController( layout);
      SummaryView view = new SummaryView( new BorderLayout(), controller);
      JFrame frame = new JFrame();
      try {
         SwingUtilities.invokeAndWait( () -> {
            frame.getContentPane().add( view);
            frame.setSize( 200, 100);
            frame.setVisible( true);
         });
         // The filter is read after a queue flush, so any change posted to the event thread has
         // been applied.
         context.selectAccount( new AccountSpec( "DU42"), true);
         SwingUtilities.invokeAndWait( () -> { });
         assertEquals( new AccountSpec( "DU42"), SummaryController.getFilter( controller).getAccount());
      } finally {
         view.dispose();
         controller.clearFilter();
         SwingUtilities.invokeAndWait( frame::dispose);
         // Fires an account change with the saved spec so listeners return to the state from
         // before the test.
         context.getAccountModel().fireAccountChanged( before);
         context.setSelectedAccount( selected);
      }
   }
}
