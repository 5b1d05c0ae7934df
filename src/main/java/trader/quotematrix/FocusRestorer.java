package trader.quotematrix;

import trader.common.ui.JtsEditableTable;

class FocusRestorer implements Runnable
{
    final TableFocusListener listener;

    FocusRestorer(TableFocusListener listener)
    {
        this.listener = listener;
    }

    /**
     * The page is activated only if its table still has focus and the page manager still holds its
     * page.
     */
    public void run()
    {
        if (listener.table.hasFocus())
            if (JtsEditableTable.control().getPageManager().findPage(new PageMatcher(this)) != null)
                JtsEditableTable.control().getActivePageTracker().activate(listener.page.getPageKey());
    }
}
