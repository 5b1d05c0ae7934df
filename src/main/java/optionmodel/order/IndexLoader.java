/*
 * Loads the option list for one index and hands it to a listener. A combo-type contract is
 * resolved through ModelStore with a LoaderListTarget. Any other result, and any error, falls back
 * to ModelStore's default entries. A non-empty entry list starts security-definition requests at
 * offset 0, and a ResponseHandler collects the responses into one shared list. resolveIndexes then
 * groups option entries by multiplier into the owner's index lists, and storeList saves the list
 * for this index, notifies the listener and refreshes the request cell.
 */
package optionmodel.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Cell;
import jclient.Instrument2;

import jfix.Contract2;
import jfix.FixUtils;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

import jutils.Log;

import trader.common.data.ContractCallback;

class IndexLoader implements ContractCallback {
    /**
     * Key in the owner's index lists where the result is stored and looked up.
     */
    private final int index;
    private final Cell request;
    private final OptionListListener listener;
    final ModelStore owner;

    public IndexLoader(ModelStore owner, int index, Cell request, OptionListListener listener) {
        this.owner = owner;
        this.index = index;
        this.request = request;
        this.listener = listener;
    }

    public void onContract(Instrument2 result) {
        // Combo contracts are resolved by the store, which reports back through LoaderListTarget;
        // when OrderModel.flags is zero this method does nothing more.
        if (result.secType() == Contract2.COMBO) {
            ModelStore.resolveContract(this.owner, result, new LoaderListTarget(this));
            if (OrderModel.flags == 0) {
                return;
            }
        }
        loadList(ModelStore.defaultEntries());
    }

    public void onError(String errorMessage) {
        loadList(ModelStore.defaultEntries());
    }

    private void loadList(EntryList entries) {
        int flags = OrderModel.flags;
        // An empty list is replaced by the default entries; when OrderModel.flags is zero the
        // recursive call does the work and this call returns.
        if (entries.isEmpty()) {
            loadList(ModelStore.defaultEntries());
            if (flags == 0) {
                return;
            }
        }
        // One response list serves the whole request chain, and resolveIndexes reads it by entry
        // position.
        List<SecDefResponse> responses = new ArrayList();
        requestItem(entries, 0, responses);
    }

    private void requestItem(EntryList entries, int offset, List<SecDefResponse> responses) {
        OptionEntry entry = entries.get(offset);
        // Only the entry at offset is requested here; the handler is given the offset, the entries
        // and the shared response list.
        ModelStore.controller().secDefClient().requestSecDefs(entry.symbol(), entry.secType(), ModelStore.controller().requestOptions(), new ResponseHandler(this, responses, offset, entries));
    }

    private void resolveIndexes(EntryList entries, List<SecDefResponse> responses) {
        int flags = OrderModel.flags;
        // Matching definitions are grouped by multiplier, a multiplier of 0 counting as 1
        Map<Double, List<OptionEntry>> equityMap = new HashMap();
        // The first pass handles only entries with no list yet in the owner's index lists, and
        // reads responses.get(i) for entry i, so responses must line up with entries by position.
        int i = 0;
        while (i < entries.size()) {
            OptionEntry entry = entries.get(i);
            List<OptionEntry> list = (List) ModelStore.indexLists(this.owner).get(entry.id());
            if (list == null) {
                double equity = entry.multiplier();
                // Example: multipliers 100, 0 and 1 give groups 100 and 1, and the 0 and 1 entries
                // share group 1.
                if (equity == 0.0d) {
                    equity = 1.0d;
                }
                List<OptionEntry> optionEntries = (List) equityMap.get(Double.valueOf(equity));
                // The group is created even when the response holds no definitions, so every
                // processed multiplier maps to a list, possibly empty.
                if (optionEntries == null) {
                    optionEntries = new ArrayList();
                    equityMap.put(Double.valueOf(equity), optionEntries);
                }
                SecDefList secDefs = responses.get(i).getSecDefs();
                List<OptionEntry> entryList = new ArrayList(secDefs.size());
                if (secDefs.size() > 0) {
                    int j = 0;
                    while (j < secDefs.size()) {
                        SecDef secDef = secDefs.get(j);
                        // When OrderModel.flags is zero, only definitions whose parent id equals
                        // the entry's id are kept.
                        if (secDef.parentId() == entry.id() || flags != 0) {
                            OptionEntry candidate = new OptionEntry(secDef);
                            OptionEntry registryEntry = ModelStore.controller().caches().optionEntries().find(candidate.id());
                            // The candidate replaces the cached entry and is registered when the
                            // cache gives NONE or an exchange that differs from the candidate's
                            // normalized exchange; otherwise it is only added if not already in
                            // the list.
                            if (flags != 0 || registryEntry == OptionEntry.NONE || !registryEntry.exchange().equals(FixUtils.normalize(candidate.exchange()))) {
                                if (registryEntry != null) {
                                    entryList.remove(registryEntry);
                                }
                                entryList.add(candidate);
                                ModelStore.controller().caches().optionEntries().register(candidate);
                            } else if (!entryList.contains(candidate)) {
                                entryList.add(candidate);
                            }
                        }
                        j++;
                    }
                    // Sorting is done per entry before appending, so a group holds sorted runs
                    // rather than one sorted list.
                    Collections.sort(entryList);
                    optionEntries.addAll(entryList);
                }
            }
            i++;
        }
        // Entries without a list of their own share the group of their multiplier
        int k = 0;
        while (k < entries.size()) {
            OptionEntry optionEntry = entries.get(k);
            List<OptionEntry> optionEntries = (List) ModelStore.indexLists(this.owner).get(optionEntry.id());
            if (optionEntries == null) {
                double equity = optionEntry.multiplier();
                if (equity == 0.0d) {
                    equity = 1.0d;
                }
                // The group list object itself is stored, not a copy, so every entry with the same
                // effective multiplier points at one mutable list.
                ModelStore.indexLists(this.owner).put(optionEntry.id(), equityMap.get(Double.valueOf(equity)));
            }
            k++;
        }
        // The lookup runs after both passes; if no list ended up under this index, only a warning
        // is logged and the listener is never called.
        List<OptionEntry> targetList = (List) ModelStore.indexLists(this.owner).get(this.index);
        if (targetList != null) {
            storeList(targetList);
            return;
        }
        Log.warn("Target index list:" + this.index + " not found");
    }

    private void storeList(List<OptionEntry> entries) {
        // The list is stored under this index even if it is already there, then the listener is
        // notified and the cell refreshed, in that order.
        ModelStore.indexLists(this.owner).put(this.index, entries);
        this.listener.onListLoaded(this.index, entries);
        this.request.refresh();
    }

    /**
     * These static forwarders let other classes in the package call the loader's private steps.
     */
    static void loadList(IndexLoader loader, EntryList entries) {
        loader.loadList(entries);
    }

    static void storeList(IndexLoader loader, List entries) {
        loader.storeList(entries);
    }

    static void resolveIndexes(IndexLoader loader, EntryList entries, List responses) {
        loader.resolveIndexes(entries, responses);
    }

    static void requestItem(IndexLoader loader, EntryList entries, int offset, List responses) {
        loader.requestItem(entries, offset, responses);
    }
}
