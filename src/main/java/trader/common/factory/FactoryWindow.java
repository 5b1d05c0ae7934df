package trader.common.factory;

import java.awt.Component;

import javax.swing.JFrame;

import lannovio.IRestrictedWindow;

/**
 * A window the application's window factory opens for one instrument: its frame, its title, the
 * component that takes the focus when it is shown, and the kind of restricted window it is.
 */
public interface FactoryWindow {
    JFrame getFrame();

    String getTitleText();

    /**
     * This component gets the focus each time the window is shown.
     */
    Component getFocusComponent();

    IRestrictedWindow.Type getRestrictedType();
}
