/*
 * Tab change listener that calls refresh on whichever tab is reported as changed.
 */
package trader.tab;

class TabRefreshListener implements TabChangeListener {

    final TabManager owner;

    TabRefreshListener(TabManager owner) {
        this.owner = owner;
    }

    
    public void onTabChanged(Tab tab) {
        tab.refresh();
    }

}
