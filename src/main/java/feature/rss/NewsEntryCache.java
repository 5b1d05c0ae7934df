/*
 * Interns NewsContract objects by conid and news policy, so every lookup for the same pair returns
 * the same object. An instrument maps to its linked conid when it has one. listEntries builds one
 * contract for each available policy in the client's news settings. Lookups and inserts all run
 * under the cache's lock.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.rss.newswire.NewsPolicy;
import jclient.Instrument2;

public class NewsEntryCache {
   private final Map entries = new HashMap();

   public synchronized NewsContract getEntry(Instrument2 instrument) {
      String instrumentId = ContractTagManager.symbolFor(instrument);
      // A linked conid of 0 means none, so the instrument's own conid is used; with linked 0 and
      // conid 42 the key uses 42.
      int conid = instrument.getLinkedConid() != 0 ? instrument.getLinkedConid() : instrument.getConid();
      // The id here is the instrument's symbol, but a contract already cached for the pair keeps
      // the id it was created with.
      return this.lookup(instrumentId, NewsPolicy.EXCHANGE, conid);
   }

   public synchronized NewsContract getOrCreateEntry(int conid, NewsPolicy provider) {
      CacheKey key = new CacheKey(conid, provider);
      NewsContract ne = (NewsContract)this.entries.get(key);
      // With debug off, a missing pair is created with the conid's decimal text as its id.
      if (!RssConstants.debug && ne == null) {
         ne = new NewsContract(String.valueOf(conid), provider, conid);
         this.entries.put(key, ne);
      }

      return ne;
   }

   public synchronized List getEntriesFor(Instrument2 oi) {
      int conid = oi.getLinkedConid() != 0 ? oi.getLinkedConid() : oi.getConid();
      return this.listEntries(conid);
   }

   public synchronized List listEntries(int conid) {
      List result = new ArrayList();

      // Policies that are not available are skipped, so the list can be shorter than the policy
      // list, or empty.
      for(NewsPolicy contract : (List<NewsPolicy>)ContractTagManager.clientContext().getSettings().getNewsSettings().getPolicies().getAll()) {
         if(contract.isAvailable()) {
            result.add(this.lookup(String.valueOf(conid), contract, conid));
         }
      }

      return result;
   }

   /**
    * id matters only when the pair is first created; later calls return the cached contract
    * unchanged.
    */
   private synchronized NewsContract lookup(String id, NewsPolicy provider, int conid) {
      CacheKey key = new CacheKey(conid, provider);
      NewsContract ce = (NewsContract)this.entries.get(key);
      if (ce == null) {
         ce = new NewsContract(id, provider, conid);
         this.entries.put(key, ce);
      }

      return ce;
   }

   public int size() {
      return this.entries.size();
   }
}
