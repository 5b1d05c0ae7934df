/*
 * On an account match, the hedge scope must first accept the instrument for the writer's account
 * code, or the match is dropped. The matched account is then submitted through the hedge order
 * panel, with a ResultCallback that writes each accepted qualified account.
 */
package talrenex;

import feature.optionhedger.write.HedgeWriter;

import jclient.Instrument2;

class SubmitCallback implements AccountMatchCallback
{
    final HedgeScope handler;
    final HedgeWriter writer;

    final HedgeOrderPanel panel;

    SubmitCallback(HedgeOrderPanel panel, HedgeScope handler, HedgeWriter writer)
    {
        this.panel = panel;
        this.handler = handler;
        this.writer = writer;
    }

    public void onAccountMatch(Instrument2 instrument, MatchedAccount matched)
    {
        if (!HedgeScope.matchesInstrument(handler, instrument, writer.getAccountCode()))
        {
            return;
        }
        HedgeOrderPanel.submit(panel, matched, new ResultCallback(this));
    }
}
