package lannovio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Column;

/**
 * The column filters of a book, set for each security: a column is shown only when every filter
 * accepts it.
 */
public class BookColumnFilters
{
  /**
   * Filters are asked in the order they were added.
   */
  private final List<ColumnFilter> filters = new ArrayList<ColumnFilter>();

  public void add(ColumnFilter filter)
  {
    filters.add(filter);
  }

  public boolean accepts(Column column)
  {
    // With no filters every column is accepted; the first filter that refuses decides.
    for (ColumnFilter filter : filters)
    {
      if (!filter.accepts(column))
        return false;
    }
    return true;
  }
}
