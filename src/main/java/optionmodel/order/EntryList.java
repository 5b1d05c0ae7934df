package optionmodel.order;

import java.util.ArrayList;
import java.util.List;

/**
 * Option entries in the order a definition answer gave them.
 */
class EntryList extends ArrayList<OptionEntry> {
    /**
     * Copies the given entries, so later changes to the source list do not reach this one.
     */
    EntryList(List<OptionEntry> entries) {
        super(entries);
    }
}
