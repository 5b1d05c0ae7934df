/*
 * Links an account's model data to a portfolio view through ModelDataListener and counts the
 * refreshes of a page added to the view. Adding and then removing a model refresh it once each,
 * and the reset adds none.
 */
package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Refreshable;

import jfix.AccountData;

import org.junit.jupiter.api.Test;

class ModelDataListenerTest {

    static class CountingPage extends JPanel implements Refreshable {
        int refreshes;

        public void refresh() {
            refreshes++;
        }
    }

    @Test
    void aChangeOfTheAccountsModelsRefreshesTheViewsPages() throws Exception {
        CountingPage page = new CountingPage();
        PortfolioView view = new PortfolioView();
        view.addPage(page, "Investment_Orders");
        AccountData data = new AccountData("ModelDataListenerTest");
        data.addListener(new ModelDataListener(view));

        data.addModel("Growth", "40");
        data.removeModel("Growth");
        data.reset();
        // An empty task on the event thread returns only after tasks queued before it, so any
        // refresh posted there has run before the count is read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });

        // each change refreshes; a reset alone does not
        assertEquals(2, page.refreshes);
    }
}
