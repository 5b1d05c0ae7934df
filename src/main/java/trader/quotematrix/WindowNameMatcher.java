package trader.quotematrix;

import trader.tab.Tab;
import trader.tab.TabFilter;

class WindowNameMatcher implements TabFilter
{
    final String name;
    final QuoteMatrixWindowFactory window;
    
    WindowNameMatcher(final QuoteMatrixWindowFactory factory, String title)
    {
        window = factory;
        name = title;
    }

    /**
     * The title must equal getMatrixName exactly; tabs of any other type never match.
     */
    public boolean accept(Tab tab)
    {
        return (tab instanceof QuoteMatrixTab && ((QuoteMatrixTab)tab).getMatrixName().equals(name));
    }
}
