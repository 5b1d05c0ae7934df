package optionmodel.order;

import java.util.List;

/**
 * Told that the option list of an index has been loaded.
 */
interface OptionListListener {
    /**
     * index is the contract id of the index whose list was loaded.
     */
    void onListLoaded(int index, List entries);
}
