package jalrotor.summary;

import jalrotor.AccountListener;
import jalrotor.AccountSelectionModel;
import jalrotor.NoOpAccountListener;
import jalrotor.defaults.AccountSpec;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import jclient.ClientContext;

import jutils.Log;

/**
 * The account summary as a window shows it. In refresh mode it follows the account selected in the
 * session: each change of the selection asks the summary again for the selected accounts while the
 * view is showing, and each reply to a dimension request reloads it.
 */
public class SummaryView extends JPanel {
   /** The summary keeps the selection it was given */
   public static final int FIXED_MODE = 0;
   /** The summary follows the session's selected account */
   public static final int REFRESH_MODE = 1;

   private final SummaryController updater;
   private final AccountSelectionModel source;
   /**
    * The refresh is not run here but queued as a RefreshTask through Log.invokeLater.
    */
   private final AccountListener selectionListener = new NoOpAccountListener() {
      public void onAccountChanged( AccountSpec spec) {
         Log.invokeLater( new RefreshTask( SummaryView.this));
      }
   };
   private final AccountListener requestListener = new FixRequestListener( this);
   private SelectionKey selection;
   /**
    * A new view follows the session's selection until setMode says otherwise.
    */
   private int mode = REFRESH_MODE;

   public SummaryView( LayoutManager layout, SummaryController updater) {
      super( layout);
      this.updater = updater;
      this.source = ClientContext.getInstance().getAccountModel();
      // Both listeners stay registered with the account model and the toggles until dispose is
      // called.
      source.addListener( selectionListener);
      ClientContext.getInstance().getToggles().addModelListener( requestListener);
   }

   /** The view hears no more selections and dimension replies. */
   public void dispose() {
      source.removeListener( selectionListener);
      ClientContext.getInstance().getToggles().removeModelListener( requestListener);
   }

   /**
    * Stored as given; the value is not checked against the two modes.
    */
   public void setMode( int mode) {
      this.mode = mode;
   }

   /** What the summary shows: an account, a group or a model, by name */
   public void setSelection( SelectionKey selection) {
      this.selection = selection;
   }

   /** Asks the summary again for the selection and the selected account. */
   static void reload( SummaryView view) {
      // Passes the selection, null before setSelection is called, with the session's current
      // account.
      view.updater.update( view.selection, view.source.getCurrentSpec());
   }

   /**
    * These static accessors give the view's helper tasks its state.
    */
   static boolean isShowing( SummaryView view) {
      return view.isShowing();
   }

   static int getMode( SummaryView view) {
      return view.mode;
   }

   static int getRefreshMode() {
      return REFRESH_MODE;
   }

   static SummaryController getUpdater( SummaryView view) {
      return view.updater;
   }

   static SelectionKey getSelection( SummaryView view) {
      return view.selection;
   }

   static AccountSelectionModel getSource( SummaryView view) {
      return view.source;
   }
}
