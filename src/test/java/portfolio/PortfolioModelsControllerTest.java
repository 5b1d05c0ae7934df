/*
 * Starts a divestment in USD and enters 2500 on one model row. The controller must then report
 * model data and allow that row at 95 but not at 3. It must refuse the other row and keep the
 * amount as 2500, signed -2500 for a sale.
 */
package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.defaults.AccountSpec;

import jclient.ModelRow;

import org.junit.jupiter.api.Test;

class PortfolioModelsControllerTest {

    @Test
    void anAmountToDivestEnteredOnAModelRowIsPlannedAsASale() throws Exception {
        PortfolioModelsController controller = new PortfolioPage().getModelsController();
        controller.startInvestment(InvestmentType.DIVEST, "USD");
        ModelRow growth = new ModelRow(null, "Growth", false, new AccountSpec("PMCT1", "Growth"));
        ModelRow core = new ModelRow(null, "Core", false, new AccountSpec("PMCT1", "Core"));
        assertFalse(controller.canApply(growth, 95));

        controller.setInvestment(growth, 2500);
        // Polls up to 500 times at 10 ms, about five seconds, and stops early once the row can be
        // applied; the asserts below fail if it never can.
        for (int i = 0; i < 500 && !controller.canApply(growth, 95); i++) {
            Thread.sleep(10);
        }

        assertTrue(controller.hasModelData());
        assertTrue(controller.canApply(growth, 95));
        assertFalse(controller.canApply(growth, 3));
        assertFalse(controller.canApply(core, 95));
        assertEquals(2500, controller.getInvestment(growth), 0.001);
        assertEquals(-2500, controller.getSignedInvestment(growth), 0.001);
    }
}
