/*
 * Turns account margin entries into table rows. It asks for the initial and maintenance
 * requirement keys and assigns each entry a row kind from the suffix of its first key.
 */
package jalrotor.margin;

import jalrotor.AccountTagValue;
import jalrotor.AccountTags;
import jalrotor.base.RowHandler;

import java.util.HashSet;
import java.util.Set;

public class MarginRowHandler
    extends RowHandler
{

   public MarginRowHandler()
   {

      super(DEFAULT_SOURCE, AccountTags.MARGIN);
   }

   @Override
   protected Set getRequiredKeys()
   {
      // A fresh set is built on each call.
      HashSet keys = new HashSet();
      keys.add(String.valueOf("InitMarginReq"));
      keys.add(String.valueOf("MaintMarginReq"));
      return keys;
   }

   @Override
   public void processEntry(AccountTagValue entry)
   {
      int marginCount = MarginTable.marginCount;
      // An entry with no first key produces no row.
      String key = entry.getFirstKey();
      if(key == null){
          return;
      }

      // The row kind: 1 plain, 2 "-S", 3 "-C", 4 "-F". A match needs the suffix after the
      // first character, and the last two characters are then removed.
      int rowKind = 1;
      int suffixAt = key.indexOf("-S");
      // The do/while(false) block lets each match break straight to addRow. Example:
      // "InitMarginReq-C" has no "-S", finds "-C" at index 13, and becomes kind 3 with key
      // "InitMarginReq". "-S" is tested first, so "X-S-C" becomes kind 2 with key "X-S".
      do{

          if(marginCount == 0){
             if(suffixAt > 0)
             {
                 rowKind = 2;
                 key = key.substring(0, key.length() - "-S".length());
                 break;
             }
             suffixAt = key.indexOf("-C");
          }

          if(marginCount == 0){
             if(suffixAt > 0)
             {
                 rowKind = 3;
                 key = key.substring(0, key.length() - "-C".length());
                 break;
             }
             suffixAt = key.indexOf("-F");
          }

          // entries are not added while marginCount is non-zero
          if(marginCount != 0)
              return;

          // Reached with suffixAt from the "-F" search; a key with none of the suffixes stays kind
          // 1.
          if(suffixAt > 0)
          {
              rowKind = 4;
              key = key.substring(0, key.length() - "-F".length());
          }

      }
      while(false);
      addRow(key, rowKind, entry);

  }

}
