package feature.rss;

import java.util.HashSet;
import java.util.Set;

import feature.rss.newswire.NewsPolicy;

/**
 * News tag of one contract under one news policy: the unit that feeds are fetched and entries are
 * filed by. The layouts that show it are kept, so a tag no layout uses can be dropped.
 */
public class NewsContract {
   private final String id;
   private final NewsPolicy policy;
   private final int conid;
   /**
    * Layouts are held in a set, so the same layout added twice counts once. isUsed stays true
    * while any layout remains.
    */
   private final Set layouts = new HashSet();

   public NewsContract(String id, NewsPolicy policy, int conid) {
      this.id = id;
      this.policy = policy;
      this.conid = conid;
   }

   public String getCode() {
      return this.id;
   }

   /** The id with the policy's prefix and suffix, as the feeds name it. */
   public String getName() {
      // Example: prefix "A-", id "X" and suffix "-B" give "A-X-B".
      return this.policy.getPrefix() + this.id + this.policy.getSuffix();
   }

   public int getConid() {
      return this.conid;
   }

   public NewsPolicy getPolicy() {
      return this.policy;
   }

   public boolean isEnabled() {
      return this.policy.isEnabled();
   }

   /** Only available, unrestricted policies are fetched. */
   public boolean isFetchable() {
      // A tag can be enabled yet not fetchable when its policy is unavailable or restricted.
      return this.policy.isAvailable() && !this.policy.isRestricted();
   }

   public synchronized void addLayout(Object layout) {
      this.layouts.add(layout);
   }

   public synchronized void removeLayout(Object layout) {
      this.layouts.remove(layout);
   }

   public synchronized boolean isUsed() {
      return !this.layouts.isEmpty();
   }

   /** A used, enabled tag is refreshed when the news is refreshed. */
   public boolean needsRefresh() {
      return this.isUsed() && this.isEnabled();
   }

   /** True when the view's selection takes this tag; a view without selection takes all. */
   public boolean matches(ContractFilter selection) {
      return selection == null || selection.accepts(this);
   }

   @Override
   public int hashCode() {
      // Objects that are equal share conid and policy, so their hashes match. id is left out, so
      // tags that differ only in id share a bucket.
      return 31 * this.conid + this.policy.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof NewsContract)) {
         return false;
      }
      NewsContract other = (NewsContract)obj;
      // id must be non-null for equals to work.
      return this.conid == other.conid && this.id.equals(other.id) && this.policy.equals(other.policy);
   }

   @Override
   public String toString() {
      return this.getName() + " [" + this.conid + "]";
   }
}
