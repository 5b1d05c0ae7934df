/*
 * Holds the arguments of one filter request and, once the model manager answers, hands them back
 * to SummaryFilter so the summary request is built and sent then.
 */
package jalrotor.summary;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelsCallback;

import java.util.List;
import java.util.Set;

class FilterCallback implements ModelsCallback{
   final SummaryFilter filter;
   final AccountSpec account;
   final List tags;
   final boolean keepExisting;

   FilterCallback(SummaryFilter filter, AccountSpec account, List tags, boolean keepExisting) {
      this.filter = filter;
      this.account = account;
      this.tags = tags;
      this.keepExisting = keepExisting;
   }
   
   /**
    * Both arguments are ignored, so the filter is applied even when an error is reported.
    */
   public void onModels(String error, Set models) {
      SummaryFilter.applyFilter(filter, account, tags, keepExisting);
   }
}
