package feature.rss;

import java.util.List;

import jclient.ClientContext;

import feature.rss.newswire.NewsPolicy;

/**
 * The news the session may read: the policies of the news settings, and whether older headlines
 * may be asked for.
 */
public class NewsPermissions {

   /** The policies of the settings, the exchange's first. */
   public List<NewsPolicy> getPolicies() {
      return ClientContext.getInstance().getSettings().getNewsSettings().getPolicies().getAll();
   }

   /** The policy whose prefix is the provider code; headlines of other providers are always shown. */
   public NewsPolicy getProvider(String code) {
      for (NewsPolicy policy : getPolicies()) {
         // Policies without a prefix are skipped, and the first match wins. A null code matches
         // none.
         if (policy.getPrefix() != null && policy.getPrefix().equals(code)) {
            return policy;
         }
      }
      return NewsPolicy.ALWAYS;
   }

   /** Older headlines are asked for while the news are on. */
   public boolean isHistoryAllowed() {
      return NewsUtil.isAvailable();
   }
}
