/*
 * Callback for ContractList.forEach, which calls accept once per ExchangeSpec in list order.
 */
package trader.common.data;

public interface ItemVisitor {
   void accept(ExchangeSpec spec);
}
