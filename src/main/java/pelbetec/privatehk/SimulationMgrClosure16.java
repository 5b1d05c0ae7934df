package pelbetec.privatehk;

import java.awt.Component;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import jclient.ClientContext;
import jclient.IObservedEcClient$ClientType;
import jclient.Instrument2;

import jutils.LogUtils;

import feature.rss.newswire.NewsPolicy;
import feature.rss.reuters.NewsPublisher;

class SimulationMgrClosure16 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure16(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        String sourceCode = this.getCommand();
        // When a ticker is selected, the selection check hands the work to the selected-EC news
        // task, and this method stops here.
        if (SimulationMgr.checkTickerSelectionOf(this.parent, this.getTarget(), new RecordCallback(this, context, sourceCode)) && !enabled) {
            return;
        }

        if (!enabled) {
            // With no selection, the news goes to every EC the session observes as a monitor
            // client.
            this.getTarget().print("no EC was selected; sending ticks to all ECs in QuoteMonitor");
        }

        for (Instrument2 ec : (Collection<Instrument2>) getClient().getSession().getObservedEcClients().getClients(IObservedEcClient$ClientType.MONITOR)) {
            this.sendNewsForSource(context, ec, sourceCode);
            if (enabled) {
                break;
            }
        }

    }

    /**
     * A non-empty source code sends from that one source only and returns. An empty code sends one
     * item from every enabled source.
     */
    private void sendNewsForSource(ClientContext context, Instrument2 ec, String sourceCode) {
        boolean enabled = PrivateHotkeyAction.enabled;
        if (LogUtils.isNotEmpty(sourceCode)) {
            NewsPolicy policy = context.getSession().getNewsSources().find(sourceCode);
            // NEVER and any other disabled policy both print the same message, so nothing is
            // published for them.
            if (!enabled && policy == NewsPolicy.NEVER) {
                this.getTarget().print("Invalid news source code");
            } else if (policy.isEnabled()) {
                this.sendNewsItem(policy, ec);
                if (enabled) {
                    this.getTarget().print("Invalid news source code");
                }
            } else {
                this.getTarget().print("Invalid news source code");
            }

            if (!enabled) {
                return;
            }
        }

        // Disabled sources are skipped, so an empty source list or all-disabled sources publish
        // nothing.
        for (NewsPolicy policy : (List<NewsPolicy>) context.getSession().getNewsSources().getAll()) {
            if (policy.isEnabled()) {
                this.sendNewsItem(policy, ec);
            }

            if (enabled) {
                break;
            }
        }

    }

    /**
     * Publishes one news item for the given source to the EC, only if the source is enabled.
     */
    private void sendNewsItem(NewsPolicy policy, Instrument2 ec) {
        boolean enabled = PrivateHotkeyAction.enabled;
        if (enabled || policy.isEnabled()) {
            // Each item takes the shared counter as its id before the increment. With counter 5
            // the id is "5" and the next item gets "6".
            StrikeNode newsItem = StrikeNode.createNews(policy.getCode(), Integer.toString(NewsCounter.counter++), 2, 1, Calendar.getInstance().getTime(), policy.getCode() + " for: " + ec.getDescription());
            NewsPublisher.publish(newsItem, ec);
        }
    }

    /**
     * Static bridge so helper tasks can reach the private sender.
     */
    static void sendNewsForSourceOf(SimulationMgrClosure16 action, ClientContext context, Instrument2 ec, String sourceCode) {
        action.sendNewsForSource(context, ec, sourceCode);
    }
}
