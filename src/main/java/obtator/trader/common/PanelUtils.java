package obtator.trader.common;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Small helpers for laying out Swing panels.
 */
public class PanelUtils {

   /**
    * Puts c at the given BorderLayout side of a new transparent panel, so it keeps its preferred
    * size along that side when the panel grows.
    */
   public static JPanel wrap( JComponent c, String side) {
      JPanel panel = new JPanel( new BorderLayout());
      // Transparent so the parent's background shows around c.
      panel.setOpaque( false);
      panel.add( c, side);
      return panel;
   }
}
