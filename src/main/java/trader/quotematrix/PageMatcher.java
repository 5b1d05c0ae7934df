package trader.quotematrix;

import jclient.PageFilter;
import jclient.RowFilter;

class PageMatcher implements PageFilter
{
    final FocusRestorer restorer;

    PageMatcher(FocusRestorer restorer)
    {
        this.restorer = restorer;
    }

    /**
     * Matches by identity: only the exact page object of the restorer's table.
     */
    public boolean accept(RowFilter rowFilter)
    {
        return rowFilter == restorer.listener.table.page();
    }
}
