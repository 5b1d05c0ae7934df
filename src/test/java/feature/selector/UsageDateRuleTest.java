package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;
import jclient.FreshContextExtension;

/** A feature's use counts at its recorded date, whichever account is current, unless a page works an order now; a page on screen is no use. */
@ExtendWith(FreshContextExtension.class)
class UsageDateRuleTest {
    /**
     * A fixed instant, so each rule's date can be compared exactly with it.
     */
    private final Date recorded = new Date(1000000000000L);
    private final FeatureUsage usage = new FeatureUsage(new SelectionItem("Usage_Rule_Test_Feature"), recorded);

    @Test
    void recordedDateStandsUnlessTheFeatureIsInUseNow() {
        ClientContext context = ClientContext.getInstance();
        try {
            context.setSelectedAccount(new AccountSpec("Usage_Rule_Other_Account"));
            // With another account selected, the recorded date stands.
            assertEquals(recorded, new ActiveDateRule().getDate(usage));
            // the session's own account dates no use "now": a trial timed by the rule ends
            context.setSelectedAccount(context.primaryAccount());
            assertEquals(recorded, new ActiveDateRule().getDate(usage));
        } finally {
            // Clears the account selection even when an assertion fails.
            context.setSelectedAccount(null);
        }
        // a page on screen is no use now: a trial begun earlier keeps its date
        jclient.TablePage shown = new jclient.TablePage(new jtable.basic.TableColumnList());
        // The page is registered and made active, so it is on screen, but it works no order.
        context.pageSelection().register(shown);
        context.pageSelection().activate(shown);
        try {
            assertEquals(recorded, new TrialStartDateRule().getDate(usage));
        } finally {
            // Deactivate before closing, so the selection is not left pointing at a closed page.
            context.pageSelection().activate(null);
            shown.close();
        }
    }
}
