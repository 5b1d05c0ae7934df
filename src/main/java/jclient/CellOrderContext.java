package jclient;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

import feature.clearing.AccountRegistry;
import feature.clearing.OrderContext;

/**
 * An order of a page as its clearing sees it: its account, its clearing and the accounts the
 * clearing lookup found. An order of a page gives up and steps out to no other broker.
 */
class CellOrderContext implements OrderContext {
   private final Cell cell;

   CellOrderContext( Cell cell) {
      this.cell = cell;
   }

   public AccountSpec getAccount() {
      return cell.getAccountSpec();
   }

   public Clearing getClearing() {
      return cell.getClearing();
   }

   public AccountRegistry getAccountRegistry() {
      // Null while the cell has no clearing, so a caller must check before reading accounts.
      return cell.getClearing() == null ? null : cell.getClearing().getAccounts();
   }

   public boolean isEditable() {
      // An order row that is read-only is not editable here either.
      return !cell.isReadOnly();
   }

   /**
    * Give-up and step-out are never offered for a page's order: both answer no, and the broker is
    * null.
    */
   public boolean hasGiveUp() {
      return false;
   }

   public String getGiveUpBroker() {
      return null;
   }

   public boolean hasStepOut() {
      return false;
   }
}
