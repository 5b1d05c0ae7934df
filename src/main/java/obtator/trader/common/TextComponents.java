/*
 * Attaches a right-click menu with Cut, Copy and Paste to a text field, built from the field's own
 * editing actions.
 */
package obtator.trader.common;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

public class TextComponents {

   /**
    * Gives a text field of the container the cut/copy/paste popup.
    */
   public static void register( JComponent container, JTextComponent field) {
      JPopupMenu menu = new JPopupMenu();
      // Each action comes from the field's action map, so the menu item works on that field.
      // setText gives the item its label instead of the action's name.
      menu.add( field.getActionMap().get( DefaultEditorKit.cutAction)).setText( "Cut");
      menu.add( field.getActionMap().get( DefaultEditorKit.copyAction)).setText( "Copy");
      menu.add( field.getActionMap().get( DefaultEditorKit.pasteAction)).setText( "Paste");
      field.setComponentPopupMenu( menu);
   }
}
