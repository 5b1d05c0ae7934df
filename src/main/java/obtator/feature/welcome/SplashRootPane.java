/*
 * Root pane that draws the splash background behind all content: the splash image at the top-left
 * corner when there is one, or else a fill of the frame's background color.
 */
package obtator.feature.welcome;

import java.awt.Graphics;

import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

class SplashRootPane extends JRootPane { 

   private final SplashFrame owner;

   SplashRootPane( SplashFrame owner) {
      this.owner = owner;
   }
   
   @Override
   protected void paintComponent(Graphics g) {
      if( SplashFrame.getSplashImage( owner) != null) {
         g.drawImage(SplashFrame.getSplashImage( owner), 0, 0, null);
      } else {
         g.setColor( SplashFrame.getBackground( owner) );
         g.fillRect(0, 0, getWidth(), getHeight());
      }

      super.paintComponent(g);
   }

         
   /**
    * Always installs the basic root pane UI, whatever the current look and feel supplies.
    */
   @Override
   public void updateUI() {
      setUI( BasicRootPaneUI.createUI( this) );
   }
}
