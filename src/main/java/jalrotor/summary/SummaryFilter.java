/*
 * Keeps at most one live, subscribed account summary request and replaces it whenever tags are
 * applied. applyTags first asks the model manager for models; the FilterCallback it passes calls
 * back through applyFilter into doApplyTags, which checks its input, unsubscribes the old request,
 * stores the account and sends the new one. hasTag lets incoming data be matched against the live
 * request's id, and isMatchingAccount is a stateless check of whether a column account fits a row
 * account.
 */
package jalrotor.summary;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;

import jfa.groups.Group;

import jfix.AccountSummaryRequest;

import jutils.Log;

public class SummaryFilter {
   private AccountSummaryRequest request;
   private AccountSpec account;
   
   public AccountSpec getAccount() {
      return account;
   }
   
   private ClientContext getClient() {
      return ClientContext.getInstance();
   }
   
   private ModelManager getAccountModel() {
      return getClient().getToggles().getModelManager();
   }

   public void applyTags( List tags) {
      // Reuses the account of the last request that was sent, which is null until one has been.
      applyTags( account, tags);
   }

   public void applyTags( AccountSpec account, List tags) {
      applyTags( account, tags, false);
   }

   public void applyTags( AccountSpec account, List tags, boolean append) {
      getAccountModel().requestModels( new FilterCallback( this, account, tags, append) );
   }

   
   private void doApplyTags( AccountSpec account, List tags, boolean append) {
      // Invalid input is only logged, and the current request stays subscribed because
      // clearRequest has not yet run.
      if ( Log.isMissing( account) ) {
         Log.warn( "group is empty");
         return;
      }
      
      if (tags == null) {
         Log.warn( "tags are empty");
         return;
      }

      int size = tags.size();
      if (size == 0) {
         Log.warn("tags are empty");
         return;
      }

      // Unsubscribes the previous request before building the next, so the old summary is stopped
      // before the new one is asked for.
      clearRequest();
               
      String currentTags = null;
      // Append sends the model account names as a comma-joined list; with exactly one, Core is
      // added, so models {A} become A and Core joined in HashSet order.
      if ( append) {
         Set models = new HashSet( getAccountModel().getModelAccounts() ); 
         if (models.size() == 1) {
            models.add( "Core");
         }
         
         currentTags = Log.join( models, ",");
      }

      this.account = account;
      request = new AccountSummaryRequest( account, (String[])tags.toArray( new String[0]), currentTags);
      request.setSubscribe( true);
      
      getClient().send( request);
   }
   
   public synchronized boolean clearRequest() {
      // Returns false when nothing is subscribed; otherwise resends the same request with
      // subscribe off, forgets it and returns true.
      if (request == null) {
         return false;
      }
      
      request.setSubscribe( false);
      getClient().send( request);
      request = null;
      return true;
   }
   
   public boolean hasTag ( String reqId) {
      // False whenever no request is live, so data tagged with an old request id is not matched
      // after clearRequest.
      return request == null ? false : Log.same( reqId, request.getRequestId() );
   }

   
   public static boolean isMatchingAccount( AccountSpec columnAcct,
                                            AccountSpec rowAcct,
                                            boolean singleAccount) {
      ClientContext userData = ClientContext.getInstance();
      // A user without multiple accounts matches every pair.
      if ( !userData.isMultiAccount() )
         return true;
      
      // With singleAccount only the column account matters: it must be a group and a model group.
      if ( singleAccount)
         return columnAcct.isGroup() && columnAcct.isModelGroup();
      
      Group group = userData.getAccountManager().getGroups().getGroup( rowAcct.getAccountName() );
      
      // Strategies must match first; then a row account named All matches any column account, and
      // any other row matches only when its group lists the column account name. Example: same
      // strategy, row group with members X and Y, column X gives true, column Z gives false.
      boolean accounts = Log.same( columnAcct.getStrategyName(), rowAcct.getStrategyName() );
      if ( !accounts )
         return false;
      
      accounts = Log.same( rowAcct.getAccountName(), "All");
      if (accounts)
         return true;
      
      if (group == null)
         return false;
      
      return group.getMembers().contains( columnAcct.getAccountName() );
   }

   static void applyFilter( SummaryFilter filter, AccountSpec account, List tags, boolean append) {
      filter.doApplyTags( account, tags, append);
   }
}
