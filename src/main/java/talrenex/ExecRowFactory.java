/*
 * Row factory whose rows belong to no particular account: each row gets the empty account spec.
 */
package talrenex;

import jalrotor.defaults.AccountSpec;

import portfolio.core.OptionContract;

public class ExecRowFactory extends AbstractExecRowFactory {
  @Override
  RowData createRow(int instrument, OptionContract cont) {
    return new AccountRowData(instrument, cont,
        AccountSpec.EMPTY, true, null, true);
  }
}
