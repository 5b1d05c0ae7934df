package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * One page of a window's settings dialog, titled by its tag and shown in the given session mode.
 */
public abstract class SettingsPage {
    private final Tag tag;
    private final SettingsPresenter presenter;
    private final ApplicationMode mode;

    protected SettingsPage(Tag tag, SettingsPresenter presenter, ApplicationMode mode) {
        this.tag = tag;
        this.presenter = presenter;
        this.mode = mode;
    }

    /** A page with no presenter: its changes apply to the layout it edits. */
    protected SettingsPage(Tag tag, ApplicationMode mode) {
        // The cast picks this constructor over the display-settings one, since a bare null would
        // match both.
        this(tag, (SettingsPresenter) null, mode);
    }

    public Tag getTag() {
        return tag;
    }

    public SettingsPresenter getPresenter() {
        return presenter;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    public abstract JComponent createContent(IContentProvider provider);

    /**
     * Not final: only the display-settings constructor sets it, the others leave it null.
     */
    private DisplaySettings displaySettings;

    /** A page whose views follow the session's display settings; its changes apply to the configuration it edits. */
    protected SettingsPage(Tag tag, DisplaySettings displaySettings, ApplicationMode mode) {
        // Same cast as above; the field is set after this() because the chained constructor must
        // run first.
        this(tag, (SettingsPresenter) null, mode);
        this.displaySettings = displaySettings;
    }

    /** the display settings the page's views follow, or null */
    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }
}
