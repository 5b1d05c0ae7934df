/*
 * Checks AccessLevelHandler.run on two instruments. For one whose ContractAccess is not marked
 * required, it leaves access unavailable and tells the listener nothing. For one marked required
 * with delayed top data, it makes the access live and no longer delayed, clears the required flag,
 * files a TOP request, subscribes the quote and tells the listener exactly once, with CONFIRNED.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jccp.MarketDataType;

import jclient.record.AccessListener;
import jclient.record.IAccessLevelListener;

import org.junit.jupiter.api.Test;

class AccessLevelHandlerTest {

   @Test
   void grantsTopDataOnlyWhenRequired() {
      // The listener only records each action in order, so the list's size and first entry show
      // how often and how the handler reported.
      List<IAccessLevelListener.Action> told = new ArrayList<IAccessLevelListener.Action>();
      AccessListener<AccessItem> listener = (item, action) -> told.add( action);

      Instrument2 notRequired = new Instrument2( 11, "IBM", "SMART", "USD", "STK", "");
      new AccessLevelHandler( notRequired, listener).run();
      assertFalse( notRequired.getAccess().isAvailable());
      assertTrue( told.isEmpty());

      Instrument2 instrument = new Instrument2( 12, "MSFT", "SMART", "USD", "STK", "");
      ContractAccess access = instrument.getAccess();
      // The access starts as available but delayed, so the assertions below show that the handler
      // replaces the delayed state with live data rather than only flagging availability.
      access.setAvailable( true, MarketDataType.DELAYED_TOP);
      access.setRequired( true);
      new AccessLevelHandler( instrument, listener).run();

      assertTrue( access.isAvailable());
      assertFalse( access.isDelayed());
      assertFalse( access.isRequired());
      assertTrue( access.isLive());
      assertEquals( MarketDataType.TOP, instrument.getRequest( MarketDataType.TOP).getType());
      assertTrue( instrument.getQuote().isSubscribed());
      assertEquals( 1, told.size());
      assertEquals( IAccessLevelListener.Action.CONFIRNED, told.get( 0));
   }
}
