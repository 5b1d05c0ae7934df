/*
 * Page filter that accepts only the exact TablePage object that the restorer's listener table
 * currently returns from page().
 */
package trader.quotematrix;

import jclient.PageFilter;
import jclient.TablePage;

class PageMatcher implements PageFilter
{
    final FocusRestorer restorer;

    PageMatcher(FocusRestorer restorer)
    {
        this.restorer = restorer;
    }

    public boolean accept(TablePage rowFilter)
    {
        return rowFilter == restorer.listener.table.page();
    }
}
