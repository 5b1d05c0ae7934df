package jsecdef.batch;

import jsecdef.SecDefList;

/**
 * Hears the answer of a request for the definitions of many contracts at once.
 */
public interface BulkSecDefListener {
    /**
     * contents holds every definition of the answer in one list.
     */
    void onBulkSecDefs(SecDefList contents);
}
