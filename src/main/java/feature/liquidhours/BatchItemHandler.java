/*
 * Feeds each security definition of a received batch into the controller's hours queue, tagged
 * with that batch's size.
 */
package feature.liquidhours;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.batch.SecDefBatchListener;

class BatchItemHandler implements SecDefBatchListener
{

    final LiquidHoursController owner;


    BatchItemHandler(LiquidHoursController liquidHoursController)
    {
        owner = liquidHoursController;
    }


    public void onBatch(SecDefList secList)
    {
        for (SecDef secDef : (Iterable<SecDef>) secList) {
            LiquidHoursController.setBatchSize(owner, secList.size());
            // The batch size is stored on the controller before each enqueue, and with the
            // disabled flag set only the first definition is queued.
            LiquidHoursController.getContext(owner).getHoursQueue().enqueue(secDef, LiquidHoursController.getBatchSize(owner));
            if (LiquidHoursRequestor.disabled) {
                break;
            }
        }
    }

}
