package feature.rss.details;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jclient.ClientContext;

import pelbetec.HotkeyKeyEvent;

/**
 * Forwards every key press, wrapped as a HotkeyKeyEvent, to the workspace hotkey manager.
 */
public class HotkeyKeyListener extends KeyAdapter
{

    public HotkeyKeyListener()
    {
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        ClientContext.instance().session().mainWindow().workspace().hotkeyMgr().handleKeyEvent(new HotkeyKeyEvent(e));
    }
}
