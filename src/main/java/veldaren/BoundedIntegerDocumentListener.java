/*
 * Relays each document event of the field unchanged to the DocumentListeners held in the field's
 * listenerList, so those listeners hear the same insert, remove and attribute changes as the
 * document itself.
 */
package veldaren;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Hands each change of the field's text on to the field's value-change listeners.
 */
class BoundedIntegerDocumentListener implements DocumentListener {
    final BoundedIntegerField field;

    BoundedIntegerDocumentListener(BoundedIntegerField field) {
        this.field = field;
    }

    public void insertUpdate(DocumentEvent e) {
        // getListeners returns a fresh array, so a listener added or removed while an event is
        // relayed does not disturb this loop.
        for (DocumentListener l : field.listenerList.getListeners(DocumentListener.class)) {
            l.insertUpdate(e);
        }
    }

    public void removeUpdate(DocumentEvent e) {
        for (DocumentListener l : field.listenerList.getListeners(DocumentListener.class)) {
            l.removeUpdate(e);
        }
    }

    public void changedUpdate(DocumentEvent e) {
        for (DocumentListener l : field.listenerList.getListeners(DocumentListener.class)) {
            l.changedUpdate(e);
        }
    }
}
