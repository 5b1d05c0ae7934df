/*
 * Shows one line of status text in the panel's center and, once it is first asked for, the data
 * farm indicator at its east edge. The two display flags are only stored here, and each setter
 * calls revalidate.
 */
package jclient.status;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One line of status text at the bottom of a window.
 */
public class StatusBarComponent extends JPanel {
   private final JLabel label = new JLabel( " ");
   private boolean actionButtonsDisplay = true;
   private boolean miniIconsDisplay = true;

   public StatusBarComponent() {
      super( new BorderLayout());
      setOpaque( false);
      label.setBorder( BorderFactory.createEmptyBorder( 1, 4, 1, 4));
      add( label, BorderLayout.CENTER);
   }

   private final DataIndicator dataIndicator = new DataIndicator();

   public DataIndicator getDataIndicator() {
      // The indicator is added only on the first request, so a bar that never asks for it shows
      // none.
      if( dataIndicator.getParent() == null) {
         add( dataIndicator, BorderLayout.EAST);
      }
      return dataIndicator;
   }

   public void setText( String text) {
      // Null or empty text becomes a single space so the label keeps a line's height; getText maps
      // that space back to an empty string.
      label.setText( text == null || text.length() == 0 ? " " : text);
   }

   public String getText() {
      String text = label.getText();
      return " ".equals( text) ? "" : text;
   }

   public boolean isActionButtonsDisplay() {
      return actionButtonsDisplay;
   }

   public void setActionButtonsDisplay( boolean display) {
      actionButtonsDisplay = display;
      revalidate();
   }

   public boolean isMiniIconsDisplay() {
      return miniIconsDisplay;
   }

   public void setMiniIconsDisplay( boolean display) {
      miniIconsDisplay = display;
      revalidate();
   }
}
