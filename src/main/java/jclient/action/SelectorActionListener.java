package jclient.action;

import feature.selector.SelectionItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientContext;

/**
 * Marks a feature as selected when the menu item it is added to is used.
 */
public class SelectorActionListener implements ActionListener {
    private final ClientContext clientContext;
    private final SelectionItem item;

    public SelectorActionListener(ClientContext clientContext, SelectionItem item) {
        this.clientContext = clientContext;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Goes through BaseAction.dispatch, so the item is marked exactly as SelectorMenuAction
        // marks it.
        BaseAction.dispatch(clientContext, item);
    }
}
