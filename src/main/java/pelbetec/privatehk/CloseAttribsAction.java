/*
 * Overrides the close price and close attributes of the instrument in the selected page row, using
 * values taken from the command text. The close record and the close data of the instrument's
 * market data both get the same values. An update is then fired and the instrument is refreshed.
 * An empty command resets both to Double.MAX_VALUE and attributes 0. When no row is selected, it
 * prints a prompt instead.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.ParseException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.record.CloseRecord;

import jutils.LogUtils;

class CloseAttribsAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    CloseAttribsAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        Row row = getClient().getPageManager().getSelectedRow();
        // When the flag is off, a missing row gives a null instrument, which sends control to the
        // prompt branch at the end.
        Instrument2 instrument = enabled ? row.getInstrument() : (row == null ? null : row.getInstrument());
        if (enabled || instrument != null) {
            CloseRecord record = instrument.getMarketData().getCloseRecord();

            // An empty command resets the close price and its attributes
            if (!enabled && LogUtils.isEmpty(this.getCommand())) {
                record.setClose(Double.MAX_VALUE);
                record.setAttributes(0);
                instrument.getMarketData().getCloseData().setClose(Double.MAX_VALUE);
                instrument.getMarketData().getCloseData().setAttributes(0);
                instrument.getMarketData().fireUpdate();
            } else {
                try {
                    // The command has the form "close;attributes". For example, "12.5;3" sets
                    // close 12.5 and attributes 3. Any tokens after the second are ignored.
                    StringTokenizer tokenizer = new StringTokenizer(this.getCommand(), ";");
                    double close = LogUtils.parseDouble(tokenizer.nextToken());
                    int attributes = Integer.parseInt(tokenizer.nextToken());
                    record.setClose(close);
                    record.setAttributes(attributes);
                    instrument.getMarketData().getCloseData().setClose(close);
                    instrument.getMarketData().getCloseData().setAttributes(attributes);
                    instrument.getMarketData().fireUpdate();
                    this.getTarget().print("Set close=" + close + "; attr=" + attributes + " for " + instrument.getSymbol());
                } catch (ParseException e) {
                    LogUtils.logError(e);
                } catch (NoSuchElementException e) {
                    LogUtils.logError(e);
                } catch (NumberFormatException e) {
                    LogUtils.logError(e);
                }
            }

            // The refresh runs after a reset, after a successful set and after a logged parse
            // failure.
            instrument.refresh();
            if (enabled) {
                this.getTarget().print("Please select one ticker row");
            }
        } else {
            this.getTarget().print("Please select one ticker row");
        }

    }
}
