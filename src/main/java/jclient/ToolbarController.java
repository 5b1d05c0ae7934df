package jclient;

import javax.swing.JComponent;

/**
 * The header and footer components a window shows around its toolbar.
 */
public class ToolbarController {
   private final JComponent header;
   private final JComponent footer;

   /**
    * Neither component is checked, so the getters return whatever was given, null included.
    */
   public ToolbarController( JComponent header, JComponent footer) {
      this.header = header;
      this.footer = footer;
   }

   public JComponent getHeader() {
      return header;
   }

   public JComponent getFooter() {
      return footer;
   }
}
