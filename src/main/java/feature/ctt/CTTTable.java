/*
 * Custom CTT table that routes key handling to its own CTTHotkeyMgr. It turns off popups:
 * onPopupTrigger ignores the trigger and createPopupAdapter supplies no header menu.
 */
package feature.ctt;

import java.awt.event.MouseEvent;

import jclient.CustomTable;
import jclient.TablePage;

import pelbetec.HotkeyMgr;

final class CTTTable extends CustomTable {
   /**
    * Created once per table and returned by every hotkeyMgr call.
    */
   private final CTTHotkeyMgr m_hotkeyMgr = new CTTHotkeyMgr();

   CTTTable(TablePage filter) {
      super(filter);
   }

   @Override
   protected HotkeyMgr hotkeyMgr() {
      return this.m_hotkeyMgr;
   }

   @Override
   protected void onPopupTrigger(MouseEvent e) {
   }

   @Override
   protected jclient.popup.CustomTableHeaderPopupMenu createPopupAdapter() {
      return null;
   }
}
