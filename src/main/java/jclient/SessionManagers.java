package jclient;

import java.util.List;

import jccp.MarketDataType;

import jclient.record.IAccessLevelListener;

/**
 * The managers of the session's market data state: frozen data, index capabilities, permissions
 * and the lending rerates.
 */
public class SessionManagers {
   private final ClientContext client;
   private final FrozenDataMgr frozenData = new FrozenDataMgr();
   /**
    * PermissionMgr and RerateMgr are inner classes and reach the contracts through this instance's
    * client; FrozenDataMgr is static and needs none.
    */
   private final PermissionMgr permissions = new PermissionMgr();
   private final RerateMgr rerates = new RerateMgr();

   SessionManagers( ClientContext client) {
      this.client = client;
   }

   public FrozenDataMgr frozenDataMgr() {
      return frozenData;
   }

   /**
    * Not held here; asked of the client on each call.
    */
   public generictick.IndexManager indexCapabilityMgr() {
      return client.getIndexManager();
   }

   public PermissionMgr permissionMgr() {
      return permissions;
   }

   public RerateMgr rerateMgr() {
      return rerates;
   }

   /** the state the simulations leave: the position index of the executions */
   public talrenex.PositionIndex simulationState() {
      // Taken from the client's executions on each call.
      return client.getExecutions();
   }

   /** the contracts of the session */
   private List<Instrument2> contracts() {
      return client.getContractCache().getContracts();
   }

   /** switches contracts between live and frozen (last known) market data */
   public static class FrozenDataMgr {
      /** The contract's data is frozen, or live again; its views hear of it. */
      public void setFrozen( Instrument2 instrument, boolean frozen) {
         ContractAccess access = Instrument2.accessOf( instrument);
         access.setState( frozen, !frozen);
         access.setAvailable( frozen, MarketDataType.FROZEN_TOP);
         // Listeners hear FROZEN when frozen, CONFIRNED when live again.
         access.fireAccessChanged( frozen ? IAccessLevelListener.Action.FROZEN : IAccessLevelListener.Action.CONFIRNED);
         // Fired last, after the access is updated, so views redraw with the new state.
         instrument.getMarketData().fireUpdate();
      }

      /** the realtime flag of the contract: set, its data is frozen */
      public void setFlag( Instrument2 instrument, boolean frozen) {
         // Does no more than setFrozen.
         setFrozen( instrument, frozen);
      }
   }

   /** the session's market data permissions */
   public class PermissionMgr {
      /** The permissions changed: every contract reloads its access and its views hear of it. */
      public void onPermissionsChanged() {
         // Walks the contract cache's current list on each call; no contract is skipped.
         for( Instrument2 contract : contracts()) {
            Instrument2.accessOf( contract).refresh();
         }
      }
   }

   /** the rerates of the securities lending rates */
   public class RerateMgr {
      /** The views of the lending rates redraw: each contract with a borrow rate tells its listeners. */
      public void refreshObservers() {
         for( Instrument2 contract : contracts()) {
            MarketData data = contract.getMarketData();
            // Double.MAX_VALUE is taken as no borrow rate; such contracts fire no update.
            if( data.getBorrowRate() != Double.MAX_VALUE) {
               data.fireUpdate();
            }
         }
      }
   }
}
