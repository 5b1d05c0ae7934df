package jclient;

import lannovio.DepthLevel;

/**
 * The deep book of an instrument at one moment: the levels of its bid side and of its ask side,
 * best price first.
 */
public class DepthBook {
   /** one side of the book */
   public static class Side implements lannovio.BookSide {
      private final DepthLevel[] levels;

      /**
       * Keeps the array it is given, not a copy. DepthFeed hands each book arrays made fresh by
       * toArray, so a later read does not change a published book.
       */
      public Side( DepthLevel[] levels) {
         this.levels = levels;
      }

      public DepthLevel[] getLevels() {
         return levels;
      }

      public int size() {
         return levels.length;
      }

      /**
       * level counts from 0, best price first; an index outside 0 to size()-1 throws.
       */
      public DepthLevel get( int level) {
         return levels[level];
      }
   }

   private final Side bidSide;
   private final Side askSide;

   public DepthBook( DepthLevel[] bids, DepthLevel[] asks) {
      bidSide = new Side( bids);
      askSide = new Side( asks);
   }

   public Side getBidSide() {
      return bidSide;
   }

   public Side getAskSide() {
      return askSide;
   }

   public Side getBids() {
      return bidSide;
   }

   public Side getAsks() {
      return askSide;
   }
}
