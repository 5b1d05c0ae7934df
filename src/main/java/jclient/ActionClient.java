package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What actions work on: a source (found by its key), the entries offered for it with a default
 * one, the entry chosen, and its view state as its context keeps values by source key.
 */
public class ActionClient {

    /** the entries offered, by their index */
    public static class Entries {
        /**
         * Entries are kept in the order added; getEntry throws for an index outside them.
         */
        private final List<Object> entries = new ArrayList<Object>();

        public void add(Object entry) {
            entries.add(entry);
        }

        public Object getEntry(int index) {
            return entries.get(index);
        }
    }

    /** the values kept for sources, by their keys */
    public static class Context {
        /**
         * One map per context, shared by every client made with that context.
         */
        private final Map<Object, Object> store = new HashMap<Object, Object>();

        public Map<Object, Object> getStore() {
            return store;
        }
    }

    private final Context context;
    private final jutils.Keyed source;
    private final Entries entries = new Entries();
    private final Object defaultEntry;
    /**
     * The entry and state are null until the static setters give them values.
     */
    private Object entry;
    private ViewState state;
    private ClientAction lastAction;

    public ActionClient(Context context, jutils.Keyed source, Object defaultEntry) {
        this.context = context;
        this.source = source;
        this.defaultEntry = defaultEntry;
    }

    public Context getContext() {
        return context;
    }

    public Object getEntry() {
        return entry;
    }

    public ViewState getState() {
        return state;
    }

    public ClientAction getLastAction() {
        return lastAction;
    }

    /**
     * The fields are reached through these static accessors; the source, entries and default entry
     * never change.
     */
    public static Entries getEntries(ActionClient client) {
        return client.entries;
    }

    public static Object getDefaultEntry(ActionClient client) {
        return client.defaultEntry;
    }

    public static jutils.Keyed getSource(ActionClient client) {
        return client.source;
    }

    public static void setEntry(ActionClient client, Object entry) {
        client.entry = entry;
    }

    public static void setState(ActionClient client, ViewState state) {
        client.state = state;
    }

    /**
     * Package-private, unlike the other setters: only jclient code records the last action.
     */
    static void setLastAction(ActionClient client, ClientAction action) {
        client.lastAction = action;
    }
}
