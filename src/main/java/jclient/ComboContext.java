package jclient;

/**
 * Where a combo is built: the tab and row it starts from.
 */
public interface ComboContext {
   int getTabIndex();

   /**
    * The row within the tab given by getTabIndex.
    */
   int getRowIndex();
}
