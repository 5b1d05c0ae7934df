/*
 * Points the settings directory at a fresh temporary folder and feeds a short position row for one
 * account and contract into the IB portfolio. The test then reads the position back through
 * CalcDelegatePosition. In finally, the row is cleared by sending a zero-quantity row for the same
 * account and contract, so later tests do not see the position.
 */
package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jclient.Contract;
import portfolio.core.OptionCriteria;

/**
 * A position row's calculation reads the account's held position: quantity by side, cost, value
 * at the market price, and per-unit greeks scaled by the quantity.
 */
class CalcDelegatePositionTest {
    @Test
    void figuresComeFromTheAccountsHeldPosition() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("calcpos").toString());
        PortfolioRow row = new PortfolioRow("DU771", new Contract(77101, "CALCA", "SMART", "USD", "STK", null), -200);
        row.setValues(50.0, 55.0, -11000.0, -1000.0);
        PortfolioType.IB.portfolio().onPosition(row);
        try {
            CalcDelegate calc = new CalcDelegatePosition(new AccountSpec("DU771"), 77101, OptionCriteria.MODEL, false);
            assertTrue(calc.isValid());
            // A quantity of -200 is reported under N and S, and as 0 under L.
            assertEquals(-200, calc.getQuantity('N'));
            assertEquals(-200, calc.getQuantity('S'));
            assertEquals(0, calc.getQuantity('L'));
            // The cost of -10000 matches -200 × 50.0 rather than the -11000.0 passed to setValues.
            // The value is the market price 55.0, and the unrealized P&L is the -1000.0 given.
            assertEquals(-10000.0, calc.getCost(), 1e-9);
            assertEquals(-1000.0, calc.getUnrealizedPnl(), 1e-9);
            assertEquals(55.0, calc.getValue().getValue(), 1e-9);
            // Gamma is the per-unit figure scaled by quantity: 0.5 × -200 = -100.
            assertEquals(-100.0, calc.getGamma(0.5), 1e-9);
            // Another account holds no such position, so its delegate is not valid.
            assertFalse(new CalcDelegatePosition(new AccountSpec("DU772"), 77101, OptionCriteria.MODEL, false).isValid());
        } finally {
            PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU771", row.getContract(), 0));
        }
    }
}
