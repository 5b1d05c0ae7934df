package trader.tab;

/**
 * Listener that refreshes each tab it is told has changed.
 */
class TabRefreshListener implements TabChangeListener {

    final TabOwner owner;

    TabRefreshListener(TabOwner owner) {
        this.owner = owner;
    }

    
    public void onTabChanged(Tab tab) {
        tab.refresh();
    }

}
