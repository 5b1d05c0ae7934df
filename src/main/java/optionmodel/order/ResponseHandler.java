package optionmodel.order;

import java.util.List;

import jclient.ClientContext;
import jclient.TradeComponent;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

/**
 * Collects the definitions answer of one entry, then asks for the next entry's, and once every
 * entry is answered has the loader sort the definitions into the index lists.
 */
class ResponseHandler implements SecDefListener {
    final IndexLoader loader;
    /**
     * Shared by every handler of one load; each answer is appended once, so the list follows entry
     * order.
     */
    final List responses;
    final int offset;
    final EntryList entries;

    ResponseHandler(IndexLoader loader, List responses, int offset, EntryList entries) {
        this.loader = loader;
        this.responses = responses;
        this.offset = offset;
        this.entries = entries;
    }

    public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
        responses.add(response);
        // offset is the position of the entry just answered; the next entry is asked for only
        // after this answer, so requests go one at a time.
        if (offset + 1 < entries.size()) {
            IndexLoader.requestItem(loader, entries, offset + 1, responses);
        } else {
            // The last entry has been answered: responses now holds every answer for the entries.
            IndexLoader.resolveIndexes(loader, entries, responses);
        }
    }
}
