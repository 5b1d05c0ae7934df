package feature.yieldoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import portfolio.core.Portfolio;

/**
 * The optimizer's yields come from the session portfolio: a contract's own size plus its legs'
 * sizes weighted by their ratios; no position at all is "no size".
 */
class YieldOptimizerEngineTest {

    @Test
    void theWeightedYieldSumsTheSessionPortfoliosPositions() {
        Portfolio book = ClientContext.getInstance().getPortfolio();
        book.updatePositionSize(7301, 40);
        book.updatePositionSize(7302, 20);
        Contract bond = new Contract(7301, "T", "SMART", "USD", "BOND", null);
        ArrayList legIds = new ArrayList();
        legIds.add(Integer.valueOf(7302));
        ArrayList ratios = new ArrayList();
        ratios.add(Double.valueOf(0.5));

        assertEquals(40, YieldOptimizerEngine.getYieldOrMax(7301));
        assertEquals(50, YieldOptimizerEngine.sumWeightedYield(bond, legIds, ratios));
        assertEquals(Integer.MAX_VALUE, YieldOptimizerEngine.getYieldOrMax(7309));
        assertEquals(0, YieldOptimizerEngine.getYieldOrZero(7309));
    }
}
