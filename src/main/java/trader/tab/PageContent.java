package trader.tab;

import belvalio.MainContent;

import jclient.BaseClientFrame;
import jclient.ClientContext;

/**
 * Content of a ticker page of the main window: its name. Opened, it becomes a PageTab in the
 * page's window.
 */
public class PageContent extends MainContent {
    private String name;

    public PageContent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private String layoutName;

    /** The name of the layout the page shows, or null for the default columns. */
    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The page's tab joins the window's tabs and is shown. */
    @Override
    public void open(ClientContext clientContext, DetachedPage page) {
        PageTab tab = new PageTab(this);
        if (page instanceof BaseClientFrame) {
            ((BaseClientFrame) page).addTab(tab, DockPosition.APPEND);
        }
        page.selectTab(tab);
        tab.onInit();
    }

    @Override
    public void readFrom(Tab tab) {
        name = tab.getName();
    }
}
