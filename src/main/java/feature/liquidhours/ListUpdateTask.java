/*
 * A Runnable that flushes the controller's waiting work. Conid pairs, if any, go to the conid
 * queue with the controller's callback. Then each pending update is queued on the hours queue with
 * the current batch size.
 */
package feature.liquidhours;

import java.util.Iterator;
import java.util.List;

class ListUpdateTask implements Runnable
{

    final LiquidHoursController owner;


    ListUpdateTask(LiquidHoursController liquidHoursController)
    {
        owner = liquidHoursController;
    }


    public void run()
    {
        List l = LiquidHoursController.getConidPairs(owner);
        if (!LiquidHoursRequestor.disabled)
        {
            if (!l.isEmpty())
            {
                // This is set before submitting, so every pending update queued below in the same
                // run carries batch size -1.
                LiquidHoursController.setBatchSize(owner, -1);
                LiquidHoursController.getContext(owner).getConidQueue().submit(LiquidHoursController.getConidPairs(owner), LiquidHoursController.getCallback(owner));
            }
            l = LiquidHoursController.getPendingUpdates(owner);
        }
        for (Iterator it = l.iterator(); it.hasNext(); )
        {
            PendingUpdate p = (PendingUpdate)it.next();
            LiquidHoursController.getContext(owner).getHoursQueue().enqueue(p, LiquidHoursController.getBatchSize(owner));
            if (LiquidHoursRequestor.disabled)
            {
                break;
            }
        }

    }
}
