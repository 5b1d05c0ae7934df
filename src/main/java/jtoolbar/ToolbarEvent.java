package jtoolbar;

import belvalio.ToolbarSetting;

/**
 * A change of one toolbar setting's items or look; the toolbars built from that setting show it.
 */
public class ToolbarEvent {
    private final ToolbarSetting setting;

    public ToolbarEvent(ToolbarSetting setting) {
        // JtsToolbar.handle compares this setting by identity, so pass the toolbar's own setting
        // object.
        this.setting = setting;
    }

    public ToolbarSetting getSetting() {
        return setting;
    }
}
