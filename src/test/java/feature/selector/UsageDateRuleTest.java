package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;
import jclient.FreshContextExtension;

/** A feature's use counts at its recorded date, whichever account is current, unless it is in use now on the page shown. */
@ExtendWith(FreshContextExtension.class)
class UsageDateRuleTest {
    private final Date recorded = new Date(1000000000000L);
    private final FeatureUsage usage = new FeatureUsage(new SelectionItem("Usage_Rule_Test_Feature"), recorded);

    @Test
    void recordedDateStandsUnlessTheFeatureIsInUseNow() {
        ClientContext context = ClientContext.getInstance();
        try {
            context.setSelectedAccount(new AccountSpec("Usage_Rule_Other_Account"));
            assertEquals(recorded, new ActiveDateRule().getDate(usage));
            // the session's own account dates no use "now": a trial timed by the rule ends
            context.setSelectedAccount(context.primaryAccount());
            assertEquals(recorded, new ActiveDateRule().getDate(usage));
        } finally {
            context.setSelectedAccount(null);
        }
        jclient.RowFilter shown = context.pageSelection().activePage();
        context.pageSelection().activate(null);
        try {
            assertEquals(recorded, new TrialStartDateRule().getDate(usage));
        } finally {
            context.pageSelection().activate(shown);
        }
    }
}
