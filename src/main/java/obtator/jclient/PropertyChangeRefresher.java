/*
 * Property change listener that ignores the event's details and makes the login frame refresh on
 * any change.
 */
package obtator.jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeRefresher implements PropertyChangeListener {
    final LoginFrame frame;

    PropertyChangeRefresher(LoginFrame loginFrame) {
        frame = loginFrame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        LoginFrame.refresh(frame);
    }
}
