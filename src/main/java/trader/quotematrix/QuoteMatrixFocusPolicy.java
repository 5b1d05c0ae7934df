/*
 * Sets focus traversal for a quote matrix tab. The initial, first and default components are the
 * window page's focus component, and the last is the focus component of the last page in the tab's
 * page list. The before and after queries return null, so traversal does not step between
 * components.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import jclient.TablePage;

class QuoteMatrixFocusPolicy extends FocusTraversalPolicy
{
    final QuoteMatrixTab tab;

    QuoteMatrixFocusPolicy(QuoteMatrixTab tab)
    {
        this.tab = tab;
    }

    @Override
    public Component getInitialComponent(Window window)
    {
        // With debugFlag clear, a missing window page gives null instead of a focus component.
        return ((!QuoteMatrixTab.debugFlag && tab.getWindowPage() == null) ? null : this.tab
                .getWindowPage().getFocusComponent());
    }

    @Override
    public Component getLastComponent(Container container)
    {
        int i = this.tab.getPageList().size();
        // An empty page list gives null; the last entry must be a TablePage or the cast fails.
        return i > 0 ? ((TablePage) this.tab.getPageList()
                .get(i - 1)).getFocusComponent() : null;
    }

    @Override
    public Component getFirstComponent(Container container)
    {
        return ((!QuoteMatrixTab.debugFlag && tab.getWindowPage() == null) ? null : this.tab
                .getWindowPage().getFocusComponent());
    }

    @Override
    public Component getDefaultComponent(Container container)
    {
        return ((!QuoteMatrixTab.debugFlag && tab.getWindowPage() == null) ? null : this.tab
                .getWindowPage().getFocusComponent());
    }

    @Override
    public Component getComponentBefore(Container container,
            Component component)
    {
        return null;
    }

    @Override
    public Component getComponentAfter(Container container,
            Component component)
    {
        return null;
    }
}
