package jxmlable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import belvalio.ToolbarSetting;
import jtoolbar.JtsToolbar;

/** A saved toolbar reads back as the toolbar's own items, with their labels and windows, not as bare copies. */
class ToolbarSettingXmlTest {

    @Test
    void toolbarItemsReadBackAsTheToolbarsOwnItems() throws Exception {
        ToolbarSetting saved = new ToolbarSetting();
        jclient.MainWindow.fillDefaultToolbar(saved);
        ToolbarSetting read = new ToolbarSetting();
        XmlParser.parse(read, new java.io.ByteArrayInputStream(XmlGenerator.getXml(saved).getBytes("UTF-8")));
        assertEquals(saved.getItems().size(), read.getItems().size());
        // assertSame: the parser has to hand back the toolbar's shared instances, so an equal copy
        // fails.
        assertSame(JtsToolbar.MAIN_ITEM, read.getItems().get(0));
        // In the default toolbar THIRD_ITEM stands second from last.
        assertSame(JtsToolbar.THIRD_ITEM, read.getItems().get(read.getItems().size() - 2));
    }
}
