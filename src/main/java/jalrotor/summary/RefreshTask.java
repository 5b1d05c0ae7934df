/*
 * Refreshes a summary panel's data for its current selection and account, but only while the panel
 * is showing and set to the refresh mode; otherwise each run does nothing.
 */
package jalrotor.summary;

class RefreshTask implements Runnable {
   final SummaryView panel;
   RefreshTask(SummaryView panel) {
      this.panel = panel;
   }

   public void run() {
      if ( !SummaryView.isShowing(panel) )
         return;

      if ( SummaryView.getMode( panel) != SummaryView.getRefreshMode() )
         return;
      
      SummaryView.getUpdater( panel).update( 
            SummaryView.getSelection( panel),
            SummaryView.getSource( panel).getCurrentSpec()
            );
   }
}
