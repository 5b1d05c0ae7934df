package jclient;

import jccp.MarketDataType;

import jclient.record.IAccessLevelListener;

/**
 * The delayed market data of contracts without live permission.
 */
public class DelayedDataMgr {
   /** The contract gets delayed top data instead of live. */
   public void requestDelayed( Instrument2 instrument) {
      ContractAccess access = instrument.getAccess();
      // The availability and active flags are set before the event fires, so listeners see the new
      // state.
      access.setAvailable( false, MarketDataType.TOP);
      access.setAvailable( true, MarketDataType.DELAYED_TOP);
      instrument.getMarketData().setActive( true, MarketDataType.DELAYED_TOP);
      access.fireAccessChanged( IAccessLevelListener.Action.CONFIRNED);
   }

   /** The server refused the contract's delayed data, for the reason given: it has no data at all. */
   public void simulateReject( Instrument2 instrument, String reason) {
      ContractAccess access = instrument.getAccess();
      access.setAvailable( false, MarketDataType.TOP);
      // Both live and delayed top are marked unavailable: the contract has no data at all.
      access.setAvailable( false, MarketDataType.DELAYED_TOP);
      instrument.getMarketData().setActive( false, MarketDataType.DELAYED_TOP);
      jutils.Log.info( "delayed data of " + instrument + " rejected: " + reason);
      access.fireAccessChanged( IAccessLevelListener.Action.NO_DATA);
   }
}
