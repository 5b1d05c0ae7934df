package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import java.util.Calendar;

import feature.rss.reuters.NewsPublisher;

import jutils.Log;

/**
 * The selected contract gets a news tick of the title and source code in the params ("title,source").
 */
class SimulationMgrClosure9 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure9(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        Instrument2 instr = context.getSelection().getSelectedInstrument();
        if (instr == null) {
            getTarget().println("select ec");
            return;
        }
        // Split on commas; parts after the second are ignored, so a title cannot hold a comma.
        String[] params = Log.split(Log.nullToEmpty(getCommand()), ",");
        if (params.length < 2 || Log.isEmpty(params[0].trim()) || Log.isEmpty(params[1].trim())) {
            getTarget().println("Enter the title and source code, for example: Earnings beat,BRFG");
            return;
        }
        String title = params[0].trim();
        String source = params[1].trim();
        // Takes the counter's current value as the item's id, then increments it; the first item
        // gets id 1.
        StrikeNode item = StrikeNode.createNews(source, Integer.toString(NewsCounter.counter++), 2, 1, Calendar.getInstance().getTime(), title);
        NewsPublisher.publish(item, instr);
        getTarget().println("News tick '" + title + "' from " + source + " sent to " + instr.getDescription());
    }
}
