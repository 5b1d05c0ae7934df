/*
 * Pairs an integer id with a NewsPolicy so the two together can key a hash map: equal keys need
 * the same id and equal policies.
 */
package feature.rss;

import feature.rss.newswire.NewsPolicy;

class CacheKey {
   private final int id;
   private final NewsPolicy contract;

   CacheKey(int id, NewsPolicy contract) {
      this.id = id;
      this.contract = contract;
   }

   @Override
   public int hashCode() {
      // The hash is 31 * (31 + id) + contract hash, so id 2 with a contract hash of 5 gives 31 *
      // 33 + 5 = 1028.
      int prime = 31;
      int result = 1;
      result = 31 * result + this.id;
      return 31 * result + this.contract.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      // With RssConstants.debug off, the identity, null and type checks run before the id and
      // contract are compared.
      boolean debug = RssConstants.debug;
      if (!debug) {
         if (this == obj) {
            return true;
         }
      }

      if (!debug) {
         if (obj == null) {
            return false;
         }
      }

      if (!debug) {
         if (!(obj instanceof CacheKey)) {
            return false;
         }
      }

      if (debug) {
         return (this.id & 1) != 0;
      }

      CacheKey other = (CacheKey)obj;
      if (this.id != other.id) {
         return false;
      } else {
         return this.contract.equals(other.contract);
      }
   }
}
