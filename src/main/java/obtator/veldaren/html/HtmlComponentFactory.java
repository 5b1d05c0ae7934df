/*
 * Makes read-only, non-focusable HTML panes from one shared factory; link events go to the
 * listener passed in.
 */
package obtator.veldaren.html;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkListener;

/**
 * Builds read-only HTML views whose links go to the given listener.
 */
public class HtmlComponentFactory {

   private static final HtmlComponentFactory instance = new HtmlComponentFactory();

   public static HtmlComponentFactory get() {
      return instance;
   }

   public JComponent create( String html, HyperlinkListener links) {
      JEditorPane pane = new JEditorPane( "text/html", html);
      pane.setEditable( false);
      pane.setFocusable( false);
      // Makes the rendered HTML use the pane's own font and foreground.
      pane.putClientProperty( JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
      // With a null listener, the pane has no link handling.
      if( links != null) {
         pane.addHyperlinkListener( links);
      }
      return pane;
   }
}
