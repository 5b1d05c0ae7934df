package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.status.StatusBarComponent;

/**
 * The bar at the bottom of the main window: the workspace name and buttons, and the status line
 * with the pending order.
 */
public class WorkspaceBar extends JPanel {
   private final ClientContext services;
   private final StatusBarComponent status;
   private final JPanel contentPanel = new JPanel( new BorderLayout());
   private final JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 2, 0));
   private final JLabel workspaceLabel = new JLabel();
   /**
    * Records whether showCompact or showFull ran last. The only other effect is hiding or showing
    * the workspace label.
    */
   private boolean compact;

   public WorkspaceBar( ClientContext services, StatusBarComponent status) {
      super( new WorkspaceLayout());
      // The layout keeps a link back to this bar so that apply can reach it. Until this line sets
      // it, apply does nothing.
      getLayout().bar = this;
      this.services = services;
      this.status = status;
      buttonPanel.setOpaque( false);
      contentPanel.setOpaque( false);
      contentPanel.add( workspaceLabel, BorderLayout.WEST);
      contentPanel.add( buttonPanel, BorderLayout.CENTER);
      add( contentPanel, BorderLayout.CENTER);
      // In the EAST slot the status line keeps its preferred width, and the content panel takes
      // the rest.
      add( status, BorderLayout.EAST);
   }

   @Override
   public WorkspaceLayout getLayout() {
      return (WorkspaceLayout) super.getLayout();
   }

   public JPanel getContentPanel() {
      return contentPanel;
   }

   public StatusBarComponent getStatus() {
      return status;
   }

   public void showButtons() {
      buttonPanel.setVisible( true);
   }

   public void hideButtons() {
      buttonPanel.setVisible( false);
   }

   /** adds a button that opens a workspace page */
   public void addButton( JButton button) {
      buttonPanel.add( button);
   }

   public void clear() {
      buttonPanel.removeAll();
      // Revalidating lays the bar out again, so removed buttons leave no gap.
      revalidate();
   }

   /** the settings name the workspace shown in the bar */
   public void applySettings( Object workspaceSettings) {
      // String.valueOf turns a null settings object into the text "null". A null string passed to
      // update shows an empty label instead.
      update( String.valueOf( workspaceSettings));
   }

   public void update( String workspaceInfo) {
      workspaceLabel.setText( workspaceInfo == null ? "" : workspaceInfo);
   }

   /** true while no order is pending */
   public boolean isEmpty() {
      // refreshPending writes "" when no order is pending, so empty status text marks that state.
      return status.getText().length() == 0;
   }

   public void showCompact() {
      compact = true;
      workspaceLabel.setVisible( false);
   }

   public void showFull() {
      compact = false;
      workspaceLabel.setVisible( true);
   }

   public boolean isCompact() {
      return compact;
   }

   /** the workspace of the current settings is shown in the bar */
   public void activate() {
      getLayout().apply( services);
   }

   /** shows the pending order in the status line */
   public void refreshPending() {
      Cell pending = services.getOrderTracker().getSyncTable().getPendingOrder();
      // A null pending order clears the status line, which makes isEmpty true.
      status.setText( pending == null ? "" : pending.getDescription());
   }

   /** the P&L columns of the pages are computed again when their tables refresh */
   public void recalcPnl() {
      services.getTableManager().refreshAll();
   }

   /** the pages take the row and column layouts of the settings */
   public void applyLayouts( jcolumn.ArLayout layouts, jtable.layout.ArColumnLayout columnLayouts) {
      services.getLayoutManager().initialize();
      services.getPageManager().refresh();
   }

   /** the header shows the workspace name, the footer the status line */
   public ToolbarController createToolbarController( boolean showTitle, boolean showStatus) {
      // The header copies the label's text as it is now; later calls to update do not change it.
      // An unwanted part is filled with an empty panel, so the controller always gets two
      // components.
      JComponent header = showTitle ? new JLabel( workspaceLabel.getText()) : new JPanel();
      // The footer is a new status component, not this bar's, so it does not show what
      // refreshPending writes here.
      JComponent footer = showStatus ? new StatusBarComponent() : new JPanel();
      header.setOpaque( false);
      footer.setOpaque( false);
      return new ToolbarController( header, footer);
   }

   /** the bar's layout; applying it shows the workspace of the current settings again */
   public static class WorkspaceLayout extends BorderLayout {
      /**
       * Set by the bar's constructor. While it is null, apply does nothing.
       */
      WorkspaceBar bar;

      public void apply( ClientContext context) {
         if( bar != null) {
            bar.applySettings( context.getSettings().getWorkspaceSettings());
            // Revalidated because the label's new text can change its width.
            bar.revalidate();
         }
      }
   }
}
