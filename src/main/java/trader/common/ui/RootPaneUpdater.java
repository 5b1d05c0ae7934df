package trader.common.ui;

import javax.swing.event.TableModelListener;

import trader.configuration.ConfigListener;

/**
 * Updates a frame's root pane when the table it shows changes or its configuration does.
 */
public interface RootPaneUpdater extends TableModelListener, ConfigListener {
}
