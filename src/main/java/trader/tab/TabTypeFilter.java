/*
 * Component filter that accepts a detached page holding a tab of the given type, unless the page
 * is also a ClientContext2.
 */
package trader.tab;

import jclient.ClientContext2;
import jclient.TradeComponent;

import trader.common.ComponentFilter;

class TabTypeFilter implements ComponentFilter {

    final TabManager manager;
    final Class type;

    TabTypeFilter(TabManager manager, Class type) {
        this.manager = manager;
        this.type = type;
    }

    
    public boolean accepts(TradeComponent candidate) {
        // Every candidate is cast to DetachedPage, so a component of any other type throws
        // ClassCastException.
        DetachedPage page = (DetachedPage) candidate;
        boolean match = page.containsTabType(type);
        if (!match)
            return false;
        // Reached only when the type matched; the page is then rejected when it is a
        // ClientContext2.
        return !(page instanceof ClientContext2);
    }

}
