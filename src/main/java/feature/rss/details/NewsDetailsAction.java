package feature.rss.details;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import jclient.ClientContext2;

import pelbetec.HotkeyAction;

import trader.common.tag.Tag;

/**
 * A command of the news reader window, run from its hotkeys or its toolbar on the reader window
 * that is active.
 */
public abstract class NewsDetailsAction extends HotkeyAction {
    private final Tag tooltip;

    protected NewsDetailsAction(Tag label, Tag tooltip) {
        super(label);
        this.tooltip = tooltip;
    }

    @Override
    public String getDescription() {
        return tooltip.text();
    }

    @Override
    public void perform(ClientContext2 frame) {
        // Acts on the focused window, not on the frame passed in. With no reader window active, or
        // none at all, nothing happens.
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (window instanceof NewsreadWindow) {
            perform((NewsreadWindow) window);
        }
    }

    protected abstract void perform(NewsreadWindow window);
}
