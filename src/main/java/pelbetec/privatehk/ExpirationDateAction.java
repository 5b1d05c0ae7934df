/*
 * Sets the expiration date, and optionally the time, of the selected instrument from the hotkey
 * command text. The text is parsed first as "yyyyMMdd HH:mm" and then as "yyyyMMdd". The date is
 * written back as yyyyMMdd to the instrument details and, with the shared flag clear, to its
 * contract, plus an HHmm expiration time when a time was parsed. With the flag clear, empty or
 * unparsable text, an invalid instrument, or one whose kind has no expiry ends the call with a
 * prompt.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import pelbetec.selection.SelectionHelper;

import jutils.DateTime;
import jutils.Log;

class ExpirationDateAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   ExpirationDateAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void execute(ClientContext ctx, Component owner) {
      boolean enabled=PrivateHotkeyAction.enabled;
      String maturity = this.getCommand();
      if(!enabled) {
         if(Log.isEmpty(maturity)) {
            this.getTarget().show("Please enter the new maturity");
            return;
         }
      }
      // Records whether the full date-and-time pattern succeeded, so that a time is stored only in
      // that case.
      boolean hasTime = false;
      DateTime expiration = new DateTime();

      try {
         // Text with a date, a space and HH:mm matches here. Date-only text throws here and falls
         // through to the date-only pattern below.
         SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
         Date parsed = dateTimeFormat.parse(maturity);
         expiration.setTime(parsed);
         hasTime = true;
      } catch (Exception e) {
         try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date parsedDate = dateFormat.parse(maturity);
            expiration.setTime(parsedDate);
         } catch (Exception e2) {
            // Null marks unparsable text; only the flag-clear path checks for it.
            expiration = null;
         }
      }
      if(!enabled) {
         if(expiration == null) {
            this.getTarget().show("Please enter the new maturity in the format yyyyMMdd HHmm");
            return;
         }
      }
      Row row = this.getContext().mainWindow().selectedRow();
      // With the flag clear and no selected row, the instrument comes from the selection helper
      // for the owner component instead.
      Instrument2 instrument=(enabled?row.instrument():row != null?row.instrument():SelectionHelper.instrumentFor(owner));
      if(!enabled) {
         if(Instrument2.isInvalid(instrument)) {
            this.getTarget().show("Please select a valid EC that supports expiration dates");
            return;
         }
      }
      if(!enabled) {
         if(!instrument.getKind().hasExpiry()) {
            this.getTarget().show("Please select a valid EC that supports expiration dates");
            return;
         }
      }
      // Only the date part is stored here; the parsed time goes to the separate expiration time
      // field.
      instrument.details().setExpirationDate((new SimpleDateFormat("yyyyMMdd")).format(expiration.getTime()));
      if(!enabled) {
         instrument.contract().setExpirationDate((new SimpleDateFormat("yyyyMMdd")).format(expiration.getTime()));
         if(hasTime) {
            instrument.details().setExpirationTime((new SimpleDateFormat("HHmm")).format(expiration.getTime()));
         } else {
            instrument.details().setExpirationTime(null);
         }
      }else{
         // With the flag set, the time is cleared and the contract's date is left unchanged.
         instrument.details().setExpirationTime(null);
      }
      this.getTarget().show("Expiration date/time set to " + maturity + "EST/NY for " + instrument.displayName());
   }
}
