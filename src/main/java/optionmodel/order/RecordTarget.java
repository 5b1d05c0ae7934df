/*
 * Turns a security-definition response into an EntryList of OptionEntry objects, records them in
 * the owning ModelStore and then passes the list to the target. Errors go to the target's onError.
 * When OrderModel.flags is zero, each entry id is added to the store's entries map, holding a
 * fresh OptionEntry built from its definition, and to the groups map, pointing at the shared
 * EntryList. An id already present in either map is not overwritten there.
 */
package optionmodel.order;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;
import jclient.SecDefProcessor;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

class RecordTarget implements SecDefProcessor {
    private final ListTarget target;
    final ModelStore owner;

    public RecordTarget(ModelStore owner, ListTarget target) {
        this.owner = owner;
        this.target = target;
    }

    public void handleMessage(ClientContext context, String errorMessage) {
        this.target.onError(errorMessage);
    }

    public void process(SecDefResponse definitions, ClientContext context, TradeComponent session) {
        buildEntries(definitions.getSecDefs());
    }

    public void buildEntries(SecDefList definitions) {
        int flags = OrderModel.flags;
        List<OptionEntry> list = new ArrayList(definitions.size());
        int i = 0;
        do {
            if (i < definitions.size()) {
                // Prepending leaves the entries in reverse order
                list.add(0, new OptionEntry(definitions.get(i)));
                i++;
            } else {
                // An empty response gives an empty EntryList, and that list is still delivered to
                // the target.
                EntryList entries = new EntryList(list);
                for (OptionEntry entry : list) {
                    if (flags == 0) {
                        boolean exists = ModelStore.entries(this.owner).containsKey(entry.id());
                        if (flags == 0) {
                            if (!exists) {
                                // A separate OptionEntry built from the same definition is stored,
                                // not the object held in the list.
                                ModelStore.entries(this.owner).put(entry.id(), new OptionEntry(entry.definition()));
                            }
                            if (flags == 0) {
                                // The check is repeated against groups, so an id already in
                                // entries still gets a group if it has none.
                                exists = ModelStore.groups(this.owner).containsKey(entry.id());
                            }
                        }
                        if (!exists) {
                            // Every new id from one response maps to the same EntryList instance.
                            ModelStore.groups(this.owner).put(entry.id(), entries);
                        }
                    }
                    if (flags != 0) {
                        break;
                    }
                }
                this.target.onLoaded(entries);
                return;
            }
        } while (flags == 0);
    }
}
