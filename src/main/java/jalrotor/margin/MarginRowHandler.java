package jalrotor.margin;

import jalrotor.AccountEntry2;
import jalrotor.AccountTags;
import jalrotor.base.RowHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Only the initial and maintenance margin keys are required.
 */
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
      HashSet hashset = new HashSet();
      hashset.add(String.valueOf("InitMarginReq"));
      hashset.add(String.valueOf("MaintMarginReq"));
      return hashset;
   }

   @Override
   public void processEntry(AccountEntry2 accountentry2)
   {
      int i = MarginTable.marginCount;
      String s = accountentry2.getFirstKey();
      if(s == null){
          return;
      }

      // j is the row kind: 1 plain, 2 "-S", 3 "-C", 4 "-F". A match needs the suffix after the
      // first character, and the last two characters are then removed.
      int j = 1;
      int k = s.indexOf("-S");
      // Single pass. Each break jumps straight to addRow.
      do{

          if(i == 0){
             if(k > 0)
             {
                 j = 2;
                 s = s.substring(0, s.length() - "-S".length());
                 break;
             }
             k = s.indexOf("-C");
          }

          if(i == 0){
             if(k > 0)
             {
                 j = 3;
                 s = s.substring(0, s.length() - "-C".length());
                 break;
             }
             k = s.indexOf("-F");
          }

          // entries are not added while marginCount is non-zero
          if(i != 0)
              return;

          if(k > 0)
          {
              j = 4;
              s = s.substring(0, s.length() - "-F".length());
          }

      }
      while(false);
      addRow(s, j, accountentry2);

  }

}
