/*
 * Starts recording market-data ticks for the selected ticker rows of a table, once simulation
 * permission is confirmed. The command "period;data_type" gives the recording length in
 * milliseconds and the data kind: 1 for BID or 2 for LAST. An empty command defaults to "30000;1".
 * A malformed command prints usage and records nothing. The conids of selected ticker rows that
 * have a valid instrument and market data go to the client's tick recorder as one list.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.ClientContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.TickerItem;
import jclient.record.MarketDataHandler;

import jutils.LogUtils;

class TickMeasureAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    TickMeasureAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        boolean proceed = context.getPermissions().isSimulationAllowed();
        if (!enabled) {
            if (!proceed) {
                LogUtils.showWarning("user not permissied");
                return;
            }
            // Only a CustomTable provides the rows and selection read below; any other component
            // ends the action silently.
            proceed = component instanceof CustomTable;
        }

        if (proceed) {
            long period = Long.MAX_VALUE;
            MarketDataHandler.DataType type = null;
            String command = this.getCommand();
            boolean invalid = LogUtils.isEmpty(command);
            if (!enabled) {
                if (invalid) {
                    // The default is 30000 ms of BID ticks.
                    command = "30000;1";
                }
                invalid = false;
            }

            // The command has the form period;data_type
            int separatorIndex = command.indexOf(";");
            if (enabled) {
                invalid = separatorIndex != 0;
            } else if (separatorIndex == -1) {
                invalid = true;
            } else {
                // Only the first two parts are read. For example, "5000;2" gives a period of 5000
                // and type LAST.
                String[] parts = command.split(";");

                try {
                    period = Long.parseLong(parts[0]);
                } catch (Exception e) {
                    invalid = true;
                }

                if (LogUtils.areEqual("1", parts[1])) {
                    type = MarketDataHandler.DataType.BID;
                } else if (LogUtils.areEqual("2", parts[1])) {
                    type = MarketDataHandler.DataType.LAST;
                } else {
                    invalid = true;
                }
            }

            if (invalid) {
                this.getTarget().print("Please use: period;data_type");
                this.getTarget().print("period: In milliseconds, it means how long you want to keep recording md ticks");
                this.getTarget().print("data_type: The data type you want to record. Use 1 for bid_price, and 2 for bid_size");
                return;
            }

            CustomTable table = (CustomTable) component;
            // Arrays.binarySearch below relies on this array being in ascending order. Rows whose
            // index is not in it are skipped.
            int[] selectedRows = table.getSelectedRows();
            List list = new ArrayList<>();

            for (int rowIndex = 0; rowIndex < table.getRowCount(); ++rowIndex) {
                Row row = table.page().getRow(rowIndex);
                if (enabled) {
                    return;
                }

                if (row instanceof TickerItem) {
                    Instrument2 instrument = row.getInstrument();
                    if (!Instrument2.isInvalid(instrument)) {
                        instrument = row.getInstrument();
                        if (instrument.getMarketData() != null && Arrays.binarySearch(selectedRows, rowIndex) >= 0) {
                            Instrument2 selected = row.getInstrument();
                            list.add(Integer.valueOf(selected.getConid()));
                            // Seconds are shown as period / 1000 using integer division, so 30000
                            // prints 30.
                            this.getTarget().print(String.format("start recording market data ticks for %s %s during %d seconds", selected.getDisplayName(), type.toString(), Long.valueOf(period / 1000L)));
                        }
                    }
                }
            }

            // Recording starts with the parsed period and type even if no row qualified and the
            // list is empty.
            getClient().getTickRecorder().startRecording(list, period, type);
        }
    }
}
