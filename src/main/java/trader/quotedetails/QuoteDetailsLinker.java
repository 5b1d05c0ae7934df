package trader.quotedetails;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

import jutils.Destroyable;

/**
 * Links the quote details hotkeys to the tab's content for as long as the tab lives.
 */
class QuoteDetailsLinker implements Destroyable {
    private final HotkeyMgr hotkeys;
    private final JComponent component;

    QuoteDetailsLinker(HotkeyMgr hotkeys, JComponent component) {
        this.hotkeys = hotkeys;
        this.component = component;
        // Registration happens here in the constructor; the component stays registered until
        // destroy is called.
        hotkeys.register(component);
    }

    public void destroy() {
        hotkeys.unregister(component);
    }
}
