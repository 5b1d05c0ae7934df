/*
 * Forwards two window events to the owning window: closing, sent when the user asks to close, and
 * closed, sent after the window is disposed.
 */
package obtator.jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowListener extends WindowAdapter {
    final MainWindow owner;

    MainWindowListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        this.owner.onWindowClosing();
    }

    @Override
    public void windowClosed(WindowEvent windowEvent) {
        this.owner.onWindowClosed();
    }
}
