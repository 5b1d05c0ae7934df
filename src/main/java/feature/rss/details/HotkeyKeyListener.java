package feature.rss.details;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jclient.ClientContext;

/**
 * Forwards every key press to the main window's hotkey manager.
 */
public class HotkeyKeyListener extends KeyAdapter
{

    public HotkeyKeyListener()
    {
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        ClientContext.instance().getHotkeyManager().processEvent(e);
    }
}
