package feature.ctt;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import feature.ui.Section;

/**
 * The CTT (muni-bond dealer quote) feature: the panel of the muni bonds' dealer quotes, opened by
 * the toolbar's CTT item (CTTWindowPage). The quotes sit in a section, laid out again as the panel
 * grows (PanelResizeListener).
 */
public class CTTFeature extends JPanel {
   /** When set, the CTT panels and the exchange toggle skip their usual work. */
   static boolean sentinel;

   private final CTTPanel panel;
   private final Section container = new Section();
   private Dimension lastSize = new Dimension();

   CTTFeature() {
      super(new BorderLayout());
      panel = new CTTPanel();
      container.getContent().add(panel, BorderLayout.CENTER);
      add(container, BorderLayout.CENTER);
      addComponentListener(new PanelResizeListener(this));
   }

   CTTPanel getPanel() {
      return panel;
   }

   /** The panel's scan and quotes stop. */
   void dispose() {
      panel.dispose();
   }

   /** Tells each of the items, the listeners of the quote, of the quote's new state. */
   static void updateItems(CTTQuoteEvaluator quote, java.util.List items) {
      for (Object item : items) {
         ((jutils.Listener<CTTQuoteEvaluator>) item).onChange(quote);
      }
   }

   static Section getContainer(CTTFeature feature) {
      return feature.container;
   }

   static Dimension getLastSize(CTTFeature feature) {
      return feature.lastSize;
   }

   static void setLastSize(CTTFeature feature, Dimension size) {
      feature.lastSize = size;
   }
}
