package jsecdef.batch;

import jsecdef.SecDefList;

/**
 * Receives the definitions of a batch of contracts asked for by id, all at once, when every one of
 * them is answered or refused.
 */
public interface SecDefBatchListener {
    /**
     * Called once, after the last contract of the batch is answered or refused.
     */
    void onBatch(SecDefList secList);
}
