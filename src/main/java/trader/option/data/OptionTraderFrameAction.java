package trader.option.data;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import jclient.ClientContext;

import pelbetec.HotkeyAction;

import trader.action.FrameAction;
import trader.common.tag.Tags;

/**
 * Opens the option trader from a frame: the command goes to the current tab like its hotkey.
 */
class OptionTraderFrameAction extends FrameAction {

    OptionTraderFrameAction(JFrame parent) {
        super(parent, Tags.OPTION_TRADER);
    }

    public void actionPerformed(ActionEvent event) {
        // An anonymous HotkeyAction with an empty body. It runs against the main frame, not the
        // parent given to the constructor.
        new HotkeyAction(Tags.OPTION_TRADER) {
        }.perform(ClientContext.getMainFrame());
    }
}
