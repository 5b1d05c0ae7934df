package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import feature.configure.ConfigNode;

import jclient.ClientContext;

import jutils.Log;

import trader.common.tag.Tag;
import trader.configuration.data.AbstractConfiguration;
import trader.tab.Tab;

/**
 * The items that open a page's settings: each opens the configuration node of its name under the
 * node of the page's kind.
 */
public class PanelMenu {
    private final Tab tab;

    private PanelMenu(Tab tab) {
        this.tab = tab;
    }

    public static PanelMenu of(Tab tab) {
        return new PanelMenu(tab);
    }

    /** An item named by the tag; off for a page whose kind has no settings node. */
    public JMenuItem createItem(final Tag tag) {
        JMenuItem item = new JMenuItem(tag.getText());
        // A page with no settings key has no node to look up, so its item stays off.
        item.setEnabled(tab.getSettingsKey() != null);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open(tag);
            }
        });
        return item;
    }

    /**
     * The node is looked up on each click, not when the item is made.
     */
    void open(Tag tag) {
        ConfigNode node = AbstractConfiguration.getConfiguration().getPluginManager()
                .findNode(tab.getSettingsKey(), tag.getText());
        // A missing node is logged and the click does nothing further.
        if (node == null) {
            Log.error("Can't open settings, since config node " + tab.getSettingsKey() + "->" + tag.getText() + " wasn't found.");
            return;
        }
        AbstractConfiguration.getConfiguration().getPluginManager().open(node.getId(), ClientContext.getInstance());
    }
}
