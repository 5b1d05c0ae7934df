package portfolio.core;

import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's Risk Navigator item opens: it starts the Risk Navigator through RiskNavLauncher.
 */
public class RiskNavWindowPage implements MainWindowPage {

    /**
     * Every open builds a fresh launcher for the given frame, and the page is never restricted.
     */
    public void open(ClientContext2 frame) {
        new RiskNavLauncher(frame).launch();
    }

    public boolean isRestricted() {
        return false;
    }
}
