package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfa.groups.Group;

/**
 * The allocation groups of an advisor's accounts, to look up and change; fireChanged keeps the
 * changes.
 */
public class AccountGroups {
   private final ClientContext.AccountManager accounts;
   /**
    * Groups handed out by find, by name; finding a name again replaces its entry.
    */
   private final Map<String, Group> handedOut = new ConcurrentHashMap<String, Group>();

   AccountGroups( ClientContext.AccountManager accounts) {
      this.accounts = accounts;
   }

   public AccountGroups accounts() {
      return this;
   }

   /** the number of the advisor's accounts */
   public int count() {
      return accounts.getAccountNames().size();
   }

   public AccountGroups groups() {
      return this;
   }

   /** the group of the name, whose member list may be changed; null when there is none */
   public Group find( String name) {
      Group group = accounts.getGroups().getGroup( name);
      if( group != null) {
         handedOut.put( name, group);
      }
      return group;
   }

   /** Keeps the changes of the groups handed out; with quiet, the views are not told. */
   public void fireChanged( boolean quiet) {
      // Every group handed out is written back, whether it changed or not.
      for( Map.Entry<String, Group> e : handedOut.entrySet()) {
         accounts.setGroup( e.getKey(), e.getValue().getAccounts());
      }
      // Cleared, so the next call writes only groups found after this one.
      handedOut.clear();
      if( !quiet) {
         ClientContext.getInstance().getPageManager().refreshAll();
      }
   }
}
