package feature.configure.panels.custom.monitored_panels;

/**
 * A column that watches a value under a longer name than its header shows.
 */
public interface MonitoredColumn {
    /** The column's name in full, as its menus show it */
    String getFullName();
}
