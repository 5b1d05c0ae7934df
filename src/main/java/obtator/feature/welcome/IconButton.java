/*
 * Flat, rounded button showing only an icon, used in the splash's own title bar; the action gives
 * its behavior and the icon resource gives its image.
 */
package obtator.feature.welcome;

import java.awt.Dimension;

import javax.swing.Icon;

import trader.common.IconResource;

import obtator.veldaren.CustomButton;
import obtator.veldaren.plaf.LauncherRoundedButtonUI;
import obtator.trader.action.ActionBase;

class IconButton extends CustomButton {
   
   private final SplashFrame owner;

   public IconButton(SplashFrame owner, ActionBase action, IconResource icon) {
      super(action);
      this.owner = owner;
      setUI(LauncherRoundedButtonUI.createUI(this));
      setIcon(icon.getIcon());
      setAlignmentX(LEFT_ALIGNMENT);
      setAlignmentY(TOP_ALIGNMENT);
      // Content area and border are not painted, so only the icon and the rounded UI show over the
      // splash background.
      setContentAreaFilled(false);
      setFocusable(false);
      setBorderPainted(false);
      LauncherRoundedButtonUI.setRounded(this, true);
   }


   /**
    * Sizes the button to exactly its icon, e.g. a 16x16 icon gives 16x16 with nothing added for
    * insets; without an icon the normal button size applies.
    */
   @Override
   public Dimension getPreferredSize() {
      Dimension dimension;
      Icon icon = getIcon();
      if(icon != null)
         dimension = new Dimension(icon.getIconWidth(), icon.getIconHeight());
      else
         dimension = super.getPreferredSize();
      return dimension;
   }
}
