package jclient;

import java.util.ArrayList;
import java.util.List;

import obtator.jutils.OutputWriter;

/**
 * The column layouts of the session's pages: those of the open pages (primary) and those of the
 * closed pages the session still keeps (secondary).
 */
public class LayoutStorage {
   /** the layouts of the pages that are open, or closed */
   public static class LayoutCollection {
      private final boolean open;

      LayoutCollection( boolean open) {
         this.open = open;
      }

      List<TablePage> pages() {
         List<TablePage> found = new ArrayList<TablePage>();
         for( TablePage page : ClientContext.getInstance().pages()) {
            if( page.isClosed() != open) {
               found.add( page);
            }
         }
         return found;
      }

      /** Writes each page's number and the columns of its layout. */
      public void dump( OutputWriter out) {
         List<TablePage> pages = pages();
         out.println( ( open ? "Open" : "Closed") + " page layouts: " + pages.size());
         for( TablePage page : pages) {
            out.println( "  page " + ClientContext.getInstance().pages().indexOf( page) + ": " + ( page.getLayout() == null ? "no layout" : page.getLayout().getColumns()));
         }
      }
   }

   private final LayoutCollection primary = new LayoutCollection( true);
   private final LayoutCollection secondary = new LayoutCollection( false);

   public LayoutCollection getPrimary() {
      return primary;
   }

   public LayoutCollection getSecondary() {
      return secondary;
   }
}
