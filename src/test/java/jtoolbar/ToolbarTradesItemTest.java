package jtoolbar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ToolbarSetting;

import jclient.ClientContext;

/** The default toolbar's Trades button opens the trades window. */
class ToolbarTradesItemTest {

    @Test
    void tradesButtonOpensTheTradesWindow() throws Exception {
        ToolbarSetting setting = new ToolbarSetting();
        jclient.MainWindow.fillDefaultToolbar(setting);
        assertTrue(setting.getItems().contains(JtsToolbar.THIRD_ITEM));
        JtsToolbar toolbar = new JtsToolbar(null, setting, true);
        toolbar.rebuild();
        Component trades = toolbar.getComponent(setting.getItems().indexOf(JtsToolbar.THIRD_ITEM));
        SwingUtilities.invokeAndWait(() -> ((ToolbarWidget) trades).getActiveButton().doClick());
        assertTrue(ClientContext.getInstance().getExecutionWindowFactory().isWindowVisible());
        SwingUtilities.invokeAndWait(() -> ClientContext.getInstance().getExecutionWindowFactory().getWindow().dispose());
    }
}
