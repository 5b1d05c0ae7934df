package trader.common.ui;

import feature.oats.dialog.ListComboBox;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jutils.ArString;
import jutils.Log;

/**
 * A combo box with recent items also suitable for candidate member box.
 */
public class RecentItemsComboBox
  extends ListComboBox
{
  private final ArString displayItems;
  private List recentItems = new ArString();
  private Collection candidates = new ArString();
  private final int maxSize;
  private boolean addNewEntries = true;
  /**
   * DESCENDING_ORDER is the default display order.
   */
  public final static Comparator ASCENDING_ORDER = new AscendingComparator();
  public final static Comparator DESCENDING_ORDER = new DescendingComparator();
  private Comparator sortOrder = DESCENDING_ORDER;

  
  public void setCandidates( Collection candidates)
  {
    this.candidates = candidates;
    rebuildItems();
  }


  public void setSortOrder( Comparator order)
  {
    sortOrder = order;
  }


  public void setAddNewEntries( boolean add)
  {
    addNewEntries = add;
  }


  /**
   * Items shown in the list are the model's own list, so rebuildItems edits what the combo box
   * displays.
   */
  public RecentItemsComboBox( int maxSize)
  {
    super( new RecentItemsModel( null));
    this.displayItems = getListModel().getItems();
    this.maxSize = maxSize;
  }


  /**
   * With asCandidates true the items become fixed candidates; otherwise they seed the recent list.
   */
  public RecentItemsComboBox( ArString items, int maxSize, boolean asCandidates)
  {
    this( maxSize);
    int flag = JtsEditableTable.flowFlag;
    if (flag == 0)
    {
      if (!asCandidates)
      {
        recentItems = items;
        rebuildItems();
        return;
      }
      this.candidates = items;
    }
    if (flag != 0)
      recentItems = items;
    rebuildItems();
  }


  /**
   * Returns an integer or maximum value if empty or invalid text.
   * Leading and trailing whitespace are removed for integer parsing.
   * 
   * @return integer selected limit
   */
  public int getSelectedLimit()
  {
    // Blank text or text that is not an integer gives Integer.MAX_VALUE, meaning no limit; " 25 "
    // gives 25.
    var text = getSelectedText();
    int ret = Log.isEmpty( text) ? 1 : 0;
    if (JtsEditableTable.flowFlag == 0)
    {
      if (ret != 0)
        return Integer.MAX_VALUE;
      try
      {
        ret = Integer.parseInt( text);
      }
      catch (Exception excp)
      {
        return Integer.MAX_VALUE;
      }
    }
    return ret;
  }


  /**
   * Returns leading and trailing whitespace-trimmed selected text.
   * 
   * @return trimmed string
   */
  public String getSelectedText()
  {
    // Assumes the selected item is a String or null; null gives empty text.
    var item = (String)getSelectedItem();
    var ret = item == null ? "" : item.trim();
    return ret;
  }


  /**
   * Blank input is ignored; candidates are never recorded as recent.
   */
  @Override
  public synchronized void addRecentItem( Object anObject)
  {
    int flag = JtsEditableTable.flowFlag;
    if (flag == 0)
    {
      if (Log.isBlank( anObject))
        return;
    }
    String item = anObject.toString();

    // candidates are never added as recent items
    if (flag == 0)
    {
      if (candidates.contains( item))
        return;
      // an item that is already recent is moved to the end
      if (flag == 0)
      {
        if (recentItems.contains( item))
        {
          // Re-adding an existing item moves it to the end as newest, unless it is already last.
          var count = recentItems.indexOf( item);
          if (flag == 0)
          {
            if (count < 0)
              return;
          }
          // Don't reorder if attempting to re-add last item
          if (flag == 0)
          {
            if (count < recentItems.size() - 1)
            {
              recentItems.remove( count);
              recentItems.add( item);
            }
          }
          return;
        }
      }
    }

    // When new entries are turned off, only integer text may still be added, e.g. "50" but not
    // "abc".
    var okToAdd = addNewEntries;

    if (flag == 0)
    {
      if (!okToAdd)
      {
        try
        {
          Integer.parseInt( item);
          // ok to add, since integer - don't change okToAdd value
        }
        catch (Exception excp)
        {
          return;
        }
      }
    }

    if (flag == 0)
    {
      // At maxSize the oldest item is removed first, so the list never grows past maxSize.
      var count = recentItems.size();
      
      // Remove oldest item if max count reached
      if (flag == 0)
      {
        if (count >= maxSize)
          recentItems.remove( 0);
      }

      recentItems.add( item);
    }

    rebuildItems();
  }


  /**
   * Removal is allowed only while the popup is visible. Candidates stay; recent items are removed
   * from both lists.
   */
  @Override
  protected void removeAt( int index)
  {
    int flag = JtsEditableTable.flowFlag;
    if (flag == 0)
    {
      if (!isPopupVisible())
        return;
    }

    var item = getModel().getElementAt( index);
    // candidates are never removed
    if (flag == 0)
    {
      if (candidates.contains( item))
        return;
    }
    if (flag == 0)
      recentItems.remove( item);

    super.removeAt( index);
  }


  @Override
  public void refresh()
  {
    if (JtsEditableTable.flowFlag == 0)
    {
      if (displayItems != null)
      {
        rebuildItems();
        return;
      }
    }
    super.refresh();
  }


  /**
   * Rebuilds from scratch: recent items, then candidates not already present, then sorts the whole
   * list with sortOrder.
   */
  private void rebuildItems()
  {
    int flag = JtsEditableTable.flowFlag;
    displayItems.clear();
    displayItems.addAll( recentItems);
    for (var element : candidates)
    {
      var item = (String)element;
      if (flag == 0)
      {
        if (displayItems.contains( item))
          continue;
      }
      if (flag == 0)
        displayItems.add( item);
    }
    // sort displayItems using sortOrder
    {
      Collections.sort( displayItems, sortOrder);
    }

    super.refresh();
  }
}
