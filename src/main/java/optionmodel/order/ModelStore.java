package optionmodel.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.Contract2;

import jsecdef.SecDef;
import jsecdef.SecDefListener;

import scanner.Leg;

/**
 * The option model's store of entries: each entry by its contract id, the list each id was defined
 * in, and the option list of each index (by the index's contract id). The default entries are the
 * indexes the store has been asked to list; the controller asks the server for definitions on the
 * session's connection and caches the option entries they give.
 */
class ModelStore {
    /**
     * One controller is shared by every store.
     */
    private static final Controller CONTROLLER = new Controller();
    /**
     * Shared by every store; always read and written while synchronized on itself.
     */
    private static final List<OptionEntry> DEFAULTS = new ArrayList<OptionEntry>();

    private final Map<Integer, OptionEntry> entries = new HashMap<Integer, OptionEntry>();
    private final Map<Integer, EntryList> groups = new HashMap<Integer, EntryList>();
    private final Map<Integer, List> indexLists = new HashMap<Integer, List>();

    /**
     * Loads the option list of the request's contract, an index (or a combo of indexes), under its
     * contract id; the listener is told once it is there.
     */
    void loadIndex(Cell request, OptionListListener listener) {
        Instrument2 index = request.getInstrument();
        // Only single indexes become defaults; a combo is looked up but not added.
        if (!index.isCombo()) {
            SecDef definition = new SecDef(index.getSymbol(), 0);
            definition.setConid(index.getConid());
            definition.setSecType(Contract2.fromString(index.getSecType()));
            synchronized (DEFAULTS) {
                OptionEntry entry = new OptionEntry(definition);
                // Duplicates are kept out using OptionEntry's equality, and the first request's
                // position is kept.
                if (!DEFAULTS.contains(entry)) {
                    DEFAULTS.add(entry);
                }
            }
        }
        // The loader is keyed by the index's contract id, the key its option list is stored under.
        IndexLoader loader = new IndexLoader(this, index.getConid(), request, listener);
        ClientContext.getInstance().contractLookup().lookup(index, loader);
    }

    /**
     * These accessors return the live maps themselves, not copies.
     */
    static Map entries(ModelStore store) {
        return store.entries;
    }

    static Map groups(ModelStore store) {
        return store.groups;
    }

    static Map indexLists(ModelStore store) {
        return store.indexLists;
    }

    static Controller controller() {
        return CONTROLLER;
    }

    /** the indexes the store has been asked to list */
    static EntryList defaultEntries() {
        // Read under the same lock as the adds in loadIndex.
        synchronized (DEFAULTS) {
            return new EntryList(DEFAULTS);
        }
    }

    /** Asks for the definitions of the combo's legs, which the target is given as entries. */
    static void resolveContract(ModelStore owner, Instrument2 combo, ListTarget target) {
        ArConidExchangePair legs = new ArConidExchangePair();
        for (Leg leg : combo.getLegs()) {
            // Every leg is paired with the combo's exchange, not an exchange of its own.
            legs.add(new ConidExchangePair(leg.getConid(), combo.getExchange()));
        }
        ClientContext.getInstance().contractLookup().lookup(legs, combo.getSymbol(), new RecordTarget(owner, target));
    }

    /** What the store asks the server through, and the entries it has seen. */
    static class Controller {
        /** the request option that asks for the options of a contract: its chain */
        static final int OPTIONS = 1;

        private final SecDefClient client = new SecDefClient();
        private final Caches caches = new Caches();

        SecDefClient secDefClient() {
            return client;
        }

        int requestOptions() {
            return OPTIONS;
        }

        Caches caches() {
            return caches;
        }
    }

    /** Asks the server for definitions on the session's connection. */
    static class SecDefClient {
        /**
         * The store asks with the OPTIONS option: the answer is the options of the symbol (its
         * chain), whatever the symbol's own type.
         */
        void requestSecDefs(String symbol, Contract2 secType, int options, SecDefListener listener) {
            // Only the symbol is passed on: secType and options do not change the lookup.
            ClientContext.getInstance().contractLookup().lookupChain(symbol, listener);
        }
    }

    static class Caches {
        private final OptionEntryCache optionEntries = new OptionEntryCache();

        OptionEntryCache optionEntries() {
            return optionEntries;
        }
    }

    /** The option entries seen, by contract id. */
    static class OptionEntryCache {
        private final Map<Integer, OptionEntry> entries = new HashMap<Integer, OptionEntry>();

        synchronized OptionEntry find(int id) {
            OptionEntry entry = entries.get(id);
            // An unknown id gives OptionEntry.NONE, never null.
            return entry == null ? OptionEntry.NONE : entry;
        }

        synchronized void register(OptionEntry entry) {
            // Registering an id again replaces the earlier entry.
            entries.put(entry.id(), entry);
        }
    }
}
