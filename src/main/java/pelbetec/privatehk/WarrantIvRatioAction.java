/*
 * Feeds a simulated warrant implied-volatility competitiveness tick for the selected instrument.
 * The command holds up to six semicolon-separated values, read in order as an IB IV, a competitor
 * IV, two integer quantities, a second IB IV and a second competitor IV. These values and the
 * instrument's tick key go to a new TickSimulator. The work happens only when the shared enabled
 * flag is clear; without a selection, a warning is logged instead.
 */
package pelbetec.privatehk;

import generictick.TickSimulator;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

class WarrantIvRatioAction extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    WarrantIvRatioAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner) {
        boolean enabled=PrivateHotkeyAction.enabled;
        Instrument2 instrument = ctx.mainWindow().selectedInstrument();
        String params = this.getCommand();
        if(!enabled) {
            if(instrument != null) {
                // StringTokenizer skips empty tokens, so "1.5;;2" gives 1.5 and 2 to the first two
                // fields rather than leaving the second one empty.
                StringTokenizer tokenizer = new StringTokenizer(params, ";");
                // Each field starts at its type's maximum and keeps that value when its token is
                // missing or fails to parse.
                double ibIv = Double.MAX_VALUE;
                double competitorIv = Double.MAX_VALUE;
                int firstQuantity = Integer.MAX_VALUE;
                int secondQuantity = Integer.MAX_VALUE;
                double ibIv2 = Double.MAX_VALUE;
                double competitorIv2 = Double.MAX_VALUE;

                try {
                    // Tokens are trimmed, so spaces around separators are accepted. A token that
                    // fails to parse has already been consumed, so the next field still reads the
                    // next token.
                    ibIv = tokenizer.hasMoreTokens()?Double.valueOf(tokenizer.nextToken().trim()).doubleValue():Double.MAX_VALUE;
                } catch (NumberFormatException e) {
                    Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: IB Iv should be double", e);
                }

                try {
                    competitorIv = tokenizer.hasMoreTokens()?Double.valueOf(tokenizer.nextToken().trim()).doubleValue():Double.MAX_VALUE;
                } catch (NumberFormatException e) {
                    Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor\'s IV should be double", e);
                }

                try {
                    // Integer.valueOf rejects decimals, so "2.5" here is logged and the quantity
                    // stays at Integer.MAX_VALUE.
                    firstQuantity = tokenizer.hasMoreTokens()?Integer.valueOf(tokenizer.nextToken().trim()).intValue():Integer.MAX_VALUE;
                } catch (NumberFormatException e) {
                    Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor\'s IV should be double", e);
                }

                try {
                    secondQuantity = tokenizer.hasMoreTokens()?Integer.valueOf(tokenizer.nextToken().trim()).intValue():Integer.MAX_VALUE;
                } catch (NumberFormatException e) {
                    Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor\'s IV should be double", e);
                }

                try {
                    ibIv2 = tokenizer.hasMoreTokens()?Double.valueOf(tokenizer.nextToken().trim()).doubleValue():Double.MAX_VALUE;
                } catch (NumberFormatException e) {
                    Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: IB Iv should be double", e);
                }

                try {
                    competitorIv2 = tokenizer.hasMoreTokens()?Double.valueOf(tokenizer.nextToken().trim()).doubleValue():Double.MAX_VALUE;
                } catch (NumberFormatException e) {
                    Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor\'s IV should be double", e);
                }

                // Example: "0.3;0.35;100;200" sets the first four fields and leaves both second
                // IVs at Double.MAX_VALUE.
                new TickSimulator().simulate(ibIv, competitorIv, firstQuantity, secondQuantity, ibIv2, competitorIv2, instrument.tickKey());
            } else {
                Log.warning("EC must be selected");
            }
        }
    }
}
