package feature.ctt;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The CTT (muni-bond dealer quote) feature: the panel of the muni bonds' dealer quotes, opened by
 * the toolbar's CTT item (CTTWindowPage).
 */
public class CTTFeature extends JPanel {
   /** When set, the CTT panels and the exchange toggle skip their usual work. */
   static boolean sentinel;

   private final CTTPanel panel;

   CTTFeature() {
      super(new BorderLayout());
      panel = new CTTPanel();
      add(panel, BorderLayout.CENTER);
      setPreferredSize(new Dimension(640, 360));
   }

   CTTPanel getPanel() {
      return panel;
   }

   /** The panel's scan and quotes stop. */
   void dispose() {
      panel.dispose();
   }
}
