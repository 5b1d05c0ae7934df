/*
 * Receives a batch of contracts for a BookTrader: each contract whose group key matches a known
 * instrument group is added to that group and gets the trader's listener.
 */
package trader.booktrader;

import jclient.ContractInfo;
import jclient.Instrument2;

import jsecdef.batch.BatchListener;

import trader.common.InstrumentGroup;

class BatchOrderHandler implements BatchListener
{
    final BookTrader owner;
    
    BatchOrderHandler(BookTrader trader)
    {
        owner = trader;
    }


    public void onContracts(ContractInfo[] orders)
    {
        for (Instrument2 order : orders) {
            InstrumentGroup og = BookTrader.groups(owner).find(order.groupKey());

            if (og != null) {
                og.add(order);
                order.addListener(BookTrader.listener(owner));
            }

        }

        // Every contract is passed on here, grouped or not.
        BookTrader.addInstruments(owner, orders);
    }
}
