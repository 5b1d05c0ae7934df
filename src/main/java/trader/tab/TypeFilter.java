/*
 * Component filter that accepts a detached page containing a tab of the given type; each candidate
 * is cast to DetachedPage, so any other type throws ClassCastException.
 */
package trader.tab;

import jclient.TradeComponent;

import trader.common.ComponentFilter;

class TypeFilter implements ComponentFilter {

    final TabManager owner;
    final Class type;

    TypeFilter(TabManager owner, Class type) {
        this.owner = owner;
        this.type = type;
    }

    
    public boolean accepts(TradeComponent candidate) {
        DetachedPage page = (DetachedPage) candidate;
        return page.containsTabType(type);
    }

}
