/*
 * Sends every document change, whether insert, remove or attribute change, to
 * LoginFrame.onTextChanged, so the frame reacts the same way to all three kinds of edit; no event
 * details are passed on.
 */
package obtator.jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class LoginFrameDocumentListener implements DocumentListener {
    final LoginFrame owner;

    LoginFrameDocumentListener(LoginFrame loginFrame) {
        this.owner = loginFrame;
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        LoginFrame.onTextChanged(this.owner);
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        LoginFrame.onTextChanged(this.owner);
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        LoginFrame.onTextChanged(this.owner);
    }
}
