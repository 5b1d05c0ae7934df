/*
 * Selects one fixed feature item through the client context's selector manager each time the menu
 * item it is added to fires.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.selector.SelectionItem;

import jclient.ClientContext;

/**
 * Marks the feature of a used menu item as selected.
 */
public class SelectorMenuAction implements ActionListener {
    private final ClientContext clientContext;
    private final SelectionItem item;

    public SelectorMenuAction(ClientContext clientContext, SelectionItem item) {
        this.clientContext = clientContext;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not read, so every use selects the same item given at construction.
        clientContext.getSelectorManager().select(item);
    }
}
