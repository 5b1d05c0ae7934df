package jclient;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.status.StatusBarComponent;

/**
 * Workspace bar shown as a header: a title label on the left and a body the subclass fills.
 */
public abstract class HeaderPanelBase extends WorkspaceBar {
   private final JLabel titleLabel;
   private final JPanel headerComponent = new JPanel( new BorderLayout());

   protected HeaderPanelBase( String title) {
      super( ClientContext.getInstance(), new StatusBarComponent());
      titleLabel = new JLabel( title);
      // Not opaque, so the bar's background shows behind the title.
      headerComponent.setOpaque( false);
      headerComponent.add( titleLabel, BorderLayout.CENTER);
      // The header takes the west of the content panel; the rest is left to the bar and its body.
      getContentPanel().add( headerComponent, BorderLayout.WEST);
   }

   public JLabel getTitleLabel() {
      return titleLabel;
   }

   public JPanel getHeaderComponent() {
      return headerComponent;
   }

   /** true while the body shows its combo */
   public abstract boolean isComboAttached();

   /** fills the body again */
   public abstract void rebuildBody();

   /** empties the body */
   public abstract void resetBody();

   @Override
   public void clear() {
      // The bar clears first, then the body is emptied, so the reset comes after whatever the
      // bar's clear does.
      super.clear();
      resetBody();
   }

   @Override
   public void applySettings( Object workspaceSettings) {
      // The settings are applied before the body is rebuilt, so the rebuild sees them.
      super.applySettings( workspaceSettings);
      rebuildBody();
   }
}
