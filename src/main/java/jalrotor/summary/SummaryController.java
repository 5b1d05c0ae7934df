/*
 * Connects the summary layout to a SummaryFilter: tags pushed in through applyLayoutTags, refresh
 * calls and selection updates all end in the filter building a new subscribed summary request for
 * their tags. Only applyTags and the static fireSummaryChanged tell registered SummaryListeners
 * that the summary changed; refresh and update just run their optional callback. The listener set
 * is guarded by its own lock, and the static accessors give package classes the layout, the filter
 * and the private tag and notify steps.
 */
package jalrotor.summary;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jutils.Log;

public class SummaryController {
   private final SummaryLayout layout;
   private final SummaryFilter filter = new SummaryFilter();
   private final Set listeners = new HashSet();

   public SummaryController(SummaryLayout layout) {
      this.layout = layout;
      this.layout.addLayoutListener( new LayoutTagsListener( this) );
   }

   private void applyTags( final ArrayList tags, final Runnable command) {
      // A null or empty list is logged and dropped: no request is made, the command does not run
      // and listeners are not told.
      if (tags == null) {
         Log.warn( "tags should contain at least one element");
         return;
      }
      if (tags.size() < 1) {
         Log.warn( "tags should contain at least one element");
         return;
      }

      // Uses the filter's stored account; the request itself is sent from the model manager's
      // callback, not from this call.
      filter.applyTags( tags);
      if (command != null) {
         command.run();
      }
      
      notifyListeners();
   }   
   
   public boolean hasTag( String reqId) {
      return filter.hasTag( reqId);
   }
   
   public void refresh( Runnable runnable, boolean tag) {
      // Always uses the default account and passes true as needsRefresh, which the filter treats
      // as its append flag.
      refresh( AccountSpec.getDefault(), runnable, true, tag);
   }
   
   public void refresh( AccountSpec account, Runnable listener, boolean needsRefresh, boolean useTag) {
      ArrayList tags = layout.getTags();
      // When useTag is set, AccountType is appended; the contains check stops repeated refreshes
      // from adding it twice.
      if ( useTag) {
         boolean hasAccountType = tags.contains( "AccountType");
         if ( !hasAccountType) {
            tags.add( "AccountType");
         }
      }

      filter.applyTags( account, tags, needsRefresh);

      if (listener != null) {
         listener.run();
      }
   }
   
   /**
    * Asks the summary for the account: a group or model selection also asks for each account's
    * type, which names the group's rows.
    */
   public void update( SelectionKey selection, AccountSpec account) {
      // A null selection counts as an account selection, so no AccountType tag is added.
      boolean group = selection != null && SelectionKey.getSelectionType( selection) != SummaryPanel.SelectionType.ACCOUNT;
      refresh( account, null, true, group);
   }

   public void clearFilter() {
      filter.clearRequest();
   }
   
   public void addListener( SummaryListener l) {
      synchronized ( listeners) {
         listeners.add( l);
      }
   }

   public void removeListener( SummaryListener l) {
      synchronized ( listeners) {
         listeners.remove( l);
      }
   }
   
   private void notifyListeners() {
      // Listeners are copied under the lock and called outside it, so a listener may add or remove
      // listeners while being notified.
      SummaryListener[] source = new SummaryListener[ listeners.size()];
      synchronized( listeners) {
         source = (SummaryListener[])listeners.toArray( source);
      }
      
      for (int i=0; i< source.length; i++) {
         source[i].summaryChanged();
      }
   }

   static SummaryLayout getLayout( SummaryController controller) {
      return controller.layout;
   }

   static void fireSummaryChanged( SummaryController controller) {
      controller.notifyListeners();
   }

   static SummaryFilter getFilter( SummaryController controller) {
      return controller.filter;
   }

   static void applyLayoutTags( SummaryController controller, ArrayList tags, Runnable command) {
      controller.applyTags( tags, command);
   }

}
