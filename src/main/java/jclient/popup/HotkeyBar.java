package jclient.popup;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

import jclient.Instrument2;

import pelbetec.HotkeyMgr;

/**
 * The line heading a rows' popup menu: it names the contract the menu acts on, and while the menu
 * is open the hotkey manager's keys run their commands from it.
 */
public class HotkeyBar extends JLabel {
   private final HotkeyMgr manager;
   private final JPopupMenu menu;

   public HotkeyBar( HotkeyMgr manager, JPopupMenu menu) {
      this.manager = manager;
      this.menu = menu;
      setBorder( BorderFactory.createEmptyBorder( 0, 4, 0, 4));
      // The manager holds the bar from here on. add appends, so the bar heads the menu only if it
      // is made before the other items.
      manager.register( this);
      menu.add( this);
   }

   /** the menu's font, in bold */
   public void updateFont() {
      // Depends on the menu's font; call this again after that font changes.
      setFont( menu.getFont().deriveFont( Font.BOLD));
   }

   /** the manager's keys are put on the bar again */
   public void refresh() {
      manager.refresh();
   }

   public void update( Instrument2 instrument) {
      // A null instrument leaves the line empty.
      setText( instrument == null ? "" : instrument.getSymbol());
   }
}
