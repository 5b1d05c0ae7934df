package feature.group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import jclient.ClientContext;

import pelbetec.selection.SelectionProvider;

import trader.common.Features;
import trader.common.WindowTypes;
import trader.common.hotkey.HotkeyCommand;

import veldaren.FrameStateSaver;

/**
 * A trading window of one kind (its settings are kept under the kind's key) with the hotkeys of
 * one feature. Its content lives in its window settings; its state savers keep the rest of its
 * state with the place and size it stores.
 */
public abstract class GroupFrame extends GroupWindow {
    private final WindowTypes type;
    private final Features feature;
    /**
     * Raw list; everything added is a FrameStateSaver, the type the loops below cast to.
     */
    private final List stateSavers = new ArrayList();
    private final ContentStore contentStore = new ContentStore();

    protected GroupFrame(ClientContext client, String title, WindowTypes type, Features feature) {
        // The kind's key is the settings key; the window gets no icon and no content type.
        super(client, title, type.getKey(), null, null);
        this.type = type;
        this.feature = feature;
    }

    public WindowTypes getWindowType() {
        return type;
    }

    public Features getFeature() {
        return feature;
    }

    public void addStateSaver(FrameStateSaver saver) {
        stateSavers.add(saver);
    }

    /** Stores the place, size and group of the window and the state its savers keep. */
    public void storeSettings() {
        // The base settings are stored first, then each saver runs in the order it was added.
        saveSettings();
        for (Iterator i = stateSavers.iterator(); i.hasNext();) {
            ((FrameStateSaver) i.next()).save();
        }
    }

    public void restoreSettings() {
        // The place and group are loaded before the savers restore, so they work on a window
        // already placed and grouped.
        loadSettings();
        for (Iterator i = stateSavers.iterator(); i.hasNext();) {
            ((FrameStateSaver) i.next()).restore();
        }
    }

    public ContentStore getContentStore() {
        return contentStore;
    }

    /** The window's saved content. */
    public abstract AbstractContent provideContent();

    public AbstractContent getContent() {
        // Each call asks the subclass again; nothing is cached here.
        return provideContent();
    }

    /** The selection the window's hotkeys act on. */
    public abstract SelectionProvider getSelectionProvider();

    public HotkeyCommand getHotkeyDescriptor() {
        // The subclass must give a non-null selection provider, or this throws.
        return getSelectionProvider().getHotkey();
    }

    /** The window's content and whether it reopens at the next start, in its window settings. */
    public class ContentStore {
        public void save(boolean reopen) {
            // Only the reopen flag is written; the content itself stays in the window
            // configuration.
            getConfiguration().setRestoreWindow(reopen);
        }

        public AbstractContent get(Class contentClass) {
            WindowConfiguration configuration = getConfiguration();
            // The content is looked up by its class in the window's configuration.
            return configuration.getContentOfType(contentClass);
        }
    }
}
