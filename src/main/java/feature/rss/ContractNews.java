package feature.rss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.NewsSubscriber;

/**
 * The news entries received for one contract, newest first; one instance per contract id, so every
 * instrument of the contract subscribes through the same one.
 */
public class ContractNews implements NewsSubscriber {
   /**
    * Shared across threads and guarded by the class lock in forContract. Nothing here removes an
    * entry.
    */
   private static final Map byConid = new HashMap();
   private final int conid;
   private final List entries = new ArrayList();

   private ContractNews(int conid) {
      this.conid = conid;
   }

   public static synchronized ContractNews forContract(int conid) {
      ContractNews news = (ContractNews)byConid.get(conid);
      if (news == null) {
         news = new ContractNews(conid);
         byConid.put(conid, news);
      }
      return news;
   }

   public int getConid() {
      return this.conid;
   }

   public synchronized void addEntry(RssItem entry) {
      // Entries that are equal to a held one are skipped. New ones go to the front, so the list
      // runs newest first by arrival.
      if (!this.entries.contains(entry)) {
         this.entries.add(0, entry);
      }
   }

   /** Entries of contracts that were already subscribed are known; only new ones are added. */
   public void updateEntry(RssItem entry, boolean oldContracts) {
      // oldContracts does not change the outcome. Every entry goes through addEntry's duplicate
      // check.
      this.addEntry(entry);
   }

   public synchronized List getEntries() {
      // Returns a copy, so callers may iterate while entries are being added.
      return new ArrayList(this.entries);
   }

   @Override
   public String toString() {
      return "ContractNews [" + this.conid + "] " + this.entries.size();
   }
}
