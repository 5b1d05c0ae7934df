package jalrotor.mmbalance;

/**
 * Builds the default margin and maintenance balance layout.
 */
public class MMBalanceLayoutFactory
{

   public static MMBalanceLayout create()
   {
      // A new layout on each call; no columns are added here.
      return new MMBalanceLayout();
   }
}
