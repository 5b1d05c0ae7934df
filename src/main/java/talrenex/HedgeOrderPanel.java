package talrenex;

import javax.swing.JPanel;

/**
 * The panel of the hedge orders; a submitted match hands each of its qualified accounts on.
 */
class HedgeOrderPanel extends JPanel
{
    static void submit(HedgeOrderPanel panel, MatchedAccount matched, QualifiedAccountCallback callback)
    {
        // Accounts go to the callback one at a time, in the match's order. An empty match never
        // calls it.
        for (QualifiedAccount account : matched.getAccounts())
        {
            callback.onItem(account);
        }
    }
}
