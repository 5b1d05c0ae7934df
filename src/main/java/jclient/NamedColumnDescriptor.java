package jclient;

import jtable.basic.TableView;

/**
 * The page's column of the given name: its header is the name, its index where the page shows it.
 */
public class NamedColumnDescriptor implements ColumnDescriptor {
   private final TablePage page;
   private final String name;

   public NamedColumnDescriptor( TablePage page, String name) {
      this.page = page;
      this.name = name;
   }

   public String getHeaderText() {
      return name;
   }

   public String getDescriptionText( TableView view) {
      return name;
   }

   /** -1 while the page shows no column of the name */
   public int getColumnIndex() {
      // Looked up on each call, so it follows the page's columns as they change.
      return page.findColumn( name);
   }
}
